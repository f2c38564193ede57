/*
 * Pulls parts out of an org.json response and turns them into beans with fastjson. The getters
 * read a named or "data" object or array, or the code and msg inside a "status" object. The object
 * and objectArray overloads pass those strings to JSON.parseObject or JSON.parseArray and copy
 * lists into a new ArrayList. A missing key makes the optJSONObject or optJSONArray call return
 * null, and the chained call then throws NullPointerException.
 */
package com.selbeza.shop.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {
	/**
	 * 根据key值拿到
	 * 
	 * @param result
	 * @param objectName
	 * @return
	 */
	public static String getDataObjectJson(JSONObject result, String objectName) {
		return result.optJSONObject(objectName).toString();
	}

	public static String getArrayJson(JSONObject result) {
		return result.optJSONArray("data").toString();
	}
	public static String getDataObjectJson(JSONObject result) {
		return result.optJSONObject("data").toString();
	}

	public static String getArrayJson(JSONObject result, String arrayName) {
		return result.optJSONArray(arrayName).toString();
	}

	/**
	 * Expects a shape like {"status":{"code":..,"msg":..}}; a missing msg gives an empty string.
	 */
	public static String msg(JSONObject result) {
		return result.optJSONObject("status").optString("msg");
	}

	public static String code(JSONObject result) {
		return result.optJSONObject("status").optString("code");
	}

	public static <T> List<T> objectArray(String array, Class clazz) {
		return new ArrayList<T>(JSON.parseArray(array, clazz));
	}

	@SuppressWarnings("unchecked")
	public static <T> T object(String object, Class clazz) {
		return (T) JSON.parseObject(object, clazz);
	}
	
	public static <T> List<T> objectArray(JSONObject result,String arrayName, Class clazz) {
		return new ArrayList<T>(JSON.parseArray(getArrayJson(result, arrayName), clazz));
	}

	@SuppressWarnings("unchecked")
	public static <T> T object(JSONObject result, String objectName,Class clazz) {
		return (T) JSON.parseObject(getDataObjectJson(result, objectName), clazz);
	}
	public static <T> List<T> objectArray(JSONObject result, Class clazz) {
		return new ArrayList<T>(JSON.parseArray(getArrayJson(result), clazz));
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T object(JSONObject result, Class clazz) {
		return (T) JSON.parseObject(getDataObjectJson(result), clazz);
	}

}
