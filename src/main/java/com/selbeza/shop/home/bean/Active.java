/*
 * Plain data holder whose getters and setters read and write the fields directly, with no checks
 * or conversion.
 */
package com.selbeza.shop.home.bean;

/**
 * A store's carousel-ad activity (BusinessInfo_Get operation 1): the store, the picture, the
 * period, the state (1 under review, 2 approved, 3 running, 4 not joined or ended, 5 refused),
 * the amount to pay and the refusal remark.
 */
public class Active {
    private String ID;
    private String ImgUrl;
    private String Appearance1;
    private String BusinessName;
    private String BusinessAddress;
    /**
     * An unset int reads as 0, which matches none of the listed states.
     */
    private int Status;
    /**
     * Start and end times are kept as text, and nothing here parses or compares them.
     */
    private String StartDateTime;
    private String EndDateTime;
    /**
     * The amount to pay is also text, so this class does no arithmetic on it.
     */
    private String ShouldPay;
    private String Remark;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getAppearance1() {
        return Appearance1;
    }

    public void setAppearance1(String appearance1) {
        Appearance1 = appearance1;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getBusinessAddress() {
        return BusinessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        BusinessAddress = businessAddress;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getShouldPay() {
        return ShouldPay;
    }

    public void setShouldPay(String shouldPay) {
        ShouldPay = shouldPay;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
