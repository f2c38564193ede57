/*
 * Wires the city list screen's views into its fields and clears them again. bind runs the base
 * binding, then looks up each required id and casts it to its field's type; unbind nulls the same
 * fields after the base unbind.
 */
package com.selbeza.shop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChooseCityListActivity$$ViewBinder<T extends com.selbeza.shop.activity.ChooseCityListActivity>
        extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the inflated
    // layout.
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
  }

  /**
   * Nulling the fields drops this object's references to the views once the target is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.etSearch = null;
    target.btn_search = null;
    target.ivDeleteText = null;
  }
}
