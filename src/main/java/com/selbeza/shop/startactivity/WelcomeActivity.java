/*
 * Shows the welcome layout for two seconds, then opens the guide screen (SplashActivity) on first
 * open or MainActivity otherwise. onCreate loads the stored user into ShopApplication. When
 * UIUtils reports a login, it starts a login with the stored credentials on the shared handler and
 * sets the JPush alias to the username. The current user's operation status is then set to "0".
 * The delayed SUCCESS message and the login replies all pass through one Handler, whose pending
 * work onDestroy clears.
 */
package com.selbeza.shop.startactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.bean.User;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.moderequest.UserMode;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.Set;

public class WelcomeActivity extends Activity {

	/**
	 * Fallback values kept when getVersion cannot read the package info.
	 */
	private String versionName = "";
	private int versionCode = 1;
	private final static int PICS = 0;
	// Not 0 or 1: the login call answers on this handler with what 0 (ok) or 1 (failed).
	public final static int SUCCESS = 3;
	public final static int FAIELD = 2;
	public static final String IS_FIRST_OPEN = "is_first_open";

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SUCCESS) {
				// A missing IS_FIRST_OPEN value counts as true, so a fresh install goes to the
				// guide screen.
				boolean isFirstOpen = (Boolean) SharedPreferencesUtils.getParam(IS_FIRST_OPEN, true);
				if (isFirstOpen) {
					toGuide();
				} else {
					toMain();
				}
			}
			// Runs for every message after the check above; SUCCESS matches no case here and ends
			// in default.
			switch (msg.what) {
			default:

				break;
			// Case 1 is a failed auto-login: the stored user keeps operation status "0".
			case 1:

				if (ShopApplication.getIntance().getmUser() == null) {
					User user = new User();
					user.setOperationStatus("0");
					ShopApplication.getIntance().setmUser(user);
				} else {
					ShopApplication.getIntance().getmUser().setOperationStatus("0");
				}
				break;

			}
		}
	};

	/**
	 * 登录
	 * 
	 * @param msg
	 */
	private void loginBackOperation(Message msg) {

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		ShopApplication.getIntance().setmUser(UserDao.getIntance().queryUserAll());
		if (UIUtils.isLogin()) {
			UserMode.getInstance().login(handler, UIUtils.getUserInfo("USERNAME"), UIUtils.getUserInfo("PASSWORD"));
			JPushInterface.setAliasAndTags(this, UIUtils.getUserInfo("USERNAME"), null, new TagAliasCallback() {

				@Override
				public void gotResult(int arg0, String arg1, Set<String> arg2) {

				}
			});
		}
		// Runs whether or not a login was started, so the app always leaves onCreate with a
		// non-null current user whose status is "0".
		if (ShopApplication.getIntance().getmUser() == null) {
			User user = new User();
			user.setOperationStatus("0");
			ShopApplication.getIntance().setmUser(user);
		} else {
			ShopApplication.getIntance().getmUser().setOperationStatus("0");
		}
		getVersion();
		init();
	}

	private void init() {
		// Posts SUCCESS after 2000 ms, so the welcome screen stays up for two seconds whatever the
		// login is doing.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = SUCCESS;
				handler.sendMessage(msg);
			}
		}, 2000);
	}

	private void toMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
		// Called right after startActivity and finish so the slide-left animations replace the
		// default transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Passes the path to SplashActivity as the "pics" extra; unlike toGuide() it sets no custom
	 * transition.
	 */
	private void toGuide(String pathPic) {

		Intent intent = new Intent();
		intent.setClass(this, SplashActivity.class);
		intent.putExtra("pics", pathPic);
		startActivity(intent);
		finish();
	}

	private void toGuide() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void getVersion() {
		// Any failure, such as NameNotFoundException, is only logged, and the defaults stay.
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getPics() {
		toGuide();
	}

	protected void faieldHandle(Object obj, int netNum) {

		toMain();
	}

	protected void successHandle(Object obj, int netNum) {
		// msg.obj must be a String path, or the cast throws ClassCastException.
		toGuide((String) obj);
	}

	/**
	 * Routes what 3 to successHandle and what 2 to faieldHandle, passing the number given at
	 * construction; other codes are ignored.
	 */
	private class StartHandler extends Handler {
		private int netNum = -1;

		public StartHandler(int netNum) {
			this.netNum = netNum;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case SUCCESS:
				successHandle(msg.obj, netNum);
				break;
			case FAIELD:
				faieldHandle(msg.obj, netNum);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending 2-second runnable and any queued messages, so no screen is started
		// after this activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back so the welcome screen cannot be left before the delayed navigation runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
