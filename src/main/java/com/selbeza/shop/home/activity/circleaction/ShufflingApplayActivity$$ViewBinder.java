/*
 * Connects the activity's view fields to the views in its layout and releases them again. bind
 * first lets the parent binder attach the base fields, then looks up each view id in source, casts
 * it to the field's declared type and assigns it. unbind runs the parent first and then nulls the
 * same fourteen fields, so the two methods must stay in step: a field added to one needs a
 * matching line in the other.
 */
package com.selbeza.shop.home.activity.circleaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ShufflingApplayActivity$$ViewBinder<T extends ShufflingApplayActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife's findRequiredView throws, naming the field, when source
   * has no view with that id, so each id here must exist in the inflated layout. castView then
   * fails if the view is not of the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_startTime, "field 'll_startTime'");
    target.ll_startTime = finder.castView(view, R.id.ll_startTime, "field 'll_startTime'");
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime'");
    target.tv_startTime = finder.castView(view, R.id.tv_startTime, "field 'tv_startTime'");
    view = finder.findRequiredView(source, R.id.ll_endTime, "field 'll_endTime'");
    target.ll_endTime = finder.castView(view, R.id.ll_endTime, "field 'll_endTime'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.ll_startDate, "field 'll_startDate'");
    target.ll_startDate = finder.castView(view, R.id.ll_startDate, "field 'll_startDate'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.ll_endDate, "field 'll_endDate'");
    target.ll_endDate = finder.castView(view, R.id.ll_endDate, "field 'll_endDate'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endDate = finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
    // The field name differs from the id here: iv_image is stored in imageView, which is why the
    // description names imageView. The same holds below, where R.id.image fills the field image;
    // keep the strings in step if either is renamed.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_show_image, "field 'iv_show_image'");
    target.iv_show_image = finder.castView(view, R.id.iv_show_image, "field 'iv_show_image'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
  }

  /**
   * The parent's unbind runs first, then the fields are cleared. After this every view field
   * listed here is null, so no code that touches them may run after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ll_startTime = null;
    target.tv_startTime = null;
    target.ll_endTime = null;
    target.tv_endTime = null;
    target.ll_startDate = null;
    target.tv_startDate = null;
    target.ll_endDate = null;
    target.tv_endDate = null;
    target.imageView = null;
    target.iv_show_image = null;
    target.tv_submit = null;
    target.image = null;
    target.tv_name = null;
    target.tv_address = null;
  }
}
