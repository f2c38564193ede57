/*
 * Binds the store list RecyclerView of ShowPersonInfoActivity after the base binder has bound its
 * own views, and clears that field on unbind. The view is looked up by id, cast to the field's
 * type and stored in the activity.
 */
package com.selbeza.shop.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ShowPersonInfoActivity$$ViewBinder<T extends ShowPersonInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.store_recyclerview, "field 'store_recyclerview'");
    target.store_recyclerview = finder.castView(view, R.id.store_recyclerview, "field 'store_recyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.store_recyclerview = null;
  }
}
