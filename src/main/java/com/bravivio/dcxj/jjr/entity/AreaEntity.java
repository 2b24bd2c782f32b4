/*
 * Represents one area option for the filter helpers in BaseScreenEntity, which it extends as a raw
 * type. It overrides getDisplay and getMeaning to return area and areaId, so the inherited display
 * and meaning fields are bypassed: calling setMeaning or setDisplay on an AreaEntity has no effect
 * on what the helpers read.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AreaEntity extends BaseScreenEntity implements Serializable {
    private String cityId;
    private Integer id;
    private String areaId;
    private String areaAllFirstLetter;
    private String areaAllLetter;
    private String area;
    private int schoolDistrict;
    private int renderType;
    // 状态，判定是否第一个
    private boolean isFirst = false;

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getAreaAllLetter() {
        return areaAllLetter;
    }

    public void setAreaAllLetter(String areaAllLetter) {
        this.areaAllLetter = areaAllLetter;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getSchoolDistrict() {
        return schoolDistrict;
    }

    public void setSchoolDistrict(int schoolDistrict) {
        this.schoolDistrict = schoolDistrict;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaAllFirstLetter() {
        return areaAllFirstLetter;
    }

    public void setAreaAllFirstLetter(String areaAllFirstLetter) {
        this.areaAllFirstLetter = areaAllFirstLetter;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getDisplay() {
        return getArea();
    }

    /**
     * Returns areaId, the String id, not the Integer id field, so getSelectedIds over areas joins
     * areaId values.
     */
    @Override
    public String getMeaning() {
        return getAreaId();
    }
}
