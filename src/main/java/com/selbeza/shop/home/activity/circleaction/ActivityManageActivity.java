/*
 * Shows a store's status in the carousel-image activity and lets the store pay the fee once it is
 * approved. initView reads the business id from the intent and asks HomeMode for the activity
 * data, and the reply comes back through the handler built in initHandler. successed routes each
 * reply by arg1 to activeData, alipay or wxpay. activeData fills the store views, keeps the id and
 * amount needed for payment, and shows the section that matches the status. The two payment rows
 * set isALiPay, and tv_makeSure sends a pay request whose reply starts either an Alipay thread,
 * which reports back with SDK_PAY_FLAG, or a WeChat request.
 */
package com.selbeza.shop.home.activity.circleaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Active;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.pay.PayResult;
import com.selbeza.shop.pay.bean.PayParams;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

/**
 * 轮播图活动参与页面
 */
public class ActivityManageActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.image)
    ImageView image;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_loop_content)
    TextView tv_loop_content;

    @Bind(R.id.tv_limit_date)
    TextView tv_limit_date;

    @Bind(R.id.loop_image)
    ImageView loop_image;

    @Bind(R.id.ll_fail)
    LinearLayout ll_fail;

    @Bind(R.id.tv_apply)
    TextView tv_apply;


    @Bind(R.id.tv_result_content)
    TextView tv_result_content;

    @Bind(R.id.rl_pay)
    RelativeLayout rl_pay;


    @Bind(R.id.ll_pay_bottom)
    LinearLayout ll_pay_bottom;

    @Bind(R.id.rl_weixin_pay)
    RelativeLayout rl_weixin_pay;

    @Bind(R.id.iv_wxpay_choose)
    ImageView iv_wxpay;

    @Bind(R.id.rl_ali_pay)
    RelativeLayout rl_ali_pay;

    @Bind(R.id.iv_ali_pay_choose)
    ImageView iv_ali_pay;

    @Bind(R.id.tv_sum)
    TextView tv_sum;

    @Bind(R.id.tv_makeSure)
    TextView tv_makeSure;

    /**
     * Taken from the intent extras. It is sent with the data request, every pay request and the
     * apply screen, and stays null if the extra is missing.
     */
    private String businessid;

    private String actionImage;

    private String storeimage;

    private String storename;

    private String storeaddress;

    /**
     * Activity record id from the latest response, passed with each pay request.
     */
    private String ID;

    /**
     * Set only when the status is 2 and the amount is neither empty nor "0", so it stays null
     * until such a response arrives.
     */
    private String money;

    private IWXAPI api;

    /**
     * Starts false, so a payment is sent through WeChat unless the Alipay row was touched first.
     */
    private boolean isALiPay = false;//是否是支付宝支付

    /**
     * Marks the message posted by the Alipay worker thread. It differs from 0, the what value that
     * goes to successed.
     */
    private static final int SDK_PAY_FLAG = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_manage);
        // This api object is used later by wxpay to send the payment request to WeChat.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed for every message, whether it is a success, a
                // payment result or a timeout.
                ProgressDialogUtil.dismiss(ActivityManageActivity.this);
                // A null obj is treated as a network timeout for any what value, so neither branch
                // of the switch runs.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                        case SDK_PAY_FLAG:
                            PayResult payResult = new PayResult((String) msg.obj);
                            payResult.getResult();
                            String resultStatus = payResult.getResultStatus();
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                UIUtils.showMessage("支付成功");
                                // Sets the shared refresh flag before finishing. onResume
                                // re-requests the data whenever that flag is true.
                                AppManager.getAppManager().setRefresh(true);
                                finish();
                            } else {
                                UIUtils.showMessage("支付失败");
                            }
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    private void successed(Message msg) {
        // arg1 carries the request code. 28 and 27 are the codes payWay passes for Alipay and
        // WeChat, so each pay reply comes back to its own method.
        switch (msg.arg1) {
            case 38://活动首页数据
                String response = msg.obj.toString();
                activeData(response);
                break;
            case 28:
                alipay(msg);
                break;
            case 27:
                wxpay(msg);
                break;
        }
    }

    /**
     * Hands the order string from the reply to PayTask on a new thread so the payment does not run
     * on the main thread. The result goes back through the handler as SDK_PAY_FLAG, which brings
     * it back to the handler's thread.
     */
    private void alipay(Message msg) {
        final String payInfoResult = msg.obj.toString();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ActivityManageActivity.this);
                String result = alipay.pay(payInfoResult, false);
                Message mass = new Message();
                mass.what = SDK_PAY_FLAG;
                mass.obj = result;
                handler.sendMessage(mass);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxpay(Message msg) {
        // For code 27 the reply object must be a PayParams. The Alipay branch, by contrast, only
        // calls toString on its reply.
        PayParams payParams = (PayParams) msg.obj;
        PayReq req = new PayReq();
        req.appId = payParams.getAppid();
        req.partnerId = payParams.getPartnerid();
        req.prepayId = payParams.getPrepayid();
        req.nonceStr = payParams.getNoncestr();
        req.timeStamp = payParams.getTimestamp();
        req.packageValue = payParams.getPackage();
        req.sign = payParams.getSign();
        // Each field is copied into PayReq and sent with the api registered in onCreate. The
        // result is not reported back to this handler.
        api.sendReq(req);
    }

    private void activeData(String response) {
        Active active = NewJsonUtils.parseObject(response, Active.class);
        actionImage = active.getImgUrl();
        storeimage = active.getAppearance1();
        ID = active.getID();
        storename = active.getBusinessName();
        storeaddress = active.getBusinessAddress();
        UIUtils.displayNetImage(storeimage, image);
        UIUtils.displayNetImage(actionImage, loop_image);
        tv_name.setText(active.getBusinessName());
        tv_address.setText(active.getBusinessAddress());
        // A status of 0 leaves the date view unchanged, and a status outside 1 to 5 matches no
        // case below, so only the images, name and address change.
        int state = active.getStatus();
        if (state!=0){
            String date = active.getStartDateTime() + "至" + active.getEndDateTime();
            // Every "T" in the joined string becomes a space, not just the separator between date
            // and time. For example "xTy至aTb" becomes "x y至a b".
            date = date.replace("T", " ");
            tv_limit_date.setText(date);
        }
        switch (state) {
            case 1:
                tv_loop_content.setText("该门店参加轮播图活动审核中");
                break;
            case 2:
                tv_loop_content.setText("该门店参加轮播图活动审核通过");
                rl_pay.setVisibility(View.VISIBLE);
                // An amount that is empty or exactly "0" hides the pay button area. Other strings,
                // including "0.00", show it with the amount.
                if (StringUtils.isEmpty(active.getShouldPay())||active.getShouldPay().equals("0")){
                    ll_pay_bottom.setVisibility(View.GONE);
                }else{
                    ll_pay_bottom.setVisibility(View.VISIBLE);
                    money = active.getShouldPay();
                    tv_sum.setText("支付金额:" + StringUtils.getSymbol()+ money);
                }
                break;
            case 3:
                tv_loop_content.setText("该门店正在参加轮播图活动");
                break;
            case 4:
                tv_loop_content.setText("该门店未参加轮播图活动或者已结束");
                break;
            case 5:
                tv_loop_content.setText("该门店参加轮播图活动审核失败");
                ll_fail.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(active.getRemark())) {
                    // An empty remark is replaced with "" so the text view shows nothing.
                    active.setRemark("");
                }
                tv_result_content.setText(active.getRemark());
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.activity_manage));
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("businessid")) {
                businessid = bundle.getString("businessid");
            }
        }
        ProgressDialogUtil.showLoading(this);
        // The reply arrives with arg1 38 and is drawn by activeData. The loading dialog stays
        // until the handler receives a message.
        HomeMode.getInstance().getAcitivityManage(handler, businessid);
        tv_apply.setOnClickListener(this);
        rl_weixin_pay.setOnTouchListener(this);
        rl_ali_pay.setOnTouchListener(this);
        tv_makeSure.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is only read here, not cleared, so it stays true and each resume refetches
        // while it is set.
        if (AppManager.getAppManager().isRefresh()) {
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getAcitivityManage(handler, businessid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply: {
                Bundle bundle = new Bundle();
                // storeimage, storename and storeaddress are null until the first response has
                // been handled by activeData.
                bundle.putString("businessid", businessid);
                bundle.putString("storeimage", storeimage);
                bundle.putString("storename", storename);
                bundle.putString("storeaddress", storeaddress);
                startActivity(ShufflingApplayActivity.class, bundle);
            }
            break;
            case R.id.tv_makeSure:
                ProgressDialogUtil.showLoading(this);
                if (isALiPay) {
                    payWay("0");
                } else {
                    payWay("1");
                }
                break;
        }
    }

    /**
     * The choice images switch on ACTION_DOWN, and isALiPay changes on ACTION_UP or ACTION_CANCEL,
     * so the flag always follows the images. Returning true consumes every event on both rows.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.rl_weixin_pay:
                // On press, the choose image moves to this row and the row dims. Releasing or
                // cancelling the touch restores the alpha and records the choice.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_wxpay, iv_ali_pay);
                    rl_weixin_pay.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rl_weixin_pay.setAlpha(1.0f);
                    isALiPay = false;
                }
                break;
            case R.id.rl_ali_pay:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_ali_pay, iv_wxpay);
                    rl_ali_pay.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rl_ali_pay.setAlpha(1.0f);
                    isALiPay = true;
                }
                break;
        }
        return true;
    }

    private void payWay(String payWay) {
        switch (payWay) {
            case "1"://微信支付
                // Code 27 comes back as arg1 and routes the reply to wxpay. The Alipay call below
                // uses 28, which routes to alipay. Both pass money, which is null if no payable
                // amount has been loaded.
                HomeMode.getInstance().ActionPay(handler, 27, "WxPay", money, "192.168.1.1", ID, businessid);
                break;
            case "0"://支付宝支付
                HomeMode.getInstance().ActionPay(handler, 28, "AliPay", money, "", ID, businessid);
                break;
        }
    }
}
