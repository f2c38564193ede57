/*
 * Binds the five views that PreViewStoreActivity displays onto its fields through ButterKnife's
 * Finder, after the base binder has bound its own views. unbind clears those same fields after the
 * base unbind runs.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class PreViewStoreActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.storemenager.PreViewStoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so all five views must exist. castView then checks the view's type against the field.
    view = finder.findRequiredView(source, R.id.shangjia_image, "field 'shangjia_image'");
    target.shangjia_image = (ImageView) finder.castView(view, R.id.shangjia_image, "field 'shangjia_image'");
    view = finder.findRequiredView(source, R.id.shangjia_name, "field 'shangjia_name'");
    target.shangjia_name = (TextView) finder.castView(view, R.id.shangjia_name, "field 'shangjia_name'");
    view = finder.findRequiredView(source, R.id.shangjia_address, "field 'shangjia_address'");
    target.shangjia_address = (TextView) finder.castView(view, R.id.shangjia_address, "field 'shangjia_address'");
    view = finder.findRequiredView(source, R.id.ll_restaurant, "field 'll_restaurant'");
    target.ll_restaurant = (LinearLayout) finder.castView(view, R.id.ll_restaurant, "field 'll_restaurant'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = (LinearLayout) finder.castView(view, R.id.ll_service, "field 'll_service'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling mirrors bind field for field, so the activity keeps no view references after
    // unbinding.
    target.shangjia_image = null;
    target.shangjia_name = null;
    target.shangjia_address = null;
    target.ll_restaurant = null;
    target.ll_service = null;
  }
}
