/*
 * Connects a FeedBackActivity's view fields to the views in its layout and later releases them.
 * bind looks up each of the eight views by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same eight fields back to
 * null. Both methods call the BaseActivity binder first, so the base class's own fields are
 * handled before these.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Binding the parent's fields first means the base-class views are in place before this
    // activity's fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure. Each of these eight lookups must therefore match a view in the
    // layout.
    view = finder.findRequiredView(source, R.id.feedback_objice_iv, "field 'feedback_objice_iv'");
    target.feedback_objice_iv = finder.castView(view, R.id.feedback_objice_iv, "field 'feedback_objice_iv'");
    view = finder.findRequiredView(source, R.id.feedback_objice_tv, "field 'feedback_objice_tv'");
    target.feedback_objice_tv = finder.castView(view, R.id.feedback_objice_tv, "field 'feedback_objice_tv'");
    view = finder.findRequiredView(source, R.id.feedback_Code_iv, "field 'feedback_Code_iv'");
    target.feedback_Code_iv = finder.castView(view, R.id.feedback_Code_iv, "field 'feedback_Code_iv'");
    view = finder.findRequiredView(source, R.id.feedback_Code_tv, "field 'feedback_Code_tv'");
    target.feedback_Code_tv = finder.castView(view, R.id.feedback_Code_tv, "field 'feedback_Code_tv'");
    view = finder.findRequiredView(source, R.id.feedback_other_iv, "field 'feedback_other_iv'");
    target.feedback_other_iv = finder.castView(view, R.id.feedback_other_iv, "field 'feedback_other_iv'");
    view = finder.findRequiredView(source, R.id.feedback_other_tv, "field 'feedback_other_tv'");
    target.feedback_other_tv = finder.castView(view, R.id.feedback_other_tv, "field 'feedback_other_tv'");
    view = finder.findRequiredView(source, R.id.feedback_content_et, "field 'feedback_content_et'");
    target.feedback_content_et = finder.castView(view, R.id.feedback_content_et, "field 'feedback_content_et'");
    view = finder.findRequiredView(source, R.id.feedback_QQ, "field 'feedback_QQ'");
    target.feedback_QQ = finder.castView(view, R.id.feedback_QQ, "field 'feedback_QQ'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references after the parent unbind lets the views be released with the layout,
    // and any later use of these fields hits null instead of a stale view.
    target.feedback_objice_iv = null;
    target.feedback_objice_tv = null;
    target.feedback_Code_iv = null;
    target.feedback_Code_tv = null;
    target.feedback_other_iv = null;
    target.feedback_other_tv = null;
    target.feedback_content_et = null;
    target.feedback_QQ = null;
  }
}
