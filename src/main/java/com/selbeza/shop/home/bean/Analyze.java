/*
 * Carries order statistics in two shapes: overall totals and counts, and the fields of one
 * individual order. Money amounts, counts and the codes OrderType and CustomType are held as
 * strings, while Status and OrderStatus are ints. Callers therefore compare the string codes with
 * string equality and the status codes numerically. Every field goes through a plain getter and
 * setter with no checks.
 */
package com.selbeza.shop.home.bean;

public class Analyze {
	private int ID;
	private String SumPayment;//订单收入汇总（总金额）
	private String HasPayment;	//支付完成金额
	private String NoPayment;	//在途中金额
	private String CountOrder;	//总单数
	private String Count;	//在赠送订单笔数
	/**
	 * Ints default to 0, so an unset Status reads as the completed code and an unset OrderStatus
	 * as the first code listed below.
	 */
	private int Status;  //2 - 未下单，1 - 在途，0 - 已完成
	private int OrderStatus; //0已到账下证；1可下证；10待支付；20已关闭订单；30未到款；50已支付 -1已撤销
	
	private String Key;       
	//以下是每笔订单数据
	private String OrderID;	//订单号(订单流水号的后6位)
	/**
	 * Order type and customer type are string codes such as "1" or "2", unlike the int status
	 * fields above.
	 */
	private String OrderType;//订单类型（1-出售套系，2-直接购买）
	private String PayTime;	//支付时间(时:分:秒)
	private String TotalAmt;	//金额
	/**
	 * OrderID is described as the tail of TradeNo, but no code here derives one from the other;
	 * both are set independently.
	 */
	private String TradeNo;	//订单流水号
	private String BusinessID;	//商家ID
	private String BusinessName;	//商家名称
	private String CustomType;	//客户类型（1-个人，2-企业）
	private String CycleDate;//周期
	private String SettlementAmount;//结算金额
	
	public int getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getCycleDate() {
		return CycleDate;
	}
	public void setCycleDate(String cycleDate) {
		CycleDate = cycleDate;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getSettlementAmount() {
		return SettlementAmount;
	}
	public void setSettlementAmount(String settlementAmount) {
		SettlementAmount = settlementAmount;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getHasPayment() {
		return HasPayment;
	}
	public void setHasPayment(String hasPayment) {
		HasPayment = hasPayment;
	}
	public String getNoPayment() {
		return NoPayment;
	}
	public void setNoPayment(String noPayment) {
		NoPayment = noPayment;
	}
	public String getSumPayment() {
		return SumPayment;
	}
	public void setSumPayment(String sumPayment) {
		SumPayment = sumPayment;
	}
	public String getCountOrder() {
		return CountOrder;
	}
	public void setCountOrder(String countOrder) {
		CountOrder = countOrder;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getOrderType() {
		return OrderType;
	}
	public void setOrderType(String orderType) {
		OrderType = orderType;
	}
	public String getPayTime() {
		return PayTime;
	}
	public void setPayTime(String payTime) {
		PayTime = payTime;
	}
	public String getTotalAmt() {
		return TotalAmt;
	}
	public void setTotalAmt(String totalAmt) {
		TotalAmt = totalAmt;
	}
	public String getTradeNo() {
		return TradeNo;
	}
	public void setTradeNo(String tradeNo) {
		TradeNo = tradeNo;
	}
	public String getBusinessID() {
		return BusinessID;
	}
	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}
	public String getBusinessName() {
		return BusinessName;
	}
	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}
	public String getCustomType() {
		return CustomType;
	}
	public void setCustomType(String customType) {
		CustomType = customType;
	}
	
	
}
