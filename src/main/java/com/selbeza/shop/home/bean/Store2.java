/*
 * Holds a short store record as a serializable bean: a name, an ID, an address, one picture and
 * four int values, each stored and returned unchanged by its accessors.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

public class Store2 implements Serializable{
	private String Appearance1;
	private String BusinessName;

	private String BusinessID;
	private int State;
	private String BusinessAddress;

	/**
	 * HasValue, Status, State and countTimeLimit are primitive ints that read 0 until set, and
	 * nothing here ties State to Status.
	 */
	private int HasValue;
	private int Status;

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	/**
	 * countTimeLimit is declared between the accessors and starts lowercase, unlike the other
	 * fields, but its getter and setter follow the usual pattern.
	 */
	private int countTimeLimit;
	public int getCountTimeLimit() {
		return countTimeLimit;
	}

	public void setCountTimeLimit(int countTimeLimit) {
		this.countTimeLimit = countTimeLimit;
	}

	public int getHasValue() {
		return HasValue;
	}

	public void setHasValue(int hasValue) {
		HasValue = hasValue;
	}

	public String getBusinessID() {
		return BusinessID;
	}
	public void setBusinessID(String businessID) {
		BusinessID = businessID;
	}
	public String getBusinessName() {
		return BusinessName;
	}
	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}
	public String getAppearance1() {
		return Appearance1;
	}
	public void setAppearance1(String appearance1) {
		Appearance1 = appearance1;
	}
	public String getBusinessAddress() {
		return BusinessAddress;
	}
	public void setBusinessAddress(String businessAddress) {
		BusinessAddress = businessAddress;
	}
	
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	

}
