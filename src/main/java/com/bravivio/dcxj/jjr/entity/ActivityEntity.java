/*
 * Holds one activity record as a serializable bean, with dates and times kept as strings and never
 * parsed here. Two getters derive values instead of just returning a field: getLinkUrl adds a
 * scheme to the stored link and writes the result back, and getActivityImageUrl prefixes the
 * stored image path with a fixed file host. activityImageArr keeps a separate list of FileEntity
 * items beside the single activityImage path.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动
 */
public class ActivityEntity implements Serializable {
    private int activityId;//活动Id
    private String activityCode;//活动编号
    private String activityDateTime;//创建时间
    private String activityTitle;//活动标题
    private String activityImage;//活动封面
    private String activityDetails;//活动内容
    private String provinces;//省份
    private String activityStartTime;//活动开始时间
    private String activityStopTime;//活动结束时间
    private String city;//城市
    /**
     * Stored exactly as set; only getLinkUrl changes it, and only on a call that finds no scheme
     * prefix.
     */
    private String linkUrl;
    private int activityJumpType;
    private List<FileEntity> activityImageArr;

    public String getLinkUrl() {
        if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
            return linkUrl = "http://" + linkUrl;
        }
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityDateTime() {
        return activityDateTime;
    }

    public void setActivityDateTime(String activityDateTime) {
        this.activityDateTime = activityDateTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getActivityImage() {
        return activityImage;
    }

    /**
     * Builds the address by plain concatenation with no separator or encoding added; a null
     * activityImage yields the base followed by the text null.
     */
    public String getActivityImageUrl() {
        return "https://files.example/" + activityImage;
    }

    public String getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(String activityDetails) {
        this.activityDetails = activityDetails;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityStopTime() {
        return activityStopTime;
    }

    public void setActivityStopTime(String activityStopTime) {
        this.activityStopTime = activityStopTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getActivityJumpType() {
        return activityJumpType;
    }

    public void setActivityJumpType(int activityJumpType) {
        this.activityJumpType = activityJumpType;
    }

    public List<FileEntity> getActivityImageArr() {
        return activityImageArr;
    }

    public void setActivityImageArr(List<FileEntity> activityImageArr) {
        this.activityImageArr = activityImageArr;
    }
}
