/*
 * Shows a store's details and charges its amount through WeChat or Alipay. initView reads the
 * Store from the intent and fills in the name, address and picture. Each onResume asks HomeMode
 * for the payment details, which come back as arg1 131 and set the date, term, money and button
 * text. Touching a row only records the chosen method in isWeixin; the pay button then sends a
 * StorePay request, whose reply succed turns into a WeChat PayReq or an Alipay PayTask run on a
 * new thread. A successful Alipay result marks AppManager for refresh and closes the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.pay.bean.PayParams;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

public class StorePayActivity extends BaseActivity implements View.OnTouchListener,View.OnClickListener {
    private static final int SDK_PAY_FLAG = 3;

    private IWXAPI api;
    /**
     * Holds the chosen method, where true means WeChat; it stays true until the Alipay row
     * receives ACTION_UP or ACTION_CANCEL.
     */
    private boolean isWeixin = true;// 默认微信支付
    /**
     * Amount text taken from the store details reply; if the pay button is pressed before that
     * reply arrives, it is still null and payWay sends it as null.
     */
    private String money = null;// 钱数

    @Bind(R.id.rl_weixin_pay)               RelativeLayout  rl_weixin_pay;
    @Bind(R.id.rl_ali_pay)                  RelativeLayout  rl_ali_pay;
    @Bind(R.id.iv_wxpay_choose)             ImageView       iv_wxpay;
    @Bind(R.id.iv_ali_pay_choose)           ImageView       iv_ali_pay;
    @Bind(R.id.tv_payNow)                   TextView        tv_payNow;
    @Bind(R.id.image)                       ImageView       image;
    @Bind(R.id.tv_name)                     TextView        tv_name;
    @Bind(R.id.tv_address)                  TextView        tv_address;
    @Bind(R.id.tv_Data)                     TextView        tv_Data;
    @Bind(R.id.tv_long)                     TextView        tv_long;
    @Bind(R.id.tv_money)                    TextView        tv_money;

    /**
     * Set from the intent in initView; onResume, payWay and initView all dereference it, so the
     * activity needs a "store" extra.
     */
    private Store store ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(StorePayActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the details and amount are fetched again each time the screen
        // returns to the front; store must already have been set by initView.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getStorePay(handler, store.getBusinessID());
    }

    /**
     * Set by onClick to block a second pay request, and cleared by any message reaching the
     * handler, so a single reply, whether success or failure, re-enables the button.
     */
    private boolean limitedPayTime = false;
    @Override
    protected void initHandler() {
        // 网络请求是否成功
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message, whatever its what value, first hides the loading dialog and lifts
                // the pay lock.
                ProgressDialogUtil.dismiss(StorePayActivity.this);
                limitedPayTime = false;
                // A null obj is treated as a network timeout for every message type, so a reply or
                // PayTask result without an object never reaches the switch.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            succed(msg);
                            break;
                        case SDK_PAY_FLAG:
                            PayResult payResult = new PayResult((String) msg.obj);
                            payResult.getResult();// 同步返回需要验证的信息
                            String resultStatus = payResult.getResultStatus();
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                Toast.makeText(StorePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                // Only a 9000 status sets the refresh flag in AppManager and
                                // closes this screen; a failure keeps the screen open for another
                                // try.
                                AppManager.getAppManager().setRefresh(true);

                                finish();
                            } else {
                                Toast.makeText(StorePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;
                    }
                }else{
                    UIUtils.showMessage("链接网络超时");
                }
            }

        };
    }

    /*
    处理成功之后的返回消息
     */
    private void succed(Message msg){
        // Reply kinds by arg1: 28 and 27 match the codes payWay passes to StorePay for Alipay and
        // WeChat, and 131 carries the store payment details; other values do nothing.
        switch (msg.arg1){
            case 28:
                final String payInfoResult = msg.obj.toString();
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(StorePayActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfoResult, false);

                        Message mass = new Message();
                        mass.what = SDK_PAY_FLAG;
                        mass.obj = result;
                        handler.sendMessage(mass);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 27:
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
            case 131:
                // This local variable shadows the store field, so the reply leaves the field read
                // from the intent unchanged.
                Store store = (Store) msg.obj;
                // 处理有效期
                String date = store.getEffectiveTime();
                if(!StringUtils.isEmpty(date)){
                    // Keeps the text before the first 'T', which is the date part of a date-time
                    // string; if there is no 'T', the whole string is shown.
                    String[] rr = date.split("T");
                    tv_Data.setText(rr[0]);
                }

                tv_long.setText(store.getEffectiveYear() + "年");
                money = store.getShouldPay();
                tv_money.setText("￥" + money);
                // Reads back tv_money, so with money "25" the button reads 确认支付￥25.
                tv_payNow.setText("确认支付" + tv_money.getText().toString());
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.title_pay));
    }

    @Override
    protected void initView() {
        // The activity requires a serialized Store under the "store" extra; without it store is
        // null and the next dereference throws a NullPointerException.
        if(getIntent() != null){
            store = (Store) getIntent().getSerializableExtra("store");
        }

        // 设置数据绑定
        UIUtils.displayNetImage(store.getAppearance1(), image);
        tv_name.setText(store.getBusinessName());
        tv_address.setText(store.getBusinessAddress());

        rl_weixin_pay.setOnTouchListener(this);
        rl_ali_pay.setOnTouchListener(this);
        tv_payNow.setOnClickListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both rows dim and update the icons on ACTION_DOWN but commit the choice only on
        // ACTION_UP or ACTION_CANCEL, so a cancelled press still selects the row.
        switch (v.getId()) {
            case R.id.rl_weixin_pay:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_wxpay, iv_ali_pay);
                    rl_weixin_pay.setAlpha(0.3F);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // 恢复透明为不透明
                    rl_weixin_pay.setAlpha(1.0F);
                    isWeixin = true;
                }
                break;
            case R.id.rl_ali_pay:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_ali_pay, iv_wxpay);
                    rl_ali_pay.setAlpha(0.3F);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // 恢复透明为不透明
                    rl_ali_pay.setAlpha(1.0F);
                    isWeixin = false;
                }
                break;
        }
        // Returning true claims the whole gesture so that ACTION_UP arrives here. Only UP or
        // CANCEL changes isWeixin.
        return true;
    }

    /**
     * 判断支付方式
     * @param payWay 0:支付宝  1：微信
     */
    private void payWay(String payWay){
        // The 27 and 28 passed here are the arg1 values succed switches on; only the WeChat
        // request carries the fixed address string, while Alipay sends an empty one.
        switch (payWay){
            case "1":
                HomeMode.getInstance().StorePay(handler, 27, "WxPay", money, "192.168.1.1",store.getBusinessID());
                break;
            case "0":
                HomeMode.getInstance().StorePay(handler, 28, "AliPay", money,  "",store.getBusinessID());
                break;
        }
    }

    /*
    点击确认付款
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_payNow:
                // A tap while a request is pending only shows a warning; the lock is cleared in
                // handleMessage, not here.
                if(!limitedPayTime) {
                    limitedPayTime = true;
                    ProgressDialogUtil.showLoading(StorePayActivity.this);
                    if (isWeixin) {
                        payWay("1");
                    } else {
                        payWay("0");
                    }
                }else{
                    UIUtils.showMessage("您的操作过于频繁，请稍后再试");
                }
                break;
        }
    }


    /**
     * 在onDestroy方法中，移除掉activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so that AppManager does not keep this
        // finished activity.
        AppManager.getAppManager().removeSomeActivity(StorePayActivity.this);
    }
}
