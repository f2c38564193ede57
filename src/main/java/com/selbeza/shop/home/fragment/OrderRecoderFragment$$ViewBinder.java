/*
 * Connects each view field of OrderRecoderFragment to its layout view, and clears those fields
 * again. bind first lets the BaseFragment binder fill its own fields. It then looks up a required
 * view in source for each of nine ids and casts it to the field's type. unbind calls the parent
 * and sets the same nine fields to null, so the fragment holds no view references after unbinding.
 */
package com.selbeza.shop.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;

public class OrderRecoderFragment$$ViewBinder<T extends com.selbeza.shop.home.fragment.OrderRecoderFragment> extends com.selbeza.shop.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field in the error that is reported when the id is missing
    // from source. castView uses the same id and text if the found view does not match the field's
    // type.
    view = finder.findRequiredView(source, R.id.orderrecoder_watting_tv, "field 'watting_tv'");
    target.watting_tv = finder.castView(view, R.id.orderrecoder_watting_tv, "field 'watting_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_sending_tv, "field 'sending_tv'");
    target.sending_tv = finder.castView(view, R.id.orderrecoder_sending_tv, "field 'sending_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_readly_tv, "field 'readly_tv'");
    target.readly_tv = finder.castView(view, R.id.orderrecoder_readly_tv, "field 'readly_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderNum_tv'");
    target.orderNum_tv = finder.castView(view, R.id.orderrecoder_orderNum_tv, "field 'orderNum_tv'");
    view = finder.findRequiredView(source, R.id.all_money, "field 'all_money'");
    target.all_money = finder.castView(view, R.id.all_money, "field 'all_money'");
    view = finder.findRequiredView(source, R.id.orderrecoder_money_tv, "field 'orderrecoder_money_tv'");
    target.orderrecoder_money_tv = finder.castView(view, R.id.orderrecoder_money_tv, "field 'orderrecoder_money_tv'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'no_order'");
    target.no_order = finder.castView(view, R.id.no_order, "field 'no_order'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    // unbind must mirror bind: any field that is added to bind should also be nulled here.
    super.unbind(target);

    target.watting_tv = null;
    target.sending_tv = null;
    target.readly_tv = null;
    target.orderNum_tv = null;
    target.all_money = null;
    target.orderrecoder_money_tv = null;
    target.no_order = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
