/*
 * Shows a paged list of one business's orders under two tabs, loading each page through HomeMode
 * and handling the replies on a Handler. onResume, pull-to-refresh, load-more and tab switches
 * each set pageNum and then send a request. The handler passes a parsed reply to success, which
 * merges the page into temp and hands it to the adapter along with the current tab. tabFlag picks
 * the endpoint, forentTab remembers the tab last drawn, and isLoading, set from each page's size,
 * decides whether load-more asks for another page.
 */
package com.selbeza.shop.home.fragment;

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
import com.selbeza.shop.home.adapter.TakeInOrderRecorderAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeInOrderRecoderFragment extends BaseFragment implements View.OnClickListener, MyPullToReflsh.onRefreshListener {


    @Bind(R.id.orderrecoder_face_tv)
    TextView face_tv;
    @Bind(R.id.orderrecoder_befor_tv)
    TextView befor_tv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TakeInOrderRecorderAdapter mAdapter;
    // 1 = face orders tab, 2 = before orders tab
    private int tabFlag = 1;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;

    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;

    @Bind(R.id.no_order)
    TextView no_order;
    /**
     * Orders from every page loaded so far. It is cleared only when a page-1 reply arrives, so
     * right after a tab switch it still holds the old tab's rows.
     */
    private List<Order> temp = new ArrayList<>();
    private int pageNum = 1;
    /**
     * True while the last page came back with exactly 10 items, meaning another page may exist.
     */
    private boolean isLoading = true;
    private String businessid = "";
    private int forentTab = 1;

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
        // businessid stays empty when the host activity's intent has no extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }

        face_tv.setOnClickListener(this);
        befor_tv.setOnClickListener(this);
        face_tv.setBackgroundResource(R.drawable.bg_left_pressed);
        face_tv.setTextColor(Color.WHITE);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        refreshDisplay();
    }

    /**
     * Builds a fresh, empty adapter, so the list stays blank until the next reply calls setData.
     * This runs at start and on every tab switch.
     */
    private void refreshDisplay() {
        mAdapter = new TakeInOrderRecorderAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(final int position) {
                // Bounds check: position 3 needs at least 4 orders. The tap flips that order's
                // click flag and re-renders the whole list for the current tab.
                if (temp.size() >= (position + 1)) {
                    temp.get(position).setClickFlag(!(temp.get(position).isClickFlag()));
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
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment becomes visible.
        pageNum = 1;
        request();
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply, successful or not, dismisses the loading dialog and stops the
                // refresh spinner.
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && pageNum > 1) {
                    pageNum--;
                }
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    // Only what 0 is parsed. Count fills the total-orders text and the result
                    // array goes to success; other values with a non-null object change nothing.
                    switch (msg.what) {
                        case 0: {
                            orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            success(NewJsonUtils.parseArray(respone.toString(), Order.class, "result"));
                            break;
                        }
                    }
                } else {
                    // A null payload shows a message and leaves the list as it was.
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    private void success(List<Order> list) {
        // A null list leaves the list and all flags untouched.
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
            }
            // An empty page ends load-more. On page 1 it swaps the list for the no-order text; on
            // later pages it undoes the page advance, e.g. pageNum 3 goes back to 2, the last page
            // that had data.
            if (list.size() == 0) {
                isLoading = false;
                if (pageNum > 1) pageNum--;
                else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // Example: a page of 10 allows another load-more, while a page of 4 stops it. A
                // page larger than 10 leaves the flag as it was.
                if (list.size() == 10) {
                    isLoading = true;
                }
                if (list.size() < 10) {
                    isLoading = false;
                }
            }
            temp.addAll(list);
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
        // Acts only on a real tab change. It restyles both toggles, resets to page 1, rebuilds the
        // adapter and requests the new tab's orders.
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
            pageNum = 1;
            refreshDisplay();
            request();
        }
    }

    /**
     * Shows the loading dialog, then asks for page pageNum of the selected tab's order list for
     * businessid; the reply comes back through handler.
     */
    private void request() {
        ProgressDialogUtil.showLoading(getActivity());
        if (tabFlag == 1) {
            ProgressDialogUtil.showLoading(getActivity());
            HomeMode.getInstance().getRestFaceOrderList(handler, pageNum, businessid, "2");
        } else if (tabFlag == 2) {
            ProgressDialogUtil.showLoading(getActivity());
            HomeMode.getInstance().getRestBeforOrderList(handler, pageNum, businessid, "2");
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When the last page was short, no request is sent, so the spinner is stopped here because
        // no handler reply will stop it.
        if (isLoading) {
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            CommonUtils.refreshComplete(refresh);
        }
    }
}
