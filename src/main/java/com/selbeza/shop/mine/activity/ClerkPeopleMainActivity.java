/*
 * Lets the user pick a city before listing its salespeople. On start, the full city list is
 * requested through CommonMode. requestSucc gives each city a first-letter sort key, sorts the
 * list and hands it to the adapter, and the side bar jumps to the first city for a letter. At the
 * same time the Baidu location client reports fixes to MyLocationListener. That listener
 * reverse-geocodes each fix through mSearch, and onGetReverseGeoCodeResult writes the city name
 * into location_city. Tapping a list row opens ClerkPeopleActivity with a cityId extra, while
 * tapping the located city opens it with a city extra instead.
 */
package com.selbeza.shop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selbeza.shop.R;
import com.selbeza.shop.activity.sort.CharacterParser;
import com.selbeza.shop.activity.sort.CityComparator;
import com.selbeza.shop.activity.sort.SideBar;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.bean.City;
import com.selbeza.shop.home.adapter.ChooseAllCityAdapter;
import com.selbeza.shop.moderequest.CommonMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.Collections;
import java.util.List;

/**
 * 选择城市界面
 */
public class ClerkPeopleMainActivity extends BaseActivity implements View.OnClickListener,OnGetGeoCoderResultListener {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * adapter holds the sorted city list. Row taps and side-bar jumps both read positions from it.
     */
    ChooseAllCityAdapter adapter;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.ivDeleteText)
    ImageView ivDeleteText;
    @Bind(R.id.location_city)
    TextView location_city;
    /**
     * characterParser turns each city name into pinyin so that cities can be grouped by their
     * first Latin letter.
     */
    private CharacterParser characterParser;
    private CityComparator pinyinComparator;

    @Override
    protected void initHandler() {
        // Only what 0 carries data, and what 1 only closes the loading dialog. A null obj closes
        // the dialog and reports a timeout, whatever the value of what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            requestSucc(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(ClerkPeopleMainActivity.this);
                            break;
                    }
                } else {
                    ProgressDialogUtil.dismiss(ClerkPeopleMainActivity.this);
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("联系业务员");
        mTitleTextMiddle.setVisibility(View.VISIBLE);
    }

    /**
     * mLocationClient is created in initLocation. It is stopped in onDestroy and also when a
     * reverse-geocode result is handled.
     */
    public LocationClient mLocationClient = null;

    /**
     * mSearch turns a latitude/longitude fix into an address. initView creates it, and
     * MyLocationListener calls it for each fix.
     */
    private GeoCoder mSearch = null;
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personmanagemain);
        // Location starts here, while the geocoder that handles each fix is created later, in
        // initView.
        initLocation();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped so that fixes stop arriving. The
        // geocoder is destroyed to free its resources before the base teardown runs.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The side bar shows the touched letter in the dialog TextView.
        sideBar.setTextView(dialog);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CityComparator();
        location_city.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        adapter = new ChooseAllCityAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        getListener();
        // The first load asks for all cities with an empty filter; btn_search repeats the same
        // call with the typed text.
        ProgressDialogUtil.showLoading(this);
        CommonMode.getInstance().getAllCityList(handler, "");
    }

    private String addrStr;
    private int locType;
    private String province;
    private void initLocation() {
        // initLocation is called again from onGetReverseGeoCodeResult when the city name is empty.
        // Each call builds a fresh client and registers myListener on it.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国 测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        option.setOpenGps(true);// 可选，默认false，设置是否使用gps
        option.setIgnoreKillProcess(true);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        // 可选，设置是否获取poi结果，如果不要求查询poi，建议将此处设置为false，以提高定位速度（设置为true还会使得在网络条件不好的情况下定位失败，设置为false，在网络条件不好的情况下，获取经纬度仍然很快）
        option.setIsNeedLocationPoiList(true);
        // Address details with bd09ll coordinates are requested, so each fix carries a city name
        // and a point the geocoder can use.
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private double longitude;
    private double latitude;
    /**
     * city starts as 北京市. Each location fix overwrites it, and the reverse-geocode result
     * overwrites it again.
     */
    private String city = "北京市";

    /**
     * 地理编码查询结果，不做处理
     *
     * @param geoCodeResult 地理编码查询结果
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * 根据经纬度解析地址信息
     * @param reverseGeoCodeResult 反编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed lookup only shows a toast: the label is left as it was and the client is not
        // stopped here.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            // The reverse-geocoded city replaces the one taken from the fix. Only a non-empty name
            // is shown; an empty one starts location again.
            city = reverseGeoCodeResult.getAddressDetail().city + "";
            if (StringUtils.isEmpty(city)) {
                mLocationClient.unRegisterLocationListener(myListener);
                mLocationClient.stop();
                initLocation();
            } else {
                location_city.setText(city);
                mLocationClient.stop();
            }
        }
    }

    /**
     * Each fix stores its coordinates and city, then starts a reverse geocode of that point. The
     * answer arrives in onGetReverseGeoCodeResult, which sets the label. A null fix is ignored.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                city = location.getCity();
                Log.i("TEST", city + "");
                LatLng ptCenter = new LatLng(latitude, longitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(ptCenter));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void getListener() {
        // A tapped city opens ClerkPeopleActivity with only the cityId extra, taken from the row
        // at that position in the adapter's current data.
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(ClerkPeopleMainActivity.this, ClerkPeopleActivity.class);
                intent.putExtra("cityId",adapter.getDatas().get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the search box has text.
                if (!TextUtils.isEmpty(s)) {
                    ivDeleteText.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivDeleteText.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no city starts with that letter.
                // Otherwise, the first matching row is scrolled to the top with no offset.
                if (position != -1 && adapter.getItemCount() > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Closes the loading dialog for every data reply, but only arg1 14, the city list, is acted
     * on.
     */
    private void requestSucc(Message msg) {
        ProgressDialogUtil.dismiss(this);
        switch (msg.arg1) {
            case 14:
                List<City> temp = (List<City>) msg.obj;
                // A null or empty list leaves the previous list on screen.
                if (temp != null && temp.size() > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        // Each city gets the first letter of its pinyin, uppercased, as its sort
                        // key; for example, a name whose pinyin is "beijing" gets "B". Sorting
                        // with pinyinComparator then puts rows in A–Z order, and the side bar
                        // looks up the first row for a letter in that order.
                        String pinyin = characterParser.getSelling(temp.get(i).getName());
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        temp.get(i).setFirstLetter(sortString);
                    }

                    // 根据A-Z排序
                    Collections.sort(temp, pinyinComparator);
                    adapter.setDatas(temp);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                ProgressDialogUtil.showLoading(this);
                // The search text is sent as the filter. Its reply goes through the same
                // requestSucc path and replaces the list only when it is non-empty.
                CommonMode.getInstance().getAllCityList(handler, etSearch.getText().toString());
                break;
            case R.id.ivDeleteText:
                // Clearing the box does not reload the list, so the last search results stay on
                // screen.
                etSearch.setText("");
                ivDeleteText.setVisibility(View.GONE);
                break;
            case R.id.location_city:
                // While the label still reads 定位中..., no city is known yet, so a tap only shows a
                // wait message. Otherwise, the label text is passed on as the city extra.
                if (!location_city.getText().toString().equals("定位中...")) {
                    Intent intent = new Intent();
                    intent.setClass(this, ClerkPeopleActivity.class);
                    intent.putExtra("city", location_city.getText().toString());
                    startActivity(intent);
                } else {
                    UIUtils.showMessage("正在定位，请稍等");
                }
                break;
        }
    }
}
