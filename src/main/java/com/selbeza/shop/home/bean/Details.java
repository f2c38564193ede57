/*
 * Keeps one package-detail record as plain fields. Verification time, detail name, count, unit
 * price, detail id and order code are strings, and ID is an int. Each field has a plain getter and
 * setter.
 */
package com.selbeza.shop.home.bean;

public class Details {
	private String VerDatetime;
	private String PackageDetailName;
	/**
	 * Count and unit price are strings, so no total is computed here; a caller multiplying them
	 * must parse both first.
	 */
	private String PackageDetailNum;
	private String UnitPrice;
	private String PackageDetailsID;
	private String OrderCode;
	private int ID;
	public String getOrderCode() {
		return OrderCode;
	}
	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getVerDatetime() {
		return VerDatetime;
	}
	public void setVerDatetime(String verDatetime) {
		VerDatetime = verDatetime;
	}
	public String getPackageDetailName() {
		return PackageDetailName;
	}
	public void setPackageDetailName(String packageDetailName) {
		PackageDetailName = packageDetailName;
	}
	public String getPackageDetailNum() {
		return PackageDetailNum;
	}
	public void setPackageDetailNum(String packageDetailNum) {
		PackageDetailNum = packageDetailNum;
	}
	public String getUnitPrice() {
		return UnitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}
	public String getPackageDetailsID() {
		return PackageDetailsID;
	}
	public void setPackageDetailsID(String packageDetailsID) {
		PackageDetailsID = packageDetailsID;
	}
}
