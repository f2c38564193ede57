/*
 * Binds the eleven layout views that the statistics activity reads onto its fields, and releases
 * them again. bind first runs the BaseActivity binder, then looks up each id in source and casts
 * it to the field's type. unbind first runs the parent's cleanup, then nulls the same eleven
 * fields. Each lookup is required, so the layout holding all these ids has to be in place when
 * bind runs.
 */
package com.selbeza.shop.home.activity.analyze;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

/**
 * The type bound lets the binder assign the activity's package-private fields directly, which is
 * why it lives in the same package.
 */
public class AnalyzeDatielActivty$$ViewBinder<T extends AnalyzeDatielActivty>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent runs first so the base class's bindings are in place before this class adds
        // its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when source has no such id, so
        // a layout missing any of these views stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.analyzedatiel_year1_ll,
                "field 'analyzedatiel_year1_ll'");
        // castView checks the found view against the field type, and a mismatch fails with the
        // same description.
        target.analyzedatiel_year1_ll = (LinearLayout) finder.castView(view,
                R.id.analyzedatiel_year1_ll, "field 'analyzedatiel_year1_ll'");
        view = finder.findRequiredView(source, R.id.analyzedatiel_year1_tv,
                "field 'analyzedatiel_year1_tv'");
        target.analyzedatiel_year1_tv = (TextView) finder.castView(view,
                R.id.analyzedatiel_year1_tv, "field 'analyzedatiel_year1_tv'");
        view = finder.findRequiredView(source, R.id.analyzedatiel_year2_ll,
                "field 'analyzedatiel_year2_ll'");
        target.analyzedatiel_year2_ll = (LinearLayout) finder.castView(view,
                R.id.analyzedatiel_year2_ll, "field 'analyzedatiel_year2_ll'");
        view = finder.findRequiredView(source, R.id.analyzedatiel_year2_tv,
                "field 'analyzedatiel_year2_tv'");
        target.analyzedatiel_year2_tv = (TextView) finder.castView(view,
                R.id.analyzedatiel_year2_tv, "field 'analyzedatiel_year2_tv'");
        view = finder.findRequiredView(source, R.id.analyze_date,
                "field 'analyze_date'");
        target.analyze_date = (TextView) finder.castView(view,
                R.id.analyze_date, "field 'analyze_date'");
        view = finder.findRequiredView(source, R.id.analyze_Num,
                "field 'analyze_Num'");
        target.analyze_Num = (TextView) finder.castView(view,
                R.id.analyze_Num, "field 'analyze_Num'");
        view = finder.findRequiredView(source, R.id.analyze_allprice,
                "field 'analyze_allprice'");
        target.analyze_allprice = (TextView) finder.castView(view,
                R.id.analyze_allprice, "field 'analyze_allprice'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (MyPullToReflsh) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.recyclerView,
                "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView,
                "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv_create,
                "field 'tv_create'");
        target.tv_create = (TextView) finder.castView(view, R.id.tv_create,
                "field 'tv_create'");

    }

    @Override
    public void unbind(T target) {
        // Parent cleanup runs before the fields below are nulled, mirroring the order in bind.
        super.unbind(target);

        // Nulling every bound field keeps the activity from holding views once unbound.
        target.analyzedatiel_year1_ll = null;
        target.analyzedatiel_year1_tv = null;
        target.analyzedatiel_year2_ll = null;
        target.analyzedatiel_year2_tv = null;
        target.analyze_date = null;
        target.analyze_Num = null;
        target.analyze_allprice = null;
        target.refresh = null;
        target.recyclerView = null;
        target.tv1 = null;
        target.tv_create = null;
    }
}
