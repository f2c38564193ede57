/*
 * Holds process-wide state for the shop app and starts its third-party services once at startup.
 * onCreate stores the singleton that other classes reach through getIntance, then sets up HTTP,
 * image loading, screen metrics, Baidu location, push, crash handling, chat, social sharing and
 * the Baidu map SDK. Screen size lives in static fields. The current user, business qualification
 * data and the last location fix live on the instance, and the location listener writes each fix
 * back into it. Location is configured but not started at startup, so callers must call startGPS
 * to get a fix.
 */
package com.selbeza.shop.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.socialize.PlatformConfig;
import com.selbeza.shop.R;
import com.selbeza.shop.bean.User;
import com.selbeza.shop.chat.ChatHelper;
import com.selbeza.shop.creash.CrashHandler;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.StringUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 主应用
 */
public class ShopApplication extends Application {
	/**
	 * Screen density scale factor; windowHeight and windowWidth below are in pixels, and all three
	 * stay zero until onCreate runs initWidowsWAH.
	 */
	public static float dip;
	public static int windowHeight;
	public static int windowWidth;
	/**
	 * Set as the first step of onCreate and null before that, so getIntance callers such as
	 * DatabaseHelper must run after startup.
	 */
	private static ShopApplication mInstance = null;
	private User user;
	/**
	 * systemTime is static but written through the instance setter; while it is null,
	 * getSystemTime falls back to locationTime, which is computed once and then reused.
	 */
	private static String systemTime;
	private static String locationTime;
	/**
	 * Business qualification record shared across screens; BuisnessModeDao replaces it after
	 * inserts, updates and server responses.
	 */
	private BusinessMode mode;
	public static boolean isLoading() {
		return isLoading;
	}

	public static void setIsLoading(boolean isLoading) {
		ShopApplication.isLoading = isLoading;
	}

	private static boolean isLoading = false;

	public BusinessMode getMode() {
		return mode;
	}

	public void setMode(BusinessMode mode) {
		this.mode = mode;
	}

	public double getM_Latitude() {
		return m_Latitude;
	}

	public void setM_Latitude(double m_Latitude) {
		this.m_Latitude = m_Latitude;
	}

	public double getM_Longitude() {
		return m_Longitude;
	}

	public void setM_Longitude(double m_Longitude) {
		this.m_Longitude = m_Longitude;
	}

	/**
	 * Filled by MyLocationListener on each callback, together with city and address; zero until
	 * the first fix arrives.
	 */
	private double m_Latitude;// 纬度
	private double m_Longitude;// 经度
	private String city;
	private String address;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	private LocationClient mLocationClient = null;

	private static RequestQueue mRequestQueue = null;
	public List<Activity> arrayAct = new ArrayList<Activity>();
	private User mUser;

	public User getmUser() {
		return mUser;
	}

	public void setmUser(User mUser) {
		this.mUser = mUser;
	}

	/**
	 * Returns the in-memory user when one is set. Otherwise it loads the stored user through
	 * UserDao and returns null if that user's token is empty, which marks a logged-out state. The
	 * loaded user is not copied into mUser, so each call made while mUser is null reads the
	 * database again.
	 */
	public User getUser_2() {
		user = mUser;
		if (user == null) {
			user = UserDao.getIntance().queryUserAll();
			if (StringUtils.isEmpty(user.getToken())) {
				user = null;
			}
		}
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first, because initHX passes mInstance to ChatHelper and DatabaseHelper
		// reaches the application context through getIntance.
		mInstance = this;
		// NoHttp has to be initialised before getmRequestQueue builds its queue.
		NoHttp.init(this);
		initImageLoader();
		initWidowsWAH();
		initLocation();
		initJPush();
		initCrash();
		initHX();
		initUM();
		// 初始化百度地图SDK
		SDKInitializer.initialize(this);

	}

	/**
	 * 解决方法数超过65535的问题
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files can be loaded by the time the
		// init calls run.
		MultiDex.install(this);
	}

	private void initHX() {
		MultiDex.install(this);
		ChatHelper.getInstance().init(mInstance);
	}

	private void initJPush() {
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}

	/**
	 * mLocationClient is created in initLocation during onCreate. The listener stops the client
	 * after its first callback, so each call yields one fix and the next fix needs another
	 * startGPS call.
	 */
	public void startGPS() {
		mLocationClient.start();
	}

	/**
	 * Copies the default display's metrics into the static fields once; nothing here refreshes
	 * them later.
	 */
	private void initWidowsWAH() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		dip = dm.density;
		windowHeight = dm.heightPixels;
		windowWidth = dm.widthPixels;
	}

	public static ShopApplication getIntance() {
		return mInstance;
	}

	/**
	 * Creates one NoHttp queue on the first call and returns that same instance on every later
	 * call.
	 */
	public static RequestQueue getmRequestQueue() {
		if (null == mRequestQueue) {
			mRequestQueue = NoHttp.newRequestQueue();
		}
		return mRequestQueue;
	}

	private void initUM() {

		// 初始化微信
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		// 初始化QQ
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	private void initCrash() {
		CrashHandler instance = CrashHandler.getInstance();
		instance.init(getApplicationContext());
	}

	/**
	 * 初始化图片加载工具
	 */
	private void initImageLoader() {

		// 创建默认的ImageLoader配置参数
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.nopic)
				.showImageOnFail(R.drawable.nopic).build();

		// 创建全局的ImageLoader配置参数
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(
				defaultOptions)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// 初始化ImageLoader
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Builds the Baidu location client and attaches the listener and options, but does not start
	 * it; startGPS does that.
	 */
	private void initLocation() {
		// 1.拿到定位的客户端类
		BDLocationListener myListener = new MyLocationListener();
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener); // 注册监听函数

		// 2.配置定位SDK参数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 设置返回定位结果是百度经纬度
		int span = 1000;
		option.setScanSpan(span); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true); // 设置定位结果包含地址信息
		option.setOpenGps(true); // 设置是否使用gps
		option.setLocationNotify(true); // 设置是否当GPS有效时按照1S1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果，
												// 可以在BDLocation.getLocationDescribe里得到
		option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
												// ，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false); // 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false); // 设置是否收集Crash信息
		option.setEnableSimulateGps(false); // 设置是否需要过滤GPS仿真结果
		mLocationClient.setLocOption(option);
	}

	/**
	 * 实现定位回调
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * Copies latitude, longitude, city and address into the application on every callback,
		 * before the location type is checked, so failed fixes are copied too.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {

			StringBuffer sb = new StringBuffer(256);
			ShopApplication.this.setM_Latitude(location.getLatitude());
			ShopApplication.this.setM_Longitude(location.getLongitude());
			ShopApplication.this.setCity(location.getCity());
			ShopApplication.this.setAddress(location.getAddrStr());

			if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
				sb.append(location.getCity()).append(",").append(location.getAltitude()).append(",")
						.append(location.getLongitude());

			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果

			} else if (location.getLocType() == BDLocation.TypeServerError) {// 服务端网络定位失败

			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {// 网络不通导致定位失败

			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {// 无法获取有效定位依据导致定位失败

			}
			// Stopping here makes each startGPS produce a single update instead of the 1000 ms
			// stream set in initLocation.
			mLocationClient.stop();
		}

	}

	/**
	 * Example: with no setSystemTime call, the first call stores
	 * CommonUtils.getCurrSeltDate("yyyy/MM/dd HH:mm") in locationTime, and every later call
	 * returns that same string. After setSystemTime("x") it returns "x" until the value is set
	 * back to null.
	 */
	public String getSystemTime() {
		if(systemTime != null){
			return systemTime;
		}else if(locationTime == null){
			locationTime = CommonUtils.getCurrSeltDate("yyyy/MM/dd HH:mm");
		}
		return locationTime;
	}

	public void setSystemTime(String systemTime) {
		ShopApplication.systemTime = systemTime;
	}
}
