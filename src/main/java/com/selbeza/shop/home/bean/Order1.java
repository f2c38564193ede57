/*
 * Holds one order as a flat, mutable bean, with booking, stay, pricing and contact values placed
 * directly on the object rather than in nested OrderGoods objects as in Order. Every method only
 * reads or assigns one field, with no checks or derived values, and unset Strings read null while
 * unset ints read 0. Unlike Order, it is not Serializable and keeps GoodsName as a single String.
 * It carries the same clickFlag toggle.
 */
package com.selbeza.shop.home.bean;

public class Order1 {

    private int BusinessID ;
    private String BookingTime ;
    private String CreateTime ;
    private String EnterDate; //入住日期
    private String GoodsID;
    private String GoodsName;
    private int ID;
    private String Img;
    private String Invoice;
    /**
     * The stay dates and SumDays are separate Strings. Nothing here derives SumDays from EnterDate
     * and LeaveDate or checks that they agree, so a caller who changes one must set the others
     * too.
     */
    private String LeaveDate;
    private String LinkMan;
    private String OrderID;
    private int OrderStatus;
    /**
     * OriginalPrice, SellingPrice and TotalAmt are Strings, and no calculation links them here, so
     * a changed price does not update the total.
     */
    private String  OriginalPrice;
    private String  PayTime;
    /**
     * PeopleAmount is an int while RoomAmount is a String, so the two need different handling when
     * parsed or shown.
     */
    private int  PeopleAmount;
    private String  Phone;
    private String  Remark;
    private String  RoomAmount;
    private String  SellingPrice;
    private String  Service;
    private String  SumDays;
    private String  TableName;
    private String  TotalAmt;
    private String  TradeNo;
    private String  UserID;

    /**
     * This is set to false explicitly, and it is the only member that is not order data. No other
     * method here reads it.
     */
    private boolean clickFlag = false;



    public boolean isClickFlag() {
        return clickFlag;
    }

    public void setClickFlag(final boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    public String getEnterDate() {
        return EnterDate;
    }

    public void setEnterDate(final String enterDate) {
        EnterDate = enterDate;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(final String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(final String goodsName) {
        GoodsName = goodsName;
    }

    /**
     * ID (an int defaulting to 0) and OrderID (a String) both exist, and neither is ever set from
     * the other.
     */
    public int getID() {
        return ID;
    }

    public void setID(final int ID) {
        this.ID = ID;
    }

    public String getLeaveDate() {
        return LeaveDate;
    }

    public void setLeaveDate(final String leaveDate) {
        LeaveDate = leaveDate;
    }

    public String getInvoice() {
        return Invoice;
    }

    public void setInvoice(final String invoice) {
        Invoice = invoice;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(final String originalPrice) {
        OriginalPrice = originalPrice;
    }

    public String getRoomAmount() {
        return RoomAmount;
    }

    public void setRoomAmount(final String roomAmount) {
        RoomAmount = roomAmount;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(final String sellingPrice) {
        SellingPrice = sellingPrice;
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

    public String getImg() {
        return Img;
    }

    public void setImg(final String img) {
        Img = img;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(final String orderID) {
        OrderID = orderID;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(final int orderStatus) {
        OrderStatus = orderStatus;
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

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(final String payTime) {
        PayTime = payTime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(final String phone) {
        Phone = phone;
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(final String userID) {
        UserID = userID;
    }
}
