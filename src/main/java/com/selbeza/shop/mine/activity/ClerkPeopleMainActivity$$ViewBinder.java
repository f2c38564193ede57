/*
 * Attaches the city-picker views to ClerkPeopleMainActivity. bind first lets the base class bind
 * its own views. It then finds each of seven ids in source, casts the view and stores it in the
 * matching field. unbind clears the base fields and then sets all seven fields to null, so the
 * activity no longer holds the views after unbinding.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ClerkPeopleMainActivity$$ViewBinder<T extends com.selbeza.shop.mine.activity.ClerkPeopleMainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: findRequiredView fails with an error naming the quoted field when
    // the id is missing from the layout. An id that is renamed must therefore change here and in
    // the layout together.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText'");
    target.ivDeleteText = finder.castView(view, R.id.ivDeleteText, "field 'ivDeleteText'");
    view = finder.findRequiredView(source, R.id.location_city, "field 'location_city'");
    target.location_city = finder.castView(view, R.id.location_city, "field 'location_city'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.etSearch = null;
    target.btn_search = null;
    target.ivDeleteText = null;
    target.location_city = null;
  }
}
