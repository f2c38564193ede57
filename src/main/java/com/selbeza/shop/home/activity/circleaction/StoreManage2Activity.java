/*
 * Shows a paged list of the merchant's stores, and sends each store's button to an activity
 * application screen or an activity management screen depending on the store's status. Requests go
 * through HomeMode with this activity's handler. Replies come back as Messages: what marks success
 * (0) or failure (1), and arg1 marks the request type (1 business state, 8 store list, 2 add
 * store). pagerNumber and isLoading are shared by onRefresh, onLoadMore, the handler and
 * getStoreList. Refresh resets to page 1, load-more advances the page, and an empty or failed list
 * reply steps it back. onResume reloads page 1 whenever the app-wide refresh flag is raised.
 */
package com.selbeza.shop.home.activity.circleaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.activity.businessmode.BusinessModeMainActivity;
import com.selbeza.shop.home.activity.storemenager.StoreDetailsActivity;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.home.bean.Store2;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreManage2Activity extends BaseActivity implements MyPullToReflsh.onRefreshListener, View.OnClickListener {

    private Bundle bundle;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.tv_create)
    TextView create;//新店 or 合作商家
    @Bind(R.id.tv1)
    TextView tv1;
    private CommonAdapter<Store2> mAdapter;
    /**
     * Holds every page received so far; it is cleared only when a page-1 reply arrives.
     */
    private List<Store2> data = new ArrayList<>();
    // 状态
    private int state = -1;

    // 是否需要刷新
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after one reload, so each raised flag triggers only one request for
        // the first page.
        if (AppManager.getAppManager().isRefresh()) {
            ProgressDialogUtil.showLoading(this);
            // 刷新门店
            pagerNumber = 1;
            HomeMode.getInstance().getStoreList2(handler,pagerNumber);
            AppManager.getAppManager().setRefresh(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply, success or failure, first ends the pull-to-refresh animation.
                CommonUtils.refreshComplete(refresh);
                // A failed store list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && pagerNumber > 1) {
                    // For example, if load-more raised pagerNumber from 2 to 3, a failed reply
                    // sets it back to 2, so the next load-more asks for page 3 again.
                    pagerNumber--;
                }
                // A null obj is treated as a network timeout whatever the value of what, including
                // a success reply that carries no payload.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:// 处理成功消息
                            successed(msg);
                            break;
                        case 1:// 处理失败消息
                            // A failure with a payload only closes the progress dialog and shows
                            // no message.
                            ProgressDialogUtil.dismiss(StoreManage2Activity.this);
                            break;
                    }
                } else {
                    ProgressDialogUtil.dismiss(StoreManage2Activity.this);
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        mTitleTextMiddle.setText("选择门店");
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        create.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each row's status text and button label are both derived from the store's status through
        // StringUtils.
        mAdapter = new CommonAdapter<Store2>(this, R.layout.item_store2) {
            @Override
            public void convert(ViewHolder holder, final Store2 store2) {
                holder.setText(R.id.tv_name, store2.getBusinessName());
                holder.setText(R.id.tv_address, store2.getBusinessAddress());
                holder.setText(R.id.tv_status, StringUtils.getStoreLoopState(store2.getStatus()));
                holder.setText(R.id.tv_btn, StringUtils.getStoreLoopButtonContent(store2.getStatus()));
                holder.setImageByUrlNet(R.id.image, store2.getAppearance1());
                holder.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button acts only for stores whose state is 4; any other state just
                        // shows a not-online message.
                        if (store2.getState() != 4) {
                            UIUtils.showMessage("该门店未上线，无法参加活动");
                        } else {
                            // Statuses -1 and 4 open the application screen with id, image, name
                            // and address; 1, 2, 3 and 5 open activity management with only the
                            // id; any other status does nothing.
                            switch (store2.getStatus()) {
                                case -1:
                                case 4:
                                    Bundle bundle = new Bundle();
                                    bundle.putString("businessid", store2.getBusinessID());
                                    bundle.putString("storeimage", store2.getAppearance1());
                                    bundle.putString("storename", store2.getBusinessName());
                                    bundle.putString("storeaddress", store2.getBusinessAddress());
                                    startActivity(ShufflingApplayActivity.class, bundle);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                case 5:
                                    startActivity(ActivityManageActivity.class, getBundle(store2));
                                    break;
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // These texts assume a cooperating merchant; change() replaces them if a business state
        // reply says otherwise.
        tv1.setText("快来创建新门店吧！");
        create.setText("创建新门店");
        // 获取门店信息
        request();
    }

    @NonNull
    private Bundle getBundle(Store2 store2) {
        Bundle bundle = new Bundle();
        bundle.putString("businessid", store2.getBusinessID());
        return bundle;
    }

    // 处理成功消息
    private void successed(Message msg) {
        // Dispatches on the request type in arg1; unknown types are ignored.
        switch (msg.arg1) {
            case 1: // 获取商家状态
                JSONObject object = (JSONObject) msg.obj;
                BusinessMode mode = null;
                try {
                    // A parse failure leaves mode null, which is handled below the same way as a
                    // missing reply.
                    mode = (BusinessMode) JsonUtils.object(object, BusinessMode.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (mode != null) {
                    state = mode.getState();
                    ShopApplication.getIntance().setMode(mode);
                    // The cooperation id is saved only when present, so any value saved earlier is
                    // kept otherwise.
                    if (mode.getCooperationID() != null)
                        SharedPreferencesUtils.setParam("cooperationid", mode.getCooperationID());
                    change();
                } else {
                    // With no usable reply, state becomes 0 and an empty BusinessMode with state 0
                    // is stored app-wide, so change() shows the non-partner view.
                    state = 0;
                    BusinessMode mode1 = new BusinessMode();
                    mode1.setState(0);
                    ShopApplication.getIntance().setMode(mode1);
                    change();
                }
                break;
            case 8:// 获取门店信息
                ProgressDialogUtil.dismiss(this);
                getStoreList(msg);
                break;
            case 2: // 添加门店
                ProgressDialogUtil.dismiss(this);
                add(msg);
                break;
            default:
                break;
        }
    }

    private void add(Message msg) {
    }

    private void change() {
        // States 0, 1 and 3 hide the list and the title's right button and turn the create button
        // into a partnership details link. State 2 restores the create-store texts and reloads the
        // current page. Any other value changes nothing.
        switch (state) {
            case 0:
            case 1:
            case 3:
                ProgressDialogUtil.dismiss(this);
                tv1.setText("您还不是来宝合作商家哦！");
                create.setText("查看合作详情");
                refresh.setVisibility(View.GONE);
                mTitleRight.setVisibility(View.GONE);
                break;
            case 2:// 合作成功状态
                tv1.setText("快来创建新门店吧！");
                create.setText("创建新门店");
                request();
                break;

        }
    }
    //是否还能加载数据 加载页数
    private boolean isLoading = true;
    /**
     * Current page number; request() always sends this value, so callers must set it first.
     */
    private int pagerNumber = 1;
    private void getStoreList(Message msg) {
        // A page size of 10 is assumed: a reply of exactly 10 items allows another load-more,
        // while fewer ends paging.
        List<Store2> stories = (List<Store2>) msg.obj;
        if (stories != null) {
            // A first-page reply replaces the old list and turns pull-up loading back on.
            if (pagerNumber == 1){
                data.clear();
                refresh.setEnabledPullUp(true);
            }
            // 请求返回空列表(没有更多数据)
            if (stories.size() == 0){
                isLoading = false;
                // An empty later page steps back, for example from 3 to 2. An empty first page
                // hides the refresh view, and with it the list.
                if (pagerNumber > 1){
                    pagerNumber--;
                }else{
                    refresh.setVisibility(View.GONE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            }else{
                // For example, 10 items keep isLoading true so the next pull-up asks for the next
                // page, while 7 items set it false.
                if (stories.size() == 10) {// 还能加载更多
                    isLoading = true;
                }
                if (stories.size() < 10) {// 不能再次加载数据
                    isLoading = false;
                }
            }
            // The adapter is given the accumulated list even when the reply was empty.
            data.addAll(stories);
            mAdapter.setDatas(data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the create button is handled here.
        switch (v.getId()) {
            case R.id.tv_create:
                // State 2 opens store details with operation 2 for request code 100. Any other
                // state, including -1 before a state reply arrives, opens the business mode screen
                // and closes this one.
                if (state == 2) {
                    storeDetails(2, -1);
                } else {
                    startActivity(BusinessModeMainActivity.class);
                    finish();
                }
                break;
        }
    }

    private void request() {
        ProgressDialogUtil.showLoading(this);
        // 获取门店信息
        HomeMode.getInstance().getStoreList2(handler,pagerNumber);
    }

    private void storeDetails(int oper, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("OPERATION", oper);
        // Only operation 3 attaches a store, read from the adapter at position; the call here uses
        // operation 2 with position -1, so no store is read.
        if (oper == 3) {
            bundle.putSerializable("store", (Serializable) mAdapter.getDatas().get(position));
        }
        startActivityForResult(StoreDetailsActivity.class, bundle, 100);
    }

    @Override
    public void onRefresh() {
        // Page 1 is set before request() so the reply clears and replaces the list.
        pagerNumber = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When the last page was short, no request is sent, so the pull-up animation is ended here
        // because no reply will arrive to end it.
        if (isLoading){
            pagerNumber++;
            request();
        }else{
            UIUtils.showMessage(getString(R.string.no_more_data));
            CommonUtils.refreshComplete(refresh);
        }

    }
}
