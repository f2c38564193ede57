/*
 * Binds DoHurryActivity's four view fields to their layout views and releases them again. bind
 * runs the parent binder first, then for each id calls findRequiredView, which reports the quoted
 * field description if the view is absent, and castView to convert it to the field's type; unbind,
 * after the parent's unbind, sets the same four fields back to null.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class DoHurryActivity$$ViewBinder<T extends DoHurryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local view is reused for each lookup before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.dohurry_choice, "field 'choice_iv'");
    target.choice_iv = finder.castView(view, R.id.dohurry_choice, "field 'choice_iv'");
    view = finder.findRequiredView(source, R.id.dohurry_content, "field 'content_et'");
    target.content_et = finder.castView(view, R.id.dohurry_content, "field 'content_et'");
    view = finder.findRequiredView(source, R.id.dohurry_ll, "field 'll'");
    target.ll = finder.castView(view, R.id.dohurry_ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.choice_iv = null;
    target.content_et = null;
    target.ll = null;
    target.mRecyclerView = null;
  }
}
