/*
 * Binds RestaurantOrderActivity's three TextView fields to their views by id after the base binder
 * has bound its own, and sets them back to null on unbind so the activity keeps no view
 * references.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class RestaurantOrderActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.ordercenter.RestaurantOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.takeout_tv, "field 'takeOut'");
    target.takeOut = finder.castView(view, R.id.takeout_tv, "field 'takeOut'");
    view = finder.findRequiredView(source, R.id.takein_tv, "field 'takeIn'");
    target.takeIn = finder.castView(view, R.id.takein_tv, "field 'takeIn'");
    view = finder.findRequiredView(source, R.id.amend_tv, "field 'amned'");
    target.amned = finder.castView(view, R.id.amend_tv, "field 'amned'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.takeOut = null;
    target.takeIn = null;
    target.amned = null;
  }
}
