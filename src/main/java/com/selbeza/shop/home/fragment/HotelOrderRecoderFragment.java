/*
 * Shows one business's hotel orders page by page, with an order count and total above the list.
 * onResume and pull-down both reset to page one and send a request; pull-up asks for the next page
 * only while isLoading allows it. Replies come back through the handler, which ends the spinners,
 * fills in Count and Sum and passes the parsed orders to success. pageNum, isLoading and the
 * accumulated temp list are shared by all these paths.
 */
package com.selbeza.shop.home.fragment;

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
import com.selbeza.shop.home.adapter.HotelOrderRecoderAdapter;
import com.selbeza.shop.home.bean.Order1;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderRecoderFragment extends BaseFragment implements MyPullToReflsh.onRefreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;
    @Bind(R.id.all_money)
    LinearLayout all_money;
    @Bind(R.id.orderrecoder_money_tv)
    TextView tv_money;
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;
    @Bind(R.id.no_order)
    TextView no_order;
    private HotelOrderRecoderAdapter mAdapter;
    /**
     * Taken from the host activity's intent extras; it keeps its initial value when there are
     * none.
     */
    private String businessid = "";
    /**
     * Whether pull-up may fetch another page; success sets it from how full the last page was.
     */
    private boolean isLoading = true;
    private int pageNum = 1;//1默认进来加载
    /**
     * All orders loaded so far across pages; the adapter is handed this whole list each time.
     */
    private List<Order1> temp = new ArrayList<>();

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
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
        }
        refresh.setOnRefreshListener(this);
        all_money.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HotelOrderRecoderAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position past the end, e.g. position 5 when there are five items.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!temp.get(position).isClickFlag());
                    // The whole list is set again so the toggled row redraws in its new state.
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
    public void onResume() {
        super.onResume();
        // Runs on every resume from the first page, so returning to the screen reloads the list.
        pageNum = 1;
        request();
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every reply, failed or not, so the loading dialog from request and the
                // pull animation end whatever the outcome.
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 104 && pageNum > 1) {
                    pageNum--;
                }
                String respone = msg.obj.toString();
                // Only a what of 0 is treated as a list to show; other replies end after the
                // cleanup above.
                switch (msg.what) {
                    case 0:
                        orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                        tv_money.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                        success(NewJsonUtils.parseArray(respone.toString(), Order1.class, "result"));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void success(List<Order1> list) {
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            // Page one replaces what is shown instead of adding to it.
            if (pageNum == 1) {
                temp.clear();
                refresh.setEnabledPullUp(true);
            }
            if (list.size() == 0) {
                isLoading = false;
                // An empty later page undoes the step from onLoadMore, e.g. pageNum 3 goes back to
                // 2, so the next pull-up asks for page 3 again; an empty first page swaps the list
                // for the no-order text.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // A full page of 10 means more may follow, and a shorter one ends paging; sizes
                // over 10 leave isLoading as it was.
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

    private void request() {
        // The dialog shown here is dismissed in the handler once the reply arrives.
        ProgressDialogUtil.showLoading(getActivity());
        HomeMode.getInstance().getHotelOrderList(handler, pageNum, businessid, "2");
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            // E.g. pageNum 1 becomes 2 before the request; a failed or empty reply steps it back.
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            // No request is sent, so the pull-up animation is ended here rather than by the
            // handler.
            CommonUtils.refreshComplete(refresh);
        }
    }
}
