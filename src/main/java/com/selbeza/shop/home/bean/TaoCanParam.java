package com.selbeza.shop.home.bean;

public class TaoCanParam {
	/**
	 * Every new instance starts with name "newRow" and _state "added" until these are overwritten.
	 */
	public String name="newRow";
	public String _state="added";
	public String PackageDetailsID;//商品ID
	public String PackageDetailName;//名称   String
	public String PackageDetailNum;//几份    String
	public String UnitPrice;//单价
}
