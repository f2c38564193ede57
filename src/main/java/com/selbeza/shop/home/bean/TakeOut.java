/*
 * Holds one custom take-out category, with id, name and sort value all as text. It implements
 * Serializable, so an instance can go through Java serialization, for example in a Bundle.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

/**
 * 外卖自定义分类（BusinessGoodsType_Set 返回的一项）
 */
public class TakeOut implements Serializable {
    private String TypeID;//分类ID
    private String TypeName;//分类名称
    private String Sort;//排序

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
