package com.selbeza.shop.utils;

import java.math.BigDecimal;

public class CalculateUtils {

	/**
	 * 两个double 相乘
	 * @param num
	 * @param singlePrice
	 * @return
	 */
	public static double multiply(String num , String singlePrice){
		
		// Values pass through double first, so BigDecimal.valueOf keeps the short decimal form:
		// add("0.1","0.2") gives "0.3", not 0.30000000000000004.
		return getBigDecimal(getDouble(num)).multiply(getBigDecimal(getDouble(singlePrice))).doubleValue();
	}
	
	/**
	 * 两个字符串相加
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static String add(String d1,String d2){
		
		return getBigDecimal(getDouble(d1)).add(getBigDecimal(getDouble(d2))).toString();
		
	}
	
	/**
	 * 两个字符串相减
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static String sub(String d1,String d2){
		
		return getBigDecimal(getDouble(d1)).subtract(getBigDecimal(getDouble(d2))).toString();
		
	}
	
	
	
	
	public static Double getDouble(String dobule){
		
		// A null or non-numeric string throws here.
		return Double.parseDouble(dobule);
		
	}
	
	public static BigDecimal getBigDecimal(double db){
		
		return  BigDecimal.valueOf(db);
		
	}
}
