/*
 * Shows the merchant's stores page by page so one can be picked for a time-limited event, with a
 * popup that filters the list. Requests go through HomeMode with the shared handler, and results
 * come back as messages: msg.what separates success from failure and msg.arg1 says which request
 * answered. pagerNumber, filter and isLoading are shared by refresh, load-more, the filter popup
 * and the handler, and each request sends the current page and filter. A reload flag kept in
 * AppManager makes onResume fetch the first page again.
 */
package com.selbeza.shop.home.activity.limited;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.selbeza.shop.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreManage3Activity extends BaseActivity implements MyPullToReflsh.onRefreshListener, View.OnClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.tv_create)
    TextView create;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.title_title_rl)
    RelativeLayout title_title_rl;
    private CommonAdapter<Store2> mAdapter;
    /**
     * Filter sent with every list request: -1 for the first popup entry, 1 for the second and 0
     * for any other entry.
     */
    private int filter = -1;
    /**
     * Page counter, starting at 1. Load-more raises it before requesting, and failures or empty
     * later pages lower it again so the same page is retried.
     */
    private int pagerNumber = 1;
    /**
     * Whether another page may exist. It is set true after a full page of 10, set false after a
     * short or empty page, and checked by onLoadMore.
     */
    private boolean isLoading = true;
    private List<Store2> data = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Business state read from a BusinessMode result; -1 until one arrives. It decides what
     * change() shows and where the create button leads.
     */
    private int state = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // This flag asks for a reload. The first page with the current filter is fetched once, then
        // the flag is cleared so later resumes don't refetch.
        if (AppManager.getAppManager().isRefresh()) {
            // Resetting to page 1 makes getStoreList clear the old rows instead of appending to
            // them.
            pagerNumber = 1;
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getStoreList3(handler, pagerNumber, filter);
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
                // The pull indicator is stopped for every reply, whether it succeeded or failed.
                CommonUtils.refreshComplete(refresh);
                // A message without a payload is treated as a network timeout.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(StoreManage3Activity.this);
                            // This undoes the increment made by onLoadMore. For example, if page 3
                            // fails the counter drops to 2, and the next load-more asks for page 3
                            // again; page 1 is never lowered.
                            if (pagerNumber > 1) pagerNumber--;
                            break;
                    }
                } else {
                    ProgressDialogUtil.dismiss(StoreManage3Activity.this);
                    if (pagerNumber > 1) pagerNumber--;
                    UIUtils.showMessage("网络链接超时");
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("选择门店");
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setText("筛选");
        mTitleRight.setOnClickListener(this);
        mTitleTextRight.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        create.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonAdapter<Store2>(this, R.layout.item_store2) {
            @Override
            public void convert(ViewHolder holder, final Store2 store2) {
                holder.setText(R.id.tv_name, store2.getBusinessName());
                holder.setText(R.id.tv_address, store2.getBusinessAddress());
                // The shared item layout's status and button views are not used in this list.
                holder.setVisibly(R.id.tv_status, View.GONE);
                holder.setVisibly(R.id.tv_btn, View.GONE);
                // The count badge appears only for a positive count, so zero or negative values
                // hide it.
                if (store2.getCountTimeLimit() > 0) {
                    holder.setVisibly(R.id.tv_sum, View.VISIBLE);
                    holder.setText(R.id.tv_sum, String.valueOf(store2.getCountTimeLimit()));
                } else {
                    holder.setVisibly(R.id.tv_sum, View.GONE);
                }
                holder.setImageByUrlNet(R.id.image, store2.getAppearance1());
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row opens LimitedActivity only when its state is 4 and hasValue is
                        // nonzero; every other case shows a message instead.
                        if (store2.getState() != 4) {
                            UIUtils.showMessage("该门店未上线，无法参加活动");
                        } else {
                            if (store2.getHasValue() == 0) {
                                UIUtils.showMessage("该门店无法参加限时抢购活动");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("businessid", store2.getBusinessID());
                                bundle.putString("storeimage", store2.getAppearance1());
                                bundle.putString("storename", store2.getBusinessName());
                                bundle.putString("storeaddress", store2.getBusinessAddress());
                                startActivity(LimitedActivity.class, bundle);
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        tv1.setText("快来创建新门店吧！");
        create.setText("创建新门店");
        // The first page is requested with the initial filter of -1.
        request();
    }

    private void successed(Message msg) {
        // arg1 says which request this reply answers: 1 carries a business-mode JSON object, 8 a
        // store list and 2 an add result. Any other value is ignored.
        switch (msg.arg1) {
            case 1:
                JSONObject result = (JSONObject) msg.obj;
                BusinessMode mode = null;
                try {
                    // If parsing fails, mode stays null and the code falls through to the default
                    // state-0 branch below.
                    mode = (BusinessMode) JsonUtils.object(result, BusinessMode.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mode != null) {
                    state = mode.getState();
                    ShopApplication.getIntance().setMode(mode);
                    if (mode.getCooperationID() != null)
                        SharedPreferencesUtils.setParam("cooperationid", mode.getCooperationID());
                    change();
                } else {
                    // A missing or unreadable mode is stored as a fresh BusinessMode with state 0,
                    // so other screens reading it from the application see the same state.
                    state = 0;
                    BusinessMode mode1 = new BusinessMode();
                    mode1.setState(0);
                    ShopApplication.getIntance().setMode(mode1);
                    change();
                }
                break;
            case 8:
                ProgressDialogUtil.dismiss(this);
                getStoreList(msg);
                break;
            case 2:
                ProgressDialogUtil.dismiss(this);
                add(msg);
                break;
        }
    }

    private void change() {
        // States 0, 1 and 3 hide the list and filter and send the create button to the partnership
        // screen. State 2 reloads the list and leaves the loading dialog for that reply to
        // dismiss. Any other value changes nothing.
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
            case 2:
                tv1.setText("快来创建新门店吧！");
                create.setText("创建新门店");
                request();
                break;
        }
    }

    private void add(Message msg) {
    }

    private void getStoreList(Message msg) {
        // The payload is cast unchecked; replies with arg1 8 are expected to carry a List of
        // Store2.
        List<Store2> stores = (List<Store2>) msg.obj;
        if (stores != null) {
            // A first-page reply replaces the rows and re-enables pull-up, which an earlier end of
            // data may have disabled.
            if (pagerNumber == 1) {
                data.clear();
                refresh.setEnabledPullUp(true);
            }

            // An empty page stops further loading. On a later page the counter is stepped back. On
            // page 1 the list and filter are hidden only while the title still shows its initial
            // text, so an empty result after picking a filter keeps the filter reachable.
            if (stores.size() == 0) {
                isLoading = false;
                if (pagerNumber > 1) {
                    pagerNumber--;
                } else if (mTitleTextRight.getText().toString().equals("筛选")) {
                    refresh.setVisibility(View.GONE);
                    mTitleRight.setVisibility(View.INVISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                mTitleRight.setVisibility(View.VISIBLE);
                // 10 is treated as the page size: exactly 10 may mean more pages, and fewer means
                // this is the last one. More than 10 leaves the flag unchanged.
                if (stores.size() == 10) {
                    isLoading = true;
                }
                if (stores.size() < 10) {
                    isLoading = false;
                }
            }
            // The whole accumulated list is handed back to the adapter after each page.
            data.addAll(stores);
            mAdapter.setDatas(data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                // In state 2 the button opens StoreDetailsActivity in create mode; otherwise it
                // opens the partnership screen and closes this one.
                if (state == 2) {
                    // The index -1 is passed because storeDetails reads an index only for
                    // operation 3.
                    storeDetails(2, -1);
                } else {
                    startActivity(BusinessModeMainActivity.class);
                    this.finish();
                }
                break;
            case R.id.title_right:
            case R.id.title_text_right:
                // Both title views toggle the same filter popup, anchored under the title bar.
                popWindow(title_title_rl);
                break;
        }
    }

    private void request() {
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getStoreList3(handler, pagerNumber, filter);
    }

    @Override
    public void onRefresh() {
        pagerNumber = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When no more data is expected, no request is made; only the pull indicator is stopped.
        if (isLoading) {
            pagerNumber++;
            request();
        } else {
            UIUtils.showMessage(getString(R.string.no_more_data));
            CommonUtils.refreshComplete(refresh);
        }
    }

    private void storeDetails(int oper, int i) {
        Bundle edit = new Bundle();
        edit.putInt("OPERATION", oper);
        // Operation 3 also passes the store at adapter index i, so i must be a valid position in
        // the current data.
        if (oper == 3) {
            edit.putSerializable("store", (Serializable) mAdapter.getDatas().get(i));
        }
        // The screen is started for a result with request code 100.
        startActivityForResult(StoreDetailsActivity.class, edit, 100);
    }

    private void popWindow(View v) {
        // A second tap while the popup is showing closes it, and the reference is dropped so the
        // next tap builds a new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View view = getLayoutInflater().inflate(R.layout.store_filter_pop, null, false);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_string, R.id.textView, getResources().getStringArray(R.array.filter_store));
            listView.setAdapter(adapter);
            // The popup is as wide as the measured anchor and as tall as the parent.
            popupWindow = new PopupWindow(v.getMeasuredWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // The background drawable is set together with outside-touch so that taps outside the
            // popup close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            popupWindow.showAsDropDown(v);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // List position maps to a filter. For example, position 1 sets filter 1,
                    // position 0 sets -1, and positions 2 and above set 0. The title text changes
                    // to match the choice.
                    if (i == 1) {
                        filter = 1;
                        mTitleTextRight.setText("已参加");
                    } else if (i == 0) {
                        filter = -1;
                        mTitleTextRight.setText("全部");
                    } else {
                        filter = 0;
                        mTitleTextRight.setText("未参加");
                    }
                    // a new filter starts again from the first page
                    pagerNumber = 1;
                    request();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            // A touch that reaches the popup's root view closes it. Returning false leaves the
            // event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });
        }
    }


}
