/*
 * Binds the ten view fields that OperationAnalysisActivity reads to the views in its layout, and
 * clears them again on unbind. Each field is looked up by its resource id in the given source and
 * cast to the field's declared type. The superclass binder handles the inherited fields first.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class OperationAnalysisActivity$$ViewBinder<T extends OperationAnalysisActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Calls the base binder first so inherited views are set before this activity's own. A missing
   * view makes findRequiredView fail, and the quoted field text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_all_book, "field 'tv_all_book'");
    target.tv_all_book = finder.castView(view, R.id.tv_all_book, "field 'tv_all_book'");
    view = finder.findRequiredView(source, R.id.tv_yixiaofei, "field 'tv_yixiaofei'");
    target.tv_yixiaofei = finder.castView(view, R.id.tv_yixiaofei, "field 'tv_yixiaofei'");
    view = finder.findRequiredView(source, R.id.tv_weixiaofei, "field 'tv_weixiaofei'");
    target.tv_weixiaofei = finder.castView(view, R.id.tv_weixiaofei, "field 'tv_weixiaofei'");
    // The recyclerView id is stored in the field named mRecyclerView, not in a field named after
    // the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The tv_confirm id is stored in the field named confirm.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.tv_confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tv_sum_price'");
    target.tv_sum_price = finder.castView(view, R.id.tv_sum_price, "field 'tv_sum_price'");
  }

  /**
   * Drops every reference set by bind, after the base class drops its own, so the activity no
   * longer holds these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_all_book = null;
    target.tv_yixiaofei = null;
    target.tv_weixiaofei = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.confirm = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_num = null;
    target.tv_sum_price = null;
  }
}
