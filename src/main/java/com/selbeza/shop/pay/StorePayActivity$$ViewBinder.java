/*
 * Binds the eleven views StorePayActivity uses after the base class binds its own: the store's
 * picture, name, address, validity date, term and amount, the two payment rows with their
 * selection icons, and the pay button. unbind nulls the same eleven fields so the activity keeps
 * no views once it is unbound.
 */
package com.selbeza.shop.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class StorePayActivity$$ViewBinder<T extends com.selbeza.shop.pay.StorePayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every view is required, so a missing id stops binding with an error naming the quoted field,
    // and castView checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_Data, "field 'tv_Data'");
    target.tv_Data = finder.castView(view, R.id.tv_Data, "field 'tv_Data'");
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tv_long'");
    target.tv_long = finder.castView(view, R.id.tv_long, "field 'tv_long'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "field 'rl_weixin_pay'");
    target.rl_weixin_pay = finder.castView(view, R.id.rl_weixin_pay, "field 'rl_weixin_pay'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rl_ali_pay'");
    target.rl_ali_pay = finder.castView(view, R.id.rl_ali_pay, "field 'rl_ali_pay'");
    // The icon fields are bound from the ids ending in _choose, which is why the description names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.iv_wxpay_choose, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.iv_wxpay_choose, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.iv_ali_pay_choose, "field 'iv_ali_pay'");
    target.iv_ali_pay = finder.castView(view, R.id.iv_ali_pay_choose, "field 'iv_ali_pay'");
    view = finder.findRequiredView(source, R.id.tv_payNow, "field 'tv_payNow'");
    target.tv_payNow = finder.castView(view, R.id.tv_payNow, "field 'tv_payNow'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // This nulling list has to be kept in step with bind; a field added there but not here stays
    // referenced after unbind.
    target.image = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_Data = null;
    target.tv_long = null;
    target.tv_money = null;
    target.rl_weixin_pay = null;
    target.rl_ali_pay = null;
    target.iv_wxpay = null;
    target.iv_ali_pay = null;
    target.tv_payNow = null;
  }
}
