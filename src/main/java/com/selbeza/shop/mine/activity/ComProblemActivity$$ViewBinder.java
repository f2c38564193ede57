/*
 * Binds the single ll_problem container of ComProblemActivity after the base class's views. On
 * unbind, it clears that field after the base unbind runs.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ComProblemActivity$$ViewBinder<T extends com.selbeza.shop.mine.activity.ComProblemActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_problem, "field 'll_problem'");
    target.ll_problem = finder.castView(view, R.id.ll_problem, "field 'll_problem'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_problem = null;
  }
}
