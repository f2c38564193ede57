/*
 * Shows settlement figures for the user's stores and a paged list of settlement records for one
 * selected store. Start-up requests the store list. Its reply is routed through the handler and
 * requestBack by arg1; it picks the first store and fires both the totals request and the first
 * record page. The fields storeData, Position and pagerNumber are shared state. requst reads them
 * to build each call, and the store popup and pull-to-refresh reset them. Load-more advances the
 * page, while getDataList and the handler step it back when a page comes back empty or fails.
 */
package com.selbeza.shop.home.activity.financemanger;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.adapter.AnalyzeStoreAdapter;
import com.selbeza.shop.home.bean.Analyze;
import com.selbeza.shop.home.view.RoundProgressBar;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务管理
 * 结算状况
 */
public class FinancialManageActivity extends BaseActivity implements
        MyPullToReflsh.onRefreshListener, View.OnClickListener {

    @Bind(R.id.title_title_rl)
    RelativeLayout title_title_rl;
    @Bind(R.id.finance_title)
    LinearLayout finance_title;
    @Bind(R.id.finance_title_left)
    RelativeLayout finance_title_left;
    @Bind(R.id.finance_title_tv)
    TextView finance_title_tv;
    @Bind(R.id.finance_title_image)
    ImageView finance_title_image;
    @Bind(R.id.finance_RoundBar)
    RoundProgressBar finance_RoundBar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.tv_create)
    TextView create;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv_next_date)
    TextView tv_next_date;
    @Bind(R.id.tv_wait_settlement)
    TextView tv_wait_settlement;
    @Bind(R.id.finance_atAll)
    TextView finance_atAll;

    /**
     * These hold the last parsed paid, waiting and total amounts. watting and toatle feed the
     * progress ring, and each keeps its old value when its reply string is empty.
     */
    private Double ordey = 0.00;
    private Double watting = 0.00;
    private Double toatle = 0.00;

    /**
     * data holds every record page loaded so far for the selected store and backs the list
     * adapter; storeData holds the stores from the store list reply.
     */
    private List<Analyze> data = new ArrayList<Analyze>();
    private List<Analyze> storeData = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Index into storeData of the selected store; requst sends nothing while it is not below the
     * list size.
     */
    private int Position = 0;
    private CommonAdapter<Analyze> mAdapter;
    /**
     * Record page to request, starting at 1. isLoading says whether the last page came back full,
     * which allows load-more.
     */
    private int pagerNumber = 1;
    private boolean isLoading = true;
    private String businessID;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_manage);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply first ends the pull-to-refresh animation. A null obj counts as a
                // network timeout. what 0 carries data that is routed by arg1; what 1 closes
                // the loading dialog.
                CommonUtils.refreshComplete(refresh);
                // A failed record list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 122 && pagerNumber > 1) {
                    pagerNumber--;
                }
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            ProgressDialogUtil.dismiss(FinancialManageActivity.this);
                            requestBack(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(FinancialManageActivity.this);
                            break;
                        default:
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                    ProgressDialogUtil.dismiss(FinancialManageActivity.this);
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        title_title_rl.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // The bundle extra is optional; without it, bundle and businessID stay null.
        if(this.getIntent().hasExtra("bundle")){
            bundle = getIntent().getBundleExtra("bundle");
            businessID = bundle.getString("businessid");
        }
        create.setOnClickListener(this);
        finance_title_left.setOnClickListener(this);
        finance_title_tv.setOnClickListener(this);
        finance_title_image.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each row shows the cycle period, the amount with a yuan sign, and a waiting label for
        // status 0 or a paid label for any other status.
        mAdapter = new CommonAdapter<Analyze>(this, R.layout.item_analyzelist) {
            @Override
            public void convert(ViewHolder holder, final Analyze analyze) {
                String date = analyze.getCycleDate();
                if (!StringUtils.isEmpty(date)) {
                    // Dates longer than 16 characters are split: the first ten characters and
                    // everything from index 16 on each get their dashes turned to dots, and the
                    // two are joined by a dash. Characters 10 to 15 are dropped. Shorter or empty
                    // dates show blank.
                    if (date.length() > 16) {
                        String dis = date.substring(16).replace("-", ".");
                        holder.setText(R.id.item_analyze_time, date.substring(0, 10).replace("-", ".") + "-" + dis);
                    } else {
                        holder.setText(R.id.item_analyze_time, "");
                    }
                }
                else {
                    holder.setText(R.id.item_analyze_time, "");
                }
                holder.setText(R.id.item_analyze_num, "￥" + analyze.getSettlementAmount());
                if ((analyze.getStatus() == 0)) {
                    holder.setText(R.id.item_analyze_price, "待结款");
                } else {
                    holder.setText(R.id.item_analyze_price, "已结款");
                }
                // Rows pass clicks to the adapter's item listener, set below, which treats the row
                // position as an index into data.
                holder.setOnItemListener(R.id.item_analyze_ll, getOnItemClick());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FinancialManageActivity.this, FinancialRecordActivity.class);
                // Extras are only added when position is within data; otherwise the record screen
                // still starts, just with no extras.
                if (data.size() > position) {
                    intent.putExtra("ID", "" + data.get(position).getID());
                    intent.putExtra("time", data.get(position).getCycleDate());
                    intent.putExtra("price", data.get(position).getSettlementAmount());
                    intent.putExtra("state", data.get(position).getStatus());
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        changeLayout();
    }

    //设置提示文字并请求门店列表
    private void changeLayout() {
        // The hint and button texts are set before the store list arrives; getDataList may later
        // replace the hint when a store has no records.
        tv1.setText("您还没有创建门店");
        create.setText("查看门店详情");
        ProgressDialogUtil.showLoading(this );
        // The reply comes back through handler with arg1 8 and drives the rest of the start-up
        // requests.
        HomeMode.getInstance().getAnalyzeStore(handler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finance_title_left:
                finish();
                break;
            case R.id.finance_title_tv:
            case R.id.finance_title_image:
                // Title text and arrow share one handler; the popup drops down under finance_title
                // and toggles on each tap.
                popWindow(finance_title);
                break;
            case R.id.tv_create:
                // The extra carries a drawable resource id under FROM for the store screen.
                Intent data = new Intent(this, StoreManageActivity.class);
                data.putExtra("FROM", R.drawable.store_manage);
                startActivity(data);
                break;
            default:
                break;
        }
    }

    //请求返回
    private void requestBack(Message msg) {
        // Every routed reply first clears any error page, whichever request it answers.
        dismissErrorPage();
        switch (msg.arg1) {
            case 8://门店列表
                // An empty store list hides the record area and sends no further requests.
                // Otherwise, the first store's name fills the title, and its totals and first
                // record page are requested.
                storeData = (List<Analyze>) msg.obj;
                if (storeData.size() == 0) {//没有门店隐藏列表
                    refresh.setVisibility(View.GONE);
                } else {//有门店显示门店列表
                    refresh.setVisibility(View.VISIBLE);
                    if (storeData.size() > 0) {
                        finance_title_tv.setText(storeData.get(0).getBusinessName());
                        requst(1);
                        requst(2);
                    }
                }
                break;
            case 121://结算总数
                Analyze analyze = (Analyze) msg.obj;
                if (analyze != null) {
                    String HasPay = analyze.getHasPayment();
                    if (!StringUtils.isEmpty(HasPay)) {
                        tv_next_date.setText("￥ " + HasPay);
                        ordey = Double.parseDouble(HasPay);
                    }
                    String SumPay = analyze.getSumPayment();
                    if (!StringUtils.isEmpty(SumPay)) {
                        finance_atAll.setText("￥ " + SumPay);
                        toatle = Double.parseDouble(SumPay);
                    }
                    String NoPay = analyze.getNoPayment();
                    if (!StringUtils.isEmpty(NoPay)) {
                        tv_wait_settlement.setText("￥ " + NoPay);
                        watting = Double.parseDouble(NoPay);
                    }
                    // The ring shows the waiting share of the total as a whole percentage,
                    // truncated by the int cast: 25 waiting of 200 gives 12. A zero total skips
                    // the update and so avoids dividing by zero.
                    if (toatle != 0.00) {
                        finance_RoundBar.setMax(100);
                        finance_RoundBar.setValue((int) (watting * 100 / toatle));
                    }
                }
                break;
            case 122://结算流水列表
                getDataList(msg);
                break;
            default:
                break;
        }
    }

    //结算流水列表
    private void getDataList(Message msg) {
        // A null list leaves the screen unchanged.
        List<Analyze> temp = (List<Analyze>) msg.obj;
        if (temp != null) {
            refresh.setVisibility(View.VISIBLE);
            // Page 1 replaces the list, so both a refresh and a new store selection start from
            // scratch.
            if (pagerNumber == 1) {
                data.clear();
            }
            //判断是否有数据返回
            if (temp.size() == 0) {
                // An empty page ends load-more. Past page 1, the counter steps back so the next
                // pull retries the same page. On page 1, the list and create button are hidden,
                // and the hint says there is no data for this state.
                isLoading = false;
                if (pagerNumber > 1) {
                    pagerNumber--;
                } else {
                    refresh.setVisibility(View.GONE);
                    create.setVisibility(View.GONE);
                    tv1.setText("没有此状态的数据！");
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // Pages hold 10 records. A full page of 10 allows another load-more and re-enables
                // pull-up, while fewer marks the last page.
                if (temp.size() == 10) {
                    isLoading = true;
                    refresh.setEnabledPullUp(true);
                }
                //已经加载最后一包数据
                if (temp.size() < 10) {
                    isLoading = false;
                }
            }
            // Records are appended after the page checks, so data grows by the page size with each
            // load-more; the adapter then gets the whole list.
            data.addAll(temp);
            mAdapter.setDatas(data);
        }
    }




    private void popWindow(View v) {
        // Opening while the popup is shown closes it instead, so the title acts as a toggle.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View view = getLayoutInflater().inflate(R.layout.store_filter_pop, null, false);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            AnalyzeStoreAdapter adapter = new AnalyzeStoreAdapter(this);
            listView.setAdapter(adapter);

            // The popup is as wide as the anchor view's last measured width and is anchored below
            // it.
            popupWindow = new PopupWindow(v.getMeasuredWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            popupWindow.showAsDropDown(v);
            // The store list shown is the same storeData that the store list reply filled.
            adapter.setData(storeData);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking a store resets to page 1 and requests its totals and records; requst
                    // sends nothing if the index is out of range.
                    Position = i;
                    if (storeData.size() > Position) {
                        finance_title_tv.setText(storeData.get(Position).getBusinessName());
                    }
                    popupWindow.dismiss();
                    pagerNumber = 1;
                    requst(1);
                    requst(2);
                    popupWindow  = null;
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the popup content closes it; returning false lets the touch
                    // still reach the list.
                    if (null != popupWindow && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow  = null;
                    }
                    return false;
                }
            });
        }
    }


    //请求数据
    private void requst(int type) {
        // Both branches need Position within storeData and show the loading dialog before asking
        // HomeMode, which reports back through handler.
        if (type == 1) {//结算状况:已结算金额、待结算金额、结算比例
            if (storeData.size() > Position){
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().getFinanceData(handler,storeData.get(Position).getBusinessID() );
            }
        } else if (type == 2) {//结算流水列表
            if (storeData.size() > Position){
                ProgressDialogUtil.showLoading(this);
                // The list request also sends pagerNumber, so callers must set the page before
                // calling.
                HomeMode.getInstance().getFinanceDataList(handler,storeData.get(Position).getBusinessID() ,pagerNumber);
            }
        }
    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-down refetches page 1 of records only; the totals are not requested again.
        pagerNumber = 1;
        requst(2);
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // isLoading is true only after a full page. Otherwise pull-up is turned off and the
        // refresh animation is ended here, since no request will reply.
        if (isLoading) {
            pagerNumber++;
            requst(2);
        } else {
            UIUtils.showMessage("没有更多数据了");
            refresh.setEnabledPullUp(false);
            CommonUtils.refreshComplete(refresh);
        }
    }


}
