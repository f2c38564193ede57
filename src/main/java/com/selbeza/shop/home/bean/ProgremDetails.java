/*
 * Holds the detail view of one goods item: sales count, usage text and times, price fields,
 * validity and state, all as Strings, plus a list of ReturnAccept refund-policy entries. Every
 * accessor stores or returns the value unchanged, with no parsing or checks. Unlike Progrem, the
 * usage rules here are one raw string, not an array of objects.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品(套餐)信息类
 */
public class ProgremDetails  implements Serializable{
	/**
	 * Null until set; the list is held by reference, not copied.
	 */
	private List<ReturnAccept> B_Goods_RefundPolicylist;           //退货
	    
	private  String SaleNum;             //购买人数
	private  String GoodsDesc ;          //使用说明
	private  String StartUseTime ;          //开始时间
	private  String EndUseTime   ;          //结束时间
	/**
	 * Kept as unparsed text, so splitting it into separate rules is left to the reader of this
	 * value.
	 */
	private  String UseRule   ;          //不可使用的时段    [{"UseRule":"一次性消费，不限时段1"}，{"UseRule":"一次性消费，不限时段2"}，{"UseRule":"一次性消费，不限时段3"}]
	private  String GuidePrice  ;          //市场价
	private  String BusinessID ;          //店ID
	private  String GoodsName  ;          //商品名
	private  String GoodsID    ;          //商品ID
	private  String SalePrice  ;          //售价
	private  String ValidityDate ;          //有效期
	private  String GoodState  ;          //状态1 在售 
	
	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this
	 * object.
	 */
	public List<ReturnAccept> getB_Goods_RefundPolicylist() {
		return B_Goods_RefundPolicylist;
	}
	/**
	 * Stores the given list reference as is; passing null clears the refund policies.
	 */
	public void setB_Goods_RefundPolicylist(
			List<ReturnAccept> b_Goods_RefundPolicylist) {
		B_Goods_RefundPolicylist = b_Goods_RefundPolicylist;
	}
	public String getSaleNum() {
		return SaleNum;
	}
	public void setSaleNum(String saleNum) {
		SaleNum = saleNum;
	}
	public String getGoodsDesc() {
		return GoodsDesc;
	}
	public void setGoodsDesc(String goodsDesc) {
		GoodsDesc = goodsDesc;
	}
	public String getStartUseTime() {
		return StartUseTime;
	}
	public void setStartUseTime(String startUseTime) {
		StartUseTime = startUseTime;
	}
	public String getEndUseTime() {
		return EndUseTime;
	}
	public void setEndUseTime(String endUseTime) {
		EndUseTime = endUseTime;
	}
	public String getUseRule() {
		return UseRule;
	}
	public void setUseRule(String useRule) {
		UseRule = useRule;
	}
	public String getGuidePrice() {
		return GuidePrice;
	}
	public void setGuidePrice(String guidePrice) {
		GuidePrice = guidePrice;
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
	public String getSalePrice() {
		return SalePrice;
	}
	public void setSalePrice(String salePrice) {
		SalePrice = salePrice;
	}
	public String getValidityDate() {
		return ValidityDate;
	}
	public void setValidityDate(String validityDate) {
		ValidityDate = validityDate;
	}
	public String getGoodState() {
		return GoodState;
	}
	public void setGoodState(String goodState) {
		GoodState = goodState;
	}
	
}
