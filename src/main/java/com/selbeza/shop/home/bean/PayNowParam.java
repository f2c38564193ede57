/*
 * Groups discount terms as public String fields with no accessors, so rates, amounts and dates all
 * stay unparsed text.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

public class PayNowParam implements Serializable {
    public String DiscountRate ;
    public String DiscountType ;
    public String EndDate ;
    public String FullAmount ;
    public String IsCumulative ;
    public String ReduceAmount ;
    public String StartDate ;
    public String UseRule ;
}
