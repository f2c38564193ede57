/*
 * Binds five TextView fields of a UsedActivity to required views in the given source, after the
 * base binder has bound its own fields: the price, the program name, the use date, the
 * verification code and the confirm button. unbind first lets the base binder release its fields,
 * then sets these five back to null.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class UsedActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.UsedActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup uses findRequiredView, so a layout without one of these ids makes bind fail
        // and names the field in the error.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_program_name, "field 'tv_program_name'");
        target.tv_program_name = finder.castView(view, R.id.tv_program_name, "field 'tv_program_name'");
        view = finder.findRequiredView(source, R.id.tv_use_date, "field 'tv_use_date'");
        target.tv_use_date = finder.castView(view, R.id.tv_use_date, "field 'tv_use_date'");
        view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification'");
        target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields this binder set are cleared here; the base class's fields are left to
        // super.unbind.
        target.tv_price = null;
        target.tv_program_name = null;
        target.tv_use_date = null;
        target.tv_verification = null;
        target.tv_confirm = null;
    }
}
