/*
 * Connects each view field of HistoryVerActivity to its view in the layout and later clears them.
 * bind first lets the base binder fill the inherited fields, then looks up each id in source and
 * casts the view to the field's type. unbind reverses this by setting every field to null after
 * the base binder clears its own.
 */
package com.selbeza.shop.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.home.view.MonthDateView;

public class HistoryVerActivity$$ViewBinder<T extends HistoryVerActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first so the inherited fields are set before this class adds its own,
    // and unbind keeps the same order.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source, so the layout must contain all twelve ids. castView also fails if the view found is
    // not of the field's type, for example if history_ver_date is not a MonthDateView.
    view = finder.findRequiredView(source, R.id.Histor_ver_text, "field 'xialaText'");
    target.xialaText = (TextView) finder.castView(view, R.id.Histor_ver_text, "field 'xialaText'");
    view = finder.findRequiredView(source, R.id.Histor_ver_click, "field 'xialaClick'");
    target.xialaClick = (LinearLayout) finder.castView(view, R.id.Histor_ver_click, "field 'xialaClick'");
    view = finder.findRequiredView(source, R.id.Histor_ver_xiala, "field 'xialaView'");
    target.xialaView = (LinearLayout) finder.castView(view, R.id.Histor_ver_xiala, "field 'xialaView'");
    view = finder.findRequiredView(source, R.id.et_seacher, "field 'seache'");
    target.seache = (EditText) finder.castView(view, R.id.et_seacher, "field 'seache'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'seacheDetele'");
    target.seacheDetele = (ImageView) finder.castView(view, R.id.iv_delete, "field 'seacheDetele'");
    view = finder.findRequiredView(source, R.id.history_ver_date, "field 'dateView'");
    target.dateView = (MonthDateView) finder.castView(view, R.id.history_ver_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.history_ver_right, "field 'right'");
    target.right = (ImageView) finder.castView(view, R.id.history_ver_right, "field 'right'");
    view = finder.findRequiredView(source, R.id.history_ver_left, "field 'left'");
    target.left = (ImageView) finder.castView(view, R.id.history_ver_left, "field 'left'");
    view = finder.findRequiredView(source, R.id.history_ver_year_month, "field 'year_month'");
    target.year_month = (TextView) finder.castView(view, R.id.history_ver_year_month, "field 'year_month'");
    view = finder.findRequiredView(source, R.id.history_ver_today, "field 'today'");
    target.today = (TextView) finder.castView(view, R.id.history_ver_today, "field 'today'");
    view = finder.findRequiredView(source, R.id.history_ver_model, "field 'model'");
    target.model = (TextView) finder.castView(view, R.id.history_ver_model, "field 'model'");
    view = finder.findRequiredView(source, R.id.history_ver_dispaly, "field 'display'");
    target.display = (RecyclerView) finder.castView(view, R.id.history_ver_dispaly, "field 'display'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing each field drops the activity's references to the views, so they are no longer held
    // once the binding is released.
    target.xialaText = null;
    target.xialaClick = null;
    target.xialaView = null;
    target.seache = null;
    target.seacheDetele = null;
    target.dateView = null;
    target.right = null;
    target.left = null;
    target.year_month = null;
    target.today = null;
    target.model = null;
    target.display = null;
  }
}
