/*
 * Binds six views of the store-details layout to the activity's fields by resource id, after the
 * base class has bound its own fields. Each view is looked up as required and cast to the field's
 * declared type. The quoted string names the field in the error ButterKnife reports when a view is
 * absent or of the wrong type. unbind lets the superclass unbind first, then clears the same six
 * references.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;

public class StoreDetails1Activity$$ViewBinder<T extends com.selbeza.shop.home.activity.storemenager.StoreDetails1Activity> extends com.selbeza.shop.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The superclass binds first, so the base activity's views are set before these six.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout has no view with this id, so all six ids must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.store_details1_next, "field 'next'");
    target.next = (android.widget.TextView) finder.castView(view, R.id.store_details1_next, "field 'next'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = (android.widget.ImageView) finder.castView(view, R.id.introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.store_details1_shinei, "field 'shineiView'");
    target.shineiView = (com.selbeza.shop.home.view.MyGridView) finder.castView(view, R.id.store_details1_shinei, "field 'shineiView'");
    view = finder.findRequiredView(source, R.id.store_details1_waiguan, "field 'waiguanView'");
    target.waiguanView = (com.selbeza.shop.home.view.MyGridView) finder.castView(view, R.id.store_details1_waiguan, "field 'waiguanView'");
    view = finder.findRequiredView(source, R.id.store_details1_look, "field 'store_details1_look'");
    target.store_details1_look = (android.widget.TextView) finder.castView(view, R.id.store_details1_look, "field 'store_details1_look'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = (android.widget.EditText) finder.castView(view, R.id.et_description, "field 'et_description'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references lets the views be collected once the activity is unbound.
    target.next = null;
    target.introduction = null;
    target.shineiView = null;
    target.waiguanView = null;
    target.store_details1_look = null;
    target.et_description = null;
  }
}
