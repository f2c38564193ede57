/*
 * Binds the twelve views of LimitedApplyActivity's layout to its fields and clears them again.
 * bind lets the BaseActivity binder fill the inherited fields first, then looks up each id in
 * source and casts the view to the field's type. unbind nulls the same twelve fields after the
 * base unbind. The quoted field names are only the labels the finder reports when a lookup or cast
 * fails.
 */
package com.selbeza.shop.home.activity.limited;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class LimitedApplyActivity$$ViewBinder<T extends LimitedApplyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited views are set before this class's own fields.
    super.bind(finder, target, source);

    // One scratch variable serves every lookup, and each found view is cast into its field
    // straight away.
    View view;
    // findRequiredView fails rather than returning null when the id is missing from source, so
    // every field below is non-null once bind returns.
    view = (View) finder.findRequiredView(source, R.id.applay_goodicon, "field 'applay_goodicon'");
    // castView checks the widget type, so an id bound to an unexpected view class fails here
    // instead of later in the activity.
    target.applay_goodicon = (ImageView) finder.castView(view, R.id.applay_goodicon, "field 'applay_goodicon'");
    view = (View) finder.findRequiredView(source, R.id.applay_goodName, "field 'applay_goodName'");
    target.applay_goodName = (TextView) finder.castView(view, R.id.applay_goodName, "field 'applay_goodName'");
    view = (View) finder.findRequiredView(source, R.id.applay_goodprice, "field 'applay_goodprice'");
    target.applay_goodprice = (TextView) finder.castView(view, R.id.applay_goodprice, "field 'applay_goodprice'");
    view = (View) finder.findRequiredView(source, R.id.applay_limitMoney, "field 'applay_limitMoney'");
    target.applay_limitMoney = (EditText) finder.castView(view, R.id.applay_limitMoney, "field 'applay_limitMoney'");
    view = (View) finder.findRequiredView(source, R.id.apply_Num, "field 'apply_Num'");
    target.apply_Num = (EditText) finder.castView(view, R.id.apply_Num, "field 'apply_Num'");
    // Both the row container and the text inside it are bound. The activity listens for clicks on
    // the LinearLayout rows and writes the chosen value into the inner TextView.
    view = (View) finder.findRequiredView(source, R.id.apply_startTime_ll, "field 'apply_startTime_ll'");
    target.apply_startTime_ll = (LinearLayout) finder.castView(view, R.id.apply_startTime_ll, "field 'apply_startTime_ll'");
    view = (View) finder.findRequiredView(source, R.id.apply_startTime, "field 'apply_startTime'");
    target.apply_startTime = (TextView) finder.castView(view, R.id.apply_startTime, "field 'apply_startTime'");
    view = (View) finder.findRequiredView(source, R.id.apply_startDate_ll, "field 'apply_startDate_ll'");
    target.apply_startDate_ll = (LinearLayout) finder.castView(view, R.id.apply_startDate_ll, "field 'apply_startDate_ll'");
    view = (View) finder.findRequiredView(source, R.id.apply_startDate, "field 'apply_startDate'");
    target.apply_startDate = (TextView) finder.castView(view, R.id.apply_startDate, "field 'apply_startDate'");
    view = (View) finder.findRequiredView(source, R.id.apply_endDate_ll, "field 'apply_endDate_ll'");
    target.apply_endDate_ll = (LinearLayout) finder.castView(view, R.id.apply_endDate_ll, "field 'apply_endDate_ll'");
    view = (View) finder.findRequiredView(source, R.id.apply_endDate, "field 'apply_endDate'");
    target.apply_endDate = (TextView) finder.castView(view, R.id.apply_endDate, "field 'apply_endDate'");
    view = (View) finder.findRequiredView(source, R.id.apply_commit, "field 'apply_commit'");
    target.apply_commit = (TextView) finder.castView(view, R.id.apply_commit, "field 'apply_commit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the base unbind drops every view reference the activity holds, so
    // any access after this point sees null.
    super.unbind(target);

    target.applay_goodicon = null;
    target.applay_goodName = null;
    target.applay_goodprice = null;
    target.applay_limitMoney = null;
    target.apply_Num = null;
    target.apply_startTime_ll = null;
    target.apply_startTime = null;
    target.apply_startDate_ll = null;
    target.apply_startDate = null;
    target.apply_endDate_ll = null;
    target.apply_endDate = null;
    target.apply_commit = null;
  }
}
