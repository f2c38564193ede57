/*
 * Describes one store type as a plain bean with pass-through accessors: its ID, name, parent ID
 * and used flag, plus a CustomType number and an isChecked flag.
 */
package com.selbeza.shop.home.bean;

public class StoreType {
	private int CustomType;
	/**
	 * isChecked is a primitive boolean, so every new StoreType starts unchecked until
	 * setChecked(true) is called.
	 */
	private boolean isChecked;

	public int getCustomType() {
		return CustomType;
	}

	public void setCustomType(int customType) {
		CustomType = customType;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	private String BusinessTypeID;
	private String BusinessTypeName;
	/**
	 * ParentID is a plain string; no link to another StoreType object is kept or checked here.
	 */
	private String ParentID;
	private boolean IsUsed;
	public String getBusinessTypeID() {
		return BusinessTypeID;
	}
	public void setBusinessTypeID(String businessTypeID) {
		BusinessTypeID = businessTypeID;
	}
	public String getBusinessTypeName() {
		return BusinessTypeName;
	}
	public void setBusinessTypeName(String businessTypeName) {
		BusinessTypeName = businessTypeName;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public boolean isUsed() {
		return IsUsed;
	}
	public void setUsed(boolean isUsed) {
		IsUsed = isUsed;
	}
	
	
	
}
