/*
 * A serializable data holder with plain getters and setters for three groups of fields: an
 * operator account, an ID and name pair, and salesman details. No method does more than read or
 * write its own field, so values are kept exactly as they are set. Being Serializable, an instance
 * can be put into an Intent or Bundle extra.
 */
package com.selbeza.shop.mine.bean;

import java.io.Serializable;

/**
 * 管理人员（操作员账号），也用于业务员所在区域（ID, Name）和业务员信息
 * UserStatus: 1 启用，0 禁用
 */
public class PersonManage implements Serializable {
    /**
     * Account group; none of these values is checked or converted in this class.
     */
    private String Code;
    private String UserName;
    private String Nickname;
    private String HeadImg;
    private String Password;
    /**
     * Stored as set; this class does not limit it to 0 or 1.
     */
    private int UserStatus;
    private boolean IsDel;

    /**
     * Second group; it does not depend on the account fields around it.
     */
    private String ID;
    private String Name;

    /**
     * Salesman group, kept separately from the account's user name and nickname.
     */
    private String SalesmanName;
    private String WorkNumber;
    private String SalesmanTel;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSalesmanName() {
        return SalesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        SalesmanName = salesmanName;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public void setWorkNumber(String workNumber) {
        WorkNumber = workNumber;
    }

    public String getSalesmanTel() {
        return SalesmanTel;
    }

    public void setSalesmanTel(String salesmanTel) {
        SalesmanTel = salesmanTel;
    }
}
