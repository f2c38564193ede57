/*
 * Plain data holder that pairs a university with one region and one building. Each is kept as a
 * string id alongside a display name or number. Every field has a matching getter and setter and
 * no other logic, so a new instance starts with all fields null.
 */
package com.selbeza.shop.bean;

public class University {
	private String UniversityName;
	private String UniversityId;
	private String RegionName;
	private String RegionID;
	private String BuildingID;
	private String BuildingNo;
	public String getUniversityName() {
		return UniversityName;
	}
	public void setUniversityName(String universityName) {
		UniversityName = universityName;
	}
	public String getUniversityId() {
		return UniversityId;
	}
	public void setUniversityId(String universityId) {
		UniversityId = universityId;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public String getRegionID() {
		return RegionID;
	}
	public void setRegionID(String regionID) {
		RegionID = regionID;
	}
	public String getBuildingID() {
		return BuildingID;
	}
	public void setBuildingID(String buildingID) {
		BuildingID = buildingID;
	}
	public String getBuildingNo() {
		return BuildingNo;
	}
	public void setBuildingNo(String buildingNo) {
		BuildingNo = buildingNo;
	}
	
}
