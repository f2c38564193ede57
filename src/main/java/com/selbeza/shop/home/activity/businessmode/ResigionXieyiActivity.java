/*
 * Shows the merchant registration agreement in a WebView. initView shows a loading dialog and asks
 * HomeMode for the problem list with the argument "1", passing the handler built in initHandler.
 * On a reply, the handler dismisses the dialog and loads the first entry's contents as HTML. A
 * null reply is reported as a timeout and leaves the page blank.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.mine.bean.Problem;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.List;

/**
 * 用户注册协议界面
 */
public class ResigionXieyiActivity extends BaseActivity {

    @Bind(R.id.display)
    WebView display;
    private String content;


    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed before the payload is checked, so it closes on both
                // success and timeout.
                ProgressDialogUtil.dismiss(ResigionXieyiActivity.this);

                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            List<Problem> problems = (List<Problem>) msg.obj;
                            // Only the first entry of the returned list is shown.
                            content=problems.get(0).getContents();
                            // Zoom is turned on so the user can enlarge the agreement text.
                            display.getSettings().setSupportZoom(true);
                            display.getSettings().setBuiltInZoomControls(true);
                            // The contents are loaded as an HTML string in UTF-8 with no base URL,
                            // so relative links have nothing to resolve against.
                            display.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                            break;
                        default:
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("示例商城商家用户注册协议");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resigionxieyi);
    }

    @Override
    protected void initView() {
        // The request is made once, when the views are set up, not on each resume.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getProblemList(handler, "1");
    }
}
