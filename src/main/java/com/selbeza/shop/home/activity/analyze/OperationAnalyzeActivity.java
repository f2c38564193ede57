/*
 * Shows sales figures for one of the user's stores, picked from a popup list, over a day, week or
 * month tab, with a paged list of orders below. On creation it asks HomeMode for the store list;
 * every reply comes back through the handler, and success() routes it by arg1: 8 carries the store
 * list and 107 carries one page of figures. Each figures request is built in requst() from three
 * pieces of shared state: the store index station, the period tabFlag and the page pageNum. Tabs,
 * store choice and pull-to-refresh restart at page 1, while load-more advances the page until a
 * short or empty page ends paging.
 */
package com.selbeza.shop.home.activity.analyze;

import android.app.Activity;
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

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeMainActivity;
import com.selbeza.shop.home.adapter.AnalyzeStoreAdapter;
import com.selbeza.shop.home.bean.Analyze;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationAnalyzeActivity extends Activity implements View.OnClickListener, MyPullToReflsh.onRefreshListener {


    private TextView tv1;
    private TextView create;
    private LinearLayout top1;
    private LinearLayout top2;
    private RelativeLayout title_right_rl;
    private ImageView title_title_iv;
    private TextView title_title_tv;
    private TextView tv_today;
    private TextView tv_week;
    private TextView tv_month;
    private TextView tv_sellNum;
    private TextView tv_sellMoney;
    private TextView bt_getAll;
    private MyPullToReflsh refresh1;
    private RecyclerView recyclerView;
    private CommonAdapter<Analyze> mAdapter;
    private LinearLayout analyze_title;
    /**
     * Replaced by each store-list reply; station indexes into it, and every read first checks
     * size() > station so nothing happens before the list arrives or when it is empty.
     */
    private List<Analyze> storeData = new ArrayList<Analyze>();
    private PopupWindow popupWindow;

    /**
     * Order rows gathered across pages; display() clears it on page 1 and appends every later page
     * before handing it to the adapter.
     */
    private List<Analyze> data = new ArrayList<Analyze>();

    /**
     * tabFlag is the period to request and forntTabFlag the period last applied; change() compares
     * them by reference, and both only ever hold the string literals assigned in this class.
     */
    private String tabFlag = "day";
    private String forntTabFlag = "day";
    /**
     * Page of the order list to request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Whether another page may exist; display() sets it from the size of the last page, and
     * onLoadMore() reads it.
     */
    private boolean isLoading = true;
    /**
     * Only read in the tv_create click, where 2 opens store management and any other value opens
     * business mode.
     */
    private int state = 0;
    /**
     * Index into storeData of the chosen store; 0 selects the first store.
     */
    private int station=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operationanaltze);
        initView();
    }

    private void initView() {
        tv1 = (TextView) findViewById(R.id.tv1);
        create = (TextView) findViewById(R.id.tv_create);
        create.setOnClickListener(this);
        top1 = (LinearLayout) findViewById(R.id.analyze_top1);
        top2 = (LinearLayout) findViewById(R.id.analyze_top2);
        analyze_title = (LinearLayout) findViewById(R.id.analyze_title);
        title_right_rl = (RelativeLayout) findViewById(R.id.analyze_title_left);
        title_right_rl.setOnClickListener(this);
        title_title_tv = (TextView) findViewById(R.id.analyze_title_tv);
        title_title_tv.setOnClickListener(this);
        title_title_iv = (ImageView) findViewById(R.id.analyze_title_image);
        title_title_iv.setOnClickListener(this);
        tv_today = (TextView) findViewById(R.id.analyze_tab1);
        tv_today.setOnClickListener(this);
        tv_week = (TextView) findViewById(R.id.analyze_tab2);
        tv_week.setOnClickListener(this);
        tv_month = (TextView) findViewById(R.id.analyze_tab3);
        tv_month.setOnClickListener(this);
        tv_sellNum = (TextView) findViewById(R.id.analyze_sellNum_tv);
        tv_sellMoney = (TextView) findViewById(R.id.analyze_sellMoney_tv);
        bt_getAll = (TextView) findViewById(R.id.analyze_getAll);
        bt_getAll.setOnClickListener(this);

        refresh1 = (MyPullToReflsh) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        /* 设置布局管理器 */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Each row shows trade number, pay time and the total amount prefixed with ￥; tapping the
        // row's operation_boot view opens AnalyOrderInfoActivity with that order's type and id.
        mAdapter = new CommonAdapter<Analyze>(this, R.layout.item_operationanaly) {
            @Override
            public void convert(ViewHolder holder, final Analyze analyze) {
                holder.setText(R.id.code, "" + analyze.getTradeNo());
                holder.setText(R.id.date, "" + analyze.getPayTime());
                holder.setText(R.id.price, "￥" + analyze.getTotalAmt());
                holder.setOnClickListener(R.id.operation_boot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(OperationAnalyzeActivity.this, AnalyOrderInfoActivity.class);
                        intent.putExtra("OrderType", analyze.getOrderType());
                        intent.putExtra("OrderId", analyze.getOrderID());
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);
        // Starts the first load, the store list, whose reply in turn requests figures for the
        // first store.
        changeLayout();
        refresh1.setOnRefreshListener(this);
    }

    /**
     * Sets the texts shown above the create button, shows the loading dialog and requests the
     * store list; the reply reaches handler with arg1 8.
     */
    private void changeLayout() {
        tv1.setText("您还没有创建门店");
        create.setText("查看门店详情");
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getAnalyzeStore(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the screen with a slide-out animation.
            case R.id.analyze_title_left:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.analyze_title_tv:
            case R.id.analyze_title_image:
                popWindow(analyze_title);
                break;
            // Each tab only sets the period; change() does nothing if that period is already
            // applied, so re-tapping the active tab sends no request.
            case R.id.analyze_tab1:
                tabFlag = "day";
                change();
                break;
            case R.id.analyze_tab2:
                tabFlag = "week";
                change();
                break;
            case R.id.analyze_tab3:
                tabFlag = "month";
                change();
                break;
            case R.id.analyze_getAll:
            // Opens the detail screen for the chosen store with its BusinessID and CustomType;
            // skipped while storeData has no entry at station.
            if (storeData.size() > station) {
                Intent intent =new Intent(this,AnalyzeDatielActivty.class);
                intent.putExtra("BusinessID",storeData.get(station).getBusinessID());
                intent.putExtra("CustomType",storeData.get(station).getCustomType());
                startActivity(intent);

            }
                break;
            case R.id.tv_create:
                // With state 2 it opens store management, passing a drawable id under FROM, and
                // returns so the business mode screen is not also opened.
                if (state == 2) {
                    Intent data = new Intent(this, StoreManageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM", R.drawable.store_manage);
                    data.putExtras(bundle);
                    startActivity(data);
                    return;
                }
                    Intent data = new Intent(this, BusinessModeMainActivity.class);
                    startActivity(data);

                break;
            default:
                break;
        }
    }

    /**
     * The chosen tab gets a "normal" background with primaryColor text and the other two get
     * "press" backgrounds with white text. For example, with "day" applied and week tapped, "day"
     * != "week", so week is highlighted, forntTabFlag becomes "week", pageNum resets to 1 and the
     * week figures are requested.
     */
    private void change() {
        if (forntTabFlag != tabFlag) {
            switch (tabFlag) {
                case "day":
                    tv_today.setBackgroundResource(R.drawable.btn_left_normal);
                    tv_today.setTextColor(getResources().getColor(R.color.primaryColor));
                    tv_week.setBackgroundResource(R.drawable.btn_middle_press);
                    tv_week.setTextColor(getResources().getColor(R.color.white));
                    tv_month.setBackgroundResource(R.drawable.btn_right_press);
                    tv_month.setTextColor(getResources().getColor(R.color.white));
                    break;
                case "week":
                    tv_today.setBackgroundResource(R.drawable.btn_left_press);
                    tv_today.setTextColor(getResources().getColor(R.color.white));
                    tv_week.setBackgroundResource(R.drawable.btn_middle_normal);
                    tv_week.setTextColor(getResources().getColor(R.color.primaryColor));
                    tv_month.setBackgroundResource(R.drawable.btn_right_press);
                    tv_month.setTextColor(getResources().getColor(R.color.white));
                    break;
                case "month":
                    tv_today.setBackgroundResource(R.drawable.btn_left_press);
                    tv_today.setTextColor(getResources().getColor(R.color.white));
                    tv_week.setBackgroundResource(R.drawable.btn_middle_press);
                    tv_week.setTextColor(getResources().getColor(R.color.white));
                    tv_month.setBackgroundResource(R.drawable.btn_right_notmal);
                    tv_month.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;
                default:
                    break;
            }
            forntTabFlag = tabFlag;
            pageNum = 1;
            requst();
        }

    }


    /**
     * Toggles the store picker: a second tap while it shows closes it and drops the reference,
     * otherwise a new popup is built below the anchor view.
     */
    private void popWindow(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View view = getLayoutInflater().inflate(R.layout.store_filter_pop, null, false);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            AnalyzeStoreAdapter adapter = new AnalyzeStoreAdapter(this);
            listView.setAdapter(adapter);
            // As wide as the anchor view, here the title bar, and full height.
            popupWindow = new PopupWindow(v.getMeasuredWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Focusable and outside-touchable, with a background set, so touches outside the popup
            // can close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());


            //获取view在当前屏幕的位置坐标
            int[] position = new int[2];
            v.getLocationOnScreen(position);
            popupWindow.showAsDropDown(v);
            // The list is filled with the current storeData each time the popup opens.
            adapter.setData(storeData);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing a store stores its index, shows its name and requests its figures
                    // with the current tab, from page 1.
                    station=i;
                        title_title_tv.setText(storeData.get(station).getBusinessName());
                        popupWindow.dismiss();
                        pageNum = 1;
                        requst();
                        popupWindow = null;
                }
            });
            //点击外面窗口消失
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

    /**
     * Requests one page of figures for the store at station, the current period and pageNum; the
     * reply comes back with arg1 107. Nothing is sent while station has no store.
     */
    private void requst() {
        if (storeData.size()>station) {
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getAnalyzeCycleData(handler, storeData.get(station).getBusinessID(),storeData.get(station).getCustomType(), tabFlag, pageNum);

        }
    }


    /**
     * Pull-to-refresh reloads from the first page for the current store and period.
     */
    public void onRefresh() {
        pageNum = 1;
        requst();
    }

    /**
     * The page is advanced before the request so the reply is read as a later page. When no more
     * pages are expected no request is made, so the refresh indicator is ended here instead of in
     * the handler.
     */
    public void onLoadMore() {
        if (isLoading) {
            pageNum++;
            requst();
        } else {
            UIUtils.showMessage("没有更多数据");
            CommonUtils.refreshComplete(refresh1);
        }
    }

    /**
     * Every reply closes the loading dialog and ends the refresh indicator. A reply whose obj is
     * null shows a timeout message; otherwise only what 0 is passed on to success().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ProgressDialogUtil.dismiss(OperationAnalyzeActivity.this);
            CommonUtils.refreshComplete(refresh1);
            // A failed data reply steps back a page that load-more had advanced.
            if (msg.what == 1 && msg.arg1 == 107 && pageNum > 1) {
                pageNum--;
            }
            if (msg.obj != null) {
                super.handleMessage(msg);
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

    /**
     * Routes a successful reply by request type: 8 for the store list, 107 for one page of
     * figures.
     */
    private void success(Message msg) {

        switch (msg.arg1) {
            case 8:
                        // An empty store list hides the list view; otherwise the first store's
                        // name is shown in the title and its figures are requested.
                        storeData = (List<Analyze>) msg.obj;
                if (storeData.size()==0){

                    refresh1.setVisibility(View.GONE);
                }else {
                    refresh1.setVisibility(View.VISIBLE);
                }
                        if (storeData.size()>0){

                            title_title_tv.setText(storeData.get(0).getBusinessName());
                            requst();
                        }
                break;
            case 107:
                String respone = (String) msg.obj;
                // The order count and sales total are only set from page 1, so loading more pages
                // keeps the first totals.
                if (pageNum == 1) {
                    //销售总量
                    tv_sellNum.setText(NewJsonUtils.getResultJSONObject(respone).optString("CountOrder"));
                    //销售额
                    tv_sellMoney.setText(NewJsonUtils.getResultJSONObject(respone).optString("SumAmt"));
                }
                // Parses the "Result" array of the reply into order rows.
                display(NewJsonUtils.parseArray(respone.toString(), Analyze.class,"Result"));
                break;

            default:
                break;
        }
    }

    /**
     * Null lists are ignored. A page of exactly 10 rows means more may follow and fewer means this
     * is the last page. For example, pages of 10, 10 and 4 leave isLoading false after the third,
     * so the next load-more only shows the no-more-data message.
     */
    private void display(List<Analyze> list) {
        if (list != null) {
            refresh1.setVisibility(View.VISIBLE);

            if (pageNum == 1) data.clear();
            if (list.size() == 0) {
                isLoading = false;
                // Stepping back after an empty later page keeps pageNum on the last page that had
                // rows. An empty first page instead hides the list and the create button and shows
                // a no-data message.
                if (pageNum > 1) pageNum--;
                else {
                    refresh1.setVisibility(View.GONE);
                    create.setVisibility(View.GONE);
                    tv1.setText("没有此状态的数据！");
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                if (list.size() == 10) isLoading = true;
                if (list.size() < 10) isLoading = false;
            }
            data.addAll(list);
            mAdapter.setDatas(data);
        }
    }
}
