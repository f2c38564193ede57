/*
 * Shows the shop's order list page by page with pull-to-refresh and load-more, and opens a detail
 * screen chosen by order type and status. request shows a loading dialog and asks HomeMode for
 * page pageNum, passing the handler as the callback; the handler closes the dialog and refresh
 * state, and success merges the returned list into data. pageNum and isLoading are shared by
 * onRefresh, onLoadMore and the handler, and together they decide which page is asked for next and
 * whether more may be asked for.
 */
package com.selbeza.shop.home.activity.ordercenter;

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
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.OrderAllAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [订单管理]
 */
public class OrderAllActivity extends BaseActivity implements View.OnClickListener, MyPullToReflsh.onRefreshListener {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh)
    MyPullToReflsh refresh;

    @Bind(R.id.empty_tv)
    TextView empty_tv;

    @Bind(R.id.enter)
    LinearLayout enter;

    private List<Order> data = new ArrayList<>();

    private OrderAllAdapter adapter;

    private String businessid = "";

    /**
     * Page last requested, counted from 1; it is stepped back when a later page fails or comes
     * back empty.
     */
    private int pageNum = 1;

    private Bundle bundle;

    /**
     * Whether load-more may request another page; it turns false once a page holds fewer than 10
     * orders.
     */
    private boolean isLoading = true;

    @Override
    protected void initHandler() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog and refresh indicator are closed for every reply, success or not,
                // before the result is examined.
                ProgressDialogUtil.dismiss(OrderAllActivity.this);
                CommonUtils.refreshComplete(refresh);

                // Only what 0 carries a result; any other code ends the loading state and steps a
                // later page back so the next load-more asks for it again.
                switch (msg.what) {
                    case 0:
                        success(msg);
                        break;
                    default:
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        break;
                }
            }
        };
    }

    private void success(Message msg) {
        // A null list changes nothing beyond the dialog and refresh state already closed.
        List<Order> order = (List<Order>) msg.obj;
        if (order != null) {
            refresh.setVisibility(View.VISIBLE);
            empty_tv.setVisibility(View.GONE);

            // The first page replaces the list, so a refresh does not append duplicates.
            if (pageNum == 1) {
                data.clear();
            }

            // An empty page ends load-more; on page 1 the list is hidden behind the empty text,
            // and on a later page pageNum returns to the last page that had data.
            if (order.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    empty_tv.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // Pages are taken as 10 orders long: page 2 with 10 orders lets the next load-more
                // ask for page 3, while 4 orders stop further requests. A page longer than 10
                // leaves isLoading as it was.
                if (order.size() == 10) {
                    isLoading = true;
                }

                if (order.size() < 10) {
                    isLoading = false;
                }
            }

            data.addAll(order);
            adapter.setDatas(data);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderall);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("订单中心");
    }

    @Override
    protected void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }

        refresh.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new OrderAllAdapter(this, R.layout.item_orderall);
        mRecyclerView.setAdapter(adapter);

        // The adapter gets the empty list before the first response arrives.
        adapter.setDatas(data);

        enter.setOnClickListener(this);

        request();

        adapter.setOnJumpListener(new OrderAllAdapter.OnJumpListener() {
            @Override
            public void Jump(Order order, int position) {
                // The extras this screen was opened with, such as businessid, are copied to the
                // detail screen.
                Bundle bundle = getIntent().getExtras();
                // Order types other than 1, -2 and 5 open nothing.
                switch (order.getOrderType()) {
                    case 1:
                        //外卖页面

                        Intent intentOut = new Intent(OrderAllActivity.this, OrderMainActivity.class);
                        // Statuses 7, 8, 9, 10 and 13 are passed on as the type extra; any other
                        // status opens as type 7.
                        switch (order.getOrderStatus()){
                            case 7:
                                intentOut.putExtra("type",7);
                                break;
                            case 8:
                                intentOut.putExtra("type",8);
                                break;
                            case 9:
                                intentOut.putExtra("type",9);
                                break;
                            case 10:
                                intentOut.putExtra("type",10);
                                break;
                            case 13:
                                intentOut.putExtra("type",13);
                                break;
                            default:
                                intentOut.putExtra("type",7);
                                break;
                        }
                        intentOut.putExtras(bundle);
                        startActivity(intentOut);
                        break;
                    case -2:
                        //店内精明页面
                        Intent intentIn = new Intent(OrderAllActivity.this, TakeInOrderActivity.class);
                        // Types -2 and 5 both open TakeInOrderActivity, with tab 1 and tab 2
                        // respectively; only statuses 7 and 8 pass through, and any other status
                        // becomes 7.
                        intentIn.putExtra("tab", 1);
                        switch (order.getOrderStatus()){
                            case 7:
                                intentIn.putExtra("type",7);
                                break;
                            case 8:
                                intentIn.putExtra("type",8);
                                break;
                            default:
                                intentIn.putExtra("type",7);
                                break;
                        }
                        intentIn.putExtras(bundle);
                        startActivity(intentIn);
                        break;
                    case 5:
                        //店内页面
                        Intent intentNomal = new Intent(OrderAllActivity.this, TakeInOrderActivity.class);
                        intentNomal.putExtra("tab", 2);
                        switch (order.getOrderStatus()){
                            case 7:
                                intentNomal.putExtra("type",7);
                                break;
                            case 8:
                                intentNomal.putExtra("type",8);
                                break;
                            default:
                                intentNomal.putExtra("type",7);
                                break;
                        }
                        intentNomal.putExtras(bundle);
                        startActivity(intentNomal);
                        break;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter:
                // Opens RestaurantOrderActivity with the extras this screen received.
                startActivity(RestaurantOrderActivity.class, bundle);
                break;
        }
    }


    private void request() {

        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getRestWattingOrderList(handler, pageNum, businessid);
    }


    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1; success then clears the old rows.
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When load-more is closed, the refresh view is still told to finish, since no request
        // will reach the handler.
        if (isLoading) {
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多的数据了");
            CommonUtils.refreshComplete(refresh);
        }
    }
}
