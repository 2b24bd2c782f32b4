/*
 * Holds one client record as a plain serializable bean: the client's identity, area, building and
 * house type fields, level, price and size bounds, contact details, broker and manager fields, and
 * counts of reports and viewings. Every accessor reads or writes its own field directly, with no
 * defaults, formatting or validation, so whatever a caller stores is returned as is. Fields left
 * unset keep Java defaults: 0 for the int and double fields and null for the String ones. No field
 * depends on another, so the setters and getters can be called in any order.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class CusManagerEntity implements Serializable {

    /**
     * An int, so a record never given an id reads back as 0 rather than null, and callers cannot
     * tell an unset id from a real 0.
     */
    private int clientId;
    private String clientCode;
    private String thinkArea;
    private String buildType;
    private String houseType;
    private int clientLevel;
    /**
     * Price and size bounds are doubles with no check that the minimum is at most the maximum, so
     * a reversed range is kept exactly as set.
     */
    private double thinkPriceMin;
    private double thinkPriceMax;
    private double thinkSizeMin;
    private double thinkSizeMax;
    private String clientRemark;
    private String userName;
    private String userPhone;
    private int userSex;
    private int clientUserType;
    private int brokerId;
    private String brokerCode;
    /**
     * Kept as a String while clientId and brokerId are ints, and the class does no conversion
     * between them.
     */
    private String managerId;
    private String managerName;
    /**
     * The timestamp stays as text, and nothing here parses or checks its format.
     */
    private String clientDateTime;
    private String clientState;
    private String clientHeader;
    private String userNameLetter;
    /**
     * Each of these String fields sits beside a raw field of a similar name (thinkArea, houseType,
     * buildType, clientLevel), but the class never derives one from the other, so setting the raw
     * value leaves its String partner untouched.
     */
    private String thinkAreaStr;
    private String houseTypeStr;
    private String buildTypeStr;
    private int targetType;
    private String clientCodeName;
    private String clientLevelStr;
    private int reportPreId;
    /**
     * Both counts are plain ints starting at 0, and no method here increments them, so they change
     * only through their setters.
     */
    private int clientReportCount;
    private int clientLookedCount;
    private String premisesName;


    /**
     * Returns the stored text unchanged, so an unset level reads as null, with no suffix or
     * placeholder added.
     */
    public String getClientLevelStr() {
        return clientLevelStr;
    }

    public void setClientLevelStr(String clientLevelStr) {
        this.clientLevelStr = clientLevelStr;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getClientDateTime() {
        return clientDateTime;
    }

    public void setClientDateTime(String clientDateTime) {
        this.clientDateTime = clientDateTime;
    }

    public String getUserNameLetter() {
        return userNameLetter;
    }

    public void setUserNameLetter(String userNameLetter) {
        this.userNameLetter = userNameLetter;
    }

    public int getClientReportCount() {
        return clientReportCount;
    }

    public void setClientReportCount(int clientReportCount) {
        this.clientReportCount = clientReportCount;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public int getClientLookedCount() {
        return clientLookedCount;
    }

    public void setClientLookedCount(int clientLookedCount) {
        this.clientLookedCount = clientLookedCount;
    }

    public int getBrokerId() {
        return brokerId;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getThinkAreaStr() {
        return thinkAreaStr;
    }

    public void setThinkAreaStr(String thinkAreaStr) {
        this.thinkAreaStr = thinkAreaStr;
    }

    public String getHouseTypeStr() {
        return houseTypeStr;
    }

    public void setHouseTypeStr(String houseTypeStr) {
        this.houseTypeStr = houseTypeStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Minimum and maximum size have separate setters, so updating only one can leave the pair
     * reversed.
     */
    public double getThinkSizeMin() {
        return thinkSizeMin;
    }

    public void setThinkSizeMin(double thinkSizeMin) {
        this.thinkSizeMin = thinkSizeMin;
    }

    public double getThinkPriceMin() {
        return thinkPriceMin;
    }

    public void setThinkPriceMin(double thinkPriceMin) {
        this.thinkPriceMin = thinkPriceMin;
    }

    public String getClientRemark() {
        return clientRemark;
    }

    public void setClientRemark(String clientRemark) {
        this.clientRemark = clientRemark;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getClientHeader() {
        return clientHeader;
    }

    public void setClientHeader(String clientHeader) {
        this.clientHeader = clientHeader;
    }

    public double getThinkSizeMax() {
        return thinkSizeMax;
    }

    public void setThinkSizeMax(double thinkSizeMax) {
        this.thinkSizeMax = thinkSizeMax;
    }

    public String getClientCodeName() {
        return clientCodeName;
    }

    public void setClientCodeName(String clientCodeName) {
        this.clientCodeName = clientCodeName;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(int clientLevel) {
        this.clientLevel = clientLevel;
    }

    public String getThinkArea() {
        return thinkArea;
    }

    public void setThinkArea(String thinkArea) {
        this.thinkArea = thinkArea;
    }

    public int getClientUserType() {
        return clientUserType;
    }

    public void setClientUserType(int clientUserType) {
        this.clientUserType = clientUserType;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getManagerId() {
        return managerId;
    }

    /**
     * Stores the reference as given, and null is accepted and read back as null.
     */
    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    /**
     * Returns the upper price bound as stored, which is 0.0 if it was never set.
     */
    public double getThinkPriceMax() {
        return thinkPriceMax;
    }

    public void setThinkPriceMax(double thinkPriceMax) {
        this.thinkPriceMax = thinkPriceMax;
    }

    public String getBuildTypeStr() {
        return buildTypeStr;
    }

    public void setBuildTypeStr(String buildTypeStr) {
        this.buildTypeStr = buildTypeStr;
    }

    /**
     * Client state is free text here, and no set of allowed values is enforced.
     */
    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }
}
