/*
 * Binds PreViewHotelActivity's five view fields to their views in source, after the parent binder
 * has filled BaseActivity's fields. unbind clears the same five fields to null after the parent's
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails during bind
 * instead of leaving a null field.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class PreViewHotelActivity$$ViewBinder<T extends PreViewHotelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.shangjia_image, "field 'shangjia_image'");
    target.shangjia_image = finder.castView(view, R.id.shangjia_image, "field 'shangjia_image'");
    view = finder.findRequiredView(source, R.id.shangjia_address, "field 'shangjia_address'");
    target.shangjia_address = finder.castView(view, R.id.shangjia_address, "field 'shangjia_address'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'map_view'");
    target.map_view = finder.castView(view, R.id.map_view, "field 'map_view'");
    view = finder.findRequiredView(source, R.id.tv_map_address, "field 'tv_map_address'");
    target.tv_map_address = finder.castView(view, R.id.tv_map_address, "field 'tv_map_address'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = finder.castView(view, R.id.ll_service, "field 'll_service'");
  }

  /**
   * The parent releases its fields first. The activity then holds none of these five views once
   * unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.shangjia_image = null;
    target.shangjia_address = null;
    target.map_view = null;
    target.tv_map_address = null;
    target.ll_service = null;
  }
}
