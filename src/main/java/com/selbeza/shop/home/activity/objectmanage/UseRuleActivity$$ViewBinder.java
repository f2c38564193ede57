/*
 * Connects the views that UseRuleActivity reads. bind first lets the parent binder attach its own
 * views, then looks up the rule editor and the confirm and cancel text views by ID as required
 * views and casts each into its field. unbind clears the same three fields after the parent's
 * unbind.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class UseRuleActivity$$ViewBinder<T extends UseRuleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_rule, "field 'et_rule'");
    target.et_rule = finder.castView(view, R.id.et_rule, "field 'et_rule'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.tv_confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.tv_cancel, "field 'cancel'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_rule = null;
    target.confirm = null;
    target.cancel = null;
  }
}
