/*
 * Lets the user pick WeChat or Alipay by touching one of two rows, and starts that payment when
 * the finger lifts. Lifting calls the matching HomeMode request with the handler built in
 * initHandler. A reply with what 0 goes to succed, which uses arg1 to either run Alipay's PayTask
 * on a new thread or send a WeChat PayReq through the api registered in onCreate. The Alipay
 * outcome comes back to the same handler as SDK_PAY_FLAG and is shown as a toast.
 */
package com.selbeza.shop.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.pay.bean.PayParams;
import com.selbeza.shop.utils.UIUtils;

/**
 * 支付方式页面
 */
public class PayActivity extends BaseActivity implements View.OnTouchListener{

    /**
     * Message code for the Alipay result; at 3 it differs from the what value 0 used for network
     * replies, so the two reach different cases in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 3;

    private IWXAPI api;
    @Bind(R.id.rl_weixin_pay)            RelativeLayout  rl_weixin_pay;
    @Bind(R.id.rl_ali_pay)               RelativeLayout  rl_ali_pay;
    @Bind(R.id.iv_wxpay_choose)          ImageView iv_wxpay;
    @Bind(R.id.iv_ali_pay_choose)        ImageView iv_ali_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // The api has to be created and registered here, before succed can send a WeChat request
        // through it in case 27.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initHandler() {
        // 网络请求是否成功
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                       succed(msg);
                        break;
                    case SDK_PAY_FLAG:
                        // msg.obj is the raw string returned by PayTask.pay, posted from the
                        // payment thread started in succed.
                        PayResult payResult = new PayResult((String) msg.obj);
                        payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }

        };
    }

    /*
    处理成功之后的返回消息
     */
    private void succed(Message msg){
        // arg1 selects the reply type: 28 carries an Alipay order string and 27 a PayParams
        // object; any other value is ignored.
        switch (msg.arg1){
            case 28:
                final String payInfoResult = msg.obj.toString();
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(PayActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfoResult, false);

                        Message mass = new Message();
                        mass.what = SDK_PAY_FLAG;
                        mass.obj = result;
                        // Posting through the handler moves the result off the payment thread, so
                        // the toast in handleMessage runs on the handler's thread.
                        handler.sendMessage(mass);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 27:
                // The reply holds every field WeChat's PayReq needs; each is copied one-to-one and
                // the request is sent through api without waiting for a result here.
                PayParams payParams =(PayParams) msg.obj;
                PayReq request = new PayReq();
                request.appId=payParams.getAppid();
                request.partnerId = payParams.getPartnerid();
                request.prepayId= payParams.getPrepayid();
                request.nonceStr= payParams.getNoncestr();
                request.timeStamp= payParams.getTimestamp();
                request.packageValue = payParams.getPackage();
                request.sign= payParams.getSign();
                api.sendReq(request);
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.title_pay));
    }

    @Override
    protected void initView() {
        // Touch listeners are used rather than click listeners so that a row can dim on
        // ACTION_DOWN and act on ACTION_UP.
        rl_weixin_pay.setOnTouchListener(this);
        rl_ali_pay.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every view keeps the rest of the gesture coming to this listener,
        // which the ACTION_UP branches below rely on.
        switch (v.getId()) {
            case R.id.rl_weixin_pay:
                wxPayEvent(event);
                break;
            case R.id.rl_ali_pay:
                aliPayEvent(event);
                break;
        }
        return true;
    }

    /**
     * 处理微信按钮
     * @param event
     */
    private void wxPayEvent(MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The pressed row's icon is passed first, ahead of the other row's icon, together
                // with the choose and unchoose drawables; the row dims to 30% opacity while held.
                UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_wxpay, iv_ali_pay);
                rl_weixin_pay.setAlpha(0.3F);
                break;
            case MotionEvent.ACTION_UP:
                // 恢复透明为不透明
                rl_weixin_pay.setAlpha(1.0F);
                // Every ACTION_UP on this row starts a fresh WeChat request through payWay.
                payWay("1");
                break;
        }
    }

    /**
     * 判断支付方式
     * @param payWay 0:支付宝  1：微信
     */
    private void payWay(String payWay){
        // Values other than "1" and "0" match neither case and send nothing; both branches pass
        // the same handler, so replies land in handleMessage.
        switch (payWay){
            case "1":
                HomeMode.getInstance().wxPay(handler);
                break;
            case "0":
                HomeMode.getInstance().aliPay(handler);
                break;
        }
    }

    /**
     * 处理阿里支付的按钮
     * @param event
     */
    private void aliPayEvent(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Mirrors wxPayEvent with the icon order swapped, so the Alipay icon is passed
                // first.
                UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_ali_pay, iv_wxpay);
                rl_ali_pay.setAlpha(0.3F);
                break;
            case MotionEvent.ACTION_UP:
                // 恢复透明为不透明
                rl_ali_pay.setAlpha(1.0F);
                payWay("0");
                break;
        }
    }
}
