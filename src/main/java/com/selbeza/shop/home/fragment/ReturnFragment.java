/*
 * Shows a paged list of orders with status "13" for one business, together with their total count
 * and total sum. onResume, onRefresh and onLoadMore set pageNum and ConRefresh and then call
 * request. The reply comes back to the handler, which updates the totals and passes the parsed
 * page to success, which merges it into temp and hands temp to the adapter. Taking an order sends
 * operation 7 straight away. Refusing one first opens DoHurryActivity to get a reason, and
 * onActivityResult then sends operation 6. A 105 reply removes that order from temp and fetches
 * the current page again with ConRefresh false, so only the totals change.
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
import com.selbeza.shop.home.adapter.OrderReturnAdapter;
import com.selbeza.shop.home.bean.Order;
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
 * 已退单
 * 
 */
public class ReturnFragment extends BaseFragment implements View.OnClickListener, MyPullToReflsh.onRefreshListener {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;// 订单中心最上面一行（总数目，总流水）

    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;// 总订单数

    @Bind(R.id.all_money)
    LinearLayout all_money;
    @Bind(R.id.orderrecoder_money_tv)
    TextView orderrecoder_money_tv;// 总流水

    @Bind(R.id.no_order)
    TextView no_order;// 没有订单时显示
    private OrderReturnAdapter mAdapter;
    /**
     * Holds every loaded page in order. The adapter is always given this list, and the positions
     * the adapter reports are used as indexes into it.
     */
    private List<Order> temp = new ArrayList<Order>();
    /**
     * Read from the host activity's intent in initView; it stays empty when the intent has no
     * extras.
     */
    private String businessid = "";
    /**
     * Page number starting at 1. It is moved forward before a request is sent and moved back when
     * a page fails or comes back empty.
     */
    private int pageNum = 1;

    /**
     * Set by success from the page size: exactly 10 rows means another page may exist, and fewer
     * means the last page has been reached.
     */
    private boolean isLoading = true;// 是否可以加载更多
    private boolean ConRefresh = true;// 控制刷新，当接单拒绝后，列表删除数据时，此时调用请求，不需要重新调用该请求。
    /**
     * Adapter position of the order being taken or refused. onActivityResult reads it again after
     * the reason screen closes, so it must still point at the same row of temp.
     */
    private int positionFlag;// 选中条标记
    /**
     * ID string of the order in the last operation sent; the 105 reply removes the order with this
     * ID.
     */
    private String orderIdFlag;

    @Override
    protected void initHandler() {
        // Every reply first closes the loading dialog and ends the pull animation, whatever its
        // type.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && ConRefresh && pageNum > 1) {
                    pageNum--;
                }
                // A message with no payload is treated as a network timeout.
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    switch (msg.what) {
                        case 0:
                            // 数据请求成功
                            orderrecoder_orderNum_tv
                                    .setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            orderrecoder_money_tv
                                    .setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));

                            // Skipping success keeps the page from being added twice. With pageNum
                            // 2, temp is not cleared, so page 2 would be appended again to a temp
                            // that already holds it.
                            if (ConRefresh) {
                                success(NewJsonUtils.parseArray(respone.toString(), Order.class, "result"));
                            }
                            break;
                        case 105:
                            StringUtils.showMyToast(getActivity(), getString(R.string.oper_succ));
                            // The order whose ID was sent, held in orderIdFlag, is dropped
                            // locally instead of reloading the page.
                            removeOrder(orderIdFlag);
                            mAdapter.setDatas(temp);
                            ConRefresh = false;
                            // Fetches the current page again only so that the case 0 branch can
                            // update the totals.
                            HomeMode.getInstance().getRestNewOrderList(handler, pageNum, businessid, "13");
                            break;
                        default:
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    /**
     * A null list leaves both the view and temp unchanged. Page 1 clears temp before the new rows
     * are added. An empty page 1 shows no_order instead of the list, while an empty later page
     * steps pageNum back. For example, if page 3 returns 4 rows, isLoading becomes false and temp
     * grows from 20 rows to 24.
     */
    private void success(List<Order> list) {
        // 订单列表
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
                refresh.setEnabledPullUp(true);// 可以上推加载更多
            }
            if (list.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));// 没有更多数据
            } else {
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

    /**
     * IDs are compared as strings because orderIdFlag is stored with String.valueOf. Only the
     * first match is removed, and temp stays unchanged if no order matches.
     */
    private void removeOrder(String orderId) {
        for (int i = 0; i < temp.size(); i++) {
            if (String.valueOf(temp.get(i).getOrderId()).equals(orderId)) {
                temp.remove(i);
                return;
            }
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));// 订单中心
        ll_order_top1.setVisibility(View.VISIBLE);
        all_money.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The ID comes from the host activity's intent, not from the fragment's arguments; a
        // missing key gives an empty string.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }
        refresh.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OrderReturnAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {

            @Override
            public void onItemClick(int position) {
                // 当前订单状态变更标志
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
        mAdapter.setOnRefuseListener(new OrderReturnAdapter.OnRefuseListener() {
            @Override
            public void Refuse(Order item, int position) {
                // Only records the row and opens the reason screen with request code 15; the
                // operation itself is sent from onActivityResult.
                positionFlag = position;
                Bundle bundle = new Bundle();
                bundle.putString("order", "外卖");
                bundle.putString("type", "takeBack");
                startActivityForResult(DoHurryActivity.class, bundle, 15);
            }
        });
        mAdapter.setOnTakeOrderListener(new OrderReturnAdapter.OnTakeOrderListener() {
            @Override
            public void onTakeOrder(Order item, int position) {
                // The reply arrives asynchronously in the handler, which removes the order
                // held in orderIdFlag.
                positionFlag = position;
                ProgressDialogUtil.showLoading(getActivity());
                // 执行操作地址接口getRestOrderOpr
                orderIdFlag = String.valueOf(temp.get(positionFlag).getOrderId());
                // Operation 7 is sent with an empty reason, while the refuse path sends 6 with the
                // reason the user entered.
                HomeMode.getInstance().getRestOrderOpr(handler, 7, temp.get(positionFlag).getOrderId(), "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1.
        pageNum = 1;
        ConRefresh = true;
        request();
    }

    /**
     * The loading dialog shown here is closed by the handler when any reply arrives.
     */
    private void request() {
        // 数据请求
        ProgressDialogUtil.showLoading(getActivity());
        // 订单状态status为13
        HomeMode.getInstance().getRestNewOrderList(handler, pageNum, businessid, "13");
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        pageNum = 1;
        ConRefresh = true;
        request();
    }

    @Override
    public void onLoadMore() {
        // 上拉加载更多
        if (isLoading) {
            // If this page fails or comes back empty, the handler or success moves pageNum back
            // one.
            pageNum++;
            ConRefresh = true;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            CommonUtils.refreshComplete(refresh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the reason screen is left without a result, sends
        // nothing.
        if (data != null) {
            // 15 is the request code that Refuse launches with; only result code 19 leads to the
            // refuse operation being sent.
            if (requestCode == 15 && resultCode == 19) {
                // 拒绝原因

                String res = data.getStringExtra("res");
                ProgressDialogUtil.showLoading(getActivity());
                orderIdFlag = String.valueOf(temp.get(positionFlag).getOrderId());
                HomeMode.getInstance().getRestOrderOpr(handler, 6, temp.get(positionFlag).getOrderId(), res);
            }
        }
    }

}
