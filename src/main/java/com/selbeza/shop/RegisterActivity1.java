/*
 * Handles the first step of registration or password recovery: the user enters a phone number,
 * requests a verification code, types it in, and moves to RegisterActivity2 with the phone number
 * and KEY_FROM. A get-code tap starts a 60 s resend countdown and a 5 min validity timer and
 * records the requested phone. A success reply with arg1 21 stores the returned code and ties it
 * to that phone. The next button checks the typed code and the phone against these stored values
 * and the timeout flag. The activity adds itself to arrayAct so that a later page can finish it.
 */
package com.selbeza.shop;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.moderequest.UserMode;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.widget.CleanEditeText;

/**
 * 注册输入手机号码页面
 *
 */
public class RegisterActivity1 extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.register_next)
    Button register_next;
    @Bind(R.id.btn_get_vcode)
    TextView btn_get_vcode;
    @Bind(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @Bind(R.id.register_phone)
    CleanEditeText register_phone;
    @Bind(R.id.register_vcode)
    CleanEditeText register_vcode;
    /**
     * Holds the code returned by the server, which redirect compares with the user's input; it is
     * null until the first successful reply.
     */
    private String vorifyCode;
    private CountDownTimer countDownTimer;
    private boolean verifyCodeIsTimeout; //验证码是否超时的标识
    private CountDownTimer verifyCodeTimeout;  //验证码是否超时(超时时间为五分钟)
    private String from;
    private String vcodePhone; //收到的验证码所属的手机号码
    private String requestedPhone; //正在获取验证码的手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        ShopApplication.getIntance().arrayAct.add(this);
        // Both timers are only created here; the get-code tap starts them.
        countTime();
    }
    private void countTime(){
        // Runs 60000 ms with a tick every 1000 ms; the label shows the whole seconds left, from
        // integer division of the remaining ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_get_vcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                btn_get_vcode.setText(getString(R.string.reget_verify_code));
                // Makes the button clickable again after the get-code tap disabled it.
                btn_get_vcode.setClickable(true);
                btn_get_vcode.setBackgroundResource(R.drawable.empty_bg);
            }
        };

        // Runs 300000 ms; the ticks do nothing, and only onFinish matters, marking the code as
        // expired.
        verifyCodeTimeout = new CountDownTimer(60 * 5 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                verifyCodeIsTimeout = true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so their callbacks cannot touch this activity's views after it
        // is destroyed.
        countDownTimer.cancel();
        verifyCodeTimeout.cancel();
        ShopApplication.getIntance().arrayAct.remove(this);
    }

    @Override
    protected void initView() {
        register_next.setOnClickListener(this);
        btn_get_vcode.setOnClickListener(this);
        tv_user_protocol.setOnClickListener(this);
    }

    @Override
    protected void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        requestBackSucc(msg);
                        break;
                    case 1:
                        requestBackFail(msg);
                        break;
                }
            }
        };
    }
    private void requestBackSucc(Message msg) {
        String result = (String) msg.obj;
        switch (msg.arg1) {
            // arg1 21 is the get-code reply; vcodePhone is copied from requestedPhone, so the code
            // stays tied to the number that was requested even if the field was edited meanwhile.
            case 21:
                vorifyCode = NewJsonUtils.getResult(result);
                vcodePhone = requestedPhone;
                UIUtils.showMessage("发送验证码成功");
                break;
        }
    }

    private void requestBackFail(Message msg) {

        switch (msg.arg1){
            case 21:
                // The countdown keeps running on failure, so the button stays disabled until it
                // finishes.
                UIUtils.showMessage(getString(R.string.verify_times));
                break;
        }
    }

    @Override
    protected void initTitle() {
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("KEY_FROM");

        // KEY_FROM "1" selects the registration title and any other value the recovery title; the
        // same value goes to the server in getVcode and on to RegisterActivity2.
        if(from.equals("1")){
            mTitleTextMiddle.setText(getString(R.string.register_title));
        }else{
            mTitleTextMiddle.setText(getString(R.string.find_title));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_vcode:
                // This check runs before the timers start, so an empty field leaves the button
                // enabled; the text is not trimmed, so input of only spaces passes.
                if (TextUtils.isEmpty(register_phone.getText().toString())) {
                    UIUtils.showMessage(getString(R.string.phone_number_empty));
                    break;
                }
                // 新的验证码重新计算有效期
                verifyCodeIsTimeout = false;
                // cancel followed by start restarts the 5 min window from now, and the flag is
                // cleared first; the previously stored code is kept until a new reply replaces it.
                verifyCodeTimeout.cancel();
                countDownTimer.start();
                verifyCodeTimeout.start();
                btn_get_vcode.setBackgroundResource(R.drawable.btn_pressed);
                btn_get_vcode.setClickable(false);
                getVcode();
                register_vcode.requestFocus();
                break;
            case R.id.register_next:
                redirect();
                break;
        }
    }
    //跳转下一步
    private void redirect(){
        //检查输入验证码
        if (TextUtils.isEmpty(register_vcode.getText()
                .toString().trim())) {
            // Checks run in order: empty input, then mismatch, then expiry; the first failing
            // check shows its message and stops.
            UIUtils.showMessage(getString(R.string.verify_code_empty));
            return;
        }

        //校验验证码
        if (TextUtils.isEmpty(vorifyCode)
                || !vorifyCode.equals(register_vcode.getText()
                .toString().trim())
                || !register_phone.getText().toString().trim().equals(vcodePhone)) {
            // Shown when no code is stored yet, when the trimmed input differs from it, or when
            // the trimmed phone differs from vcodePhone; for example, a correct code for number A
            // with B now typed still fails.
            UIUtils.showMessage(getString(R.string.verify_code_error));
            return;
        }

        //检查验证码是否超时
        if (verifyCodeIsTimeout) {
            // Expiry is checked only after a match, so a correct but expired code gets the timeout
            // message.
            UIUtils.showMessage(getString(R.string.verify_code_timeout));
            return;
        }

        Bundle bundle = new Bundle();
        // The trimmed phone and the unchanged KEY_FROM are what RegisterActivity2 reads in
        // initTitle.
        bundle.putString("KEY_PHONE_NUMBER",register_phone.getText().toString().trim());
        bundle.putString("KEY_FROM",from);
        startActivity(RegisterActivity2.class,bundle);
    }
    //获取验证码
    private void getVcode(){
        //检查输入手机号码
        if (TextUtils.isEmpty(register_phone.getText().toString())) {
            UIUtils.showMessage(getString(R.string.phone_number_empty));
            return;
        }
        // Saved before the request so that the success reply can tie the returned code to this
        // number.
        requestedPhone = register_phone.getText().toString().trim();
        UserMode.getInstance().getValifyCode(handler,requestedPhone,from);
    }
}
