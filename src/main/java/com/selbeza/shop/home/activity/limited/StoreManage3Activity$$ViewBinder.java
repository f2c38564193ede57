/*
 * Binds the activity's list, pull-to-refresh container, create button, hint text and title bar
 * fields to views looked up by id in the given source, after the base binder has bound its own
 * fields, and clears the same fields on unbind.
 */
package com.selbeza.shop.home.activity.limited;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class StoreManage3Activity$$ViewBinder<T extends StoreManage3Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the title views inherited from BaseActivity are set before
    // this subclass adds its own.
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout without one of these ids fails binding at this point,
    // and the quoted field name identifies which one.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
    target.create = finder.castView(view, R.id.tv_create, "field 'create'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.title_title_rl, "field 'title_title_rl'");
    target.title_title_rl = finder.castView(view, R.id.title_title_rl, "field 'title_title_rl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after the base unbind drops this subclass's references to views of the
    // released layout.
    target.mRecyclerView = null;
    target.refresh = null;
    target.create = null;
    target.tv1 = null;
    target.title_title_rl = null;
  }
}
