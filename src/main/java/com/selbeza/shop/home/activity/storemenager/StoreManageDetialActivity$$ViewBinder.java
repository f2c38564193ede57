/*
 * ButterKnife binder that resolves the sixteen views of StoreManageDetialActivity from the layout
 * into the activity's fields. These are the store photo, name, address and status, the date and
 * term controls, the reason panel and the bottom button. On unbind it sets the same fields back to
 * null. In each direction the parent binder handles the base-class views first.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class StoreManageDetialActivity$$ViewBinder<T extends StoreManageDetialActivity>
        extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain every id listed here.
   * castView then casts each view to the field's declared type, so a widget of the wrong type in
   * the layout also fails at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photo_iv'");
    target.photo_iv = finder.castView(view, R.id.photo_iv, "field 'photo_iv'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.store_address, "field 'store_address'");
    target.store_address = finder.castView(view, R.id.store_address, "field 'store_address'");
    view = finder.findRequiredView(source, R.id.store_state, "field 'store_state'");
    target.store_state = finder.castView(view, R.id.store_state, "field 'store_state'");
    view = finder.findRequiredView(source, R.id.storeManage_ll1, "field 'storeManage_ll1'");
    target.storeManage_ll1 = finder.castView(view, R.id.storeManage_ll1, "field 'storeManage_ll1'");
    view = finder.findRequiredView(source, R.id.choice_date, "field 'choice_date'");
    target.choice_date = finder.castView(view, R.id.choice_date, "field 'choice_date'");
    // The layout id date goes to the field date_tv; this is the only field whose name differs from
    // its id.
    view = finder.findRequiredView(source, R.id.date, "field 'date_tv'");
    target.date_tv = finder.castView(view, R.id.date, "field 'date_tv'");
    view = finder.findRequiredView(source, R.id.limited, "field 'limited'");
    target.limited = finder.castView(view, R.id.limited, "field 'limited'");
    view = finder.findRequiredView(source, R.id.storeManage_jisuan, "field 'storeManage_jisuan'");
    target.storeManage_jisuan = finder.castView(view, R.id.storeManage_jisuan, "field 'storeManage_jisuan'");
    view = finder.findRequiredView(source, R.id.storeManage_sub, "field 'storeManage_sub'");
    target.storeManage_sub = finder.castView(view, R.id.storeManage_sub, "field 'storeManage_sub'");
    view = finder.findRequiredView(source, R.id.storeManage_add, "field 'storeManage_add'");
    target.storeManage_add = finder.castView(view, R.id.storeManage_add, "field 'storeManage_add'");
    view = finder.findRequiredView(source, R.id.storeManage_tv, "field 'storeManage_tv'");
    target.storeManage_tv = finder.castView(view, R.id.storeManage_tv, "field 'storeManage_tv'");
    view = finder.findRequiredView(source, R.id.storeManage_ll2, "field 'storeManage_ll2'");
    target.storeManage_ll2 = finder.castView(view, R.id.storeManage_ll2, "field 'storeManage_ll2'");
    view = finder.findRequiredView(source, R.id.teason_top, "field 'teason_top'");
    target.teason_top = finder.castView(view, R.id.teason_top, "field 'teason_top'");
    view = finder.findRequiredView(source, R.id.storeManage_reason, "field 'storeManage_reason'");
    target.storeManage_reason = finder.castView(view, R.id.storeManage_reason, "field 'storeManage_reason'");
    view = finder.findRequiredView(source, R.id.buttom_btn, "field 'buttom_btn'");
    target.buttom_btn = finder.castView(view, R.id.buttom_btn, "field 'buttom_btn'");
  }

  /**
   * Nulling each field after the base unbind drops the activity's references to its views. Any use
   * of these fields after unbind finds null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.photo_iv = null;
    target.store_name = null;
    target.store_address = null;
    target.store_state = null;
    target.storeManage_ll1 = null;
    target.choice_date = null;
    target.date_tv = null;
    target.limited = null;
    target.storeManage_jisuan = null;
    target.storeManage_sub = null;
    target.storeManage_add = null;
    target.storeManage_tv = null;
    target.storeManage_ll2 = null;
    target.teason_top = null;
    target.storeManage_reason = null;
    target.buttom_btn = null;
  }
}
