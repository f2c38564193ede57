/*
 * Shows a paged list of orders under two tabs, lets the user accept or refuse each one, and shows
 * the count and sum returned with the list. initView reads businessid and tab from the host
 * activity's intent, and onResume either switches to that tab through change or reloads through
 * onRefresh. change, onRefresh and onLoadMore set pageNum and ConRefresh, then call request, which
 * asks HomeMode for the current tab's page and posts the reply to handler. handleMessage writes
 * the totals and passes parsed orders to success, which replaces or extends temp and hands it to
 * the adapter. After an accept or refuse reply, handler case 106 removes the order from temp and
 * requests again with ConRefresh false.
 */
package com.selbeza.shop.home.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.selbeza.shop.home.adapter.TakeInNewOrderAdapter;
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

public class TakeInNewOrderFragment extends BaseFragment
        implements View.OnClickListener, MyPullToReflsh.onRefreshListener {

    @Bind(R.id.orderrecoder_face_tv)
    TextView face_tv;
    @Bind(R.id.orderrecoder_befor_tv)
    TextView befor_tv;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;

    @Bind(R.id.all_money)
    LinearLayout all_money_ll;
    @Bind(R.id.money_tv)
    TextView money_tv;
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;
    @Bind(R.id.no_order)
    TextView no_order;


    private TakeInNewOrderAdapter mAdapter;

    /**
     * Consumed once by onResume and then reset to -1, so later resumes only refresh.
     */
    private int tab;
    /**
     * Holds every order loaded so far for the current tab; adapter positions index into this list.
     */
    private List<Order> temp = new ArrayList<>();
    /**
     * One-based page sent with the next list request; success steps it back when a later page
     * comes back empty.
     */
    private int pageNum = 1;
    /**
     * Gates onLoadMore: set true after a full page of 10, false after a shorter one.
     */
    private boolean isLoading = true;
    private String businessid = "";
    /**
     * Selects which list and operation calls run; only 1 and 2 lead to a request.
     */
    private int tabFlag = 1;
    /**
     * Starts at -1, so the first change always runs, whichever tab it picks.
     */
    private int forentTab = -1;
    /**
     * 标识操作是否需要进入 progress
     */
    private boolean ConRefresh = true;

    /**
     * Index into temp of the order being accepted or refused; it is set before the dialog or
     * activity result uses it.
     */
    private int positionFlag;
    /**
     * Captured when the operation is sent, so case 106 removes the order by ID rather than by
     * position.
     */
    private String orderIdFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_takeinorder;
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
        ll_order_top1.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // With no extras, businessid stays empty and is sent that way.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }
        // Defaults to -1 when absent, which sends onResume straight to onRefresh.
        tab = getActivity().getIntent().getIntExtra("tab", -1);
        face_tv.setOnClickListener(this);
        befor_tv.setOnClickListener(this);
        //tab //1--实时 2--预约
        face_tv.setBackgroundResource(R.drawable.bg_left_pressed);
        face_tv.setTextColor(Color.WHITE);

        all_money_ll.setVisibility(View.VISIBLE);

        refresh.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        chanageDisplay();
    }

    /**
     * 更换不同布局显示
     */
    private void chanageDisplay() {
        // A fresh adapter each call; change calls this again, so listeners are re-registered and
        // the old adapter is dropped.
        mAdapter = new TakeInNewOrderAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Bounds check: position 3 needs at least 4 items. The tap toggles that order's
                // click flag and redraws the whole list.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!temp.get(position).isClickFlag());
                    mAdapter.setData(tabFlag, temp);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        mAdapter.setOnRefuseListener(new TakeInNewOrderAdapter.OnRefuseListener() {
            @Override
            public void Refuse(Order order, int position) {
                // Only the position is kept here; onActivityResult reads the order ID from temp at
                // this index.
                positionFlag = position;

                Bundle bundle = new Bundle();
                bundle.putString("type", "refuse");
                bundle.putString("order", "堂食");
                // onActivityResult handles request code 13 only when the result code is 19.
                startActivityForResult(DoHurryActivity.class, bundle, 13);
            }
        });

        mAdapter.setOnTakeOrderListener(new TakeInNewOrderAdapter.OnTakeOrderListener() {
            @Override
            public void onTakeOrder(Order order, final int position) {
                StringUtils.showDialog(getActivity(), "确定要接单吗？", new StringUtils.ConfirmClick() {
                    @Override
                    public void onClick(View v) {

                        // Set only after the user confirms, so cancelling leaves the earlier
                        // position untouched.
                        positionFlag = position;

                        ProgressDialogUtil.showLoading(getActivity());
                        orderIdFlag = String.valueOf(temp.get(positionFlag).getOrderId());
                        if (tabFlag == 1) {//1:实时订单 2：预定订单
                            HomeMode.getInstance().getRestFaceOrderOpr(handler
                                    , 1
                                    , temp.get(positionFlag).getOrderId());
                        } else {
                            HomeMode.getInstance().getRestBeforOrderOpr(handler
                                    , 1
                                    , temp.get(positionFlag).getOrderId()
                                    , "");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume with tab -1, onRefresh loads tab 1 without calling change, leaving
        // forentTab at -1.
        if (tab == 2) {
            tabFlag = 2;
            tab = -1;
            change();
        } else if (tab == 1) {
            tabFlag = 1;
            tab = -1;
            change();
        } else {
            onRefresh();
        }
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply, whatever its what, dismisses the progress dialog and ends the
                // pull-to-refresh animation.
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && ConRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (msg.obj != null) {
                    String respone = msg.obj.toString();

                    switch (msg.what) {
                        case 0:
                            // Count and Sum are shown for every list reply, including the quiet
                            // ones sent after an accept.
                            orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            money_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                            // With ConRefresh false, only the totals change; the list keeps the
                            // order already removed locally.
                            if (ConRefresh) {
                                success(NewJsonUtils.parseArray(respone.toString(),
                                        Order.class, "result"));
                            }
                            break;

                        case 106://接单操作
                            StringUtils.showMyToast(getActivity(), getString(R.string.oper_succ));
                            // Removes the order whose ID was sent, held in orderIdFlag.
                            removeOrder(orderIdFlag);
                            mAdapter.setDatas(temp);

                            // Suppresses the progress dialog in request and stops the reply from
                            // reloading the list.
                            ConRefresh = false;
                            request();
                            break;
                    }


                } else {
                    // A reply with no payload is shown as a network timeout.
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };

    }

    /**
     * A null list is ignored. Page 1 clears temp first, and a later page is appended.
     */
    private void success(List<Order> list) {
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
            }
            // If page 1 is empty, the list is hidden and no_order is shown. If page 3 is empty,
            // pageNum drops back to 2.
            if (list.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    pageNum--;//保持页码不变
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // A page longer than 10 changes neither branch, so isLoading keeps its last value.
                if (list.size() == 10) {
                    isLoading = true;
                }
                if (list.size() < 10) {
                    isLoading = false;
                }
            }

            temp.addAll(list);
            // Runs even for an empty page, so a cleared page 1 also clears the view.
            mAdapter.setData(tabFlag, temp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderrecoder_face_tv:
                tabFlag = 1;
                change();
                break;
            case R.id.orderrecoder_befor_tv:
                tabFlag = 2;
                change();
                break;
        }
    }

    private void change() {
        // Tapping the tab already shown does nothing. Otherwise the tab is redrawn, paging is
        // reset, the adapter is replaced and page 1 is requested.
        if (forentTab != tabFlag) {
            switch (tabFlag) {
                case 1:
                    face_tv.setBackgroundResource(R.drawable.bg_left_pressed);
                    face_tv.setTextColor(Color.WHITE);
                    befor_tv.setBackgroundResource(R.drawable.bg_right_normal);
                    befor_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;
                case 2:
                    face_tv.setBackgroundResource(R.drawable.bg_left_normal);
                    face_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    befor_tv.setBackgroundResource(R.drawable.bg_right_pressed);
                    befor_tv.setTextColor(Color.WHITE);
                    break;
            }
            forentTab = tabFlag;
            ConRefresh = true;
            pageNum = 1;
            chanageDisplay();
            request();
        }
    }

    /**
     * Removes only the first match; if no ID matches, temp is unchanged.
     */
    private void removeOrder(String orderId) {
        for (int i = 0; i < temp.size(); i++) {
            if (String.valueOf(temp.get(i).getOrderId()).equals(orderId)) {
                temp.remove(i);
                return;
            }
        }
    }

    private void request() {
        // The progress dialog appears only for user-driven loads; quiet reloads show none.
        if (ConRefresh) {
            ProgressDialogUtil.showLoading(getActivity());
        }
        // Any tabFlag other than 1 or 2 sends nothing, and the handler never fires.
        if (tabFlag == 1) {
            HomeMode.getInstance().getRestFaceOrderList(handler, pageNum, businessid, "6");
        } else if (tabFlag == 2) {
            HomeMode.getInstance().getRestBeforOrderList(handler, pageNum, businessid, "6");
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes success clear temp before adding the reply.
        pageNum = 1;
        ConRefresh = true;
        request();
    }

    @Override
    public void onLoadMore() {

        // When the last page was short, no request goes out, so the refresh spinner is stopped
        // here instead of in the handler.
        if (isLoading) {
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
        // Results that carry no Intent are ignored.
        if (data != null) {
            switch (requestCode) {
                case 13:
                    if (resultCode == 19) {
                        String res = data.getStringExtra("res");

                        ProgressDialogUtil.showLoading(getActivity());
                        // Reads the order at positionFlag, which the Refuse callback set before
                        // starting the activity.
                        orderIdFlag = String.valueOf(temp.get(positionFlag).getOrderId());
                        // The refusal sends 2 with the text returned under "res", while accepting
                        // sends 1.
                        HomeMode.getInstance().getRestBeforOrderOpr(handler, 2
                                , temp.get(positionFlag).getOrderId()
                                , res);
                    }
                    break;
            }
        }
    }
}
