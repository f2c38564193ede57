/*
 * Lets a merchant choose which order list to open: takeaway, dine-in or set meal, each a TextView
 * that starts its activity with the extras this screen received. initView reads businessid, shows
 * a loading dialog and asks HomeMode for the merchant's categories, passing the handler made in
 * initHandler. The reply arrives as message 0 carrying a JSONArray, and success hands each entry
 * to change to show the matching view.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 餐厅订单
 */

public class RestaurantOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.takeout_tv)
    TextView takeOut;
    @Bind(R.id.takein_tv)
    TextView takeIn;
    @Bind(R.id.amend_tv)
    TextView amned;

    private Bundle bundle;
    //商家的id
    private String businessid = "";

    @Override
    protected void initHandler() {
        // The loading dialog is dismissed for every message, whatever its what value, but only
        // what 0 is processed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(RestaurantOrderActivity.this);
                switch (msg.what) {
                    case 0:
                        success(msg);
                        break;
                }
            }
        };
    }

    private void success(Message msg) {
        // msg.obj must be a JSONArray; any other type would throw ClassCastException here.
        JSONArray jsonArray = (JSONArray) msg.obj;
        if (jsonArray.length() != 3) {//长度为3时不处理
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An entry that cannot be read as a string is logged and skipped, so the
                    // remaining entries are still handled.
                    String flag = jsonArray.getString(i);
                    change(flag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void change(String flag) {
        switch (flag) {
            case "堂食":
                takeIn.setVisibility(View.VISIBLE);
                break;
            case "外卖":
                takeOut.setVisibility(View.VISIBLE);
                break;
            case "套餐":
                amned.setVisibility(View.VISIBLE);
                break;
        }
        amned.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurantorder);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.order_center));
    }

    @Override
    protected void initView() {
        // bundle is kept so onClick can forward the same extras, including businessid, to the next
        // screen; it may be null.
        bundle = getIntent().getExtras();
        if (null != bundle) {//获得businessid
            businessid = bundle.getString("businessid", "");
        }
        takeOut.setOnClickListener(this);
        takeIn.setOnClickListener(this);
        amned.setOnClickListener(this);
        //获取商家支持的类别
        ProgressDialogUtil.showLoading(this);
        // The result comes back through handler, so this relies on initHandler having set it
        // before initView runs.
        HomeMode.getInstance().getRestSortList(handler, businessid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takeout_tv:
                startActivity(OrderMainActivity.class, bundle);
                break;
            case R.id.takein_tv:
                startActivity(TakeInOrderActivity.class, bundle);
                break;
            case R.id.amend_tv:
                startActivity(AmendOrderActivity.class, bundle);
                break;
        }
    }
}
