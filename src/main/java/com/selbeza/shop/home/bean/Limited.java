/*
 * Carries one goods offer record: ids, original and selling price, region, remark, name, start and
 * end times, image strings, quantity and a time period, plus an int Status. Plain getters and
 * setters read and write each field with no checks or conversion.
 */
package com.selbeza.shop.home.bean;

public class Limited {
	private String LID;
	private String BusinessID;
	private String GoodsID;
	/**
	 * Both prices are strings, so comparing them, e.g. to show a discount, needs parsing first.
	 * Nothing here checks that SellingPrice is below OriginalPrice.
	 */
	private String OriginalPrice;
	private String SellingPrice;
	private String RegionID;
	private String Remark;
	private String GoodsName;
	/**
	 * Start and end times are independent strings; nothing here checks that EndDateTime comes
	 * after StartDateTime.
	 */
	private String StartDateTime;
	private String EndDateTime;
	private String GoodImg1;
	/**
	 * The DetailImg accessors sit above the field's declaration. Java resolves fields across the
	 * whole class body, so this order has no effect.
	 */
	public String getDetailImg() {
		return DetailImg;
	}
	public void setDetailImg(String detailImg) {
		DetailImg = detailImg;
	}
	private String GoodsNum;
	private String LTimeperiod;
	private String RegionName;
	/**
	 * Status is the only int field and reads 0 until setStatus is called.
	 */
	private int Status;
	private String DetailImg;

	public String getEndDateTime() {
		return EndDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}
	public String getGoodsNum() {
		return GoodsNum;
	}
	public void setGoodsNum(String goodsNum) {
		GoodsNum = goodsNum;
	}
	public String getLID() {
		return LID;
	}
	public void setLID(String lID) {
		LID = lID;
	}
	public String getLTimeperiod() {
		return LTimeperiod;
	}
	public void setLTimeperiod(String lTimeperiod) {
		LTimeperiod = lTimeperiod;
	}
	public String getOriginalPrice() {
		return OriginalPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}
	public String getRegionID() {
		return RegionID;
	}
	public void setRegionID(String regionID) {
		RegionID = regionID;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getStartDateTime() {
		return StartDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		StartDateTime = startDateTime;
	}
	public String getBusinessID() {
		return BusinessID;
	}
	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}
	public String getGoodImg1() {
		return GoodImg1;
	}
	public void setGoodImg1(String goodImg1) {
		GoodImg1 = goodImg1;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public String getSellingPrice() {
		return SellingPrice;
	}
	public void setSellingPrice(String sellingPrice) {
		SellingPrice = sellingPrice;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
}
