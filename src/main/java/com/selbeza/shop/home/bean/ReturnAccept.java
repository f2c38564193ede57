/*
 * Links one goods item to one refund policy through three String ids; its accessors store and
 * return them unchanged, and ProgremDetails holds a list of these entries.
 */
package com.selbeza.shop.home.bean;

/**
 * 商品退货政策
 */
public class ReturnAccept {

	private String B_Goods_RefundPolicyID;      //商品退货政策ID
	private String GoodsID;                      //商品id
	private String RefundPolicyID;               //退货原因id
	
	
	public String getB_Goods_RefundPolicyID() {
		return B_Goods_RefundPolicyID;
	}
	public void setB_Goods_RefundPolicyID(String b_Goods_RefundPolicyID) {
		B_Goods_RefundPolicyID = b_Goods_RefundPolicyID;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
	public String getRefundPolicyID() {
		return RefundPolicyID;
	}
	public void setRefundPolicyID(String refundPolicyID) {
		RefundPolicyID = refundPolicyID;
	}
	
}
