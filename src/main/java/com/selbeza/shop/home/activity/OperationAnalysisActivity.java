/*
 * Shows a business analysis screen where the user picks a year and a month from drop-down lists
 * and a status tab. Confirm then sends those choices to HomeMode, and the reply comes back through
 * the handler. On a successful reply with arg1 18, the returned Analysis rows are summed into a
 * total count and a total sale price, shown in two labels, and handed to the list adapter. Tab
 * taps only restyle the three tabs and set isUsed, which is read at the next confirm. The running
 * totals and the status filter are fields shared between the click handlers and the reply handler.
 */
package com.selbeza.shop.home.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.AnalysisListAdapter;
import com.selbeza.shop.home.bean.Analysis;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.CalculateUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务分析
 */
public class OperationAnalysisActivity extends BaseActivity implements View
        .OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_all_book)
    TextView tv_all_book;
    @Bind(R.id.tv_yixiaofei)
    TextView tv_yixiaofei;
    @Bind(R.id.tv_weixiaofei)
    TextView tv_weixiaofei;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.tv_confirm)
    TextView confirm;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_sum_price)
    TextView tv_sum_price;
    /**
     * Id of the tab currently shown as pressed. It starts as the all tab's key, matching the
     * pressed style initView gives tv_all_book, so a first tap on that tab changes nothing.
     */
    private int mCurrentId = R.id.tv_all;

    private List<TextView> textViews;
    private PopupWindow popupWindow;
    private AnalysisListAdapter mAdapter;
    /**
     * Status filter sent with the request: null for all, "2" or "1" for the other two tabs.
     */
    private String isUsed;
    /**
     * Running totals kept as decimal strings and added with CalculateUtils. Confirm resets both to
     * "0" before each request.
     */
    private String sumNum = "0";
    private String sumPrice = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oper_ana);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what of 0 means the request succeeded, and the payload is dispatched by
                // request type. A what of 1 only shows a failure toast and leaves the shown totals
                // and list as they were.
                switch (msg.what) {
                    case 0://请求成功
                        requestBack(msg);
                        break;
                    case 1://请求失败
                        UIUtils.showMessage("数据获取失败");
                        break;
                }
            }
        };
    }

    private void requestBack(Message msg) {
        switch (msg.arg1) {
            case 18://业务分析
                // The reply for request type 18 carries a list of Analysis rows in obj. A null
                // list leaves the totals, labels and list untouched.
                List<Analysis> temp = (List<Analysis>) msg.obj;
                //业务分析数据
                if (temp != null) {
                    // Each row's count and sale price sum are added onto the totals. For example,
                    // rows with counts 3 and 5, starting from "0", give sumNum "8".
                    for (Analysis analysis : temp) {//计算金额和数量
                        sumNum = CalculateUtils.add(String.valueOf(analysis
                                .getTotalNum()), sumNum);
                        sumPrice = CalculateUtils.add(String.valueOf
                                (analysis.getTotalSalePriceSum()), sumPrice);
                    }
                    tv_num.setText(getString(R.string.sum_num, sumNum));
                    tv_sum_price.setText(getString(R.string.sum_price,
                            sumPrice));
                    mAdapter.setDatas(temp);
                }
                break;
        }
    }

    @Override
    protected void initTitle() {

        mTitleTextMiddle.setText(getString(R.string.operation_analysis));
    }

    @Override
    protected void initView() {

        // Tab order in this list decides the drawable: index 0 uses the left shape, the last index
        // uses the right shape, and any other index uses the middle shape.
        textViews = new ArrayList<>();
        textViews.add(tv_all_book);
        textViews.add(tv_yixiaofei);
        textViews.add(tv_weixiaofei);

        tv_all_book.setBackgroundResource(R.drawable.bg_left_pressed);
        tv_all_book.setTextColor(getResources().getColor(R.color.white));

        tv_all_book.setOnClickListener(this);
        tv_yixiaofei.setOnClickListener(this);
        tv_weixiaofei.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        confirm.setOnClickListener(this);

        refresh.setRefreshing(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        refresh.setOnRefreshListener(this);
        // Sets the refresh spinner's end position to 24dp from the top, converted to pixels for
        // the current screen density.
        refresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources
                        ().getDisplayMetrics()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AnalysisListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Shows the starting zero totals before any data arrives.
        tv_num.setText(getString(R.string.sum_num, sumNum));
        tv_sum_price.setText(getString(R.string.sum_price, sumPrice));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_all_book:
                isUsed = null;
                // The keys passed to change are R.id constants such as tv_all, not the ids of the
                // tapped views. They only serve for comparison with mCurrentId.
                change(R.id.tv_all, "", 0);
                break;
            case R.id.tv_yixiaofei:
                isUsed = "2"; //2已消费
                change(R.id.tv_yishangxian, "", 1);
                break;
            case R.id.tv_weixiaofei:
                isUsed = "1"; //1未消费
                change(R.id.tv_daishangxian, "", 2);
                break;
            case R.id.tv_year:
                popWindow(tv_year, true);
                break;
            case R.id.tv_month:
                popWindow(tv_month, false);
                break;
        }
    }

    /**
     * 弹出选择窗
     *
     * @param v      控件
     * @param isYear 是“年”选择窗吗
     */
    private void popWindow(final View v, final boolean isYear) {

        // Acts as a toggle: a tap while any popup is showing only closes it, even when it is the
        // other label's popup, and the next tap opens a fresh one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View view = getLayoutInflater().inflate(R.layout.analysis_pop,
                    null, false);
            ListView listView = (ListView) view.findViewById(R.id.listview);

            //加载数据
            if (isYear) {
                ArrayAdapter adapter = new ArrayAdapter<>(this, android.R
                        .layout.test_list_item, getResources()
                        .getStringArray(R.array.year));
                listView.setAdapter(adapter);
            } else {
                ArrayAdapter adapter = new ArrayAdapter<>(this, android.R
                        .layout.test_list_item, getResources()
                        .getStringArray(R.array.month));
                listView.setAdapter(adapter);
            }

            // The popup is as wide as the tapped label and drops down below it. This relies on the
            // label having been measured, which holds once it is on screen.
            popupWindow = new PopupWindow(v.getMeasuredWidth(), ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // On older Android versions a PopupWindow only dismisses on outside touch when it has
            // a background, hence the empty BitmapDrawable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            popupWindow.showAsDropDown(v);

            listView.setOnItemClickListener(new AdapterView
                    .OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int
                        position, long id) {
                    // The same string array feeds the adapter, so position indexes the chosen
                    // label directly.
                    if (isYear) {
                        ((TextView) v).setText(getResources().getStringArray
                                (R.array.year)[position]);
                    } else {
                        ((TextView) v).setText(getResources().getStringArray
                                (R.array.month)[position]);
                    }
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
        }
    }

    /**
     * 确定
     */
    private void confirm() {

        // Totals are reset before validation, so they restart from zero for the next reply even
        // when a missing year or month stops the request.
        sumNum = "0";
        sumPrice = "0";

        String year = tv_year.getText().toString();
        String month = tv_month.getText().toString();

        if (TextUtils.isEmpty(year)) {
            UIUtils.showMessage("请选择年");
        } else if (TextUtils.isEmpty(month)) {
            UIUtils.showMessage("请选择月");
        } else {
            // Only the chosen text minus its final character is sent. A one-character entry would
            // become an empty string.
            year = year.substring(0, year.length() - 1);
            month = month.substring(0, month.length() - 1);
            // isUsed holds the value of the last tapped status tab, or null if none was tapped
            // yet. Tapping the all tab sets it back to null.
            HomeMode.getInstance().getAnalysisList(handler, isUsed, year,
                    month);
        }
    }

    /**
     * Restyles the tabs so only the one at index shows the pressed look and white text, while the
     * others get the normal look and primary color. Nothing happens if id equals mCurrentId. For
     * example, index 1 of three gets bg_middle_pressed, index 0 gets bg_left_normal and index 2
     * gets bg_right_normal. It sends no request.
     */
    private void change(int id, String state, int index) {
        if (mCurrentId != id) {
            if (index == 0) {
                textViews.get(index).setBackgroundResource(R.drawable
                        .bg_left_pressed);
            } else if (index == textViews.size() - 1) {
                textViews.get(index).setBackgroundResource(R.drawable
                        .bg_right_pressed);
            } else {
                textViews.get(index).setBackgroundResource(R.drawable
                        .bg_middle_pressed);
            }
            textViews.get(index).setTextColor(getResources().getColor(R.color
                    .white));

            for (int i = 0; i < textViews.size(); i++) {
                if (i != index) {
                    if (i == 0) {
                        textViews.get(i).setBackgroundResource(R.drawable
                                .bg_left_normal);
                    } else if (i == textViews.size() - 1) {
                        textViews.get(i).setBackgroundResource(R.drawable
                                .bg_right_normal);
                    } else {
                        textViews.get(i).setBackgroundResource(R.drawable
                                .bg_middle_normal);
                    }
                    textViews.get(i).setTextColor(getResources().getColor(R
                            .color.primaryColor));
                }
            }
            mCurrentId = id;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner; the data changes only through confirm.
        refresh.setRefreshing(false);
    }
}
