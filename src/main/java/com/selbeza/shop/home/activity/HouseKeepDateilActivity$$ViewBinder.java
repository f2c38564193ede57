/*
 * Wires the detail screen's sixteen widgets into the matching fields of a HouseKeepDateilActivity
 * and releases them again. bind first lets the parent binder handle its own fields, then for each
 * layout id looks up the view in the source and casts it to the field's declared type. unbind
 * clears the parent's references and then nulls the same sixteen fields. Both methods must stay in
 * step with the @Bind annotations on the activity, so a field added there needs a lookup here and
 * a matching null in unbind.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class HouseKeepDateilActivity$$ViewBinder<T extends HouseKeepDateilActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView makes binding fail when an id is absent from the source layout. The quoted
   * field name is only the text shown in that failure, so it should name the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent call runs first so the base class's views are bound before the subclass fields.
    super.bind(finder, target, source);

    View view;
    // Each pair reuses the single local view: the lookup result is cast to the field's declared
    // type, such as EditText for goodsName_et or LinearLayout for goodsType_ll. A wrong widget
    // type in the layout fails here rather than later.
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_goodsName_et, "field 'goodsName_et'");
    target.goodsName_et = finder.castView(view, R.id.hosueKeepDateil_goodsName_et, "field 'goodsName_et'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_goodstyle_ll, "field 'goodsType_ll'");
    target.goodsType_ll = finder.castView(view, R.id.hosueKeepDateil_goodstyle_ll, "field 'goodsType_ll'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_goodstyle_tv, "field 'goodsType_tv'");
    target.goodsType_tv = finder.castView(view, R.id.hosueKeepDateil_goodstyle_tv, "field 'goodsType_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_instor_ll, "field 'instor_ll'");
    target.instor_ll = finder.castView(view, R.id.hosueKeepDateil_instor_ll, "field 'instor_ll'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_instor_tv, "field 'instor_tv'");
    target.instor_tv = finder.castView(view, R.id.hosueKeepDateil_instor_tv, "field 'instor_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_pic_iv, "field 'pic_iv'");
    target.pic_iv = finder.castView(view, R.id.hosueKeepDateil_pic_iv, "field 'pic_iv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_oldPrice_et, "field 'oldPrice_et'");
    target.oldPrice_et = finder.castView(view, R.id.hosueKeepDateil_oldPrice_et, "field 'oldPrice_et'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_nowPrice_et, "field 'nowPrice_et'");
    target.nowPrice_et = finder.castView(view, R.id.hosueKeepDateil_nowPrice_et, "field 'nowPrice_et'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_goodsNum_et, "field 'goodsNum_et'");
    target.goodsNum_et = finder.castView(view, R.id.hosueKeepDateil_goodsNum_et, "field 'goodsNum_et'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_userule_ll, "field 'useRule_ll'");
    target.useRule_ll = finder.castView(view, R.id.hosueKeepDateil_userule_ll, "field 'useRule_ll'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_userule_tv, "field 'useRule_tv'");
    target.useRule_tv = finder.castView(view, R.id.hosueKeepDateil_userule_tv, "field 'useRule_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = finder.castView(view, R.id.hosueKeepDateil_startTime_tv, "field 'startTime_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = finder.castView(view, R.id.hosueKeepDateil_endTime_tv, "field 'endTime_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_startDate_tv, "field 'startDate_tv'");
    target.startDate_tv = finder.castView(view, R.id.hosueKeepDateil_startDate_tv, "field 'startDate_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_endDate_tv, "field 'endDate_tv'");
    target.endDate_tv = finder.castView(view, R.id.hosueKeepDateil_endDate_tv, "field 'endDate_tv'");
    view = finder.findRequiredView(source, R.id.hosueKeepDateil_save_tv, "field 'save_tv'");
    target.save_tv = finder.castView(view, R.id.hosueKeepDateil_save_tv, "field 'save_tv'");
  }

  /**
   * Called when the bound views are released. The parent's fields are cleared first, mirroring the
   * order used in bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling drops the references so the activity no longer holds on to views after unbinding.
    // Any code that touches these fields afterwards will see null.
    target.goodsName_et = null;
    target.goodsType_ll = null;
    target.goodsType_tv = null;
    target.instor_ll = null;
    target.instor_tv = null;
    target.pic_iv = null;
    target.oldPrice_et = null;
    target.nowPrice_et = null;
    target.goodsNum_et = null;
    target.useRule_ll = null;
    target.useRule_tv = null;
    target.startTime_tv = null;
    target.endTime_tv = null;
    target.startDate_tv = null;
    target.endDate_tv = null;
    target.save_tv = null;
  }
}
