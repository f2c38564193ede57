/*
 * Fills PersonManageActivity's search field and list container from its layout after the base
 * binder runs, failing if either id is missing. unbind clears both references again.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class PersonManageActivity$$ViewBinder<T extends PersonManageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the failure that is raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_seacher, "field 'et_seacher'");
    target.et_seacher = finder.castView(view, R.id.et_seacher, "field 'et_seacher'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'll_manage'");
    target.ll_manage = finder.castView(view, R.id.ll_manage, "field 'll_manage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_seacher = null;
    target.ll_manage = null;
  }
}
