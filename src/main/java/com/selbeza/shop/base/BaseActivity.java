/*
 * Base class for activities that runs setup in a fixed order whenever a layout resource is set:
 * bind title views, hook the left title button to finish(), then call initHandler, initTitle and
 * initView. It also adds shortcuts that start another activity by class, with optional extras and
 * an option to finish the current page.
 */
package com.selbeza.shop.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：标题栏、handler，以及启动页面的方法
 */
public abstract class BaseActivity extends Activity {

    protected Handler handler;

    // 标题栏（见 title_bar.xml），由 BaseActivity$$ViewBinder 绑定
    public View mTitleLeft;
    public TextView mTitleTextMiddle;
    public View mTitleRight;
    public TextView mTitleTextRight;
    public ImageView mTitleImageRight;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to come after super.setContentView, because the title views exist only once
        // the layout is inflated.
        ButterKnife.bind(this);
        if (mTitleLeft != null) {
            mTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // initHandler runs before initView so initView can already start requests that report back
        // to handler.
        initHandler();
        initTitle();
        initView();
    }

    protected abstract void initHandler();

    protected abstract void initTitle();

    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * @param finish 启动后是否关闭当前页面
     */
    public void startActivity(Class<?> cls, boolean finish) {
        startActivity(cls);
        // finish runs after the start call, so the current page closes as the new one opens.
        if (finish) {
            finish();
        }
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 隐藏加载失败的提示
     */
    public void dismissErrorPage() {
        com.selbeza.shop.utils.ProgressDialogUtil.dismiss(this);
    }
}
