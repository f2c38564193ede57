/*
 * Lets a user change their password. onClick sends done to submit and cancel to finish. submit
 * checks the three fields and compares the MD5 hash of the old password with the stored PASSWORD
 * value; on a match it shows a loading dialog and asks HomeMode to change the password. The result
 * comes back through handler, which closes the dialog and reports success or failure, and on
 * success it also logs out and finishes the screen.
 */
package com.selbeza.shop.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.update_oldpassword)
    EditText update_oldpassword;
    @Bind(R.id.update_password)
    EditText update_password;
    @Bind(R.id.update_repassword)
    EditText update_repassword;
    @Bind(R.id.btn_done)
    TextView btn_done;
    @Bind(R.id.btn_cancel)
    TextView btn_cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed before the switch, so any reply, success or failure, clears the
                // loading dialog shown in submit.
                ProgressDialogUtil.dismiss(UpdatePwdActivity.this);
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        requestBack(msg);
                        break;
                    case 1:
                        UIUtils.showMessage("修改失败");
                        break;
                }
            }
        };
    }

    private void requestBack(Message msg) {
        switch (msg.arg1) {
            // Only arg1 109 is treated as success; other arg1 values under what 0 leave the screen
            // open with no message.
            case 109:
                UIUtils.showMessage("修改成功");
                AppManager.getAppManager().logout();
                finish();
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.update_password));
    }

    @Override
    protected void initView() {

        btn_cancel.setOnClickListener(this);
        btn_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                submit();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }


    }

    private void submit() {
        String oldPassword = update_oldpassword.getText().toString().trim();
        String newPassword = update_password.getText().toString().trim();
        String reapeatPassword = update_repassword.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty old, empty new, empty
        // repeat, then mismatch. Fields are trimmed first, so " abc" and "abc" count as equal.
        if (StringUtils.isEmpty(oldPassword)) {
            UIUtils.showMessage("请输入旧密码");
        } else if (StringUtils.isEmpty(newPassword)) {
            UIUtils.showMessage("请输入新密码");
        } else if (StringUtils.isEmpty(reapeatPassword)) {
            UIUtils.showMessage("请确认新秘密");
        } else if (!reapeatPassword.equals(newPassword)) {
            UIUtils.showMessage("两次输入密码不相同");
        } else {
            // The old password is hashed before the comparison, and changePassWord receives that
            // hashed form, while newPassword is sent as typed after trimming.
            oldPassword = CommonUtils.encryptMD5(oldPassword);
            String userInfo = UIUtils.getUserInfo("PASSWORD");
            if (!oldPassword.equals(userInfo)) {
                UIUtils.showMessage("旧密码不正确");
            } else {
                ProgressDialogUtil.showLoading(this);
                HomeMode.getInstance().changePassWord(handler, oldPassword, newPassword);
            }
        }
    }
}
