/*
 * Binds and releases the take-out order list fragment's views for ButterKnife. bind lets the base
 * binder fill its fields first, then finds each required view by resource ID in source, casts it
 * to the field's type and stores it on the target. unbind lets the base class release its views,
 * then sets each field to null so the fragment keeps no views once its layout is gone.
 */
package com.selbeza.shop.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment$$ViewBinder;

public class TakeOutOrderListFragment$$ViewBinder<T extends TakeOutOrderListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so BaseFragment's own fields are bound before this subclass's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the ID is absent from the
    // layout; castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_order_top1, "field 'll_order_top1'");
    target.ll_order_top1 = finder.castView(view, R.id.ll_order_top1, "field 'll_order_top1'");
    view = finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    target.orderrecoder_orderNum_tv = finder.castView(view, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    view = finder.findRequiredView(source, R.id.all_money, "field 'all_money'");
    target.all_money = finder.castView(view, R.id.all_money, "field 'all_money'");
    view = finder.findRequiredView(source, R.id.orderrecoder_money_tv, "field 'orderrecoder_money_tv'");
    target.orderrecoder_money_tv = finder.castView(view, R.id.orderrecoder_money_tv, "field 'orderrecoder_money_tv'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'no_order'");
    target.no_order = finder.castView(view, R.id.no_order, "field 'no_order'");
  }

  /**
   * Mirrors bind: every field assigned there is cleared here after the base class clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.refresh = null;
    target.ll_order_top1 = null;
    target.orderrecoder_orderNum_tv = null;
    target.all_money = null;
    target.orderrecoder_money_tv = null;
    target.no_order = null;
  }
}
