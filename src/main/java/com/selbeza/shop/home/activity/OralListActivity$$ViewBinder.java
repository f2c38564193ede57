/*
 * Binds OralListActivity's seven view fields to their layout views by resource id, and clears them
 * on unbind, after the base binder handles the inherited ones.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class OralListActivity$$ViewBinder<T extends OralListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Runs the base binder first so inherited fields are bound before these.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_haoping, "field 'tv_haoping'");
    target.tv_haoping = finder.castView(view, R.id.tv_haoping, "field 'tv_haoping'");
    view = finder.findRequiredView(source, R.id.tv_chaping, "field 'tv_chaping'");
    target.tv_chaping = finder.castView(view, R.id.tv_chaping, "field 'tv_chaping'");
    // The tv1 id fills tv_empty_program, tv_create fills create and refresh fills refresh1, so
    // several field names differ from their ids. A missing view fails with the quoted field text.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv_empty_program'");
    target.tv_empty_program = finder.castView(view, R.id.tv1, "field 'tv_empty_program'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
    target.create = finder.castView(view, R.id.tv_create, "field 'create'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh1'");
    target.refresh1 = finder.castView(view, R.id.refresh, "field 'refresh1'");
  }

  /**
   * Nulls every field set by bind so the activity stops referencing the views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_all = null;
    target.tv_haoping = null;
    target.tv_chaping = null;
    target.tv_empty_program = null;
    target.create = null;
    target.mRecyclerView = null;
    target.refresh1 = null;
  }
}
