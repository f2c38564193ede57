/*
 * Binds three views of AmendNewOrderFragment's layout to its fields by id after the base binder
 * runs, and clears them again on unbind. Each lookup is required, so a missing view fails the
 * bind, and castView converts the view to the field's type.
 */
package com.selbeza.shop.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment$$ViewBinder;

public class AmendNewOrderFragment$$ViewBinder<T extends AmendNewOrderFragment> extends BaseFragment$$ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_order_top1, "field 'll_order_top1'");
    target.ll_order_top1 = finder.castView(view, R.id.ll_order_top1, "field 'll_order_top1'");
  }

  @Override public void unbind(T target)
  {
    // The base fragment's bindings are released first, then this fragment's three fields.
    super.unbind(target);
    target.mRecyclerView = null;
    target.refresh = null;
    target.ll_order_top1 = null;
  }
}
