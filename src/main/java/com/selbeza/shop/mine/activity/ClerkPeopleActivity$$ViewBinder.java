/*
 * Connects a ClerkPeopleActivity to its layout. After the base class binds its own views, bind
 * looks up the refresh and recyclerView views in source, casts each one and stores it on the
 * target. unbind runs the base unbind first and then clears both fields.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ClerkPeopleActivity$$ViewBinder<T extends com.selbeza.shop.mine.activity.ClerkPeopleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'reflsh'");
    target.reflsh = finder.castView(view, R.id.refresh, "field 'reflsh'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.reflsh = null;
    target.recyclerView = null;
  }
}
