/*
 * Binds the two RecyclerView fields of a StoreTypeActivity, the left and right lists, to views
 * found in the given source after the base binder has bound its own fields, and sets both fields
 * back to null on unbind.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class StoreTypeActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.StoreTypeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name in its message if the id is missing
        // from the layout, so a renamed id is caught when binding rather than showing up later as
        // a null field.
        view = finder.findRequiredView(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'");
        target.recyclerViewLeft = finder.castView(view, R.id.recyclerViewLeft, "field 'recyclerViewLeft'");
        view = finder.findRequiredView(source, R.id.recyclerViewRight, "field 'recyclerViewRight'");
        target.recyclerViewRight = finder.castView(view, R.id.recyclerViewRight, "field 'recyclerViewRight'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.recyclerViewLeft = null;
        target.recyclerViewRight = null;
    }
}
