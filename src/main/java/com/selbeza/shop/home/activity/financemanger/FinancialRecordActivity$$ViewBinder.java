/*
 * Binds the five view fields of FinancialRecordActivity to widgets in its layout, after the base
 * class binds its own, and sets them back to null on unbind. Each lookup goes through
 * findRequiredView, so if the layout lacks one of these ids the bind fails with an error that
 * carries the quoted field name.
 */
package com.selbeza.shop.home.activity.financemanger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class FinancialRecordActivity$$ViewBinder<T extends com.selbeza.shop.home.activity.financemanger.FinancialRecordActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class bindings run first, so the inherited views are set before this activity's own
        // fields.
        super.bind(finder, target, source);

        View view;
        // Each field takes two steps: find the view by id, then castView converts it to the
        // field's declared type (TextView, MyPullToReflsh or RecyclerView).
        view = finder.findRequiredView(source, R.id.finanzeRecord_money, "field 'finanzeRecord_money'");
        target.finanzeRecord_money = finder.castView(view, R.id.finanzeRecord_money, "field 'finanzeRecord_money'");
        view = finder.findRequiredView(source, R.id.finanzeRecord_day, "field 'finanzeRecord_day'");
        target.finanzeRecord_day = finder.castView(view, R.id.finanzeRecord_day, "field 'finanzeRecord_day'");
        view = finder.findRequiredView(source, R.id.finanzeRecord_state, "field 'finanzeRecord_state'");
        target.finanzeRecord_state = finder.castView(view, R.id.finanzeRecord_state, "field 'finanzeRecord_state'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the base bindings, then nulls every field bound above so the activity keeps no
        // view references after unbind.
        super.unbind(target);

        target.finanzeRecord_money = null;
        target.finanzeRecord_day = null;
        target.finanzeRecord_state = null;
        target.refresh = null;
        target.recyclerView = null;
    }
}
