/*
 * Looks up seven views of the order-record screen by resource id and stores each in the matching
 * field of the fragment, after the base binder has bound its own views. unbind clears the same
 * fields. bind must run before the fragment uses any of these fields, and after unbind they are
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

public class TakeInOrderRecoderFragment$$ViewBinder<T extends com.selbeza.shop.home.fragment.TakeInOrderRecoderFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks the id, the finder fails with the quoted field
   * name in its message instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderrecoder_face_tv, "field 'face_tv'");
    target.face_tv = (TextView) finder.castView(view, R.id.orderrecoder_face_tv, "field 'face_tv'");
    view = finder.findRequiredView(source, R.id.orderrecoder_befor_tv, "field 'befor_tv'");
    target.befor_tv = (TextView) finder.castView(view, R.id.orderrecoder_befor_tv, "field 'befor_tv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The pull-to-refresh container is cast to the app's own view type, so the layout must use
    // that class for this id.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (MyPullToReflsh) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_order_top1, "field 'll_order_top1'");
    target.ll_order_top1 = (LinearLayout) finder.castView(view, R.id.ll_order_top1, "field 'll_order_top1'");
    view = finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    target.orderrecoder_orderNum_tv = (TextView) finder.castView(view, R.id.orderrecoder_orderNum_tv, "field 'orderrecoder_orderNum_tv'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'no_order'");
    target.no_order = (TextView) finder.castView(view, R.id.no_order, "field 'no_order'");
  }

  /**
   * Clears only the fields set in bind, after the superclass clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.face_tv = null;
    target.befor_tv = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.ll_order_top1 = null;
    target.orderrecoder_orderNum_tv = null;
    target.no_order = null;
  }
}
