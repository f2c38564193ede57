/*
 * Looks up nine views in the fragment's inflated layout by resource id, casts each to the type of
 * the field it fills and stores it on the fragment; unbind clears those same fields. The base
 * binder runs first in both directions, so the fields it handles are set before these and cleared
 * before these. bind must run before any of the fields are used, and after unbind they are all
 * null again.
 */
package com.selbeza.shop.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class TakeInWattingFragment$$ViewBinder<T extends TakeInWattingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass binding comes first so the base fragment's own bound fields exist before this
    // subclass adds its nine.
    super.bind(finder, target, source);

    View view;
    // Each required lookup fails, quoting the field description, if the id is absent from the
    // layout; castView uses the same description if the view has the wrong type, and the cast
    // target is taken from the field being assigned.
    view = finder.findRequiredView(source, R.id.orderrecoder_face_tv, "field 'face_tv'");
    target.face_tv = finder.castView(view, R.id.orderrecoder_face_tv, "field 'face_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_befor_tv, "field 'befor_tv'");
    target.befor_tv = finder.castView(view, R.id.orderrecoder_befor_tv, "field 'befor_tv'");
    view = finder.findRequiredView(source, R.id.all_money, "field 'all_money'");
    target.all_money = finder.castView(view, R.id.all_money, "field 'all_money'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_order_top1, "field 'll_order_top1'");
    target.ll_order_top1 = finder.castView(view, R.id.ll_order_top1, "field 'll_order_top1'");
    view = finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    target.orderrecoder_orderNum_tv = finder.castView(view, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'no_order'");
    target.no_order = finder.castView(view, R.id.no_order, "field 'no_order'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After these assignments any code still touching the fragment's views must expect null.
    target.face_tv = null;
    target.befor_tv = null;
    target.all_money = null;
    target.money_tv = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.ll_order_top1 = null;
    target.orderrecoder_orderNum_tv = null;
    target.no_order = null;
  }
}
