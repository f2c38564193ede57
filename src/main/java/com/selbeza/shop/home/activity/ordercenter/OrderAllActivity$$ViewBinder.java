/*
 * Binds OrderAllActivity's recycler list, pull-to-refresh container, empty-state text and enter
 * row to their layout views, after the parent binder has bound the base fields. Each lookup uses
 * findRequiredView, so a missing id stops binding with the quoted field description; unbind clears
 * the same four fields once the parent has unbound.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class OrderAllActivity$$ViewBinder<T extends OrderAllActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    target.empty_tv = finder.castView(view, R.id.empty_tv, "field 'empty_tv'");
    view = finder.findRequiredView(source, R.id.enter, "field 'enter'");
    target.enter = finder.castView(view, R.id.enter, "field 'enter'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.refresh = null;
    target.empty_tv = null;
    target.enter = null;
  }
}
