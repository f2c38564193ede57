/*
 * Pairs two int ids, resourceId and textId, each defaulting to 0 until its setter is called.
 */
package com.selbeza.shop.home.bean;

public class HomeButton {
	private int resourceId;
	private int textId;
	public int getResourceId() {
		return resourceId;
	}
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	public int getTextId() {
		return textId;
	}
	public void setTextId(int textId) {
		this.textId = textId;
	}
	
}
