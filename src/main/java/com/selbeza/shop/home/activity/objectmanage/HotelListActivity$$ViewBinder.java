/*
 * Binds nine views of the hotel list layout by resource id onto the target activity's fields,
 * after the base binder has run, and clears the same nine fields on unbind. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids makes binding fail at once instead of
 * leaving a field null.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class HotelListActivity$$ViewBinder<T extends HotelListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * castView converts each found view to the declared type of the field it fills; source is the
   * view tree or activity that the finder searches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_yishangxian, "field 'tv_yishangxian'");
    target.tv_yishangxian = finder.castView(view, R.id.tv_yishangxian, "field 'tv_yishangxian'");
    view = finder.findRequiredView(source, R.id.tv_daishangxian, "field 'tv_daishangxian'");
    target.tv_daishangxian = finder.castView(view, R.id.tv_daishangxian, "field 'tv_daishangxian'");
    view = finder.findRequiredView(source, R.id.tv_yixiaxian, "field 'tv_yixiaxian'");
    target.tv_yixiaxian = finder.castView(view, R.id.tv_yixiaxian, "field 'tv_yixiaxian'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'notice_tv'");
    target.notice_tv = finder.castView(view, R.id.notice_tv, "field 'notice_tv'");
    // Two fields do not share their id's name: tv_empty_program is filled from tv1 and create from
    // tv_create, so a layout change must keep those ids.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv_empty_program'");
    target.tv_empty_program = finder.castView(view, R.id.tv1, "field 'tv_empty_program'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
    target.create = finder.castView(view, R.id.tv_create, "field 'create'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls exactly the nine fields that bind set, after the base unbind, so the activity keeps no
   * reference to these views once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_all = null;
    target.tv_yishangxian = null;
    target.tv_daishangxian = null;
    target.tv_yixiaxian = null;
    target.notice_tv = null;
    target.tv_empty_program = null;
    target.create = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
