/*
 * Connects each view field of PayNowActivity to its view in the layout, and later clears those
 * fields again. bind first lets the parent binder fill BaseActivity's fields. It then looks up
 * each of the seventeen fields' views by id in source and casts each one to the field's declared
 * type. unbind runs the parent's unbind and then sets the same seventeen fields to null. The
 * quoted field names only label the error raised when a lookup or cast fails.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class PayNowActivity$$ViewBinder<T extends PayNowActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every view here is required. ButterKnife's findRequiredView throws when the id is not found in
   * source, so a layout lacking any of these ids fails at bind time rather than leaving a null
   * field on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the base activity's own bound views are in place before this
    // class's fields.
    super.bind(finder, target, source);

    // Holds each looked-up view only until it is cast; only the cast result is kept on target.
    View view;
    view = finder.findRequiredView(source, R.id.ll_discount, "field 'll_discount'");
    // castView checks the found view against the field's type, so an id that points at a different
    // kind of view fails here, with 'll_discount' named in the error.
    target.ll_discount = finder.castView(view, R.id.ll_discount, "field 'll_discount'");
    view = finder.findRequiredView(source, R.id.ll_discount_show, "field 'll_discount_show'");
    target.ll_discount_show = finder.castView(view, R.id.ll_discount_show, "field 'll_discount_show'");
    view = finder.findRequiredView(source, R.id.iv_discount, "field 'iv_discount'");
    target.iv_discount = finder.castView(view, R.id.iv_discount, "field 'iv_discount'");
    view = finder.findRequiredView(source, R.id.pis_rate, "field 'pis_rate'");
    target.pis_rate = finder.castView(view, R.id.pis_rate, "field 'pis_rate'");
    view = finder.findRequiredView(source, R.id.ll_fullcut, "field 'll_fullcut'");
    target.ll_fullcut = finder.castView(view, R.id.ll_fullcut, "field 'll_fullcut'");
    view = finder.findRequiredView(source, R.id.ll_fullcut_show, "field 'll_fullcut_show'");
    target.ll_fullcut_show = finder.castView(view, R.id.ll_fullcut_show, "field 'll_fullcut_show'");
    view = finder.findRequiredView(source, R.id.iv_fullcut, "field 'iv_fullcut'");
    target.iv_fullcut = finder.castView(view, R.id.iv_fullcut, "field 'iv_fullcut'");
    view = finder.findRequiredView(source, R.id.ll_add_pertime, "field 'll_add_pertime'");
    target.ll_add_pertime = finder.castView(view, R.id.ll_add_pertime, "field 'll_add_pertime'");
    view = finder.findRequiredView(source, R.id.iv_add_pertime, "field 'iv_add_pertime'");
    target.iv_add_pertime = finder.castView(view, R.id.iv_add_pertime, "field 'iv_add_pertime'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date'");
    target.tv_start_date = finder.castView(view, R.id.tv_start_date, "field 'tv_start_date'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date'");
    target.tv_end_date = finder.castView(view, R.id.tv_end_date, "field 'tv_end_date'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.et_rate, "field 'et_rate'");
    target.et_rate = finder.castView(view, R.id.et_rate, "field 'et_rate'");
    view = finder.findRequiredView(source, R.id.cet_rule, "field 'cet_rule'");
    target.cet_rule = finder.castView(view, R.id.cet_rule, "field 'cet_rule'");
    view = finder.findRequiredView(source, R.id.et_restriction, "field 'et_restriction'");
    target.et_restriction = finder.castView(view, R.id.et_restriction, "field 'et_restriction'");
    view = finder.findRequiredView(source, R.id.et_cutvalue, "field 'et_cutvalue'");
    target.et_cutvalue = finder.castView(view, R.id.et_cutvalue, "field 'et_cutvalue'");
  }

  /**
   * Undoes bind. The parent's fields are released first, then this class's seventeen. Code that
   * reads these fields after unbinding sees null, not a view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_discount = null;
    target.ll_discount_show = null;
    target.iv_discount = null;
    target.pis_rate = null;
    target.ll_fullcut = null;
    target.ll_fullcut_show = null;
    target.iv_fullcut = null;
    target.ll_add_pertime = null;
    target.iv_add_pertime = null;
    target.tv_add = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.btn = null;
    target.et_rate = null;
    target.cet_rule = null;
    target.et_restriction = null;
    target.et_cutvalue = null;
  }
}
