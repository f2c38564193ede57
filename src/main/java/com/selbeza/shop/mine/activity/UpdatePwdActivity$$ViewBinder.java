/*
 * Binds the three password fields and the done and cancel buttons of UpdatePwdActivity after the
 * base binder runs, and nulls all five on unbind. Each lookup uses findRequiredView, then castView
 * to the field's declared type, with the description string naming the field.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.update_oldpassword, "field 'update_oldpassword'");
    target.update_oldpassword = finder.castView(view, R.id.update_oldpassword, "field 'update_oldpassword'");
    view = finder.findRequiredView(source, R.id.update_password, "field 'update_password'");
    target.update_password = finder.castView(view, R.id.update_password, "field 'update_password'");
    view = finder.findRequiredView(source, R.id.update_repassword, "field 'update_repassword'");
    target.update_repassword = finder.castView(view, R.id.update_repassword, "field 'update_repassword'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'");
    target.btn_done = finder.castView(view, R.id.btn_done, "field 'btn_done'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
  }

  @Override public void unbind(T target) {
    // The base binder is unbound first. The five fields are then set to null, so the activity
    // holds no view references after unbinding.
    super.unbind(target);

    target.update_oldpassword = null;
    target.update_password = null;
    target.update_repassword = null;
    target.btn_done = null;
    target.btn_cancel = null;
  }
}
