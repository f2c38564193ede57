/*
 * Integer codes shared by the app: response status codes, two client-side codes that NewJsonUtils
 * returns (-2 for an empty response, -1 for unparseable JSON), and request codes for picture and
 * other screens. Values repeat across groups, such as 2 for both NO_AUTHORITY and instory_PICTURE,
 * so a code only has meaning within its group.
 */
package com.selbeza.shop.utils;

public class ResultCode {

	public final static int SUCCESS = 0;
	public final static int PARAM_ERROR = 1;
	public final static int OUT_ERROR = 3;
	public final static int TOKEN_OUTTIME_ERROR = 4;
	public final static int NO_AUTHORITY = 2;// 无访问权限
	public final static int MOTHED_INNER_ERROR = 23;// 服务器接口调用异常
	public final static int INNER_ERROR = 100;// 服务器内部错误

	public final static int INT_EMPTY_ERROR = -2;
	public final static int INT_PARSE_JSON_ERROR = -1;

	public final static int instory_PICTURE = 2; // 室内照片请求吗
	public final static int waiguan_PICTURE = 0; // 外观照片请求最
	public final static int shinei_PICTURE = 1; // 室内照片请求嘛
	public final static int ACTIVITY_PICTURE = 3;
	public final static int ITEM_NUM = 110;
	public final static int BULETOOTH = 111;
	public final static int STARTSERVER = 112;

}
