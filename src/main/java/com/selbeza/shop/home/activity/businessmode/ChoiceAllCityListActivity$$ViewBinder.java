/*
 * Binds the six views of ChoiceAllCityListActivity into its fields after the base binder has done
 * its own: the list, the letter bar, the letter popup, the search box, the search button and the
 * clear icon. Unbind first lets the base clear its fields, then nulls these six. findRequiredView
 * fails for a missing id, and castView casts to each field's type, so the layout must hold views
 * of matching types under these ids.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

public class ChoiceAllCityListActivity$$ViewBinder<T extends ChoiceAllCityListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs first, so inherited title views are bound before the list views.
        super.bind(finder, target, source);

        View view;
        // The quoted field name only labels the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
        target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
        view = finder.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText'");
        target.ivDeleteText = finder.castView(view, R.id.ivDeleteText, "field 'ivDeleteText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling releases the view references after the activity's views are torn down.
        super.unbind(target);

        target.mRecyclerView = null;
        target.sideBar = null;
        target.dialog = null;
        target.etSearch = null;
        target.btn_search = null;
        target.ivDeleteText = null;
    }
}
