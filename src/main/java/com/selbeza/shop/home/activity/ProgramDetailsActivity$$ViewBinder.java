/*
 * Copies the views that ProgramDetailsActivity declares with @Bind into its fields and clears them
 * again. bind first runs the base activity binder, then looks up each view by resource id in
 * source, casts it to the field's declared type and assigns it on the target. unbind also runs the
 * base binder first, then sets every field assigned here back to null. The type bound on T allows
 * one binder to fill any subclass of the activity, and the assignments can only compile because
 * those fields are package-private.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

/**
 * T is the concrete activity being bound. Extending the base binder keeps the fields that
 * BaseActivity declares bound by the same pair of calls.
 */
public class ProgramDetailsActivity$$ViewBinder<T extends ProgramDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the superclass first binds the inherited views, such as the title text the activity
    // sets in initTitle, before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // The quoted description appears only in the error message. Each lookup reuses the local view
    // variable, so a pair of lines handles exactly one field.
    view = finder.findRequiredView(source, R.id.et_goodsName, "field 'et_goodsName'");
    target.et_goodsName = finder.castView(view, R.id.et_goodsName, "field 'et_goodsName'");
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tv_goodsName'");
    target.tv_goodsName = finder.castView(view, R.id.tv_goodsName, "field 'tv_goodsName'");
    view = finder.findRequiredView(source, R.id.et_goodsType, "field 'et_goodsType'");
    target.et_goodsType = finder.castView(view, R.id.et_goodsType, "field 'et_goodsType'");
    view = finder.findRequiredView(source, R.id.tv_goodsType, "field 'tv_goodsType'");
    target.tv_goodsType = finder.castView(view, R.id.tv_goodsType, "field 'tv_goodsType'");
    view = finder.findRequiredView(source, R.id.et_daiwei, "field 'et_daiwei'");
    target.et_daiwei = finder.castView(view, R.id.et_daiwei, "field 'et_daiwei'");
    view = finder.findRequiredView(source, R.id.ll_danwei, "field 'll_danwei'");
    target.ll_danwei = finder.castView(view, R.id.ll_danwei, "field 'll_danwei'");
    view = finder.findRequiredView(source, R.id.ll_goodsInstor, "field 'll_goodsInstor'");
    target.ll_goodsInstor = finder.castView(view, R.id.ll_goodsInstor, "field 'll_goodsInstor'");
    view = finder.findRequiredView(source, R.id.tv_goodsInstor, "field 'tv_goodsInstor'");
    target.tv_goodsInstor = finder.castView(view, R.id.tv_goodsInstor, "field 'tv_goodsInstor'");
    view = finder.findRequiredView(source, R.id.Tv_goodsInstor, "field 'Tv_goodsInstor'");
    target.Tv_goodsInstor = finder.castView(view, R.id.Tv_goodsInstor, "field 'Tv_goodsInstor'");
    view = finder.findRequiredView(source, R.id.ll_food_eat_Style, "field 'll_food_eat_Style'");
    target.ll_food_eat_Style = finder.castView(view, R.id.ll_food_eat_Style, "field 'll_food_eat_Style'");
    view = finder.findRequiredView(source, R.id.et_foodsType, "field 'et_foodsType'");
    target.et_foodsType = finder.castView(view, R.id.et_foodsType, "field 'et_foodsType'");
    view = finder.findRequiredView(source, R.id.waimai, "field 'waimai'");
    target.waimai = finder.castView(view, R.id.waimai, "field 'waimai'");
    view = finder.findRequiredView(source, R.id.tangshi, "field 'tangshi'");
    target.tangshi = finder.castView(view, R.id.tangshi, "field 'tangshi'");
    // Here the resource id and the field name differ, with program_details_bigpic going to bigpic.
    // The same holds for et_goodsNum to num, tv_save to save and tv_submit to submit. The
    // description always uses the field name.
    view = finder.findRequiredView(source, R.id.program_details_bigpic, "field 'bigpic'");
    target.bigpic = finder.castView(view, R.id.program_details_bigpic, "field 'bigpic'");
    view = finder.findRequiredView(source, R.id.et_old_price, "field 'et_old_price'");
    target.et_old_price = finder.castView(view, R.id.et_old_price, "field 'et_old_price'");
    view = finder.findRequiredView(source, R.id.et_discount_price, "field 'et_discount_price'");
    target.et_discount_price = finder.castView(view, R.id.et_discount_price, "field 'et_discount_price'");
    view = finder.findRequiredView(source, R.id.et_goodsNum, "field 'num'");
    target.num = finder.castView(view, R.id.et_goodsNum, "field 'num'");
    view = finder.findRequiredView(source, R.id.rl_use_rule, "field 'rl_use_rule'");
    target.rl_use_rule = finder.castView(view, R.id.rl_use_rule, "field 'rl_use_rule'");
    view = finder.findRequiredView(source, R.id.tv_use_rule, "field 'tv_use_rule'");
    target.tv_use_rule = finder.castView(view, R.id.tv_use_rule, "field 'tv_use_rule'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    // The id tv_use_date fills the field tv_in_date, matching the @Bind annotation on that field
    // in the activity.
    view = finder.findRequiredView(source, R.id.tv_use_date, "field 'tv_in_date'");
    target.tv_in_date = finder.castView(view, R.id.tv_use_date, "field 'tv_in_date'");
    view = finder.findRequiredView(source, R.id.rl_anytime_return, "field 'rl_anytime_return'");
    target.rl_anytime_return = finder.castView(view, R.id.rl_anytime_return, "field 'rl_anytime_return'");
    view = finder.findRequiredView(source, R.id.rl_out_date_return, "field 'rl_out_date_return'");
    target.rl_out_date_return = finder.castView(view, R.id.rl_out_date_return, "field 'rl_out_date_return'");
    view = finder.findRequiredView(source, R.id.iv_anytime_return, "field 'iv_anytime_return'");
    target.iv_anytime_return = finder.castView(view, R.id.iv_anytime_return, "field 'iv_anytime_return'");
    view = finder.findRequiredView(source, R.id.iv_out_date_return, "field 'iv_out_date_return'");
    target.iv_out_date_return = finder.castView(view, R.id.iv_out_date_return, "field 'iv_out_date_return'");
    view = finder.findRequiredView(source, R.id.rl_dangmianfu, "field 'rl_dangmianfu'");
    target.rl_dangmianfu = finder.castView(view, R.id.rl_dangmianfu, "field 'rl_dangmianfu'");
    view = finder.findRequiredView(source, R.id.iv_dangmianfu, "field 'iv_dangmianfu'");
    target.iv_dangmianfu = finder.castView(view, R.id.iv_dangmianfu, "field 'iv_dangmianfu'");
    view = finder.findRequiredView(source, R.id.ll_dangmianfuYH, "field 'll_dangmianfuYH'");
    target.ll_dangmianfuYH = finder.castView(view, R.id.ll_dangmianfuYH, "field 'll_dangmianfuYH'");
    view = finder.findRequiredView(source, R.id.et_dangmianfuYH, "field 'et_dangmianfuYH'");
    target.et_dangmianfuYH = finder.castView(view, R.id.et_dangmianfuYH, "field 'et_dangmianfuYH'");
    view = finder.findRequiredView(source, R.id.rl_isfujiaxiangmu, "field 'rl_isfujiaxiangmu'");
    target.rl_isfujiaxiangmu = finder.castView(view, R.id.rl_isfujiaxiangmu, "field 'rl_isfujiaxiangmu'");
    view = finder.findRequiredView(source, R.id.iv_isfujiaxiangmu, "field 'iv_isfujiaxiangmu'");
    target.iv_isfujiaxiangmu = finder.castView(view, R.id.iv_isfujiaxiangmu, "field 'iv_isfujiaxiangmu'");
    view = finder.findRequiredView(source, R.id.rl_fujiaxiangmu, "field 'rl_fujiaxiangmu'");
    target.rl_fujiaxiangmu = finder.castView(view, R.id.rl_fujiaxiangmu, "field 'rl_fujiaxiangmu'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
  }

  /**
   * Releases the view references so the activity holds no views after unbinding. Every field
   * assigned in bind is cleared here, base fields through super.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are cleared in the same order they were bound. A field added to bind also needs a
    // line here, or it will keep its view after unbinding.
    target.et_goodsName = null;
    target.tv_goodsName = null;
    target.et_goodsType = null;
    target.tv_goodsType = null;
    target.et_daiwei = null;
    target.ll_danwei = null;
    target.ll_goodsInstor = null;
    target.tv_goodsInstor = null;
    target.Tv_goodsInstor = null;
    target.ll_food_eat_Style = null;
    target.et_foodsType = null;
    target.waimai = null;
    target.tangshi = null;
    target.bigpic = null;
    target.et_old_price = null;
    target.et_discount_price = null;
    target.num = null;
    target.rl_use_rule = null;
    target.tv_use_rule = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_in_date = null;
    target.rl_anytime_return = null;
    target.rl_out_date_return = null;
    target.iv_anytime_return = null;
    target.iv_out_date_return = null;
    target.rl_dangmianfu = null;
    target.iv_dangmianfu = null;
    target.ll_dangmianfuYH = null;
    target.et_dangmianfuYH = null;
    target.rl_isfujiaxiangmu = null;
    target.iv_isfujiaxiangmu = null;
    target.rl_fujiaxiangmu = null;
    target.save = null;
    target.submit = null;
  }
}
