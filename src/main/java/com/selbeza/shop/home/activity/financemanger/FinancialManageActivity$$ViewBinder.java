/*
 * Wires the financial management screen's view fields for ButterKnife. bind runs the base binder,
 * then, for each id, looks up the required view in source and casts it into the matching field on
 * target. unbind runs the base unbind and sets those same fields to null. The two methods must
 * stay in step: a field added to bind but not to unbind keeps its view reachable after unbinding.
 */
package com.selbeza.shop.home.activity.financemanger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.home.view.RoundProgressBar;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class FinancialManageActivity$$ViewBinder<T extends FinancialManageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base class fields are bound first, so this binder only adds the fields declared on the
        // activity itself.
        super.bind(finder, target, source);
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is absent
        // from the layout, so a missing view fails at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.title_title_rl, "field 'title_title_rl'");
        // castView casts to the declared field type, so a layout view of another class fails here
        // with the same field description.
        target.title_title_rl = finder.castView(view, R.id.title_title_rl, "field 'title_title_rl'");
        view = finder.findRequiredView(source, R.id.finance_title, "field 'finance_title'");
        target.finance_title = finder.castView(view, R.id.finance_title, "field 'finance_title'");
        view = finder.findRequiredView(source, R.id.finance_title_left, "field 'finance_title_left'");
        target.finance_title_left = finder.castView(view, R.id.finance_title_left, "field 'finance_title_left'");
        view = finder.findRequiredView(source, R.id.finance_title_tv, "field 'finance_title_tv'");
        target.finance_title_tv = finder.castView(view, R.id.finance_title_tv, "field 'finance_title_tv'");
        view = finder.findRequiredView(source, R.id.finance_title_image, "field 'finance_title_image'");
        target.finance_title_image = finder.castView(view, R.id.finance_title_image, "field 'finance_title_image'");
        view = finder.findRequiredView(source, R.id.finance_RoundBar, "field 'finance_RoundBar'");
        target.finance_RoundBar = finder.castView(view, R.id.finance_RoundBar, "field 'finance_RoundBar'");
        // Here, and for create, the field name differs from the id: the description string uses
        // the field name, while the lookup uses the id.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.tv_create, "field 'create'");
        target.create = finder.castView(view, R.id.tv_create, "field 'create'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv_next_date, "field 'tv_next_date'");
        target.tv_next_date = finder.castView(view, R.id.tv_next_date, "field 'tv_next_date'");
        view = finder.findRequiredView(source, R.id.tv_wait_settlement, "field 'tv_wait_settlement'");
        target.tv_wait_settlement = finder.castView(view, R.id.tv_wait_settlement, "field 'tv_wait_settlement'");
        view = finder.findRequiredView(source, R.id.finance_atAll, "field 'finance_atAll'");
        target.finance_atAll = finder.castView(view, R.id.finance_atAll, "field 'finance_atAll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the layout's views once the screen no longer
        // needs them.
        super.unbind(target);
        target.title_title_rl = null;
        target.finance_title = null;
        target.finance_title_left = null;
        target.finance_title_tv = null;
        target.finance_title_image = null;
        target.finance_RoundBar = null;
        target.mRecyclerView = null;
        target.refresh = null;
        target.create = null;
        target.tv1 = null;
        target.tv_next_date = null;
        target.tv_wait_settlement = null;
        target.finance_atAll = null;
    }
}
