/*
 * Carries one order with its broker, client and owner ids and contacts, service type and money,
 * house size and prices, location ids and names, and attached images. Almost all members are plain
 * accessors. Two getters substitute defaults instead of returning null: getHouseDateTime gives ""
 * and getHouseArea gives 0.0, while housePrice and houseTotalPrice can still come back null.
 * Paired fields such as cityId and city, or serviceType and serviceTypeStr, are set separately and
 * never derived from each other.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderEntity implements Serializable {

    private int brokerId;
    private String clientPhone;
    private String houseType;
    private String comment;
    private String createTime;
    private String cityId;
    private String secHouCodeName;
    private int serviceType;
    private String area;
    private String ownerPhone;
    private String houseDateTime;
    /**
     * serviceTypeStr is stored as given; it is not computed from serviceType, so the two can
     * disagree if only one is set.
     */
    private String serviceTypeStr;
    private int ownerId;
    /**
     * serviceMoney and serviceTotalMoney are whole-number ints with no relation enforced; the
     * class never sums or compares them.
     */
    private int serviceMoney;
    private int clientId;
    /**
     * houseArea, housePrice and houseTotalPrice are boxed Doubles so they can be null; only
     * getHouseArea replaces null with a number.
     */
    private Double houseArea;
    private int serviceTotalMoney;
    private int secondhandPremisesId;
    private String ownerName;
    private int villageId;
    private int secondhandOrderId;
    private String serviceDatetime;
    /**
     * provinces/provincesId, city/cityId and area/areaId each hold a name and an id as separate
     * Strings; neither is looked up from the other.
     */
    private String provinces;
    /**
     * lookHouseNoteId, villageId and the other int ids read as 0 until set.
     */
    private int lookHouseNoteId;
    private String clientName;
    private String provincesId;
    private Double houseTotalPrice;
    private String areaId;
    private String city;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so changes made through either side show up in this object.
     */
    private List<FileEntity> imgs;

    private Double housePrice;
    private String villageAddress;
    private String villageName;

    /**
     * StringUtils.isNotEmpty is false for both null and "", so either case returns ""; any other
     * text, even blank spaces, is returned unchanged.
     */
    public String getHouseDateTime() {
        return StringUtils.isNotEmpty(houseDateTime) ? houseDateTime : "";
    }

    public void setHouseDateTime(String houseDateTime) {
        this.houseDateTime = houseDateTime;
    }

    public String getServiceTypeStr() {
        return serviceTypeStr;
    }

    public void setServiceTypeStr(String serviceTypeStr) {
        this.serviceTypeStr = serviceTypeStr;
    }

    public int getSecondhandPremisesId() {
        return secondhandPremisesId;
    }

    public void setSecondhandPremisesId(int secondhandPremisesId) {
        this.secondhandPremisesId = secondhandPremisesId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(Double housePrice) {
        this.housePrice = housePrice;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }


    public Double getHouseArea() {
        // The ternary mixes Double and int, so Java unboxes houseArea to double, promotes 0 to 0.0
        // and reboxes the result. The null check runs first, so a null field yields 0.0 rather
        // than a NullPointerException from unboxing.
        return houseArea != null ? houseArea : 0;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public int getServiceTotalMoney() {
        return serviceTotalMoney;
    }

    public void setServiceTotalMoney(int serviceTotalMoney) {
        this.serviceTotalMoney = serviceTotalMoney;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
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

    public int getSecondhandOrderId() {
        return secondhandOrderId;
    }

    public void setSecondhandOrderId(int secondhandOrderId) {
        this.secondhandOrderId = secondhandOrderId;
    }

    public int getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(int serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getLookHouseNoteId() {
        return lookHouseNoteId;
    }

    public void setLookHouseNoteId(int lookHouseNoteId) {
        this.lookHouseNoteId = lookHouseNoteId;
    }

    /**
     * Unlike getHouseArea, this returns null when the total price was never set, so callers that
     * unbox it must check first.
     */
    public Double getHouseTotalPrice() {
        return houseTotalPrice;
    }

    public void setHouseTotalPrice(Double houseTotalPrice) {
        this.houseTotalPrice = houseTotalPrice;
    }

    public List<FileEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<FileEntity> imgs) {
        this.imgs = imgs;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getSecHouCodeName() {
        return secHouCodeName;
    }

    public void setSecHouCodeName(String secHouCodeName) {
        this.secHouCodeName = secHouCodeName;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public String getServiceDatetime() {
        return serviceDatetime;
    }

    public void setServiceDatetime(String serviceDatetime) {
        this.serviceDatetime = serviceDatetime;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
