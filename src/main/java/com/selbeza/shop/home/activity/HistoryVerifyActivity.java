/*
 * Loads the verify list from HomeMode and shows each entry's date and order code in a list.
 * initView sets up the list, shows a loading dialog and starts the request with the handler built
 * in initHandler. The handler closes the dialog and, for message 0, hands the received list to the
 * adapter.
 */
package com.selbeza.shop.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Details;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史验证
 */

public class HistoryVerifyActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh)
    MyPullToReflsh refresh;

    private CommonAdapter<Details> mAdapter;
    private List<Details> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyverify);
    }

    @Override
    protected void initHandler() {
        // handler must be set here before initView passes it to getVerifyList. mAdapter must also
        // exist before a message 0 arrives, or setDatas would be called on null.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed for every message, including ones whose what is not 0.
                ProgressDialogUtil.dismiss(HistoryVerifyActivity.this);
                switch (msg.what) {
                    case 0:
                        data = (List<Details>) msg.obj;
                        mAdapter.setDatas(data);
                        break;
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("历史验证");
    }

    @Override
    protected void initView() {
        // Both pull directions are turned off, so the list is filled only by the single request in
        // initView.
        refresh.setEnabledPullUp(false);
        refresh.setEnabledPullowm(false);

        //创建线性管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局方式为垂直布局
        mRecyclerView.setLayoutManager(mLayoutManager);
        //创建Adapter，并指定数据集
        mAdapter = new CommonAdapter<Details>(this, R.layout.item_historyverify) {
            @Override
            public void convert(ViewHolder holder, Details details) {
                // Concatenating with an empty string turns each value into text, and a null value
                // shows as the word null.
                holder.setText(R.id.item_verify_date, "" + details.getVerDatetime());
                holder.setText(R.id.item_verify_code, "" + details.getOrderCode());
            }
        };
        //设置Adapter
        mRecyclerView.setAdapter(mAdapter);

        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getVerifyList(handler);
    }


}
