/*
 * Binds the fragment's three tab text views, the order-number text view, the list and the refresh
 * layout by id after the base binder runs, and sets them back to null on unbind. Field names do
 * not follow the ids. orderrecoder_watting_tv fills alread_tv, orderrecoder_sending_tv fills
 * pay_tv and orderrecoder_readly_tv fills noPay_tv, so renaming either side means editing these
 * pairs together. Each lookup is required, so a missing view fails the bind.
 */
package com.selbeza.shop.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment$$ViewBinder;

public class AmendOrderRecoderFragment$$ViewBinder<T extends AmendOrderRecoderFragment> extends BaseFragment$$ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderrecoder_watting_tv, "field 'alread_tv'");
    target.alread_tv = finder.castView(view, R.id.orderrecoder_watting_tv, "field 'alread_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_sending_tv, "field 'pay_tv'");
    target.pay_tv = finder.castView(view, R.id.orderrecoder_sending_tv, "field 'pay_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_readly_tv, "field 'noPay_tv'");
    target.noPay_tv = finder.castView(view, R.id.orderrecoder_readly_tv, "field 'noPay_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderNum_tv'");
    target.orderNum_tv = finder.castView(view, R.id.orderrecoder_orderNum_tv, "field 'orderNum_tv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target)
  {
    // The base fragment's bindings are released before the six fields here.
    super.unbind(target);
    target.alread_tv = null;
    target.pay_tv = null;
    target.noPay_tv = null;
    target.orderNum_tv = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
