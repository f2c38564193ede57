/*
 * Wires the bank list screen's views into its fields and clears them again. bind runs the base
 * class's binding first, then looks up each required view by id and casts it to its field's type;
 * unbind nulls the same fields after the base unbind.
 */
package com.selbeza.shop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChooseBankListActivity$$ViewBinder<T extends com.selbeza.shop.activity.ChooseBankListActivity>
        extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // every id bound here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.side, "field 'side'");
    // side is a plain View field, so it needs no cast.
    target.side = view;
    view = finder.findRequiredView(source, R.id.top, "field 'top_rl'");
    target.top_rl = finder.castView(view, R.id.top, "field 'top_rl'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.refresh = null;
    target.side = null;
    target.top_rl = null;
    target.btn_search = null;
    target.etSearch = null;
  }
}
