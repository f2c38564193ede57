/*
 * Shared constant codes for the shop client: order, payment, store, activity and business-mode
 * states, network kinds, image and extras keys, sort orders and countdown timings. The class holds
 * only static fields and no methods, so callers compare stored or transmitted values against these
 * fields. Several groups are strings such as "0" or "1" and others are ints, so a value must be
 * compared with the field of the matching type. Some int codes are shared between groups or within
 * a group, so a raw number alone does not identify which state it means.
 */
package com.selbeza.shop.utils;

public class Type {
	/**
	 * Kept as a string so it can be compared with a status field read from a server reply.
	 */
	public static final String OLD_JSON_SUCCESS="succ";

	/**
	 * Category codes are strings "0" to "2", not ints, so they match text values directly.
	 */
	public static final String CATEGORY_GOODS = "0"; //商品
	public static final String CATEGORY_OUT = "1"; //外卖
	public static final String CATEGORY_FRUITS = "2"; //水果

	/**
	 * Payment progress codes run from "1" (not paid) to "4"; "0" is not used by this group.
	 */
	public static final String NO_PAY = "1";  //未支付
	public static final String PAYING = "2";  //支付中
	public static final String PAY_SUCCESS = "3";  //支付成功
	public static final String PAY_FAIL = "4";
	
	/* 整单状态 */
	public static final int WATTINGMONEY = 0;   //待付款
	/**
	 * WATTINGFOOD and WATTINGOUTEAT are both 8, so a switch over order states can hold only one of
	 * them as a case label.
	 */
	public static final int WATTINGFOOD = 8;    //待出餐
	public static final int WATTINGOUTEAT= 8;   //待出餐
	/**
	 * WATTINGARRAY shares the value 10 with AMANEORDER, so a state of 10 cannot tell these two
	 * apart.
	 */
	public static final int WATTINGARRAY= 10;   //待排号
	/**
	 * TAKEOUT and MANAGED are both 1, and HOTELORDER is 7, the same value as TAKEORDER below.
	 */
	public static final int TAKEOUT = 1;   //已出餐
	public static final int MANAGED = 1;   //已处理
	public static final int HOTELORDER = 7;	//带入住
	public static final int TAKEIN_ONFACE = -2;		//当面下单
	public static final int TAKEIN_BEFOR = 5;  //提前下单
	public static final int HURRYORDER = 9;//加急订单
	public static final int AMANEORDER = 10;//管理员接单
	public static final int COMMENTOREDER = 20;//订单已经评价

	/* 留言状态 */
	public static final int MSIMANAGED = 0;  //未处理

	/** os_type字段值：安卓 */
	public static final String OS_ANDROID = "1";

	/** 即时就餐订单支付 */
	public static final int EATTINGOUTPAY  = 0;
	/** 预点菜订单支付 */
	public static final int TAKEAWY  = 13;

	/* 店家申请审核状态 */
	public static final int STORE_SAVE = 0;
	/**
	 * Store review states run from 0 (saved) to 6 in one sequence, so each value appears only once
	 * in this group.
	 */
	public static final int STORE_SUBMIT= 1;
	public static final int STORE_PASS = 2;
	public static final int STORE_REFUSE= 3;
	public static final int STORE_ON_LINE= 4;
	public static final int STORE_OUT_LINE= 5;
	public static final int STORE_PAY_NODATE= 6;

	/* 网络情况 */
	public static final int TAKEORDER = 7;//待下单
	/**
	 * checkedNetWorkType in UIUtils returns one of NONETWORK, WIFI or NOWIFI; BULETOOTHBACK is a
	 * separate code in the same 100 to 103 range.
	 */
	public static final int NONETWORK = 100;//没有网络
	public static final int WIFI = 101;//wifi
	public static final int NOWIFI= 102;  // wap 或 net
	public static final int BULETOOTHBACK= 103;  // 手机蓝牙返回

	/* custom_type字段值  0 默认 7餐饮(团购) 2酒店   10 生活（自定义） */
	public static final int CUSTOM_TYPE_NONE = 0;
//	餐饮包括 快餐 即时就餐 外卖 桌面点餐
	public static final int CUSTOM_TYPE_RESTAURANT = 7;
	/**
	 * The custom_type values are not consecutive: 0, 7, 2 and 10.
	 */
	public static final int CUSTOM_TYPE_HOTEL = 2;
	public static final int CUSTOM_TYPE_HOME = 10;

	/*Rest_list 账号余额 0收入 1支出 5充值*/
	public static final String REST_MONEY_PAY  = "5";
	/**
	 * REST_INCOME is "0" and REST_OUTCOME is "1", but the top-up code above is "5", matching the
	 * 0/1/5 list in the group comment.
	 */
	public static final String REST_INCOME  = "0";
	public static final String REST_OUTCOME  = "1";
	/** 线与线下预约 */
	public static final String TAKE  = "TAKE";
	/** 匹配不上字段 */
	public static final String NO_TAKE  = "NO_TAKE";
	/** 确认类 */
	public static final String NONE  = "NONE";

	/** SendType发货方式 */
	public static final String SEND_PS = "0";   //配送
	public static final String SEND_ZT = "1";  //自提

	/* 优惠券订单状态   1待使用、2已使用、3已过期*/
	public static final String COUPON_UNUSE = "1";    //待使用
	public static final String COUPON_USED= "2";  //已使用
	public static final String COUPON_OUT_DATE= "3";  //已过期


	/*Phone 手机卡类型 1话费 2流量 */
	public static final String PHONE_COST  = "1";
	public static final String PHONE_FLOW  = "2";

	/* 运营商 */
	public static final String CHINA_MOBILE = "1";
	/**
	 * Carrier codes are strings "1" to "3".
	 */
	public static final String CHINA_UNICOM = "2";
	public static final String CHINA_TELECOM = "3";

	/** 调用支付宝支付 */
	public static final String ALI_PAY = "0";
	/** 调用微信支付 */
	public static final String WX_PAY  = "1";
	/** 当面付 */
	public static final String GOODS_ARRIVE_PAY = "2";
	/**
	 * Payment channel codes are strings "0" to "4"; LBB_PAY takes "3".
	 */
	public static final String LBB_PAY  = "3";
	/** 积分兑换 */
	public static final String INTEGRATION_PAY  = "4";
	
	/** 程序状态*/
	public static final String PROGRAM_STATUS_WAITING_ONLINE = "0";  //待开通
	/**
	 * Program status "3" (auditing) comes after "2" (stopped) in numbering, so numeric order does
	 * not follow the lifecycle.
	 */
	public static final String PROGRAM_STATUS_ONLINE = "1";   //已开通
	public static final String PROGRAM_STATUS_OUTLINE= "2";  //停用
	public static final String PROGRAM_STATUS_AUDITING= "3";  //审核中
	
	/** 业务模式 状态 未申请****/
	public static final int BUSINESS_MODE_DRAF = 0;   //未申请
	/** 业务模式 状态 审核中****/
	public static final int BUSINESS_MODE_AUDITING = 1;   //审核中
	/** 业务模式 状态 审核通过****/
	public static final int BUSINESS_MODE_AUDITED = 2;   //审核通过
	/** 业务模式状态  审核拒绝 ****/
	public static final int BUSINESS_MODE_REFUSED = 3;   //审核拒绝
	/** 业务模式状态  商家到银行****/
	public static final int BUSINESS_MODE_ToBANCK = 88;   //商家到银行
	/** 业务模式状态  银行对商家****/
	public static final int BUSINESS_MODE_FronBANCK = 89;   //银行对商家

	/** 业务模式有效期 0永久 1限期 */
	public static final int BUSINESS_MODE_DATE_FOREVER = 0;
	/**
	 * 0 means no expiry and 1 means a fixed term.
	 */
	public static final int BUSINESS_MODE_DATE = 1;

	/**
	 * Activity states are not in lifecycle order: refused is 5 while paying, paid and finished are
	 * 2, 3 and 4, and not joined is -1.
	 */
	public static final int ACTIVITY_NOT_JOIN=-1; 	/**未加入***/
	public static final int ACTIVITY_AUDITING=1;	/**1待审核***/
	public static final int ACTIVITY_REFUSE=5;     /**5拒绝***/

	public static final int ACTIVITY_PAYING=2;	    /**2待付款(审审通过)***/
	public static final int ACTIVITY_PAIED=3;       /**3已付款(准备缴费)***/
	public static final int ACTIVITY_FINISHED=4;	/**4已完成***/



	/*人员管理显示的状态字段 枚举值：0 已删除（已离职） 1 正常（在职）*/
	public static final  int PERSON_MANAGE_STATUS_DISABLE = 0 ;
	/**
	 * Status and delete flags both use 0 and 1 but with opposite meanings: status 0 means
	 * disabled, while delete 0 means not deleted.
	 */
	public static final  int PERSON_MANAGE_STATUS_ABLE= 1 ;
	public static final  int PERSON_MANAGE_DELETE_FALSE= 0 ;
	public static final  int PERSON_MANAGE_DELETE_TURE= 1 ;

	/*体验版激活日  1 正式   2 体验版*/
    public static final int OPEN_DATE  = 1;
    /**
     * 1 marks the formal version and 2 the trial version, as the group comment lists.
     */
    public static final int DECORATE_DATE  = 2;

	/** 支付包类型积分类型: 生意赚主业包 */
	public static final String LBYX_SYSTEM = "3";

	/** 指定轻松赚店铺进入不同的界面 ****/
	public static final String KEY_FROM = "KEY_FROM";
	/**
	 * These string keys are meant as identifiers for values passed between screens; the key text
	 * equals the field name.
	 */
	public static final String KEY_OPER = "KEY_OPER";
	public static final String KEY_VERIFY_CODE = "KEY_VERIFY_CODE";
	public static final String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
	/****************************店铺新商家用******************************/

	/** 排序 ****/
	public static final String SORT_SALE_NUM = "0";
	/**
	 * Sort codes are strings "0" to "3"; price low-to-high is "1" and high-to-low is "3".
	 */
	public static final String SORT_PRICE_LOW_HIGHT = "1";
	public static final String SORT_GOOD_EVALUATE = "2";
	public static final String SORT_PRICE_HIGHT_LOW = "3";

	/*验证码倒计时*/
    public static final int COUNT_DOWN_TIME_PORIED = 1000;
	/**
	 * 5 * 60 * 1000 = 300000 ms. With the 1000 ms tick above, the request countdown of 60000 ms
	 * runs 60 ticks.
	 */
	public static final int COUNT_DOWN_TIME_VERIFY_CODE_TIMEOUT = 5 * 60 * 1000;
	public static final int COUNT_DOWN_TIME_VERIFY_CODE_REQUEST = 1 * 60 * 1000;

	/*验证码页面跳转状态值*/
	public static final String VALUE_REGISTER = "1";
	public static final String VALUE_FIND = "2";

	/*RecyclerView item viewType*/
	public static final int ITEM_TYPE_HEADER = 0;
	/**
	 * View type ids for a list adapter: header 0, content 1, footer 2.
	 */
	public static final int ITEM_TYPE_CONTENT = 1;
	public static final int ITEM_TYPE_BOTTOM = 2;

	/*Key of Extras*/
	public static final String KEY_APPEARANCE = "Appearance";
	/**
	 * Extras keys are capitalized, while the image type values below are mostly lowercase, so the
	 * two groups are not interchangeable.
	 */
	public static final String KEY_INSTORE = "InStore";
	public static final String KEY_GUESTROOM = "GuestRoom";
	public static final String KEY_INTRODUCTION = "PictureAndWord";
	public static final String KEY_IMGURL = "ImgUrl";

	/*图片类型*/
	public static final String IMAGE_TYPE_APPEARANCE = "appearance";
	/**
	 * IMAGE_TYPE_STORE_INTRODUCTION is "pictureandword", the lowercase form of KEY_INTRODUCTION's
	 * value.
	 */
	public static final String IMAGE_TYPE_INSTORE = "instore";
	public static final String IMAGE_TYPE_GUESTROOM = "guestroom";
	public static final String IMAGE_TYPE_STORE_INTRODUCTION = "pictureandword";
	public static final String IMAGE_TYPE_ID_BY_HAND = "handIDCard";
	public static final String IMAGE_TYPE_LICENSE = "license";
	public static final String IMAGE_TYPE_OPERATOR_HEAD = "operatorhead";
	public static final String IMAGE_TYPE_BUSINESS_HEAD = "bsHead";
	public static final String IMAGE_TYPE_GOODIMG = "GoodImg";
	public static final String IMAGE_TYPE_DETAILIMG = "DetailImg";
	public static final String IMAGE_TYPE_CAROUSEL = "Carousel";

	/**
	 * Handling-state pair: "0" and "1".
	 */
	public static final String DISOBEY_HANDLDE = "0";
	public static final String DISOBEY_HANDLDED = "1";
	
	/*保存用户偏好的Key*/
	public static final String ACTIVTY_BUSINESS_MODE = "ACTIVTY_BUSINESS_MODE";
	/**
	 * Preference keys whose text equals their field names.
	 */
	public static final String ACTIVTY_CHOOSE_BANK_LIST = "ACTIVTY_CHOOSE_BANK_LIST";

	public static final String STORE_DETAILS_OUT_FULL_CAT = "STORE_DETAILS_OUT_FULL_CAT";
	/**
	 * Declared as a char, so it can be appended to a price string to show the currency sign.
	 */
	public static char RMB_SYMBOL = 0x00A5;  //'\u00a5'
}
