/*
 * Shows a paged list of hotel orders for one business, with today's order count and turnover, and
 * lets staff accept or refuse an order. Pages load through HomeMode with pageNum and businessid.
 * Replies land in the shared handler, which fills the header, appends to temp through success and
 * drives pull-to-refresh and load-more. Accepting asks for confirmation, while refusing first
 * collects a reason in DoHurryActivity. Both then send an order operation whose 103 reply removes
 * that order from temp.
 */
package com.selbeza.shop.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.home.activity.ordercenter.DoHurryActivity;
import com.selbeza.shop.home.adapter.HotelNewOrderAdapter;
import com.selbeza.shop.home.bean.Order1;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class HotelNewOrderFragment extends BaseFragment implements MyPullToReflsh.onRefreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;// 新订单头部
    @Bind(R.id.all_money)
    LinearLayout all_money;// 有数据时的头
    @Bind(R.id.orderrecoder_money_tv)
    TextView money_ty;// 今日营业额
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;// 今日营业次数
    @Bind(R.id.no_order)
    TextView no_order;// 没有数据时的头
    private HotelNewOrderAdapter mAdapter;
    /**
     * Stays "" when the hosting activity's intent has no businessid extra.
     */
    private String businessid = "";

    /**
     * True while the last page came back with exactly 10 orders. onLoadMore requests the next page
     * only while it is true.
     */
    private boolean isLoading = true;
    /**
     * 1-based. Page 1 means a fresh load that replaces temp.
     */
    private int pageNum = 1;
    /**
     * Orders gathered across all loaded pages. success clears it only when a page-1 reply arrives.
     */
    private List<Order1> temp = new ArrayList<>();
    /**
     * Index into temp of the order being accepted or refused. It is saved before the dialog or
     * activity opens. The 103 reply removes the order whose ID was sent, held in orderIdFlag.
     */
    private int positionFlag;
    private String orderIdFlag;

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
        // Reads the extras of the activity hosting this fragment, not fragment arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }
        all_money.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HotelNewOrderAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Bounds check: position 3 needs at least 4 orders. The tap toggles that order's
                // clickFlag, and setDatas redraws the list.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!temp.get(position).isClickFlag());
                    mAdapter.setDatas(temp);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // 退单
        mAdapter.setOnRefuseListener(new HotelNewOrderAdapter.OnRefuseListener() {
            @Override
            public void Refuse(Order1 order, int position) {
                positionFlag = position;
                // 退单
                Bundle bundle = new Bundle();
                bundle.putString("type", "refuse");
                bundle.putString("order", "酒店");
                // Request code 18 is matched in onActivityResult, which sends the refusal once a
                // reason comes back.
                startActivityForResult(DoHurryActivity.class, bundle, 18);
            }
        });
        // 接单
        mAdapter.setOnTakeOrderListener(new HotelNewOrderAdapter.OnTakeOrderListener() {
            @Override
            public void onTakeOrder(Order1 order, int position) {
                positionFlag = position;
                // 接单
                StringUtils.showDialog(getActivity(), "是否确认接单？", new StringUtils.ConfirmClick() {

                    @Override
                    public void onClick(View v) {
                        ProgressDialogUtil.showLoading(getActivity());
                        // Reads temp at confirm time using the saved positionFlag. Operation 1 is
                        // accepting, sent with an empty reason.
                        orderIdFlag = String.valueOf(temp.get(positionFlag).getOrderID());
                        HomeMode.getInstance().getHotelOrderOpr(handler, 1, temp.get(positionFlag).getOrderID(), "");
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, which clears temp before adding.
        pageNum = 1;
        request();

    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message closes the loading dialog and ends the pull or load animation, the
                // timeout case included.
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 104 && pageNum > 1) {
                    pageNum--;
                }
                // A null obj only shows the timeout toast. The list and header stay as they were.
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    switch (msg.what) {
                        // 成功
                        case 0:
                            // Each list reply refreshes the count and turnover header from the
                            // result object, then parses its "result" array into orders.
                            orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            money_ty.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                            success(NewJsonUtils.parseArray(respone.toString(), Order1.class, "result"));
                            break;
                        // 服务器返回成功
                        case 103:
                            UIUtils.showMessage("操作成功");
                            // Removes by the ID that was sent rather than by positionFlag, then
                            // redraws.
                            removeOrder(orderIdFlag);
                            mAdapter.setDatas(temp);
                            break;
                    }

                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    // 显示订单列表
    private void success(List<Order1> list) {
        // A null list changes nothing, so temp and pageNum stay as they were.
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            // A page-1 reply drops the old orders and re-enables pull-up for the new list.
            if (pageNum == 1) {
                temp.clear();
                refresh.setEnabledPullUp(true);
            }
            // An empty page above 1 steps pageNum back, so the next load-more asks for the same
            // page again. An empty page 1 hides the list and shows the no-order header.
            if (list.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // Page size is 10. For example, a page of 4 orders sets isLoading false, so the
                // next onLoadMore only shows the no-more toast.
                if (list.size() == 10) {
                    isLoading = true;
                }
                if (list.size() < 10) {
                    isLoading = false;
                }
            }
            temp.addAll(list);
            mAdapter.setDatas(temp);
        }
    }

    private void removeOrder(String orderId) {
        // Only the first order with a matching ID is removed. If none matches, temp is unchanged.
        for (int i = 0; i < temp.size(); i++) {
            if (String.valueOf(temp.get(i).getOrderID()).equals(orderId)) {
                temp.remove(i);
                return;
            }
        }
    }

    private void request() {
        ProgressDialogUtil.showLoading(getActivity());
        // Uses the current pageNum, so callers set or advance it before calling.
        HomeMode.getInstance().getHotelOrderList(handler, pageNum, businessid, "6");
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts from page 1, which clears temp when the reply arrives.
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // pageNum advances before the request, and the handler steps it back on a what-1, arg1-104
        // reply or an empty page.
        if (isLoading) {
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            // Ends the load animation here because no request is sent and no handler message will
            // end it.
            CommonUtils.refreshComplete(refresh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored, even with result code 19.
        if (data != null) {
            switch (requestCode) {
                case 18:
                    // Only result code 19 sends the refusal. The "res" extra becomes the reason
                    // for operation 2 on the order saved in positionFlag.
                    if (resultCode == 19) {
                        String res = data.getStringExtra("res");
                        ProgressDialogUtil.showLoading(getActivity());
                        orderIdFlag = String.valueOf(temp.get(positionFlag).getOrderID());
                        HomeMode.getInstance().getHotelOrderOpr(handler, 2, temp.get(positionFlag).getOrderID(), res);
                    }
                    break;
            }
        }
    }
}
