/*
 * Plain data holder for a region. The RegionID/RegionName pair and the Id/Name pair are filled
 * separately, and nothing here keeps them in step, so callers read whichever pair their source
 * filled.
 */
package com.selbeza.shop.bean;

/**
 * 城市（区域）
 * RegionID/RegionName: 旧接口 Regioninfo_Getinfo (ZiTigoods.aspx)
 * Id/Name: 新接口 Regioninfo_Getinfo (Business.aspx)
 * FirstLetter: 本地按拼音首字母排序用
 */
public class City {
    private String RegionID;
    private String RegionName;
    private String Id;
    private String Name;
    /**
     * Not computed here. It stays null until a caller sets it.
     */
    private String FirstLetter;

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFirstLetter() {
        return FirstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        FirstLetter = firstLetter;
    }
}
