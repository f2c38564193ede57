/*
 * Supplies grouped lists with a header layout, title view id and item titles.
 */
package com.selbeza.shop.adapter;

/**
 * SectionSupport
 */

public interface SectionSupport<T> {


    int sectionHeaderLayoutId();

    /**
     * 返回分组标题控件的id。
     *
     * @return
     */
    int sectionTitleTextViewId();


    String getTitle(T t);
}
