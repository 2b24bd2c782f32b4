/*
 * Carries a client record together with related data as one serializable bean: client fields,
 * broker and manager fields, nested premises and order objects, a report list, and viewing and
 * house fields. Most accessors pass their field straight through. Several text getters instead
 * return the placeholder 暂无 when their field is null or empty. getClientBuyThink builds a
 * five-line summary by calling those getters, so it uses the same placeholders. Price and size
 * bounds are Strings, so the summary only tests them for emptiness and prints them verbatim.
 * getPremisesImageUrl rebuilds its address from premisesImage on each call, so nothing is cached
 * and no call order is required.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CustomerEntity implements Serializable {

    private int clientId;
    private String clientCode;
    private String thinkArea;
    private String buildType;
    private String houseType;
    private int clientLevel;
    private String clientLevelStr;
    /**
     * Price and size bounds are text, not numbers. getClientBuyThink only checks them for null or
     * empty and copies them into its summary, so non-numeric or reversed values pass through
     * unchanged.
     */
    private String thinkPriceMin;
    private String thinkPriceMax;
    private String thinkSizeMin;
    private String thinkSizeMax;
    private String clientRemark;
    private String userName;
    private String userPhone;
    private int userSex;
    private int clientUserType;
    /**
     * Integer rather than int, so an unset broker id reads as null, and unboxing it into an int
     * would throw a NullPointerException.
     */
    private Integer brokerId;
    private String brokerCode;
    /**
     * managerId, managerName and clientState are typed Object, so any value can be stored, and
     * callers must check the runtime type before casting.
     */
    private Object managerId;
    private Object managerName;
    private String brokerName;
    private String clientDateTime;
    private Object clientState;
    private String clientHeader;
    private String userNameLetter;
    private String thinkAreaStr;
    private String houseTypeStr;
    private String buildTypeStr;
    private int targetType;
    private String clientCodeName;
    private int reportPreId;
    private String invalidReason;
    /**
     * A nullable Integer that reads as null when unset, unlike the int clientStep and reportState
     * fields below, which default to 0.
     */
    private Integer step;
    private int premisesId;
    private int premisesSaleType;
    /**
     * matchPremisesId is a nullable Integer while premisesId is an int defaulting to 0, and
     * nothing here keeps the two in agreement.
     */
    private String matchStr;
    private Integer matchPremisesId;
    /**
     * The nested PremisesEntity and OrderEntity objects are held by reference and stay null until
     * set.
     */
    private PremisesEntity premises;
    private String clientPhone;
    private int clientStep;
    /**
     * A String sharing a name stem with the int lookHouseState. Its accessors are
     * getSetLookHouseState and setSetLookHouseState, and the two fields are never synced.
     */
    private String setLookHouseState;
    private OrderEntity orderInfo;
    private int reportState;
    /**
     * clientStepStr, userSexStr and reportStateStr have plain getters with no placeholder, and
     * this class never derives them from clientStep, userSex or reportState.
     */
    private String clientStepStr;
    private String userSexStr;
    private String reportStateStr;
    private int villageId;
    private int layerNumber;
    private int sumLayerNumber;
    private List<ReportDetailEntity> reports;
    /**
     * These counts are Integers here and may be null, whereas CusManagerEntity keeps them as ints
     * defaulting to 0.
     */
    private Integer clientReportCount;
    private Integer clientLookedCount;
    private String targetName;
    private int premisesBuildType;
    private String premisesBuildTypeStr;
    private String premisesImage;
    private int targetId;
    private int transactionType;
    private String title;
    private double totalPrice;
    private String area;
    private String unitNumber;
    private String floorNumber;
    private String roomNumber;
    /**
     * houseArea and totalPrice are doubles while area is a String, and the class keeps them
     * independent.
     */
    private double houseArea;
    private String clientName;
    private int lookHouseNoteId;
    private String lookHouseDatetime;
    private int lookHouseState;
    private String comment;
    private String lookHouseComment;
    private String villageName;
    private String villageAddress;
    private String lookDatetime;
    /**
     * Nullable Integers, so reading either into an int without a null check throws.
     */
    private Integer hall;
    private Integer room;


    public Integer getClientReportCount() {
        return clientReportCount;
    }

    /**
     * Accepts null, which getClientReportCount then returns unchanged.
     */
    public void setClientReportCount(Integer clientReportCount) {
        this.clientReportCount = clientReportCount;
    }

    public Integer getClientLookedCount() {
        return clientLookedCount;
    }

    public void setClientLookedCount(Integer clientLookedCount) {
        this.clientLookedCount = clientLookedCount;
    }

    public Integer getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Integer brokerId) {
        this.brokerId = brokerId;
    }

    public String getClientHeader() {
        return clientHeader;
    }

    public void setClientHeader(String clientHeader) {
        this.clientHeader = clientHeader;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getMatchStr() {
        return matchStr;
    }

    public void setMatchStr(String matchStr) {
        this.matchStr = matchStr;
    }

    public Integer getMatchPremisesId() {
        return matchPremisesId;
    }

    public void setMatchPremisesId(Integer matchPremisesId) {
        this.matchPremisesId = matchPremisesId;
    }

    public PremisesEntity getPremises() {
        return premises;
    }

    /**
     * Stores the reference, so later changes made to that PremisesEntity are seen through
     * getPremises.
     */
    public void setPremises(PremisesEntity premises) {
        this.premises = premises;
    }

    public String getSetLookHouseState() {
        return setLookHouseState;
    }

    public void setSetLookHouseState(String setLookHouseState) {
        this.setLookHouseState = setLookHouseState;
    }

    public OrderEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<ReportDetailEntity> getReports() {
        return reports;
    }

    /**
     * Stores the caller's list itself rather than a copy of it, so later changes to that list show
     * through getReports, and a null list stays null.
     */
    public void setReports(List<ReportDetailEntity> reports) {
        this.reports = reports;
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

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * StringUtils.isEmpty treats only null and the zero-length string as empty, so a value made of
     * spaces is returned as is rather than replaced by the placeholder.
     */
    public String getThinkAreaStr() {
        return StringUtils.isEmpty(thinkAreaStr) ? "暂无" : thinkAreaStr;
    }

    public void setThinkAreaStr(String thinkAreaStr) {
        this.thinkAreaStr = thinkAreaStr;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    /**
     * Same rule as getThinkAreaStr: null or "" becomes the placeholder, and any other text is
     * returned unchanged.
     */
    public String getHouseTypeStr() {
        return StringUtils.isEmpty(houseTypeStr) ? "暂无" : houseTypeStr;
    }

    public void setHouseTypeStr(String houseTypeStr) {
        this.houseTypeStr = houseTypeStr;
    }

    public String getClientLevelStr() {
        // Null or "" reads as the placeholder "暂无". Otherwise the suffix is added on every read,
        // and the setter takes the bare level. Storing "A"
        // reads back as "A级", while storing a value that already has the suffix doubles it.
        return StringUtils.isEmpty(clientLevelStr) ? "暂无" : clientLevelStr + "级";
    }

    public void setClientLevelStr(String clientLevelStr) {
        this.clientLevelStr = clientLevelStr;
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

    /**
     * Unlike the placeholder getters, the four bound getters return null or "" unchanged, and
     * getClientBuyThink relies on that to detect a missing bound.
     */
    public String getThinkSizeMin() {
        return thinkSizeMin;
    }

    public void setThinkSizeMin(String thinkSizeMin) {
        this.thinkSizeMin = thinkSizeMin;
    }

    public String getReportStateStr() {
        return reportStateStr;
    }

    public void setReportStateStr(String reportStateStr) {
        this.reportStateStr = reportStateStr;
    }

    public String getThinkPriceMin() {
        return thinkPriceMin;
    }

    public void setThinkPriceMin(String thinkPriceMin) {
        this.thinkPriceMin = thinkPriceMin;
    }

    /**
     * The remark also falls back to the placeholder, so callers cannot tell an empty remark from
     * one that was never set.
     */
    public String getClientRemark() {
        return StringUtils.isEmpty(clientRemark) ? "暂无" : clientRemark;
    }

    /**
     * Stores null or "" as given, because the placeholder is applied only on read and the field
     * itself stays empty.
     */
    public void setClientRemark(String clientRemark) {
        this.clientRemark = clientRemark;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getThinkSizeMax() {
        return thinkSizeMax;
    }

    public void setThinkSizeMax(String thinkSizeMax) {
        this.thinkSizeMax = thinkSizeMax;
    }

    public String getClientCodeName() {
        return clientCodeName;
    }

    public void setClientCodeName(String clientCodeName) {
        this.clientCodeName = clientCodeName;
    }

    public String getClientStepStr() {
        return clientStepStr;
    }

    public void setClientStepStr(String clientStepStr) {
        this.clientStepStr = clientStepStr;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    /**
     * Returns whatever object was stored, possibly null, and does no conversion to String.
     */
    public Object getManagerName() {
        return managerName;
    }

    public void setManagerName(Object managerName) {
        this.managerName = managerName;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getUserSexStr() {
        return userSexStr;
    }

    public void setUserSexStr(String userSexStr) {
        this.userSexStr = userSexStr;
    }

    public int getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(int clientLevel) {
        this.clientLevel = clientLevel;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    /**
     * Declared among the methods, but it is an ordinary instance field like the rest and starts as
     * null.
     */
    private String premisesName;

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

    public Object getManagerId() {
        return managerId;
    }

    public void setManagerId(Object managerId) {
        this.managerId = managerId;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getThinkPriceMax() {
        return thinkPriceMax;
    }

    public void setThinkPriceMax(String thinkPriceMax) {
        this.thinkPriceMax = thinkPriceMax;
    }

    /**
     * getClientBuyThink reads this for its first line, so the placeholder also appears in the
     * summary.
     */
    public String getBuildTypeStr() {
        return StringUtils.isEmpty(buildTypeStr) ? "暂无" : buildTypeStr;
    }

    public void setBuildTypeStr(String buildTypeStr) {
        this.buildTypeStr = buildTypeStr;
    }

    public Object getClientState() {
        return clientState;
    }

    public void setClientState(Object clientState) {
        this.clientState = clientState;
    }

    public int getReportState() {
        return reportState;
    }

    public void setReportState(int reportState) {
        this.reportState = reportState;
    }

    public int getClientStep() {
        return clientStep;
    }

    public void setClientStep(int clientStep) {
        this.clientStep = clientStep;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getPremisesSaleType() {
        return premisesSaleType;
    }

    public void setPremisesSaleType(int premisesSaleType) {
        this.premisesSaleType = premisesSaleType;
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

    public String getLookHouseComment() {
        return lookHouseComment;
    }

    public void setLookHouseComment(String lookHouseComment) {
        this.lookHouseComment = lookHouseComment;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
    }

    public int getLookHouseState() {
        return lookHouseState;
    }

    public void setLookHouseState(int lookHouseState) {
        this.lookHouseState = lookHouseState;
    }

    public String getLookHouseDatetime() {
        return lookHouseDatetime;
    }

    public void setLookHouseDatetime(String lookHouseDatetime) {
        this.lookHouseDatetime = lookHouseDatetime;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    /**
     * Returns the raw stored value, while getPremisesImageUrl gives the prefixed form.
     */
    public String getPremisesImage() {
        return premisesImage;
    }

    /**
     * Prefixes a fixed base URL to premisesImage on every call without checking the value. A null
     * image gives the base followed by the text null, and an empty one gives the bare base.
     */
    public String getPremisesImageUrl() {
        return "https://media.example/" + premisesImage;
    }

    public void setPremisesImage(String premisesImage) {
        this.premisesImage = premisesImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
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
     * A double that is 0.0 when never set. getClientBuyThink does not use it, because its budget
     * line comes from the String price bounds.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(int premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getLookDatetime() {
        return lookDatetime;
    }

    public void setLookDatetime(String lookDatetime) {
        this.lookDatetime = lookDatetime;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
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

    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    /**
     * Builds five labelled lines separated by newlines. The building type, house type and area
     * lines come from the placeholder-aware getters, and the budget and size lines are built here
     * from the String bounds.
     */
    public String getClientBuyThink() {
        String priceStr;
        String sizeStr;
        // Both bounds must be non-empty. If either is null or "", the whole budget reads as the
        // placeholder instead of showing half a range.
        if (StringUtils.isEmpty(getThinkPriceMin()) || StringUtils.isEmpty(getThinkPriceMax())) {
            priceStr = "暂无";
        } else {
            // The bounds are joined by 一 and the unit is appended, without parsing: min "80" and
            // max "120" give "80一120万元".
            priceStr = getThinkPriceMin() + "一" + getThinkPriceMax() + "万元";
        }
        // Size follows the same both-or-nothing rule.
        if (StringUtils.isEmpty(getThinkSizeMin()) || StringUtils.isEmpty(getThinkSizeMax())) {
            sizeStr = "暂无";
        } else {
            // For example, min "90" and max "140" give "90一140㎡", and a reversed pair such as
            // "140" and "90" is printed in that order.
            sizeStr = getThinkSizeMin() + "一" + getThinkSizeMax() + "㎡";
        }
        // Calling the getters instead of reading the fields means an unset building type, house
        // type or area shows as the placeholder. With everything empty, the result is five lines
        // that each end in 暂无.
        return "物业:" + getBuildTypeStr() +
                "\n户型:" + getHouseTypeStr() +
                "\n区域:" + getThinkAreaStr() +
                "\n预算:" + priceStr +
                "\n面积:" + sizeStr;
    }
}
