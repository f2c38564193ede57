/*
 * Holds one goods or package record as a mutable Serializable bean in which every value has a
 * public getter and setter, and no method computes, checks or converts anything. Most values,
 * prices and dates included, are kept as Strings, so any arithmetic or date comparison is left to
 * callers that parse them. Six room-related ids are ints, and two rule sets are UseRule arrays.
 * Fields are grouped as base goods data, extra goods data, room data, and package and takeaway
 * data for the cart page. Any of them may be left unset, reading back as null for objects or 0 for
 * ints.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

/**
 * 商品(套餐)信息类
 * 
 */
public class Progrem implements Serializable{
	/**
	 * BusinessID to GoodState are the base goods fields; ProgremDetails declares several fields
	 * with the same names, but nothing in this class copies values between the two.
	 */
	private String BusinessID;
	private String GoodsName;
	private String GoodsID;
	private String ImgUrl;
	/**
	 * SalePrice, like OriginalPrice, SellingPrice and UnitPrice, is text: a value such as "12.50"
	 * must be parsed before summing, and an empty or non-numeric string is stored exactly as
	 * given.
	 */
	private String SalePrice;
	private String LinesDate;
	private String ValidityDate;
	private String GoodState;

	//额外字段信息------
	private String DetailImg; //商品详情链接
	private String EndDate; //有效期截止日期
	private String Num; //数量
	private String BusinessTypeID; 
	/**
	 * Stored as text with no range check, and this class gives it no scale, so any reading of its
	 * numbers belongs to the caller.
	 */
	private String Discount; //折扣
	private String EndTime;  //结束时间
	private String GoodImg1;  
	private String GoodImg2; 
	private String GoodImg3;
	private String GoodsInfo;  
	private String GoodsStatus;  //商品状态
	private String GuoqiTui;  
	private String IsAdditional;  //加钱的
	private String IsUseFace;  
	private String OriginalPrice;
	private String SellingPrice;
	private String Specifications;
	private String StartDate; //有效期开始时间
	private String StartTime; 
	private String SuishiTui;  
	private String TypeID;  //类型ID
	private String UnitID;  
	private String UnitName;
	private String UseFaceDiscount;  
	private String UseHoliday;  //使用时间
	
	/**
	 * The six int ids default to 0 when never set, so an id of 0 cannot be told apart from an
	 * unset one; they sit apart from the String room fields below, and no code here keeps the two
	 * groups in step.
	 */
	private int goodstypeid;
	private int bathroominfoid;
	private int bedinfoid;
	private int floorinfoid;
	private int netinfoid;
	private int personmaxid;
	
	//房间信息相关
	private String BathroomInfo;
	private String BedInfo;
	private String FloorInfo;
	private String NetInfo;
	private String PersonMax;
	
	//房间额外信息
	private String AdditionalPrice;
	private String AdvanceDaily;
	private String HasBreakfast;
	private String HasWindow;
	//套餐情况下，支付情况有所不同
	private String PayType;
	
	/* @@@@@@@@@@@@@@@@@@@@@@ 
	 * 以下为购物车页面 
	 * @@@@@@@@@@@@@@@@@@@
	 */
	//套餐名
	private String PackageDetailName;
	//套餐数量
	private String PackageDetailNum;
	//套餐ID
	private String PackageDetailsID;
	//单价
	private String UnitPrice;
	//套餐情况下，枚举套餐信息集合
	private  String  packagedetailsinfo;
	
	//外卖类型 1外卖，2自取
	private  String  TakeAwayType;
	
	//限定条件 
	private UseRule[] UseRule;  //饭店商品属性	
	/**
	 * Either rule array may be null if never set, or empty, so callers that loop over it should
	 * check for null first.
	 */
	private UseRule[] hoteluserule;  //酒店信息属性
	
	/**
	 * Returns the stored array itself, not a copy, so writing into an element of the result
	 * changes this object's rules.
	 */
	public UseRule[] getUseRule() {
		return UseRule;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through getUseRule.
	 */
	public void setUseRule(UseRule[] useRule) {
		UseRule = useRule;
	}
	
	public UseRule[] getHoteluserule() {
		return hoteluserule;
	}

	public void setHoteluserule(UseRule[] hoteluserule) {
		this.hoteluserule = hoteluserule;
	}

	/**
	 * The int accessors below return 0 for a record whose id was never set, with no way to signal
	 * absence.
	 */
	public int getGoodstypeid() {
		return goodstypeid;
	}

	public void setGoodstypeid(int goodstypeid) {
		this.goodstypeid = goodstypeid;
	}

	public int getBathroominfoid() {
		return bathroominfoid;
	}

	public void setBathroominfoid(int bathroominfoid) {
		this.bathroominfoid = bathroominfoid;
	}

	public int getBedinfoid() {
		return bedinfoid;
	}

	public void setBedinfoid(int bedinfoid) {
		this.bedinfoid = bedinfoid;
	}

	public int getNetinfoid() {
		return netinfoid;
	}

	public void setNetinfoid(int netinfoid) {
		this.netinfoid = netinfoid;
	}

	public int getFloorinfoid() {
		return floorinfoid;
	}

	public void setFloorinfoid(int floorinfoid) {
		this.floorinfoid = floorinfoid;
	}

	public int getPersonmaxid() {
		return personmaxid;
	}

	public void setPersonmaxid(int personmaxid) {
		this.personmaxid = personmaxid;
	}

	public String getBathroomInfo() {
		return BathroomInfo;
	}

	public void setBathroomInfo(String bathroomInfo) {
		BathroomInfo = bathroomInfo;
	}

	public String getBedInfo() {
		return BedInfo;
	}

	public void setBedInfo(String bedInfo) {
		BedInfo = bedInfo;
	}

	public String getFloorInfo() {
		return FloorInfo;
	}

	public void setFloorInfo(String floorInfo) {
		FloorInfo = floorInfo;
	}

	public String getNetInfo() {
		return NetInfo;
	}

	public void setNetInfo(String netInfo) {
		NetInfo = netInfo;
	}

	public String getPersonMax() {
		return PersonMax;
	}

	public void setPersonMax(String personMax) {
		PersonMax = personMax;
	}

	/**
	 * Named with a lower-case p, so JavaBeans introspection reports the property as
	 * additionalprice rather than additionalPrice; anything that maps values by property name sees
	 * that spelling.
	 */
	public String getAdditionalprice() {
		return AdditionalPrice;
	}

	public void setAdditionalprice(String AdditionalPrice) {
		this.AdditionalPrice = AdditionalPrice;
	}

	public String getAdvanceDaily() {
		return AdvanceDaily;
	}

	public void setAdvanceDaily(String advanceDaily) {
		AdvanceDaily = advanceDaily;
	}

	public String getHasBreakfast() {
		return HasBreakfast;
	}

	public void setHasBreakfast(String hasBreakfast) {
		HasBreakfast = hasBreakfast;
	}

	public String getHasWindow() {
		return HasWindow;
	}

	public void setHasWindow(String hasWindow) {
		HasWindow = hasWindow;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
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

	public String getPackageDetailsID() {
		return PackageDetailsID;
	}

	public void setPackageDetailsID(String packageDetailsID) {
		PackageDetailsID = packageDetailsID;
	}

	public String getUnitPrice() {
		return UnitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}

	public String getPackagedetailsinfo() {
		return packagedetailsinfo;
	}

	public void setPackagedetailsinfo(String packagedetailsinfo) {
		this.packagedetailsinfo = packagedetailsinfo;
	}

	public String getTakeAwayType() {
		return TakeAwayType;
	}

	public void setTakeAwayType(String takeAwayType) {
		TakeAwayType = takeAwayType;
	}

	public String getDetailImg() {
		return DetailImg;
	}

	public void setDetailImg(String detailImg) {
		DetailImg = detailImg;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	/**
	 * Num is a String, so a quantity such as "2" must be parsed before use; null means it was
	 * never set.
	 */
	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getBusinessTypeID() {
		return BusinessTypeID;
	}

	public void setBusinessTypeID(String businessTypeID) {
		BusinessTypeID = businessTypeID;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getGoodImg1() {
		return GoodImg1;
	}

	public void setGoodImg1(String goodImg1) {
		GoodImg1 = goodImg1;
	}

	public String getGoodImg2() {
		return GoodImg2;
	}

	public void setGoodImg2(String goodImg2) {
		GoodImg2 = goodImg2;
	}

	public String getGoodImg3() {
		return GoodImg3;
	}

	public void setGoodImg3(String goodImg3) {
		GoodImg3 = goodImg3;
	}

	public String getGoodsInfo() {
		return GoodsInfo;
	}

	public void setGoodsInfo(String goodsInfo) {
		GoodsInfo = goodsInfo;
	}

	public String getGoodsStatus() {
		return GoodsStatus;
	}

	public void setGoodsStatus(String goodsStatus) {
		GoodsStatus = goodsStatus;
	}

	public String getGuoqiTui() {
		return GuoqiTui;
	}

	public void setGuoqiTui(String guoqiTui) {
		GuoqiTui = guoqiTui;
	}

	public String getIsAdditional() {
		return IsAdditional;
	}

	public void setIsAdditional(String isAdditional) {
		IsAdditional = isAdditional;
	}

	public String getIsUseFace() {
		return IsUseFace;
	}

	public void setIsUseFace(String isUseFace) {
		IsUseFace = isUseFace;
	}

	public String getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}

	public String getSellingPrice() {
		return SellingPrice;
	}

	public void setSellingPrice(String sellingPrice) {
		SellingPrice = sellingPrice;
	}

	public String getSpecifications() {
		return Specifications;
	}

	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getSuishiTui() {
		return SuishiTui;
	}

	public void setSuishiTui(String suishiTui) {
		SuishiTui = suishiTui;
	}

	/**
	 * TypeID is a String while goodstypeid is an int; they are separate fields, and setting one
	 * does not change the other.
	 */
	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	public String getUnitID() {
		return UnitID;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public String getUseFaceDiscount() {
		return UseFaceDiscount;
	}

	public void setUseFaceDiscount(String useFaceDiscount) {
		UseFaceDiscount = useFaceDiscount;
	}

	public String getUseHoliday() {
		return UseHoliday;
	}

	public void setUseHoliday(String useHoliday) {
		UseHoliday = useHoliday;
	}

	public String getBusinessID() {
		return BusinessID;
	}

	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(String salePrice) {
		SalePrice = salePrice;
	}

	public String getLinesDate() {
		return LinesDate;
	}

	public void setLinesDate(String linesDate) {
		LinesDate = linesDate;
	}

	public String getValidityDate() {
		return ValidityDate;
	}

	public void setValidityDate(String validityDate) {
		ValidityDate = validityDate;
	}

	/**
	 * GoodState and GoodsStatus are separate fields with separate accessors; setting one leaves
	 * the other unchanged, so readers must know which one was filled.
	 */
	public String getGoodState() {
		return GoodState;
	}

	public void setGoodState(String goodState) {
		GoodState = goodState;
	}
	
}
