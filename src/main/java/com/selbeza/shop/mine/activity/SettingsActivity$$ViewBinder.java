/*
 * Attaches SettingsActivity's switch, Bluetooth row and the row's label to views from the layout
 * after the base binder runs. unbind clears all three fields again.
 */
package com.selbeza.shop.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Field names differ from the layout ids here, so the quoted description names the field, not
    // the id, in the failure raised if the view is missing.
    view = finder.findRequiredView(source, R.id.setting_accept_switch, "field 'accept_switch'");
    target.accept_switch = finder.castView(view, R.id.setting_accept_switch, "field 'accept_switch'");
    view = finder.findRequiredView(source, R.id.setting_buleTooth_rl, "field 'buleTooth_rl'");
    target.buleTooth_rl = finder.castView(view, R.id.setting_buleTooth_rl, "field 'buleTooth_rl'");
    view = finder.findRequiredView(source, R.id.setting_buleTooth_tv, "field 'buleTooth_tv'");
    target.buleTooth_tv = finder.castView(view, R.id.setting_buleTooth_tv, "field 'buleTooth_tv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.accept_switch = null;
    target.buleTooth_rl = null;
    target.buleTooth_tv = null;
  }
}
