/*
 * Binds the four views that BusinessModeMainActivity declares with @Bind into its fields, by
 * looking each id up in the inflated layout and casting it to the field's type. It clears them
 * again on unbind. The base binder runs first in both directions, so the fields inherited from
 * BaseActivity are handled as well.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class BusinessModeMainActivity$$ViewBinder<T extends BusinessModeMainActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class's views are bound before this class's own fields, so the inherited title
        // views are ready too.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the layout lacks the id, and the quoted field name appears
        // in that error.
        view = finder.findRequiredView(source, R.id.businessmain_tv, "field 'disMess'");
        target.disMess = finder.castView(view, R.id.businessmain_tv, "field 'disMess'");
        view = finder.findRequiredView(source, R.id.businessmain_btn, "field 'disBtn'");
        target.disBtn = finder.castView(view, R.id.businessmain_btn, "field 'disBtn'");
        view = finder.findRequiredView(source, R.id.businessmain_btn1, "field 'businessmain_btn1'");
        target.businessmain_btn1 = finder.castView(view, R.id.businessmain_btn1, "field 'businessmain_btn1'");
        view = finder.findRequiredView(source, R.id.businessmain_ll, "field 'display_ll'");
        target.display_ll = finder.castView(view, R.id.businessmain_ll, "field 'display_ll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views once it is unbound.
        super.unbind(target);

        target.disMess = null;
        target.disBtn = null;
        target.businessmain_btn1 = null;
        target.display_ll = null;
    }
}
