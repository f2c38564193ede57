/*
 * Reads the envelope fields ResultCode, ErrMsg and Result from a response string and parses Result
 * into beans with fastjson. The readers return an error code instead of throwing: INT_EMPTY_ERROR
 * (-2) for null or empty input and INT_PARSE_JSON_ERROR (-1) for text that is not a JSON object,
 * as text in the String readers. parseObject and parseArray parse all of Result as text; their
 * name overloads read one field of the Result object instead.
 */
package com.selbeza.shop.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewJsonUtils {
	
	public static int getResultCode(String response){
		int resultCode;
		if (TextUtils.isEmpty(response)) {
			resultCode = ResultCode.INT_EMPTY_ERROR;
		} else {
			try {
				JSONObject object = new JSONObject(response);
				// optInt gives 0, the same value as ResultCode.SUCCESS, when ResultCode is missing
				// or cannot be read as a number.
				resultCode = object.optInt("ResultCode");
			} catch (JSONException e) {
				e.printStackTrace();
				resultCode = ResultCode.INT_PARSE_JSON_ERROR;
			}
		}
		return resultCode;
	}
	public static String getErrMsg(String response){
		String errMsg;
		if (TextUtils.isEmpty(response)) {
			errMsg = String.valueOf(ResultCode.INT_EMPTY_ERROR);
		} else {
			try {
				JSONObject object = new JSONObject(response);
				errMsg = object.optString("ErrMsg");
			} catch (JSONException e) {
				e.printStackTrace();
				errMsg = String.valueOf(ResultCode.INT_PARSE_JSON_ERROR);
			}
		}
		return errMsg;
	}
	public static String getResult(String response) {
		String result;
		if (TextUtils.isEmpty(response)) {
			result = String.valueOf(ResultCode.INT_EMPTY_ERROR);
		} else {
			try {
				JSONObject object = new JSONObject(response);
				result = object.optString("Result");
			} catch (JSONException e) {
				e.printStackTrace();
				result = String.valueOf(ResultCode.INT_PARSE_JSON_ERROR);
			}
		}
		return result;
	}
	
	public static String getresult(String response) {
		String result;
		if (TextUtils.isEmpty(response)) {
			result = String.valueOf(ResultCode.INT_EMPTY_ERROR);
		} else {
			try {
				JSONObject object = new JSONObject(response);
				// Unlike getResult, a missing Result or result key throws here and ends as "-1";
				// {"Result":{"result":"ok"}} gives "ok".
				JSONObject object1 = object.getJSONObject("Result");
			     result=object1.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
				result = String.valueOf(ResultCode.INT_PARSE_JSON_ERROR);
			}
		}
		return result;
	}
	public static JSONObject getResultJSONObject(String response) {
		// Stays null for unparseable text and when Result is absent or not an object; the name
		// overloads below call optString on it with no check.
		JSONObject result = null;
		try {
			JSONObject object = new JSONObject(response);
			result = object.optJSONObject("Result");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static <T> T parseObject(String response, Class<T> clazz) {
		String result = NewJsonUtils.getResult(response);
		return JSON.parseObject(result, clazz);
	}

	public static <T> List<T> parseArray(String response, Class<T> clazz) {
		String result = NewJsonUtils.getResult(response);
		return JSON.parseArray(result, clazz);
	}
	
	public static <T> T parseObject(String response, Class<T> clazz ,String name) {
		String result = NewJsonUtils.getResultJSONObject(response).optString(name);
		return JSON.parseObject(result, clazz);
	}

	public static <T> List<T> parseArray(String response, Class<T> clazz,String name) {
		String result = NewJsonUtils.getResultJSONObject(response).optString(name);
		return JSON.parseArray(result, clazz);
	}
}
