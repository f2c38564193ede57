/*
 * Binds the layout's views into the fields of ChoiceAreaActivity. bind runs the base class's
 * bindings first, then looks up eleven views by id and casts each one into its field. unbind runs
 * the base class's unbind first, then sets the same eleven fields back to null.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChoiceAreaActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.storemenager.ChoiceAreaActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so any fields that BaseActivity declares are filled before this
    // subclass's views.
    super.bind(finder, target, source);
    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the source view tree. The
    // quoted field name is used only to label that error. castView then casts the view to the
    // field's declared type.
    view = (View) finder.findRequiredView(source, R.id.choicearea_city_ll, "field 'choicearea_city_ll'");
    target.choicearea_city_ll = finder.castView(view, R.id.choicearea_city_ll, "field 'choicearea_city_ll'");
    // The id and the field name differ here: R.id.choicearea_city fills choicearea_city_tv. The
    // same happens with R.id.request, which fills mRequestLocation.
    view = (View) finder.findRequiredView(source, R.id.choicearea_city, "field 'choicearea_city_tv'");
    target.choicearea_city_tv = finder.castView(view, R.id.choicearea_city, "field 'choicearea_city_tv'");
    view = (View) finder.findRequiredView(source, R.id.choicearea_detail_ll, "field 'choicearea_detail_ll'");
    target.choicearea_detail_ll = finder.castView(view, R.id.choicearea_detail_ll, "field 'choicearea_detail_ll'");
    view = (View) finder.findRequiredView(source, R.id.choicearea_detail_tv, "field 'choicearea_detail_tv'");
    target.choicearea_detail_tv = finder.castView(view, R.id.choicearea_detail_tv, "field 'choicearea_detail_tv'");
    view = (View) finder.findRequiredView(source, R.id.request, "field 'mRequestLocation'");
    target.mRequestLocation = finder.castView(view, R.id.request, "field 'mRequestLocation'");
    view = (View) finder.findRequiredView(source, R.id.map_rl, "field 'map_rl'");
    target.map_rl = finder.castView(view, R.id.map_rl, "field 'map_rl'");
    view = (View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.lv_location_nearby, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_location_nearby, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.marker_ll, "field 'marker_ll'");
    target.marker_ll = finder.castView(view, R.id.marker_ll, "field 'marker_ll'");
    view = (View) finder.findRequiredView(source, R.id.marker, "field 'marker'");
    target.marker = finder.castView(view, R.id.marker, "field 'marker'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity drops its references to the views once it
    // is unbound.
    super.unbind(target);
    target.choicearea_city_ll = null;
    target.choicearea_city_tv = null;
    target.choicearea_detail_ll = null;
    target.choicearea_detail_tv = null;
    target.mRequestLocation = null;
    target.map_rl = null;
    target.mMapView = null;
    target.refresh = null;
    target.mListView = null;
    target.marker_ll = null;
    target.marker = null;
  }
}
