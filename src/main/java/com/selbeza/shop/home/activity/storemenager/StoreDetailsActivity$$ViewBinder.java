/*
 * Connects the view fields of StoreDetailsActivity to the views in its layout and later detaches
 * them. bind first lets the BaseActivity binder fill the inherited fields. It then fills the
 * eighteen fields declared on the activity, each by looking up a required view by resource id in
 * source and casting it to the field's type. unbind clears its own fields the same way after the
 * superclass clears the inherited ones. The activity can only use these fields after bind has run.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

/**
 * T is limited to StoreDetailsActivity, so the package-private fields of that activity can be
 * assigned directly from this class in the same package.
 */
public class StoreDetailsActivity$$ViewBinder<T extends StoreDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first, so the base screen's views, such as the title text, are
    // ready before this screen's own fields are filled.
    super.bind(finder, target, source);

    View view;
    // Each pair of lines looks up the view by id in source, failing with the quoted field
    // description if the layout lacks it. It then casts the view to the field's declared type, so
    // a wrong widget type in the layout fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.rl_category, "field 'rl_category'");
    target.rl_category = finder.castView(view, R.id.rl_category, "field 'rl_category'");
    view = finder.findRequiredView(source, R.id.tv_show_category, "field 'tv_show_category'");
    target.tv_show_category = finder.castView(view, R.id.tv_show_category, "field 'tv_show_category'");
    view = finder.findRequiredView(source, R.id.ll_kaiYeTime, "field 'll_kaiYeTime'");
    target.ll_kaiYeTime = finder.castView(view, R.id.ll_kaiYeTime, "field 'll_kaiYeTime'");
    view = finder.findRequiredView(source, R.id.tv_open_date, "field 'tv_open_date'");
    target.tv_open_date = finder.castView(view, R.id.tv_open_date, "field 'tv_open_date'");
    view = finder.findRequiredView(source, R.id.all_choice_ll, "field 'all_choice_ll'");
    target.all_choice_ll = finder.castView(view, R.id.all_choice_ll, "field 'all_choice_ll'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
    view = finder.findRequiredView(source, R.id.address_dis_tv, "field 'address_dis_tv'");
    target.address_dis_tv = finder.castView(view, R.id.address_dis_tv, "field 'address_dis_tv'");
    view = finder.findRequiredView(source, R.id.ll_choice_ear, "field 'll_choice_ear'");
    target.ll_choice_ear = finder.castView(view, R.id.ll_choice_ear, "field 'll_choice_ear'");
    view = finder.findRequiredView(source, R.id.choice_ear_tv, "field 'choice_ear_tv'");
    target.choice_ear_tv = finder.castView(view, R.id.choice_ear_tv, "field 'choice_ear_tv'");
    view = finder.findRequiredView(source, R.id.ll_detail_address, "field 'll_detail_address'");
    target.ll_detail_address = finder.castView(view, R.id.ll_detail_address, "field 'll_detail_address'");
    view = finder.findRequiredView(source, R.id.detail_address_et, "field 'detail_address_et'");
    target.detail_address_et = finder.castView(view, R.id.detail_address_et, "field 'detail_address_et'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'et_store_name'");
    target.et_store_name = finder.castView(view, R.id.et_store_name, "field 'et_store_name'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.rl_dis_time, "field 'rl_dis_time'");
    target.rl_dis_time = finder.castView(view, R.id.rl_dis_time, "field 'rl_dis_time'");
    view = finder.findRequiredView(source, R.id.tv_dis_time, "field 'tv_dis_time'");
    target.tv_dis_time = finder.castView(view, R.id.tv_dis_time, "field 'tv_dis_time'");
  }

  /**
   * Detaches the activity from its views by nulling every field that bind set. Any use of these
   * fields after unbind therefore sees null.
   */
  @Override public void unbind(T target) {
    // The superclass clears the inherited fields before this class clears its own, the same order
    // bind used.
    super.unbind(target);

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.rl_category = null;
    target.tv_show_category = null;
    target.ll_kaiYeTime = null;
    target.tv_open_date = null;
    target.all_choice_ll = null;
    target.rl_address = null;
    target.address_dis_tv = null;
    target.ll_choice_ear = null;
    target.choice_ear_tv = null;
    target.ll_detail_address = null;
    target.detail_address_et = null;
    target.tv_next = null;
    target.et_store_name = null;
    target.et_phone_number = null;
    target.rl_dis_time = null;
    target.tv_dis_time = null;
  }
}
