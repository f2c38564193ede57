/*
 * Shows a paged list of reviews filtered by one of three tabs, requested from HomeMode with the
 * page number, a tab flag and a business id taken from the starting intent. Replies arrive on the
 * handler, which first hides the loading dialog and ends the refresh animation. It then appends
 * the returned page to data and hands the whole list to the adapter. Pull-down restarts at page 1,
 * and pull-up asks for the next page while isLoading is true. Switching tabs also restarts at page
 * 1, with the new flag. pagerNumber and isLoading are shared between these paths and the reply
 * handler.
 */
package com.selbeza.shop.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.OralListAdapter;
import com.selbeza.shop.home.bean.OralList;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑管理
 */
public class OralListActivity extends BaseActivity implements View.OnClickListener, MyPullToReflsh.onRefreshListener {

    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_haoping)
    TextView tv_haoping;
    @Bind(R.id.tv_chaping)
    TextView tv_chaping;
    @Bind(R.id.tv1)
    TextView tv_empty_program;

    @Bind(R.id.tv_create)
    TextView create;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Flag sent with the request: 5 for all, 3 for good and 1 for bad. currTabFlag holds the flag
     * of the tab last loaded, so repeat taps are ignored.
     */
    private int tabFlag = 5;//全部
    private int currTabFlag = 5;

    private List<TextView> textViews;
    private OralListAdapter mAdapter;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh1;
    private List<OralList> data = new ArrayList<>();
    /**
     * Page to request next, starting at 1. isLoading says whether another page may exist.
     */
    private int pagerNumber = 1;
    private boolean isLoading = true;
    /**
     * Stays null when the activity is started without extras, and is passed to the request as it
     * is.
     */
    private String businessid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oral_list);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                ProgressDialogUtil.dismiss(OralListActivity.this);
                CommonUtils.refreshComplete(refresh1);
                super.handleMessage(message);
                switch (message.what) {
                    case 0://请求成功
                        requestBack(message);
                        break;
                    case 1://请求失败
                        ProgressDialogUtil.dismiss(OralListActivity.this);
                        // On failure, a page above 1 is stepped back so the next load-more asks
                        // for the same page again. For example, a failed page 3 leaves pagerNumber
                        // at 2.
                        if (pagerNumber > 1) {
                            pagerNumber--;
                        }
                        UIUtils.showMessage(getString(R.string.oper_fail));
                        break;
                }
            }
        };
    }

    private void requestBack(Message msg) {
        switch (msg.arg1) {
            case 11://口碑列表
                List<OralList> list = (List<OralList>) msg.obj;
                display(list);
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param list 数据
     */
    private void display(List<OralList> list) {
        // A null list changes nothing. Any non-null reply shows the list again, and page 1
        // replaces the old rows and re-enables pull-up.
        if (list != null) {
            refresh1.setVisibility(View.VISIBLE);
            if (pagerNumber == 1) {
                data.clear();
                refresh1.setEnabledPullUp(true);
            }

            // Page size is taken as 10: exactly 10 rows allow another load-more, fewer stop it,
            // and more leave isLoading as it was. An empty later page steps pagerNumber back, and
            // an empty first page hides the list.
            if (list.size() == 0) {
                isLoading = false;
                if (pagerNumber > 1) {
                    pagerNumber--;
                } else {
                    refresh1.setVisibility(View.GONE);
                }
            } else {
                if (list.size() == 10) {
                    isLoading = true;
                }
                if (list.size() < 10) {
                    isLoading = false;
                }
            }

            data.addAll(list);
            mAdapter.setDatas(data);
        }
    }

    @Override
    protected void initTitle() {

        mTitleTextMiddle.setText(getString(R.string.oral_manage));
    }

    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid");
        }

        textViews = new ArrayList<>();
        textViews.add(tv_all);
        textViews.add(tv_haoping);
        textViews.add(tv_chaping);

        tv_all.setBackgroundResource(R.drawable.bg_left_pressed);
        tv_all.setTextColor(getResources().getColor(R.color.white));

        tv_all.setOnClickListener(this);
        tv_haoping.setOnClickListener(this);
        tv_chaping.setOnClickListener(this);

        // The list starts hidden until a reply brings rows.
        tv_empty_program.setText("无该状态评论");
        create.setVisibility(View.GONE);
        refresh1.setVisibility(View.GONE);

        refresh1.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OralListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        request();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                //5：全部  1：差评  3：好评
                tabFlag = 5;
                change(this.tabFlag, 0);
                break;

            case R.id.tv_haoping:
                tabFlag = 3;
                change(this.tabFlag, 1);
                break;

            case R.id.tv_chaping:
                tabFlag = 1;
                change(this.tabFlag, 2);
                break;

        }
    }

    //切换选项卡并重新获取数据
    private void change(int tabFlag, int index) {
        // Compared with currTabFlag, so tapping the active tab sends no request.
        if (currTabFlag != tabFlag) {
            if (index == 0) {
                textViews.get(index).setBackgroundResource(R.drawable.bg_left_pressed);
            } else if (index == textViews.size() - 1) {
                textViews.get(index).setBackgroundResource(R.drawable.bg_right_pressed);
            } else {
                textViews.get(index).setBackgroundResource(R.drawable.bg_middle_pressed);
            }
            textViews.get(index).setTextColor(getResources().getColor(R.color.white));

            for (int i = 0; i < textViews.size(); i++) {
                if (i != index) {
                    if (i == 0) {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_left_normal);
                    } else if (i == textViews.size() - 1) {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_right_normal);
                    } else {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_middle_normal);
                    }
                    textViews.get(i).setTextColor(getResources().getColor(R.color.primaryColor));
                }
            }
            // The page resets before the request so that display replaces the rows. currTabFlag is
            // updated only after the request is sent.
            pagerNumber = 1;
            request();
            currTabFlag = tabFlag;
        }
    }

    /**
     * 获取数据
     */
    private void request() {
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getOralList(handler, pagerNumber, tabFlag, businessid);
    }

    @Override
    public void onRefresh() {
        pagerNumber = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When the last page was short or empty, no request is made. The refresh view is stopped
        // here, since no reply will arrive to do it.
        if (isLoading) {
            pagerNumber++;
            request();
        } else {
            UIUtils.showMessage("没有更多的数据");
            CommonUtils.refreshComplete(refresh1);
        }
    }
}
