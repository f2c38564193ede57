/*
 * Binds the login screen's five views into LoginActivity fields after the base binder has bound
 * its own, and clears them again on unbind.
 */
package com.selbeza.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // inflated layout. castView then casts the view to the declared field type.
        view = finder.findRequiredView(source, R.id.login_username, "field 'mUsername'");
        target.mUsername = finder.castView(view, R.id.login_username, "field 'mUsername'");
        view = finder.findRequiredView(source, R.id.login_password, "field 'mPassword'");
        target.mPassword = finder.castView(view, R.id.login_password, "field 'mPassword'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.login_register, "field 'mRegister'");
        target.mRegister = finder.castView(view, R.id.login_register, "field 'mRegister'");
        view = finder.findRequiredView(source, R.id.login_find_password, "field 'mFindPwd'");
        target.mFindPwd = finder.castView(view, R.id.login_find_password, "field 'mFindPwd'");
    }

    /**
     * Runs the base unbind, then nulls the same five fields so the activity keeps no view
     * references after unbinding.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mUsername = null;
        target.mPassword = null;
        target.login = null;
        target.mRegister = null;
        target.mFindPwd = null;
    }
}
