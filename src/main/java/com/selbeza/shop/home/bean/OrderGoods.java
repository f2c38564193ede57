/*
 * Carries the kind-specific part of an order as one mutable Serializable bean, with field groups
 * for booking, stay, delivery and goods-line data side by side. A given instance fills only the
 * group its order kind uses, and the rest stay null, 0 or false. Order holds this type as single
 * objects, arrays and a List, so it serves as detail block, address, coupon, reminder entry and
 * goods line alike. Nested OrderGoodsDetail values come in through PackageList (many) and Info
 * (one), and each method only reads or assigns one field.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

/**
 * Every field must stay serializable for an Order to serialize. OrderGoodsDetail implements
 * Serializable, which keeps PackageList and Info eligible. No serialVersionUID is declared, so the
 * computed one changes whenever the class shape does.
 */
public class OrderGoods implements Serializable {
    //美食到店吃
    private String BookingTime;
    private String LinkMan;
    /**
     * This is a String here but an int in Order and Order1, so values must be parsed when moved
     * across.
     */
    private String PeopleAmount;
    private String UserID;

    //酒店
    private String Payamount;
    private String RoomAmount;
    private String Service;
    private String SumDays;
    private String PayTime;//支付的时间
    private String CreateTime;
    private String EnterDate;
    private String LeaveDate;
    private String Phone;
    /**
     * The array is kept by reference, and getPackageList returns this same array. Null means no
     * list was set, not an empty one.
     */
    private OrderGoodsDetail[] PackageList;//订单详情列表
    /**
     * SumDetail and TotalAmt are plain Strings, and no computation here ties them to the entries
     * of PackageList.
     */
    private String SumDetail;
    private String TotalAmt;
    private String TradeNo;

    //外卖
    private String DetailAddress;
    private String HReceiveTime;
    /**
     * This is a String here while Order keeps IsImmediately as a boolean, so converting between
     * the two falls to whoever copies the value.
     */
    private String IsImmediately;
    private String LocationAddress;
    private String ReceiveUserName;
    private String  BusinessAddress;//商家的地址
    private String  BusinessPhone;//商家的电话


    //外卖订单详情内包含的商品列表
    private int ID;
    /**
     * This is an int code with no range check, and 0 is also what an unset entry reads.
     */
    private int ReminderStatus;//物流状态
    private String ReminderTime;//该条物流提醒的时间
    /**
     * This is a single OrderGoodsDetail, separate from the PackageList array, and either one may
     * be null independently of the other.
     */
    private OrderGoodsDetail Info;

    /**
     * The fields from Num to SuishiTui, plus GoodsName, repeat fields of OrderGoodsDetail with the
     * same names and types, so a goods line can be read from either class. Nothing here copies
     * values from one into the other.
     */
    private int Num ;
    private String OrderCode ;
    private int OrderCodeStatus;
    private int OrderDetailID ;
    private String OriginalPrice ;
    private String SellingPrice ;
    private String UseRule ;
    private  String ExpiryDate;
    /**
     * Primitive booleans default to false, so a line never filled reads false for both GuoqiTui
     * and SuishiTui.
     */
    private boolean GuoqiTui ;
    private boolean SuishiTui ;
    private  String UseTime;
    /**
     * VerificationCode, OrderCode and UseTime are independent Strings, and nothing here ties any
     * code to the int in OrderCodeStatus.
     */
    private  String VerificationCode;
    /**
     * ActualUnitPrice sits next to OriginalPrice and SellingPrice with no calculation between
     * them, so each must be set on its own.
     */
    private String ActualUnitPrice;
    private String  GoodsName;

    public String getBusinessAddress() {
        return BusinessAddress;
    }

    public void setBusinessAddress(final String businessAddress) {
        BusinessAddress = businessAddress;
    }

    public String getBusinessPhone() {
        return BusinessPhone;
    }

    public void setBusinessPhone(final String businessPhone) {
        BusinessPhone = businessPhone;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(final String createTime) {
        CreateTime = createTime;
    }

    public String getPayamount() {
        return Payamount;
    }

    public void setPayamount(final String payamount) {
        Payamount = payamount;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(final String payTime) {
        PayTime = payTime;
    }

    public String getSumDetail() {
        return SumDetail;
    }

    public void setSumDetail(final String sumDetail) {
        SumDetail = sumDetail;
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

    public OrderGoodsDetail[] getPackageList() {
        return PackageList;
    }

    public void setPackageList(final OrderGoodsDetail[] packageList) {
        PackageList = packageList;
    }

    public String getEnterDate() {
        return EnterDate;
    }

    public void setEnterDate(final String enterDate) {
        EnterDate = enterDate;
    }

    public String getLeaveDate() {
        return LeaveDate;
    }

    public void setLeaveDate(final String leaveDate) {
        LeaveDate = leaveDate;
    }

    public String getRoomAmount() {
        return RoomAmount;
    }

    public void setRoomAmount(final String roomAmount) {
        RoomAmount = roomAmount;
    }

    public String getService() {
        return Service;
    }

    public void setService(final String service) {
        Service = service;
    }

    public String getSumDays() {
        return SumDays;
    }

    public void setSumDays(final String sumDays) {
        SumDays = sumDays;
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

    public String getPeopleAmount() {
        return PeopleAmount;
    }

    public void setPeopleAmount(final String peopleAmount) {
        PeopleAmount = peopleAmount;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(final String userID) {
        UserID = userID;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(final String detailAddress) {
        DetailAddress = detailAddress;
    }

    public String getHReceiveTime() {
        return HReceiveTime;
    }

    public void setHReceiveTime(final String HReceiveTime) {
        this.HReceiveTime = HReceiveTime;
    }

    public String getIsImmediately() {
        return IsImmediately;
    }

    public void setIsImmediately(final String isImmediately) {
        IsImmediately = isImmediately;
    }

    public String getLocationAddress() {
        return LocationAddress;
    }

    public void setLocationAddress(final String locationAddress) {
        LocationAddress = locationAddress;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(final String phone) {
        Phone = phone;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public void setReceiveUserName(final String receiveUserName) {
        ReceiveUserName = receiveUserName;
    }

    public int getID() {
        return ID;
    }

    public void setID(final int ID) {
        this.ID = ID;
    }

    public int getReminderStatus() {
        return ReminderStatus;
    }

    public void setReminderStatus(final int reminderStatus) {
        ReminderStatus = reminderStatus;
    }

    public String getReminderTime() {
        return ReminderTime;
    }

    public void setReminderTime(final String reminderTime) {
        ReminderTime = reminderTime;
    }

    public OrderGoodsDetail getInfo() {
        return Info;
    }

    public void setInfo(final OrderGoodsDetail info) {
        Info = info;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(final String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public boolean isGuoqiTui() {
        return GuoqiTui;
    }

    public void setGuoqiTui(final boolean guoqiTui) {
        GuoqiTui = guoqiTui;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(final int num) {
        Num = num;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(final String orderCode) {
        OrderCode = orderCode;
    }

    public int getOrderCodeStatus() {
        return OrderCodeStatus;
    }

    public void setOrderCodeStatus(final int orderCodeStatus) {
        OrderCodeStatus = orderCodeStatus;
    }

    public int getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(final int orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(final String originalPrice) {
        OriginalPrice = originalPrice;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(final String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public boolean isSuishiTui() {
        return SuishiTui;
    }

    public void setSuishiTui(final boolean suishiTui) {
        SuishiTui = suishiTui;
    }

    public String getUseRule() {
        return UseRule;
    }

    public void setUseRule(final String useRule) {
        UseRule = useRule;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(final String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(final String useTime) {
        UseTime = useTime;
    }

    public String getActualUnitPrice() {
        return ActualUnitPrice;
    }

    public void setActualUnitPrice(final String actualUnitPrice) {
        ActualUnitPrice = actualUnitPrice;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(final String goodsName) {
        GoodsName = goodsName;
    }

}
