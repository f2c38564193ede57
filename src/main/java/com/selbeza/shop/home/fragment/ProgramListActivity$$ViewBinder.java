/*
 * Binds the fragment's view fields to views from its layout, and later clears them. The parent
 * binder runs first in both directions, so base-class fields are handled before this class's nine
 * fields. bind must run before the fragment reads any of these fields, and after unbind all nine
 * are null.
 */
package com.selbeza.shop.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class ProgramListActivity$$ViewBinder<T extends ProgramListActivity> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each field is found by id in source and cast to the field's declared type. findRequiredView
   * fails when the id is absent, and its quoted text names the field. Two fields use ids that
   * differ from their names: tv_empty_program comes from tv1 and create from tv_create.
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
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv_empty_program'");
    target.tv_empty_program = finder.castView(view, R.id.tv1, "field 'tv_empty_program'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
    target.create = finder.castView(view, R.id.tv_create, "field 'create'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'notice_tv'");
    target.notice_tv = finder.castView(view, R.id.notice_tv, "field 'notice_tv'");
  }

  /**
   * Nulls every field bound above, so the fragment no longer references these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_all = null;
    target.tv_yishangxian = null;
    target.tv_daishangxian = null;
    target.tv_yixiaxian = null;
    target.tv_empty_program = null;
    target.create = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.notice_tv = null;
  }
}
