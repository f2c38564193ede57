/*
 * Shows an order list built from 20 placeholder Order objects in a RecyclerView. initView reads
 * type and two ids from the hosting activity's intent extras and passes a label chosen by type to
 * UIUtils.showMessage. It then hands the list to AmendNewOrderAdapter. Tapping a row flips that
 * order's click flag and passes the whole list to the adapter again. The handler only defers to
 * Handler's default handling.
 */
package com.selbeza.shop.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.home.adapter.AmendNewOrderAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AmendNewOrderFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Defaults to empty so the equals checks below work when there are no extras.
     */
    private String type = "";
    private String businessid = "";
    private String businesstypeid = "";
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    private AmendNewOrderAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
        ll_order_top1.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            // getString with a default returns "" both when the key is missing and when it maps to
            // null, so type stays non-null.
            type = b.getString("type", "");
            businessid = b.getString("businessid", "");
            businesstypeid = b.getString("businesstypeid", "");
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AmendNewOrderAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        // Final because the click listener captures it; the same list instance is changed in place
        // and passed again.
        final List<Order> temp = new ArrayList<>();
        // Any type other than "house" or "comment", including the empty default, takes the last
        // branch.
        if (type.equals("house")) {
            UIUtils.showMessage("家政");
        } else if (type.equals("comment")) {
            UIUtils.showMessage("通用");
        } else {
            UIUtils.showMessage("套餐");
        }

        for (int i = 0; i < 20; i++) {
            Order order = new Order();
            temp.add(order);
        }
        mAdapter.setDatas(temp);
        mAdapter.setOnItemClick(new OnItemClick() {

            @Override
            public void onItemClick(int position) {
                // Ignores positions at or past the end of the list, such as position 20 when there
                // are 20 items.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!(temp.get(position).isClickFlag()));
                    mAdapter.setDatas(temp);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {

    }


}
