/*
 * Binds JoinProgramActivity's list and its pull-to-refresh container after the base bindings, and
 * nulls them on unbind. Layout id refresh goes to the field named reflsh, and id recyclerView goes
 * to mRecyclerView.
 */
package com.selbeza.shop.home.activity.limited;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class JoinProgramActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.limited.JoinProgramActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted text carries the Java field name, not the id, so a missing view is reported
        // by the field's name.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'reflsh'");
        target.reflsh = finder.castView(view, R.id.refresh, "field 'reflsh'");
    }

    @Override
    public void unbind(T target) {
        // Base bindings are cleared first, then both fields here, so the activity drops its view
        // references.
        super.unbind(target);

        target.mRecyclerView = null;
        target.reflsh = null;
    }
}
