/*
 * Carries one house-and-viewing record as a mutable Serializable bean. It holds property details
 * such as area, floor, unit and room numbers and total price, a linked order, client and broker
 * ids, a viewing state and time, and a target identified by type, id and name. Getters and setters
 * pass values straight through, except getPremisesImageUrl, which prefixes the stored image path
 * with a fixed base. Boxed fields (hall, room, totalPrice) stay null until set, while primitive
 * fields read 0. The look-house state appears twice, as an int and as a separate String, and the
 * class keeps the two apart.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class HousingUserEntity implements Serializable {

    /**
     * area is a String, separate from the numeric houseArea below; the class does not relate the
     * two in any way.
     */
    private String area;

    private OrderEntity orderInfo;

    private String premisesImage;

    /**
     * hall and room are Integer rather than int, so they stay null until set. getHall and getRoom
     * return that null, and auto-unboxing it throws NullPointerException.
     */
    private Integer hall;

    private Integer room;

    private String title;

    /**
     * 楼盘名称
     */
    private String villageName;

    /**
     * 楼盘详细地址
     */
    private String villageAddress;

    /**
     * 实测面积
     */
    private double houseArea;

    /**
     * sumLayerNumber and layerNumber are ints, while unitNumber, roomNumber and floorNumber are
     * Strings. No range is checked, so a layerNumber larger than sumLayerNumber is stored as
     * given.
     */
    private int sumLayerNumber;

    private int layerNumber;

    private String unitNumber;

    private String roomNumber;

    private String floorNumber;

    /**
     * Boxed Double with no null substitution, unlike HouseTypeEntity.getHousePrice, so
     * getTotalPrice may return null.
     */
    private Double totalPrice;

    private int villageId;

    /**
     * Returns the nested order object by reference; changes made through it are visible through
     * this entity.
     */
    public OrderEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public int getSumLayerNumber() {
        return sumLayerNumber;
    }

    public void setSumLayerNumber(int sumLayerNumber) {
        this.sumLayerNumber = sumLayerNumber;
    }

    public int getLayerNumber() {
        return layerNumber;
    }

    public void setLayerNumber(int layerNumber) {
        this.layerNumber = layerNumber;
    }

    /**
     * This String field sits beside the int lookHouseState. Because its name begins with set, bean
     * naming gives it the accessors getSetLookHouseState and setSetLookHouseState, which therefore
     * do not clash with getLookHouseState and setLookHouseState. The two fields are stored
     * independently of each other.
     */
    private String setLookHouseState;

    public String getSetLookHouseState() {
        return setLookHouseState;
    }

    public void setSetLookHouseState(String setLookHouseState) {
        this.setLookHouseState = setLookHouseState;
    }

    /**
     * 楼盘建筑类型字符串
     */
    private String premisesBuildTypeStr;

    /**
     * 客户等级(字符串)
     */
    private String clientLevelStr;

    /**
     * 客户等级
     */
    private int clientLevel;

    /**
     * 看房时间
     */
    private String lookDatetime;

    /**
     * 交易类型
     */
    private int transactionType;

    /**
     * 看房状态
     */
    private int lookHouseState;

    /**
     * 经纪人id
     */
    private int brokerId;

    /**
     * 楼盘建筑类型
     */
    private int premisesBuildType;

    /**
     * 客户名字
     */
    private String clientName;

    /**
     * 客户手机号
     */
    private String clientPhone;

    /**
     * 客户id
     */
    private int clientId;

    /**
     * 目标类型
     */
    private int targetType;

    /**
     * 目标id
     */
    private int targetId;

    /**
     * 目标名字
     */
    private String targetName;

    /**
     * 看房备注
     */
    private String comment;

    /**
     * 看房编号
     */
    private int lookHouseNoteId;

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    public int getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(int clientLevel) {
        this.clientLevel = clientLevel;
    }

    public String getClientLevelStr() {
        return clientLevelStr;
    }

    public void setClientLevelStr(String clientLevelStr) {
        this.clientLevelStr = clientLevelStr;
    }

    public String getLookDatetime() {
        return lookDatetime;
    }

    public void setLookDatetime(String lookDatetime) {
        this.lookDatetime = lookDatetime;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * The int form of the look-house state; it is neither derived from setLookHouseState nor
     * written to it.
     */
    public int getLookHouseState() {
        return lookHouseState;
    }

    public void setLookHouseState(int lookHouseState) {
        this.lookHouseState = lookHouseState;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getLookHouseNoteId() {
        return lookHouseNoteId;
    }

    public void setLookHouseNoteId(int lookHouseNoteId) {
        this.lookHouseNoteId = lookHouseNoteId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    /**
     * targetType, targetId and targetName together describe one target, but the class enforces no
     * link between them, so the caller has to set each one.
     */
    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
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

    /**
     * houseArea is a primitive double, so an area that was never set reads 0.0 rather than null.
     */
    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
    }

    public String getPremisesImage() {
        return premisesImage;
    }

    /**
     * Built the same way as HouseTypeEntity.getHouseTypeImageUrl: a fixed base plus premisesImage.
     * A null premisesImage gives the base followed by the text null.
     */
    public String getPremisesImageUrl(){
        return "https://files.example/" + premisesImage;
    }

    public void setPremisesImage(String premisesImage) {
        this.premisesImage = premisesImage;
    }

    public int getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(int premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }


}
