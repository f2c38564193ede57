/*
 * Wires the nine view fields of TakeInNewOrderFragment to views looked up by resource ID, and
 * clears them again on unbind. bind first runs the parent binder so the base-class fields are set.
 * Then, for each field, it asks the Finder for a required view under source and casts that view to
 * the field's type. The quoted string names the field in the error raised when a view is missing.
 * unbind nulls the same fields after the parent clears its own, so the fragment keeps no view
 * references once its layout is gone.
 */
package com.selbeza.shop.home.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment$$ViewBinder;

public class TakeInNewOrderFragment$$ViewBinder<T extends TakeInNewOrderFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these IDs fails here rather than leaving a
   * null field for the fragment to hit later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderrecoder_face_tv, "field 'face_tv'");
    target.face_tv = finder.castView(view, R.id.orderrecoder_face_tv, "field 'face_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_befor_tv, "field 'befor_tv'");
    target.befor_tv = finder.castView(view, R.id.orderrecoder_befor_tv, "field 'befor_tv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_order_top1, "field 'll_order_top1'");
    target.ll_order_top1 = finder.castView(view, R.id.ll_order_top1, "field 'll_order_top1'");
    // The field name differs from the ID: all_money_ll is bound to R.id.all_money.
    view = finder.findRequiredView(source, R.id.all_money, "field 'all_money_ll'");
    target.all_money_ll = finder.castView(view, R.id.all_money, "field 'all_money_ll'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    target.orderrecoder_orderNum_tv = finder.castView(view, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'no_order'");
    target.no_order = finder.castView(view, R.id.no_order, "field 'no_order'");
  }

  /**
   * Nulls every field set in bind, so no view outlives the layout through the fragment.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.face_tv = null;
    target.befor_tv = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.ll_order_top1 = null;
    target.all_money_ll = null;
    target.money_tv = null;
    target.orderrecoder_orderNum_tv = null;
    target.no_order = null;
  }
}
