/*
 * Binds the ChoiceTime screen's six views into the activity's fields, after the base binder has
 * bound its own views, and clears those fields again on unbind. For each view, findRequiredView
 * looks up the id in the source and castView converts it to the field's type. The quoted field
 * name is used in the error raised when a view is missing.
 */
package com.selbeza.shop.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChoiceTime$$ViewBinder<T extends ChoiceTime> extends BaseActivity$$ViewBinder<T> {
    /**
     * super.bind runs first so the base activity's views are set before this screen's fields. A
     * missing id stops binding with an exception rather than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_liuRi, "field 'iv_liuRi'");
        target.iv_liuRi = finder.castView(view, R.id.iv_liuRi, "field 'iv_liuRi'");
        view = finder.findRequiredView(source, R.id.ll_liuRi, "field 'll_liuRi'");
        target.ll_liuRi = finder.castView(view, R.id.ll_liuRi, "field 'll_liuRi'");
        view = finder.findRequiredView(source, R.id.iv_faDing, "field 'iv_faDing'");
        target.iv_faDing = finder.castView(view, R.id.iv_faDing, "field 'iv_faDing'");
        view = finder.findRequiredView(source, R.id.ll_faDing, "field 'll_faDing'");
        target.ll_faDing = finder.castView(view, R.id.ll_faDing, "field 'll_faDing'");
        view = finder.findRequiredView(source, R.id.choiceTime_timeView, "field 'dispaly'");
        target.dispaly = finder.castView(view, R.id.choiceTime_timeView, "field 'dispaly'");
        view = finder.findRequiredView(source, R.id.choiceTime_add, "field 'addView'");
        target.addView = finder.castView(view, R.id.choiceTime_add, "field 'addView'");
    }

    /**
     * Nulls the same six fields that bind set, after the base fields are released, so the activity
     * stops holding these views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.iv_liuRi = null;
        target.ll_liuRi = null;
        target.iv_faDing = null;
        target.ll_faDing = null;
        target.dispaly = null;
        target.addView = null;
    }
}
