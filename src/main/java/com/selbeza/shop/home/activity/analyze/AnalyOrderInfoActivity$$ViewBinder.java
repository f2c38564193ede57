/*
 * Binds every view field of the order-detail activity by resource id, then clears those fields
 * again on unbind. bind runs the base binder first. It then pairs a findRequiredView call with a
 * castView call for each field, so a missing id or a view of the wrong class fails during binding,
 * with the field name in the error, instead of failing later as a null or a bad cast. unbind
 * mirrors bind: the base binder releases its fields first, then each of the 32 fields here is set
 * to null. Field names, ids and description strings must stay in step with the @Bind annotations
 * in the activity.
 */
package com.selbeza.shop.home.activity.analyze;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

/**
 * Generic over T, so one binder serves AnalyOrderInfoActivity and any subclass of it; the parent
 * binder handles whatever the base activity declares.
 */
public class AnalyOrderInfoActivity$$ViewBinder<T extends AnalyOrderInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that search is done.
   * Calling super first lets the base binder finish its own fields before the ones declared here
   * are assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single reusable local holds each found view between its lookup and its typed assignment to
    // the target field.
    View view;
    // The third argument is only the text used in the error when the id is absent; castView reuses
    // it if the found view is not of the field's declared type, which is TextView here.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tv_top_name'");
    target.tv_top_name = finder.castView(view, R.id.tv_top_name, "field 'tv_top_name'");
    view = finder.findRequiredView(source, R.id.tv_top_time1, "field 'tv_top_time1'");
    target.tv_top_time1 = finder.castView(view, R.id.tv_top_time1, "field 'tv_top_time1'");
    view = finder.findRequiredView(source, R.id.tv_top_time2, "field 'tv_top_time2'");
    target.tv_top_time2 = finder.castView(view, R.id.tv_top_time2, "field 'tv_top_time2'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    // castView infers its result type from the field it is assigned to, so ll_address receives a
    // LinearLayout without an explicit cast in this code.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_address_num, "field 'tv_address_num'");
    target.tv_address_num = finder.castView(view, R.id.tv_address_num, "field 'tv_address_num'");
    view = finder.findRequiredView(source, R.id.item_order_ll, "field 'item_order_ll'");
    target.item_order_ll = finder.castView(view, R.id.item_order_ll, "field 'item_order_ll'");
    view = finder.findRequiredView(source, R.id.item_order_remake_tv, "field 'item_order_remake_tv'");
    target.item_order_remake_tv = finder.castView(view, R.id.item_order_remake_tv, "field 'item_order_remake_tv'");
    view = finder.findRequiredView(source, R.id.item_order_time_tv, "field 'item_order_time_tv'");
    target.item_order_time_tv = finder.castView(view, R.id.item_order_time_tv, "field 'item_order_time_tv'");
    view = finder.findRequiredView(source, R.id.item_list_ll, "field 'item_list_ll'");
    target.item_list_ll = finder.castView(view, R.id.item_list_ll, "field 'item_list_ll'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'll_num'");
    target.ll_num = finder.castView(view, R.id.ll_num, "field 'll_num'");
    view = finder.findRequiredView(source, R.id.tv_numName, "field 'tv_numName'");
    target.tv_numName = finder.castView(view, R.id.tv_numName, "field 'tv_numName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.hurryNum_ll, "field 'hurryNum_ll'");
    target.hurryNum_ll = finder.castView(view, R.id.hurryNum_ll, "field 'hurryNum_ll'");
    view = finder.findRequiredView(source, R.id.hurry_time1, "field 'hurry_time1'");
    target.hurry_time1 = finder.castView(view, R.id.hurry_time1, "field 'hurry_time1'");
    view = finder.findRequiredView(source, R.id.hurryNum_tv, "field 'hurryNum_tv'");
    target.hurryNum_tv = finder.castView(view, R.id.hurryNum_tv, "field 'hurryNum_tv'");
    view = finder.findRequiredView(source, R.id.hurry_time2, "field 'hurry_time2'");
    target.hurry_time2 = finder.castView(view, R.id.hurry_time2, "field 'hurry_time2'");
    view = finder.findRequiredView(source, R.id.hurry_time3, "field 'hurry_time3'");
    target.hurry_time3 = finder.castView(view, R.id.hurry_time3, "field 'hurry_time3'");
    view = finder.findRequiredView(source, R.id.ll_reason, "field 'll_reason'");
    target.ll_reason = finder.castView(view, R.id.ll_reason, "field 'll_reason'");
    view = finder.findRequiredView(source, R.id.buttom_tv1, "field 'buttom_tv1'");
    target.buttom_tv1 = finder.castView(view, R.id.buttom_tv1, "field 'buttom_tv1'");
    view = finder.findRequiredView(source, R.id.buttom_tv2, "field 'buttom_tv2'");
    target.buttom_tv2 = finder.castView(view, R.id.buttom_tv2, "field 'buttom_tv2'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
    target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    view = finder.findRequiredView(source, R.id.tv_goaway, "field 'tv_goaway'");
    target.tv_goaway = finder.castView(view, R.id.tv_goaway, "field 'tv_goaway'");
    view = finder.findRequiredView(source, R.id.tv_goawayTime, "field 'tv_goawayTime'");
    target.tv_goawayTime = finder.castView(view, R.id.tv_goawayTime, "field 'tv_goawayTime'");
    // ll_remake is declared as a RelativeLayout in the activity, so the view with this id in the
    // layout must be one, or the cast fails during bind.
    view = finder.findRequiredView(source, R.id.ll_remake, "field 'll_remake'");
    target.ll_remake = finder.castView(view, R.id.ll_remake, "field 'll_remake'");
    view = finder.findRequiredView(source, R.id.tv_tatol_title, "field 'tv_tatol_title'");
    target.tv_tatol_title = finder.castView(view, R.id.tv_tatol_title, "field 'tv_tatol_title'");
    view = finder.findRequiredView(source, R.id.tv_all_amount, "field 'tv_all_amount'");
    target.tv_all_amount = finder.castView(view, R.id.tv_all_amount, "field 'tv_all_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.tv_order_timecon, "field 'tv_order_timecon'");
    target.tv_order_timecon = finder.castView(view, R.id.tv_order_timecon, "field 'tv_order_timecon'");
    // This field is named price, and the activity's list-building loops also use price as a local
    // variable name; inside those loops the local hides this field.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  /**
   * Releases the view references so the activity no longer points at its views; any later use of
   * these fields in the activity would dereference null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The order follows bind. A field added to bind needs a matching null assignment here, or its
    // view stays referenced after unbind.
    target.tv_top_name = null;
    target.tv_top_time1 = null;
    target.tv_top_time2 = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.ll_address = null;
    target.tv_address = null;
    target.tv_address_num = null;
    target.item_order_ll = null;
    target.item_order_remake_tv = null;
    target.item_order_time_tv = null;
    target.item_list_ll = null;
    target.ll_num = null;
    target.tv_numName = null;
    target.tv_num = null;
    target.hurryNum_ll = null;
    target.hurry_time1 = null;
    target.hurryNum_tv = null;
    target.hurry_time2 = null;
    target.hurry_time3 = null;
    target.ll_reason = null;
    target.buttom_tv1 = null;
    target.buttom_tv2 = null;
    target.tv_flag = null;
    target.tv_goaway = null;
    target.tv_goawayTime = null;
    target.ll_remake = null;
    target.tv_tatol_title = null;
    target.tv_all_amount = null;
    target.tv_order_time = null;
    target.tv_order_timecon = null;
    target.price = null;
  }
}
