/*
 * Binds RegisterActivity1's five @Bind fields to their views by id, after the base activity binder
 * has done its own binding. findRequiredView fails with the quoted field description if an id is
 * missing from the layout, and castView converts the view to the field's declared type. unbind
 * calls the base unbind and then sets all five fields to null, so they are not used after
 * unbinding.
 */
package com.selbeza.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class RegisterActivity1$$ViewBinder<T extends com.selbeza.shop.RegisterActivity1> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_next, "field 'register_next'");
    target.register_next = finder.castView(view, R.id.register_next, "field 'register_next'");
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'btn_get_vcode'");
    target.btn_get_vcode = finder.castView(view, R.id.btn_get_vcode, "field 'btn_get_vcode'");
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tv_user_protocol'");
    target.tv_user_protocol = finder.castView(view, R.id.tv_user_protocol, "field 'tv_user_protocol'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'register_phone'");
    target.register_phone = finder.castView(view, R.id.register_phone, "field 'register_phone'");
    view = finder.findRequiredView(source, R.id.register_vcode, "field 'register_vcode'");
    target.register_vcode = finder.castView(view, R.id.register_vcode, "field 'register_vcode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.register_next = null;
    target.btn_get_vcode = null;
    target.tv_user_protocol = null;
    target.register_phone = null;
    target.register_vcode = null;
  }
}
