/*
 * Wraps Android SharedPreferences for several stores. A general key/value file and a Bluetooth
 * device file are reached through ShopApplication, and a separately cached "config" file is
 * reached through a caller's Context. Per-user draft files for a store's first page and its
 * business mode have names that start with the current USERID. The generic setters and getters
 * choose the typed put/get call from the runtime simple class name of the value or default, so
 * only String, Integer, Boolean, Float and Long are handled. Each draft has save, read and clear
 * methods that rebuild the same file name, so all three must run under the same user id.
 */
package com.selbeza.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.home.bean.Store;

/**
 * 保存用户基本信息的SharePreferences工具类
 */
public class SharedPreferencesUtils {

	/**
	 * File name of the Context-based store used by setString and getString, kept apart from
	 * FILE_NAME.
	 */
	private static final String SP_NAME = "config";

	/**
	 * Filled on the first getSp call and reused afterwards, whatever Context later callers pass.
	 */
	private static SharedPreferences mSp;
	// 共享参数的文件名
    private final static String FILE_NAME = "shop_data";
    /**
     * File that setDevice and getDevice share for the saved Bluetooth device.
     */
    private final static String BULETOOTH = "buletoooth";
    

    
	/**
	 * object must be non-null, since its class name picks the put method. A value of any other
	 * type writes nothing, though commit still runs. Example: setParam("count", 3) autoboxes to
	 * Integer and is stored with putInt.
	 */
	public static void setParam(String key, Object object) {
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = ShopApplication.getIntance().getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		}
		else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		}
		else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		}
		else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		}
		else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}
		editor.commit();
	}

	/**
	 * The default's class decides which typed getter reads the key, so it must be non-null and of
	 * the type setParam stored; SharedPreferences throws ClassCastException on a type mismatch.
	 * Any other default type returns null.
	 */
	public static Object getParam(String key, Object defaultObject) {
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = ShopApplication.getIntance().getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultObject);
		}
		else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultObject);
		}
		else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		}
		else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultObject);
		}
		else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}
	
	
	
	
	/**
	 * flag 1 stores true and 0 stores false; any other value leaves the saved flag as it was. name
	 * and address are written only when not empty and must be non-null, because equals is called
	 * on them. So setDevice(2, "", "") changes nothing.
	 */
	public static void setDevice(int flag,String name,String address) {
	
		SharedPreferences sp = ShopApplication.getIntance().getSharedPreferences(
				BULETOOTH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (flag == 1) {
			editor.putBoolean("flag", true);
		}else if(flag == 0){
			editor.putBoolean("flag", false);
		}
		if(!name.equals("")){
			editor.putString("name", name);
		}
		if(!address.equals("")){
			editor.putString("address", address);
		}
		
		editor.commit();
	}

	
	
	/**
	 * Reads the Bluetooth file with the same type dispatch as getParam; setDevice writes the keys
	 * "flag", "name" and "address".
	 */
	public static Object getDevice(String key, Object defaultObject) {
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = ShopApplication.getIntance().getSharedPreferences(
				BULETOOTH, Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultObject);
		}
		else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultObject);
		}
		else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		}
		else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultObject);
		}
		else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}
	
	/**
	 * 移除指定key的值
	 */
	public static void clear(String key) {
		// Removes the key only from FILE_NAME, not from the Bluetooth, config or draft files.
		SharedPreferences sp = ShopApplication.getIntance().getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}
	
	
	/**
	 * 保存String
	 */
	public static void setString(Context context, String key, String value) {
		SharedPreferences sp = getSp(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 根据key取值
	 */
	public static String getString(Context context, String key) {
		// A missing key comes back as an empty string rather than null.
		return getSp(context).getString(key, "");
	}

	/**
	 * 得到SharedPreferences对象
	 */
	private static SharedPreferences getSp(Context context) {
		// The Context of the first caller opens the file; later Contexts are ignored.
		if (mSp == null) {
			mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return mSp;
	}

	/**
	 * 保存第一页数据
	 */
	public static void saveStoreFristPage(boolean isUse,String storeName, String city, String regionId,
			String longtitude, String altitude, String detailAddre, String phone,
			String storeTypeId, String storeTypeName, int customType, String openDate,String startTime,String endTime,String disTime) {
		// The file name joins the current USERID with "store1", so each user keeps a separate
		// draft. cleanStoreFristPage and getStoreFristPage rebuild the same name.
		String name = UIUtils.getUserInfo("USERID") + "store1";
		SharedPreferences preferences = ShopApplication.getIntance().getSharedPreferences(name,
				0);
		SharedPreferences.Editor editor = preferences.edit();
			// isUse is written even when every other field is empty, and getStoreFristPage
			// restores the fields only while it is true.
			editor.putBoolean("isUse", isUse);
		// Empty or "null" fields are skipped, so values from an earlier save survive a partial
		// save instead of being overwritten.
		if (!StringUtils.isEmpty(storeName)) {
			editor.putString("storeName", storeName);
		}
		// city gates the whole location group: regionId and both coordinates are stored together
		// with it or not at all.
		if (!StringUtils.isEmpty(city)) {
			editor.putString("city", city);
			editor.putString("regionId", regionId);
			editor.putString("longtitude", longtitude);
			editor.putString("altitude", altitude);
		}
		if (!StringUtils.isEmpty(detailAddre)) {
			editor.putString("detailAddre", detailAddre);
		}
		if (!StringUtils.isEmpty(phone)) {
			editor.putString("phone", phone);
		}
		// storeTypeName and customType are saved only when storeTypeId is present.
		if (!StringUtils.isEmpty(storeTypeId)) {
			editor.putString("storeTypeId", storeTypeId);
			editor.putString("storeTypeName", storeTypeName);
			editor.putInt("customType", customType);
		}
	
		if (!StringUtils.isEmpty(openDate)) {
			editor.putString("openDate", openDate);
		}
		if (!StringUtils.isEmpty(startTime)) {
			editor.putString("startTime", startTime);
		}
		if (!StringUtils.isEmpty(endTime)) {
			editor.putString("endTime", endTime);
		}
		if (!StringUtils.isEmpty(disTime)) {
			editor.putString("disTime", disTime);
		}
		
		editor.commit();
	}

	public static void cleanStoreFristPage() {
		String name = UIUtils.getUserInfo("USERID") + "store1";
		SharedPreferences preferences = ShopApplication.getIntance().getSharedPreferences(name,
				0);

		SharedPreferences.Editor editor = preferences.edit();
		// Clears every key in this user's store1 file, isUse included.
		editor.clear().commit();
	}

	/**
	 * 读取第一页数据
	 */
	public static Store getStoreFristPage() {
		Store store = new Store();
		String name = UIUtils.getUserInfo("USERID") + "store1";
		SharedPreferences preferences = ShopApplication.getIntance().getSharedPreferences(name,
				0);
		// When isUse is false, the returned Store carries only that flag and none of the saved
		// fields.
		boolean isUse = preferences.getBoolean("isUse", false);
		if (isUse) {
			store.setIsUse(true);
			store.setBusinessName(preferences.getString("storeName", ""));
			store.setRegionName(preferences.getString("city", ""));
			store.setRegionID(preferences.getString("regionId", ""));
			// Latitude is read from the key that saveStoreFristPage fills from its altitude
			// argument.
			store.setLatitude(preferences.getString("altitude", ""));
			store.setLongitude(preferences.getString("longtitude", ""));
			store.setBusinessAddress(preferences.getString("detailAddre", ""));
			store.setBusinessPhone(preferences.getString("phone", ""));
			store.setBusinessTypeID(preferences.getString("storeTypeId", ""));
			store.setBusinessTypeName(preferences.getString("storeTypeName", ""));
			// Defaults to -1 when no customType was saved, whereas the string fields default to
			// empty.
			store.setCustomType(preferences.getInt("customType", -1));
			store.setOpeningTime(preferences.getString("openDate", ""));
			store.setStratTime(preferences.getString("startTime", ""));
			store.setEndTime(preferences.getString("endTime", ""));
			store.setDecorationTime(preferences.getString("disTime", ""));
		}
		else {
			store.setIsUse(false);
		}

		return store;
	}
	
	
	public static void saveBusinissMode(boolean isUse,BusinessMode mode) {
		// Uses a per-user file with the suffix "mode", separate from the store1 draft.
		String name = UIUtils.getUserInfo("USERID") + "mode";
		SharedPreferences preferences = ShopApplication.getIntance().getSharedPreferences(name,
				0);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putBoolean("isUse", isUse);
		// With a null mode, only isUse is put on the editor.
		if(mode!=null){
		if (!StringUtils.isEmpty(mode.getPrincipal())) {
			editor.putString("Principal", mode.getPrincipal());
		}
		if (!StringUtils.isEmpty(mode.getContactPhone())) {
			editor.putString("ContactPhone", mode.getContactPhone());
		}
		if (!StringUtils.isEmpty(mode.getEmail())) {
			editor.putString("Email", mode.getEmail());
		}
		if (!StringUtils.isEmpty(mode.getBusinessLicenseNo())) {
			editor.putString("BusinessLicenseNo", mode.getBusinessLicenseNo());
		}
		if (!StringUtils.isEmpty(mode.getBusinessLicenseName())) {
			editor.putString("BusinessLicenseName", mode.getBusinessLicenseName());
		}
		// The validity text is stored only for type 1. Other types store just the type, so
		// validity text saved earlier stays in the file.
		if (mode.getBusinessLicenseValidType() == 1) {
			editor.putInt("BusinessLicenseValidType", mode.getBusinessLicenseValidType());
			editor.putString("BusinessLicenseValid", mode.getBusinessLicenseValid());
		}else{
			editor.putInt("BusinessLicenseValidType", mode.getBusinessLicenseValidType());
		}
		if (!StringUtils.isEmpty(mode.getHandIdCardImg())) {
			editor.putString("HandIdCardImg", mode.getHandIdCardImg());
		}
		if (!StringUtils.isEmpty(mode.getBusinessLicensePhoto())) {
			editor.putString("BusinessLicensePhoto", mode.getBusinessLicensePhoto());
		}
		if (!StringUtils.isEmpty(mode.getAccountName())) {
			editor.putString("AccountName", mode.getAccountName());
		}
		if (!StringUtils.isEmpty(mode.getBankAccount())) {
			editor.putString("BankAccount", mode.getBankAccount());
		}
		// OpeningAccountID is tied to OpeningAccount and is saved only together with it.
		if (!StringUtils.isEmpty(mode.getOpeningAccount())) {
			editor.putString("OpeningAccount", mode.getOpeningAccount());
			editor.putString("OpeningAccountID", mode.getOpeningAccountID());
		}
		if (!StringUtils.isEmpty(mode.getBank())) {
			editor.putString("Bank", mode.getBank());
		}
		// AccountType is an int and is always written, even when it is 0.
		editor.putInt("AccountType", mode.getAccountType());
		editor.commit();
	  
		}
	}

	public static void clearBusinissMode() {
		// Clears the same per-user mode file that saveBusinissMode writes.
		String name = UIUtils.getUserInfo("USERID") + "mode";
		SharedPreferences preferences = ShopApplication.getIntance().getSharedPreferences(name,
				0);
	    SharedPreferences.Editor editor = preferences.edit();
		editor.clear().commit();
	}
	/**
	 * 读取经营信息数据
	 */
	public static BusinessMode getBusinissMode() {
		BusinessMode mode = new BusinessMode();
		String name = UIUtils.getUserInfo("USERID") + "mode";
		SharedPreferences preferences = ShopApplication.getIntance().getSharedPreferences(name,
				0);
		// Unlike getStoreFristPage, every field is read whatever isUse holds, with "" or 0 for
		// missing keys.
		mode.setIsUse( preferences.getBoolean("isUse",false));
		mode.setPrincipal( preferences.getString("Principal",""));
		mode.setContactPhone(preferences.getString("ContactPhone", ""));
		mode.setEmail( preferences.getString("Email",""));
		mode.setBusinessLicenseNo( preferences.getString("BusinessLicenseNo",""));
		mode.setBusinessLicenseName( preferences.getString("BusinessLicenseName",""));
		int type = preferences.getInt("BusinessLicenseValidType",0);
		
		// The validity text is read back only for type 1, matching saveBusinissMode; for other
		// types it is left unset on the returned object.
		if (type ==1) {
			mode.setBusinessLicenseValidType(type);
			mode.setBusinessLicenseValid( preferences.getString("BusinessLicenseValid",""));
		}else{
			mode.setBusinessLicenseValidType(type);
		}
		mode.setHandIdCardImg( preferences.getString("HandIdCardImg",""));
		mode.setBusinessLicensePhoto( preferences.getString("BusinessLicensePhoto",""));
		mode.setAccountName( preferences.getString("AccountName",""));
		mode.setBankAccount( preferences.getString("BankAccount",""));
	    mode.setOpeningAccount(preferences.getString("OpeningAccount", ""));
	    mode.setOpeningAccountID(preferences.getString("OpeningAccountID", ""));
		mode.setBank( preferences.getString("Bank",""));
		mode.setAccountType( preferences.getInt("AccountType",0));	
		return mode;
	}

}
