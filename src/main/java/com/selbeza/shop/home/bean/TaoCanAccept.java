/*
 * Carries one package detail line, with goods ID, detail ID, name, count and unit price all held
 * as strings, through plain getters and setters.
 */
package com.selbeza.shop.home.bean;

public class TaoCanAccept {
	private String GoodsID;
	private String  PackageDetailsID ;
	private String  PackageDetailName;
	/**
	 * PackageDetailNum and UnitPrice are strings, so a line total such as "2" times "15.5" giving
	 * 31.0 needs both parsed first; a null or non-numeric value fails only at that point.
	 */
	private String  PackageDetailNum ;
	private String  UnitPrice ;
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
	public String getPackageDetailsID() {
		return PackageDetailsID;
	}
	public void setPackageDetailsID(String packageDetailsID) {
		PackageDetailsID = packageDetailsID;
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
}
