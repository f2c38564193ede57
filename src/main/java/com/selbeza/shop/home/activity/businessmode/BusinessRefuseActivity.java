/*
 * onCreate sets the layout, and through BaseActivity that runs initHandler, initTitle and initView
 * in turn. initView shows a loading dialog and requests the cooperation info with handler as the
 * callback. handleMessage closes the dialog and then either shows the reason or shows a message,
 * so the loading state always ends on any reply.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import org.json.JSONObject;

/**
 * 商户合作申请被拒绝：显示拒绝原因（商户合作信息 data.RefuseReason），"重新申请"进入可编辑的申请表（state 3）。
 */
public class BusinessRefuseActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_refuse_reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_refuse);
    }

    @Override
    protected void initHandler() {
        // A Handler made without a Looper uses the current thread's looper, here the main thread,
        // so handleMessage may update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(BusinessRefuseActivity.this);
                // A null obj is reported as a network timeout. what 0 means obj is a JSONObject
                // carrying data, and any other what shows obj as the message text.
                if (msg.obj == null) {
                    UIUtils.showMessage("链接网络超时");
                } else if (msg.what == 0) {
                    JSONObject data = ((JSONObject) msg.obj).optJSONObject("data");
                    // A missing data object shows an empty reason, and optString gives "" when
                    // RefuseReason is absent.
                    tv_refuse_reason.setText(data == null ? "" : data.optString("RefuseReason"));
                } else {
                    UIUtils.showMessage(msg.obj.toString());
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("商户合作");
    }

    @Override
    protected void initView() {
        tv_refuse_reason = (TextView) findViewById(R.id.tv_refuse_reason);
        findViewById(R.id.tv_reapply).setOnClickListener(this);
        // handler already exists here because BaseActivity calls initHandler before initView.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getBusinessModeInfo(handler);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", 3);
        startActivity(BusinessModeActivity.class, bundle);
        // Finishes this page, so backing out of the application form does not return to the
        // refusal screen.
        finish();
    }
}
