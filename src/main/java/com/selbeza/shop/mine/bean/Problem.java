/*
 * Bean for one common-problem entry or agreement text, with plain getters and setters and a local
 * choose flag for the expanded state.
 */
package com.selbeza.shop.mine.bean;

/**
 * 常见问题
 * Title/Content: 商家常见问题（get_CommonProblems 0）
 * Contents: 协议正文 HTML（get_CommonProblems 1，取第一条）
 * choose: 本地展开状态
 */
public class Problem {
    private String Title;
    private String Content;
    private String Contents;
    /**
     * Defaults to false, so each entry starts collapsed until a setter changes it.
     */
    private boolean choose;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
