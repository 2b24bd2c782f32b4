/*
 * Holds one rental listing as a bean with a getter and setter for each property, and adds a few
 * derived views on top of those values. Three image properties are stored as raw Object values.
 * fastjson turns them into FileEntity lists only when the matching list getter runs. Several
 * numeric getters replace null with zero and store that zero back in the field, so calling them
 * changes what later direct field reads see. getInfos and getPriceInfos build display text from
 * the lease type, building type, room counts and price, and they read those fields directly, so
 * the numbers they unbox must already be set or defaulted.
 */
package com.bravivio.dcxj.jjr.entity;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Declared Serializable, so Java serialization of an instance succeeds only if the held
 * LableEntity, BrokerInfo and VillageInfoEntity objects are serializable, along with whatever
 * runtime values sit in the three Object image fields.
 */
public class LeaseEntity implements Serializable {

    /**
     * houseLeaseId : 租赁表id
     * title : 标题
     * price : 价格
     * area : 面积
     * <p>
     * sumLayerNumber : 总楼层数
     * toilet : 卫
     * finishType : 装修类型
     * finishTypeStr : 装修类型描述
     * layerNumber : 所在楼层
     * houseLeaseCode : 物业类型编号
     * houseLeaseCodeName : 物业类型名称
     * leaseSex:性别限制
     * electricity:用电
     * water:用水
     * freeLeaseTime:免租期
     * minLeaseTime:最短租期
     * anotherDemand : 其他需求
     * reservationRatio : 预约比例
     * leaseState : 租赁状态
     * videoFile : 视频
     * recommendState : 是否推荐
     * viewNumber : 浏览数量
     * reservationNumber : 预约数量
     * isCollect : 是否收藏
     * businessState:业态
     * facilityIds : 配套设施id
     * facilityNames : 配套设施名称
     * isRecommend :是否推荐
     * recommendId :推荐位id
     * bedroomStr : 卧室数量
     * buyTraffic : 交通
     * maxPrice : 最大预算
     * bedroom : 卧室数量
     * hall : 厅
     * room : 室
     * rentalPayTypeStr : 付款方式
     * rentalPayType : 付款方式编号
     * villageAddress: 小区地址
     */

    private Integer houseLeaseId;

    private String videoFile;

    private String vi;

    /**
     * Typed as Object so it can hold whatever value was set. getHouseImagesList converts it
     * through its toString form, and getHouseImages returns it unchanged.
     */
    private Object houseImages;

    /**
     * Raw value behind getOutdoorImagesList. That getter parses it first from toString and then,
     * on failure, from a fastjson re-serialization.
     */
    private Object outdoorImages;

    /**
     * Raw value behind getPremisesImagesList, converted the same way as outdoorImages: toString
     * first, then fastjson serialization as a fallback.
     */
    private Object premisesImages;

    private String title;

    /**
     * Stays null until set. getPrice writes 0 into it on first read, while getPriceInfos reads
     * this field directly and unboxes it.
     */
    private Double price;

    /**
     * Kept as text. The numeric area used elsewhere is houseArea, which getHouseArea defaults to
     * 0.
     */
    private String area;

    private String buyTraffic;

    private String buyVillage;

    private Integer sumLayerNumber;

    private Integer toilet;

    private Integer finishType;

    private String finishTypeStr;

    private Integer layerNumber;

    private String houseLeaseCodeName;

    private String houseLeaseCode;

    private Integer leaseSex;

    private Integer facadeRoomType;

    private String facadeRoomTypeStr;

    private String anotherDemand;

    private Integer reservationRatio;

    private String leaseSexStr;

    private Integer leaseState;

    private Integer memberId;

    private Integer isCollect;

    private String streeName;

    private String specialLabel;

    /**
     * getRecommendState turns a null here into 0 and stores it, so after that call the field is
     * never null.
     */
    private Integer recommendState;

    private Integer viewNumber;

    private Integer reservationNumber;

    private String facilityIds;

    private String facilityNames;

    /**
     * Exposed through getRecommend and setRecommend, not through an is-prefixed accessor, so bean
     * mappers see the property under the name recommend.
     */
    private Boolean isRecommend;

    private Integer recommendId;

    private String houseImage;

    private String buyArea;

    private String provinces;

    private String provincesId;

    private String bedroomStr;

    private Integer hall;

    private Integer room;

    private String rentalPayTypeStr;

    private Integer rentalPayType;

    private String memberHeardImage;

    private Integer direction;// 朝向

    /**
     * Read directly by getInfos. There, 1 selects bedroomStr, 0, 3 or 4 select the room-layout
     * text, and any other value gives an empty string. getLeaseType defaults it to 0.
     */
    private Integer leaseType;

    private String leaseTypeStr;

    private Double mamagePrice;

    private Integer collectCount;

    private Integer bedroom;

    private String villaTypeStr;

    private String city;

    private Integer identityType;

    private String directionStr;

    private String premisesBuildTypeStr;

    private Integer reservationYesNubmer;

    private Integer lookHouseCount;

    /**
     * Chooses the wording in getInfos and getPriceInfos. Value 3 gives floor-and-number text,
     * values above 3 give large-room-and-hall text, and 6 gives a per-square-metre-per-day price.
     * Both methods unbox it, so it must not be null when they take those branches.
     */
    private Integer premisesBuildType;

    private String shopTypeStr;

    private Integer shopType;

    /**
     * Held as a String and concatenated as-is by getInfos when premisesBuildType is 3.
     */
    private String floorNumber;

    private String houseAddress;

    private String describle;

    private String unitNumber;

    private String roomNumber;

    private Integer kitchen;

    private Integer storeroom;

    private Integer basement;

    public String getVrCover() {
        return vrCover;
    }

    public void setVrCover(String vrCover) {
        this.vrCover = vrCover;
    }

    private String vrCover;


    private String businessIndustry;

    public String getBusinessStateStr() {
        return businessStateStr;
    }

    public void setBusinessStateStr(String businessStateStr) {
        this.businessStateStr = businessStateStr;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public void setBusinessIndustry(String businessIndustry) {
        this.businessIndustry = businessIndustry;
    }

    public Integer getWide() {
        return wide;
    }

    public void setWide(Integer wide) {
        this.wide = wide;
    }

    public Integer getHigh() {
        return high;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public Integer getDeep() {
        return deep;
    }

    public void setDeep(Integer deep) {
        this.deep = deep;
    }

    private Integer wide;

    private Integer high;

    private Integer deep;

    private String businessStateStr;

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    private Integer businessState;

    public Double getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(Double transferFee) {
        this.transferFee = transferFee;
    }

    private Double transferFee;

    public Object getPremisesImages() {
        return premisesImages;
    }

    /**
     * Builds a fresh list on each call, so changes to the returned list never reach
     * premisesImages. It parses the stored value's toString text as a JSON array of FileEntity. If
     * that throws, it serializes the value with fastjson and parses that text instead. If both
     * attempts fail, it prints both stack traces and returns an empty list. A null field also
     * gives an empty list.
     */
    public List<FileEntity> getPremisesImagesList() {
        List<FileEntity> list = new ArrayList<>();
        if (premisesImages != null)
            try {
                // Works when the stored value is JSON text, or an object whose toString already
                // yields JSON array text. If parsing throws, addAll never runs and the list is
                // still empty when the fallback starts.
                list.addAll(JSON.parseArray(premisesImages.toString(), FileEntity.class));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Fallback for values whose toString is not JSON, such as a plain Java list of
                    // maps. Re-serializing them with fastjson gives parseable JSON text.
                    list.addAll(JSON.parseArray(JSON.toJSONString(premisesImages), FileEntity.class));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        return list;
    }

    public void setPremisesImages(Object premisesImages) {
        this.premisesImages = premisesImages;
    }

    public Object getOutdoorImages() {
        return outdoorImages;
    }

    /**
     * Same two-step parse as getPremisesImagesList. Here the null check sits inside the try, so a
     * null outdoorImages skips both parses and returns an empty list without any output.
     */
    public List<FileEntity> getOutdoorImagesList() {
        List<FileEntity> list = new ArrayList<>();
        try {
            if (outdoorImages != null)
                list.addAll(JSON.parseArray(outdoorImages.toString(), FileEntity.class));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Reached only after the first parse throws, which cannot happen when
                // outdoorImages is null. This fallback therefore always serializes a non-null
                // value.
                list.addAll(JSON.parseArray(JSON.toJSONString(outdoorImages), FileEntity.class));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return list;
    }

    public void setOutdoorImages(Object outdoorImages) {
        this.outdoorImages = outdoorImages;
    }

    public Object getHouseImages() {
        return houseImages;
    }

    /**
     * Unlike the premises and outdoor list getters, this has a single parse attempt and no catch.
     * Any exception from parsing houseImages.toString() goes straight to the caller. A null field
     * returns an empty new list.
     */
    public List<FileEntity> getHouseImagesList() {
        List<FileEntity> list = new ArrayList<>();
        if (houseImages != null)
            list.addAll(JSON.parseArray(houseImages.toString(), FileEntity.class));
        return list;
    }

    public void setHouseImages(Object houseImages) {
        this.houseImages = houseImages;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public String getVi() {
        return vi;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }

    private String minLeaseTime;

    public String getMinLeaseTime() {
        // StringUtils.isNotEmpty is false for null and for a zero-length value, so callers get an
        // empty string instead of null and can concatenate or display the result directly.
        return StringUtils.isNotEmpty(minLeaseTime) ? minLeaseTime : "";
    }

    public void setMinLeaseTime(String minLeaseTime) {
        this.minLeaseTime = minLeaseTime;
    }

    /**
     * Same null-to-empty rule as getMinLeaseTime: a null freeLeaseTime is returned as an empty
     * string.
     */
    public String getFreeLeaseTime() {
        return StringUtils.isNotEmpty(freeLeaseTime) ? freeLeaseTime : "";
    }

    public void setFreeLeaseTime(String freeLeaseTime) {
        this.freeLeaseTime = freeLeaseTime;
    }

    private String freeLeaseTime;

    /**
     * Returns an empty string rather than null when water was never set, following the same
     * isNotEmpty rule.
     */
    public String getWater() {
        return StringUtils.isNotEmpty(water) ? water : "";
    }

    public void setWater(String water) {
        this.water = water;
    }

    private String water;

    /**
     * Returns an empty string rather than null when electricity was never set, the same as the
     * other lease-condition getters.
     */
    public String getElectricity() {
        return StringUtils.isNotEmpty(electricity) ? electricity : "";
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    private String electricity;


    public String getFacadeRoomTypeStr() {
        return facadeRoomTypeStr;
    }

    public void setFacadeRoomTypeStr(String facadeRoomTypeStr) {
        this.facadeRoomTypeStr = facadeRoomTypeStr;
    }

    public Integer getFacadeRoomType() {
        return facadeRoomType;
    }

    public void setFacadeRoomType(Integer facadeRoomType) {
        this.facadeRoomType = facadeRoomType;
    }

    public Integer getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(Integer amountUnit) {
        this.amountUnit = amountUnit;
    }

    private Integer amountUnit;

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public Integer getKitchen() {
        return kitchen;
    }

    public void setKitchen(Integer kitchen) {
        this.kitchen = kitchen;
    }

    public Integer getStoreroom() {
        return storeroom;
    }

    public void setStoreroom(Integer storeroom) {
        this.storeroom = storeroom;
    }

    public Integer getBasement() {
        return basement;
    }

    public void setBasement(Integer basement) {
        this.basement = basement;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }


    /**
     * Plain read of isRecommend. Unlike getRecommendState, it does not default a null, so callers
     * must handle null.
     */
    public Boolean getRecommend() {
        return isRecommend;
    }

    public void setRecommend(Boolean recommend) {
        isRecommend = recommend;
    }

    public Integer getLeaseSex() {
        return leaseSex;
    }

    public void setLeaseSex(Integer leaseSex) {
        this.leaseSex = leaseSex;
    }

    public Integer getBedroom() {
        return bedroom;
    }

    public void setBedroom(Integer bedroom) {
        this.bedroom = bedroom;
    }

    public String getVillaTypeStr() {
        return villaTypeStr;
    }

    public void setVillaTypeStr(String villaTypeStr) {
        this.villaTypeStr = villaTypeStr;
    }

    public Integer getRentalPayType() {
        return rentalPayType;
    }

    public void setRentalPayType(Integer rentalPayType) {
        this.rentalPayType = rentalPayType;
    }

    /**
     * Lazily fills a null recommendState with 0 and keeps it. After one call, serializing the
     * entity emits 0 instead of omitting the value.
     */
    public Integer getRecommendState() {
        if (recommendState == null)
            recommendState = 0;
        return recommendState;
    }

    public void setRecommendState(Integer recommendState) {
        this.recommendState = recommendState;
    }

    public Integer getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Integer recommendId) {
        this.recommendId = recommendId;
    }

    private List<LableEntity> label;

    public List<LableEntity> getLabel() {
        return label;
    }

    public void setLabel(List<LableEntity> label) {
        this.label = label;
    }

    private BrokerInfo applyMember;

    public BrokerInfo getApplyMember() {
        return applyMember;
    }

    public void setApplyMember(BrokerInfo applyMember) {
        this.applyMember = applyMember;
    }

    public Integer getOfficeBuildType() {
        return officeBuildType;
    }

    public void setOfficeBuildType(Integer officeBuildType) {
        this.officeBuildType = officeBuildType;
    }

    public String getOfficeBuildTypeStr() {
        return officeBuildTypeStr;
    }

    public void setOfficeBuildTypeStr(String officeBuildTypeStr) {
        this.officeBuildTypeStr = officeBuildTypeStr;
    }

    public Integer getLeaseAttach() {
        return leaseAttach;
    }

    public void setLeaseAttach(Integer leaseAttach) {
        this.leaseAttach = leaseAttach;
    }

    public String getLeaseAttachStr() {
        return leaseAttachStr;
    }

    public void setLeaseAttachStr(String leaseAttachStr) {
        this.leaseAttachStr = leaseAttachStr;
    }

    private Integer officeBuildType;

    private String officeBuildTypeStr;

    private Integer leaseAttach;

    private String leaseAttachStr;

    public Integer getShopType() {
        return shopType;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public String getShopTypeStr() {
        return shopTypeStr;
    }

    public void setShopTypeStr(String shopTypeStr) {
        this.shopTypeStr = shopTypeStr;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public Integer getLookHouseCount() {
        return lookHouseCount;
    }

    public void setLookHouseCount(Integer lookHouseCount) {
        this.lookHouseCount = lookHouseCount;
    }

    public String getBuyVillage() {
        return buyVillage;
    }

    public void setBuyVillage(String buyVillage) {
        this.buyVillage = buyVillage;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public Double getMamagePrice() {
        return mamagePrice;
    }

    public void setMamagePrice(Double mamagePrice) {
        this.mamagePrice = mamagePrice;
    }

    public String getLeaseTypeStr() {
        return leaseTypeStr;
    }

    public void setLeaseTypeStr(String leaseTypeStr) {
        this.leaseTypeStr = leaseTypeStr;
    }

    public String getMemberHeardImage() {
        return memberHeardImage;
    }

    public String getJobLookTime() {
        return jobLookTime;
    }

    public void setJobLookTime(String jobLookTime) {
        this.jobLookTime = jobLookTime;
    }

    private String jobLookTime;

    public String getWeekendLookTime() {
        return weekendLookTime;
    }

    public void setWeekendLookTime(String weekendLookTime) {
        this.weekendLookTime = weekendLookTime;
    }

    private String weekendLookTime;

    public Integer getApplyMemberId() {
        return applyMemberId;
    }

    public void setApplyMemberId(Integer applyMemberId) {
        this.applyMemberId = applyMemberId;
    }

    private Integer applyMemberId;

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public Integer getHall() {
        return hall;
    }

    public void setHall(Integer hall) {
        this.hall = hall;
    }

    /**
     * Writes 0.0 into houseArea when it is null, then returns the field. A listing without an area
     * reads as 0.0 from then on.
     */
    public Double getHouseArea() {
        if (houseArea == null)
            houseArea = 0d;
        return this.houseArea;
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

    private Double houseArea;

    public String getStreeName() {
        return streeName;
    }

    public void setStreeName(String streeName) {
        this.streeName = streeName;
    }

    public String getSpecialLabel() {
        return specialLabel;
    }

    public void setSpecialLabel(String specialLabel) {
        this.specialLabel = specialLabel;
    }

    public String getHouseImage() {
        return houseImage;
    }

    /**
     * Prefixes the stored relative path with a fixed image host. When houseImage is null, the
     * result ends in the text null, because Java string concatenation renders null that way.
     */
    public String getHouseImageUrl() {
        return "https://images.example/" + houseImage;
    }

    public void setHouseImage(String pictureUrl) {
        this.houseImage = pictureUrl;
    }


    public String getFacilityNames() {
        return facilityNames;
    }

    public void setFacilityNames(String facilityNames) {
        this.facilityNames = facilityNames;
    }

    /**
     * Defaults a null leaseType to 0 and stores it. getInfos reads the field itself, so it
     * benefits from this default only if this getter has already run on the same instance.
     */
    public Integer getLeaseType() {
        if (leaseType == null)
            leaseType = 0;
        return leaseType;
    }

    public void setLeaseType(Integer leaseType) {
        this.leaseType = leaseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Defaults a null price to 0.0 and stores it. Calling this before getPriceInfos keeps that
     * method's unboxing of price from throwing NullPointerException.
     */
    public Double getPrice() {
        if (price == null)
            price = 0d;
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuyTraffic() {
        return buyTraffic;
    }

    public void setBuyTraffic(String buyTraffic) {
        this.buyTraffic = buyTraffic;
    }

    public Integer getSumLayerNumber() {
        return sumLayerNumber;
    }

    public void setSumLayerNumber(Integer sumLayerNumber) {
        this.sumLayerNumber = sumLayerNumber;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    public Integer getFinishType() {
        return finishType;
    }

    public void setFinishType(Integer finishType) {
        this.finishType = finishType;
    }

    public Integer getLayerNumber() {
        return layerNumber;
    }

    public void setLayerNumber(Integer layerNumber) {
        this.layerNumber = layerNumber;
    }

    /**
     * Returns 0 for a listing with no id and stores that 0, so an unsaved listing and an id of 0
     * look the same to callers.
     */
    public Integer getHouseLeaseId() {
        if (houseLeaseId == null)
            houseLeaseId = 0;
        return houseLeaseId;
    }

    public void setHouseLeaseId(Integer houseLeaseId) {
        this.houseLeaseId = houseLeaseId;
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

    public Integer getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(Integer reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public String getRentalPayTypeStr() {
        return rentalPayTypeStr;
    }

    public void setRentalPayTypeStr(String rentalPayTypeStr) {
        this.rentalPayTypeStr = rentalPayTypeStr;
    }

    public String getFinishTypeStr() {
        return finishTypeStr;
    }

    public void setFinishTypeStr(String finishTypeStr) {
        this.finishTypeStr = finishTypeStr;
    }

    public String getLeaseDateTime() {
        return leaseDateTime;
    }

    public void setLeaseDateTime(String leaseDateTime) {
        this.leaseDateTime = leaseDateTime;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public void setDirectionStr(String directionStr) {
        this.directionStr = directionStr;
    }

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    public Integer getReservationRatio() {
        return reservationRatio;
    }

    public void setReservationRatio(Integer reservationRatio) {
        this.reservationRatio = reservationRatio;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public VillageInfoEntity getVillage() {
        return village;
    }

    public void setVillage(VillageInfoEntity village) {
        this.village = village;
    }

    public String getHouseLeaseCode() {
        return houseLeaseCode;
    }

    public void setHouseLeaseCode(String houseLeaseCode) {
        this.houseLeaseCode = houseLeaseCode;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLeaseSexStr() {
        return leaseSexStr;
    }

    public void setLeaseSexStr(String leaseSexStr) {
        this.leaseSexStr = leaseSexStr;
    }

    public String getFacilityIds() {
        return facilityIds;
    }

    public void setFacilityIds(String facilityIds) {
        this.facilityIds = facilityIds;
    }

    public Integer getReservationYesNubmer() {
        return reservationYesNubmer;
    }

    public void setReservationYesNubmer(Integer reservationYesNubmer) {
        this.reservationYesNubmer = reservationYesNubmer;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public Integer getHouseType() {
        return houseType;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getIdentityTypeStr() {
        return identityTypeStr;
    }

    public void setIdentityTypeStr(String identityTypeStr) {
        this.identityTypeStr = identityTypeStr;
    }

    public Integer getConsultReplyNumber() {
        return consultReplyNumber;
    }

    public void setConsultReplyNumber(Integer consultReplyNumber) {
        this.consultReplyNumber = consultReplyNumber;
    }

    public String getHouseLeaseCodeName() {
        return houseLeaseCodeName;
    }

    public void setHouseLeaseCodeName(String houseLeaseCodeName) {
        this.houseLeaseCodeName = houseLeaseCodeName;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Integer getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(Integer viewNumber) {
        this.viewNumber = viewNumber;
    }

    public Integer getLeaseState() {
        return leaseState;
    }

    public void setLeaseState(Integer leaseState) {
        this.leaseState = leaseState;
    }

    public Integer getIdentityType() {
        return identityType;
    }

    public void setIdentityType(Integer identityType) {
        this.identityType = identityType;
    }

    public Integer getConsultNumber() {
        return consultNumber;
    }

    public void setConsultNumber(Integer consultNumber) {
        this.consultNumber = consultNumber;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public String getBedroomStr() {
        return bedroomStr;
    }

    public void setBedroomStr(String bedroomStr) {
        this.bedroomStr = bedroomStr;
    }

    public Integer getConsultReplyRatio() {
        return consultReplyRatio;
    }

    public void setConsultReplyRatio(Integer consultReplyRatio) {
        this.consultReplyRatio = consultReplyRatio;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(Integer premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    private String areaId;

    private Integer consultReplyNumber;

    private Integer consultNumber;

    private Integer consultReplyRatio;

    private String identityTypeStr;

    private Integer minPrice;

    private Integer maxPrice;

    private String villageName;

    private Integer userSex;

    private String contactPerson;

    private String contactPhone;

    private Integer houseType;

    private String leaseDateTime;

    private String ownerName;

    private String ownerPhone;

    private VillageInfoEntity village;

    private String villageAddress;

    private Integer villageId;

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAnotherDemand() {
        return anotherDemand;
    }

    public void setAnotherDemand(String anotherDemand) {
        this.anotherDemand = anotherDemand;
    }

    /**
     * Builds a full image address by prefixing memberHeardImage with the same fixed host as
     * getHouseImageUrl. A null path becomes the text null after the prefix.
     */
    public String getMemberHeardImageUrl() {
        return "https://images.example/" + memberHeardImage;
    }

    public void setMemberHeardImage(String memberHeardImage) {
        this.memberHeardImage = memberHeardImage;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    /**
     * Builds a short layout label. The comparisons unbox leaseType, and in the first branch also
     * premisesBuildType, so a null in either throws NullPointerException unless getLeaseType has
     * already stored the 0 default. room, hall, floorNumber and layerNumber are only concatenated,
     * so a null among them shows as the text null instead of failing.
     */
    public String getInfos() {
        // Lease types 0, 3 and 4 share the layout text chosen by premisesBuildType. For example,
        // leaseType 3 with premisesBuildType 2 falls through to the rooms-and-halls wording.
        if (leaseType == 0 || leaseType == 3 || leaseType == 4) {
            // Floor-and-number wording, for example floorNumber "5" and layerNumber 12 give
            // "5层12号".
            if (premisesBuildType == 3) {
                return floorNumber + "层" + layerNumber + "号";
            } else {
                // Building types above 3 use large-room wording, for example room 4 and hall 1
                // give "4间1大厅". Values 1 and 2 reach the else branch, where room 3 and hall 2 give
                // "3室2厅".
                if (premisesBuildType > 3) {
                    return room + "间" + hall + "大厅";
                } else {
                    return room + "室" + hall + "厅";
                }
            }
        } else if (leaseType == 1) {
            // For leaseType 1 the label is the preformatted bedroomStr, returned as-is, so it is
            // null when bedroomStr was never set.
            return bedroomStr;
        } else {
            // Every other lease type, such as 2 or 5, gets an empty label instead of null.
            return "";
        }
    }

    /**
     * Formats price with the pattern #.## through NumberUtils.numberFormat. For premisesBuildType
     * 6 it appends a per-square-metre-per-day unit and shows 面议 when price is 0 or less. Every
     * other type appends a per-month unit, even for a price of 0. premisesBuildType and price are
     * both unboxed here, so each must be non-null, or price must first be defaulted by getPrice.
     */
    public String getPriceInfos() {
        if (premisesBuildType == 6) {
            if(price > 0){
                return NumberUtils.numberFormat(price, "#.##") + "元/㎡/天";
            }else{
                return "面议" ;
            }
        } else
            return NumberUtils.numberFormat(price, "#.##") + "元/月";
    }

    /**
     * Set and read only through getRentalId and setRentalId; no logic in this class uses it.
     */
    private Integer rentalId;
}
