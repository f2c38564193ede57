/*
 * Shows a read-only preview of a store built from intent extras: its name, its address, an
 * opening-hours row and an image. initView reads a Store, a picture path, a string list and a
 * CustomType from the bundle, then fills the bound views. CustomType 0 or 10 shows the picture
 * path and hides ll_restaurant. Any other type shows the store's first appearance image and
 * ll_restaurant, and adds each list string as a row under the hours.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PreViewStoreActivity extends BaseActivity {

    @Bind(R.id.shangjia_image)
    ImageView shangjia_image;
    @Bind(R.id.shangjia_name)
    TextView shangjia_name;
    @Bind(R.id.shangjia_address)
    TextView shangjia_address;
    @Bind(R.id.ll_restaurant)
    LinearLayout ll_restaurant;
    @Bind(R.id.ll_service)
    LinearLayout ll_service;

    private Store store;
    private String picPath;
    /**
     * The bundle value replaces this empty list and can be null when the "data" key is absent,
     * which is why initView checks it before looping.
     */
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Bundle.getInt returns 0 for a missing key, so an absent extra falls into the branch that
     * shows picPath.
     */
    private int CustomType;

    @Override
    protected void initHandler() {
        // The handler adds nothing to the default message handling.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("门店预览");
        mTitleTextMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perviewstore);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            store = (Store) bundle.getSerializable("store");
            // The default keeps picPath non-null when the extra is missing.
            picPath = bundle.getString("pic", "");
            data = bundle.getStringArrayList("data");
            CustomType = bundle.getInt("CustomType");
        }


        // Without a Store, no view is filled and the layout's defaults remain.
        if (store != null) {
            shangjia_name.setText(store.getBusinessName());
            shangjia_address.setText(store.getBusinessAddress());
            // Clearing first keeps a repeated initView from stacking duplicate rows.
            ll_service.removeAllViews();
            TextView tv = new TextView(this);
            tv.setTextColor(getResources().getColor(R.color.primaryTextColor));
            // With a start time of "09:00" and an end time of "21:00", the row reads the label
            // followed by "09:00-21:00".
            tv.setText(String.format(Locale.getDefault(),"营业时间：%s-%s", store.getStratTime(), store.getEndTime()));
            tv.setPadding(10, 10, 10, 10);
            ll_service.addView(tv);
            if (CustomType == 0 || CustomType == 10) {
                UIUtils.displayNetImage(picPath, shangjia_image);
                ll_restaurant.setVisibility(View.GONE);
            } else {
                ll_restaurant.setVisibility(View.VISIBLE);
                UIUtils.displayNetImage(store.getAppearance1(), shangjia_image);
                // Each string becomes its own padded row, appended after the opening-hours row.
                if (data != null && data.size() > 0) {
                    for (String s : data) {
                        TextView textView = new TextView(this);
                        textView.setText(s);
                        textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
                        textView.setPadding(10,10,10,10);
                        ll_service.addView(textView);
                    }
                }
            }
        }
    }

}
