/*
 * Describes a goods or package line as a mutable Serializable bean that can nest. GoodsInfo holds
 * further OrderGoodsDetail objects, so the values form a tree whose leaves have GoodsInfo set to
 * null. Its line fields mirror those in OrderGoods, which reaches this type through PackageList
 * and Info. Every method only reads or assigns one field.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

public class OrderGoodsDetail implements Serializable{


    /**
     * The array holds its own type, so nesting depth is set only by the data. Code that walks it
     * must stop on a null GoodsInfo, and serializing an Order follows this array recursively.
     */
    private   OrderGoodsDetail[] GoodsInfo;
    private  String GoodsName;
    private String PackageDetailName ;
    /**
     * This count is an int while UnitPrice is a String, and no line total is computed here. For 2
     * units at "15.00", the caller must parse and multiply to get 30.00.
     */
    private int PackageDetailNum;
    private String UnitPrice ;
    private  String ExpiryDate;
    private boolean GuoqiTui;
    private int Num;
    private String OrderCode;
    /**
     * This is an int code with no range check, and an unset line reads 0.
     */
    private int OrderCodeStatus;
    private int OrderDetailID;
    private String OriginalPrice;
    private String SellingPrice;
    private boolean SuishiTui;
    private String UseRule;


    public OrderGoodsDetail[] getGoodsInfo() {
        return GoodsInfo;
    }

    public void setGoodsInfo(final OrderGoodsDetail[] goodsInfo) {
        GoodsInfo = goodsInfo;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(final String goodsName) {
        GoodsName = goodsName;
    }

    public String getPackageDetailName() {
        return PackageDetailName;
    }

    public void setPackageDetailName(final String packageDetailName) {
        PackageDetailName = packageDetailName;
    }

    public int getPackageDetailNum() {
        return PackageDetailNum;
    }

    public void setPackageDetailNum(final int packageDetailNum) {
        PackageDetailNum = packageDetailNum;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(final String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(final String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public boolean isGuoqiTui() {
        return GuoqiTui;
    }

    public void setGuoqiTui(final boolean guoqiTui) {
        GuoqiTui = guoqiTui;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(final int num) {
        Num = num;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(final String orderCode) {
        OrderCode = orderCode;
    }

    public int getOrderCodeStatus() {
        return OrderCodeStatus;
    }

    public void setOrderCodeStatus(final int orderCodeStatus) {
        OrderCodeStatus = orderCodeStatus;
    }

    public int getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(final int orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(final String originalPrice) {
        OriginalPrice = originalPrice;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(final String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public boolean isSuishiTui() {
        return SuishiTui;
    }

    public void setSuishiTui(final boolean suishiTui) {
        SuishiTui = suishiTui;
    }

    public String getUseRule() {
        return UseRule;
    }

    public void setUseRule(final String useRule) {
        UseRule = useRule;
    }

}
