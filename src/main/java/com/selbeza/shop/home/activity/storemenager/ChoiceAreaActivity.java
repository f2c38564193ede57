/*
 * Lets the user pick a location, either by moving a Baidu map or by keyword search, and returns it
 * to the caller with result code 21. A location fix centres the map and starts a reverse geocode,
 * and the end of each map pan does the same for the new centre. The nearby places returned fill
 * dataList, which the list shows in map mode. Tapping the detail field switches to search mode:
 * typing runs a city search whose results fill dateilDateList, and the title-right button switches
 * back. SDK callbacks post message 100 to the handler to refresh the adapter, and searchType
 * decides which list a row tap reads.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.bean.City;
import com.selbeza.shop.home.activity.businessmode.ChoiceAllCityListActivity;
import com.selbeza.shop.home.bean.PoiInfoMine;
import com.selbeza.shop.moderequest.CommonMode;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for POI search and reverse geocoding. The two modes are the map mode
 * (isBaidu true) and the search-list mode.
 */
public class ChoiceAreaActivity extends BaseActivity implements OnGetPoiSearchResultListener, BGARefreshLayout.BGARefreshLayoutDelegate,OnGetGeoCoderResultListener {

    @Bind(R.id.choicearea_city_ll)
    LinearLayout choicearea_city_ll;
    @Bind(R.id.choicearea_city)
    TextView choicearea_city_tv;
    @Bind(R.id.choicearea_detail_ll)
    LinearLayout choicearea_detail_ll;
    @Bind(R.id.choicearea_detail_tv)
    TextView choicearea_detail_tv;


    @Bind(R.id.request)
    Button mRequestLocation;
    @Bind(R.id.map_rl)
    RelativeLayout map_rl;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.refresh)
    BGARefreshLayout refresh;
    @Bind(R.id.lv_location_nearby)
    ListView mListView;
    @Bind(R.id.marker_ll)
    LinearLayout marker_ll;
    @Bind(R.id.marker)
    ImageView marker;

    // 百度地图控制器
    private BaiduMap mBaiduMap;
    // 地理反编码
    private GeoCoder mSearch = null;
    private List<PoiInfoMine> dataList; // 显示的内容
    private List<PoiInfoMine> dateilDateList; //搜索显示的内容
    private ListAdapter adapter;
    // 检索附近地址
    private PoiSearch mPoiSearch = null;
    /**
     * The most recent chosen coordinates. They are overwritten by each location fix, by each map
     * pan, and by the row the user taps.
     */
    private double longitude, latitude;
    private String addrStr;
    /**
     * Used as the city for keyword searches and as the prefix of the returned address. It is
     * replaced by location fixes, reverse geocode results and the city picker.
     */
    private String city = "北京市";
    private String district;
    /**
     * Holds the last fix's type code from the location SDK.
     */
    private int locType;

    private int searchType; // 1：关键字搜索结果，2：反地理编码的周边结果
    private  Animation myAnim; // 地图标识的动画

    public LocationClient mLocationClient = null;
    /** 定位监听 */
    public BDLocationListener myListener = new MyLocationListener();

    private PoiInfo currentPoiInfo = null;
    private String province;
    /**
     * Set by the handler from the first City in a city-list reply, or to "" when that list is
     * empty. It is also set by the city picker, and it is returned to the caller unchanged.
     */
    private String cityId;

    /**
     * isFristCity and fristCity together make sure the supported-city list is requested from the
     * reverse geocode path only when the city changes.
     */
    private boolean isFristCity = true;
    private String fristCity = "北京市";

    private boolean isBaidu = true; // 是否为地图模式

    private LatLng currentPt; // 当前地图的中心点

    @Override
    protected void initHandler() {
        // The handler handles two kinds of message. Message 0 with arg1 14 carries a List<City>.
        // Message 100 asks for the list to be redrawn.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        switch (msg.arg1) {
                            case 14: //获取支持的地区
                                List<City> temp = (List<City>) msg.obj;
                                // An empty list means the city is not supported. cityId then
                                // becomes "" so the caller can tell no id was found.
                                if (temp.size() == 0) {
                                    UIUtils.showMessage("暂不支持此市");
                                    cityId = "";
                                } else {
                                    cityId = temp.get(0).getId();
                                }
                                break;
                        }
                        break;
                    default:
                        // Every SDK result path posts message 100. notifyDataSetChanged acts on
                        // whichever adapter the field holds at that moment, so mode switches that
                        // replace the adapter are picked up.
                        if (msg.what == 100) {
                            Log.i("TEST", "---------------------");
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("选择区域");
        mTitleRight.setVisibility(View.GONE); // 右侧图片关闭
        mTitleTextRight.setText("取消");
        mTitleTextRight.setVisibility(View.VISIBLE); // 右侧文字设置显示
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicearea);
        initEvent();
        initLocation();
        initListener();
        // 实例化地图标识的动画
        int X = (int)marker_ll.getX();
        int Y = (int)marker_ll.getY();
        // TranslateAnimation takes deltas in pixels. The marker moves from (X, Y) to (X, Y - 30),
        // which is 30 pixels up, over 100 ms. For example, if X and Y are both 0, it moves from 0
        // to -30.
        myAnim = new TranslateAnimation(X,X,Y,Y - 30);
        myAnim.setDuration(100);
    }

    @Override
    protected void initView() {
        // 地址反编译
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);// 设置对long和lat进行反向编译
        // 附近地址
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        dateilDateList = new ArrayList<>();
        dataList = new ArrayList<>();
        // The adapter keeps a reference to dataList itself, so clearing and refilling dataList
        // changes what this adapter shows.
        adapter = new ListAdapter(0,dataList);
        mListView.setAdapter(adapter);
        // The city picker row appears only in search mode.
        choicearea_city_ll.setVisibility(View.GONE); // 加载的时候给城市选择隐藏。
    }

    private void initEvent() {
            // ListView的item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = null ;
                // searchType picks the list the visible rows came from. It is 1 after a keyword
                // search and 2 after a reverse geocode or a return to map mode. A row tap on the
                // wrong list would read an unrelated entry or go out of range.
                if(searchType == 1){
                    addrStr = dateilDateList.get(position).getPoiAddress();
                    latitude = dateilDateList.get(position).getLatitude();
                    longitude = dateilDateList.get(position).getLongitude();
                    name = dateilDateList.get(position).getPoiName();
                }else{
                    addrStr = dataList.get(position).getPoiAddress();
                    latitude = dataList.get(position).getLatitude();
                    longitude = dataList.get(position).getLongitude();
                    name = dataList.get(position).getPoiName();
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The city and the address are joined with no separator. For example, city "A" and
                // address "B" give "AB". Latitude and longitude are sent as strings through string
                // concatenation.
                intent.putExtra("addrStr",city + addrStr);
                intent.putExtra("latitude", latitude + "");
                intent.putExtra("longitude", longitude + "");
                intent.putExtra("city", city);
                intent.putExtra("cityId", cityId);
                // Result code 21 carries the chosen place back, and finish closes the picker.
                setResult(21, intent);
                finish();

            }
        });
        // 请求定位按钮
        mRequestLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.showMessage("正在定位。。。");
                // Calling initLocation again tears down the old location client and starts a new
                // one. It also clears the map and resets the checked row.
                initLocation();
            }
        });
        // 城市的点击。
        choicearea_city_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 7 is matched in onActivityResult, which reads the chosen city back.
                startActivityForResult(ChoiceAllCityListActivity.class,7);
            }
        });
        // 详细地址
        choicearea_detail_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in map mode. It hides the map and points the list at the search
                // results, so a second tap while searching does nothing.
                if(isBaidu){// 显示模式切换
                    mTitleRight.setVisibility(View.VISIBLE);
                    choicearea_city_ll.setVisibility(View.VISIBLE); // 显示城市
                    isBaidu = false;
                    // 关闭百度地图
                    map_rl.setVisibility(View.GONE);
                    //切换为搜索列表
                    adapter = new ListAdapter(0, dateilDateList);
                    // A new adapter is built over dateilDateList, so the list shows the search
                    // results.
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 右侧文字显示的点击事件
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores map mode. searchType goes back to 2 so row taps read dataList again.
                isBaidu = true;
                searchType = 2;
                //切换回地图模式
                mTitleRight.setVisibility(View.GONE);
                choicearea_city_ll.setVisibility(View.GONE);
                choicearea_detail_tv.setText("");
                map_rl.setVisibility(View.VISIBLE);
                adapter = new ListAdapter(0, dataList);
                mListView.setAdapter(adapter);

                // Clearing happens after the adapter has switched to dataList, so the emptied
                // search list is no longer on screen.
                dateilDateList.clear();

            }
        });


        // 详细地址的监听

        choicearea_detail_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 进行搜索。
                if (s.length() > 0) {
                    // searchType becomes 1 before the search is sent. onGetPoiResult then fills
                    // dateilDateList, and row taps read from it.
                    searchType = 1;
                    // The search takes the first page of at most 30 results within the current
                    // city. Each character typed sends a new search.
                    mPoiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword(s.toString())
                            .pageNum(0)
                            .pageCapacity(30));

                }
            }
            @Override public void afterTextChanged(Editable s) {}
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });
    }

    private void initLocation() {
        // This dereferences adapter, so the adapter built in initView must already exist when this
        // runs.
        adapter.setCheckposition(0);
        // 初始化定位
        mBaiduMap = mMapView.getMap();
        // Clears any overlays and sets zoom 17 before the first fix arrives.
        mBaiduMap.clear();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
        //定位初始化
        if (mLocationClient != null) {
            // The previous client is unregistered and stopped first. Otherwise repeated presses of
            // the request button would leave several clients delivering fixes to myListener.
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // Uses the application context rather than the activity as the client's context.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        // Options: high accuracy with GPS on and no simulated GPS. The SDK also returns an address
        // and a nearby POI list with each fix.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationPoiList(true); //根据经纬度获取地址
        option.setAddrType("all"); //定位信息全部显示。
        // Sets the bd09ll coordinate type. Fixes come back in Baidu's coordinates, so they can be
        // placed on the Baidu map directly.
        option.setCoorType("bd09ll");// 设置百度坐标
        option.setIsNeedAddress(true);// 是否获取地址
        mLocationClient.setLocOption(option);
        // Fixes arrive through MyLocationListener.onReceiveLocation.
        mLocationClient.start();
    }

    private void initListener(){
        // Only the status-change listener does any work. The touch, click, long-click and
        // double-click listeners are empty, and onMapPoiClick returns false.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
            }


            @Override public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });

        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
            }
        });

        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // 地图标识的动画效果
                marker_ll.startAnimation(myAnim);
                // The map's new centre becomes the point that updateMapState reverse geocodes. The
                // marker overlay stays fixed while the map moves under it.
                currentPt = mapStatus.target;
                updateMapState();
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });

    }


    // 上拉加载和下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    /**
     * Returning false tells the refresh layout that there is no more data to load.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /** 得到地址转换的结果 */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a toast and leaves dataList and the list
        // unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = result.getAddress();
            poiInfo.address = result.getAddress();

            // Every successful reverse geocode replaces city, including those from map pans. This
            // can move the keyword search to another city.
            city = result.getAddressDetail().city; // 得到新的城市名称
            // 第一次定位的时候得到初始城市
            if(isFristCity){
                // The first result only records the starting city. For example, if the first
                // result is city A, fristCity becomes A, and the check below sees no change.
                fristCity =  city;
                isFristCity = false;
            }

            // 城市变化时才重新读取支持的城市列表，避免重复加载。
            if(!StringUtils.isEmpty(fristCity) && !city.equals(fristCity)){
                // Only a change of city sends a request. For example, if a later pan lands in city
                // B, fristCity becomes B and the supported-city list for B is requested. Its reply
                // reaches the handler's case 14.
                fristCity = city;
                CommonMode.getInstance().getAllCityList(handler,city);
            }

            if(!StringUtils.isEmpty(city)){
                //　暂停定位访问表明取到了城市。
                if(mLocationClient !=null ){
                    // Once a city is known, further fixes are stopped. After that, only map pans
                    // drive reverse geocoding.
                    mLocationClient.stop();
                }
            }
            choicearea_city_tv.setText(city);
            poiInfo.city = city;
            poiInfo.location = result.getLocation();
            currentPoiInfo = poiInfo;

            // dataList is rebuilt from this result's nearby POIs. When the result has no POI list,
            // it is left empty.
            dataList.clear();
            if (null != result.getPoiList()) { // 附近地名列表
                for (int j = 0; j < result.getPoiList().size(); j++) {
                    PoiInfo pif = result.getPoiList().get(j);
                    PoiInfoMine info = new PoiInfoMine();
                    info.setPoiAddress(pif.address);
                    info.setPoiName(pif.name);
                    info.setLongitude(pif.location.longitude);
                    info.setLatitude(pif.location.latitude);
                    dataList.add(info);
                }
            }
            // In map mode, row clicks read dataList from here on.
            if (isBaidu) {
                searchType = 2; // 当前列表为反地理编码得到的周边地点
            }
            // The adapter refresh goes through the handler rather than being called here directly.
            Message msg = new Message();
            msg.what = 100;
            handler.sendMessage(msg);
        }

    }
    // POI检索的结果
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND is ignored without a message. Any other error code
        // besides NO_ERROR is also ignored, by the check below.
        if ((poiResult == null) || (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if ((poiResult == null) || (poiResult.getAllPoi() == null) || (poiResult.getAllPoi().size() <= 0)) {
                return;
            }

            // Results are copied into dateilDateList only while searchType is 1. Otherwise the
            // list is left as it was, and the refresh below redraws it unchanged.
            if(searchType == 1){ // 模糊搜索的类型显示不同的针对数据
                dateilDateList.clear();
                for(int i = 0; i < poiResult.getAllPoi().size(); i++ ){
                    PoiInfo info = poiResult.getAllPoi().get(i);
                    PoiInfoMine mine = new PoiInfoMine();
                    mine.setPoiName(info.name);
                    mine.setPoiAddress(info.address);
                    mine.setLatitude(info.location.latitude);
                    mine.setLongitude(info.location.longitude);
                    dateilDateList.add(mine);
                }
            }
            // Posts the same refresh message as the reverse geocode path.
            Message msg = new Message();
            msg.what = 100;
            handler.sendMessage(msg);
        }
    }

    @Override public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }
    @Override public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any reply with data for request 7 replaces city and cityId.
        if(data != null){
            if(requestCode == 7){
                // The extras regionname and regionid are read from the city picker's reply. The
                // new city is used for later keyword searches.
                city = data.getStringExtra("regionname"); // 保存城市信息
                cityId = data.getStringExtra("regionid");
                choicearea_city_tv.setText(city);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocationClient != null)
            mLocationClient.stop();
        // 关闭定位图层
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
        // Location, the map layer, the POI search and the geocoder are released before
        // super.onDestroy; the map view is destroyed last.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
        mMapView.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's resume and pause through these forwarded calls.
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused together with the activity.
        mMapView.onPause();
    }

    /**
     * Shows name and address rows for whichever list it was built with.
     */
    class ListAdapter extends BaseAdapter {
        private int checkPosition;
        private List<PoiInfoMine> data = new ArrayList<PoiInfoMine>();

        public ListAdapter(int checkPosition, List<PoiInfoMine> data) {
            this.checkPosition = checkPosition;
            // data is assigned by reference, so the field's default empty list is replaced. The
            // adapter then reflects later changes made to the list passed in.
            this.data = data;
        }

        /**
         * Redraws immediately so the check image moves to the new row.
         */
        public void setCheckposition(int checkPosition) {
            this.checkPosition = checkPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to onItemClick carries no information.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated only when no recycled view is given. Recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(ChoiceAreaActivity.this).inflate(R.layout.list_item, null);
                vh.textView = ((TextView) convertView.findViewById(R.id.text_name));
                vh.textAddress = ((TextView) convertView.findViewById(R.id.text_address));
                vh.imageLl = ((ImageView) convertView.findViewById(R.id.image));

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            Log.i("mybaidumap", "name地址是：" + data.get(position).getPoiName());
            Log.i("mybaidumap", "address地址是：" + data.get(position).getPoiAddress());
            vh.textView.setText(data.get(position).getPoiName());
            vh.textAddress.setText(data.get(position).getPoiAddress());

            // Only the row at checkPosition shows the image. It is reset to 0 each time
            // initLocation runs.
            if (checkPosition == position) { // 判断是否选中
                vh.imageLl.setVisibility(View.VISIBLE);
            } else {
                vh.imageLl.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    class ViewHolder {
        TextView textView;
        TextView textAddress;
        ImageView imageLl;
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Receives fixes from the location client. Each accepted fix updates the shared
         * coordinates, city and map, then starts a reverse geocode that refills dataList. It also
         * requests the supported-city list for the located city.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            locType = location.getLocType(); // 获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明。
            Log.i("TEST", "当前定位的返回值是：" + locType);
            // Fixes that are not of the GPS, network, offline or cache type are dropped before any
            // state is touched.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation)
                return;

            // The shared coordinates are written here. The reverse geocode below reads them.
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // Only when the type code equals 161 is addrStr taken from the fix.
            if(locType == 161){ // 当定位类型为网络定位的时候，获取当前定位的信息。
                addrStr = location.getAddrStr();
                Log.i("TEST","当前定位的地址是："+addrStr);
            }
            province = location.getProvince();
            // This overwrites city on every accepted fix, including a city chosen in the picker.
            city = location.getCity(); // 城市
            // 切换城市信息
            choicearea_city_tv.setText(city);
            district = location.getDistrict(); // 区县。
            // 定位得到的经纬度
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

            // currentPoiInfo is rebuilt with the fix's address used as both name and address.
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.address = location.getAddrStr();
            poiInfo.city = city;
            poiInfo.location = ll;
            poiInfo.name = location.getAddrStr();
            currentPoiInfo = poiInfo;

            Log.i("TEST","province是："+ province + " city是" + city + " 区县是: "+district);

            // 更新定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()). // 此处设置开发者获取到的方向信息，顺时针0-360
                            direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // The fix is already bd09ll, so the zoom-17 animation uses it directly.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll,
                    17);
            // Zooms to 17 at the fix, then a second update centres on the same point. The map's
            // status-change callback then fires, which can lead to another reverse geocode of the
            // centre.
            mBaiduMap.animateMapStatus(u);

            // 更新到中心点。
            MapStatusUpdate uc = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(uc);
            // 隐藏缩放控件
            mMapView.showZoomControls(false);

            // 反地理编码获取周边信息
            LatLng ptCenter = new LatLng(latitude, longitude);
            // Starts a reverse geocode whose result arrives in onGetReverseGeoCodeResult and
            // refreshes dataList.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

            // Requests the supported-city list for the located city on every fix. It does not wait
            // for the first-city check in the reverse geocode path.
            CommonMode.getInstance().getAllCityList(handler, city);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        }

    //　地图切换后的点
    private void updateMapState() {
        // Without a map centre there is nothing to geocode, so a message is shown and the shared
        // coordinates are kept.
        if (currentPt == null) {
            UIUtils.showMessage("获取当前点失败");
            return;
        }

        longitude = currentPt.longitude;
        latitude = currentPt.latitude;
        // The map centre becomes the new shared coordinates. The reverse geocode of that point
        // feeds onGetReverseGeoCodeResult.
        LatLng ptCenter = new LatLng(latitude, longitude);
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }


}
