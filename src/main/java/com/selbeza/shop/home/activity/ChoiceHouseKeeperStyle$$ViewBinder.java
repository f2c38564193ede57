/*
 * Connects ChoiceHouseKeeperStyle's refresh layout and list to the views with ids refresh and
 * recyclerView, after the base activity binding has run, and clears both fields again on unbind.
 */
package com.selbeza.shop.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChoiceHouseKeeperStyle$$ViewBinder<T extends ChoiceHouseKeeperStyle> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView makes the bind fail if either view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the target's references to these views.
        target.refresh = null;
        target.recyclerView = null;
    }
}
