/*
 * Connects UseRuleNewActivity's views after the parent binder runs: the rule list RecyclerView and
 * the free-text EditText are looked up by ID as required views and cast into their fields, and
 * unbind clears both after the parent's unbind.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class UseRuleNewActivity$$ViewBinder<T extends UseRuleNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.useRuleNew_rule, "field 'useRuleNew_rule'");
    target.useRuleNew_rule = finder.castView(view, R.id.useRuleNew_rule, "field 'useRuleNew_rule'");
    view = finder.findRequiredView(source, R.id.et_rule, "field 'et_rule'");
    target.et_rule = finder.castView(view, R.id.et_rule, "field 'et_rule'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.useRuleNew_rule = null;
    target.et_rule = null;
  }
}
