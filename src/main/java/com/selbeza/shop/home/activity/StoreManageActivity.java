/*
 * Shows a paged list of the merchant's stores and, depending on the FROM extra, turns a tap into
 * either opening store details or picking a store for another screen. HomeMode requests reply on
 * handler, where successed dispatches on msg.arg1 to fill the list, drop a deleted store, or act
 * on the business mode. The adapter's action button instead replies on handler2, which either
 * prompts for cooperation info or opens the detail screen for storeT. Paging state in pagerNumber,
 * isLoading and loadMorePending is shared by request, onRefresh, onLoadMore, rollBackPage and
 * getStoreList.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.adapter.OnItemLongClick;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.activity.businessmode.BusinessModeActivity;
import com.selbeza.shop.home.activity.circleaction.ActivityManageActivity;
import com.selbeza.shop.home.activity.objectmanage.HotelListActivity;
import com.selbeza.shop.home.activity.objectmanage.TakeOutAmendListActivity;
import com.selbeza.shop.home.activity.ordercenter.AmendOrderActivity;
import com.selbeza.shop.home.activity.ordercenter.HotelOrderMianActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderAllActivity;
import com.selbeza.shop.home.activity.storemenager.StoreDetailsActivity;
import com.selbeza.shop.home.activity.storemenager.StoreManageDetialActivity;
import com.selbeza.shop.home.adapter.StoreManageAdapter;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.mine.dialog.MyTipDialog;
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

/**
 * 门店管理：门店申请信息、门店列表
 */
public class StoreManageActivity extends BaseActivity implements MyPullToReflsh.onRefreshListener,View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private StoreManageAdapter mAdapter;
    /**
     * Drawable resource id passed as the FROM extra. It identifies the calling entry and selects
     * the branch in itemClick, itemLongClick and initView; it stays 0 when there are no extras,
     * which makes both click handlers return early.
     */
    private int from;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;// 上拉加载
    @Bind(R.id.tv_create)
    TextView create;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.rl_empty)
    RelativeLayout rl_empty;

    @Bind(R.id.tv_create_Right)
    TextView tv_create_Right;


    /**
     * Activity-side copy of the rows: page 1 clears it, later pages append to it, and it is handed
     * back to the adapter after each change.
     */
    private List<Store> data = new ArrayList<>();
    /**
     * 1-based page sent with each list request. onLoadMore advances it before requesting, and
     * rollBackPage or an empty page steps it back.
     */
    private int pagerNumber = 1;
    /**
     * Whether another page may exist. It is set true when a page returns exactly 10 stores and
     * false when fewer arrive, so onLoadMore only requests again after a full page.
     */
    private boolean isLoading = true;
    /**
     * True only while a load-more request is in flight, so a failed reply can undo that page
     * increment without touching page-1 requests.
     */
    private boolean loadMorePending = false;
    private Bundle bundle;

    /**
     * Stays -1 until a business mode reply sets it; a reply that cannot be parsed sets it to 0, so
     * the merchant is treated as new.
     */
    private int state = -1;

    /**
     * 门店列表中操作按钮的回调：查询商户合作模式后跳转
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null payload is treated as a timeout: a message is shown and the loading dialog is
            // dismissed.
            if (msg.obj != null) {
                switch (msg.what) {
                    case 0:
                        ProgressDialogUtil.dismiss(StoreManageActivity.this);
                        JSONObject result = (JSONObject) msg.obj;
                        BusinessMode mode=null;
                        try {
                            // A parse failure leaves mode null, which then follows the same path
                            // as an empty reply.
                            mode= (BusinessMode) JsonUtils.object(result,BusinessMode.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(mode !=null){
                            state =mode.getState();
                            ShopApplication.getIntance().setMode(mode);
                            if(mode.getCooperationID()!=null){
                                SharedPreferencesUtils.setParam("cooperationid",mode.getCooperationID());
                            }
                        }else{
                            // Without a usable mode, a fresh BusinessMode with state 0 is stored
                            // in the application object, so later reads of it also see the
                            // merchant as new.
                            state =0;
                            BusinessMode mode1=new BusinessMode();
                            mode1.setState(0);
                            ShopApplication.getIntance().setMode(mode1);
                        }

                        // States 0 and 3 ask the merchant to fill in cooperation info and finish
                        // this screen on confirm. States 1 and 2 open StoreManageDetialActivity
                        // for the store whose action button was pressed. Any other state does
                        // nothing further.
                        switch (state){
                            case  0://新建
                            case  3://驳回
                                MyTipDialog dialog=new MyTipDialog(StoreManageActivity.this,"您还未提交商户合作信息", "去填写", null);
                                dialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("state",state);
                                        startActivity(BusinessModeActivity.class);
                                        finish();
                                    }
                                });
                                dialog.show();
                                break;
                            case  1://审核中
                            case  2://已经审核通过
                                Intent intent = new Intent(StoreManageActivity.this,StoreManageDetialActivity.class);
                                Bundle bundle= new Bundle();
                                // storeT was set by the adapter's action listener just before the
                                // request that led here.
                                bundle.putSerializable("store",storeT);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        ProgressDialogUtil.dismiss(StoreManageActivity.this);
                        // With arg1 1, the application's mode is replaced by a blank BusinessMode;
                        // other failures leave it unchanged.
                        if(msg.arg1==1){
                            BusinessMode mode1=new BusinessMode();
                            ShopApplication.getIntance().setMode(mode1);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                UIUtils.showMessage("网络链接超时");
                ProgressDialogUtil.dismiss(StoreManageActivity.this);
            }
        }
    };

    /**
     * 回到前台时，若需要刷新则重新请求门店列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after use, so only the first resume after it is set reloads. Unlike
        // request(), this shows no loading dialog.
        if(AppManager.getAppManager().isRefresh()){
            // Page 1 makes getStoreList clear the old rows before adding the reply.
            pagerNumber=1;
            loadMorePending = false;
            if (from == R.drawable.order_center) {
                HomeMode.getInstance().getOrderStoreList(handler, pagerNumber);
            } else {
                HomeMode.getInstance().getStoreList(handler, pagerNumber);
            }
            AppManager.getAppManager().setRefresh(false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all six ids the view binder requires, since each lookup there is
        // mandatory.
        setContentView(R.layout.activity_common_list);

    }
    @Override
    protected void initHandler() {
        // Main reply handler for list, delete and business mode requests made with it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every reply, success or not, so the pull indicator is stopped whatever
                // the outcome.
                CommonUtils.refreshComplete(refresh);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(StoreManageActivity.this);
                            // A failed load-more returns pagerNumber to the last page that loaded;
                            // for example, page 3 failing leaves it at 2.
                            rollBackPage();
                            if(msg.arg1==1){
                                BusinessMode mode=new BusinessMode();
                                ShopApplication.getIntance().setMode(mode);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    UIUtils.showMessage("网络链接超时");
                    ProgressDialogUtil.dismiss(StoreManageActivity.this);
                    rollBackPage();
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        // Extras may be absent; from then stays 0 and item taps and long presses do nothing.
        bundle = getIntent().getExtras();
        if (bundle != null)
            from = bundle.getInt("FROM");
        // Defaults to the store management title with an add button on the right; initView
        // overrides this for entries that use the list as a picker.
        mTitleTextMiddle.setText(getString(R.string.store_manage_title));
            mTitleRight.setVisibility(View.VISIBLE);
            mTitleImageRight.setVisibility(View.VISIBLE);
            mTitleRight.setOnClickListener(this);
            mTitleImageRight.setImageResource(R.drawable.add);
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        create.setOnClickListener(this);
        tv_create_Right.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new StoreManageAdapter(this, handler2, R.layout.item_store);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFrom(from);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                       itemClick(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        // The long-pressed position is kept in deletePosition, so the delete confirmation and the
        // later success reply refer to the same row.
        mAdapter.setOnItemLongClick(new OnItemLongClick() {
            @Override
            public boolean onItemLongClick(int position) {
                deletePosition = position;
                itemLongClick();
                return true;
            }
        });

        mAdapter.setOnActionListener(new StoreManageAdapter.OnActionListener() {
            @Override
            public void onAction(Store store, int position) {
                // Remembered for handler2, which opens its detail screen once the business mode
                // reply arrives.
                storeT = store;
                ProgressDialogUtil.showLoading(StoreManageActivity.this);
                HomeMode.getInstance().getBusinessModeInfo(handler2);

            }
        });

        ShopApplication.getIntance().getmUser().getOperationStatus();

            request();  //请求门店列表



        // Picker entries get a "choose store" title, no add button, and adapter.setShown(false);
        // store management and unknown entries keep the defaults set in initTitle.
        if (bundle != null && from != 0)
            switch (from) {
                case R.drawable.order_center:
                case R.drawable.progrem_manage:
                case R.drawable.activity_apply:
                case R.drawable.oral_manage:
                case R.drawable.finance_settlement:
                    mTitleTextMiddle.setText(getString(R.string.choose_store));
                    mTitleRight.setVisibility(View.GONE);
                    mAdapter.setShown(false);
                    break;
            }
    }

    /**
     * Routes a tap according to from. For store management, states 1, 2, 4 and 6 open
     * StoreDetailsActivity with isEdit false, and any other state opens it with isEdit true. The
     * other entries pass businessid and businesstypeid on to the screen that matches the store's
     * type.
     */
    private void itemClick(int i) {
        if(bundle == null || from == 0)
            return;
        List<Store> data = mAdapter.getDatas();
        Store store=data.get(i);
        int customtype = store.getCustomType();    //大业务类型： 7：外卖 2：宾馆 10：商家活动


        // Fresh bundle carrying businessid and businesstypeid; the branches below add their own
        // keys to it.
        Bundle bundle = getBundle(i);
        switch (from) {
            case R.drawable.store_manage:    //门店管理
                switch (data.get(i).getState()) {
                    case 1:
                    case 2:
                    case 4:
                    case 6:

                        storeDetails(3, i,false);   //此时 需要跳转  编辑门店 界面
                        break;
                    default:

                        storeDetails(3, i,true);   //门店详情

                        break;
                }
                break;
            case R.drawable.progrem_manage:
                bundle.putInt("state",data.get(i).getState());
                // Every custom type other than 7 goes to HotelListActivity, and those screens are
                // told apart only by the type extra.
                if(customtype==7){                  //进入外卖 活动商品修正
                    bundle.putString("TakeAwayType",mAdapter.getDatas().get(i).getTakeAwayType());
                    startActivity(TakeOutAmendListActivity.class,bundle);
                }else if(customtype==2){            //进入 宾馆 活动商品修正
                    bundle.putString("type","hotel");
                    startActivity(HotelListActivity.class,bundle);
                }else if(customtype==10){           // 进入 商家活动 list
                    bundle.putString("type", "house");
                    startActivity(HotelListActivity.class, bundle);
                }else{                  // 进入 其他 活动商品修正
                    bundle.putString("type","other");
                    startActivity(HotelListActivity.class,bundle);

                }


                break;
            case R.drawable.oral_manage:
                // getBundle is called again here, so only businessid and businesstypeid are
                // passed, not the bundle built above.
                startActivity(OralListActivity.class, getBundle(i));
                break;
            case R.drawable.activity_apply:
                //活动申请
                startActivity(ActivityManageActivity.class, getBundle(i));

                break;
            case R.drawable.order_center:
                // Order screens also receive the store name. Type 10 and unlisted types share
                // AmendOrderActivity and differ only by the type extra.
                bundle.putString("storeName",store.getBusinessName());
                if(customtype==7){                  //进入外卖 订单中心
                    startActivity(OrderAllActivity.class,bundle);
                }else if(customtype==2){            //进入 宾馆 订单中心
                    startActivity(HotelOrderMianActivity.class,bundle);
                }else if(customtype==10){           //进入 商家活动 订单中心
                    bundle.putString("type","house");
                    startActivity(AmendOrderActivity.class,bundle);
                }else{
                    bundle.putString("type","comment");
                    startActivity(AmendOrderActivity.class,bundle);
                }

                break;
        }
    }

    /**  * 长按事件
     */
    private void itemLongClick() {
        // Only store management supports deletion, and only for stores in state 0, 3 or 5; other
        // states get a message instead.
        if(bundle == null || from == 0)
            return;
        final List<Store> data = mAdapter.getDatas();
        switch (from) {
            case R.drawable.store_manage:
                switch (data.get(deletePosition).getState()) {
                    case 0:
                    case 3:
                    case 5:
                        StringUtils.showDialog(this, "门店删除不可恢复，确定删除？",new StringUtils.ConfirmClick() {
                            @Override
                            public void onClick(View v) {
                                ProgressDialogUtil.showLoading(StoreManageActivity.this);
                                // deletePosition is read when the dialog is confirmed, and
                                // successed removes that same index when the reply arrives.
                                HomeMode.getInstance().DeleteStore(handler,
                                        data.get(deletePosition).getBusinessID());
                            }
                        });
                        break;
                    default:
                        UIUtils.showMessage("此状态的门店不能删除");
                        break;
                }
                break;
        }


    }

    @NonNull
    private Bundle getBundle(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("businessid", mAdapter.getDatas().get(i).getBusinessID());
        bundle.putString("businesstypeid", mAdapter.getDatas().get(i).getBusinessTypeID());
        return bundle;
    }


    /**
     * 跳转详情页面
     * @param oper 门店操作
     * @param i  list位置
     * @param isEdit true:非编辑门店， false : 编辑门店
     */
    private void storeDetails(int oper, int i,boolean isEdit) {

        // Callers also pass oper 2 with i of -1. i is read only when oper is 3, so -1 never
        // indexes the list.
        Bundle bundle = new Bundle();
        bundle.putInt("OPERATION", oper);
        if (oper == 3) {   //详情页面
            bundle.putSerializable("store", (Serializable) mAdapter.getDatas().get(i));
        }

        //  isEdit : true  门店的非编辑页面，  跳转门店详情页
        //  isEdit : false 门店的编辑页面，    跳转设置页面
        bundle.putBoolean("isEdit",isEdit);
        startActivityForResult(StoreDetailsActivity.class, bundle, 100);
    }

    private void successed(Message msg) {
        // Dispatches on arg1 of a successful reply.
        switch (msg.arg1) {
            case 2:
                ProgressDialogUtil.dismiss(this);
                add(msg);
                break;
            case 8:  //    成功返回列表
                ProgressDialogUtil.dismiss(this);
                // A page arrived, so there is nothing to roll back even if this was a load-more.
                loadMorePending = false;
                // The empty-view texts are reset because change() may have switched them to the
                // cooperation prompt, and tv_create's text decides what onClick does.
                tv1.setText("您还未建立门店哦！");
                create.setText("新建门店");
                getStoreList(msg);

                break;
            case 130:
                ProgressDialogUtil.dismiss(this);
                UIUtils.showMessage("删除成功");
                // Removes the row by the index saved at long press, then gives the activity's list
                // back to the adapter.
                data.remove(deletePosition);
                mAdapter.setDatas(data);
                break;
            case  1 :

                // Same parsing as in handler2, but here the result drives change() instead of a
                // dialog.
                JSONObject result = (JSONObject) msg.obj;
                BusinessMode mode=null;
                try {
                     mode= (BusinessMode) JsonUtils.object(result,BusinessMode.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(mode !=null){
                    state =mode.getState();
                    ShopApplication.getIntance().setMode(mode);
                    if(mode.getCooperationID()!=null){
                        SharedPreferencesUtils.setParam("cooperationid",mode.getCooperationID());
                    }
                }else{
                    state =0;
                    BusinessMode mode1=new BusinessMode();
                    mode1.setState(0);
                    ShopApplication.getIntance().setMode(mode1);
                }
                change();


                break;
        }
    }
    private Store storeT;

    /**  判断 模式状态 跳转    0是新建，1 待审核  2审核通过  3是驳回
     */
    private void  change(){
        // For 0 or 3, the list and add button are hidden and the empty view becomes the
        // cooperation prompt with a second button. For 1 or 2, StoreDetailsActivity opens with
        // operation 2. Other states change nothing.
        switch (state){
            case  0://新建
            case  3://驳回
                ProgressDialogUtil.dismiss(this);
                refresh.setVisibility(View.GONE);
                mTitleRight.setVisibility(View.GONE);
                tv1.setText("您还未提交商户合作信息");
                tv_create_Right.setText("暂不填写");
                tv_create_Right.setVisibility(View.VISIBLE);
                create.setText("去填写");
                break;
            case  1://审核中
            case  2://已经审核通过
                ProgressDialogUtil.dismiss(this);
                storeDetails(2, -1,true);

                break;
        }

    }

    private void add(Message msg) {



    }

    private void getStoreList(Message msg) {
        // For a list reply, msg.obj carries the store list itself.
        List<Store> stores = (List<Store>) msg.obj;
        if (stores != null) {
            refresh.setVisibility(View.VISIBLE);
            if (from == R.drawable.store_manage)
                mTitleRight.setVisibility(View.VISIBLE);
            // Page 1 replaces the rows and re-enables pull-up loading.
            if (pagerNumber == 1) {
                data.clear();
                refresh.setEnabledPullUp(true);
            }
            if (stores.size() == 0) { //当返回的store list 是0时  需要判断 是第一次请求，还是 多次请求
                isLoading = false;
                if(pagerNumber > 1){     //非第一页为空时 回退页码
                    pagerNumber--;
                }else{                  //第一次请求 返回列表状态是 0 ，
                    refresh.setVisibility(View.GONE);
                    mTitleRight.setVisibility(View.INVISIBLE);

                }
            } else {
                // Page size is 10. For example, 10 stores allow another onLoadMore and 7 stop it,
                // while 0 on page 3 steps pagerNumber back to 2 and also stops it.
                if (stores.size() == 10)
                    isLoading = true;
                if (stores.size() < 10)
                    isLoading = false;
            }
            // Appending an empty page leaves data unchanged but still resets the adapter's rows.
            data.addAll(stores);
            mAdapter.setDatas(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                storeDetails(2, -1,true);
                break;
            case R.id.tv_create:
                String string = create.getText().toString();
                // The button's text selects the action. After change() it reads 去填写, and the tap
                // opens BusinessModeActivity and closes this screen; otherwise it requests the
                // business mode, whose reply goes through successed and change().
                if (string.equals("去填写")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state",state);

                    startActivity(BusinessModeActivity.class);
                    finish();


                } else {

                    ProgressDialogUtil.showLoading(this);
                    HomeMode.getInstance().getBusinessModeInfo(handler);

                }
                break;
            case R.id.tv_create_Right:
                storeDetails(2, -1,true);
                break;
        }

    }

    private void request() {
        // Every request shows the loading dialog; replies dismiss it in successed or in the
        // failure branches.
        ProgressDialogUtil.showLoading(this);
        if (from == R.drawable.order_center) {     // 需要返回 有订单的门店 列表
            HomeMode.getInstance().getOrderStoreList(handler, pagerNumber);
        }else {
            HomeMode.getInstance().getStoreList(handler, pagerNumber);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts at page 1 and cancels any pending load-more rollback.
        pagerNumber=1;
        loadMorePending = false;
        request();
    }

    /**
     * Undoes only the increment made by onLoadMore; a failure on a page-1 request leaves
     * pagerNumber at 1.
     */
    private void rollBackPage() {
        if (loadMorePending) {
            loadMorePending = false;
            pagerNumber--;
        }
    }

    @Override
    public void onLoadMore() {

        // isLoading is false after a short or empty page, so only the message is shown and the
        // pull indicator is stopped.
        if (isLoading) {
            pagerNumber++;
            loadMorePending = true;
            request();
        } else {
            UIUtils.showMessage(getString(R.string.no_more_data));
            CommonUtils.refreshComplete(refresh);
        }
    }
    /**
     * Adapter position of the last long-pressed row, set before itemLongClick reads it and reused
     * by the delete reply.
     */
    private  int  deletePosition ;
}
