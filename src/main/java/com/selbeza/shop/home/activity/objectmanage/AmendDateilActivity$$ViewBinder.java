/*
 * Connects each view field of AmendDateilActivity to its view in the layout by resource ID, and
 * clears those fields again on unbind. bind lets the parent binder wire the BaseActivity fields
 * first. It then looks up each required view in source and casts it to the field's type. unbind
 * mirrors this: it calls the parent and then nulls the same seventeen fields. A field that is
 * added must be handled in both methods.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class AmendDateilActivity$$ViewBinder<T extends AmendDateilActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * Finds each view by its resource ID within source and assigns it, cast to the field's declared
   * type, to the matching field on target. The quoted text names the field in the error raised
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this activity's own, so one bind call covers both.
    super.bind(finder, target, source);

    // One local is reused for every lookup and only carries the found view to the cast that
    // follows.
    View view;
    view = finder.findRequiredView(source, R.id.amenddateil_goodsName_et, "field 'goodsName_et'");
    target.goodsName_et = finder.castView(view, R.id.amenddateil_goodsName_et, "field 'goodsName_et'");
    view = finder.findRequiredView(source, R.id.amenddateil_instor_ll, "field 'instor_ll'");
    target.instor_ll = finder.castView(view, R.id.amenddateil_instor_ll, "field 'instor_ll'");
    view = finder.findRequiredView(source, R.id.amenddateil_instor_tv, "field 'instor_tv'");
    target.instor_tv = finder.castView(view, R.id.amenddateil_instor_tv, "field 'instor_tv'");
    view = finder.findRequiredView(source, R.id.amenddateil_pic_iv, "field 'pic_iv'");
    target.pic_iv = finder.castView(view, R.id.amenddateil_pic_iv, "field 'pic_iv'");
    view = finder.findRequiredView(source, R.id.amenddateil_oldPrice_et, "field 'oldPrice_et'");
    target.oldPrice_et = finder.castView(view, R.id.amenddateil_oldPrice_et, "field 'oldPrice_et'");
    view = finder.findRequiredView(source, R.id.amenddateil_nowPrice_et, "field 'nowPrice_et'");
    target.nowPrice_et = finder.castView(view, R.id.amenddateil_nowPrice_et, "field 'nowPrice_et'");
    view = finder.findRequiredView(source, R.id.amenddateil_userule_ll, "field 'useRule_ll'");
    target.useRule_ll = finder.castView(view, R.id.amenddateil_userule_ll, "field 'useRule_ll'");
    view = finder.findRequiredView(source, R.id.amenddateil_userule_tv, "field 'useRule_tv'");
    target.useRule_tv = finder.castView(view, R.id.amenddateil_userule_tv, "field 'useRule_tv'");
    view = finder.findRequiredView(source, R.id.amenddateil_startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = finder.castView(view, R.id.amenddateil_startTime_tv, "field 'startTime_tv'");
    view = finder.findRequiredView(source, R.id.amenddateil_endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = finder.castView(view, R.id.amenddateil_endTime_tv, "field 'endTime_tv'");
    view = finder.findRequiredView(source, R.id.amenddateil_startDate_tv, "field 'startDate_tv'");
    target.startDate_tv = finder.castView(view, R.id.amenddateil_startDate_tv, "field 'startDate_tv'");
    view = finder.findRequiredView(source, R.id.amenddateil_endDate_tv, "field 'endDate_tv'");
    target.endDate_tv = finder.castView(view, R.id.amenddateil_endDate_tv, "field 'endDate_tv'");
    view = finder.findRequiredView(source, R.id.amenddateil_anytime_rl, "field 'anyTime_rl'");
    target.anyTime_rl = finder.castView(view, R.id.amenddateil_anytime_rl, "field 'anyTime_rl'");
    view = finder.findRequiredView(source, R.id.amenddateil_anytime_iv, "field 'anyTime_iv'");
    target.anyTime_iv = finder.castView(view, R.id.amenddateil_anytime_iv, "field 'anyTime_iv'");
    view = finder.findRequiredView(source, R.id.amenddateil_outDate_rl, "field 'outDate_rl'");
    target.outDate_rl = finder.castView(view, R.id.amenddateil_outDate_rl, "field 'outDate_rl'");
    view = finder.findRequiredView(source, R.id.amenddateil_outDate_iv, "field 'outDate_iv'");
    target.outDate_iv = finder.castView(view, R.id.amenddateil_outDate_iv, "field 'outDate_iv'");
    // The save button's ID is spelled amenddatei_save_tv, unlike the others. It matches the ID on
    // the activity's save_tv field.
    view = finder.findRequiredView(source, R.id.amenddatei_save_tv, "field 'save_tv'");
    target.save_tv = finder.castView(view, R.id.amenddatei_save_tv, "field 'save_tv'");
  }

  /**
   * Drops the activity's references to its views after the parent has released the base fields, so
   * the views are not held past unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.goodsName_et = null;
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
    target.anyTime_rl = null;
    target.anyTime_iv = null;
    target.outDate_rl = null;
    target.outDate_iv = null;
    target.save_tv = null;
  }
}
