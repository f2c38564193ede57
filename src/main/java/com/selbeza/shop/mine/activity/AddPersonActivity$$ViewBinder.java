/*
 * Fills AddPersonActivity's store_recyclerview field from its layout after the base binder has
 * run, and clears the field again on unbind.
 */
package com.selbeza.shop.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class AddPersonActivity$$ViewBinder<T extends AddPersonActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the activity can
    // use the field without a null check.
    view = finder.findRequiredView(source, R.id.store_recyclerview, "field 'store_recyclerview'");
    target.store_recyclerview = finder.castView(view, R.id.store_recyclerview, "field 'store_recyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.store_recyclerview = null;
  }
}
