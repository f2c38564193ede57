/*
 * Shows a paged list of take-out orders with one order status, with the order count and money sum
 * at the top; subclasses supply the card adapter and the DoHurryActivity parameters. Resuming,
 * pulling down and a finished operation reload from page 1, and pulling up asks for the next page
 * only while the last page was full. Every request goes through HomeMode with the shared handler,
 * which closes the loading dialog and the pull state and then handles what 0 (a list page) or 105
 * (operation done). Order operations first record the card position in positionFlag and then
 * either submit at once or wait for the text DoHurryActivity returns.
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
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.home.activity.ordercenter.DoHurryActivity;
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
 * 外卖新订单（NewOrderFragment）和催单（HurryFragment）共用的列表：按订单状态分页加载，单击条目展开；
 * 拒单理由/回复内容先到 DoHurryActivity 去选，带回后提交
 */
abstract class TakeOutOrderListFragment extends BaseFragment implements MyPullToReflsh.onRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;// 总数目，总流水
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;
    @Bind(R.id.all_money)
    LinearLayout all_money;
    @Bind(R.id.orderrecoder_money_tv)
    TextView orderrecoder_money_tv;
    @Bind(R.id.no_order)
    TextView no_order;

    private CommonAdapter<Order> mAdapter;
    /**
     * Orders of all loaded pages in order; the adapter is always given this list, and positions
     * from card clicks index into it.
     */
    private List<Order> temp = new ArrayList<>();
    private String businessid = "";
    /**
     * Page requested last; it starts at 1 and is stepped back when a later page fails or comes
     * back empty.
     */
    private int pageNum = 1;
    private boolean isLoading = true;// 是否可以加载更多
    private int positionFlag;// 操作的订单在 temp 中的位置

    private final String orderStatus;// 列表的订单状态
    private final String doHurryType;// DoHurryActivity 的 "type"
    /**
     * onActivityResult only acts on results that come back with this request code.
     */
    private final int doHurryRequestCode;
    private final int doHurryOper;// DoHurryActivity 带回内容后提交的操作

    /**
     * Each subclass fixes the status it lists, how DoHurryActivity is opened and which operation
     * submits its result.
     */
    TakeOutOrderListFragment(String orderStatus, String doHurryType, int doHurryRequestCode, int doHurryOper) {
        this.orderStatus = orderStatus;
        this.doHurryType = doHurryType;
        this.doHurryRequestCode = doHurryRequestCode;
        this.doHurryOper = doHurryOper;
    }

    /** 订单卡片的适配器，按钮的监听已设好 */
    abstract CommonAdapter<Order> createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initHandler() {
        // Replaces the handler that HomeMode requests reply to, for both list pages and order
        // operations.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every reply, success or failure, so the loading dialog and the pull
                // spinner never stay open.
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // E.g. with pageNum 3, a reply with what 1 and arg1 8 sets it back to 2, so the
                // next pull-up asks for page 3 again.
                if (msg.what == 1 && msg.arg1 == 8 && pageNum > 1) {// 列表加载失败时退回加载更多前的页码
                    pageNum--;
                }
                // A null obj is reported as a timeout whatever the what code is.
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    switch (msg.what) {
                        case 0:
                            // Count and Sum come from the result object of the same response whose
                            // result array becomes the page.
                            orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            orderrecoder_money_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                            success(NewJsonUtils.parseArray(respone, Order.class, "result"));
                            break;
                        case 105:// 操作成功后从第一页重新加载
                            StringUtils.showMyToast(getActivity(), getString(R.string.oper_succ));
                            pageNum = 1;
                            request();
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
     * Merges one page into temp: page 1 replaces the list and re-enables pull-up, while an empty
     * page stops further loading and either undoes the page step or, on page 1, shows the no-order
     * text in place of the list. A null list leaves everything unchanged.
     */
    private void success(List<Order> list) {
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
                refresh.setEnabledPullUp(true);
            }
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
                // Fewer than 10 orders marks the last page; e.g. a page of 10 allows another
                // pull-up, a page of 7 does not.
                isLoading = list.size() >= 10;
            }
            // setDatas runs even for an empty page, so a cleared page 1 redraws as an empty list.
            temp.addAll(list);
            mAdapter.setDatas(temp);
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
        ll_order_top1.setVisibility(View.VISIBLE);
        all_money.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The shop ID comes from the host activity's intent; without extras requests are sent with
        // an empty ID.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }
        refresh.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDatas(temp);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position past the end of temp; otherwise the click flips that card's
                // expanded flag and redraws.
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
    }

    /** 记下操作的订单，到 DoHurryActivity 去选拒单理由/回复内容 */
    void toDoHurry(int position) {
        // Must be set before the activity starts, because onActivityResult submits against the
        // order at this position.
        positionFlag = position;
        Bundle bundle = new Bundle();
        bundle.putString("type", doHurryType);
        bundle.putString("order", "外卖");
        startActivityForResult(DoHurryActivity.class, bundle, doHurryRequestCode);
    }

    /** 记下操作的订单并提交操作 oper */
    void orderOpr(int position, int oper, String res) {
        positionFlag = position;
        orderOpr(oper, res);
    }

    /**
     * Sends oper with the ID of the order at positionFlag and the given text through the shared
     * handler, showing the loading dialog until the reply arrives.
     */
    private void orderOpr(int oper, String res) {
        ProgressDialogUtil.showLoading(getActivity());
        HomeMode.getInstance().getRestOrderOpr(handler, oper, temp.get(positionFlag).getOrderId(), res);
    }

    /**
     * Every resume reloads from page 1, which also makes the first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        request();
    }

    private void request() {
        ProgressDialogUtil.showLoading(getActivity());
        HomeMode.getInstance().getRestNewOrderList(handler, pageNum, businessid, orderStatus);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request();
    }

    /**
     * isLoading is false after a short or empty page; no request is sent, so the pull state is
     * closed here.
     */
    @Override
    public void onLoadMore() {
        if (isLoading) {
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            CommonUtils.refreshComplete(refresh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拒单理由/回复内容由 DoHurryActivity 以结果码 19 带回（"res"）
        if (data != null && requestCode == doHurryRequestCode && resultCode == 19) {
            // The returned text is submitted with the operation this subclass passed to the
            // constructor.
            String res = data.getStringExtra("res");
            orderOpr(doHurryOper, res);
        }
    }
}
