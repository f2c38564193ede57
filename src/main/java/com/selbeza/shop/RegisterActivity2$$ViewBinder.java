/*
 * Binds RegisterActivity2's two password fields and its done button by id, after the base activity
 * binder. A missing id fails with the quoted field description. unbind calls the base unbind and
 * then sets the three fields to null.
 */
package com.selbeza.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class RegisterActivity2$$ViewBinder<T extends com.selbeza.shop.RegisterActivity2> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_password, "field 'register_password'");
    target.register_password = finder.castView(view, R.id.register_password, "field 'register_password'");
    view = finder.findRequiredView(source, R.id.register_repassword, "field 'register_repassword'");
    target.register_repassword = finder.castView(view, R.id.register_repassword, "field 'register_repassword'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'");
    target.btn_done = finder.castView(view, R.id.btn_done, "field 'btn_done'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.register_password = null;
    target.register_repassword = null;
    target.btn_done = null;
  }
}
