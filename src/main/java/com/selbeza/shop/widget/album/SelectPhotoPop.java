/*
 * Bottom popup with three choices: take a photo, pick from the album, or cancel. It does no photo
 * work itself: the two photo choices send empty messages (2 for take, 3 for pick) to the Handler
 * the host passes in, and the host acts on them. Cancel only dismisses the popup. If the host
 * activity was started with the "single" extra set to "pick", message 3 is sent while the popup is
 * being built, so the host's handler must be ready before construction.
 */
package com.selbeza.shop.widget.album;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbeza.shop.R;

public class SelectPhotoPop extends PopupWindow implements View.OnClickListener {

	/**
	 * Shared enter/exit animation style applied to every instance in the constructor.
	 */
	private static int theme = R.style.mypopwindow_anim_style;

	private Activity mActivity;

	/* 相机  */
	private TextView select_from_take;
	/* 从相册选择 */
	private TextView select_from_pick;
	/* 取消 ; */
	private TextView select_cancel;
	private LinearLayout select_photo_layout;

	private String picPath;
	private Uri photoUri;
	private Handler handler;
	private String single;

	/**
	 * The activity supplies the intent read in initView, and the handler receives all choice
	 * messages; neither is null-checked.
	 */
	public SelectPhotoPop(Activity activity, Handler handler) {
		super(activity);
		setAnimationStyle(theme);
		mActivity = activity;
		this.handler = handler;
		initView(activity);
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 */
	private void initView(Context context) {

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.select_photo_layout, null);
		setContentView(contentView);
		select_from_take = (TextView) contentView
				.findViewById(R.id.select_from_take);
		select_from_pick = (TextView) contentView
				.findViewById(R.id.select_from_pick);
		select_cancel = (TextView) contentView.findViewById(R.id.select_cancel);
		select_photo_layout = (LinearLayout) contentView
				.findViewById(R.id.select_photo_layout);

		select_from_take.setOnClickListener(this);
		select_cancel.setOnClickListener(this);
		select_from_pick.setOnClickListener(this);

		single = mActivity.getIntent().getStringExtra("single");
		// Sending 3 here jumps straight to the album pick, as if the user had tapped that option.
		if (single != null && "pick".equals(single)) {
			handler.sendEmptyMessage(3);
		}
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A non-null background, together with focusable, lets the back key and outside touches
		// dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other id are ignored.
		switch (v.getId()) {
		case R.id.select_from_take:
			handler.sendEmptyMessage(2);
			break;

		case R.id.select_from_pick:
			handler.sendEmptyMessage(3);
			break;

		case R.id.select_cancel:
			dismiss();
			break;
		}
	}
}
