/*
 * Holds one buy-request delegation as a plain mutable bean. Each private field is read or written
 * only through its own getter and setter, which pass the value through with no validation,
 * defaults or derived values. Numeric fields are boxed Integer or Double, so any of them may be
 * null until set, and callers that unbox them must check first. The class implements Serializable
 * with no declared serialization id, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field therefore makes earlier serialized forms unreadable.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 房源求购
 *
 */

public class EntrustBuyhouseEntity implements Serializable {
    /**
     * Numeric state code whose text form is delegateBuyStateStr on the next line. The two are
     * stored separately and neither setter updates the other, so code that changes one must also
     * set the other.
     */
    private Integer delegateBuyState;
    private String delegateBuyStateStr;
    private Integer studyRoom;
    private Integer hall;
    private String villageAddress;
    /**
     * Identifiers here are of mixed types: cityId, brokerId, areaId, shopId and villageId are
     * String, while delegateId and memberId are Integer. Compare them with equals, not ==.
     */
    private String cityId;
    /**
     * Upper bound of the wanted floor area, with houseMinArea further down as the lower bound.
     * Nothing here checks that either is non-null or that the minimum does not exceed the maximum.
     */
    private Double houseMaxArea;
    private String brokerId;
    private String areaId;
    private String city;
    /**
     * Budget bounds are whole-number Integer values, null until set, with budgetMaxPrice as the
     * matching upper bound and no ordering check between them. The commission entity in the same
     * package stores its budget bounds as String, so moving values across needs parsing.
     */
    private Integer budgetMinPrice;
    private String area;
    private Integer toilet;
    private String shopId;
    private String finishTypeStr;
    /**
     * Paired with finishTypeStr above in the same way as the state code and its text: two
     * independent fields that the caller keeps in step.
     */
    private Integer finishType;
    private String userName;
    private Integer delegateId;
    private String brokerName;
    private String userPhone;
    private String stateComm;
    private Integer budgetMaxPrice;
    /**
     * Date and time are kept as raw text. This class does no parsing or format check, so any
     * ordering or comparison must parse the string first.
     */
    private String delegateDateTime;
    private String premisesBuildTypeStr;
    /**
     * A second state code, separate from delegateBuyState. The class keeps both with no rule tying
     * one to the other.
     */
    private Integer delegateState;
    /**
     * Code whose display text is premisesBuildTypeStr, stored separately and not refreshed when
     * this value changes.
     */
    private Integer premisesBuildType;
    /**
     * Held as String here, while the commission entity stores villageId as Integer. Copying
     * between the two needs a conversion that fails on non-numeric text.
     */
    private String villageId;
    private String shopName;
    private String userSex;
    private String houseGenre;
    private Double houseMinArea;
    private Integer memberId;
    private String villageName;
    private Integer room;

    public String getDelegateBuyStateStr() {
        return delegateBuyStateStr;
    }

    public void setDelegateBuyStateStr(String delegateBuyStateStr) {
        this.delegateBuyStateStr = delegateBuyStateStr;
    }

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    public Integer getDelegateBuyState() {
        return delegateBuyState;
    }

    public void setDelegateBuyState(Integer delegateBuyState) {
        this.delegateBuyState = delegateBuyState;
    }

    public Integer getStudyRoom() {
        return studyRoom;
    }

    public void setStudyRoom(Integer studyRoom) {
        this.studyRoom = studyRoom;
    }

    public Integer getHall() {
        return hall;
    }

    public void setHall(Integer hall) {
        this.hall = hall;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Double getHouseMaxArea() {
        return houseMaxArea;
    }

    public void setHouseMaxArea(Double houseMaxArea) {
        this.houseMaxArea = houseMaxArea;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getBudgetMinPrice() {
        return budgetMinPrice;
    }

    public void setBudgetMinPrice(	Integer budgetMinPrice) {
        this.budgetMinPrice = budgetMinPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFinishTypeStr() {
        return finishTypeStr;
    }

    public void setFinishTypeStr(String finishTypeStr) {
        this.finishTypeStr = finishTypeStr;
    }

    public Integer getFinishType() {
        return finishType;
    }

    public void setFinishType(Integer finishType) {
        this.finishType = finishType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getDelegateId() {
        return delegateId;
    }

    public void setDelegateId(Integer delegateId) {
        this.delegateId = delegateId;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getStateComm() {
        return stateComm;
    }

    public void setStateComm(String stateComm) {
        this.stateComm = stateComm;
    }

    public Integer getBudgetMaxPrice() {
        return budgetMaxPrice;
    }

    public void setBudgetMaxPrice(Integer	 budgetMaxPrice) {
        this.budgetMaxPrice = budgetMaxPrice;
    }

    public String getDelegateDateTime() {
        return delegateDateTime;
    }

    public void setDelegateDateTime(String delegateDateTime) {
        this.delegateDateTime = delegateDateTime;
    }

    public Integer getDelegateState() {
        return delegateState;
    }

    public void setDelegateState(Integer delegateState) {
        this.delegateState = delegateState;
    }

    public Integer getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(Integer premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getHouseGenre() {
        return houseGenre;
    }

    public void setHouseGenre(String houseGenre) {
        this.houseGenre = houseGenre;
    }

    public Double getHouseMinArea() {
        return houseMinArea;
    }

    public void setHouseMinArea(Double houseMinArea) {
        this.houseMinArea = houseMinArea;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }
}
