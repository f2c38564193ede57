/*
 * Binds the activity's two LinearLayout fields to their views and clears them on unbind. The base
 * binder runs first, so inherited fields are set before these. findRequiredView fails, naming the
 * field, if the layout lacks the id.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class AmendInstorActivity$$ViewBinder<T extends AmendInstorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.amendinstor_addView_ll, "field 'addView_ll'");
    target.addView_ll = finder.castView(view, R.id.amendinstor_addView_ll, "field 'addView_ll'");
    view = finder.findRequiredView(source, R.id.amendInstor_display, "field 'display'");
    target.display = finder.castView(view, R.id.amendInstor_display, "field 'display'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.addView_ll = null;
    target.display = null;
  }
}
