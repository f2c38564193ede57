/*
 * Static helpers for UI text and input checks. isEmpty treats the literal "null" as empty, and the
 * preference helpers rely on it too. A set of lookups turns server status and type codes into
 * display strings or string resource ids; most return an empty string for codes they do not list.
 * The remaining helpers validate emails and time order, build TipDialog and ListDialog pop-ups
 * around small callback interfaces, and show a centred custom toast. Each dialog helper dismisses
 * the dialog after forwarding a click to a non-null callback.
 */
package com.selbeza.shop.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.mine.dialog.ListDialog;
import com.selbeza.shop.mine.dialog.TipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 无效字符串处理
 */
public class StringUtils {

	/** 是否是空，包括"null" */
	public static boolean isEmpty(String str) {
		// Example: null, "" and "null" give true, while " " gives false because whitespace is not
		// trimmed.
		return TextUtils.isEmpty(str) || str.equals("null");
	}

	public static String getSend(String sendType) {

		String sendTypeStr = "";
		// A switch on a String throws NullPointerException for null, so sendType must be non-null;
		// codes other than "0" and "1" give "".
		switch (sendType) {
			case "0" :
				sendTypeStr = "配送";
				break;
			case "1" :
				sendTypeStr = "自提";
				break;
		}
		return sendTypeStr;

	}
	

	public static String getPayWay(String payType) {
		String payWay = "";
		// The constant is on the left of equals, so a null payType returns "" rather than
		// throwing.
		if ("0".equals(payType)) {
			payWay = "支付宝支付";
		} else if ("1".equals(payType)) {
			payWay = "微信支付";
			
		} else if ("2".equals(payType)) {
			payWay = "货到付款";
			
		} else if ("3".equals(payType)) {
			payWay = "来宝豆兑换";
		}else if ("4".equals(payType)) {
			payWay = "积分兑换";
		}else if ("5".equals(payType)) {
			payWay = "余额支付";
		}
		return payWay;
	}

	public static String getOrderFormStatus(String status) {
		String statusstr = "";
		if ("0".equals(status)) {
			statusstr = "待付款";
		} else if ("1".equals(status)) {
			statusstr = "待发货";
		} else if ("2".equals(status)||"11".equals(status)||"12".equals(status)) {
			statusstr = "待收货";
		} else if ("3".equals(status)) {
			statusstr = "确认收货";
		} else if ("4".equals(status)) {
			statusstr = "待评价";
		} else if ("5".equals(status)) {
			statusstr = "订单完成";
		} else if ("6".equals(status)) {
			statusstr = "取消订单";
		} else if ("13".equals(status)) {
			statusstr = "退款中";
		} else if ("14".equals(status)) {
			statusstr = "退款完成";
		}  else if ("7".equals(status)) {
			statusstr = "退货中";
		} else if ("8".equals(status)) {
			statusstr = "退款中";
		} else if ("15".equals(status)) {
			statusstr = "异常";
		} 
		return statusstr;
	}
	public static String minToHour(String minuteStr){
		String res = "";
		// The text is parsed as an int, so non-numeric input throws NumberFormatException. Only
		// values above 60 are split: 125 gives 2小时5分钟, while exactly 60 stays 60分钟.
		if (minuteStr!=null) {
			int minutes = Integer.parseInt(minuteStr);
			if(minutes>60){
				res = minutes/60+"小时"+minutes%60+"分钟";
			}else{
				res = minutes+"分钟";
				
			}
		}
		return res;
	}
	/**
	 * 申请状态
	 */
	public static String getModeState(int state) {

		String stateStr = "";
		// States outside 0 to 3 return "".
		switch (state) {
			case 0 :
				stateStr = "草稿";
				break;
			case 1 :
				stateStr = "正在审核中";
				break;
			case 2 :
				stateStr = "审核通过";

				break;
			case 3 :
				stateStr = "审核未通过";
				break;

		}

		return stateStr;

	}

	public static int getProgremState(String state) {

		int stateStr = 0;
		// Returns a string resource id, not text. Any code outside 1 to 3 falls to R.string.trim,
		// and a null state throws NullPointerException from the String switch.
		switch (state) {
			case "1" :
				stateStr = R.string.daishangxian;
				break;
			case "2" :
				stateStr = R.string.yishangxian;
				break;
			case "3" :
				stateStr = R.string.yixiaxian;

				break;
			default:
				stateStr = R.string.trim;
				break;
		}
		return stateStr;
	
	}

	public static String getStoreState(int state) {

		String stateStr = "";
		// States 0 to 6 are mapped, and any other value returns "".
		switch (state) {
			case 0 :
				stateStr = "待上线";
				break;
			case 1 :
				stateStr = "审核中";
				break;
			case 2 :
				stateStr = "审核通过";

				break;
			case 3 :
				stateStr = "审核失败";
				break;
			case 4 :
				stateStr = "正在营业";
				break;
			case 5 :
				stateStr = "已下线";
				break;
			case 6 :
				stateStr = "待营业";
				break;
		}

		return stateStr;

	}

	/**
	 * 获取活动参加状态文字
	 */
	public static String getStoreLoopState(int state) {

		String stateStr = "";
		// -1 is a listed state here; getStoreLoopButtonContent gives the button text for the same
		// codes.
		switch (state) {
			case 1 :
				stateStr = "审核中";
				break;
			case -1:
				stateStr="未参加";
				break;
			case 2:
				stateStr="待支付";
				break;
			case 3 :
				stateStr = "参加中";
				break;
			case 4 :
				stateStr = "活动已结束";
				break;
			case 5 :
				stateStr = "审核未通过";
				break;
		}
		return stateStr;
	}
	/**
	 * 获取活动按钮文字
	 */
	public static String getStoreLoopButtonContent(int state) {

		String stateStr = "";
		// Cases fall through in pairs: -1 and 4 share one label, and 1 and 3 share another.
		switch (state) {
			case -1 :
			case 4:
				stateStr = "去参加";
				break;
			case 1 :
			case 3:
				stateStr = "查看详情";
				break;
			case 2:
				stateStr="去支付";
				break;
			case 5 :
				stateStr = "查看原因";
				break;
		}
		return stateStr;
	}

	public static boolean isRightEmail(String email) {
		String check = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern regex = Pattern.compile(check);
		// email must be non-null, since Pattern.matcher throws on null.
		Matcher matcher = regex.matcher(email);
		boolean isMatched = matcher.matches();
		return isMatched;
	}

	/**
	 * Callbacks passed to the dialog helpers; each may be null, and then the button only
	 * dismisses.
	 */
	public interface ConfirmClick {
		void onClick(View v);
	}
	public interface CancelClick {
		void onClick(View v);
	}

	

	public interface ConfirmClickItem {
		void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	/*
	 * 提示弹框
	 */
	public static void showDialog(Activity activity, String msg,
			final ConfirmClick click) {
		// TipDialog gets 0 here, in showDialogC and in showDialogAll, and gets 1 in showDialog1.
		final TipDialog dialog = new TipDialog(activity, msg,
				0);
		dialog.setConfirm(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs first and the dialog is dismissed afterwards.
				if (click != null) {
					click.onClick(v);
				}
				dialog.dismiss();
			}
		});
		dialog.setCancel(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}
	/**
	 * Same flow as showDialog, but it accepts any Context instead of an Activity.
	 */
	public static void showDialogC(Context context, String msg,
			final ConfirmClick click) {
		final TipDialog dialog = new TipDialog(context, msg,
				0);
		dialog.setConfirm(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onClick(v);
				}
				dialog.dismiss();
			}
		});
		dialog.setCancel(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}
	public static void showDialogAll(Context context, String msg,
			final ConfirmClick click, final CancelClick cancelClick) {
		final TipDialog dialog = new TipDialog(context, msg,
				0);
		dialog.setConfirm(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onClick(v);
				}
				dialog.dismiss();
			}
		});
		dialog.setCancel(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this variant forwards the cancel button to a caller callback.
				if (cancelClick != null) {
					cancelClick.onClick(v);
				}
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	public static void showDialog1(Activity activity, String msg,
			final ConfirmClick click) {
		final TipDialog dialog = new TipDialog(activity, msg,
				1);
		dialog.setConfirm(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onClick(v);
				}
				dialog.dismiss();
			}
		});
		// Only a confirm listener is set in this variant.
		dialog.show();

	}

	public static void showListDialog(Activity activity, List<String> list,
			final ConfirmClickItem click) {
		// The chosen row's parent, view, position and id are forwarded unchanged before the dialog
		// closes.
		final ListDialog dialog = new ListDialog(activity, list);
		dialog.setConfirm(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (click != null) {
					click.onItemClick(parent, view, position, id);
				}
				dialog.dismiss();
			}

		});
		dialog.show();

	}

	public static void showMyToast(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.toast_notice, null);
		RelativeLayout display = (RelativeLayout) view
				.findViewById(R.id.toast_display);
		// The cast requires toast_display's parent in toast_notice to be a LinearLayout. The width
		// is half of ShopApplication.windowWidth, so 1080 px gives 540.
		LinearLayout.LayoutParams rela = (LinearLayout.LayoutParams) display
				.getLayoutParams();
		rela.width = ShopApplication.windowWidth / 2;

		display.setLayoutParams(rela);

		TextView chapterNameTV = (TextView) view
				.findViewById(R.id.chapterName);
		chapterNameTV.setText(msg);
		// A new Toast takes the inflated view and is centred with zero offsets.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	@SuppressWarnings("deprecation")
	private static int formatDipToPx(Context context, int dip) {

		// context must be an Activity because of the cast. The result is rounded up: 10 dip at
		// density 1.5 gives 15, and at density 1.33 gives 13.3, which becomes 14.
		DisplayMetrics dm = new DisplayMetrics();
		((android.app.Activity) context).getWindowManager()
				.getDefaultDisplay().getMetrics(dm);

		return (int) Math.ceil((dip * dm.density));
	}

	/**
	 * url非空时加入列表
	 */
	public static List<String> getImageUrls(String url_image,
											List<String> list) {
		// Adds to and returns the same list, so list must be non-null; empty or "null" urls are
		// skipped.
		if (!StringUtils.isEmpty(url_image)) {
			list.add(url_image);
		}
		return list;
	}
	
	
	/**
	 * 判断时间是否合理（param1<=param2）
	 * 
	 * @param pattern 时间模板
	 * @param param1 开始时间
	 * @param param2 结束时间
	 * @return   true表示合理，false表示不合理
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isTimeReasonable(String pattern,String param1, String param2) {

		boolean result = false;
		// A parse failure, such as a null time or text that does not fit the pattern, is caught
		// and returns false. Example with "HH:mm": "09:00" against "09:00" gives true here but
		// false in isTimeReasonableNoD.
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			Date dt1 = df.parse(param1);
			Date dt2 = df.parse(param2);
			if (dt2.getTime() >= dt1.getTime()) {
				result = true;
			}  
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * 判断时间是否合理不含等于（param1<param2） 
	 * 
	 * @param pattern 时间模板
	 * @param param1 开始时间
	 * @param param2 结束时间
	 * @return   true表示合理，false表示不合理
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isTimeReasonableNoD(String pattern,String param1, String param2) {

		boolean result = false;
		// Same steps as isTimeReasonable except that equal times fail the strict comparison.
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			Date dt1 = df.parse(param1);
			Date dt2 = df.parse(param2);
			if (dt2.getTime() > dt1.getTime()) {
				result = true;
			}  
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 把单个字符转成字符串
	 */
	public static String getSymbol(char param) {

		return String.valueOf(param);
	}
	
	
	/**
	 * 返回人民币符号字符串
	 */
	public static String getSymbol() {

		return StringUtils.getSymbol(Type.RMB_SYMBOL);
	}
}
