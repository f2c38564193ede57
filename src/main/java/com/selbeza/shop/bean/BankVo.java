/*
 * Holds one bank name, read and written through a single getter and setter.
 */
package com.selbeza.shop.bean;

/**
 * 开户银行
 */
public class BankVo {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
