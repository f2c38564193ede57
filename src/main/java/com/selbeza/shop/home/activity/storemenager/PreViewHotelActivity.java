/*
 * Shows a read-only preview of a store from the "store" and "data" extras: its front image and
 * address, a map marker at its coordinates, the opening hours, and one line per service string.
 * initView does all the filling once. The handler adds nothing to the default behaviour, and the
 * lifecycle overrides forward resume, pause and destroy to the MapView.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class PreViewHotelActivity extends BaseActivity {

    @Bind(R.id.tv_map_address)
    TextView tv_map_address;

    @Bind(R.id.shangjia_image)
    ImageView shangjia_image;

    @Bind(R.id.shangjia_address)
    TextView shangjia_address;

    @Bind(R.id.map_view)
    MapView map_view;

    @Bind(R.id.ll_service)
    LinearLayout ll_service;

    private BaiduMap baiduMap;
    private Store store;
    /**
     * Starts empty but is replaced by the bundle's list, which can be null. That is why the rows
     * below check for null.
     */
    private ArrayList<String> data = new ArrayList<>();

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("商家详情");
        mTitleTextMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewhotel);

    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the activity's own handling, and resumed after
        // it.
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        map_view.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        map_view.showZoomControls(false);
        baiduMap = map_view.getMap();
        Bundle bundle = getIntent().getExtras();
        // Without extras, store stays null and everything below is skipped, leaving the layout's
        // defaults.
        if (bundle != null) {
            store = (Store) bundle.getSerializable("store");
            data = bundle.getStringArrayList("data");
        }

        //店铺门脸
        if (store != null) {
            UIUtils.displayNetImage(store.getAppearance1(), shangjia_image);
            Log.i("TEST", store.getAppearance1());
            shangjia_address.setText(store.getBusinessAddress());

            //地图展示
            baiduMap.clear();
            // The coordinates arrive as strings. parseDouble throws on null or non-numeric text,
            // so adding the marker depends on the store carrying both values.
            double latitude = Double.parseDouble(store.getLatitude());

            double longitude = Double.parseDouble(store.getLongitude());

            LatLng latLng = new LatLng(latitude, longitude);
            baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.maker)));
            // The zoom is set to 17 first, and a second update then centres on the marker, so the
            // map opens close in on the store.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            tv_map_address.setText(store.getBusinessAddress());


            //营业时间
            ll_service.removeAllViews();
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
            textView.setText(String.format(Locale.getDefault(), "营业时间：%s-%s", store.getStratTime(), store.getEndTime()));
            textView.setPadding(10, 10, 10, 10);
            ll_service.addView(textView);
            //所提供的服务
            if (data != null && data.size() > 0) {
                Iterator<String> iterator = data.iterator();
                while (iterator.hasNext()) {
                    TextView textView1 = new TextView(this);
                    textView1.setText(iterator.next());
                    textView1.setTextColor(getResources().getColor(R.color.primaryTextColor));
                    textView1.setPadding(10, 10, 10, 10);
                    ll_service.addView(textView1);
                }
            }
        }
    }
}
