/*
 * ButterKnife binder that fills the save button, preview button and list fields of
 * StoreDetails2Activity from its layout, and clears them again. In both directions the base binder
 * runs first, so the inherited views are handled as well.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class StoreDetails2Activity$$ViewBinder<T extends StoreDetails2Activity>
        extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id in the layout fails at bind time instead of leaving a
   * field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_Look, "field 'look'");
    target.look = finder.castView(view, R.id.tv_Look, "field 'look'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.save = null;
    target.look = null;
    target.mRecyclerView = null;
  }
}
