package com.selbeza.shop.startactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.utils.SharedPreferencesUtils;

/**
 * 首次启动的引导页：一页占位图和开始按钮。进入应用时记下 is_first_open=false（WelcomeActivity 据此不再进入引导页），然后打开主页面。
 */
public class SplashActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.splash_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_start:
                SharedPreferencesUtils.setParam(WelcomeActivity.IS_FIRST_OPEN, false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }
}
