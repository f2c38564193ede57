/*
 * Shows the about screen: a title and the installed version name read from the package manager.
 */
package com.selbeza.shop.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;

/**
 * 关于我们：应用名称与当前版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.about));
    }

    @Override
    protected void initView() {
        // If the package lookup throws, the label shows the prefix with an empty version.
        TextView version = (TextView) findViewById(R.id.about_version);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        version.setText("版本号：" + versionName);
    }
}
