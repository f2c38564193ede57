/*
 * Holds one service type as a plain mutable bean with a String ID, an int customer type, a name, a
 * boolean used flag and an int choice value; accessors store and return values unchanged.
 */
package com.selbeza.shop.home.bean;

/**
 * 服务类型
 * 
 */
public class ServiceType {
	private String ID;
	private int CustomerTypeID;
	private String ServiceName;
	private boolean IsUsed;
	private int IsChoice;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public int getCustomerTypeID() {
		return CustomerTypeID;
	}
	public void setCustomerTypeID(int customerTypeID) {
		CustomerTypeID = customerTypeID;
	}
	public String getServiceName() {
		return ServiceName;
	}
	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}
	/**
	 * Because this boolean getter is named isIsUsed, JavaBeans introspection sees a property
	 * called isUsed.
	 */
	public boolean isIsUsed() {
		return IsUsed;
	}
	public void setIsUsed(boolean isUsed) {
		IsUsed = isUsed;
	}
	public int getIsChoice() {
		return IsChoice;
	}
	public void setIsChoice(int isChoice) {
		IsChoice = isChoice;
	}
	
}
