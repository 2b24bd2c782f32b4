/*
 * Holds one second-hand property listing as a serializable, mutable bean whose fields are filled
 * through setters and read back through getters, mostly without logic. A few getters return 0 in
 * place of null for numeric wrapper fields, and some of them also write that 0 back into the
 * field, so reading can change state. Two list getters parse the Object-typed image fields as JSON
 * arrays of FileEntity using fastjson. getInfos builds a short layout label whose pattern depends
 * on premisesBuildType, so that field must be set before getInfos is called. getPremisesImageUrl
 * prepends a fixed base address to premisesImage.
 */
package com.bravivio.dcxj.jjr.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Integer and Double fields start as null and int and double fields start as 0, so an unset int
 * field cannot be told apart from an explicit zero. The null-defaulting getters make several
 * wrapper fields read the same way, as 0 rather than null.
 */
public class SecondPremisesEntity implements Serializable {

    /**
     * Plain int flag with a default of 0 until setIsUnique is called; this class does not check
     * its value.
     */
    private int isUnique;
    private String villaTypeStr;
    private int brokerId;

    /**
     * The setter stores the caller's list reference as is and the getter returns that same
     * reference, so changes made to the list outside the entity show up here too.
     */
    private List<OrderDealEntity> commissionRecord;

    public List<OrderDealEntity> getCommissionRecord() {
        return commissionRecord;
    }

    public void setCommissionRecord(List<OrderDealEntity> commissionRecord) {
        this.commissionRecord = commissionRecord;
    }

    private String year;


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    private String vrCover;

    public String getVrCover() {
        return vrCover;
    }

    public void setVrCover(String vrCover) {
        this.vrCover = vrCover;
    }

    private String facadeRoomTypeStr;

    public String getFacadeRoomTypeStr() {
        return facadeRoomTypeStr;
    }

    public void setFacadeRoomTypeStr(String facadeRoomTypeStr) {
        this.facadeRoomTypeStr = facadeRoomTypeStr;
    }

    /**
     * Kept as an Integer so it can be null until set, but getRecommendState never hands null to
     * callers.
     */
    private Integer recommendState;

    /**
     * When the field is null it is set to 0 before returning, so the first read changes the stored
     * value. After that, only setRecommendState(null) makes it null again.
     */
    public Integer getRecommendState() {
        if (recommendState == null) {
            recommendState = 0;
        }
        return recommendState;
    }

    public void setRecommendState(Integer recommendState) {
        this.recommendState = recommendState;
    }

    /**
     * Plain int id with a default of 0; nothing in this class reads it apart from its getter.
     */
    private int  recommendId;
    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }
    /**
     * Int code with a default of 0; this class gives it no text label of its own.
     */
    private int secondhandPublishType;
    public int getSecondhandPublishType() {
        return secondhandPublishType;
    }
    public void setSecondhandPublishType(int secondhandPublishType) {
        this.secondhandPublishType = secondhandPublishType;
    }


    /**
     * Nested order object, stored by reference; it is null until setOrderInfo is called.
     */
    private  OrderEntity orderInfo;

    public OrderEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Numeric car type code; carTypeStr below is a separate field that the caller sets on its own
     * and that is not derived from this one.
     */
    private int carType;

    public int getCarType() {
        return carType;
    }
    public void setCarType(int carType) {
        this.carType = carType;
    }

    private String carTypeStr;

    public String getCarTypeStr() {
        return carTypeStr;
    }
    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    public int getIsUnique() {
        return isUnique;
    }

    public void setIsUnique(int isUnique) {
        this.isUnique = isUnique;
    }





    /**
     * Display name set by the caller; nothing here computes it from other fields.
     */
    private String secondhandCodeName;

    public String getSecondhandCodeName() {
        return secondhandCodeName;
    }

    public void setSecondhandCodeName(String secondhandCodeName) {
        this.secondhandCodeName = secondhandCodeName;
    }


    /**
     * Two separately typed broker lists, each stored and returned by reference and null until set.
     */
    private List<DynatownEntity> fieldBrokerZygw;

    public List<DynatownEntity> getFieldBrokerZygw() {
        return fieldBrokerZygw;
    }

    public void setFieldBrokerZygw(List<DynatownEntity> fieldBrokerZygw) {
        this.fieldBrokerZygw = fieldBrokerZygw;
    }

    private List<AncryEntity> fieldBrokerAcry;

    public List<AncryEntity> getFieldBrokerAcry() {
        return fieldBrokerAcry;
    }

    public void setFieldBrokerAcry(List<AncryEntity> fieldBrokerAcry) {
        this.fieldBrokerAcry = fieldBrokerAcry;
    }

    /**
     * Unlike secondhandPremisesId, whose getter turns null into 0, this Integer id is returned as
     * is and can be null.
     */
    private Integer secondhandId;

    public Integer getSecondhandId() {
        return secondhandId;
    }

    public void setSecondhandId(Integer secondhandId) {
        this.secondhandId = secondhandId;
    }

    /**
     * Chooses the pattern used by getInfos: values below 3, exactly 3, exactly 6 and the other
     * values above 3 each give a different label. getInfos unboxes it with intValue, so a null
     * here makes that call throw NullPointerException.
     */
    private Integer premisesBuildType;
    public Integer getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(Integer premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }


    /**
     * Counter kept as an Integer with no default, so callers receive null until it is set.
     */
    private Integer lookHouseCount;

    public Integer getLookHouseCount() {
        return lookHouseCount;
    }

    public void setLookHouseCount(Integer lookHouseCount) {
        this.lookHouseCount = lookHouseCount;
    }

    private Integer collectCount;

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

   /**
    * Text form of secondhandState below; the two are set independently and this class never
    * derives one from the other.
    */
   private  String secondhandStateStr;

    public String getSecondhandStateStr() {
        return secondhandStateStr;
    }

    public void setSecondhandStateStr(String secondhandStateStr) {
        this.secondhandStateStr = secondhandStateStr;
    }

    private int secondhandState;

    public int getSecondhandState() {
        return secondhandState;
    }

    public void setSecondhandState(int secondhandState) {
        this.secondhandState = secondhandState;
    }

    /**
     * List of entities of this same class, so one listing can carry others nested inside it.
     * Serializing the object therefore also serializes every nested listing.
     */
    private  List<SecondPremisesEntity> likeHouse;

    public List<SecondPremisesEntity> getLikeHouse() {
        return likeHouse;
    }

    public void setLikeHouse(List<SecondPremisesEntity> likeHouse) {
        this.likeHouse = likeHouse;
    }
    /**
     * Nested village object; separate village fields such as villageName and villageAddress are
     * stored on their own and are not read from it.
     */
    private  VillageInfoEntity villageInfo;

    public VillageInfoEntity getVillageInfo() {
        return villageInfo;
    }

    public void setVillageInfo(VillageInfoEntity villageInfo) {
        this.villageInfo = villageInfo;
    }

    private int applyMemberId;
    private String villageEndTime;
    /**
     * Hall count used by getInfos. Unlike toilet, its getter has no null default.
     */
    private Integer hall;
    private String villageAddress;

    public int getApplyMemberId() {
        return applyMemberId;
    }

    public void setApplyMemberId(int applyMemberId) {
        this.applyMemberId = applyMemberId;
    }

    public String getVillageEndTime() {
        return villageEndTime;
    }

    public void setVillageEndTime(String villageEndTime) {
        this.villageEndTime = villageEndTime;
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
     * Area as a Double; getHouseArea turns null into 0 and stores it.
     */
    private  Double houseArea;

    /**
     * The first read of an unset area stores 0.0 into the field, so later reads and serialization
     * see 0.0, not null.
     */
    public Double getHouseArea() {
        if (houseArea == null) {
            houseArea = 0d;
        }
        return houseArea;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    /**
     * Fields from here on are declared in one block, and their accessors appear further down the
     * class.
     */
    private String cityId;

    private String aroundMedical;

    private int secondHandSaleState;

    private String jobLookTime;

    private String villageManageCompany;

    private String aroundSchool;

    private String secondHandHouseCode;

    private String secHouCodeName;

    /**
     * Recommendation type as an Integer with no default in its getter, unlike recommendState.
     */
    private Integer secHouRecommondType;

    private int identityType;

    private String ownerName;

    /**
     * Kept as a primitive double, so it reads 0.0 until set.
     */
    private double villageGree;

    private String houseSpecial;

    private String city;

    private String villageImages;

    /**
     * Down payment as a Double with no null default, unlike totalPrice, so getFirstPay can return
     * null.
     */
    private Double firstPay;

    public String getVillageImages() {
        return villageImages;
    }

    public void setVillageImages(String villageImages) {
        this.villageImages = villageImages;
    }

    public Double getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(Double firstPay) {
        this.firstPay = firstPay;
    }

    /**
     * Primitive double, 0.0 by default; getVillageParkingPrice further down behaves the same way.
     */
    private double villageManagePrice;

    public double getVillageManagePrice() {
        return villageManagePrice;
    }

    public void setVillageManagePrice(double villageManagePrice) {
        this.villageManagePrice = villageManagePrice;
    }

    /**
     * Stored as a single string; this class does not split or parse it.
     */
    private String facilityIds;

    public String getFacilityIds() {
        return facilityIds;
    }

    public void setFacilityIds(String facilityIds) {
        this.facilityIds = facilityIds;
    }

    /**
     * Used by getInfos as the first part of the label when premisesBuildType is 3 or above 3 but
     * not 6.
     */
    private String floorNumber;

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    /**
     * Numeric finish code; finishTypeStr, declared later, holds the text and is set separately.
     */
    private int finishType;
    /**
     * Reservation count stored as an int with no derivation here; reservationNumber and
     * reservationRatio further down are separate fields.
     */
    private  int reservationYesNubmer;

    public int getFinishType() {
        return finishType;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    public int getReservationYesNubmer() {
        return reservationYesNubmer;
    }

    public void setReservationYesNubmer(int reservationYesNubmer) {
        this.reservationYesNubmer = reservationYesNubmer;
    }


    private String aroundTraffic;

    /**
     * Relative image path; getPremisesImageUrl concatenates it onto a fixed base to form a full
     * address.
     */
    private String premisesImage;

    private String villageRecImages;

    public String getVillageRecImages() {
        return villageRecImages;
    }

    public void setVillageRecImages(String villageRecImages) {
        this.villageRecImages = villageRecImages;
    }

    private String areaId;

    private String aroundRecreation;

    /**
     * Integer counter with no default, so an unset view number reads as null.
     */
    private Integer viewNumber;

    private String title;

    /**
     * Used by getInfos only on the branch for types above 3 other than 6.
     */
    private String roomNumber;

    private String area;

    private String describle;

    /**
     * Toilet count; getToilet returns 0 when it is null, while getInfos reads the field directly
     * for type 6.
     */
    private Integer toilet;

    private double villageParkingPrice;

    private String houseDateTime;


    /**
     * Total price as a Double; getTotalPrice turns null into 0.0 and stores it.
     */
    private Double totalPrice;

    private String houseAddress;

    private String contactPhone;

    private String provincesId;

    private int reservationNumber;

    private int consultNumber;

    /**
     * The field is declared further down the class. A null value is replaced by 0 and stored, so
     * this id reads as 0 rather than null before it is set.
     */
    public Integer getSecondhandPremisesId() {
        if(secondhandPremisesId == null){
            secondhandPremisesId = 0 ;
        }
        return secondhandPremisesId;
    }

    public void setSecondhandPremisesId(Integer secondhandPremisesId) {
        this.secondhandPremisesId = secondhandPremisesId;
    }

    /**
     * Returns 0 for null without writing back, unlike getSecondhandPremisesId. The setter takes an
     * int that is autoboxed, so the field can only be null before the first set call.
     */
    public int getConsultReplyNumber() {
        return consultReplyNumber == null ? 0 : consultReplyNumber;
    }

    public void setConsultReplyNumber(int consultReplyNumber) {
        this.consultReplyNumber = consultReplyNumber;
    }

    /**
     * The ratio is stored as given; this class does not compute it from reservationNumber or any
     * other counter.
     */
    private double reservationRatio;

    private String weekendLookTime;

    private double consultReplyRatio;

    private int villageId;

    private String houseBuildTime;

    /**
     * Total floor count alongside layerNumber; both are nullable Integers with no default and no
     * check between them.
     */
    private Integer sumLayerNumber;

    private Integer layerNumber;

    /**
     * Used by getInfos only when premisesBuildType is exactly 3.
     */
    private String unitNumber;

    private String anotherLookTime;

    private Integer room;

    private int userSex;

    /**
     * No null or empty check is made on premisesImage; the base and the path are joined with plain
     * string concatenation.
     */
    public String getPremisesImageUrl() {
        return "https://assets.example/"+premisesImage;
    }


    private Double monthPay;

    private Double price;

    private int houseProperty;

    /**
     * Declared as an Integer, so the getter above must handle null before unboxing to its int
     * return type.
     */
    private Integer consultReplyNumber;

    private String villageName;

    private int memberId;

    private String ownerPhone;

    private String contactPerson;

    private String createUserId;

    private String stateComm;

    public String getStateComm() {
        return stateComm;
    }

    public void setStateComm(String stateComm) {
        this.stateComm = stateComm;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Typed as Object so it can hold JSON text or any value whose toString yields a JSON array;
     * getOutdoorImagesList parses that text.
     */
    private Object outdoorImages;

    /**
     * Same Object form as outdoorImages; getHouseImagesList parses it with no exception handling.
     */
    private Object houseImages;

    /**
     * Stored and returned as given, with no logic in its accessors.
     */
    private String vi;

    private  String videoFile;

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    private  int isCollect;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getVi() {
        return vi;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }

    public Object getOutdoorImages() {
        return outdoorImages;
    }

    /**
     * Builds a new list on each call and fills it from the JSON text of outdoorImages, so changing
     * the returned list never changes the stored field.
     */
    public List<FileEntity> getOutdoorImagesList() {
        List<FileEntity> fileEntities = new ArrayList<>();
        // Parse failures are caught and printed rather than thrown, so callers always receive a
        // list, empty when nothing was added.
        try {
            if (outdoorImages != null) {
                fileEntities.addAll(JSON.parseArray(outdoorImages.toString(), FileEntity.class));
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            if (StringUtils.isNotEmpty(outdoorImages.toString())) {
                try {
                    fileEntities.addAll(JSON.parseArray(outdoorImages.toString(), FileEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return fileEntities;
    }

    public void setOutdoorImages(Object outdoorImages) {
        this.outdoorImages = outdoorImages;
    }

    public Object getHouseImages() {
        return houseImages;
    }

    /**
     * Builds a new list from the JSON text of houseImages. This version has no try block, so
     * malformed JSON makes the fastjson exception reach the caller.
     */
    public List<FileEntity> getHouseImagesList() {
        List<FileEntity> fileEntities = new ArrayList<>();
        if (houseImages != null) {
            fileEntities.addAll(JSON.parseArray(houseImages.toString(), FileEntity.class));
        }
        return fileEntities;
    }

    public void setHouseImages(Object houseImages) {
        this.houseImages = houseImages;
    }

    private String premisesBuildTypeStr;

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    /**
     * Already-parsed image list, kept separate from the single premisesImage path and from the
     * Object image fields above.
     */
    private List<FileEntity> premisesImages;

    public List<FileEntity> getPremisesImages() {
        return premisesImages;
    }

    public void setPremisesImages(List<FileEntity> premisesImages) {
        this.premisesImages = premisesImages;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    /**
     * Declared after its accessors; its getter and setter store and return it with no changes.
     */
    private String provinces;

    public int getHouseProperty() {
        return houseProperty;
    }

    public void setHouseProperty(int houseProperty) {
        this.houseProperty = houseProperty;
    }

    public Double getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(Double monthPay) {
        this.monthPay = monthPay;
    }

    public String getPremisesImage() {
        return premisesImage;
    }

    public void setPremisesImage(String premisesImage) {
        this.premisesImage = premisesImage;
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomNumber() {
        return this.roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDescrible() {
        return this.describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    /**
     * A null toilet count is replaced by 0 and stored on first read. getInfos reads the field
     * directly, so calling it before this getter sees the raw value.
     */
    public Integer getToilet() {
        if (toilet == null) {
            toilet = 0;
        }
        return this.toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    public double getVillageParkingPrice() {
        return this.villageParkingPrice;
    }

    public void setVillageParkingPrice(double villageParkingPrice) {
        this.villageParkingPrice = villageParkingPrice;
    }

    public String getHouseDateTime() {
        return this.houseDateTime;
    }

    public void setHouseDateTime(String houseDateTime) {
        this.houseDateTime = houseDateTime;
    }

    /**
     * A null total price becomes 0.0 and is stored, so after one read the field is no longer null.
     */
    public Double getTotalPrice() {
        if (totalPrice == null) {
            totalPrice = 0d;
        }
        return this.totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getHouseAddress() {
        return this.houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getContactPhone() {
        return this.contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getIdentityType() {
        return this.identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getProvincesId() {
        return this.provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public int getConsultNumber() {
        return this.consultNumber;
    }

    public void setConsultNumber(int consultNumber) {
        this.consultNumber = consultNumber;
    }

    public double getReservationRatio() {
        return this.reservationRatio;
    }

    public void setReservationRatio(double reservationRatio) {
        this.reservationRatio = reservationRatio;
    }

    public String getWeekendLookTime() {
        return this.weekendLookTime;
    }

    public void setWeekendLookTime(String weekendLookTime) {
        this.weekendLookTime = weekendLookTime;
    }

    public double getConsultReplyRatio() {
        return this.consultReplyRatio;
    }

    public void setConsultReplyRatio(double consultReplyRatio) {
        this.consultReplyRatio = consultReplyRatio;
    }

    public int getVillageId() {
        return this.villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getHouseBuildTime() {
        return this.houseBuildTime;
    }

    public void setHouseBuildTime(String houseBuildTime) {
        this.houseBuildTime = houseBuildTime;
    }

    public Integer getSumLayerNumber() {
        return this.sumLayerNumber;
    }

    public void setSumLayerNumber(Integer sumLayerNumber) {
        this.sumLayerNumber = sumLayerNumber;
    }

    public Integer getLayerNumber() {
        return this.layerNumber;
    }

    public void setLayerNumber(Integer layerNumber) {
        this.layerNumber = layerNumber;
    }

    public String getAnotherLookTime() {
        return anotherLookTime;
    }

    public void setAnotherLookTime(String anotherLookTime) {
        this.anotherLookTime = anotherLookTime;
    }


    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }


    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    private String ownerSex;

    public String getOwnerSex() {
        return ownerSex;
    }

    public void setOwnerSex(String ownerSex) {
        this.ownerSex = ownerSex;
    }

    /**
     * Room counts kept as nullable Integers; their getters return null when unset, with no 0
     * default.
     */
    private Integer storeroom;
    private Integer basement;
    private Integer kitchen;

    /**
     * Backing field for getSecondhandPremisesId, which stores 0 here on the first read if the
     * field is still null.
     */
    private Integer secondhandPremisesId;



    /**
     * Primitive int year count; usufructYearStr below is its separate text form with its own
     * fallback.
     */
    private int usufructYear;

    private String certificateTypeStr;

    /**
     * Nullable Integer behind an int getter and an int setter, so it is null only until
     * setDirection is called.
     */
    private Integer direction;

    private String streeName;

    private Integer streetId;

    private String housePropertyStr;

    private String directionStr;

    private String officeBuildTypeStr;
    private String shopTypeStr;

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    private String typeStr;


    public String getHousePropertyStr() {
        return housePropertyStr;
    }

    public void setHousePropertyStr(String housePropertyStr) {
        this.housePropertyStr = housePropertyStr;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public void setDirectionStr(String directionStr) {
        this.directionStr = directionStr;
    }


    public String getCertificateTypeStr() {
        return certificateTypeStr;
    }

    public void setCertificateTypeStr(String certificateTypeStr) {
        this.certificateTypeStr = certificateTypeStr;
    }


    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * Declared after its accessors as a primitive int, so it reads 0 until set; certificateTypeStr
     * is set separately.
     */
    private int certificateType;

    public Integer getBasement() {
        return basement;
    }

    public void setBasement(Integer basement) {
        this.basement = basement;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    /**
     * Unboxes with a 0 default when null and does not store it back, unlike the Integer getters
     * that write 0 into their field.
     */
    public int getDirection() {
        return direction == null ? 0 : direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }


    public String getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(String houseSpecial) {
        this.houseSpecial = houseSpecial;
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

    public Integer getSecHouRecommondType() {
        return secHouRecommondType;
    }

    public void setSecHouRecommondType(Integer secHouRecommondType) {
        this.secHouRecommondType = secHouRecommondType;
    }

    public String getSecondHandHouseCode() {
        return secondHandHouseCode;
    }

    public void setSecondHandHouseCode(String secondHandHouseCode) {
        this.secondHandHouseCode = secondHandHouseCode;
    }

    public String getAroundSchool() {
        return aroundSchool;
    }

    public void setAroundSchool(String aroundSchool) {
        this.aroundSchool = aroundSchool;
    }

    public String getVillageManageCompany() {
        return villageManageCompany;
    }

    public void setVillageManageCompany(String villageManageCompany) {
        this.villageManageCompany = villageManageCompany;
    }

    public String getJobLookTime() {
        return jobLookTime;
    }

    public void setJobLookTime(String jobLookTime) {
        this.jobLookTime = jobLookTime;
    }

    public int getSecondHandSaleState() {
        return secondHandSaleState;
    }

    public void setSecondHandSaleState(int secondHandSaleState) {
        this.secondHandSaleState = secondHandSaleState;
    }

    public String getAroundMedical() {
        return aroundMedical;
    }

    public void setAroundMedical(String aroundMedical) {
        this.aroundMedical = aroundMedical;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }




    public String getStreeName() {
        return streeName;
    }

    public void setStreeName(String streeName) {
        this.streeName = streeName;
    }

    public Integer getStreetId() {
        return streetId;
    }

    public void setStreetId(Integer streetId) {
        this.streetId = streetId;
    }


    public Double getHouseType() {
        return houseType;
    }

    public void setHouseType(Double houseType) {
        this.houseType = houseType;
    }
    /**
     * Stored as a Double, not an integer code, and returned as is without a null default.
     */
    private Double houseType;

    public Integer getHousePropertyType() {
        return housePropertyType;
    }

    public void setHousePropertyType(Integer housePropertyType) {
        this.housePropertyType = housePropertyType;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * Integer property type code whose text form, housePropertyTypeStr, is a separate field set by
     * the caller.
     */
    private Integer housePropertyType;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getFacadeRoomType() {
        return facadeRoomType;
    }

    public void setFacadeRoomType(String facadeRoomType) {
        this.facadeRoomType = facadeRoomType;
    }

    private String facadeRoomType;

    // Short layout description, depending on the building type
    public String getInfos() {
        // Starts empty, but the three branches below cover every int value, so a non-null
        // premisesBuildType always replaces it.
        String infos = "";
        // Types 0 to 2 and any negative value use room and hall. Example: room 3 and hall 2 give
        // "3室2厅".
        if (this.premisesBuildType.intValue() < 3) {
            infos = this.room + "室" + this.hall + "厅";
        } else if (this.premisesBuildType.intValue() == 3) {
            // Type 3 uses floorNumber and unitNumber. Example: floorNumber "A" and unitNumber "12"
            // give "A区( 座 )12号".
            infos = this.floorNumber + "区( 座 )" + this.unitNumber + "号";
        } else if (this.premisesBuildType.intValue() > 3) {
            // Type 6 is checked first inside the branch for values above 3. Example: room 4, hall
            // 1 and toilet 2 give "4间1大厅2卫".
            if (this.premisesBuildType.intValue() == 6) {
                infos = this.room + "间" + this.hall + "大厅" + this.toilet + "卫";
            } else {
                // Other types above 3 build the label from floorNumber and roomNumber rather than
                // unitNumber. Example: "2" and "801" give "2栋( 座 )801号".
                infos = this.floorNumber + "栋( 座 )" + this.roomNumber + "号";
            }
        }
        return infos;
    }

    public String getFinishTypeStr() {
        return finishTypeStr;
    }

    public void setFinishTypeStr(String finishTypeStr) {
        this.finishTypeStr = finishTypeStr;
    }

    public String getHousePropertyTypeStr() {
        return housePropertyTypeStr;
    }

    public void setHousePropertyTypeStr(String housePropertyTypeStr) {
        this.housePropertyTypeStr = housePropertyTypeStr;
    }

    private String finishTypeStr;
    private String housePropertyTypeStr;

    /**
     * Label list stored by reference and null until set; this class adds no items to it.
     */
    private List<LableEntity> label;

    public List<LableEntity> getLabel() {
        return label;
    }

    public void setLabel(List<LableEntity> label) {
        this.label = label;
    }

    public double getVillageGree() {
        return villageGree;
    }

    public void setVillageGree(double villageGree) {
        this.villageGree = villageGree;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(int reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    private Integer studyRoom;

    /**
     * Returns 0 for null without storing it; the int setter means null is possible only before the
     * first set.
     */
    public int getStudyRoom() {
        return studyRoom == null ? 0 : studyRoom;
    }

    public void setStudyRoom(int studyRoom) {
        this.studyRoom = studyRoom;
    }

    /**
     * Primitive double, 0.0 until set, unlike houseArea, which is a Double with a stored 0
     * default.
     */
    private double villageAreas;

    public double getVillageAreas() {
        return villageAreas;
    }

    public void setVillageAreas(double villageAreas) {
        this.villageAreas = villageAreas;
    }

    public String getAroundTraffic() {
        return aroundTraffic;
    }

    public void setAroundTraffic(String aroundTraffic) {
        this.aroundTraffic = aroundTraffic;
    }

    public String getAroundRecreation() {
        return aroundRecreation;
    }

    public void setAroundRecreation(String aroundRecreation) {
        this.aroundRecreation = aroundRecreation;
    }

    public String getVillaTypeStr() {
        return villaTypeStr;
    }

    public void setVillaTypeStr(String villaTypeStr) {
        this.villaTypeStr = villaTypeStr;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getShopTypeStr() {
        return shopTypeStr;
    }

    public void setShopTypeStr(String shopTypeStr) {
        this.shopTypeStr = shopTypeStr;
    }

    private String identityTypeStr;

    public String getIdentityTypeStr() {
        return identityTypeStr;
    }

    public void setIdentityTypeStr(String identityTypeStr) {
        this.identityTypeStr = identityTypeStr;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    private String officeBuildType;

    public String getOfficeBuildType() {
        return officeBuildType;
    }

    public void setOfficeBuildType(String officeBuildType) {
        this.officeBuildType = officeBuildType;
    }

    private String shopType;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    private String secondHandSaleStateStr;

    public String getSecondHandSaleStateStr() {
        return secondHandSaleStateStr;
    }

    public void setSecondHandSaleStateStr(String secondHandSaleStateStr) {
        this.secondHandSaleStateStr = secondHandSaleStateStr;
    }

    /**
     * Stored as a string and returned unchanged.
     */
    private String ladderDoor;

    public String getLadderDoor() {
        return ladderDoor;
    }

    public void setLadderDoor(String ladderDoor) {
        this.ladderDoor = ladderDoor;
    }

    public int getUsufructYear() {
        return usufructYear;
    }

    public void setUsufructYear(int usufructYear) {
        this.usufructYear = usufructYear;
    }

    private String usufructYearStr;

    /**
     * StringUtils.isNotEmpty treats both null and "" as missing, so either gives the fixed
     * fallback text. The stored field itself stays unchanged.
     */
    public String getUsufructYearStr() {
        return StringUtils.isNotEmpty(usufructYearStr) ? usufructYearStr : "不详";
    }

    public void setUsufructYearStr(String usufructYearStr) {
        this.usufructYearStr = usufructYearStr;
    }

    /**
     * Returns the officeBuildTypeStr field declared near the other text fields; it is not derived
     * from officeBuildType.
     */
    public String getOfficeBuildTypeStr() {
        return officeBuildTypeStr;
    }

    public void setOfficeBuildTypeStr(String officeBuildTypeStr) {
        this.officeBuildTypeStr = officeBuildTypeStr;
    }
}
