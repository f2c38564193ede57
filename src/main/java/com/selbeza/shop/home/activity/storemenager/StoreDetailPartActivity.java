/*
 * Edits the restaurant and takeaway settings of one store: average spend per customer, dine-in and
 * delivery modes, delivery parameters, a variable list of spend-and-save rows and the
 * pay-in-person discount. initView reads the store and flags from the launching Intent, and
 * display copies the store's values into the widgets. Clicks then change the boolean flags and the
 * row list held in fields. submit validates the input, encodes it as strings and sends it through
 * HomeMode with the shared handler, whose success path forwards the returned store, CustomType,
 * OPERATION and isEdit to StoreDetails1Activity. The discount itself is edited in PayNowActivity
 * and comes back through onActivityResult.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.PayNowParam;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息-餐饮外卖（CustomType 7）：人均消费、堂食/外卖、配送设置、满减、当面付，
 * 保存后进入门店图片（StoreDetails1Activity）
 */
public class StoreDetailPartActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_per_consumer;
    private TextView tv_takein;
    private TextView tv_takeout;
    private LinearLayout ll_takeout;
    private EditText et_start_delivery_price;
    private EditText et_delivery_price;
    private EditText et_delivery_distance;
    private EditText et_avg_delivery_time;
    private LinearLayout ll_fullreduce;
    private TextView tv_add_fullreduce;
    private RelativeLayout rl_face;
    private ImageView iv_face;
    private LinearLayout ll_face_set;
    private TextView tv_face_detail;
    private TextView tv_next;

    /**
     * Starts as an empty Store so display() can still run when the Intent carries no "store"
     * extra.
     */
    private Store store = new Store();
    /**
     * operation and CustomType are only passed on to the next screen; -1 means the Intent did not
     * supply them.
     */
    private int operation = -1;
    private int CustomType = -1;
    /**
     * Defaults to editable; false makes initView call noEdit, and the value is also forwarded to
     * PayNowActivity and to the next screen.
     */
    private boolean isEdit = true;

    private boolean isTakeIn = false;//堂食
    private boolean isTakeOut = false;//外卖
    private boolean isUseFace = false;//当面付
    /**
     * Null until it is loaded from the store or returned by PayNowActivity; showFaceDetail and
     * submit both treat null, or an empty DiscountType, as not set.
     */
    private PayNowParam payNowParam;//当面付优惠
    /**
     * Kept in step with the children of ll_fullreduce: addFullReduce adds to both, and each row's
     * delete icon removes from both. submit and noEdit read the rows from this list in display
     * order.
     */
    private List<View> fullReduceViews = new ArrayList<>();//满减行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail_part);
        AppManager.getAppManager().addSomeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeSomeActivity(this);
    }

    @Override
    protected void initHandler() {
        // Every reply first hides the loading dialog and re-enables tv_next, undoing the lock set
        // in submit, so the user can retry after any outcome. A null msg.obj is treated as a
        // network timeout; otherwise what 0 means success and what 1 means failure.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(StoreDetailPartActivity.this);
                tv_next.setClickable(true);
                tv_next.setBackgroundResource(R.drawable.empty_bg);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                        case 1:
                            UIUtils.showMessage(getString(R.string.oper_fail));
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    private void successed(Message msg) {
        // arg1 3 matches the request code that submit passes to operStore, so only the save reply
        // opens the picture screen.
        switch (msg.arg1) {
            case 3://保存成功，进入门店图片
                // The saved store is parsed from the reply's "Business" object, and CustomType is
                // set on it again before it is handed on.
                Store result = NewJsonUtils.parseObject(msg.obj.toString(), Store.class, "Business");
                result.setCustomType(CustomType);
                Bundle bundle = new Bundle();
                bundle.putSerializable("store", result);
                bundle.putInt("CustomType", CustomType);
                bundle.putInt("OPERATION", operation);
                bundle.putBoolean("isEdit", isEdit);
                startActivity(StoreDetails1Activity.class, bundle);
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.store_details));
    }

    @Override
    protected void initView() {
        et_per_consumer = (EditText) findViewById(R.id.et_per_consumer);
        tv_takein = (TextView) findViewById(R.id.tv_takein);
        tv_takeout = (TextView) findViewById(R.id.tv_takeout);
        ll_takeout = (LinearLayout) findViewById(R.id.ll_takeout);
        et_start_delivery_price = (EditText) findViewById(R.id.et_start_delivery_price);
        et_delivery_price = (EditText) findViewById(R.id.et_delivery_price);
        et_delivery_distance = (EditText) findViewById(R.id.et_delivery_distance);
        et_avg_delivery_time = (EditText) findViewById(R.id.et_avg_delivery_time);
        ll_fullreduce = (LinearLayout) findViewById(R.id.ll_fullreduce);
        tv_add_fullreduce = (TextView) findViewById(R.id.tv_add_fullreduce);
        rl_face = (RelativeLayout) findViewById(R.id.rl_face);
        iv_face = (ImageView) findViewById(R.id.iv_face);
        ll_face_set = (LinearLayout) findViewById(R.id.ll_face_set);
        tv_face_detail = (TextView) findViewById(R.id.tv_face_detail);
        tv_next = (TextView) findViewById(R.id.tv_next);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operation = bundle.getInt("OPERATION", -1);
            CustomType = bundle.getInt("CustomType", -1);
            isEdit = bundle.getBoolean("isEdit", true);
            if (bundle.getSerializable("store") != null) {
                store = (Store) bundle.getSerializable("store");
            }
        }
        // display must run before noEdit, because noEdit disables only the full-reduce rows
        // already in fullReduceViews.
        display();

        tv_takein.setOnClickListener(this);
        tv_takeout.setOnClickListener(this);
        tv_add_fullreduce.setOnClickListener(this);
        rl_face.setOnClickListener(this);
        ll_face_set.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        if (!isEdit) {
            noEdit();
        }
    }

    //显示门店已有的设置
    private void display() {
        et_per_consumer.setText(store.getPerConsumer());
        String takeAwayType = store.getTakeAwayType();
        if (!StringUtils.isEmpty(takeAwayType)) {
            // TakeAwayType encodes the modes: "1" is delivery only, "2" is dine-in only and "3" is
            // both, so "3" sets both flags true. Any other value leaves both flags false.
            isTakeOut = takeAwayType.equals("1") || takeAwayType.equals("3");
            isTakeIn = takeAwayType.equals("2") || takeAwayType.equals("3");
        }
        showChoice(tv_takein, isTakeIn);
        showChoice(tv_takeout, isTakeOut);
        // The delivery fields are shown only while delivery is selected.
        ll_takeout.setVisibility(isTakeOut ? View.VISIBLE : View.GONE);
        et_start_delivery_price.setText(store.getStartDeliveryPrice());
        et_delivery_price.setText(store.getDeliveryPrice());
        et_delivery_distance.setText(store.getDeliveryDistance());
        et_avg_delivery_time.setText(store.getAvgDeliveryTime());
        if (store.getFullreduces() != null) {
            for (int i = 0; i < store.getFullreduces().size(); i++) {
                addFullReduce(store.getFullreduces().get(i));
            }
        }
        isUseFace = store.isIsUseFace();
        iv_face.setBackgroundResource(isUseFace ? R.drawable.choose : R.drawable.unchoose);
        payNowParam = store.getFacedetaile();
        showFaceDetail();
    }

    private void showChoice(TextView tv, boolean choice) {
        if (choice) {
            tv.setBackgroundResource(R.mipmap.select);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackgroundResource(R.mipmap.selectno);
            tv.setTextColor(Color.BLACK);
        }
    }

    //当面付优惠的简要说明
    private void showFaceDetail() {
        String detail = "";
        // DiscountType "1" is shown as a percentage, so DiscountRate "90" gives 折扣90%. Any other
        // non-empty type is shown as spend FullAmount, save ReduceAmount. With no discount the
        // text is blank.
        if (payNowParam != null && !StringUtils.isEmpty(payNowParam.DiscountType)) {
            if (payNowParam.DiscountType.equals("1")) {
                detail = "折扣" + payNowParam.DiscountRate + "%";
            } else {
                detail = "满" + payNowParam.FullAmount + "减" + payNowParam.ReduceAmount;
            }
        }
        tv_face_detail.setText(detail);
    }

    //增加一行满减
    private void addFullReduce(PayNowParam param) {
        final View view = View.inflate(this, R.layout.item_fullreduce, null);
        EditText full = (EditText) view.findViewById(R.id.et_full_amount);
        EditText reduce = (EditText) view.findViewById(R.id.et_reduce_amount);
        // A null param gives an empty row for the add button; a non-null one pre-fills the row
        // from the store's saved rows.
        if (param != null) {
            full.setText(param.FullAmount);
            reduce.setText(param.ReduceAmount);
        }
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final view captured here lets each delete icon remove its own row from both
                // the layout and the list.
                ll_fullreduce.removeView(view);
                fullReduceViews.remove(view);
            }
        });
        ll_fullreduce.addView(view);
        fullReduceViews.add(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_takein:
                isTakeIn = !isTakeIn;
                showChoice(tv_takein, isTakeIn);
                break;
            case R.id.tv_takeout:
                isTakeOut = !isTakeOut;
                showChoice(tv_takeout, isTakeOut);
                ll_takeout.setVisibility(isTakeOut ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_add_fullreduce:
                addFullReduce(null);
                break;
            case R.id.rl_face:
                // Only flips the flag; whether a discount is set is checked in submit.
                isUseFace = !isUseFace;
                iv_face.setBackgroundResource(isUseFace ? R.drawable.choose : R.drawable.unchoose);
                break;
            case R.id.ll_face_set://当面付优惠设置
                Bundle bundle = new Bundle();
                // isEdit is passed so PayNowActivity can open read-only; request code 5 is the one
                // onActivityResult checks.
                bundle.putBoolean("isEdit", isEdit);
                if (payNowParam != null) {
                    bundle.putSerializable("paynow", payNowParam);
                }
                startActivityForResult(PayNowActivity.class, bundle, 5);
                break;
            case R.id.tv_next:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in screen order and stop at the first missing value with a prompt, so nothing
        // is sent until every required field is filled.
        String perConsumer = et_per_consumer.getText().toString();
        if (StringUtils.isEmpty(perConsumer)) {
            UIUtils.showMessage("请输入人均消费");
            return;
        }
        String takeAwayType;
        // The flags are encoded as display() decodes them: both gives 3, delivery gives 1 and
        // dine-in gives 2. Neither selected blocks saving.
        if (isTakeIn && isTakeOut) {
            takeAwayType = "3";
        } else if (isTakeOut) {
            takeAwayType = "1";
        } else if (isTakeIn) {
            takeAwayType = "2";
        } else {
            UIUtils.showMessage("请选择经营方式");
            return;
        }
        // The delivery values and fullReduce stay null when delivery is off, so those parameters
        // are sent as null.
        String startDeliveryPrice = null;
        String deliveryPrice = null;
        String deliveryDistance = null;
        String avgDeliveryTime = null;
        String fullReduce = null;
        if (isTakeOut) {
            startDeliveryPrice = et_start_delivery_price.getText().toString();
            deliveryPrice = et_delivery_price.getText().toString();
            deliveryDistance = et_delivery_distance.getText().toString();
            avgDeliveryTime = et_avg_delivery_time.getText().toString();
            if (StringUtils.isEmpty(startDeliveryPrice)) {
                UIUtils.showMessage("请输入起送价");
                return;
            }
            if (StringUtils.isEmpty(deliveryPrice)) {
                UIUtils.showMessage("请输入配送费");
                return;
            }
            if (StringUtils.isEmpty(deliveryDistance)) {
                UIUtils.showMessage("请输入配送距离");
                return;
            }
            if (StringUtils.isEmpty(avgDeliveryTime)) {
                UIUtils.showMessage("请输入平均送达时间");
                return;
            }
            // 满减以 [{"FullAmount":"100","ReduceAmount":"10"},...] 提交
            List<PayNowParam> reduces = new ArrayList<>();
            // Every row must have both amounts, so one half-filled row stops the save. With no
            // rows the list serialises to an empty JSON array "[]".
            for (int i = 0; i < fullReduceViews.size(); i++) {
                String full = ((EditText) fullReduceViews.get(i).findViewById(R.id.et_full_amount)).getText().toString();
                String reduce = ((EditText) fullReduceViews.get(i).findViewById(R.id.et_reduce_amount)).getText().toString();
                if (StringUtils.isEmpty(full) || StringUtils.isEmpty(reduce)) {
                    UIUtils.showMessage("请将满减信息填写完整");
                    return;
                }
                PayNowParam param = new PayNowParam();
                param.FullAmount = full;
                param.ReduceAmount = reduce;
                reduces.add(param);
            }
            fullReduce = JSON.toJSONString(reduces);
        }
        // useFace is sent as "0" or "1". When it is on, the discount must already be set, and it
        // is sent as JSON.
        String useFace = "0";
        String faceDetails = null;
        if (isUseFace) {
            if (payNowParam == null || StringUtils.isEmpty(payNowParam.DiscountType)) {
                UIUtils.showMessage("请设置当面付优惠");
                return;
            }
            useFace = "1";
            faceDetails = JSON.toJSONString(payNowParam);
        }

        // tv_next is locked and greyed before the request to block double submits; the handler
        // restores it on every reply.
        tv_next.setClickable(false);
        tv_next.setBackgroundResource(R.drawable.gray_bg);
        // The cooperation id comes from shared preferences, with an empty string when it is
        // absent.
        String currentCooperationId = (String) SharedPreferencesUtils.getParam("cooperationid", "");
        ProgressDialogUtil.showLoading(this);
        // The positional arguments must stay in operStore's parameter order; 3 is the request code
        // that the handler checks in arg1.
        HomeMode.getInstance().operStore(handler, 3, store.getBusinessID(), null, null, null, null, null,
                null, null, null, null, currentCooperationId, null, null, null, null, useFace, faceDetails,
                startDeliveryPrice, deliveryPrice, deliveryDistance, avgDeliveryTime, fullReduce, perConsumer,
                null, takeAwayType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayNowActivity answers with result code 0 and "paynow"; Back gives no data.
        if (requestCode == 5 && data != null && data.getSerializableExtra("paynow") != null) {
            // A returned discount also turns pay-in-person on, so choosing a discount is enough to
            // enable it.
            payNowParam = (PayNowParam) data.getSerializableExtra("paynow");
            isUseFace = true;
            iv_face.setBackgroundResource(R.drawable.choose);
            showFaceDetail();
        }
    }

    //不能编辑（仍可查看当面付设置）
    private void noEdit() {
        // The mode and pay-in-person toggles lose their tap listeners rather than being disabled.
        // ll_face_set keeps its listener, so the discount can still be opened for viewing.
        et_per_consumer.setEnabled(false);
        tv_takein.setOnClickListener(null);
        tv_takeout.setOnClickListener(null);
        et_start_delivery_price.setEnabled(false);
        et_delivery_price.setEnabled(false);
        et_delivery_distance.setEnabled(false);
        et_avg_delivery_time.setEnabled(false);
        tv_add_fullreduce.setVisibility(View.GONE);
        // Rows loaded by display are locked here, and their delete icons are hidden so the list
        // cannot shrink.
        for (int i = 0; i < fullReduceViews.size(); i++) {
            fullReduceViews.get(i).findViewById(R.id.et_full_amount).setEnabled(false);
            fullReduceViews.get(i).findViewById(R.id.et_reduce_amount).setEnabled(false);
            fullReduceViews.get(i).findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
        rl_face.setOnClickListener(null);
    }
}
