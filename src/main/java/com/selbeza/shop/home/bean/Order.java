/*
 * Holds one order as a mutable Serializable bean: scalar fields for ids, times, status codes and
 * amounts, plus nested OrderGoods values stored as single objects, as arrays and as a List. Every
 * method only reads or assigns one field, so there is no validation, no derived value and no
 * required call order. An unset String or object field reads as null and an unset int as 0. Two
 * accessor pairs, getOrderID/setOrderID and getOrderId/setOrderId, share the one OrderID field.
 * clickFlag and reasonFlag carry show/hide toggle state next to the order data.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because this is Serializable, every non-transient field must itself be serializable when an
 * Order is written out. OrderGoods implements Serializable, and whatever List is stored in
 * Ordergoods must be a serializable implementation. No serialVersionUID is declared, so the
 * runtime computes one from the class shape, and adding or removing a member makes older
 * serialized forms fail to read back.
 */
public class Order implements Serializable {

    private String orderName;//用于list的订单标题
    /**
     * Times in this class are raw Strings, and nothing here parses or checks their format, so any
     * comparison or arithmetic has to parse them first.
     */
    private String PayTime; //支付时间
    /**
     * Type and status are bare int codes with no range check. An Order that was never filled reads
     * 0 for both, so here 0 cannot be told apart from "not set".
     */
    private int OrderType; //订单类型
    private int OrderStatus; //订单状态
    private String Img; //图片URL
    private int BusinessID; //商家ID
    private String CreateTime; //下单时间
    /**
     * This is a primitive boolean, while OrderGoods keeps IsImmediately as a String. It therefore
     * defaults to false and cannot express "unknown".
     */
    private boolean IsImmediately; //是否立即送达下单
    private String OrderID; //订单号
    private String UserID; //用户ID
    private String ReceiveUserName; //收件人的名字
    /**
     * Money is held as a String, so callers must parse it before summing or comparing amounts, and
     * null means it was never set.
     */
    private String TotalAmt; //总金额
    /**
     * This is an int here, while OrderGoods keeps PeopleAmount as a String, so copying between the
     * two needs a conversion.
     */
    private int PeopleAmount;
    private String LinkMan;
    private String Phone;
    private String Remark;
    private String TableName;
    private String TradeNo;
    /**
     * This is an array of names, unlike the single String GoodsName in Order1 and OrderGoods.
     */
    private String[] GoodsName;
    private String LocationAddress ;
    private String DetailAddress;
    private String AcceptTime; //接单时间
    private String WaitingTime ;//预计送达时间
    private String WaitMinutes ;//预计送达时间
    private String BookingTime ;//预约到店/上门时间
    private String HReceiveTime;

    /**
     * All the nested objects share the OrderGoods type. Which of them carry data depends on the
     * order kind, and the rest stay null, so readers must null-check before use.
     */
    private OrderGoods CouponInfo;

    private OrderGoods Detail ;  //外卖
    private OrderGoods OrderInfo ; //外卖
    private OrderGoods HotelDetails ; //酒店
    private OrderGoods ReceiveAddress ; //外卖
    private OrderGoods MeiShiBookInfo ; //美食到店吃
    private OrderGoods[] OrderDetails ; //送货上门、到店自取
    private OrderGoods[]OrderReminder ;//物流信息
    /**
     * This is a List while OrderReminder is an array, though both hold OrderGoods. The same
     * instance is stored and returned, with no copy.
     */
    private List<OrderGoods> Ordergoods;//物流信息


    /**
     * reason and reasonFlag are independent, so setting one does not change the other.
     */
    private String reason;
    public OrderGoods getDetail() {
        return Detail;
    }

    public void setDetail(final OrderGoods detail) {
        Detail = detail;
    }

    public OrderGoods getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(final OrderGoods orderInfo) {
        OrderInfo = orderInfo;
    }

    public OrderGoods getHotelDetails() {
        return HotelDetails;
    }

    public void setHotelDetails(final OrderGoods hotelDetails) {
        HotelDetails = hotelDetails;
    }

    public OrderGoods getMeiShiBookInfo() {
        return MeiShiBookInfo;
    }

    public void setMeiShiBookInfo(final OrderGoods meiShiBookInfo) {
        MeiShiBookInfo = meiShiBookInfo;
    }

    public OrderGoods getReceiveAddress() {
        return ReceiveAddress;

    }

    public void setReceiveAddress(final OrderGoods receiveAddress) {
        ReceiveAddress = receiveAddress;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(final String acceptTime) {
        AcceptTime = acceptTime;
    }

    public String getWaitingTime() {
        return WaitingTime;
    }

    public void setWaitingTime(final String waitingTime) {
        WaitingTime = waitingTime;
    }

    public OrderGoods[] getOrderReminder() {
        return OrderReminder;
    }

    public void setOrderReminder(final OrderGoods[] orderReminder) {
        OrderReminder = orderReminder;
    }

    public String getWaitMinutes() {
        return WaitMinutes;
    }

    public void setWaitMinutes(final String waitMinutes) {
        WaitMinutes = waitMinutes;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(final int orderType) {
        OrderType = orderType;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(final String detailAddress) {
        DetailAddress = detailAddress;
    }

    /**
     * Under the java.beans naming rule, a name whose first two letters are capitals keeps its
     * case. So this pair maps to the property HReceiveTime, whereas getOrderType maps to
     * orderType.
     */
    public String getHReceiveTime() {
        return HReceiveTime;
    }

    public void setHReceiveTime(final String HReceiveTime) {
        this.HReceiveTime = HReceiveTime;
    }

    /**
     * The doubled prefix comes from the field name IsImmediately, and java.beans introspection
     * reports this boolean getter as the property isImmediately.
     */
    public boolean isIsImmediately() {
        return IsImmediately;
    }

    public void setIsImmediately(final boolean isImmediately) {
        IsImmediately = isImmediately;
    }

    public String getLocationAddress() {
        return LocationAddress;
    }

    public void setLocationAddress(final String locationAddress) {
        LocationAddress = locationAddress;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public void setReceiveUserName(final String receiveUserName) {
        ReceiveUserName = receiveUserName;
    }

    public String getBookingTime() {
        return BookingTime;
    }

    public void setBookingTime(final String bookingTime) {
        BookingTime = bookingTime;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(final String linkMan) {
        LinkMan = linkMan;
    }

    public int getPeopleAmount() {
        return PeopleAmount;
    }

    public void setPeopleAmount(final int peopleAmount) {
        PeopleAmount = peopleAmount;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(final String phone) {
        Phone = phone;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(final String userID) {
        UserID = userID;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this Order.
     */
    public OrderGoods[] getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(final OrderGoods[] orderDetails) {
        OrderDetails = orderDetails;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(final String remark) {
        Remark = remark;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(final String tableName) {
        TableName = tableName;
    }

    public OrderGoods getCouponInfo() {
        return CouponInfo;
    }

    public void setCouponInfo(final OrderGoods couponInfo) {
        CouponInfo = couponInfo;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(final String orderID) {
        OrderID = orderID;
    }

    public String getTotalAmt() {
        return TotalAmt;
    }

    public void setTotalAmt(final String totalAmt) {
        TotalAmt = totalAmt;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(final String tradeNo) {
        TradeNo = tradeNo;
    }

    public int getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(final int businessID) {
        BusinessID = businessID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(final String createTime) {
        CreateTime = createTime;
    }

    public String[] getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(final String[] goodsName) {
        GoodsName = goodsName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(final String img) {
        Img = img;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(final int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(final String payTime) {
        PayTime = payTime;
    }

    /**
     * The field starts false, so a freshly built Order reads false until setClickFlag is called.
     */
    private boolean clickFlag = false;//true 点击显示订单详情/false 点击隐藏订单详情

    /**
     * There is no initializer, but a boolean field still defaults to false, so both flags start in
     * the same state.
     */
    private boolean reasonFlag;//true 退货原因显示/false 退货原因隐藏

    /**
     * This is a second accessor pair over the same OrderID field, so the last setter called wins.
     * For example, setOrderID("A1") then setOrderId("B2") leaves getOrderID() returning "B2".
     */
    public String getOrderId() {
        return OrderID;
    }

    public void setOrderId(final String OrderID) {
        this.OrderID = OrderID;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(final String orderName) {
        this.orderName = orderName;
    }

    public boolean isClickFlag() {
        return clickFlag;
    }

    public void setClickFlag(final boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    public boolean isReasonFlag() {
        return reasonFlag;
    }

    public void setReasonFlag(final boolean reasonFlag) {
        this.reasonFlag = reasonFlag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }

    public List<OrderGoods> getOrdergoods() {
        return Ordergoods;
    }

    public void setOrdergoods(final List<OrderGoods> ordergoods) {
        Ordergoods = ordergoods;
    }

}
