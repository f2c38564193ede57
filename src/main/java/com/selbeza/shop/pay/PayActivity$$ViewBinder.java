/*
 * Binds PayActivity's two payment rows and two selection icons from the inflated layout after the
 * base class has bound its own views, and clears the same four fields on unbind so the activity
 * keeps no view references afterwards.
 */
package com.selbeza.shop.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class PayActivity$$ViewBinder<T extends com.selbeza.shop.pay.PayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is required, so a missing id stops binding with an error naming the quoted field,
    // and castView checks the view against the field's declared type; iv_wxpay and iv_ali_pay are
    // bound from the ids ending in _choose.
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "field 'rl_weixin_pay'");
    target.rl_weixin_pay = finder.castView(view, R.id.rl_weixin_pay, "field 'rl_weixin_pay'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rl_ali_pay'");
    target.rl_ali_pay = finder.castView(view, R.id.rl_ali_pay, "field 'rl_ali_pay'");
    view = finder.findRequiredView(source, R.id.iv_wxpay_choose, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.iv_wxpay_choose, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.iv_ali_pay_choose, "field 'iv_ali_pay'");
    target.iv_ali_pay = finder.castView(view, R.id.iv_ali_pay_choose, "field 'iv_ali_pay'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_weixin_pay = null;
    target.rl_ali_pay = null;
    target.iv_wxpay = null;
    target.iv_ali_pay = null;
  }
}
