/*
 * First step of adding or editing a store. The user fills name, phone, area, detailed address,
 * business category, opening and decoration dates and daily start and end times, then submits
 * through HomeMode.operStore. Dialogs and the network call report back through the one shared
 * handler, keyed by msg.what: 4 for dates, 9 and 10 for times, 0 for a successful request. Child
 * screens report through onActivityResult, with 7 for category and 20 for area. On success the
 * parsed store is handed to the next screen, chosen by CustomType. While the store has no business
 * id and no submit is pending, onPause caches the form in SharedPreferences, and initView restores
 * that cache unless the screen was opened with operation 3.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.activity.StoreTypeActivity;
import com.selbeza.shop.home.bean.PayNowParam;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

/*
 * 添加或编辑门店
 * operation  3表示从门店展示那边过来的编辑
 */
public class StoreDetailsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.rl_category)
    RelativeLayout rl_category;
    @Bind(R.id.tv_show_category)
    TextView tv_show_category;
    @Bind(R.id.ll_kaiYeTime)
    LinearLayout ll_kaiYeTime;
    @Bind(R.id.tv_open_date)
    TextView tv_open_date;
    @Bind(R.id.all_choice_ll)
    LinearLayout all_choice_ll;
    @Bind(R.id.rl_address)
    RelativeLayout rl_address;
    @Bind(R.id.address_dis_tv)
    TextView address_dis_tv;
    @Bind(R.id.ll_choice_ear)
    LinearLayout ll_choice_ear;
    @Bind(R.id.choice_ear_tv)
    TextView choice_ear_tv;
    @Bind(R.id.ll_detail_address)
    LinearLayout ll_detail_address;
    @Bind(R.id.detail_address_et)
    EditText detail_address_et;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.et_store_name)
    EditText et_store_name;

    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    @Bind(R.id.rl_dis_time)
    RelativeLayout rl_dis_time;
    @Bind(R.id.tv_dis_time)
    TextView tv_dis_time;
    /**
     * Category code returned by StoreTypeActivity. -1 means no category was chosen, which add()
     * rejects, and 7 routes a successful submit to StoreDetailPartActivity.
     */
    private int CustomType = -1;


    /**
     * Times as HH:mm strings copied from the two time views. The handler's time checks compare
     * these fields rather than the view text.
     */
    private String endTime;
    private String startTime;
    private String storeTypeId;
    /**
     * Id of the store on the server. It is filled from a shown store or from a successful reply,
     * and while it is empty onPause keeps caching the form.
     */
    private String businessId;
    /**
     * Mode read from the OPERATION extra and forwarded to operStore and to the next screen. The
     * value 3 shows the store passed in the extras instead of the local cache.
     */
    private int operation = -1;

    private String city;
    private String regionId;
    /**
     * Filled from getLatitude() in display() and from the "latitude" extra of the area result.
     * Both coordinates start as "0".
     */
    private String altitude = "0";
    private String longtitude = "0";
    /**
     * Replaced in initView by the store from the extras or by the SharedPreferences draft.
     */
    private Store store = new Store();
    /**
     * True while the address drop-down all_choice_ll is expanded.
     */
    private boolean addr_flag = false;
    private PayNowParam payNowParam;
    private int jYLeftPosition = 0;//经营品类选择页左侧列表的position

    private boolean isNext = false;//是否点击了下一步
    private int datetype;//1开业时间，2装修时间
    //权限
    private boolean isEdit = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        AppManager.getAppManager().addSomeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.getAppManager().removeSomeActivity(this);
    }

    @Override
    protected void initHandler() {
        // Every reply first dismisses the loading dialog. A null obj is treated as a network
        // timeout, which also clears isNext.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(StoreDetailsActivity.this);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                        case 1:
                            // Failed request: clearing isNext lets onPause cache the form again.
                            isNext = false;
                            break;
                        case 4://开业/装修
                        {
                            // Today's date is the part of the app's system time before the first
                            // space, with slashes turned into dashes. A value shaped yyyy/MM/dd
                            // HH:mm thus becomes yyyy-MM-dd, matching the pattern used in the
                            // checks below.
                            String[] arr = ShopApplication.getIntance().getSystemTime().split(" ");
                            String CurrDate = arr[0].replace("/", "-");
                            String choDate = ((String) msg.obj);
                            // Opening date is always checked against today, and also against the
                            // decoration date once one is shown. A rejected pick is written as an
                            // empty string, which clears the field.
                            if (datetype == 1) {//开业时间
                                if (StringUtils.isEmpty(tv_dis_time.getText().toString())) {//还没设置装修时间
                                    if (!StringUtils.isTimeReasonable("yyyy-MM-dd", choDate, CurrDate)) {
                                        UIUtils.showMessage("开业日期不能大于当前时间");
                                        choDate = "";
                                    }
                                } else {
                                    if (!StringUtils.isTimeReasonable("yyyy-MM-dd", choDate, CurrDate)) {
                                        UIUtils.showMessage("开业日期不能大于当前时间");
                                        choDate = "";
                                    } else if (!StringUtils.isTimeReasonable("yyyy-MM-dd", choDate, tv_dis_time.getText().toString())) {
                                        UIUtils.showMessage("开业时间不能大于装修时间");
                                        choDate = "";
                                    }
                                }
                                tv_open_date.setText(choDate);

                            } else if (datetype == 2) {
                                // Decoration date is checked against today, then against the
                                // opening date. onClick only opens this picker once an opening
                                // date is shown.
                                if (!StringUtils.isTimeReasonable("yyyy-MM-dd", choDate, CurrDate)) {
                                    UIUtils.showMessage("装修日期不能大于当前时间");
                                    choDate = "";
                                } else if (!StringUtils.isTimeReasonable("yyyy-MM-dd", tv_open_date.getText().toString(), choDate)) {
                                    UIUtils.showMessage("装修日期不能小于开业时间");
                                    choDate = "";
                                }
                                tv_dis_time.setText(choDate);
                            }
                            break;
                        }
                        case 9://开始时间
                            // The start time is shown and copied into startTime. If an end time is
                            // already shown, it is compared with endTime, and a rejected start
                            // clears both the field and the view.
                            showDate(msg, tv_start_time);
                            startTime = tv_start_time.getText().toString();

                            if (!StringUtils.isEmpty(tv_end_time.getText().toString())) {
                                if (!StringUtils.isTimeReasonableNoD("HH:mm", startTime, endTime)) {
                                    UIUtils.showMessage("开始时间不能大于结束时间");
                                    startTime = "";
                                    tv_start_time.setText("");
                                }
                            }

                            break;
                        case 10://结束时间
                            showDate(msg, tv_end_time);
                            endTime = tv_end_time.getText().toString();
                            // The end time is compared with startTime, and a rejected end clears
                            // both endTime and its view.
                            if (!StringUtils.isTimeReasonableNoD("HH:mm", startTime, endTime)) {
                                UIUtils.showMessage(getString(R.string.tip_endandstart));
                                endTime = "";
                                tv_end_time.setText("");
                            }
                            break;

                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                    isNext = false;
                }
            }
        };
    }

    private void successed(Message msg) {
        // Handles a successful operStore reply only when arg1 is 2 or 3; any other request kind is
        // ignored.
        switch (msg.arg1) {
            case 2:
            case 3:
                // The store now exists on the server, so the local draft is dropped.
                SharedPreferencesUtils.cleanStoreFristPage();
                String result = (String) msg.obj;
                tv_next.setClickable(true);
                tv_next.setBackgroundResource(R.drawable.empty_bg);

                // This local store hides the field of the same name. It is built from the Business
                // object in the reply, then given the FacePay object and the FullReduce array,
                // plus the current CustomType. FacePay defaults to an empty PayNowParam when the
                // reply has none.
                Store store = NewJsonUtils.parseObject(result, Store.class, "Business");
                payNowParam = NewJsonUtils.parseObject(result, PayNowParam.class, "FacePay");
                if (payNowParam == null) payNowParam = new PayNowParam();
                // A non-empty businessId stops onPause from caching a draft again.
                businessId = store.getBusinessID();
                (store).setFullreduces(NewJsonUtils.parseArray(result, PayNowParam.class, "FullReduce"));
                (store).setFacedetaile(payNowParam);
                (store).setCustomType(CustomType);
                // Category 7 continues to StoreDetailPartActivity and any other category to
                // StoreDetails1Activity. Both screens get the same four extras.
                if (CustomType == 7) {
                    Bundle edit = new Bundle();
                    edit.putInt("OPERATION", operation);
                    edit.putSerializable("store", store);
                    edit.putInt("CustomType", CustomType);
                    edit.putBoolean("isEdit",isEdit);
                    startActivity(StoreDetailPartActivity.class, edit);
                } else {//点击了添加门店或者编辑门店
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store", store);
                    bundle.putInt("CustomType", CustomType);
                    bundle.putInt("OPERATION", operation);
                    bundle.putBoolean("isEdit",isEdit);

                    startActivity(StoreDetails1Activity.class, bundle);
                }

                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.store_details));
    }

    @Override
    protected void initView() {
        // Extras are optional. When a bundle exists but has no OPERATION key, getInt yields 0, not
        // -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operation = bundle.getInt("OPERATION");
            store = (Store) bundle.getSerializable("store");
            isEdit = bundle.getBoolean("isEdit",true);
        }
        // Only operation 3 shows the store from the extras. Any other value replaces it with the
        // SharedPreferences draft, which is shown only when its isIsUse() is true.
        if (operation != -1 && operation == 3) {//供从管理那边过来的编辑
            display();
        } else {
            store = SharedPreferencesUtils.getStoreFristPage();
            if (store.isIsUse()) {
                display();
            }
        }
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_category.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        ll_choice_ear.setOnClickListener(this);
        tv_open_date.setOnClickListener(this);
        ll_kaiYeTime.setOnClickListener(this);
        tv_open_date.setOnClickListener(this);
        rl_dis_time.setOnClickListener(this);
        tv_dis_time.setOnClickListener(this);

        // Enforces a mobile-number shape while typing: the first digit must be 1, the second 3, 5,
        // 7 or 8, and at most 11 digits are kept. The setText calls here re-enter this watcher,
        // but their results (empty, "1" or 11 characters) match no case, so the loop stops.
        // Example: typing 1 then 2 gives "12", which is reset to "1" with the cursor after it.
        et_phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (s.toString().length()) {
                    case 1:
                        if (!s.toString().equals("1")) {
                            et_phone_number.setText("");
                            UIUtils.showMessage("请输入正确手机号");
                        }
                        break;
                    case 2:
                        String ss = s.toString().substring(1, 2);
                        if (!ss.equals("3") && !ss.equals("5") && !ss.equals("7") && !ss.equals("8")
                                ) {

                            et_phone_number.setText("1");
                            et_phone_number.setSelection(1);//判断现在输入状态 不输入的话 会卡在第3个
                            UIUtils.showMessage("请输入正确手机号");
                        }
                        break;
                    // A twelfth character makes the text cut back to its first 11 characters, with
                    // the cursor placed at the end.
                    case 12:  //   文本长度等于12 的时候 截取的数值就等于11的长度  保存什么的 都不方便
                        String str = s.toString().substring(0, 11);
                        et_phone_number.setText(str);
                        et_phone_number.setSelection(11);//防止强制删除12个的时候 不是卡11的后面 卡在第3个 ‘1’的后面
                        UIUtils.showMessage("请输入正确手机号");
                        break;
                }
            }
        });
        // Runs after the listeners are attached so that noEdit can detach them.
        if (!isEdit) noEdit();
    }

    //显示门店信息（编辑的门店或本地缓存的门店）
    private void display() {
        // Fills every form field and the id, category, region and coordinate fields from store. A
        // null store leaves the form unchanged.
        if (store != null) {
            et_store_name.setText(store.getBusinessName());
            longtitude = store.getLongitude();
            altitude = store.getLatitude();

            // The region name becomes both city and the area label.
            city = store.getRegionName();
            longtitude = store.getLongitude();
            altitude = store.getLatitude();
            choice_ear_tv.setText(city);
            detail_address_et.setText(store.getBusinessAddress());
            address_dis_tv.setText(store.getBusinessAddress());
            et_phone_number.setText(store.getBusinessPhone());
            startTime = store.getStratTime();
            endTime = store.getEndTime();
            tv_start_time.setText(startTime);
            tv_end_time.setText(endTime);
            tv_show_category.setText(store.getBusinessTypeName());
            storeTypeId = store.getBusinessTypeID();
            regionId = store.getRegionID();
            tv_open_date.setText(store.getOpeningTime());
            businessId = store.getBusinessID();
            CustomType = store.getCustomType();
            tv_dis_time.setText(store.getDecorationTime());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (StringUtils.isEmpty(businessId) && !isNext) {//还没添加门店的情况下，进行本地缓存
            saveCash();
        }
    }

    //门店添加本地缓存
    private void saveCash() {
        // Reads the current view text plus the city, region, coordinate, category id and
        // CustomType fields, and saves them with true as the first argument. initView shows a
        // cached store only when its isIsUse() is true.
        String storeNameStr = et_store_name.getText().toString();
        String phoneNumberStr = et_phone_number.getText().toString();
        String detailAddrStr = detail_address_et.getText().toString();
        String storeTypeStr = tv_show_category.getText().toString();
        String openDateStr = tv_open_date.getText().toString();
        String startTimeStr = tv_start_time.getText().toString();
        String endTimeStr = tv_end_time.getText().toString();
        String disTime = tv_dis_time.getText().toString();
        SharedPreferencesUtils.saveStoreFristPage(true, storeNameStr, city, regionId, longtitude, altitude,
                detailAddrStr, phoneNumberStr, storeTypeId, storeTypeStr, CustomType, openDateStr, startTimeStr, endTimeStr, disTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                // The time pickers reply through handler with what 9 or 10.
                chooseDate(9);
                break;
            case R.id.tv_end_time:
                chooseDate(10);
                break;
            case R.id.rl_address://下拉
                // Toggles the address drop-down. Collapsing copies the detailed address into the
                // summary line, and expanding clears the summary.
                if (addr_flag) {
                    all_choice_ll.setVisibility(View.GONE);
                    addr_flag = false;
                    address_dis_tv.setText(detail_address_et.getText().toString());
                } else {
                    all_choice_ll.setVisibility(View.VISIBLE);
                    addr_flag = true;
                    //将textview中的地址设置成空地址；避免两个地址
                    address_dis_tv.setText("");
                }
                break;
            case R.id.ll_choice_ear:
                // The area screen's result comes back under request code 20.
                startActivityForResult(ChoiceAreaActivity.class, 20);
                break;
            case R.id.rl_category:
                Intent intent1 = new Intent(this, StoreTypeActivity.class);
                // Passes the last left-list position to StoreTypeActivity. The result comes back
                // under code 7 with the new position.
                intent1.putExtra("leftPosition", jYLeftPosition);
                startActivityForResult(intent1, 7);
                break;
            case R.id.ll_kaiYeTime:
            case R.id.tv_open_date://开业日期
                datetype = 1;
                // Both date dialogs reply with what 4, and datetype tells the handler which field
                // receives the date.
                SelectDateDialog dialog = new SelectDateDialog(this, handler, getString(R.string.choose_dates), 4);
                dialog.show();
                break;
            case R.id.rl_dis_time://装修时间
            case R.id.tv_dis_time:
                if (!StringUtils.isEmpty(tv_open_date.getText().toString())) {
                    datetype = 2;
                    SelectDateDialog dialog1 = new SelectDateDialog(this, handler, getString(R.string.choose_dates), 4);
                    dialog1.show();
                } else {
                    UIUtils.showMessage("请先选择开业时间");
                }
                break;
            case R.id.tv_next:
                add();
                break;
        }
    }

    private void add() {
        String storeNameStr = et_store_name.getText().toString();
        String phoneNumberStr = et_phone_number.getText().toString();
        String detailAddrStr = detail_address_et.getText().toString();
        String storeTypeStr = tv_show_category.getText().toString();
        String openDateStr = tv_open_date.getText().toString();
        String startTimeStr = tv_start_time.getText().toString();
        String endTimeStr = tv_end_time.getText().toString();
        String dis_time = tv_dis_time.getText().toString();

        // Checks run in a fixed order and stop at the first missing value, showing one message.
        // The area check needs city, regionId and both coordinates. The decoration date is not
        // required. CustomType is checked last.
        if (TextUtils.isEmpty(storeNameStr)) {
            UIUtils.showMessage(getString(R.string.door_name_hint));
            return;
        } else if (TextUtils.isEmpty(phoneNumberStr)) {
            UIUtils.showMessage("请输入联系电话");
            return;
        } else if (StringUtils.isEmpty(city) || StringUtils.isEmpty(regionId)

                || StringUtils.isEmpty(longtitude) || StringUtils.isEmpty(altitude)) {

            UIUtils.showMessage("请选择区域");
            return;
        } else if (TextUtils.isEmpty(detailAddrStr)) {
            UIUtils.showMessage("请输入详细的地址");
            return;
        } else if (TextUtils.isEmpty(storeTypeStr)) {
            UIUtils.showMessage(getString(R.string.tip_store_type));
            return;
        } else if (TextUtils.isEmpty(openDateStr)) {
            UIUtils.showMessage("请选择开业时间");
            return;
        } else if (TextUtils.isEmpty(startTimeStr)) {
            UIUtils.showMessage(getString(R.string.tip_start_time));
            return;
        } else if (TextUtils.isEmpty(endTimeStr)) {
            UIUtils.showMessage(getString(R.string.tip_end_time));
            return;
        } else if (CustomType == -1) {
            UIUtils.showMessage("请先选择经营品类");
            return;
        }


        // Cooperation id from preferences, or an empty string if none was stored.
        String cooperationId = (String) SharedPreferencesUtils.getParam("cooperationid", "");
        // Marks the submit as pending before the request so that onPause does not cache meanwhile.
        // The reply arrives on handler, which dismisses the loading dialog.
        isNext = true;
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().operStore(
                handler,
                operation,
                businessId,
                storeTypeId,
                storeNameStr,
                phoneNumberStr,
                detailAddrStr,
                startTimeStr,
                endTimeStr,
                longtitude,
                altitude,
                regionId,
                cooperationId,
                null,
                null,
                tv_open_date.getText().toString(),//开业日期
                dis_time,//装修日期
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null

        );


    }

    /**
     * remark becomes the what of the dialog's reply: 9 for the start time, 10 for the end time.
     */
    private void chooseDate(int remark) {
        SelectTimeDialog dialog = new SelectTimeDialog(StoreDetailsActivity.this, handler, getString(R.string.choose_time), remark);
        dialog.show();
    }

    /**
     * A null obj leaves the view unchanged.
     */
    private void showDate(Message msg, TextView textView) {
        String time = (String) msg.obj;
        if (time != null) {
            textView.setText(time);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on requestCode alone, and any result that carries data is applied.
        switch (requestCode) {

            case 7://选择经营品类
                if (data != null) {
                    (storeTypeId) = data.getStringExtra("typeid");

                    // CustomType falls back to -1 when the extra is missing, which add() then
                    // rejects.
                    CustomType = data.getIntExtra("CustomType", -1);
                    this.tv_show_category.setText(data.getStringExtra("typename"));
                    jYLeftPosition = data.getIntExtra("leftPosition", 0);

                }
                break;
            case 20://选择区域
                if (data != null) {
                    // The address from the area screen fills the detailed-address field. city and
                    // cityId become city and regionId, which add() requires.
                    detail_address_et.setText(data.getStringExtra("addrStr"));
                    longtitude = data.getStringExtra("longitude");
                    altitude = data.getStringExtra("latitude");

                    Log.i("TEST", longtitude + "   " + altitude);
                    city = data.getStringExtra("city");
                    regionId = data.getStringExtra("cityId");
                    choice_ear_tv.setText(city);
                }
                break;
        }
    }
    /**
     * Read-only mode disables the text inputs and detaches the pickers. rl_address and tv_next
     * keep their listeners.
     */
    private void noEdit() {//不能编辑
        et_store_name.setEnabled(false);
        ll_choice_ear.setOnClickListener(null);
        detail_address_et.setEnabled(false);
        et_phone_number.setEnabled(false);
        rl_category.setOnClickListener(null);
        tv_open_date.setOnClickListener(null);
        ll_kaiYeTime.setOnClickListener(null);
        tv_start_time.setOnClickListener(null);
        tv_end_time.setOnClickListener(null);
        rl_dis_time.setOnClickListener(null);
        tv_dis_time.setOnClickListener(null);
    }
}
