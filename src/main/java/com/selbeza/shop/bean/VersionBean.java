/*
 * Plain data holder for version information: a version code and number, a forced-update flag, a
 * system type and an update message. All five are strings with plain getters and setters, so
 * callers must do any numeric or boolean reading of them.
 */
package com.selbeza.shop.bean;

public class VersionBean {
	private String VerSionCode;
	private String IsForcedUpdate;
	private String SystemType;
	private String upDateMessage;
	private String VerNo;
	public String getVerSionCode() {
		return VerSionCode;
	}
	public void setVerSionCode(String verSionCode) {
		VerSionCode = verSionCode;
	}
	public String getIsForcedUpdate() {
		return IsForcedUpdate;
	}
	public void setIsForcedUpdate(String isForcedUpdate) {
		IsForcedUpdate = isForcedUpdate;
	}
	public String getSystemType() {
		return SystemType;
	}
	public void setSystemType(String systemType) {
		SystemType = systemType;
	}
	public String getUpDateMessage() {
		return upDateMessage;
	}
	public void setUpDateMessage(String upDateMessage) {
		this.upDateMessage = upDateMessage;
	}
	public String getVerNo() {
		return VerNo;
	}
	public void setVerNo(String verNo) {
		VerNo = verNo;
	}
	
}
