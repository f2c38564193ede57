/*
 * Holds one place's display text through a single getter and setter.
 */
package com.selbeza.shop.bean;

/**
 * 地点
 */
public class Place {
    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
