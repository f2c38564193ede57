/*
 * Lets a merchant apply for a time-limited sale of one product. It shows the product passed in the
 * intent and collects a sale price, a daily quantity, a start time from a fixed list, and a start
 * and end date, which it sends through HomeMode. Date picks come back through the shared handler
 * as messages 4 and 5 and are checked against today and against each other before being shown. The
 * server reply arrives on the same handler as message 0. The price is checked while typing and
 * again on losing focus, and commit repeats that check together with the empty-field checks.
 */
package com.selbeza.shop.home.activity.limited;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请限时抢购
 */
public class LimitedApplyActivity extends BaseActivity implements View.OnClickListener{
	
	@Bind(R.id.applay_goodicon)
	ImageView applay_goodicon;
	@Bind(R.id.applay_goodName)
	TextView applay_goodName;
	@Bind(R.id.applay_goodprice)
	TextView applay_goodprice;
	@Bind(R.id.applay_limitMoney)
	EditText applay_limitMoney;
	@Bind(R.id.apply_Num)
	EditText apply_Num;
	@Bind(R.id.apply_startTime_ll)
	LinearLayout apply_startTime_ll;
	@Bind(R.id.apply_startTime)
	TextView apply_startTime;
	@Bind(R.id.apply_startDate_ll)
	LinearLayout apply_startDate_ll;
	@Bind(R.id.apply_startDate)
	TextView apply_startDate;
	@Bind(R.id.apply_endDate_ll)
	LinearLayout apply_endDate_ll;
	@Bind(R.id.apply_endDate)
	TextView apply_endDate;
	@Bind(R.id.apply_commit)
	TextView apply_commit;
	
	/**
	 * These ids are filled from the intent in initView and passed unchanged to addLimitedAction in
	 * commit.
	 */
	private String businessid = "";//商家id
	private String GoodsID = "";//商品id
	private String image;//商品图片
	private String storeName;//商品名称
	private String price;//商品价格
	/**
	 * Holds today's date as yyyy-MM-dd, built in initView from the application's system time. It
	 * is the lower bound for the start date.
	 */
	private String currDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_limited_apply);
	}
	/**
	 * Holds the fixed start-time choices for the start-time row; initView appends them.
	 */
	private List<String> TimeData = new ArrayList<>();
	@Override
	protected void initHandler() {
		// The date dialog and the HomeMode request both report here, so every message first
		// dismisses the loading dialog. A message with a null obj is reported as a network timeout
		// instead of being dispatched.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.dismiss(LimitedApplyActivity.this);
				if (msg.obj != null) {
					switch (msg.what) {
					case 0:
						successed(msg);
						break;
					// A picked start date is checked against today, and also against the end date
					// when one is already set. A failed check blanks the field rather than keeping
					// the earlier value.
					case 4 :
						String startDate = (String)msg.obj;
						
						if(!StringUtils.isEmpty(apply_endDate.getText().toString())){
							if(!StringUtils.isTimeReasonable("yyyy-MM-dd",currDate,startDate)){
								UIUtils.showMessage("开始日期不能小于今天");
								startDate = "";
							}else if(!StringUtils.isTimeReasonable("yyyy-MM-dd",startDate,apply_endDate.getText().toString())){
								UIUtils.showMessage("开始日期不能大于结束日期");
								startDate = "";
							}
						}else{
							if(!StringUtils.isTimeReasonable("yyyy-MM-dd",currDate,startDate)){
								UIUtils.showMessage("开始日期不能小于今天");
								startDate = "";
							}
						}
							
						apply_startDate.setText(startDate);	
						break;
					case 5 :
						String endDate = (String)msg.obj;
						// A picked end date is checked only against the start date on screen.
						// onClick opens this picker only after a start date exists.
						if(!StringUtils.isTimeReasonable("yyyy-MM-dd",apply_startDate.getText().toString(),endDate)){
							UIUtils.showMessage("结束日期不能小于开始日期");
							endDate = "";
						}
						apply_endDate.setText(endDate);	
						break;
					}

				}else{
					UIUtils.showMessage("链接网络超时");
				}
			}
		};
	}

	private void successed(Message msg){
		// Only arg1 18 is acted on: it sets AppManager's refresh flag and closes the screen. Any
		// other value leaves the screen open and shows nothing.
		switch (msg.arg1) {
		case 18:
			AppManager.getAppManager().setRefresh(true);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void initTitle() {
		mTitleTextMiddle.setText("限时抢购");
	}

	@Override
	protected void initView() {
		if(getIntent() != null){
			businessid = getIntent().getStringExtra("businessid");
			GoodsID = getIntent().getStringExtra("GoodsID");
			image = getIntent().getStringExtra("DetailImg");
			storeName = getIntent().getStringExtra("name");
			price = getIntent().getStringExtra("price");
		}
		// The code keeps the part before the first space and turns slashes into dashes, so
		// currDate matches the yyyy-MM-dd pattern used by the date checks. When the time is null,
		// currDate stays unset.
		String date = ShopApplication.getIntance().getSystemTime();
		if(date != null)
			currDate = date.split(" ")[0].replace("/", "-");
		UIUtils.displayNetImage(image, applay_goodicon);
		applay_goodName.setText(storeName);
		applay_goodprice.setText("￥"+price);
		apply_startTime_ll.setOnClickListener(this);
		apply_startDate_ll.setOnClickListener(this);
		apply_endDate_ll.setOnClickListener(this);
		apply_commit.setOnClickListener(this);
		
		TimeData.add("9:00");
		TimeData.add("11:00");
		TimeData.add("16:00");
		TimeData.add("18:00");
		TimeData.add("20:00");
		
		// When the price field loses focus, a value equal to or above the original is rejected.
		// For example, with price 100 an entry of 100 is cleared. The typing watcher below lets an
		// equal value through, so this check is the one that catches it.
		applay_limitMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					if(!StringUtils.isEmpty(price) && !StringUtils.isEmpty(applay_limitMoney.getText().toString()) && Double.parseDouble(price) <= Double.parseDouble(applay_limitMoney.getText().toString())){
						applay_limitMoney.setText("");
						UIUtils.showMessage("限时抢金额应小于原件");
					}
				}
			}
		});
		
		applay_limitMoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is skipped, which also covers the second pass caused by setText("")
				// below.
				if(!StringUtils.isEmpty(s.toString())){
					// A lone dot becomes "0.". The insert fires this watcher again, and on that
					// pass "0." parses as 0. The return stops the first pass from parsing ".".
					if(".".equals(s.toString())){
						s.insert(0, "0");
						return;
					}
					if(!StringUtils.isEmpty(price)){
						// While typing, only strictly larger values are cleared. With price 100,
						// typing 120 clears the field, but 100 stays until focus leaves.
						if(Double.parseDouble(s.toString()) > Double.parseDouble(price)){
							UIUtils.showMessage("折扣现价不能大于原件");
							applay_limitMoney.setText("");
						}
					}else{
						UIUtils.showMessage("商品原价不正确");
						applay_limitMoney.setText("");
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_startTime_ll:
			StringUtils.showListDialog(this, TimeData, new StringUtils.ConfirmClickItem() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					apply_startTime.setText(TimeData.get(position));
				}
			});
			break;
		case R.id.apply_startDate_ll:
			chooseDate(4);
			break;
		case R.id.apply_endDate_ll:
			// An end date needs a start date first, because the end-date check in the handler
			// compares against the start field.
			if(!StringUtils.isEmpty(apply_startDate.getText().toString())){
				chooseDate(5);
			}else{
				UIUtils.showMessage("请先选择开始时间");
			}
			
			break;
		case R.id.apply_commit:
			commit();
			break;
		}
	}
	
	/**
	 * 选择日期
	 * @param remak
	 * 4：开始日期   5：结束日期
	 */
	private void chooseDate(int remak){
		// remak goes to the dialog along with the handler; 4 and 5 are the codes initHandler
		// handles for the start and end date.
		SelectDateDialog dialog = new SelectDateDialog(this, handler, getString(R.string.choose_dates), remak);
		dialog.show();
	}
	
	private void commit(){
		String limitedMoney = applay_limitMoney.getText().toString();
		String limitedNum = apply_Num.getText().toString();
		String startTime = apply_startTime.getText().toString();
		String startDate = apply_startDate.getText().toString();
		String endDate = apply_endDate.getText().toString();
		// The first empty field is reported, and the request is sent only when all five are
		// filled. The price must also be strictly below the original price; date rules are
		// enforced earlier, when the values are entered.
		if(StringUtils.isEmpty(limitedMoney)){
			UIUtils.showMessage("请填写抢购金额");
		}else if(!StringUtils.isEmpty(price) && Double.parseDouble(price) <= Double.parseDouble(limitedMoney)){
			UIUtils.showMessage("限时抢金额应小于原件");
		}else if(StringUtils.isEmpty(limitedNum)){
			UIUtils.showMessage("请填写每日抢购数量");
		}else if(StringUtils.isEmpty(startTime)){
			UIUtils.showMessage("请选择开始时间");
		}else if(StringUtils.isEmpty(startDate)){
			UIUtils.showMessage("请选择开始日期");
		}else if(StringUtils.isEmpty(endDate)){
			UIUtils.showMessage("请选择结束日期");
		}else {
			// The loading dialog stays up until the handler receives the reply, since every
			// handled message dismisses it.
			ProgressDialogUtil.showLoading(this);
			HomeMode.getInstance().addLimitedAction(
					handler, businessid, GoodsID, startDate, endDate, startTime, limitedMoney, limitedNum);
		}
	}
}
