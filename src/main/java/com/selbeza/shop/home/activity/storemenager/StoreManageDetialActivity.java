/*
 * Store status screen that shows a store received through the intent and changes its layout to
 * match the store's state code. In the submit state it offers a start date and a term in years and
 * applies for going online. In the other handled states it shows the status, the effective date
 * and term, and a review reason or online record fetched from the server. One handler receives the
 * date dialog's pick, the detail reply and the apply reply, and it closes the loading dialog on
 * every message. States 3 and 5 hand the store to StoreDetailsActivity for editing instead of
 * applying here.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

/**
 * Description 门店管理 详情页面
 */

public class StoreManageDetialActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.photo_iv)
    ImageView photo_iv;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.store_address)
    TextView store_address;
    @Bind(R.id.store_state)
    TextView store_state;
    @Bind(R.id.storeManage_ll1)
    LinearLayout storeManage_ll1;
    @Bind(R.id.choice_date)
    LinearLayout choice_date;
    @Bind(R.id.date)
    TextView date_tv;
    @Bind(R.id.limited)
    TextView limited;
    @Bind(R.id.storeManage_jisuan)
    LinearLayout storeManage_jisuan;
    @Bind(R.id.storeManage_sub)
    ImageView storeManage_sub;
    @Bind(R.id.storeManage_add)
    ImageView storeManage_add;
    @Bind(R.id.storeManage_tv)
    TextView storeManage_tv;
    @Bind(R.id.storeManage_ll2)
    LinearLayout storeManage_ll2;
    @Bind(R.id.teason_top)
    TextView teason_top;
    @Bind(R.id.storeManage_reason)
    TextView storeManage_reason;
    @Bind(R.id.buttom_btn)
    TextView buttom_btn;


    /**
     * This stays -1 when no store arrives, and then change() matches no case, so the layout stays
     * as inflated. State 2 also has no case in change().
     */
    private int state = -1;// 0:提交上线 1:审核中 3:审核未通过 4：正在营业 5：已下线 6：已付款待营业

    /**
     * Starts as an empty Store, so the display calls in initView have an object to read even
     * without an intent extra.
     */
    private Store store = new Store();
    private String currDate;// 系统时间
    private String date1;
    private String limitDay;
    private String BussinesId;

    @Override
    protected void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Closing the dialog at the top covers every message type, including the date
                // pick, so any pending loading dialog closes when anything arrives.
                ProgressDialogUtil.dismiss(StoreManageDetialActivity.this);
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ProgressDialogUtil.dismiss(StoreManageDetialActivity.this);
                        // what 1 with arg1 1 installs a fresh BusinessMode on the application
                        // object; other arg1 values only close the dialog.
                        if (msg.arg1 == 1) {
                            BusinessMode mode = new BusinessMode();
                            ShopApplication.getIntance().setMode(mode);
                        }
                        break;
                    case 0:
                        success(msg);
                        break;
                    // SelectDateDialog is built with this handler and the code 7, which matches
                    // this case; the picked date arrives as a string in msg.obj.
                    case 7:// 选择生效期限
                        String mDate = (String) msg.obj;
                        if (mDate != null) {
                            Log.i("TEST", currDate);
                            // The pick is checked against currDate in yyyy-MM-dd form, which is
                            // why initView normalises the system time. When the check fails, a
                            // message is shown and the previous date stays.
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, mDate)) {
                                UIUtils.showMessage("不能小于当前时间");
                            } else
                                date_tv.setText(mDate);
                        }
                        break;
                }
            }
        };
    }

    // 网路请求成功的结果处理
    private void success(Message msg) {
        switch (msg.arg1) {
            // When the apply succeeds, this sets the shared refresh flag, confirms to the user and
            // closes the screen.
            case 130: // 门店申请 成功进行结果提示和跳转页面
                AppManager.getAppManager().setRefresh(true);
                UIUtils.showMessage("申请成功");
                finish();
                break;
            case 131: // 页面数据刷新

                // This local store shadows the field, so only the reply's values are shown and the
                // field keeps the store from the intent.
                Store store = (Store) msg.obj;
                String date = store.getEffectiveTime(); // 日期与时间以 T 分隔
                if (!StringUtils.isEmpty(date)) {
                    // Only the part before T is kept, so a value of the form dateTtime shows just
                    // the date.
                    String[] rr = date.split("T");
                    date_tv.setText(rr[0]);
                }
                // The year count gets the 年 suffix, so 2 shows as 2年.
                limited.setText(store.getEffectiveYear() + "年");
                storeManage_reason.setText(store.getRefuseReason()); // 审核退回原因
                // For an offline store the reason panel shows the online record instead, which
                // matches the 上线记录 label set in change().
                if (state == 5)
                    storeManage_reason.setText(store.getOnlineRecord());
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storemanagedetial);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("门店状态");
    }

    @Override
    protected void initView() {

        // 首先接受Bundle的数据
        Bundle bundle = getIntent().getExtras();
        // The store is read only when the extra exists. Otherwise the empty default Store is
        // displayed and state stays -1.
        if (bundle != null && bundle.getSerializable("store") != null) {
            store = (Store) bundle.getSerializable("store");
            state = store.getState();
            Log.i("TEST", "!NULL");
        }
        UIUtils.displayNetImage(store.getAppearance1(), photo_iv);
        store_name.setText(store.getBusinessName());
        store_address.setText(store.getBusinessAddress());

        // 初始化时间获取系统时间
        currDate = ShopApplication.getIntance().getSystemTime();
        if (currDate != null)
            currDate = currDate.replace("/", "-").split(" ")[0]; // 只保留日期部分


        storeManage_sub.setOnClickListener(this);
        storeManage_add.setOnClickListener(this);
        buttom_btn.setOnClickListener(this);
        choice_date.setOnClickListener(this);
        // change() runs last because it hides or disables views set up above. For states 1, 3, 4,
        // 5 and 6 it also starts the detail request.
        change(); // 根据门店状态切换页面
    }

    private void change() {

        // State 0 shows the date and term inputs and sends no request. States 1, 4 and 6 show the
        // date and year count read-only and hide the bottom button. States 3 and 5 show the reason
        // panel with a re-apply button. Every non-zero case shows the loading dialog and requests
        // the store's details by business ID.
        switch (state) {
            case 0: // 门店状态-》 提交上线
                mTitleTextMiddle.setText("提交上线");
                storeManage_ll1.setVisibility(View.VISIBLE);
                limited.setVisibility(View.GONE);
                storeManage_jisuan.setVisibility(View.VISIBLE);
                buttom_btn.setText("立即申请");
                store_state.setVisibility(View.GONE);
                storeManage_ll2.setVisibility(View.GONE);
                break;
            case 1: // 审核中

                store_state.setVisibility(View.VISIBLE);
                store_state.setText("门店正在审核中");
                storeManage_ll1.setVisibility(View.VISIBLE);
                date_tv.setText("2016-12-08");
                // Disabling choice_date keeps the date dialog from opening in this state.
                choice_date.setEnabled(false);
                limited.setVisibility(View.VISIBLE);
                storeManage_jisuan.setVisibility(View.GONE);
                buttom_btn.setVisibility(View.GONE);
                storeManage_ll2.setVisibility(View.GONE);
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().getStorePay(handler, store.getBusinessID());
                break;
            case 3: // 审核未通过 显示审核退回原因

                store_state.setVisibility(View.VISIBLE);
                store_state.setText("门店审核未通过");
                storeManage_ll1.setVisibility(View.GONE);
                storeManage_ll2.setVisibility(View.VISIBLE);
                buttom_btn.setText("重新申请");
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().getStorePay(handler, store.getBusinessID());
                break;
            case 4: // 门店正常营业(在线)
                store_state.setVisibility(View.VISIBLE);
                store_state.setText("门店正在营业");
                storeManage_ll2.setVisibility(View.GONE);
                storeManage_ll1.setVisibility(View.VISIBLE);
                choice_date.setEnabled(false);
                limited.setVisibility(View.VISIBLE);
                storeManage_jisuan.setVisibility(View.GONE);
                buttom_btn.setVisibility(View.GONE);
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().getStorePay(handler, store.getBusinessID());
                break;
            case 5:// 已下线 显示上线记录
                store_state.setVisibility(View.VISIBLE);
                store_state.setText("门店已下线");
                storeManage_ll1.setVisibility(View.GONE);
                storeManage_ll2.setVisibility(View.VISIBLE);
                // The panel is relabelled and cleared until the detail reply fills in the online
                // record.
                teason_top.setText("上线记录：");
                storeManage_reason.setText("");
                buttom_btn.setText("重新上线");
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().getStorePay(handler, store.getBusinessID());
                break;
            case 6: // 已付款待营业
                store_state.setVisibility(View.VISIBLE);
                store_state.setText("门店已付款待营业");
                storeManage_ll2.setVisibility(View.GONE);
                storeManage_ll1.setVisibility(View.VISIBLE);
                choice_date.setEnabled(false);
                limited.setVisibility(View.VISIBLE);
                storeManage_jisuan.setVisibility(View.GONE);
                buttom_btn.setVisibility(View.GONE);
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().getStorePay(handler, store.getBusinessID());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_date:
                SelectDateDialog dialog = new SelectDateDialog(this, handler, "选择生效日期", 7);
                dialog.show();
                break;
            case R.id.storeManage_sub:
                // The term text is parsed as an integer. Example: 1 minus 1 gives 0, which is
                // rejected with a message and reset to 1, so the term never drops below 1. The add
                // button has no upper limit.
                int sub = Integer.parseInt(storeManage_tv.getText().toString());
                sub -= 1;
                if (sub == 0) {
                    UIUtils.showMessage("年限最低不低于1年");
                    sub = 1;
                }
                storeManage_tv.setText(sub + "");
                break;
            case R.id.storeManage_add:
                int add = Integer.parseInt(storeManage_tv.getText().toString());
                add += 1;
                storeManage_tv.setText(add + "");
                break;
            case R.id.buttom_btn:
                // Only states 0, 3 and 5 act here; in states 1, 4 and 6 change() has hidden the
                // button.
                switch (state) {
                    case 0: // 提交上线
                        updateStore();
                        break;
                    case 3: // 重新申请
                    case 5: // 重新上线

                        // OPERATION 3 and the store are passed to the edit screen, and this screen
                        // finishes right after launching it.
                        Bundle edit = new Bundle();
                        edit.putInt("OPERATION", 3);
                        edit.putSerializable("store", store);
                        startActivityForResult(StoreDetailsActivity.class, edit, 100);
                        finish();
                        break;
                }

                break;
        }
    }

    //更改门店申请
    private void updateStore() {

        // The checks run in order: start date, then term, then business ID. The first empty value
        // shows its message and no request is sent. The values are kept in fields.
        date1 = date_tv.getText().toString();
        limitDay = storeManage_tv.getText().toString();
        BussinesId = store.getBusinessID();
        if (StringUtils.isEmpty(date1))
            UIUtils.showMessage("请选择生效期限");
        else if (StringUtils.isEmpty(limitDay))
            UIUtils.showMessage("请选择期限长度");
        else {
            if (StringUtils.isEmpty(BussinesId)) {
                UIUtils.showMessage("没有商户的ID");
                return;
            }
            ProgressDialogUtil.showLoading(this);
            // The handler closes the loading dialog shown here when the next message arrives.
            HomeMode.getInstance().updateDtore(handler, date1, limitDay, BussinesId);
        }
    }

}
