/*
 * Holds one premises record as a serializable JavaBean: scalar details such as name, location,
 * price and area ranges, sale state and broker counts, plus nested lists of house types, tags,
 * images, labels, sales offices, client reports and broker entities. Every field is private and
 * has its own setter, and most getters hand back exactly what was stored, with no validation,
 * conversion or syncing between related fields. Three getters differ: two build a full image
 * address by putting a fixed storage prefix in front of a stored path, and the getter for
 * premisesUrl returns only the prefixed form. Callers fill an instance through setters and read it
 * back in any order.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain data holder with no constructor of its own, so the implicit no-argument constructor leaves
 * every int and double at zero, the boolean at false, and every String, Double and List at null
 * until a setter runs. Java serialization of an instance also writes the nested lists and entity
 * objects it refers to.
 */
public class PremisesEntity implements Serializable {
    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from an id of 0.
     */
    private int premisesId;
    private String houseName;
    private String premisesName;
    private String premisesAddress;
    /**
     * Room range stored as two separate ints; the setters accept any pair, so nothing here keeps
     * min at or below max.
     */
    private int premisesRoomMin;
    private int premisesRoomMax;
    /**
     * Whole-number price; the starting price and the manage and shop prices are kept separately as
     * Strings and are never parsed or compared with this value.
     */
    private int premisesPrice;
    private String premisesSellAddress;//楼盘销售地址
    /**
     * Area range as ints, while premisesArea and premisesHoldArea hold decimal values; the setters
     * never cross-check these fields.
     */
    private int premisesAreaMin;
    private int premisesAreaMax;
    private String groupDetails;
    private String typeStr;
    /**
     * Integer flag rather than boolean, so the setter stores any int unchanged; isCollect,
     * isNewUp, isHotSale and recommend follow the same pattern.
     */
    private int isSpread;
    private int prospectiveClientNumber;
    /**
     * Text form kept next to the int saleState; setting one never updates the other, so a caller
     * that changes the state must set both to keep them consistent.
     */
    private String saleStateStr;
    private String finishStandard;
    private int premisesSaleSchedule;
    private String mainCheckTime;
    private String premisesDetails;
    private String premisesMaxYear;
    /**
     * Location ids (cityId, streetId, provinceId, areaId) are Strings, while the matching names
     * city, streeName, province and area sit in their own fields with no link between them.
     */
    private String cityId;
    private String streetId;//街道Id
    private String city;
    /**
     * Spelled streeName, and its accessors follow that spelling, so the property name that
     * JavaBean tooling derives from them keeps it too.
     */
    private String streeName;
    /**
     * Dates and times here and in the other time fields are plain Strings; no format is parsed or
     * checked.
     */
    private String premisesStartTime;
    private int premisesHouseCount;
    private String premisesStartPrice;
    private String premisesJoinEndTime;
    private String premisesJoinStartTime;
    private String groupBack;
    private int premisesBuildType;
    private String groupImg;
    private String groupTitle;
    /**
     * Holds a path without the storage prefix; getPremisesUrl adds the prefix on every read and no
     * getter returns the raw value.
     */
    private String premisesUrl;
    private String premisesBuyTime;
    private String provinceId;
    private String premisesManagePrice;
    private String aroundRecreation;
    private String premisesShopPrice;
    private int branchId;
    /**
     * Group time bounds are Strings; the pair is not compared or ordered here.
     */
    private String groupTimeMax;
    private int remainIntegral;
    private String premisesManageType;
    /**
     * Percentage kept as text, so a caller must parse it before doing arithmetic.
     */
    private String cardPercentage;
    private int dealNumber;
    private String branchCodeName;
    private String tipsMessage;
    private String premisesManageCompany;
    private String premisesCooperType;
    /**
     * Numeric sale state paired with saleStateStr; the class attaches no meaning to particular
     * values.
     */
    private int saleState;
    private String premisesBuyEndTime;
    /**
     * Name spelled reprotSet; its getter and setter use the same spelling.
     */
    private int reprotSet;
    private String aroundMedical;
    private String groupTimeMin;
    private String premisesCode;
    /**
     * Int type with a separate text form in typeStr and further type text in premisesTypes and
     * premisesTypeNames; none is derived from another.
     */
    private int type;
    private String finishType;
    private String aroundSchool;
    private String province;
    private int premisesActionSchedule;
    private int safeDay;
    private String mainHouseType;
    private int shareIntegral;//分享赠额
    private String recommendReason;
    private String branchCode;
    private String premisesDateTime;
    /**
     * Reads a field declared further down; Java allows the forward reference inside a method body.
     */
    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    public String getPremisesTypeNames() {
        return premisesTypeNames;
    }

    public void setPremisesTypeNames(String premisesTypeNames) {
        this.premisesTypeNames = premisesTypeNames;
    }

    /**
     * Build type appears three times: as the int premisesBuildType, this text and the
     * premisesBuildTypes text. Nothing keeps the three in step.
     */
    private String premisesBuildTypeStr;
    private String premisesTypeNames;
    private int premisesSaleType;
    /**
     * Boxed Double, unlike the other numeric fields, so it can be null; a caller that unboxes it
     * into a double gets a NullPointerException when it was never set.
     */
    private Double premisesArea;
    private String premisesAdvert;
    /**
     * Commission ratios stored as text; nothing here parses them or checks their range.
     */
    private String premisesDCXJCommRatio;
    private String premisesFDCCommRatio;
    private String aroundShop;
    private int premisesAdvertScore;
    private String premisesCrowdType;
    private String aroundTraffic;
    private int cooperateBrokerNumber;
    /**
     * Int marker kept apart from recommendReason; setting one does not set the other.
     */
    private int recommend;
    private int isNewUp;
    private int isHotSale;
    /**
     * Double ratios (green and capacity) default to 0.0 when never set, the same value as a real
     * zero ratio.
     */
    private double premisesGreenRatio;

    private String areaId;

    public int getPremisesCarportCount() {
        return premisesCarportCount;
    }

    public void setPremisesCarportCount(int premisesCarportCount) {
        this.premisesCarportCount = premisesCarportCount;
    }

    /**
     * Car-port count as an int, so an unset value reads as 0.
     */
    private int premisesCarportCount;
    private String premisesPhone;

    public int getHouseTypeCount() {
        return houseTypeCount;
    }

    public void setHouseTypeCount(int houseTypeCount) {
        this.houseTypeCount = houseTypeCount;
    }

    /**
     * Stored count, separate from the houseTypes list; setting the list does not update this
     * number.
     */
    private int houseTypeCount;
    private int reportClinetNumber;
    private int isCollect;
    /**
     * Text distance kept next to the numeric distance; setting one leaves the other unchanged.
     */
    private String distanceStr;
    private double distance;
    private String area;
    private String premisesCodeName;
    private String premisesBuildTypes;
    private String premisesDevelopers;
    /**
     * Coordinates default to 0.0 when never set, so an unset location reads as latitude 0,
     * longitude 0.
     */
    private double premisesLatitude;
    private double premisesLongitude;
    private double premisesHoldArea;

    public String getPremisesSupportKF() {
        return premisesSupportKF;
    }

    public void setPremisesSupportKF(String premisesSupportKF) {
        this.premisesSupportKF = premisesSupportKF;
    }

    private String premisesSupportKF;

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    private String advantage;//楼盘优势

    private String premisesTypes;//楼盘业务类型

    /**
     * Commission is text and commissionRemark is a separate free text; neither is checked against
     * the ratio fields.
     */
    private String premisesCommission;
    private String commissionRemark;
    /**
     * Primitive boolean, so its getter is isOpenPremises under the JavaBean naming rule, and an
     * unset value reads as false.
     */
    private boolean openPremises;
    public double getPremisesCapacityRatio() {
        return premisesCapacityRatio;
    }

    public void setPremisesCapacityRatio(double premisesCapacityRatio) {
        this.premisesCapacityRatio = premisesCapacityRatio;
    }

    private double premisesCapacityRatio;


    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in this object; every list getter here works the same way.
     */
    public List<AncryEntity> getFieldBrokerZcjl() {
        return fieldBrokerZcjl;
    }

    /**
     * Stores the given reference without copying, so the caller and this object share one list,
     * and a null argument leaves the field null.
     */
    public void setFieldBrokerZcjl(List<AncryEntity> fieldBrokerZcjl) {
        this.fieldBrokerZcjl = fieldBrokerZcjl;
    }

    public boolean isOpenPremises() {
        return openPremises;
    }

    public void setOpenPremises(boolean openPremises) {
        this.openPremises = openPremises;
    }



    public String getCommissionRemark() {
        return commissionRemark;
    }

    public void setCommissionRemark(String commissionRemark) {
        this.commissionRemark = commissionRemark;
    }

    /**
     * Broker lists are null until set; callers iterating them must check for null first.
     */
    private List<AncryEntity> fieldBrokerZcjl;
    private List<AncryEntity> fieldBrokerAcry;

    public List<AncryEntity> getFieldBrokerAcry() {
        return fieldBrokerAcry;
    }

    public void setFieldBrokerAcry(List<AncryEntity> fieldBrokerAcry) {
        this.fieldBrokerAcry = fieldBrokerAcry;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }



    public List<DynatownEntity> getFieldBrokerZygw() {
        return fieldBrokerZygw;
    }

    public void setFieldBrokerZygw(List<DynatownEntity> fieldBrokerZygw) {
        this.fieldBrokerZygw = fieldBrokerZygw;
    }

    /**
     * Unlike the two lists above, this one holds DynatownEntity elements.
     */
    private List<DynatownEntity> fieldBrokerZygw;
    private List<HouseTypeEntity> houseTypes;

    public List<HouseTypeEntity> getHouseTypes() {
        return houseTypes;
    }

    public void setHouseTypes(List<HouseTypeEntity> houseTypes) {
        this.houseTypes = houseTypes;
    }

    /**
     * Tag list, separate from premisesLable; nothing here merges or compares the two.
     */
    private List<PremisesTagEntity> premisesTags;

    public List<PremisesTagEntity> getPremisesTags() {
        return premisesTags;
    }

    public void setPremisesTags(List<PremisesTagEntity> premisesTags) {
        this.premisesTags = premisesTags;
    }

    /**
     * The getter and setter use the lower-case name salesoffice, which is the property name
     * derived from them.
     */
    public List<SalePremisesEntity> getSalesoffice() {
        return salesoffice;
    }

    public void setSalesoffice(List<SalePremisesEntity> salesoffice) {
        this.salesoffice = salesoffice;
    }

    /**
     * Sales-office entries are stored apart from the single premisesSellAddress text; the two are
     * not synced.
     */
    private List<SalePremisesEntity> salesoffice;//销售地址
    /**
     * A single object rather than a list, null until its setter runs.
     */
    private PremisesDyncEntity premisesLastNewDynamic;
    /**
     * Stores the logo path without the storage prefix; getPremisesImage returns it as stored and
     * getPremisesImageUrl returns the prefixed form.
     */
    private String premisesImage;//楼盘Logo

    public PremisesDyncEntity getPremisesLastNewDynamic() {
        return premisesLastNewDynamic;
    }

    public void setPremisesLastNewDynamic(PremisesDyncEntity premisesLastNewDynamic) {
        this.premisesLastNewDynamic = premisesLastNewDynamic;
    }

    public int getReportClinetNumber() {
        return reportClinetNumber;
    }

    public void setReportClinetNumber(int reportClinetNumber) {
        this.reportClinetNumber = reportClinetNumber;
    }

    public String getPremisesCommission() {
        return premisesCommission;
    }

    public void setPremisesCommission(String premisesCommission) {
        this.premisesCommission = premisesCommission;
    }

    public List<CustomerEntity> getClientReports() {
        return clientReports;
    }

    public void setClientReports(List<CustomerEntity> clientReports) {
        this.clientReports = clientReports;
    }

    private List<CustomerEntity> clientReports;
    /**
     * Image file list, separate from the single premisesImage path; no URL prefix is applied to
     * its entries here.
     */
    private List<FileEntity> premisesImages;

    public List<FileEntity> getPremisesImages() {
        return premisesImages;
    }

    public void setPremisesImages(List<FileEntity> premisesImages) {
        this.premisesImages = premisesImages;
    }

    public List<LableEntity> getPremisesLable() {
        return premisesLable;
    }

    public void setPremisesLable(List<LableEntity> premisesLable) {
        this.premisesLable = premisesLable;
    }

    private List<LableEntity> premisesLable;

    public String getPremisesBuyTime() {
        return premisesBuyTime;
    }

    public void setPremisesBuyTime(String premisesBuyTime) {
        this.premisesBuyTime = premisesBuyTime;
    }

    public String getPremisesStartTime() {
        return premisesStartTime;
    }

    public void setPremisesStartTime(String premisesStartTime) {
        this.premisesStartTime = premisesStartTime;
    }

    public String getStreeName() {
        return streeName;
    }

    public void setStreeName(String streeName) {
        this.streeName = streeName;
    }

    public String getPremisesAddress() {
        return premisesAddress;
    }

    public void setPremisesAddress(String premisesAddress) {
        this.premisesAddress = premisesAddress;
    }

    public int getPremisesRoomMin() {
        return premisesRoomMin;
    }

    public void setPremisesRoomMin(int premisesRoomMin) {
        this.premisesRoomMin = premisesRoomMin;
    }

    public int getPremisesPrice() {
        return premisesPrice;
    }

    public void setPremisesPrice(int premisesPrice) {
        this.premisesPrice = premisesPrice;
    }

    /**
     * Returns the stored path as it is, with no prefix added.
     */
    public String getPremisesImage() {
        return premisesImage;
    }

    /**
     * Builds the full address by joining the fixed prefix and the stored path; for example, a
     * stored "logo/a.png" yields the prefix followed by "logo/a.png". If the path was never set,
     * Java string joining turns the null into the text "null" after the prefix.
     */
    public String getPremisesImageUrl() {
        return "https://oss-bucket.example/" + premisesImage;
    }

    /**
     * Stores the path exactly as given; pass it without the prefix, because getPremisesImageUrl
     * adds the prefix on every read.
     */
    public void setPremisesImage(String premisesImage) {
        this.premisesImage = premisesImage;
    }

    public int getPremisesAreaMin() {
        return premisesAreaMin;
    }

    public void setPremisesAreaMin(int premisesAreaMin) {
        this.premisesAreaMin = premisesAreaMin;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    /**
     * Numeric distance, 0.0 when never set; distanceStr is separate.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public int getPremisesRoomMax() {
        return premisesRoomMax;
    }

    public void setPremisesRoomMax(int premisesRoomMax) {
        this.premisesRoomMax = premisesRoomMax;
    }

    public int getPremisesAreaMax() {
        return premisesAreaMax;
    }

    public void setPremisesAreaMax(int premisesAreaMax) {
        this.premisesAreaMax = premisesAreaMax;
    }

    public String getGroupDetails() {
        return groupDetails;
    }

    public void setGroupDetails(String groupDetails) {
        this.groupDetails = groupDetails;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getSaleStateStr() {
        return saleStateStr;
    }

    public void setSaleStateStr(String saleStateStr) {
        this.saleStateStr = saleStateStr;
    }

    public int getIsSpread() {
        return isSpread;
    }

    public void setIsSpread(int isSpread) {
        this.isSpread = isSpread;
    }

    public int getProspectiveClientNumber() {
        return prospectiveClientNumber;
    }

    public void setProspectiveClientNumber(int prospectiveClientNumber) {
        this.prospectiveClientNumber = prospectiveClientNumber;
    }

    public String getFinishStandard() {
        return finishStandard;
    }

    public void setFinishStandard(String finishStandard) {
        this.finishStandard = finishStandard;
    }

    public int getPremisesSaleSchedule() {
        return premisesSaleSchedule;
    }

    public void setPremisesSaleSchedule(int premisesSaleSchedule) {
        this.premisesSaleSchedule = premisesSaleSchedule;
    }

    public String getPremisesDetails() {
        return premisesDetails;
    }

    public void setPremisesDetails(String premisesDetails) {
        this.premisesDetails = premisesDetails;
    }

    public String getPremisesMaxYear() {
        return premisesMaxYear;
    }

    public void setPremisesMaxYear(String premisesMaxYear) {
        this.premisesMaxYear = premisesMaxYear;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPremisesHouseCount() {
        return premisesHouseCount;
    }

    public void setPremisesHouseCount(int premisesHouseCount) {
        this.premisesHouseCount = premisesHouseCount;
    }

    public String getPremisesStartPrice() {
        return premisesStartPrice;
    }

    public void setPremisesStartPrice(String premisesStartPrice) {
        this.premisesStartPrice = premisesStartPrice;
    }

    public String getPremisesJoinEndTime() {
        return premisesJoinEndTime;
    }

    public void setPremisesJoinEndTime(String premisesJoinEndTime) {
        this.premisesJoinEndTime = premisesJoinEndTime;
    }

    public String getGroupBack() {
        return groupBack;
    }

    public void setGroupBack(String groupBack) {
        this.groupBack = groupBack;
    }

    public int getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(int premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }

    /**
     * Raw group image path as stored, without the prefix.
     */
    public String getGroupImg() {
        return groupImg;
    }

    /**
     * Same joining as getPremisesImageUrl, applied to groupImg; a null groupImg gives the prefix
     * followed by the text "null".
     */
    public String getGroupImgUrl() {
        return "https://oss-bucket.example/" + groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    /**
     * Returns only the prefixed form, so reading then writing back through setPremisesUrl adds the
     * prefix a second time. For example, set "p/x" gives prefix + "p/x", and storing that value
     * gives prefix + prefix + "p/x" on the next read.
     */
    public String getPremisesUrl() {
        return "https://oss-bucket.example/" + premisesUrl;
    }

    /**
     * Expects a path without the prefix, because the getter always adds it.
     */
    public void setPremisesUrl(String premisesUrl) {
        this.premisesUrl = premisesUrl;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPremisesManagePrice() {
        return premisesManagePrice;
    }

    public void setPremisesManagePrice(String premisesManagePrice) {
        this.premisesManagePrice = premisesManagePrice;
    }

    public String getAroundRecreation() {
        return aroundRecreation;
    }

    public void setAroundRecreation(String aroundRecreation) {
        this.aroundRecreation = aroundRecreation;
    }

    public String getPremisesShopPrice() {
        return premisesShopPrice;
    }

    public void setPremisesShopPrice(String premisesShopPrice) {
        this.premisesShopPrice = premisesShopPrice;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getGroupTimeMax() {
        return groupTimeMax;
    }

    public void setGroupTimeMax(String groupTimeMax) {
        this.groupTimeMax = groupTimeMax;
    }

    public int getRemainIntegral() {
        return remainIntegral;
    }

    public void setRemainIntegral(int remainIntegral) {
        this.remainIntegral = remainIntegral;
    }

    public String getPremisesManageType() {
        return premisesManageType;
    }

    public void setPremisesManageType(String premisesManageType) {
        this.premisesManageType = premisesManageType;
    }

    public String getCardPercentage() {
        return cardPercentage;
    }

    public void setCardPercentage(String cardPercentage) {
        this.cardPercentage = cardPercentage;
    }

    /**
     * Decimal area that defaults to 0.0, unlike the nullable premisesArea.
     */
    public double getPremisesHoldArea() {
        return premisesHoldArea;
    }

    public void setPremisesHoldArea(double premisesHoldArea) {
        this.premisesHoldArea = premisesHoldArea;
    }

    public int getDealNumber() {
        return dealNumber;
    }

    public void setDealNumber(int dealNumber) {
        this.dealNumber = dealNumber;
    }

    public String getBranchCodeName() {
        return branchCodeName;
    }

    public void setBranchCodeName(String branchCodeName) {
        this.branchCodeName = branchCodeName;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }

    public void setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
    }

    public String getPremisesManageCompany() {
        return premisesManageCompany;
    }

    public void setPremisesManageCompany(String premisesManageCompany) {
        this.premisesManageCompany = premisesManageCompany;
    }

    public String getPremisesCooperType() {
        return premisesCooperType;
    }

    public void setPremisesCooperType(String premisesCooperType) {
        this.premisesCooperType = premisesCooperType;
    }

    /**
     * Returns the int state only; the text form comes from getSaleStateStr.
     */
    public int getSaleState() {
        return saleState;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public String getPremisesBuyEndTime() {
        return premisesBuyEndTime;
    }

    public void setPremisesBuyEndTime(String premisesBuyEndTime) {
        this.premisesBuyEndTime = premisesBuyEndTime;
    }

    public int getReprotSet() {
        return reprotSet;
    }

    public void setReprotSet(int reprotSet) {
        this.reprotSet = reprotSet;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAroundMedical() {
        return aroundMedical;
    }

    public void setAroundMedical(String aroundMedical) {
        this.aroundMedical = aroundMedical;
    }

    public String getGroupTimeMin() {
        return groupTimeMin;
    }

    public void setGroupTimeMin(String groupTimeMin) {
        this.groupTimeMin = groupTimeMin;
    }

    public String getPremisesCode() {
        return premisesCode;
    }

    public void setPremisesCode(String premisesCode) {
        this.premisesCode = premisesCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getPremisesDateTime() {
        return premisesDateTime;
    }

    public void setPremisesDateTime(String premisesDateTime) {
        this.premisesDateTime = premisesDateTime;
    }

    public String getFinishType() {
        return finishType;
    }

    public void setFinishType(String finishType) {
        this.finishType = finishType;
    }

    public String getAroundSchool() {
        return aroundSchool;
    }

    public void setAroundSchool(String aroundSchool) {
        this.aroundSchool = aroundSchool;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getPremisesActionSchedule() {
        return premisesActionSchedule;
    }

    public void setPremisesActionSchedule(int premisesActionSchedule) {
        this.premisesActionSchedule = premisesActionSchedule;
    }

    public int getSafeDay() {
        return safeDay;
    }

    public void setSafeDay(int safeDay) {
        this.safeDay = safeDay;
    }

    public String getMainHouseType() {
        return mainHouseType;
    }

    public void setMainHouseType(String mainHouseType) {
        this.mainHouseType = mainHouseType;
    }

    /**
     * Int amount with no range check; negative values are stored as given.
     */
    public int getShareIntegral() {
        return shareIntegral;
    }

    public void setShareIntegral(int shareIntegral) {
        this.shareIntegral = shareIntegral;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getPremisesJoinStartTime() {
        return premisesJoinStartTime;
    }

    public void setPremisesJoinStartTime(String premisesJoinStartTime) {
        this.premisesJoinStartTime = premisesJoinStartTime;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public int getPremisesSaleType() {
        return premisesSaleType;
    }

    public void setPremisesSaleType(int premisesSaleType) {
        this.premisesSaleType = premisesSaleType;
    }

    /**
     * Can return null; see the field comment about unboxing.
     */
    public Double getPremisesArea() {
        return premisesArea;
    }

    /**
     * Accepts null, which clears a value that was set earlier.
     */
    public void setPremisesArea(Double premisesArea) {
        this.premisesArea = premisesArea;
    }

    public String getPremisesAdvert() {
        return premisesAdvert;
    }

    public void setPremisesAdvert(String premisesAdvert) {
        this.premisesAdvert = premisesAdvert;
    }

    public String getPremisesDCXJCommRatio() {
        return premisesDCXJCommRatio;
    }

    public void setPremisesDCXJCommRatio(String premisesDCXJCommRatio) {
        this.premisesDCXJCommRatio = premisesDCXJCommRatio;
    }

    public String getAroundShop() {
        return aroundShop;
    }

    public void setAroundShop(String aroundShop) {
        this.aroundShop = aroundShop;
    }

    public int getPremisesAdvertScore() {
        return premisesAdvertScore;
    }

    public void setPremisesAdvertScore(int premisesAdvertScore) {
        this.premisesAdvertScore = premisesAdvertScore;
    }

    public String getPremisesCrowdType() {
        return premisesCrowdType;
    }

    public void setPremisesCrowdType(String premisesCrowdType) {
        this.premisesCrowdType = premisesCrowdType;
    }

    public String getAroundTraffic() {
        return aroundTraffic;
    }

    public void setAroundTraffic(String aroundTraffic) {
        this.aroundTraffic = aroundTraffic;
    }

    /**
     * Returns whatever int was last set, or 0 if none was set.
     */
    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public double getPremisesGreenRatio() {
        return premisesGreenRatio;
    }

    public void setPremisesGreenRatio(double premisesGreenRatio) {
        this.premisesGreenRatio = premisesGreenRatio;
    }

    public int getCooperateBrokerNumber() {
        return cooperateBrokerNumber;
    }

    public void setCooperateBrokerNumber(int cooperateBrokerNumber) {
        this.cooperateBrokerNumber = cooperateBrokerNumber;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Flag getters return raw ints; the class itself never reads them as true or false.
     */
    public int getIsNewUp() {
        return isNewUp;
    }

    public void setIsNewUp(int isNewUp) {
        this.isNewUp = isNewUp;
    }

    public int getIsHotSale() {
        return isHotSale;
    }

    public void setIsHotSale(int isHotSale) {
        this.isHotSale = isHotSale;
    }

    public String getPremisesPhone() {
        return premisesPhone;
    }

    public void setPremisesPhone(String premisesPhone) {
        this.premisesPhone = premisesPhone;
    }

    public String getPremisesCodeName() {
        return premisesCodeName;
    }

    public void setPremisesCodeName(String premisesCodeName) {
        this.premisesCodeName = premisesCodeName;
    }

    public String getPremisesBuildTypes() {
        return premisesBuildTypes;
    }

    public void setPremisesBuildTypes(String premisesBuildTypes) {
        this.premisesBuildTypes = premisesBuildTypes;
    }

    public String getPremisesDevelopers() {
        return premisesDevelopers;
    }

    public void setPremisesDevelopers(String premisesDevelopers) {
        this.premisesDevelopers = premisesDevelopers;
    }

    public String getMainCheckTime() {
        return mainCheckTime;
    }

    public void setMainCheckTime(String mainCheckTime) {
        this.mainCheckTime = mainCheckTime;
    }

    /**
     * Returns 0.0 when no coordinate was set.
     */
    public double getPremisesLatitude() {
        return premisesLatitude;
    }

    public void setPremisesLatitude(double premisesLatitude) {
        this.premisesLatitude = premisesLatitude;
    }

    public double getPremisesLongitude() {
        return premisesLongitude;
    }

    public void setPremisesLongitude(double premisesLongitude) {
        this.premisesLongitude = premisesLongitude;
    }

    /**
     * Single sales address text; the salesoffice list holds the structured entries.
     */
    public String getPremisesSellAddress() {
        return premisesSellAddress;
    }

    public void setPremisesSellAddress(String premisesSellAddress) {
        this.premisesSellAddress = premisesSellAddress;
    }

    public String getPremisesFDCCommRatio() {
        return premisesFDCCommRatio;
    }

    public void setPremisesFDCCommRatio(String premisesFDCCommRatio) {
        this.premisesFDCCommRatio = premisesFDCCommRatio;
    }

    /**
     * Type text held apart from the int type field and the typeStr and premisesTypeNames texts.
     */
    public String getPremisesTypes() {
        return premisesTypes;
    }

    public void setPremisesTypes(String premisesTypes) {
        this.premisesTypes = premisesTypes;
    }
}
