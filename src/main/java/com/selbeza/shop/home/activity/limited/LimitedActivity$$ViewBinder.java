/*
 * Binds LimitedActivity's six views after the base bindings: the list, the add button, the
 * empty-list placeholder tv_zw, and the store's image, name and address. unbind nulls all six.
 * Each lookup is required, so the layout behind this activity must contain every one of these ids.
 */
package com.selbeza.shop.home.activity.limited;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class LimitedActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.limited.LimitedActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class views are bound first, then the fields specific to this screen.
        super.bind(finder, target, source);

        View view;
        // Find by id, then castView converts the view to the field's type (RecyclerView, ImageView
        // or TextView); the quoted text names the field in any error.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.add, "field 'add'");
        target.add = finder.castView(view, R.id.add, "field 'add'");
        view = finder.findRequiredView(source, R.id.tv_zw, "field 'tv_zw'");
        target.tv_zw = finder.castView(view, R.id.tv_zw, "field 'tv_zw'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is set back to null so the activity keeps no view references
        // after unbind.
        super.unbind(target);

        target.mRecyclerView = null;
        target.add = null;
        target.tv_zw = null;
        target.image = null;
        target.tv_name = null;
        target.tv_address = null;
    }
}
