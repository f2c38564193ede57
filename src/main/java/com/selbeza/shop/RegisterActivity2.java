/*
 * Handles the second step: reads the phone number and KEY_FROM from the intent, checks the two
 * password entries, and sends the phone, password and from value to UserMode.registerOrFind while
 * a loading dialog shows. A success reply with arg1 22 and a user saves that user through UserDao
 * and finishes every activity in arrayAct, this one included. A reply with arg1 23 opens
 * LoginActivity and finishes this page. A failure shows the reply's message object or a fixed
 * timeout text.
 */
package com.selbeza.shop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.bean.User;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.moderequest.UserMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.widget.CleanEditeText;

/**
 * 注册/找回密码输入密码页面
 *
 */
public class RegisterActivity2 extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.register_password)
    CleanEditeText register_password;
    @Bind(R.id.register_repassword)
    CleanEditeText register_repassword;
    @Bind(R.id.btn_done)
    TextView btn_done;
    private String phonenumber;
    private String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ShopApplication.getIntance().arrayAct.add(this);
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

    private void requestBackSucc(Message msg){
        // The dialog shown in register is dismissed for every success reply, whatever its arg1.
        ProgressDialogUtil.dismiss(this);
        switch (msg.arg1){
            case 22:
                User user = (User) msg.obj;
                // A null user dismisses the dialog but leaves the page open with no message.
                if(user != null) {
                    UserDao.getIntance().insertUser(user);
                    // arrayAct holds RegisterActivity1 and this page, since both add themselves in
                    // onCreate.
                    for (Activity activity : ShopApplication.getIntance().arrayAct) {
                        activity.finish();
                    }
                    finish();
                }
                break;
            case 23:
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopApplication.getIntance().arrayAct.remove(this);
    }

    private void requestBackFail(Message msg){
        ProgressDialogUtil.dismiss(this);
        // Uses msg.obj's text when a reply object is present, and otherwise the fixed timeout
        // text.
        UIUtils.showMessage(msg.obj != null ? msg.obj.toString() : "链接网络超时");
    }

    @Override
    protected void initTitle() {
        Bundle bundle = getIntent().getExtras();
        phonenumber = bundle.getString("KEY_PHONE_NUMBER");
        from = bundle.getString("KEY_FROM");

        // The same rule as RegisterActivity1: "1" means registration, and anything else means
        // recovery.
        if(from.equals("1")){
            mTitleTextMiddle.setText(getString(R.string.register_title));
        }else{
            mTitleTextMiddle.setText(getString(R.string.find_title));
        }
    }

    @Override
    protected void initView() {
        btn_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_done:
                register();
                break;
        }
    }
    //注册用户
    private void register(){
        // Both entries are compared after trimming, so "abc " and "abc" count as equal; only the
        // first failing check is shown.
        if(TextUtils.isEmpty(register_password.getText().toString().trim())){
            UIUtils.showMessage("密码不能为空");
        }else if(TextUtils.isEmpty(register_repassword.getText().toString().trim())){
            UIUtils.showMessage("重复密码不能为空");
        }else if(!register_password.getText().toString().trim().equals(register_repassword.getText().toString().trim())){
            UIUtils.showMessage("两次密码不相同");
        }else{
            ProgressDialogUtil.showLoading(RegisterActivity2.this);
            // The trimmed password is sent, and the reply is handled by the handler built in
            // initHandler.
            UserMode.getInstance().registerOrFind(handler,phonenumber,register_password.getText().toString().trim(),from);
        }
    }
}
