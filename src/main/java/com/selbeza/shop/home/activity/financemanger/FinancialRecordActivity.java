/*
 * Shows one settlement record: the header (time range, amount prefixed with ¥, settlement state)
 * comes from intent extras, and a list of Analyze entries comes from
 * HomeMode.getFinanceDataListDetial, keyed by the record ID. initView fills the header, builds the
 * adapter and calls requst, which shows a loading dialog before the request goes out. The reply is
 * posted to the handler built in initHandler. The handler closes the dialog and, for what 0 with
 * arg1 122, swaps the adapter's list for the received one. requst passes that handler, so
 * initHandler must run before initView sends the first request.
 */
package com.selbeza.shop.home.activity.financemanger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Analyze;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：结款记录详情
 */
public class FinancialRecordActivity extends BaseActivity implements View.OnClickListener, MyPullToReflsh.onRefreshListener {
    @Bind(R.id.finanzeRecord_money)
    TextView finanzeRecord_money;
    @Bind(R.id.finanzeRecord_day)
    TextView finanzeRecord_day;
    @Bind(R.id.finanzeRecord_state)
    TextView finanzeRecord_state;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView; getListData calls setDatas on it, so it must exist before any list reply
     * is handled.
     */
    private CommonAdapter<Analyze> mAdapter;
    /**
     * Each reply replaces this list whole; entries are never appended.
     */
    private List<Analyze> data = new ArrayList<>();
    private int pageNum = 1;
    private boolean isLoading = true;
    /**
     * Stays empty when the intent carries no "ID" extra, and is sent to the request as is.
     */
    private String ID = "";

    @Override
    protected void initHandler() {
        // The dialog is dismissed before anything else, so it closes on a timeout or an unknown
        // code too; a null msg.obj is treated as a network timeout and shows a message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(FinancialRecordActivity.this);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            success(msg);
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

    private void success(Message msg) {
        // arg1 identifies which request answered; only 122, the list reply, is handled, and every
        // other code is ignored.
        switch (msg.arg1) {
            case 122://获取列表数据
                getListData(msg);
                break;
            default:
                break;
        }
    }

    private void getListData(Message msg) {
        // The cast is unchecked, so the element type depends on what HomeMode posts with arg1 122.
        data = (List<Analyze>) msg.obj;
        mAdapter.setDatas(data);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("结款记录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finanzerecord);
    }

    @Override
    protected void initView() {

        // If the "ID" extra is absent, ID keeps its empty default.
        if (getIntent().hasExtra("ID")) {
            ID = getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("time")) {
            String date = getIntent().getStringExtra("time");
            if (!StringUtils.isEmpty(date)) {
                // The first 10 characters become the start and everything from index 16 on becomes
                // the end, with '-' turned into '.' in both; characters 10–15 are dropped. A value
                // laid out as "YYYY-MM-DD", six more characters, then "YYYY-MM-DD" therefore shows
                // as "YYYY.MM.DD-YYYY.MM.DD". Values of 16 characters or fewer, empty values and a
                // missing extra all leave the label blank.
                if (date.length() > 16) {
                    String dis = date.substring(16).replace("-", ".");
                    finanzeRecord_day.setText(date.substring(0, 10).replace("-", ".") + "-" + dis);
                } else {
                    finanzeRecord_day.setText("");
                }
            } else {
                finanzeRecord_day.setText("");
            }
        } else {
            finanzeRecord_day.setText("");
        }
        if (getIntent().hasExtra("price")) {
            // The price text is shown exactly as received, after the ¥ sign; a missing extra
            // blanks the label.
            finanzeRecord_money.setText("￥" + getIntent().getStringExtra("price"));
        } else {
            finanzeRecord_money.setText("");
        }
        // getIntExtra falls back to -1, which shows blank like any code other than 0 (pending) and
        // 5 (settled); if the extra is absent, the label keeps its layout text.
        if (getIntent().hasExtra("state")) {
            int state = getIntent().getIntExtra("state", -1);
            if (state == 0) {
                finanzeRecord_state.setText("待结款");
            } else if (state == 5) {
                finanzeRecord_state.setText("已结款");
            } else {
                finanzeRecord_state.setText("");
            }
        }
        // Pull-up and pull-down are both turned off here, so the list is loaded only by the
        // request at the end of initView.
        refresh.setEnabledPullUp(false);
        refresh.setEnabledPullowm(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Each row shows the trade number and total amount; order status 24 is labelled as
        // refunded and every other status as paid.
        mAdapter = new CommonAdapter<Analyze>(this, R.layout.item_analyzedateillist) {
            @Override
            public void convert(ViewHolder holder, Analyze analyze) {
                holder.setText(R.id.item_analyze_date, analyze.getTradeNo());
                holder.setText(R.id.item_analyze_Num, "￥" + analyze.getTotalAmt());
                if (analyze.getOrderStatus() == 24) {
                    holder.setText(R.id.item_analyze_allprice, "已退款");
                } else {
                    holder.setText(R.id.item_analyze_allprice, "已支付");
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // First load; the rows appear once the handler receives the reply.
        requst();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The dialog shown here is closed by the handler when the reply arrives, whatever its content.
     */
    private void requst() {
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getFinanceDataListDetial(handler, ID);
    }

    /**
     * Resets the page counter and reloads; the reply replaces the current rows.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        requst();
    }

    /**
     * When isLoading is false, it shows a no-more-data message, turns pull-up off and ends the
     * refresh animation instead of sending a request.
     */
    @Override
    public void onLoadMore() {
        if (isLoading) {
            pageNum++;
            requst();
        } else {
            UIUtils.showMessage("没有更多数据了");
            refresh.setEnabledPullUp(false);
            CommonUtils.refreshComplete(refresh);
        }
    }
}
