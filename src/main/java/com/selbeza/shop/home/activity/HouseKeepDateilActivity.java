/*
 * Shows a form for creating or editing one item: name, info text, image, prices, quantity, usage
 * rule, daily time window and date range, which it then sends to the server. When the intent
 * supplies goodsid, initView requests the item's details and dispalyData fills the form from the
 * reply. One Handler takes both server replies (what 0, told apart by arg1) and the picks from the
 * time and date dialogs (what 7 to 10). onActivityResult collects results from the type, text and
 * photo screens. All these paths write into shared string fields that submit later sends, and a
 * picked photo is uploaded at once so the server's path replaces the local one before saving.
 */
package com.selbeza.shop.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.activity.objectmanage.UseRuleActivity;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseKeepDateilActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.hosueKeepDateil_goodsName_et)
	EditText goodsName_et;
	@Bind(R.id.hosueKeepDateil_goodstyle_ll)
	LinearLayout goodsType_ll;
	@Bind(R.id.hosueKeepDateil_goodstyle_tv)
	TextView goodsType_tv;
	@Bind(R.id.hosueKeepDateil_instor_ll)
	LinearLayout instor_ll;
	@Bind(R.id.hosueKeepDateil_instor_tv)
	TextView instor_tv;
	@Bind(R.id.hosueKeepDateil_pic_iv)
	ImageView pic_iv;
	@Bind(R.id.hosueKeepDateil_oldPrice_et)
	EditText oldPrice_et;
	@Bind(R.id.hosueKeepDateil_nowPrice_et)
	EditText nowPrice_et;
	@Bind(R.id.hosueKeepDateil_goodsNum_et)
	EditText goodsNum_et;
	@Bind(R.id.hosueKeepDateil_userule_ll)
	LinearLayout useRule_ll;
	@Bind(R.id.hosueKeepDateil_userule_tv)
	TextView useRule_tv;
	@Bind(R.id.hosueKeepDateil_startTime_tv)
	TextView startTime_tv;
	@Bind(R.id.hosueKeepDateil_endTime_tv)
	TextView endTime_tv;
	@Bind(R.id.hosueKeepDateil_startDate_tv)
	TextView startDate_tv;
	@Bind(R.id.hosueKeepDateil_endDate_tv)
	TextView endDate_tv;
	@Bind(R.id.hosueKeepDateil_save_tv)
	TextView save_tv;

	/**
	 * Form state kept apart from the widgets. Times and dates hold the values that are sent, which
	 * may be longer than what the labels display.
	 */
	private String goodsType, picPath, startTime, endTime, useRule, instor,
			startDate, endDate;
	private Progrem progrem;
	/**
	 * The ids and tabFlag start as empty strings so they can be passed on or compared with equals
	 * when the intent omits them. goodsTypeId stays null until a type is chosen.
	 */
	private String businesstypeid = "", businessid = "", goodsid = "",
			goodsTypeId, tabFlag = "";
	/**
	 * True when pic_iv shows a real image. It decides whether a tap opens the viewer or the
	 * picker.
	 */
	private boolean isLoadPic = false;

	@Override
	protected void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message dismisses the loading dialog, including dialog picks that never
				// showed one; that is harmless.
				ProgressDialogUtil.dismiss(HouseKeepDateilActivity.this);
				super.handleMessage(msg);
				switch (msg.what) {
				// What 0 carries a server reply. Its arg1 names the request, and success
				// dispatches on it.
				case 0:
					success(msg);
					break;
				// An end time is checked against the start in HH:mm. If it is rejected, it is
				// blanked so an invalid range is never kept, e.g. start 18:00 and end 09:00 leaves
				// endTime empty.
				case 7:
					startTime = (String) msg.obj;
					startTime_tv.setText(startTime);
					break;
				case 8:
					endTime = (String) msg.obj;
					if (!StringUtils.isTimeReasonable("HH:mm", startTime,
							endTime)) {
						UIUtils.showMessage(getString(R.string.tip_endandstart));
						endTime = "";
					}
					endTime_tv.setText(endTime);
					break;
				case 9:
					startDate = (String) msg.obj;
					startDate_tv.setText(startDate);
					break;
				// The same check for dates in yyyy-MM-dd: picking 2 before 5 of the same month as
				// the end date clears it.
				case 10:
					endDate = (String) msg.obj;
					if (!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate,
							endDate)) {
						UIUtils.showMessage(getString(R.string.tip_endandstart));
						endDate = "";
					}
					endDate_tv.setText(endDate);
					break;
				default:
					break;
				}

			}

		};
	}

	/**
	 * Case 2 is the save reply and closes the screen. Case 17 is the detail reply, where only the
	 * first list element is used. Case 37 is the image upload, whose server-side path overwrites
	 * the local file path picked earlier.
	 */
	private void success(Message msg) {
		switch (msg.arg1) {
		case 2:
			UIUtils.showMessage(getString(R.string.oper_succ));
			finish();
			break;
		case 17:
			progrem = ((List<Progrem>) msg.obj).get(0);
			dispalyData();
			break;
		case 37:// 添加图片
			String result = msg.obj.toString();
			picPath = NewJsonUtils.getResult(result.toString());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housekeepdateil);
	}

	@Override
	protected void initTitle() {
		mTitleTextMiddle.setText("项目管理");
	}

	@Override
	protected void initView() {

		goodsType_ll.setOnClickListener(this);
		instor_ll.setOnClickListener(this);
		pic_iv.setOnClickListener(this);
		useRule_ll.setOnClickListener(this);
		startTime_tv.setOnClickListener(this);
		endTime_tv.setOnClickListener(this);
		startDate_tv.setOnClickListener(this);
		endDate_tv.setOnClickListener(this);
		save_tv.setOnClickListener(this);

		// Only non-empty extras replace the empty-string defaults, so a missing or blank value
		// keeps "".
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (!StringUtils.isEmpty(bundle.getString("businessid"))) {
				businessid = bundle.getString("businessid");
			}
			if (!StringUtils.isEmpty(bundle.getString("businesstypeid"))) {
				businesstypeid = bundle.getString("businesstypeid");
			}
			if (!StringUtils.isEmpty(bundle.getString("goodsid"))) {
				goodsid = bundle.getString("goodsid");
			}
			if (!StringUtils.isEmpty(bundle.getString("tabFlag"))) {
				tabFlag = bundle.getString("tabFlag");
			}
		}

		// Details are fetched only when editing an existing item; with no goodsid the form starts
		// blank.
		if (!StringUtils.isEmpty(goodsid)) {
			ProgressDialogUtil.showLoading(this);
			HomeMode.getInstance().getProgramDetails(handler, goodsid);
		}

	}

	/**
	 * Fills the form from progrem. The displayed times keep the first five characters and the
	 * dates the first ten, e.g. "09:30:00" shows as "09:30", while the fields keep the full
	 * strings. These substrings assume values at least that long.
	 */
	private void dispalyData() {
		goodsName_et.setText(progrem.getGoodsName());
		instor = progrem.getGoodsInfo();
		instor_tv.setText(instor);
		picPath = progrem.getDetailImg();
		// A server image marks the picture as loaded, so tapping it opens the viewer instead of
		// the picker.
		if (!StringUtils.isEmpty(picPath)) {
			UIUtils.displayNetImage(picPath, pic_iv);
			isLoadPic = true;
		}
		oldPrice_et.setText(progrem.getOriginalPrice());
		nowPrice_et.setText(progrem.getSellingPrice());
		goodsNum_et.setText(progrem.getNum());
		startTime = progrem.getStartTime();
		if (!StringUtils.isEmpty(startTime)) {
			startTime_tv.setText(startTime.substring(0, 5));
		}
		endTime = progrem.getEndTime();
		if (!StringUtils.isEmpty(endTime)) {
			endTime_tv.setText(endTime.substring(0, 5));
		}
		startDate = progrem.getStartDate();
		if (!StringUtils.isEmpty(startDate)) {
			startDate_tv.setText(startDate.substring(0, 10));
		}
		endDate = progrem.getEndDate();
		if (!StringUtils.isEmpty(endDate)) {
			endDate_tv.setText(endDate.substring(0, 10));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hosueKeepDateil_goodstyle_ll:
			// Request 13 returns the chosen type's id and name to onActivityResult.
			startActivityForResult(ChoiceHouseKeeperStyle.class, 13);
			break;
		case R.id.hosueKeepDateil_instor_ll:
			rule("xinxi");
			break;
		case R.id.hosueKeepDateil_pic_iv:

			// Both branches use request 11. The viewer replies with result code 11 and the
			// remaining list, while the picker replies with RESULT_OK and a file path.
			if (isLoadPic) {
				Intent intent = new Intent(HouseKeepDateilActivity.this,
						ShowPhotoActivity.class);
				ArrayList<String> picData = new ArrayList<String>();
				picData.add(picPath);
				intent.putExtra("list", picData);
				intent.putExtra("ID", 0);
				startActivityForResult(intent, 11);
			} else {
				startActivityForResult(SelectPhotoActivity.class, 11);
			}

			break;
		case R.id.hosueKeepDateil_userule_ll:
			rule("guize");
			break;
		case R.id.hosueKeepDateil_startTime_tv:
			chooseTime(7);
			break;
		case R.id.hosueKeepDateil_endTime_tv:
			// End time and end date need a start first, because the handler validates each end
			// against its start.
			if(StringUtils.isEmpty(startTime)){
				UIUtils.showMessage(getString(R.string.inputStart));
			}else{
				chooseTime(8);
			}
			break;
		case R.id.hosueKeepDateil_startDate_tv:
			chooseDate(9);
			break;
		case R.id.hosueKeepDateil_endDate_tv:
			if(StringUtils.isEmpty(startDate)){
				UIUtils.showMessage(getString(R.string.inputStart));
			}else{
				chooseDate(10);
			}
			break;
		case R.id.hosueKeepDateil_save_tv:
			// For tabFlag "0" only a notice is shown; the save still goes ahead.
			if (tabFlag.equals("0")) {
				UIUtils.showMessage("该项目已上线");
			}
			submit();
			break;
		}

	}

	/**
	 * Name and image are mandatory and stop the save. The fields the form never fills are sent as
	 * empty strings, and the reply comes back as what 0 with arg1 2.
	 */
	private void submit() {
		String oldPrice1 = "";
		String nowPrice1 = "";
		if (StringUtils.isEmpty(goodsName_et.getText().toString())) {
			UIUtils.showMessage("请输入菜品名称");
			return;
		}
		String goodsName = goodsName_et.getText() + "";
		if (StringUtils.isEmpty(picPath)) {
			UIUtils.showMessage("请上传商品图片");
			return;
		}
		// Missing prices only show a hint; the request is still sent with empty values
		if (StringUtils.isEmpty(oldPrice_et.getText().toString())) {
			UIUtils.showMessage("请输入店铺原价");
		} else {
			oldPrice1 = oldPrice_et.getText() + "";
		}
		if (StringUtils.isEmpty(nowPrice_et.getText().toString())) {
			UIUtils.showMessage("请输入折扣现价");
		} else {
			nowPrice1 = nowPrice_et.getText() + "";
		}
		String num = goodsNum_et.getText().toString();
		ProgressDialogUtil.showLoading(this);
		HomeMode.getInstance().addProgrem(handler, goodsid, goodsName, "",
				instor, goodsTypeId, goodsType, "", picPath, num, oldPrice1, nowPrice1,
				businessid, businesstypeid, "", "", startTime, endTime,
				startDate, endDate, useRule, "", "", "", "", "", "", "", "",
				"", "", "", "");

	}

	/**
	 * The remark is echoed back as the message code; 7 and 8 match the handler's start and end
	 * time cases.
	 */
	private void chooseTime(int remark) {
		SelectTimeDialog dialog = new SelectTimeDialog(this, handler,
				getString(R.string.choose_data_title), remark);
		dialog.show();
	}

	/**
	 * Likewise 9 and 10 select the start and end date cases.
	 */
	private void chooseDate(int remark) {
		SelectDateDialog dialog = new SelectDateDialog(this, handler,
				getString(R.string.choose_data_title), remark);
		dialog.show();

	}

	/**
	 * Both current texts are always passed, and flag tells UseRuleActivity which one to edit
	 * ("guize" for the rule, "xinxi" for the info). Both return under request 12.
	 */
	private void rule(String flag) {
		Bundle bundle = new Bundle();
		bundle.putString("rule", useRule);
		bundle.putString("xinxi", instor);
		bundle.putString("info", flag);
		startActivityForResult(UseRuleActivity.class, bundle, 12);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data, such as a plain back press, changes nothing.
		if (null == data) {
			return;
		}
		switch (requestCode) {
		case 11:
			// A fresh pick is shown locally and then uploaded scaled to 800 by 800 under
			// "DetailImg". The 37 passed here is the arg1 that success handles.
			if (resultCode == Activity.RESULT_OK) {
				isLoadPic = true;
				picPath = data.getStringExtra("key_photo_path");
				UIUtils.displayLocalImage(picPath, pic_iv);
				ProgressDialogUtil.showLoading(this);
				HomeMode.getInstance().updateCommonImg(handler, 800.0F, 800.0F,
						picPath, "DetailImg", 37);
			} else if (resultCode == 11) {
				ArrayList<String> picData = new ArrayList<String>();
				picData.addAll(data.getStringArrayListExtra("list"));
				if (picData.size() == 0) {
					isLoadPic = false;
					picPath = "";
					pic_iv.setImageResource(R.drawable.addpho);
				} else {
					UIUtils.displayNetImage(picData.get(0), pic_iv);
				}

			}
			break;
		case 12:
			// If both extras are non-empty, the rule wins and the info text is left unchanged.
			if (!StringUtils.isEmpty(data.getStringExtra("rule"))) {
				useRule = data.getStringExtra("rule");
				useRule_tv.setText(useRule);
			} else if (!StringUtils.isEmpty(data.getStringExtra("xinxi"))) {
				instor = data.getStringExtra("xinxi");
				instor_tv.setText(instor);
			}
			break;
		// No result-code check is made here; any returned data sets the type id and name.
		case 13:
			goodsTypeId = data.getStringExtra("id");
			goodsType = data.getStringExtra("server");
			goodsType_tv.setText(goodsType);
			break;

		}
	}

}
