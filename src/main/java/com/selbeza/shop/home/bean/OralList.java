/*
 * Holds one review's fields with plain getters and setters and no checks.
 */
package com.selbeza.shop.home.bean;

/**
 * One review of a store (GetMyEvaluateList): who wrote it, the score, the text and when.
 */
public class OralList {
    private String UserName;
    /**
     * Score is an int, so an unset score reads as 0. The other fields, the time included, are
     * text.
     */
    private int Score;
    private String Contents;
    private String CreateTime;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
