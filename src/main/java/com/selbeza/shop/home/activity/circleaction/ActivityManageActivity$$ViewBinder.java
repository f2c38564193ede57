/*
 * Binds the seventeen view fields of ActivityManageActivity to views in its layout and clears them
 * again. bind runs the superclass binding first, then looks up each id with findRequiredView and
 * casts the result to the field's type with castView. unbind reverses this by setting the same
 * fields to null after the superclass has unbound its own.
 */
package com.selbeza.shop.home.activity.circleaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ActivityManageActivity$$ViewBinder<T extends ActivityManageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so views declared by the base activity are set before these
    // fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails, with the quoted description, when the id is absent, so every id
    // below must exist in the activity's layout. The string is used only in that error message.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    // castView converts the found view to the field's declared type, so a layout view of another
    // type fails here rather than later in the activity.
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_loop_content, "field 'tv_loop_content'");
    target.tv_loop_content = finder.castView(view, R.id.tv_loop_content, "field 'tv_loop_content'");
    view = finder.findRequiredView(source, R.id.tv_limit_date, "field 'tv_limit_date'");
    target.tv_limit_date = finder.castView(view, R.id.tv_limit_date, "field 'tv_limit_date'");
    view = finder.findRequiredView(source, R.id.loop_image, "field 'loop_image'");
    target.loop_image = finder.castView(view, R.id.loop_image, "field 'loop_image'");
    view = finder.findRequiredView(source, R.id.ll_fail, "field 'll_fail'");
    target.ll_fail = finder.castView(view, R.id.ll_fail, "field 'll_fail'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tv_apply'");
    target.tv_apply = finder.castView(view, R.id.tv_apply, "field 'tv_apply'");
    view = finder.findRequiredView(source, R.id.tv_result_content, "field 'tv_result_content'");
    target.tv_result_content = finder.castView(view, R.id.tv_result_content, "field 'tv_result_content'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rl_pay'");
    target.rl_pay = finder.castView(view, R.id.rl_pay, "field 'rl_pay'");
    view = finder.findRequiredView(source, R.id.ll_pay_bottom, "field 'll_pay_bottom'");
    target.ll_pay_bottom = finder.castView(view, R.id.ll_pay_bottom, "field 'll_pay_bottom'");
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "field 'rl_weixin_pay'");
    target.rl_weixin_pay = finder.castView(view, R.id.rl_weixin_pay, "field 'rl_weixin_pay'");
    // The field and id names differ here. iv_wxpay is bound to iv_wxpay_choose, and iv_ali_pay
    // below is bound to iv_ali_pay_choose. The description names the field.
    view = finder.findRequiredView(source, R.id.iv_wxpay_choose, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.iv_wxpay_choose, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rl_ali_pay'");
    target.rl_ali_pay = finder.castView(view, R.id.rl_ali_pay, "field 'rl_ali_pay'");
    view = finder.findRequiredView(source, R.id.iv_ali_pay_choose, "field 'iv_ali_pay'");
    target.iv_ali_pay = finder.castView(view, R.id.iv_ali_pay_choose, "field 'iv_ali_pay'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.tv_makeSure, "field 'tv_makeSure'");
    target.tv_makeSure = finder.castView(view, R.id.tv_makeSure, "field 'tv_makeSure'");
  }

  @Override
  public void unbind(T target) {
    // After the base views are released, each field bound above is set to null so the activity no
    // longer holds the layout's views.
    super.unbind(target);
    target.image = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_loop_content = null;
    target.tv_limit_date = null;
    target.loop_image = null;
    target.ll_fail = null;
    target.tv_apply = null;
    target.tv_result_content = null;
    target.rl_pay = null;
    target.ll_pay_bottom = null;
    target.rl_weixin_pay = null;
    target.iv_wxpay = null;
    target.rl_ali_pay = null;
    target.iv_ali_pay = null;
    target.tv_sum = null;
    target.tv_makeSure = null;
  }
}
