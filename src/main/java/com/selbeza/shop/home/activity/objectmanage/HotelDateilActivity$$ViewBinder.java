/*
 * Binds the hotel detail screen's views into the fields of HotelDateilActivity and clears them
 * again. bind runs the parent binder first and then fills each field: it looks up the view by its
 * R.id with findRequiredView, then casts it to the field's declared type with castView. unbind
 * runs the parent unbind and then sets the same fields to null, so the activity no longer holds
 * its views.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class HotelDateilActivity$$ViewBinder<T extends HotelDateilActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so any fields BaseActivity binds are set before this class's
    // own fields.
    super.bind(finder, target, source);

    View view;
    // Every view here is required. With ButterKnife, if the id is missing from the source,
    // findRequiredView throws, and the quoted field description appears in that error.
    view = finder.findRequiredView(source, R.id.hoteldateil_goodsName_ll, "field 'hoteldateil_goodsName_ll'");
    // castView casts to the declared type of the target field, such as LinearLayout here or
    // TextView, EditText and ImageView below. If the layout uses an incompatible widget for that
    // id, the cast fails.
    target.hoteldateil_goodsName_ll = finder.castView(view, R.id.hoteldateil_goodsName_ll, "field 'hoteldateil_goodsName_ll'");
    // The description string names the Java field (goodsName_tv), not the id, so error text points
    // at the field to check.
    view = finder.findRequiredView(source, R.id.hoteldateil_goodsName_tv, "field 'goodsName_tv'");
    target.goodsName_tv = finder.castView(view, R.id.hoteldateil_goodsName_tv, "field 'goodsName_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_instor_ll, "field 'instor_ll'");
    target.instor_ll = finder.castView(view, R.id.hoteldateil_instor_ll, "field 'instor_ll'");
    view = finder.findRequiredView(source, R.id.hoteldateil_instor_tv, "field 'instor_tv'");
    target.instor_tv = finder.castView(view, R.id.hoteldateil_instor_tv, "field 'instor_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_pic_iv, "field 'pic_iv'");
    target.pic_iv = finder.castView(view, R.id.hoteldateil_pic_iv, "field 'pic_iv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_oldPrice_et, "field 'oldPrice_et'");
    target.oldPrice_et = finder.castView(view, R.id.hoteldateil_oldPrice_et, "field 'oldPrice_et'");
    view = finder.findRequiredView(source, R.id.hoteldateil_nowPrice_et, "field 'nowPrice_et'");
    target.nowPrice_et = finder.castView(view, R.id.hoteldateil_nowPrice_et, "field 'nowPrice_et'");
    view = finder.findRequiredView(source, R.id.hoteldateil_userule_ll, "field 'useRule_ll'");
    target.useRule_ll = finder.castView(view, R.id.hoteldateil_userule_ll, "field 'useRule_ll'");
    view = finder.findRequiredView(source, R.id.hoteldateil_userule_tv, "field 'useRule_tv'");
    target.useRule_tv = finder.castView(view, R.id.hoteldateil_userule_tv, "field 'useRule_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = finder.castView(view, R.id.hoteldateil_startTime_tv, "field 'startTime_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = finder.castView(view, R.id.hoteldateil_endTime_tv, "field 'endTime_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_startDate_tv, "field 'startDate_tv'");
    target.startDate_tv = finder.castView(view, R.id.hoteldateil_startDate_tv, "field 'startDate_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_endDate_tv, "field 'endDate_tv'");
    target.endDate_tv = finder.castView(view, R.id.hoteldateil_endDate_tv, "field 'endDate_tv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_destine_et, "field 'destine_et'");
    target.destine_et = finder.castView(view, R.id.hoteldateil_destine_et, "field 'destine_et'");
    view = finder.findRequiredView(source, R.id.hoteldateil_atStore_rl, "field 'atStore_rl'");
    target.atStore_rl = finder.castView(view, R.id.hoteldateil_atStore_rl, "field 'atStore_rl'");
    view = finder.findRequiredView(source, R.id.hoteldateil_atStore_iv, "field 'atStore_iv'");
    target.atStore_iv = finder.castView(view, R.id.hoteldateil_atStore_iv, "field 'atStore_iv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_atIntent_rl, "field 'atIntent_rl'");
    target.atIntent_rl = finder.castView(view, R.id.hoteldateil_atIntent_rl, "field 'atIntent_rl'");
    view = finder.findRequiredView(source, R.id.hoteldateil_atIntent_iv, "field 'atIntent_iv'");
    target.atIntent_iv = finder.castView(view, R.id.hoteldateil_atIntent_iv, "field 'atIntent_iv'");
    view = finder.findRequiredView(source, R.id.hoteldateil_save_tv, "field 'save_tv'");
    target.save_tv = finder.castView(view, R.id.hoteldateil_save_tv, "field 'save_tv'");
  }

  /**
   * Clears exactly the nineteen fields that bind set, after the parent unbind has run. A field
   * added to bind should also be added here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Once these are null, the activity must not touch these views.
    target.hoteldateil_goodsName_ll = null;
    target.goodsName_tv = null;
    target.instor_ll = null;
    target.instor_tv = null;
    target.pic_iv = null;
    target.oldPrice_et = null;
    target.nowPrice_et = null;
    target.useRule_ll = null;
    target.useRule_tv = null;
    target.startTime_tv = null;
    target.endTime_tv = null;
    target.startDate_tv = null;
    target.endDate_tv = null;
    target.destine_et = null;
    target.atStore_rl = null;
    target.atStore_iv = null;
    target.atIntent_rl = null;
    target.atIntent_iv = null;
    target.save_tv = null;
  }
}
