/*
 * Binds the four views of the date-range screen, two date texts and the confirm and cancel
 * buttons, into the activity's fields on top of the base binder's views, and nulls them again on
 * unbind. findRequiredView finds each id in the source, and castView converts it to the field's
 * type.
 */
package com.selbeza.shop.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChooseStoreDateActivity$$ViewBinder<T extends ChooseStoreDateActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base binding runs first. Any id missing from the layout makes binding fail with an
   * exception.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date'");
    target.tv_start_date = finder.castView(view, R.id.tv_start_date, "field 'tv_start_date'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date'");
    target.tv_end_date = finder.castView(view, R.id.tv_end_date, "field 'tv_end_date'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.tv_confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.tv_cancel, "field 'cancel'");
  }

  /**
   * Releases exactly the fields set in bind, after the base fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_start_date = null;
    target.tv_end_date = null;
    target.confirm = null;
    target.cancel = null;
  }
}
