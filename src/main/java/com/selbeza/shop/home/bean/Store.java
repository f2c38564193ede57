/*
 * Holds one store's data as a plain serializable bean. Every field is private and is read and
 * written only through its own getter and setter, which store or return the value unchanged, with
 * no checks, conversions or links between fields. Most values are kept as strings, including
 * amounts, times, distances and coordinates, so any parsing is left to the code that uses them.
 * The only nested data is the PayNowParam list and the single PayNowParam detail object, both held
 * by reference.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable but declares no serialVersionUID, so the runtime derives one from the
 * class's shape. Adding, removing or retyping a field therefore makes instances serialized before
 * the change unreadable afterwards. Serializing a Store also fails at runtime unless the
 * PayNowParam objects and the list that holds them are serializable too.
 */
public class Store implements Serializable {

    private String OnlineRecord;        //门店截图      string
    private String RefuseReason;        //拒绝原因      String
    /**
     * ShouldPay, OrderAmt and the other money fields are strings, not numbers, so a null or
     * non-numeric value passes through untouched and only fails where a caller parses it.
     */
    private String ShouldPay;//门店该付    String
    /**
     * EffectiveTime and EffectiveYear are separate strings, and nothing here keeps them consistent
     * with each other.
     */
    private String EffectiveTime;
    private String EffectiveYear;
    private String OrderAmt;
    private String TakeAwayType;

    private String BusinessIntroduce;//门店简介
    private String AvgDeliveryTime;//平均配送时间
    private String DeliveryDistance;//配送距离
    /**
     * The getter hands back this same list object and the setter keeps the caller's list, with no
     * copy in either direction, so changes made through either reference show up on this Store; it
     * stays null until set.
     */
    private List<PayNowParam> fullreduces;//满减活动
    private String StartDeliveryPrice;//起送价格
    private String DeliveryPrice;//配送费
    private String PerConsumer;//人均消费
    /**
     * ServiceFlag, IsUseFace and isUse are primitive booleans, so a flag that was never given a
     * value reads as false, which cannot be told apart from an explicit false.
     */
    private boolean ServiceFlag;//服务
    private boolean IsUseFace;
    /**
     * CustomType, IsManage, UnitID and State are primitive ints that default to 0, so 0 also
     * stands for "not set"; no allowed range is checked here.
     */
    private int CustomType;
    /**
     * The explicit null matches the default every object field already has; the field stays null
     * until setFacedetaile is called.
     */
    private PayNowParam facedetaile=null;
    private int IsManage;
    private int UnitID;
    private String UnitName;
    /**
     * Pictures sit in fixed numbered slots, three Appearance, six InStore and six GuestRoom, each
     * with its own accessor pair and no array behind them. Code that walks them must name each
     * slot, and a seventh slot needs a new field, getter and setter.
     */
    private String Appearance1;
    private String Appearance2;
    private String Appearance3;
    private String InStore1;
    private String InStore2;
    private String InStore3;
    private String InStore4;
    private String InStore5;
    private String InStore6;
    private String GuestRoom1;
    private String GuestRoom2;
    private String GuestRoom3;
    private String GuestRoom4;
    private String GuestRoom5;
    private String GuestRoom6;
    private String PictureAndWord;

    private String DecorationTime;
    private int State;
    private String service;
    private String OpeningTime;
    private String RegionName;
    /**
     * BusinessTypeID, RegionID and BusinessID are strings while UnitID is an int, so comparing
     * these IDs between stores needs equals rather than ==, which compares references.
     */
    private String BusinessTypeID;
    private String RegionID;
    private String BusinessID;
    private String BusinessName;//名称
    private String BusinessPhone;//			联系电话
    private String BusinessAddress;
    //店铺地址

    private String BusinessDesc;//门店描述

    private String BusinessImg;

    /**
     * StratTime is spelled as it stands and is the name its getter and setter use. Like EndTime
     * and OpeningTime it is a plain string, so no ordering between start and end is enforced.
     */
    private String StratTime;
    private String EndTime;
    private String InviteCode;
    /**
     * Latitude and Longitude are strings, and turning them into numbers is left to the caller. For
     * example, Double.parseDouble on "31.2" gives 31.2, but it throws NumberFormatException for
     * text that is not a number and NullPointerException for null.
     */
    private String Latitude;
    private String Longitude;

    /**
     * AverageScore is the only floating-point field and reads 0.0 until set, while JuLi below
     * stays a string.
     */
    private double AverageScore;
    private String JuLi;

    private String BusinessTypeName;
    /**
     * Business_UniversityID and UniversityId are two independent fields with separate accessors;
     * setting one does not change the other.
     */
    private String Business_UniversityID;
    private String UniversityId;

    /**
     * isUse starts lowercase while IsUseFace starts uppercase, and their accessors isIsUse and
     * isIsUseFace share the doubled prefix, so the two are easy to mix up.
     */
    private boolean isUse;
    private  String DoorImg;

    /**
     * Returns the raw flag, which is false until setIsUse stores true.
     */
    public boolean isIsUse() {
        return isUse;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    public String getOnlineRecord() {
        return OnlineRecord;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored as given and later
     * returned as is.
     */
    public void setOnlineRecord(String onlineRecord) {
        OnlineRecord = onlineRecord;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        RefuseReason = refuseReason;
    }

    public String getShouldPay() {
        return ShouldPay;
    }

    public void setShouldPay(String shouldPay) {
        ShouldPay = shouldPay;
    }

    public String getEffectiveTime() {
        return EffectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        EffectiveTime = effectiveTime;
    }

    public String getEffectiveYear() {
        return EffectiveYear;
    }

    public void setEffectiveYear(String effectiveYear) {
        EffectiveYear = effectiveYear;
    }

    public String getOrderAmt() {
        return OrderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        OrderAmt = orderAmt;
    }

    public String getTakeAwayType() {
        return TakeAwayType;
    }

    public void setTakeAwayType(String takeAwayType) {
        TakeAwayType = takeAwayType;
    }

    public String getBusinessIntroduce() {
        return BusinessIntroduce;
    }

    public void setBusinessIntroduce(String businessIntroduce) {
        BusinessIntroduce = businessIntroduce;
    }

    public String getAvgDeliveryTime() {
        return AvgDeliveryTime;
    }

    public void setAvgDeliveryTime(String avgDeliveryTime) {
        AvgDeliveryTime = avgDeliveryTime;
    }

    public String getDeliveryDistance() {
        return DeliveryDistance;
    }

    public void setDeliveryDistance(String deliveryDistance) {
        DeliveryDistance = deliveryDistance;
    }

    public List<PayNowParam> getFullreduces() {
        return fullreduces;
    }

    public void setFullreduces(List<PayNowParam> fullreduces) {
        this.fullreduces = fullreduces;
    }

    public String getStartDeliveryPrice() {
        return StartDeliveryPrice;
    }

    public void setStartDeliveryPrice(String startDeliveryPrice) {
        StartDeliveryPrice = startDeliveryPrice;
    }

    public String getDeliveryPrice() {
        return DeliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        DeliveryPrice = deliveryPrice;
    }

    public String getPerConsumer() {
        return PerConsumer;
    }

    public void setPerConsumer(String perConsumer) {
        PerConsumer = perConsumer;
    }

    public boolean isServiceFlag() {
        return ServiceFlag;
    }

    public void setServiceFlag(boolean serviceFlag) {
        ServiceFlag = serviceFlag;
    }

    public boolean isIsUseFace() {
        return IsUseFace;
    }

    public void setIsUseFace(boolean isUseFace) {
        IsUseFace = isUseFace;
    }

    public int getCustomType() {
        return CustomType;
    }

    public void setCustomType(int customType) {
        CustomType = customType;
    }

    /**
     * Returns the held PayNowParam object itself, not a copy, so changes made to it alter this
     * Store's data.
     */
    public PayNowParam getFacedetaile() {
        return facedetaile;
    }

    public void setFacedetaile(PayNowParam facedetaile) {
        this.facedetaile = facedetaile;
    }

    public int getIsManage() {
        return IsManage;
    }

    public void setIsManage(int isManage) {
        IsManage = isManage;
    }

    public int getUnitID() {
        return UnitID;
    }

    public void setUnitID(int unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getAppearance1() {
        return Appearance1;
    }

    public void setAppearance1(String appearance1) {
        Appearance1 = appearance1;
    }

    public String getAppearance2() {
        return Appearance2;
    }

    public void setAppearance2(String appearance2) {
        Appearance2 = appearance2;
    }

    public String getAppearance3() {
        return Appearance3;
    }

    public void setAppearance3(String appearance3) {
        Appearance3 = appearance3;
    }

    public String getInStore1() {
        return InStore1;
    }

    public void setInStore1(String inStore1) {
        InStore1 = inStore1;
    }

    public String getInStore2() {
        return InStore2;
    }

    public void setInStore2(String inStore2) {
        InStore2 = inStore2;
    }

    public String getInStore3() {
        return InStore3;
    }

    public void setInStore3(String inStore3) {
        InStore3 = inStore3;
    }

    public String getInStore4() {
        return InStore4;
    }

    public void setInStore4(String inStore4) {
        InStore4 = inStore4;
    }

    public String getInStore5() {
        return InStore5;
    }

    public void setInStore5(String inStore5) {
        InStore5 = inStore5;
    }

    public String getInStore6() {
        return InStore6;
    }

    public void setInStore6(String inStore6) {
        InStore6 = inStore6;
    }

    public String getGuestRoom1() {
        return GuestRoom1;
    }

    public void setGuestRoom1(String guestRoom1) {
        GuestRoom1 = guestRoom1;
    }

    public String getGuestRoom2() {
        return GuestRoom2;
    }

    public void setGuestRoom2(String guestRoom2) {
        GuestRoom2 = guestRoom2;
    }

    public String getGuestRoom3() {
        return GuestRoom3;
    }

    public void setGuestRoom3(String guestRoom3) {
        GuestRoom3 = guestRoom3;
    }

    public String getGuestRoom4() {
        return GuestRoom4;
    }

    public void setGuestRoom4(String guestRoom4) {
        GuestRoom4 = guestRoom4;
    }

    public String getGuestRoom5() {
        return GuestRoom5;
    }

    public void setGuestRoom5(String guestRoom5) {
        GuestRoom5 = guestRoom5;
    }

    public String getGuestRoom6() {
        return GuestRoom6;
    }

    public void setGuestRoom6(String guestRoom6) {
        GuestRoom6 = guestRoom6;
    }

    public String getPictureAndWord() {
        return PictureAndWord;
    }

    public void setPictureAndWord(String pictureAndWord) {
        PictureAndWord = pictureAndWord;
    }

    public String getDecorationTime() {
        return DecorationTime;
    }

    public void setDecorationTime(String decorationTime) {
        DecorationTime = decorationTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getOpeningTime() {
        return OpeningTime;
    }

    public void setOpeningTime(String openingTime) {
        OpeningTime = openingTime;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getBusinessTypeID() {
        return BusinessTypeID;
    }

    public void setBusinessTypeID(String businessTypeID) {
        BusinessTypeID = businessTypeID;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    /**
     * Nothing here requires BusinessID to be set or unique. The class overrides neither equals nor
     * hashCode, so two Stores with the same ID are still distinct objects in sets and maps.
     */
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

    public String getBusinessPhone() {
        return BusinessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        BusinessPhone = businessPhone;
    }

    public String getBusinessAddress() {
        return BusinessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        BusinessAddress = businessAddress;
    }

    public String getBusinessDesc() {
        return BusinessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        BusinessDesc = businessDesc;
    }

    public String getBusinessImg() {
        return BusinessImg;
    }

    public void setBusinessImg(String businessImg) {
        BusinessImg = businessImg;
    }

    public String getStratTime() {
        return StratTime;
    }

    public void setStratTime(String stratTime) {
        StratTime = stratTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public double getAverageScore() {
        return AverageScore;
    }

    public void setAverageScore(double averageScore) {
        AverageScore = averageScore;
    }

    public String getJuLi() {
        return JuLi;
    }

    public void setJuLi(String juLi) {
        JuLi = juLi;
    }

    public String getBusinessTypeName() {
        return BusinessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        BusinessTypeName = businessTypeName;
    }

    public String getBusiness_UniversityID() {
        return Business_UniversityID;
    }

    public void setBusiness_UniversityID(String business_UniversityID) {
        Business_UniversityID = business_UniversityID;
    }

    public String getUniversityId() {
        return UniversityId;
    }

    public void setUniversityId(String universityId) {
        UniversityId = universityId;
    }

    /**
     * DoorImg is stored apart from BusinessImg and the numbered picture slots, and no accessor
     * falls back from one to another when a value is null.
     */
    public String getDoorImg() {
        return DoorImg;
    }

    public void setDoorImg(String doorImg) {
        DoorImg = doorImg;
    }
}
