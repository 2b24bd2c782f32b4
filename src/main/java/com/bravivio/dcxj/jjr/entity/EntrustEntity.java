/*
 * Holds one property-commission record as a mutable Serializable bean. Each private field is
 * reached only through its own getter and setter, which store and return the value unchanged. Most
 * fields are String, including room counts, floor numbers and budget bounds, so any arithmetic or
 * comparison needs parsing, which this class does not do. Coded values such as delegateState and
 * premisesBuildType sit beside separately stored display strings that nothing here keeps in step.
 * No serialization id is declared, so changing the field set changes the computed one.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 房源委托
 *
 */

public class EntrustEntity implements Serializable {
    /**
     * Display text for delegateState further down. The two are independent fields, so updating the
     * code does not refresh this text.
     */
    private String delegateStateStr;
    /**
     * Room counts in this class (kitchen, hall, studyRoom, toilet, room) are String, unlike the
     * Integer counts of the buy-request entity. Values moved between the two need conversion,
     * which fails on text such as an empty string.
     */
    private String kitchen;
    private String finishTypeStr;
    /**
     * Only a text form of this status is held. No numeric code sits beside it, unlike the state
     * and build-type fields.
     */
    private String secondhandStateStr;//房屋状态
    private String premisesBuildTypeStr;
    /**
     * The field is spelled describle and its accessors follow that spelling as getDescrible and
     * setDescrible. Any name-based mapping, such as Gson by field or bean tools by getter, must
     * use the same spelling.
     */
    private String describle;//描述
    private String storeroom;//仓库
    private String villageAddress;//小区地址
    private String hall;//厅
    private String studyRoom; //书房
    /**
     * Boxed Double, so null means not given; unboxing it without a check throws
     * NullPointerException.
     */
    private Double houseArea;//房屋面积
    private String delegateDateTime;//委托日期
    /**
     * Integer code with no meaning defined in this class. Like the other boxed codes it stays null
     * until set.
     */
    private Integer direction;//方向
    private String basement;//地下室
    private String areaId;
    /**
     * Integer here, but String in the buy-request entity.
     */
    private Integer villageId;//小区ID
    private String area;
    private String roomNumber;//室号
    /**
     * The total floor count is an Integer while layerNumber and floorNumber are String. Checking
     * that a floor lies within the total therefore needs those strings parsed first.
     */
    private Integer sumLayerNumber;//总层数
    /**
     * facilityIds and facilityStr at the end are separate strings. This class neither derives one
     * from the other nor defines how entries inside them are separated.
     */
    private String facilityIds;
    private String toilet;
    private String floorNumber;
    private String layerNumber;
    private Integer delegateId;//委托ID
    private Integer memberId;//会员ID
    private String villageName;//小区名称
    /**
     * The asking price is a Double while the budget bounds below are String, so comparing a price
     * to a budget requires parsing the bound.
     */
    private Double totalPrice;
    private String room;
    private String memberCode;
    private String secondhandPremisesId;
    private String cityId;
    private String brokerId;
    private String city;
    /**
     * No check keeps budgetMinPrice at or below budgetMaxPrice, and either may be null or
     * non-numeric text.
     */
    private String budgetMinPrice;//最低预算
    private String unitNumber;
    private String shopId;
    private String shopName;
    private String stateComm;
    private String brokerName;
    private String userName;
    private String userPhone;
    private String budgetMaxPrice;
    private Integer delegateState;
    /**
     * Boxed code, null until set. Nothing in this class gives its values meaning.
     */
    private Integer tempType;
    /**
     * Code whose display text is premisesBuildTypeStr near the top, held independently of it.
     */
    private Integer premisesBuildType;
    private String userSex;
    private String facilityStr;

    public String getDelegateStateStr() {
        return delegateStateStr;
    }

    public void setDelegateStateStr(String delegateStateStr) {
        this.delegateStateStr = delegateStateStr;
    }

    public String getKitchen() {
        return kitchen;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public String getFinishTypeStr() {
        return finishTypeStr;
    }

    public void setFinishTypeStr(String finishTypeStr) {
        this.finishTypeStr = finishTypeStr;
    }

    public String getSecondhandStateStr() {
        return secondhandStateStr;
    }

    public void setSecondhandStateStr(String secondhandStateStr) {
        this.secondhandStateStr = secondhandStateStr;
    }

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    public String getStoreroom() {
        return storeroom;
    }

    public void setStoreroom(String storeroom) {
        this.storeroom = storeroom;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getStudyRoom() {
        return studyRoom;
    }

    public void setStudyRoom(String studyRoom) {
        this.studyRoom = studyRoom;
    }

    public Double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public String getDelegateDateTime() {
        return delegateDateTime;
    }

    public void setDelegateDateTime(String delegateDateTime) {
        this.delegateDateTime = delegateDateTime;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getBasement() {
        return basement;
    }

    public void setBasement(String basement) {
        this.basement = basement;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public Integer getSumLayerNumber() {
        return sumLayerNumber;
    }

    public void setSumLayerNumber(Integer sumLayerNumber) {
        this.sumLayerNumber = sumLayerNumber;
    }

    public String getFacilityIds() {
        return facilityIds;
    }

    public void setFacilityIds(String facilityIds) {
        this.facilityIds = facilityIds;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getLayerNumber() {
        return layerNumber;
    }

    public void setLayerNumber(String layerNumber) {
        this.layerNumber = layerNumber;
    }

    public Integer getDelegateId() {
        return delegateId;
    }

    public void setDelegateId(Integer delegateId) {
        this.delegateId = delegateId;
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

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getSecondhandPremisesId() {
        return secondhandPremisesId;
    }

    public void setSecondhandPremisesId(String secondhandPremisesId) {
        this.secondhandPremisesId = secondhandPremisesId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBudgetMinPrice() {
        return budgetMinPrice;
    }

    public void setBudgetMinPrice(String budgetMinPrice) {
        this.budgetMinPrice = budgetMinPrice;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getBudgetMaxPrice() {
        return budgetMaxPrice;
    }

    public void setBudgetMaxPrice(String budgetMaxPrice) {
        this.budgetMaxPrice = budgetMaxPrice;
    }

    public String getFacilityStr() {
        return facilityStr;
    }

    public void setFacilityStr(String facilityStr) {
        this.facilityStr = facilityStr;
    }

    public Integer getTempType() {
        return tempType;
    }

    public void setTempType(Integer tempType) {
        this.tempType = tempType;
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
}
