/*
 * Wires StoreManageActivity's view fields to the inflated layout and clears them again. bind first
 * lets the base binder fill the inherited fields. It then looks up each of six ids with
 * findRequiredView, which fails for a missing view, and casts the view to the field's declared
 * type. unbind releases the same six references after the base class has run.
 */
package com.selbeza.shop.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class StoreManageActivity$$ViewBinder<T extends StoreManageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
        target.create = finder.castView(view, R.id.tv_create, "field 'create'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
        target.rl_empty = finder.castView(view, R.id.rl_empty, "field 'rl_empty'");
        view = finder.findRequiredView(source, R.id.tv_create_Right, "field 'tv_create_Right'");
        target.tv_create_Right = finder.castView(view, R.id.tv_create_Right, "field 'tv_create_Right'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clears exactly the six fields set in bind, so none of them keeps a reference to the old
        // view tree after unbinding.
        target.mRecyclerView = null;
        target.refresh = null;
        target.create = null;
        target.tv1 = null;
        target.rl_empty = null;
        target.tv_create_Right = null;
    }
}
