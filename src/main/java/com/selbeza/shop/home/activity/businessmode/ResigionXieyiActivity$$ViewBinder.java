/*
 * Binds the single WebView of ResigionXieyiActivity, after the base binder's own views, and nulls
 * it on unbind. The layout must hold a WebView under that id, or the lookup or cast fails.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ResigionXieyiActivity$$ViewBinder<T extends ResigionXieyiActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id fails here, and the quoted field name labels the error.
        view = finder.findRequiredView(source, R.id.display, "field 'display'");
        target.display = finder.castView(view, R.id.display, "field 'display'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.display = null;
    }
}
