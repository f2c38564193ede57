/*
 * Binds each annotated view field of a BusinessModeActivity to its view in the layout, and clears
 * those fields again on unbind. bind lets the base binder fill the inherited fields first, then
 * looks up each id with findRequiredView and casts the result to the field's declared type. unbind
 * lets the base binder clear its fields first, then sets every field assigned here back to null.
 * The two methods must list the same fields, so a new @Bind field needs both a lookup in bind and
 * a null assignment in unbind.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

/**
 * T is generic so that the binder accepts BusinessModeActivity or any subclass of it. Extending
 * the base binder keeps the fields declared in BaseActivity bound through the super calls.
 */
public class BusinessModeActivity$$ViewBinder<T extends BusinessModeActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The finder searches source for each id and writes the typed views straight into the
   * package-visible fields of target. Each quoted string names the field and appears in the error
   * raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are already set before this class
    // assigns its own.
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup. Each pair of lines finds a view by id and
    // then casts it into the matching field.
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    // Every id below must therefore exist in the layout that the activity inflates.
    view = finder.findRequiredView(source, R.id.tv_mode_state, "field 'tv_mode_state'");
    // castView casts to the field's declared type, so the field type must match the widget in the
    // layout. If they differ, binding fails here rather than later when the field is used.
    target.tv_mode_state = finder.castView(view, R.id.tv_mode_state, "field 'tv_mode_state'");
    view = finder.findRequiredView(source, R.id.et_responsible_person, "field 'et_responsible_person'");
    target.et_responsible_person = finder.castView(view, R.id.et_responsible_person, "field 'et_responsible_person'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_store_code, "field 'et_store_code'");
    target.et_store_code = finder.castView(view, R.id.et_store_code, "field 'et_store_code'");
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'et_store_name'");
    target.et_store_name = finder.castView(view, R.id.et_store_name, "field 'et_store_name'");
    view = finder.findRequiredView(source, R.id.rl_store_date, "field 'rl_store_date'");
    target.rl_store_date = finder.castView(view, R.id.rl_store_date, "field 'rl_store_date'");
    view = finder.findRequiredView(source, R.id.tv_show_date, "field 'tv_show_date'");
    target.tv_show_date = finder.castView(view, R.id.tv_show_date, "field 'tv_show_date'");
    view = finder.findRequiredView(source, R.id.iv_store_date, "field 'iv_store_date'");
    target.iv_store_date = finder.castView(view, R.id.iv_store_date, "field 'iv_store_date'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.forever_tv, "field 'forever_tv'");
    target.forever_tv = finder.castView(view, R.id.forever_tv, "field 'forever_tv'");
    view = finder.findRequiredView(source, R.id.iv_id_pic, "field 'iv_id_pic'");
    target.iv_id_pic = finder.castView(view, R.id.iv_id_pic, "field 'iv_id_pic'");
    view = finder.findRequiredView(source, R.id.iv_store_pic, "field 'iv_store_pic'");
    target.iv_store_pic = finder.castView(view, R.id.iv_store_pic, "field 'iv_store_pic'");
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'et_account_name'");
    target.et_account_name = finder.castView(view, R.id.et_account_name, "field 'et_account_name'");
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
    target.et_bank_account = finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
    view = finder.findRequiredView(source, R.id.tv_show_bank, "field 'tv_show_bank'");
    target.tv_show_bank = finder.castView(view, R.id.tv_show_bank, "field 'tv_show_bank'");
    view = finder.findRequiredView(source, R.id.rl_open_area, "field 'rl_open_area'");
    target.rl_open_area = finder.castView(view, R.id.rl_open_area, "field 'rl_open_area'");
    // rl_open_bank is declared as a LinearLayout in the activity despite its prefix, so the view
    // with this id must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_open_bank, "field 'rl_open_bank'");
    target.rl_open_bank = finder.castView(view, R.id.rl_open_bank, "field 'rl_open_bank'");
    // The field name and the id differ here. The field bank_info is bound to R.id.iv_bank_info,
    // and the description uses the field name.
    view = finder.findRequiredView(source, R.id.iv_bank_info, "field 'bank_info'");
    target.bank_info = finder.castView(view, R.id.iv_bank_info, "field 'bank_info'");
    view = finder.findRequiredView(source, R.id.tv_show_area, "field 'tv_show_area'");
    target.tv_show_area = finder.castView(view, R.id.tv_show_area, "field 'tv_show_area'");
    view = finder.findRequiredView(source, R.id.rl_private_bank, "field 'rl_private_bank'");
    target.rl_private_bank = finder.castView(view, R.id.rl_private_bank, "field 'rl_private_bank'");
    view = finder.findRequiredView(source, R.id.iv_private_bank, "field 'iv_private_bank'");
    target.iv_private_bank = finder.castView(view, R.id.iv_private_bank, "field 'iv_private_bank'");
    view = finder.findRequiredView(source, R.id.rl_public_bank, "field 'rl_public_bank'");
    target.rl_public_bank = finder.castView(view, R.id.rl_public_bank, "field 'rl_public_bank'");
    view = finder.findRequiredView(source, R.id.iv_public_bank, "field 'iv_public_bank'");
    target.iv_public_bank = finder.castView(view, R.id.iv_public_bank, "field 'iv_public_bank'");
    view = finder.findRequiredView(source, R.id.iv_protocol, "field 'iv_protocol'");
    target.iv_protocol = finder.castView(view, R.id.iv_protocol, "field 'iv_protocol'");
    view = finder.findRequiredView(source, R.id.tv_x5u, "field 'tv_x5u'");
    target.tv_x5u = finder.castView(view, R.id.tv_x5u, "field 'tv_x5u'");
    // save and submit are bound to R.id.tv_save and R.id.tv_submit. The descriptions name the
    // fields, not the ids.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.alreadly_test, "field 'alreadly_test'");
    target.alreadly_test = finder.castView(view, R.id.alreadly_test, "field 'alreadly_test'");
    view = finder.findRequiredView(source, R.id.alreadly_test1, "field 'alreadly_test1'");
    target.alreadly_test1 = finder.castView(view, R.id.alreadly_test1, "field 'alreadly_test1'");
    // photo1 and photo2 are bound to ids that contain an underscore, photo_1 and photo_2.
    view = finder.findRequiredView(source, R.id.photo_1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo_1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.photo_2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo_2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.buttom, "field 'buttom'");
    target.buttom = finder.castView(view, R.id.buttom, "field 'buttom'");
  }

  /**
   * unbind reverses bind. It nulls every field that bind set, so the activity holds no views after
   * unbinding, and super.unbind clears the inherited fields first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The order matches bind. Any field left out here would keep its view reachable from the
    // activity.
    target.tv_mode_state = null;
    target.et_responsible_person = null;
    target.et_phone_number = null;
    target.et_email = null;
    target.et_store_code = null;
    target.et_store_name = null;
    target.rl_store_date = null;
    target.tv_show_date = null;
    target.iv_store_date = null;
    target.iv1 = null;
    target.forever_tv = null;
    target.iv_id_pic = null;
    target.iv_store_pic = null;
    target.et_account_name = null;
    target.et_bank_account = null;
    target.tv_show_bank = null;
    target.rl_open_area = null;
    target.rl_open_bank = null;
    target.bank_info = null;
    target.tv_show_area = null;
    target.rl_private_bank = null;
    target.iv_private_bank = null;
    target.rl_public_bank = null;
    target.iv_public_bank = null;
    target.iv_protocol = null;
    target.tv_x5u = null;
    target.save = null;
    target.submit = null;
    target.ll_add = null;
    target.alreadly_test = null;
    target.alreadly_test1 = null;
    target.photo1 = null;
    target.photo2 = null;
    target.buttom = null;
  }
}
