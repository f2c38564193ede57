/*
 * Static helpers for the app's screens: toasts, login-gated navigation, reading the signed-in
 * user's fields, toggling image resources, loading remote and local pictures, and small string and
 * network checks. Remote image methods and getNetImageUrl normalize a path against
 * NetContants.HOST_URL before handing it to the shared ImageLoader. Local images are decoded from
 * a file path, then rotated by the angle readPictureDegree takes from the file's EXIF orientation
 * via toReturn. Navigation methods check isLogin first and send the user to LoginActivity with the
 * intended target's class name when no user id is present.
 */
package com.selbeza.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selbeza.shop.LoginActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.net.NetContants;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class UIUtils {
	/**
	 * Assigned once when the class first loads, so every toast uses the application context
	 * instead of any activity.
	 */
	private static Context context = ShopApplication.getIntance();

	public static void showMessage(int res) {
		Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True only when the application holds a user object whose user id is not empty; the user id
	 * is read through getmUser, while getUserInfo reads a different accessor, getUser_2.
	 */
	public static boolean isLogin() {
		return !(ShopApplication.getIntance().getmUser() == null || StringUtils
					.isEmpty(ShopApplication.getIntance().getmUser().getUserId()));
	}

	/**
	 * When not logged in, the login screen is started instead and receives the target class name
	 * under CLASS_NAME; any bundle is attached in both cases, so the login screen also gets the
	 * caller's extras.
	 */
	public static void redirect(Activity context, Class clazz, Bundle bundle) {
		Intent intent = new Intent();
		if (isLogin()) {
			intent.setClass(context, clazz);
		} else {
			intent.setClass(context, LoginActivity.class);
			intent.putExtra(CLASS_NAME, clazz.getName());
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
		// overridePendingTransition must come right after startActivity for the slide animation to
		// apply to this transition.
		context.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Same login gate as redirect; when not logged in, requesCode is attached to the login
	 * screen's launch, so the result comes back from LoginActivity.
	 */
	public static void redirectForResult(Activity context, Class clazz,
										 Bundle bundle, int requesCode) {
		Intent intent = new Intent();
		if (isLogin()) {
			intent.setClass(context, clazz);
		} else {
			intent.setClass(context, LoginActivity.class);
			intent.putExtra(CLASS_NAME, clazz.getName());
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivityForResult(intent, requesCode);
		context.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/** 登陆后保存的用户名，用户ID，头像，token，password */
	public static final String USERNAME = "USERNAME";
	public static final String USERID = "USERID";
	public static final String HEADIMG = "HEADIMG";
	public static final String TOKEN = "TOKEN";
	public static final String PASSWORD = "PASSWORD";
	/**
	 * Intent extra key under which redirect and redirectForResult store the target class name for
	 * the login screen.
	 */
	public static final String CLASS_NAME = "CLASS_NAME";

	/**
	 * Returns null when there is no user or when remark is not one of the five keys; CLASS_NAME is
	 * not handled, and a null remark throws NullPointerException in the string switch.
	 */
	public static String getUserInfo(String remark) {
		if (ShopApplication.getIntance().getUser_2() != null) {
			switch (remark) {
			case UIUtils.USERNAME:
				return ShopApplication.getIntance().getUser_2().getUserName();
			case UIUtils.USERID:
				return ShopApplication.getIntance().getUser_2().getUserId();
			case UIUtils.TOKEN:
				return ShopApplication.getIntance().getUser_2().getToken();
			case UIUtils.PASSWORD:
				return ShopApplication.getIntance().getUser_2().getPassword();
			case UIUtils.HEADIMG:
				return ShopApplication.getIntance().getUser_2().getHeadImg();
			}
		}
		return null;
	}

	/**
	 * 
	 * 方法说明：点击/取消，切换ImageView的资源图片
	 * 
	 * @param isClick
	 *            ：当前ImageView状态 true：点击状态 false：取消状态
	 * @param img
	 *            ：ImageView
	 * @param clickRes
	 *            ：点击资源图片
	 * @param unClickRes
	 *            ：取消的资源图片
	 */
	public static void showChooseResult(boolean isClick, ImageView img,
			int clickRes, int unClickRes) {
		// The non-short-circuit & evaluates all three tests, which is harmless here because none
		// of them dereferences img.
		if (img != null & clickRes != 0 & unClickRes != 0) {
			if (isClick) {
				img.setImageResource(clickRes);
			} else {
				img.setImageResource(unClickRes);
			}
		}
	}
	/**
	 * 
	 * 方法说明：点击/取消，多个ImageView只有一个点亮其余取消
	 * 
	 * @param clickRes
	 *            ：点击资源图片
	 * @param unClickRes
	 *            ：取消的资源图片
	 * @param img
	 *            ：当前点亮的图片
	 * 
	 */
	public static void showChooseResult(int clickRes, int unClickRes, ImageView... img) {
		// The first image gets clickRes and every other one gets unClickRes; with no images, or
		// either resource id 0, nothing changes.
		if (img.length != 0 & clickRes != 0 & unClickRes != 0) {
			img[0].setImageResource(clickRes);
			for (int i = 1; i < img.length; i++) {
				img[i].setImageResource(unClickRes);
			}
		}
	}

	/**
	 * ImageView显示网络图片
	 */
	public static void displayNetImage(String url, ImageView img, int type) {
		// Empty urls or those starting with "/" get HOST_URL prepended, so "/a.png" loads HOST_URL
		// + "/a.png". A leading "~" is swapped for HOST_URL, a url already on HOST_URL is used as
		// is, and other non-empty urls start no load.
		if (!TextUtils.isEmpty(url)&&!url.startsWith("/")) {
			if (url.startsWith("~")) {
				ImageLoader.getInstance().displayImage(
						url.replace("~", NetContants.HOST_URL),
						img,
						ImageLoaderUtils.createOptions(R.drawable.nopic,
								type));
			} else if (url.startsWith(NetContants.HOST_URL)) {
				ImageLoader.getInstance()
						.displayImage(url,
								img,
								ImageLoaderUtils.createOptions(R.drawable.nopic,
										type));
			}
		}else {
			ImageLoader.getInstance()
					.displayImage(NetContants.HOST_URL + url,
							img,
							ImageLoaderUtils.createOptions(R.drawable.nopic,
									type));
		}
	}

	/**
	 * ImageView显示网络图片,控件宽高默认充满布局
	 */
	public static void displayNetImage(String url, ImageView img) {
		// Defaults to ImageScaleType.EXACTLY.
		displayNetImage(url, img, ImageScaleType.EXACTLY);
	}

	/**
	 * ImageView显示网络图片,控件宽高自定义
	 */
	public static void displayNetImage(String url, ImageView img,
			ImageScaleType imageScaleType) {
		// Unlike the int-type overload, any url not starting with "~" or HOST_URL gets HOST_URL
		// prepended, including ones starting with "/".
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("~")) {
				ImageLoader.getInstance().displayImage(
						url.replace("~", NetContants.HOST_URL),
						img,
						ImageLoaderUtils.createOptionsAdjustView(
								R.drawable.nopic, imageScaleType));
			} else if (url.startsWith(NetContants.HOST_URL)) {
				ImageLoader.getInstance().displayImage(
						url,
						img,
						ImageLoaderUtils.createOptionsAdjustView(
								R.drawable.nopic, imageScaleType));
			} else {
				ImageLoader.getInstance().displayImage(
						NetContants.HOST_URL + url, img,
						ImageLoaderUtils.createOptionsAdjustView(R.drawable.nopic,
								imageScaleType));
			}
		} else {
			ImageLoader.getInstance().displayImage(
					NetContants.HOST_URL + url, img,
					ImageLoaderUtils.createOptionsAdjustView(R.drawable.nopic,
							imageScaleType));
		}
	}

	/**
	 * 显示本地图片
	 */
	public static void displayLocalImage(String url, ImageView img) {
		if (!TextUtils.isEmpty(url)) {
			// The decoded bitmap is passed through toReturn, so photos with an EXIF rotation are
			// shown upright.
			Bitmap bitmap = BitmapFactory.decodeFile(url);
			img.setImageBitmap(toReturn(bitmap, url));
		}
	}

	/**
	 * Maps EXIF orientation 90, 180 or 270 to degrees; normal, flipped or missing tags and an
	 * IOException all give 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap toReturn(Bitmap src, String picPath) {
		// Rotates the full bitmap into a new one with filtering on; for 90 or 270 degrees the
		// result's width and height are swapped. At 0 degrees the same object is returned.
		Matrix m = new Matrix();
		int degree = readPictureDegree(picPath);
		if (degree != 0) {
			m.postRotate(degree);
			int width = src.getWidth();
			int height = src.getHeight();
			src = Bitmap.createBitmap(src, 0, 0, width, height, m, true);
			return src;
		} else {
			return src;
		}
	}

	/**
	 * Same rules as the three-argument displayNetImage: "~/up/a.jpg" becomes HOST_URL +
	 * "/up/a.jpg". A null or empty url is returned unchanged.
	 */
	public static String getNetImageUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("~")) {
				url = url.replace("~", NetContants.HOST_URL);
			} else if (url.startsWith(NetContants.HOST_URL)) {
				url = url;
			} else {
				url = NetContants.HOST_URL + url;
			}
		}
		return url;
	}

	/**
	 * 获取List中对象指定属性值，中间用逗号（，）分隔
	 * 
	 * @param list
	 * @param str
	 * @return
	 */
	public static <T> String getString(List<T> list, String str) {
		// Reads the named field by reflection from each element's own class only, so inherited
		// fields throw NoSuchFieldException, which is printed and that element is skipped. A list
		// of two items with id 3 and 7 and str "id" gives "3,7".
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				try {
					Field f = list.get(i).getClass().getDeclaredField(str);
					f.setAccessible(true);
					Object name = f.get(list.get(i));
					sb.append(name);
					if (i != size - 1) {
						sb.append(",");
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 截取日期字符串中的年月日部分
	 * 
	 * @param date
	 *            2016-02-16 10：00
	 * @return 2016-02-16
	 */
	public static String yearMonthDay(String date) {
		// Only strings longer than 11 characters are cut to their first 10; "2016-02-16 10:00" (16
		// chars) gives "2016-02-16", and shorter strings are returned whole.
		if (!TextUtils.isEmpty(date) && date.length() > 11) {
			date = date.substring(0, 10);
		}
		return date;
	}
	/**
	 * Null or empty input gives 0; non-numeric text throws NumberFormatException.
	 */
	public static Integer parseInteger(String s){
		if (!TextUtils.isEmpty(s)) {
				return	Integer.parseInt(s);
		}
		return 0;
	}

	/**
	 * 检测网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static int checkedNetWorkType(Context context) {
		// Returns Type.WIFI (101) when the Wi-Fi network is connected or connecting, Type.NOWIFI
		// (102) for any other connection, and Type.NONETWORK (100) otherwise.
		if (CommonUtils.isNetWorkConnected(context)) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info.isConnectedOrConnecting()) {
				return Type.WIFI;
			} else {
				return Type.NOWIFI;
			}
		} else {
			return Type.NONETWORK;
		}
	}

}
