/*
 * Copies each required view from the inflated layout into the matching field of a
 * TakeOutDateilActivity once the base binder has run, and clears those same fields on unbind.
 * Every lookup pairs an id with a description naming the target field, so a missing view is
 * reported by field name.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class TakeOutDateilActivity$$ViewBinder<T extends TakeOutDateilActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Calls the base bind first so the base-class views are set before these eleven fields. Each
   * lookup is required, so a layout lacking any of these ids fails here instead of leaving a field
   * null. Note that lunchBox_ll and lunchBox_iv are filled from the addproject ids, not from ids
   * named after the lunch box.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.takeoutDateil_goodsName_et, "field 'goodsName_et'");
    target.goodsName_et = finder.castView(view, R.id.takeoutDateil_goodsName_et, "field 'goodsName_et'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_goodsType_et, "field 'goodsType_et'");
    target.goodsType_et = finder.castView(view, R.id.takeoutdateil_goodsType_et, "field 'goodsType_et'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_takein_tv, "field 'takeIn_tv'");
    target.takeIn_tv = finder.castView(view, R.id.takeoutdateil_takein_tv, "field 'takeIn_tv'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_takeout_tv, "field 'takeOut_tv'");
    target.takeOut_tv = finder.castView(view, R.id.takeoutdateil_takeout_tv, "field 'takeOut_tv'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_pic_iv, "field 'pic_iv'");
    target.pic_iv = finder.castView(view, R.id.takeoutdateil_pic_iv, "field 'pic_iv'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_oldPrice_et, "field 'oldPrice_et'");
    target.oldPrice_et = finder.castView(view, R.id.takeoutdateil_oldPrice_et, "field 'oldPrice_et'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_nowPrice_et, "field 'nowPrice_et'");
    target.nowPrice_et = finder.castView(view, R.id.takeoutdateil_nowPrice_et, "field 'nowPrice_et'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_addproject_ll, "field 'lunchBox_ll'");
    target.lunchBox_ll = finder.castView(view, R.id.takeoutdateil_addproject_ll, "field 'lunchBox_ll'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_addproject_iv, "field 'lunchBox_iv'");
    target.lunchBox_iv = finder.castView(view, R.id.takeoutdateil_addproject_iv, "field 'lunchBox_iv'");
    view = finder.findRequiredView(source, R.id.lunchBox_money, "field 'lunchBox_money'");
    target.lunchBox_money = finder.castView(view, R.id.lunchBox_money, "field 'lunchBox_money'");
    view = finder.findRequiredView(source, R.id.takeoutdateil_save_tv, "field 'save_tv'");
    target.save_tv = finder.castView(view, R.id.takeoutdateil_save_tv, "field 'save_tv'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer holds these views after
   * unbinding. The base unbind clears its own fields first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.goodsName_et = null;
    target.goodsType_et = null;
    target.takeIn_tv = null;
    target.takeOut_tv = null;
    target.pic_iv = null;
    target.oldPrice_et = null;
    target.nowPrice_et = null;
    target.lunchBox_ll = null;
    target.lunchBox_iv = null;
    target.lunchBox_money = null;
    target.save_tv = null;
  }
}
