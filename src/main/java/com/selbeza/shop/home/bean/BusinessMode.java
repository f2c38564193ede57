/*
 * Holds a merchant's profile: contact, business licence, bank account and identity fields,
 * cooperation and agreement values, and a certification type. Most values are strings; state,
 * AccountType and BusinessLicenseValidType are ints, and isUse is a boolean. The only accessor
 * with logic is getCooperationID, which substitutes "-1" for an empty id and stores it.
 */
package com.selbeza.shop.home.bean;

import com.selbeza.shop.utils.StringUtils;

public class BusinessMode {
	private String DoorImg;
	private String BusinessID;
	private String BusinessLicenseNo;
	private String ContactPhone;
	private String Principal;
	private String BusinessLicenseValid;
	private String BusinessLicenseName;
	private String BusinessLicensePhoto;
	private String AccountName;
	private String BankAccount;
	private String Bank;
	private String OpeningAccount;
	private String OppositeCard;
	private String FronCard;
	private String Name;
	private String IDCard;
	private String HandIdCardImg;
	private String Email;
	private String CooperationID;
	/**
	 * IsAgree is a string, not a boolean, so callers compare its text.
	 */
	private String IsAgree;
	private int state;
	/**
	 * Starts at -1 rather than 0, so a reader can tell "never set" apart from any value a setter
	 * stores, unless -1 itself is stored.
	 */
	private int BusinessLicenseValidType=-1;
	/**
	 * No explicit default, so it reads 0 until setAccountType is called.
	 */
	private int AccountType;
	private String CertificationType;//认证类型：0未认证 1个人认证 2企业认证
    private String OpeningAccountID;
    /**
     * Starts false; isIsUse and setIsUse read and write it with no other effect.
     */
    private boolean isUse=false;

    public boolean isIsUse() {
        return isUse;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    public String getCooperationID() {
        // Writes "-1" back into the field when it is empty, so after the first call the field
        // itself holds "-1". For example, a model built with no cooperation id returns "-1" and
        // keeps returning it. Calling setCooperationID with an empty value and then reading it
        // back likewise yields "-1".
        if(StringUtils.isEmpty(CooperationID)){
            CooperationID="-1";
        }
        return CooperationID;
    }

    public String getOpeningAccountID() {
        return OpeningAccountID;
    }

    public void setOpeningAccountID(String openingAccountID) {
        OpeningAccountID = openingAccountID;
    }

    public void setCooperationID(String cooperationID) {
        CooperationID = cooperationID;
    }

    public String getPrincipal() {
		return Principal;
	}
	public void setPrincipal(String principal) {
		Principal = principal;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getCertificationType() {
		return CertificationType;
	}
	public void setCertificationType(String certificationType) {
		CertificationType = certificationType;
	}
	public String getBusinessLicenseNo() {
		return BusinessLicenseNo;
	}
	public void setBusinessLicenseNo(String businessLicenseNo) {
		BusinessLicenseNo = businessLicenseNo;
	}
	public String getBusinessLicenseName() {
		return BusinessLicenseName;
	}
	public void setBusinessLicenseName(String businessLicenseName) {
		BusinessLicenseName = businessLicenseName;
	}
	public int getBusinessLicenseValidType() {
		return BusinessLicenseValidType;
	}
	public void setBusinessLicenseValidType(int businessLicenseValidType) {
		BusinessLicenseValidType = businessLicenseValidType;
	}
	public String getBusinessLicenseValid() {
		return BusinessLicenseValid;
	}
	public void setBusinessLicenseValid(String businessLicenseValid) {
		BusinessLicenseValid = businessLicenseValid;
	}
	public String getHandIdCardImg() {
		return HandIdCardImg;
	}
	public void setHandIdCardImg(String handIdCardImg) {
		HandIdCardImg = handIdCardImg;
	}
	public String getBusinessLicensePhoto() {
		return BusinessLicensePhoto;
	}
	public void setBusinessLicensePhoto(String businessLicensePhoto) {
		BusinessLicensePhoto = businessLicensePhoto;
	}
	public String getDoorImg() {
		return DoorImg;
	}
	public void setDoorImg(String doorImg) {
		DoorImg = doorImg;
	}
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public String getBankAccount() {
		return BankAccount;
	}
	public void setBankAccount(String bankAccount) {
		BankAccount = bankAccount;
	}
	public String getOpeningAccount() {
		return OpeningAccount;
	}
	public void setOpeningAccount(String openingAccount) {
		OpeningAccount = openingAccount;
	}
	public String getBank() {
		return Bank;
	}
	public void setBank(String bank) {
		Bank = bank;
	}

	public int getAccountType() {
		return AccountType;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public String getIsAgree() {
		return IsAgree;
	}
	public void setIsAgree(String isAgree) {
		IsAgree = isAgree;
	}
	public String getBusinessID() {
		return BusinessID;
	}
	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}
	/**
	 * state defaults to 0 and is stored exactly as given; nothing here checks its range.
	 */
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getIDCard() {
		return IDCard;
	}
	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getFronCard() {
		return FronCard;
	}
	public void setFronCard(String fronCard) {
		FronCard = fronCard;
	}
	public String getOppositeCard() {
		return OppositeCard;
	}
	public void setOppositeCard(String oppositeCard) {
		OppositeCard = oppositeCard;
	}
}
