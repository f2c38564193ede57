/*
 * Binds HistoryVerifyActivity's list view and pull-to-refresh view to their layout ids after the
 * base binder runs, and clears both fields in unbind.
 */
package com.selbeza.shop.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class HistoryVerifyActivity$$ViewBinder<T extends HistoryVerifyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Either lookup fails with an exception naming its field if the id is missing or the view has
    // a different type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (MyPullToReflsh) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
