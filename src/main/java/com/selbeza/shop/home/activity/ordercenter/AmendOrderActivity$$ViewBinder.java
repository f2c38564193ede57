/*
 * Wires the order-center views into an AmendOrderActivity. The bind method lets the BaseActivity
 * binder attach its own views, then finds six views by id and casts each into the matching field.
 * The unbind method clears those same fields after the parent's. The quoted field names are used
 * only in the error text when a view is missing or has the wrong type.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

public class AmendOrderActivity$$ViewBinder<T extends AmendOrderActivity>
        extends BaseActivity$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The parent binding runs first so the base activity's shared views are set before these
        // fields.
        super.bind(finder, target, source);
        // findRequiredView fails instead of returning null when the layout lacks the id, so each
        // field is non-null once bind returns.
        View localView1 = (View) finder.findRequiredView(source, R.id.orderrecoder_watting_tv, "field 'alread_tv'");
        target.alread_tv = ((TextView) finder.castView(localView1, R.id.orderrecoder_watting_tv, "field 'alread_tv'"));
        View localView2 = (View) finder.findRequiredView(source, R.id.orderrecoder_sending_tv, "field 'pay_tv'");
        target.pay_tv = ((TextView) finder.castView(localView2, R.id.orderrecoder_sending_tv, "field 'pay_tv'"));
        View localView3 = (View) finder.findRequiredView(source, R.id.orderrecoder_readly_tv, "field 'noPay_tv'");
        target.noPay_tv = ((TextView) finder.castView(localView3, R.id.orderrecoder_readly_tv, "field 'noPay_tv'"));
        View localView4 = (View) finder.findRequiredView(source, R.id.orderrecoder_orderNum_tv, "field 'orderNum_tv'");
        target.orderNum_tv = ((TextView) finder.castView(localView4, R.id.orderrecoder_orderNum_tv, "field 'orderNum_tv'"));
        View localView5 = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = ((RecyclerView) finder.castView(localView5, R.id.recyclerView, "field 'mRecyclerView'"));
        View localView6 = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = ((MyPullToReflsh) finder.castView(localView6, R.id.refresh, "field 'refresh'"));
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields drops the references to the views so the activity no longer holds
        // them after unbinding.
        super.unbind(target);
        target.alread_tv = null;
        target.pay_tv = null;
        target.noPay_tv = null;
        target.orderNum_tv = null;
        target.mRecyclerView = null;
        target.refresh = null;
    }
}
