/*
 * Holds one record of a validity date string with two double totals, a count and a sale price sum,
 * exposed through plain getters and setters.
 */
package com.selbeza.shop.home.bean;

public class Analysis {
	private String ValidityDate;
	private double TotalNum;
	private double TotalSalePriceSum;
	public String getValidityDate() {
		return ValidityDate;
	}
	public void setValidityDate(String validityDate) {
		ValidityDate = validityDate;
	}
	public double getTotalNum() {
		return TotalNum;
	}
	public void setTotalNum(double totalNum) {
		TotalNum = totalNum;
	}
	public double getTotalSalePriceSum() {
		return TotalSalePriceSum;
	}
	public void setTotalSalePriceSum(double totalSalePriceSum) {
		TotalSalePriceSum = totalSalePriceSum;
	}
	
}
