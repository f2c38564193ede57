/*
 * Login screen that prefills the saved username, validates input and sends the username with an
 * MD5-hashed password through UserMode, with replies arriving on a Handler. A reply with what 0 is
 * a success and 1 a failure; for successes, arg1 picks the step. arg1 0 is the login reply: it
 * updates the stored user, sets the JPush alias and requests the system time on the same handler.
 * arg1 108 is that time reply: it stores the time, opens either the activity named in CLASS_NAME
 * or MainActivity, and finishes. Register and find-password both open RegisterActivity1, with
 * KEY_FROM set to "1" or "2".
 */
package com.selbeza.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.bean.User;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.moderequest.UserMode;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.login_username)
    EditText mUsername;
    @Bind(R.id.login_password)
    EditText mPassword;
    @Bind(R.id.login)
    LinearLayout login;
    @Bind(R.id.login_register)
    TextView mRegister;
    @Bind(R.id.login_find_password)
    TextView mFindPwd;

    private String currentUsername;
    private String currentPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Adds this activity to the application's arrayAct list; onDestroy removes it again.
        ShopApplication.getIntance().arrayAct.add(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopApplication.getIntance().arrayAct.remove(this);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed before branching, so it closes on success, failure and
                // the null-object case alike. A null msg.obj shows the timeout text whatever
                // msg.what is.
                ProgressDialogUtil.dismiss(LoginActivity.this);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            requestBackSucc(msg);
                            break;
                        case 1:
                            requestBackFail(msg);
                            break;
                        default:
                            break;
                    }
                } else
                    UIUtils.showMessage("链接网络超时");
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.login_title));
    }

    @Override
    protected void initView() {
        // Prefills the last saved "username", or "" when none is stored.
        mUsername.setText((String) SharedPreferencesUtils.getParam("username", ""));
        login.setOnClickListener(this);
        mFindPwd.setOnClickListener(this);
        mRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.login: //登录
                checkEmpty();
                break;
            case R.id.login_register: //注册
                // Both links open RegisterActivity1; only KEY_FROM differs, "1" here and "2" for
                // find password.
                mBundle.putString("KEY_FROM", "1");
                startActivity(RegisterActivity1.class, mBundle);
                break;
            case R.id.login_find_password: //找回密码
                mBundle.putString("KEY_FROM", "2");
                startActivity(RegisterActivity1.class, mBundle);
                break;
        }
    }

    /**
     * 判断输入是否为空
     */
    private void checkEmpty() {
        // The password is hashed by CommonUtils.encryptMD5 before any check, so what is tested and
        // sent is the hash, not the typed text. Checks run in the order network, username,
        // password, and only the first failing one shows a message.
        currentPassword = CommonUtils.encryptMD5(mPassword.getText().toString().trim());
        currentUsername = mUsername.getText().toString().trim();
        if (!CommonUtils.isNetWorkConnected(LoginActivity.this)) {
            UIUtils.showMessage(getString(R.string.network_disconnection));
        } else if (TextUtils.isEmpty(currentUsername)) {
            UIUtils.showMessage(getString(R.string.username_empty));
        } else if (TextUtils.isEmpty(currentPassword)) {
            UIUtils.showMessage(getString(R.string.password_empty));
        } else {
            ProgressDialogUtil.showLoading(LoginActivity.this);
            // The result comes back through handler as a what 0 or what 1 message.
            UserMode.getInstance().login(handler, currentUsername, currentPassword);
        }
    }

    private void requestBackSucc(Message msg) {
        // arg1 0 handles the login reply and 108 the system-time reply that loginBackOperation
        // requests, so a successful login is two round trips on the same handler. Any other arg1
        // is ignored.
        switch (msg.arg1) {
            case 0:
                loginBackOperation(msg);
                break;
            case 108:
                ProgressDialogUtil.dismiss(LoginActivity.this);
                UIUtils.showMessage(getString(R.string.login_success));
                String time = (String) msg.obj;
                ShopApplication.getIntance().setSystemTime(time);
                // CLASS_NAME lets the caller name the activity to open after login. All extras of
                // the incoming intent are copied onto the new one.
                if (getIntent().hasExtra("CLASS_NAME")) {
                    Intent intent = null;
                    try {
                        intent = new Intent(LoginActivity.this, Class.forName(getIntent().getStringExtra("CLASS_NAME"))).putExtras(getIntent());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else {
                    startActivity(MainActivity.class, true);
                }
                finish();
                break;
        }
    }

    private void requestBackFail(Message msg) {
        int arg1 = msg.arg1;
        // The failure text shown is msg.obj's string form.
        UIUtils.showMessage(msg.obj.toString());
    }

    private void loginBackOperation(Message msg) {
        // The user saved in UserDao is kept, and only its operation status is taken from the reply
        // object. If no user is stored, nothing more happens and the flow stops here.
        User user = UserDao.getIntance().queryUserAll();
        User muser = (User) msg.obj;
        if (user != null) {
            user.setOperationStatus(muser.getOperationStatus());
            // The alias is the stored user name, tags are null and the callback ignores the
            // result.
            JPushInterface.setAliasAndTags(LoginActivity.this, user.getUserName(), null, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
            ShopApplication.getIntance().setmUser(user);
            // The reply to this request arrives with arg1 108 and completes the login.
            HomeMode.getInstance().getSystemTime1(handler);
        }
    }
}
