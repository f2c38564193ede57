/*
 * Binds the ll_tao_can, scrollView and tv_add fields of a TaoCanActivity to required views in the
 * given source after the base binder's fields, and sets all three back to null on unbind.
 */
package com.selbeza.shop.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class TaoCanActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.TaoCanActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // ll_tao_can is the container the package rows are added to, and its height is set from
        // the row count.
        view = finder.findRequiredView(source, R.id.ll_tao_can, "field 'll_tao_can'");
        target.ll_tao_can = finder.castView(view, R.id.ll_tao_can, "field 'll_tao_can'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ll_tao_can = null;
        target.scrollView = null;
        target.tv_add = null;
    }
}
