/*
 * Edits a list of package line items, each a row with name, count and unit price. Rows parsed from
 * the JSON array passed as "pakage" are tagged with their PackageDetailsID; rows added by the user
 * are tagged with a running counter. The title-right button writes new rows first, then existing
 * ones, into one JSON array string. In "cost" mode it first opens UseRuleActivity and returns the
 * array with result code 8 once that screen replies; otherwise it returns at once with code 101.
 * Deleting an existing row calls HomeMode, and the handler removes the row when message 0 arrives.
 */
package com.selbeza.shop.home.activity.objectmanage;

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

import com.alibaba.fastjson.JSON;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目套餐维护页面
 */
public class AmendInstorActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.amendinstor_addView_ll)
	LinearLayout addView_ll;
	@Bind(R.id.amendInstor_display)
	LinearLayout display;

	/**
	 * Running counter used as the tag of user-added rows; the first added row gets 1.
	 */
	private int viewFlag = 0;// 布局标识
	/**
	 * Rows added in this session, in the order they were added.
	 */
	private List<View> viewData = new ArrayList<View>();// 新增的布局
	/**
	 * Rows built from the incoming data; a row's index here is what deleteFlag refers to.
	 */
	private List<View> displayView = new ArrayList<View>();
	private List<Progrem> displayData = new ArrayList<Progrem>();

	/**
	 * Index in displayView of the row whose delete request is pending; it is set before the server
	 * call so case 0 knows which row to drop.
	 */
	private int deleteFlag = -1;// 删除标识
	private String flag = "";
	private String GoodsStatus = "";
	private String costConSp;
	private String pakage;
	private String res1;
	private String xinxi;

	@Override
	protected void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Dismissed for every message, including 21, which is sent without a dialog being
				// shown.
				ProgressDialogUtil.dismiss(AmendInstorActivity.this);
				switch (msg.what) {
				case 0:
					// The view and its list entry are removed at the same index so display and
					// displayView stay aligned.
					display.removeView(displayView.get(deleteFlag));
					displayView.remove(deleteFlag);
					break;
				// Posted by onActivityResult after UseRuleActivity replies; res1 holds the array
				// built in onClick.
				case 21:
					Intent intent = new Intent();
					intent.putExtra("res", res1);
					intent.putExtra("costConSp", costConSp);
					setResult(8, intent);
					finish();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amendinstor);
	}

	@Override
	protected void initTitle() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// "cost" selects the next-step flow; any other or missing value gives the finish flow.
			flag = bundle.getString("stype", "");
			if (flag.equals("cost")) {
				mTitleTextMiddle.setText("费用包含");
				mTitleRight.setVisibility(View.VISIBLE);
				mTitleTextRight.setVisibility(View.VISIBLE);
				mTitleTextRight.setText("下一步");
				mTitleRight.setOnClickListener(this);
			} else {
				mTitleTextMiddle.setText("项目套餐");
				mTitleRight.setVisibility(View.VISIBLE);
				mTitleTextRight.setVisibility(View.VISIBLE);
				mTitleTextRight.setText("完成");
				mTitleRight.setOnClickListener(this);
			}

		}
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			GoodsStatus = bundle.getString("GoodsStatus", "");
			// GoodsStatus "2" makes the page read-only: no add listener, and displayView disables
			// the fields and sets no delete listener.
			if (!GoodsStatus.equals("2")) {
				addView_ll.setOnClickListener(this);
			}
			costConSp = bundle.getString("costConSp");
			pakage = bundle.getString("pakage", "");
			// An empty string or "[]" skips parsing, so no rows are built.
			if (!pakage.equals("[]") && !pakage.equals("")) {
				displayData = JSON.parseArray(pakage, Progrem.class);
				for (int i = 0; i < displayData.size(); i++) {
					displayView(i);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.amendinstor_addView_ll:
			addView();
			break;
		case R.id.title_right:
			Intent intent = new Intent();
			// With one new row and two existing rows the result is "[" + new + "," + old1,old2 +
			// "]"; with no existing rows it is "[" + new rows + "]", and with none at all it is
			// "[]".
			String res = "[" + getAdd();
			if (displayView.size() == 0) {
				res = res + "]";
			} else {
				if (viewData.size() == 0) {
					res = res + getDisplay_2() + "]";
				} else {
					res = res + "," + getDisplay_2() + "]";
				}
			}
			if (flag.equals("cost")) {
				// 费用包含
				Intent intent1 = new Intent(this, UseRuleActivity.class);
				intent1.putExtra("xinxi", costConSp);
				intent1.putExtra("info", "disc");
				intent1.putExtra("GoodsStatus", GoodsStatus);
				// Kept until UseRuleActivity answers, because the array is only returned through
				// message 21.
				res1 = res;
				startActivityForResult(intent1, 6);
			} else {
				intent.putExtra("res", res);
				setResult(101, intent);
				finish();
			}
			break;
		default:
			break;
		}

	}

	private void addView() {
		viewFlag = viewFlag + 1;
		final View view = View.inflate(this, R.layout.item_amendinstor, null);
		// An Integer tag; the remove listener compares it with the tags in viewData to find this
		// row.
		view.setTag(viewFlag);
		EditText name = (EditText) view.findViewById(R.id.item_amendinstor_name);
		EditText num = (EditText) view.findViewById(R.id.item_amendinstor_num);
		EditText price = (EditText) view.findViewById(R.id.item_amendinstor_price);
		ImageView sub = (ImageView) view.findViewById(R.id.item_amendinstor_sub);
		sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				display.removeView(view);
				for (int i = 0; i < viewData.size(); i++) {
					if (view.getTag() == viewData.get(i).getTag()) {
						viewData.remove(i);
					}
				}
			}
		});
		display.addView(view);
		viewData.add(view);
	}

	/**
	 * 展示列表数据
	 */
	private void displayView(int position) {
		final View view = View.inflate(this, R.layout.item_amendinstor, null);
		// The tag is the row's PackageDetailsID, which getDisplay_2 and the delete call cast back
		// to String.
		view.setTag(displayData.get(position).getPackageDetailsID());
		EditText name = (EditText) view.findViewById(R.id.item_amendinstor_name);
		EditText num = (EditText) view.findViewById(R.id.item_amendinstor_num);
		EditText price = (EditText) view.findViewById(R.id.item_amendinstor_price);
		name.setText(displayData.get(position).getPackageDetailName());
		num.setText(displayData.get(position).getPackageDetailNum());
		price.setText(displayData.get(position).getUnitPrice());
		if (GoodsStatus.equals("2")) {
			name.setEnabled(false);
			num.setEnabled(false);
			price.setEnabled(false);
		}
		ImageView sub = (ImageView) view.findViewById(R.id.item_amendinstor_sub);
		if (!GoodsStatus.equals("2")) {
			sub.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int i = 0; i < displayView.size(); i++) {

						if (view.getTag() == displayView.get(i).getTag()) {
							deleteFlag = i;
							ProgressDialogUtil.showLoading(AmendInstorActivity.this);
							// 标签即该条目的 PackageDetailsID
							HomeMode.getInstance().deleteTaoCanInstor(handler, (String) view.getTag());
						}
					}
				}
			});
		}

		display.addView(view);
		displayView.add(view);
	}

	/**
	 * 获取新增的数据
	 */
	private String getAdd() {
		String data = "";
		if (viewData.size() != 0) {
			for (int i = 0; i < viewData.size(); i++) {
				TextView name = (TextView) viewData.get(i).findViewById(R.id.item_amendinstor_name);
				TextView num = (TextView) viewData.get(i).findViewById(R.id.item_amendinstor_num);
				TextView price = (TextView) viewData.get(i).findViewById(R.id.item_amendinstor_price);

				// New rows send PackageDetailsID "0". JSON.toJSONString quotes and escapes the
				// typed text, so a name a"b becomes "a\"b", and count and price are sent as
				// strings.
				String data1 = "{\"PackageDetailsID\":" + "\"" + 0 + "\"" + "," + "\"PackageDetailName\":" + JSON.toJSONString(name.getText().toString()) + ","
						+ "\"PackageDetailNum\":" + JSON.toJSONString(num.getText().toString()) + "," + "\"UnitPrice\":" + JSON.toJSONString(price.getText().toString())
						+ "}";
				// Every object except the last is followed by a comma, so the pieces join into a
				// valid list body.
				if (i != (viewData.size() - 1)) {
					data1 = data1 + ",";
				}
				data = data + data1;
			}
		}
		return data;
	}

	private String getDisplay_2() {
		String data = "";
		if (displayView.size() != 0) {
			for (int i = 0; i < displayView.size(); i++) {
				TextView name = (TextView) displayView.get(i).findViewById(R.id.item_amendinstor_name);
				TextView num = (TextView) displayView.get(i).findViewById(R.id.item_amendinstor_num);
				TextView price = (TextView) displayView.get(i).findViewById(R.id.item_amendinstor_price);
				// Rows built from the incoming data keep their server id here, while new rows send
				// "0".
				String packageDetailsID = (String) displayView.get(i).getTag();

				String data1 = "{\"PackageDetailsID\":" + "\"" + packageDetailsID + "\"" + "," + "\"PackageDetailName\":" + JSON.toJSONString(name.getText().toString())
						+ "," + "\"PackageDetailNum\":" + JSON.toJSONString(num.getText().toString()) + "," + "\"UnitPrice\":" + JSON.toJSONString(price.getText().toString())
						+ "}";
				if (i != (displayView.size() - 1)) {
					data1 = data1 + ",";
				}
				data = data + data1;
			}
		}
		return data;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent, for example when UseRuleActivity closes without setting a result,
		// is ignored.
		if (data!=null) {
			switch (requestCode) {
			case 6:
				// Only result code 7 is accepted; its "xinxi" replaces costConSp, which message 21
				// then returns alongside res1.
				if (resultCode == 7) {
					costConSp = data.getStringExtra("xinxi");
					handler.sendEmptyMessage(21);
				}
				break;
			default:
				break;
			}
		}
		
	}
}
