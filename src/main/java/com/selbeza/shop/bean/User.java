/*
 * Holds the signed-in user's id, name, password, avatar, token and operation status. getInstance
 * hands out one shared object that is filled in place, while the public constructor still allows
 * separate instances. Code holding the shared instance sees later changes to it, and
 * AppManager.logout clears its fields.
 */
package com.selbeza.shop.bean;

/**
 * 登录用户（商家或操作员）
 * OperationStatus: "0" 商家本人，其他为操作员
 */
public class User {

    private static User instance;

    private String UserId;
    private String UserName;
    private String Password;
    private String HeadImg;
    private String Token;
    private String OperationStatus;

    /**
     * Public, so instances other than the shared one can also be created.
     */
    public User() {
    }

    /**
     * 本地数据库中的用户（UserDao 查询时就地填充）
     */
    public static User getInstance() {
        // Created on the first call, and the same object is returned on every later call.
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        OperationStatus = operationStatus;
    }
}
