package com.selbeza.shop.home.bean;

/**
 * 退货--参数
 */
public class ReturnParam {

	// 新增参数  同时提交传入方法的参数
	public String name="newRow";       //类属性名称，用来接收  收集的集合属性名
	/**
	 * Every new instance starts as an added row named "newRow". Both values are public and can be
	 * overwritten.
	 */
	public String _state="added";      //属性值  添加的属性值
	public String  B_Goods_RefundPolicyID; //商品退货政策ID,
	public String  RefundPolicyID;  //退换货政策ID,     -----退货信息
	
}
