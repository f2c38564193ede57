/*
 * Binds each view field of a CommentDateilActivity to the view with the matching resource id, and
 * clears those fields again on unbind. bind lets the base binder run first, then looks up one
 * required view per field in the source and casts it to that field's declared type. unbind also
 * calls the base binder first and then sets each of the seventeen bound fields to null.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

/**
 * The bound T extends CommentDateilActivity, so this binder can also serve a subclass of the
 * activity, and it writes the fields that class declares.
 */
public class CommentDateilActivity$$ViewBinder<T extends CommentDateilActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields declared by BaseActivity are bound before this
    // activity's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView makes binding fail if the layout lacks this id, and the quoted text names
    // the field in that error. Each of the following pairs works the same way, so a layout that
    // drops any of these ids fails here.
    view = finder.findRequiredView(source, R.id.commentDateil_goodsName_et, "field 'goodsName_et'");
    // castView converts the found view to the field's declared type. A layout whose view at this
    // id has another type fails with the same field description.
    target.goodsName_et = finder.castView(view, R.id.commentDateil_goodsName_et, "field 'goodsName_et'");
    view = finder.findRequiredView(source, R.id.commentDateil_cost_ll, "field 'cost_ll'");
    target.cost_ll = finder.castView(view, R.id.commentDateil_cost_ll, "field 'cost_ll'");
    view = finder.findRequiredView(source, R.id.commentDateil_cost_tv, "field 'cost_tv'");
    target.cost_tv = finder.castView(view, R.id.commentDateil_cost_tv, "field 'cost_tv'");
    view = finder.findRequiredView(source, R.id.commentDateil_pic_iv, "field 'pic_iv'");
    target.pic_iv = finder.castView(view, R.id.commentDateil_pic_iv, "field 'pic_iv'");
    view = finder.findRequiredView(source, R.id.commentDateil_oldPrice_et, "field 'oldPrice_et'");
    target.oldPrice_et = finder.castView(view, R.id.commentDateil_oldPrice_et, "field 'oldPrice_et'");
    view = finder.findRequiredView(source, R.id.commentDateil_nowPrice_et, "field 'nowPrice_et'");
    target.nowPrice_et = finder.castView(view, R.id.commentDateil_nowPrice_et, "field 'nowPrice_et'");
    view = finder.findRequiredView(source, R.id.commentDateil_userule_ll, "field 'useRule_ll'");
    target.useRule_ll = finder.castView(view, R.id.commentDateil_userule_ll, "field 'useRule_ll'");
    view = finder.findRequiredView(source, R.id.commentDateil_userule_tv, "field 'useRule_tv'");
    target.useRule_tv = finder.castView(view, R.id.commentDateil_userule_tv, "field 'useRule_tv'");
    view = finder.findRequiredView(source, R.id.commentDateil_startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = finder.castView(view, R.id.commentDateil_startTime_tv, "field 'startTime_tv'");
    view = finder.findRequiredView(source, R.id.commentDateil_endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = finder.castView(view, R.id.commentDateil_endTime_tv, "field 'endTime_tv'");
    view = finder.findRequiredView(source, R.id.commentDateil_startDate_tv, "field 'startDate_tv'");
    target.startDate_tv = finder.castView(view, R.id.commentDateil_startDate_tv, "field 'startDate_tv'");
    view = finder.findRequiredView(source, R.id.commentDateil_endDate_tv, "field 'endDate_tv'");
    target.endDate_tv = finder.castView(view, R.id.commentDateil_endDate_tv, "field 'endDate_tv'");
    view = finder.findRequiredView(source, R.id.commentDateil_anytime_rl, "field 'anyTime_rl'");
    target.anyTime_rl = finder.castView(view, R.id.commentDateil_anytime_rl, "field 'anyTime_rl'");
    view = finder.findRequiredView(source, R.id.commentDateil_anytime_iv, "field 'anyTime_iv'");
    target.anyTime_iv = finder.castView(view, R.id.commentDateil_anytime_iv, "field 'anyTime_iv'");
    view = finder.findRequiredView(source, R.id.commentDateil_outDate_rl, "field 'outDate_rl'");
    target.outDate_rl = finder.castView(view, R.id.commentDateil_outDate_rl, "field 'outDate_rl'");
    view = finder.findRequiredView(source, R.id.commentDateil_outDate_iv, "field 'outDate_iv'");
    target.outDate_iv = finder.castView(view, R.id.commentDateil_outDate_iv, "field 'outDate_iv'");
    view = finder.findRequiredView(source, R.id.commentDateil_save_tv, "field 'save_tv'");
    target.save_tv = finder.castView(view, R.id.commentDateil_save_tv, "field 'save_tv'");
  }

  @Override public void unbind(T target) {
    // The base fields are released first and then this class's fields, mirroring the order used in
    // bind.
    super.unbind(target);

    // After this point the activity no longer refers to its views. Code that touches these fields
    // must run between bind and unbind.
    target.goodsName_et = null;
    target.cost_ll = null;
    target.cost_tv = null;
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
