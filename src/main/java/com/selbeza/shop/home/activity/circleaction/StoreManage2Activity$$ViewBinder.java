/*
 * Looks up the four views that StoreManage2Activity needs in its inflated layout, casts them and
 * stores them in its fields after the base binder has run, and sets them back to null on unbind.
 * Each lookup uses findRequiredView, so a layout missing one of these ids fails during bind
 * instead of leaving a null field.
 */
package com.selbeza.shop.home.activity.circleaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class StoreManage2Activity$$ViewBinder<T extends StoreManage2Activity>
        extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
    target.create = finder.castView(view, R.id.tv_create, "field 'create'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
  }

  @Override public void unbind(T target) {
    // The base binder is unbound first, then this class's four fields are cleared.
    super.unbind(target);

    target.mRecyclerView = null;
    target.refresh = null;
    target.create = null;
    target.tv1 = null;
  }
}
