/*
 * Shows an order list split into three tabs, not yet consumed, consumed and refunded, drawn as the
 * left, middle and right parts of a segmented control. The chosen tab lives in tabFlag (1 to 3).
 * onClick sets it, and change() uses it to restyle the three text views and to pass it with the
 * shared order list to AmendOrderRecoderAdapter. The list holds 20 placeholder Order objects.
 * Tapping a row flips that order's click flag and sends the list again with the current tab.
 */
package com.selbeza.shop.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.home.adapter.AmendOrderRecoderAdapter;
import com.selbeza.shop.home.bean.Order;

import java.util.ArrayList;
import java.util.List;

public class AmendOrderRecoderFragment extends BaseFragment implements
        View.OnClickListener {
    @Bind(R.id.orderrecoder_watting_tv)
    TextView alread_tv;
    @Bind(R.id.orderrecoder_sending_tv)
    TextView pay_tv;
    @Bind(R.id.orderrecoder_readly_tv)
    TextView noPay_tv;
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderNum_tv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    BGARefreshLayout refresh;

    /**
     * 1, 2 and 3 select the left, middle and right tab; the initial 1 matches the styling given to
     * alread_tv in initView.
     */
    private int tabFlag = 1;
    private String type = "";
    private String businessid = "";
    private String businesstypeid = "";

    private AmendOrderRecoderAdapter mAdapter;
    /**
     * A field rather than a local so that the item listener and change() share the same list.
     */
    private List<Order> temp = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderrecoder;
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        alread_tv.setOnClickListener(this);
        pay_tv.setOnClickListener(this);
        noPay_tv.setOnClickListener(this);
        // Marks the left tab as selected to match the initial tabFlag of 1 without calling
        // change().
        alread_tv.setBackgroundResource(R.drawable.bg_left_pressed);
        alread_tv.setTextColor(Color.WHITE);
        // Labels from left to right: not yet consumed, consumed, refunded.
        alread_tv.setText("未消费");
        pay_tv.setText("已消费");
        noPay_tv.setText("已退款");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new AmendOrderRecoderAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);

        if (type.equals("house")) {

        } else if (type.equals("comment")) {

        }

        for (int i = 0; i < 20; i++) {
            Order order = new Order();
            temp.add(order);
        }
        // The tab number goes with the data on every update: here, on row taps and in change().
        mAdapter.setData(tabFlag, temp);
        mAdapter.setOnItemClick(new OnItemClick() {

            @Override
            public void onItemClick(int position) {
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!(temp.get(position).isClickFlag()));
                    // Sent again with the current tabFlag so a tap keeps the active tab.
                    mAdapter.setData(tabFlag, temp);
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
        // The ids map to tabs from left to right; orderNum_tv gets no listener, so only the three
        // tabs reach this switch.
        switch (v.getId()) {
            case R.id.orderrecoder_watting_tv:
                tabFlag = 1;
                change();
                break;
            case R.id.orderrecoder_sending_tv:
                tabFlag = 2;
                change();
                break;
            case R.id.orderrecoder_readly_tv:
                tabFlag = 3;
                change();
                break;

            default:
                break;
        }
    }

    /**
     * Highlights the tab given by tabFlag: that tab gets the pressed background for its position
     * and white text, and the other two get their normal background and primaryColor text. Each
     * case sets all three views, so the result does not depend on the previous tab. A tabFlag
     * outside 1 to 3 leaves the styles as they were but still refreshes the adapter.
     */
    private void change() {
        switch (tabFlag) {
            case 1:
                alread_tv.setBackgroundResource(R.drawable.bg_left_pressed);
                alread_tv.setTextColor(Color.WHITE);
                pay_tv.setBackgroundResource(R.drawable.bg_middle_normal);
                pay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                noPay_tv.setBackgroundResource(R.drawable.bg_right_normal);
                noPay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                break;
            case 2:
                alread_tv.setBackgroundResource(R.drawable.bg_left_normal);
                alread_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                pay_tv.setBackgroundResource(R.drawable.bg_middle_pressed);
                pay_tv.setTextColor(Color.WHITE);
                noPay_tv.setBackgroundResource(R.drawable.bg_right_normal);
                noPay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                break;
            case 3:
                alread_tv.setBackgroundResource(R.drawable.bg_left_normal);
                alread_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                pay_tv.setBackgroundResource(R.drawable.bg_middle_normal);
                pay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                noPay_tv.setBackgroundResource(R.drawable.bg_right_pressed);
                noPay_tv.setTextColor(Color.WHITE);
                break;

            default:
                break;
        }

        // Runs on every tab change so the list is sent again with the new tabFlag.
        mAdapter.setData(tabFlag, temp);
    }


}
