/*
 * Lets a shop edit one takeaway menu item: its name, specification, dine-in and takeaway flags, a
 * picture, original and discounted prices, and an optional lunch-box fee. initView reads the ids
 * and the shop's allowed service code from the launching intent and, when a goods id is given,
 * requests the item details. Replies and the picture upload come back through handler, which hides
 * the progress dialog and hands each message to success by its arg1. The click handlers and
 * dispalyData keep the three boolean flags and their button looks in step, and submit turns those
 * flags and the field texts into one addProgrem call. Picture choice runs through a child activity
 * on request code 12, whose result either uploads a new local image or reflects a deletion.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖物品详情页面
 */
public class TakeOutDateilActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.takeoutDateil_goodsName_et)
	EditText goodsName_et;
	@Bind(R.id.takeoutdateil_goodsType_et)
	EditText goodsType_et;
	@Bind(R.id.takeoutdateil_takein_tv)
	TextView takeIn_tv;
	@Bind(R.id.takeoutdateil_takeout_tv)
	TextView takeOut_tv;
	@Bind(R.id.takeoutdateil_pic_iv)
	ImageView pic_iv;
	@Bind(R.id.takeoutdateil_oldPrice_et)
	EditText oldPrice_et;
	@Bind(R.id.takeoutdateil_nowPrice_et)
	EditText nowPrice_et;
	@Bind(R.id.takeoutdateil_addproject_ll)
	LinearLayout lunchBox_ll;
	@Bind(R.id.takeoutdateil_addproject_iv)
	ImageView lunchBox_iv;
	@Bind(R.id.lunchBox_money)
	EditText lunchBox_money;
	@Bind(R.id.takeoutdateil_save_tv)
	TextView save_tv;
	/**
	 * Set only from the first element of the detail reply, and read only by dispalyData.
	 */
	private Progrem progrem;

	private boolean istakeOut = false;//是否支持外卖

	private boolean istakeIn = false;//是否支持堂食

	private boolean islunchBox = false;//是否包含餐盒

	private String picPath = null;//图片地址

	private boolean isLoadPic = false;//是否已有图片

	/**
	 * These four ids stay empty strings when the intent lacks the extra. They are passed unchanged
	 * to addProgrem in submit.
	 */
	private String businessid = "";

	private String businesstypeid = "";

	private String typeid = "";

	private String goodsid = "";

	private String GoodsStatus = "";//为"2"时不可编辑

	private String TakeAwayType = "";//1:外卖;2:堂食;3:堂食且外卖

	@Override
	protected void initHandler() {
		// Every message dismisses the loading dialog, including messages whose what is not 0.
		// Those messages are otherwise ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.dismiss(TakeOutDateilActivity.this);
				switch (msg.what) {
					case 0:
						success(msg);
						break;
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeoutdateil);
	}

	@Override
	protected void initTitle() {
		mTitleTextMiddle.setText(R.string.obj_manage);
	}

	@Override
	protected void initView() {
		if(getIntent().hasExtra("businessid")){
			businessid = getIntent().getStringExtra("businessid");
		}
		if(getIntent().hasExtra("businesstypeid")){
			businesstypeid = getIntent().getStringExtra("businesstypeid");
		}
		if(getIntent().hasExtra("typeid")){
			typeid = getIntent().getStringExtra("typeid");
		}
		if(getIntent().hasExtra("goodsid")){
			goodsid = getIntent().getStringExtra("goodsid");
		}
		if(getIntent().hasExtra("GoodsStatus")){
			GoodsStatus = getIntent().getStringExtra("GoodsStatus");
		}
		if(getIntent().hasExtra("TakeAwayType")){
			TakeAwayType = getIntent().getStringExtra("TakeAwayType");
		}
		// In read-only mode the picture stays clickable so the photo can be viewed. The dine-in,
		// takeaway and lunch-box toggles get no listener and so cannot change. GoodsStatus is also
		// forwarded to the photo viewer.
		if(GoodsStatus.equals("2")){
			save_tv.setVisibility(View.GONE);
			goodsName_et.setEnabled(false);
			goodsType_et.setEnabled(false);
			pic_iv.setOnClickListener(this);
			oldPrice_et.setEnabled(false);
			nowPrice_et.setEnabled(false);
			lunchBox_money.setEnabled(false);
		}else {
			takeIn_tv.setOnClickListener(this);
			takeOut_tv.setOnClickListener(this);
			lunchBox_iv.setOnClickListener(this);
			pic_iv.setOnClickListener(this);
			save_tv.setOnClickListener(this);
		}
		// With no goods id the form starts blank. Otherwise the details arrive later through
		// handler and fill the form in dispalyData.
		if(!StringUtils.isEmpty(goodsid)){
			ProgressDialogUtil.showLoading(this);
			HomeMode.getInstance().getProgramDetails(handler,goodsid);
		}
		nowPrice_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field re-enters this method with empty text, which this check
				// skips, so the reset does not loop. Example: with an original price of 10, typing
				// 12 fails the comparison and empties the field, while 9.5 is kept.
				if(!StringUtils.isEmpty(s.toString())){
					if(!StringUtils.isEmpty(oldPrice_et.getText().toString())){
						try {
							if(Double.parseDouble(s.toString()) > Double.parseDouble(oldPrice_et.getText().toString())){
								UIUtils.showMessage("折扣现价不能大于原件");
								nowPrice_et.setText("");
							}
						} catch (NumberFormatException e) {
							// A partial number such as "." is left for the user to finish.
						}
					}else {
						// A discounted price can only be typed once an original price exists.
						UIUtils.showMessage("请先输入店铺原价");
						nowPrice_et.setText("");
					}
				}
			}
		});
	}

	private void success(Message msg) {
		// arg1 names the request this reply answers: 2 ends a successful save by closing the
		// screen, 17 carries the detail list, and 37 carries the picture upload result.
		switch (msg.arg1) {
			case 2:
				UIUtils.showMessage(getString(R.string.oper_succ));
				finish();
				break;
			case 17:
				List<Progrem> olist = (List<Progrem>) msg.obj;
				// Assumes the reply list holds at least one item; only the first is used.
				progrem = olist.get(0);
				dispalyData();
				break;
			case 37:
				String result = msg.obj.toString();
				// picPath holds the parsed server result; the local file path is never stored in it.
				// submit sends whatever picPath holds at that moment.
				picPath = NewJsonUtils.getResult(result.toString());
				// isLoadPic becomes true only when the upload reply arrives. Until then, a tap on
				// the picture opens the photo picker again rather than the viewer.
				isLoadPic = true;
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.takeoutdateil_takeout_tv:
				// Takeaway can be toggled only when the shop's code is "1" or "3". For "2" the
				// user is told takeaway is unsupported, and an empty code is reported as wrong
				// shop data.
				if(!StringUtils.isEmpty(TakeAwayType)){
					if(!TakeAwayType.equals("1") && !TakeAwayType.equals("3")){
						UIUtils.showMessage("门店可选项不支持外卖");
					}else {
						if (istakeOut) {
							takeOut_tv.setBackgroundResource(R.mipmap.selectno);
							takeOut_tv.setTextColor(Color.BLACK);
							istakeOut = false;
						} else {
							takeOut_tv.setBackgroundResource(R.mipmap.select);
							takeOut_tv.setTextColor(Color.WHITE);
							istakeOut = true;
						}
					}
				}else {
					UIUtils.showMessage("门店信息有误");
				}

				break;
			case R.id.takeoutdateil_takein_tv:
				if(!StringUtils.isEmpty(TakeAwayType)){
					// Mirrors the takeaway case: dine-in needs code "2" or "3".
					if(!TakeAwayType.equals("2") && !TakeAwayType.equals("3")){
						UIUtils.showMessage("门店可选项不支持堂食");
					}else {
						if (istakeIn) {
							takeIn_tv.setBackgroundResource(R.mipmap.selectno);
							takeIn_tv.setTextColor(Color.BLACK);
							istakeIn = false;
						} else {
							takeIn_tv.setBackgroundResource(R.mipmap.select);
							takeIn_tv.setTextColor(Color.WHITE);
							istakeIn = true;
						}
					}
				}else {
					UIUtils.showMessage("门店信息有误");
				}


				break;
			case R.id.takeoutdateil_pic_iv:
				// Both branches use request code 12, so onActivityResult handles the picker and
				// the viewer in one case and tells them apart by result code.
				if (isLoadPic) {
					//已有图片 可以进行删除操作
					Intent intent = new Intent(TakeOutDateilActivity.this, ShowPhotoActivity.class);
					ArrayList<String> pic = new ArrayList<String>();
					pic.add(picPath);
					intent.putExtra("list", pic);
					intent.putExtra("ID", 0);
					intent.putExtra("GoodsStatus",GoodsStatus);
					startActivityForResult(intent, 12);
				} else {
					//未上传图片的情况
					startActivityForResult(SelectPhotoActivity.class, 12);
				}

				break;
			case R.id.takeoutdateil_addproject_iv:
				// Turning the lunch box off also clears and disables the fee field, so no stale
				// amount shows if the box is turned on again.
				if (islunchBox) {
					lunchBox_iv.setBackgroundResource(R.drawable.unchoose);
					islunchBox = false;
					lunchBox_money.setText("");
					lunchBox_money.setEnabled(false);
					lunchBox_money.setHint("若餐盒收费请选择，并设置金额");
				} else {
					lunchBox_iv.setBackgroundResource(R.drawable.choose);
					islunchBox = true;
					lunchBox_money.setEnabled(true);
					lunchBox_money.setHint("请设置金额");
				}
				break;
			case R.id.takeoutdateil_save_tv:
				submit();

				break;
		}
	}

	private void dispalyData() {
		goodsName_et.setText(progrem.getGoodsName());
		goodsType_et.setText(progrem.getSpecifications());
		String takeawaytype = progrem.getTakeAwayType();
		// Everything below, including the picture, prices and lunch-box state, is filled only when
		// the item has a non-empty takeaway code. Any code other than "1" or "2" is shown as both.
		if(!StringUtils.isEmpty(takeawaytype)){
			if(takeawaytype.equals("1")){
				istakeOut = true;
				istakeIn = false;
				takeIn_tv.setBackgroundResource(R.mipmap.selectno);
				takeOut_tv.setBackgroundResource(R.mipmap.select);
				takeOut_tv.setTextColor(Color.WHITE);
			}else if(takeawaytype.equals("2")){
				istakeOut = false;
				istakeIn = true;
				takeIn_tv.setBackgroundResource(R.mipmap.select);
				takeIn_tv.setTextColor(Color.WHITE);
				takeOut_tv.setBackgroundResource(R.mipmap.selectno);
			}else {
				istakeIn = true;
				istakeOut = true;
				takeIn_tv.setBackgroundResource(R.mipmap.select);
				takeIn_tv.setTextColor(Color.WHITE);
				takeOut_tv.setBackgroundResource(R.mipmap.select);
				takeOut_tv.setTextColor(Color.WHITE);
			}
			// picPath takes the stored image address, so submit resends it unchanged when no new
			// picture is chosen.
			picPath = progrem.getDetailImg();
			if(!StringUtils.isEmpty(picPath)){
				isLoadPic = true;
				UIUtils.displayNetImage(picPath,pic_iv);
			}
			// The original price must be set before the discounted one. Otherwise the text watcher
			// on nowPrice_et would find an empty original price and clear the value.
			oldPrice_et.setText(progrem.getOriginalPrice());
			nowPrice_et.setText(progrem.getSellingPrice());
			String isadditional = progrem.getIsAdditional();
			Log.i("TEST",String.valueOf(isadditional));
			if(!StringUtils.isEmpty(isadditional)){
				// Lunch-box state is read here as the text "true", while submit sends it as "1" or
				// "0". An empty value leaves the toggle as it was.
				if(isadditional.equals("true")){
					islunchBox = true;
					lunchBox_iv.setBackgroundResource(R.drawable.choose);
					lunchBox_money.setEnabled(true);
					lunchBox_money.setHint("请设置金额");
					lunchBox_money.setText(""+progrem.getAdditionalprice());
				}else {
					islunchBox = false;
					lunchBox_money.setEnabled(false);
					lunchBox_iv.setBackgroundResource(R.drawable.unchoose);
					lunchBox_money.setText("");
					lunchBox_money.setHint("若餐盒收费请选择，并设置金额");
				}
			}

		}
	}

	private void submit() {
		if (StringUtils.isEmpty(goodsName_et.getText().toString())) {
			UIUtils.showMessage("请输入菜品名称");
			return;
		}
		String goodsName = goodsName_et.getText().toString();
		if (StringUtils.isEmpty(goodsType_et.getText().toString())) {
			UIUtils.showMessage("请输入菜品规格");
			return;
		}
		String goodsType = goodsType_et.getText().toString();
		// Checks run in screen order and stop at the first failure with its message; nothing is
		// sent until all of them pass.
		if (!istakeIn && !istakeOut) {
			UIUtils.showMessage("请选择就餐类型");
			return;
		}
		String takeawaytype;
		// Encodes the two flags in the same codes as TakeAwayType: takeaway only gives "1",
		// dine-in only gives "2", and both give "3".
		if (istakeOut && !istakeIn) {
			takeawaytype = "1";
		} else if (!istakeOut && istakeIn) {
			takeawaytype = "2";
		} else {
			takeawaytype = "3";
		}
		// picPath is either the stored image address or the upload result set in success, so a
		// picture that is shown but not yet uploaded does not count.
		if (StringUtils.isEmpty(picPath)) {
			UIUtils.showMessage("请上传商品图片");
			return;
		}
		if (StringUtils.isEmpty(oldPrice_et.getText().toString())) {
			UIUtils.showMessage("请输入店铺原价");
			return;
		}
		String oldPrice1 = oldPrice_et.getText().toString();
		if (StringUtils.isEmpty(nowPrice_et.getText().toString())) {
			UIUtils.showMessage("请输入折扣现价");
			return;
		}
		String nowPrice1 = nowPrice_et.getText().toString();
		String isadditional;
		String additionalprice = "";
		// The fee is required only when the lunch box is selected. Otherwise an empty fee is sent
		// with isadditional "0".
		if (islunchBox) {
			isadditional = "1";
			additionalprice = lunchBox_money.getText().toString();
			if(StringUtils.isEmpty(additionalprice)){
				UIUtils.showMessage("请输入餐盒费");
				return;
			}
		} else {
			isadditional = "0";
		}
		double nowPrice;
		double oldPrice;
		// Parsing happens here so input such as "." that the text watcher let through is rejected
		// with a message instead of throwing.
		try {
			nowPrice = Double.parseDouble(nowPrice1);
			oldPrice = Double.parseDouble(oldPrice1);
		} catch (NumberFormatException e) {
			UIUtils.showMessage("请输入正确的价格");
			return;
		}
		// Equal prices pass: an original of 10 with a discounted price of 10 is saved, while 10.5
		// against 10 is refused.
		if(nowPrice > oldPrice){
			UIUtils.showMessage("现价应小于原价");
		}else {
			ProgressDialogUtil.showLoading(this);
			// Prices go out as the typed text, not as the parsed doubles. The many empty strings
			// fill parameters this screen does not set.
			HomeMode.getInstance().addProgrem(handler,goodsid,goodsName,goodsType,"","","",takeawaytype,picPath,"",oldPrice1,nowPrice1,businessid,businesstypeid,typeid,"","","","","","","","",isadditional,additionalprice,"","","","","","","","");
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child activity may return no intent, and both branches below read extras from it.
		if (data == null) return;
		ArrayList<String> pic;
		switch (requestCode) {
			case 12:
				// A new photo is shown from its local path at once and uploaded with size
				// arguments 800 and 800 and tag 37. The upload reply reaches case 37 in success.
				if (resultCode == Activity.RESULT_OK) {
					String localPath = data.getStringExtra("key_photo_path");
					UIUtils.displayLocalImage(localPath, pic_iv);
					ProgressDialogUtil.showLoading(this);
					HomeMode.getInstance().updateCommonImg(handler,800.0F,800.0F,localPath,"DetailImg",37);
				} else if (resultCode == 11) {
					pic = new ArrayList<String>();
					pic.addAll(data.getStringArrayListExtra("list"));
					if (pic.size() == 0) {
						isLoadPic = false;
						pic_iv.setImageResource(R.drawable.addpho);
						picPath = null;
					} else {
						// Shows the first remaining path; picPath is left unchanged.
						UIUtils.displayNetImage(pic.get(0), pic_iv);
					}
				}
				break;

		}
	}
}
