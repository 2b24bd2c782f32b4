/*
 * Carries one rental listing as a flat set of private fields with a public getter and setter for
 * each, and can be passed through Java serialization. Each method touches a single field, and
 * getHouseImageUrl alone derives a value, from houseImage, on every call. So every count, ratio,
 * code and text companion is exactly what a caller last set, with no cross-field updates. Fields
 * are declared in several places between the accessors, which has no effect on behaviour. The only
 * nested collection is the label list of LableEntity items.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM computes one from the class structure, so adding,
 * removing or retyping a field makes earlier serialized instances fail with InvalidClassException.
 * Serializing also needs every non-null object held in the Object fields and in the label list to
 * be serializable, or writeObject throws NotSerializableException.
 */
public class RentEntity implements Serializable{



    /**
     * Boxed Integer, so it is null until set; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer amountUnit;


    /**
     * Returns null when no unit was set; comparing two Integer values with == compares references
     * outside the small cached range, so use equals.
     */
    public Integer getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(Integer amountUnit) {
        this.amountUnit = amountUnit;
    }

    /**
     * Primitive fields such as these start at 0 and can never be null, so a 0 cannot be told apart
     * from a value that was never supplied.
     */
    private int houseLeaseId;
    private int houseType;
    private int brokerId;
    private int villageId;
    /**
     * Object-typed fields accept any value and their getters return it uncast; code that reads one
     * must check its runtime type first or risk ClassCastException.
     */
    private Object memberId;
    private Object streeId;
    private Object streeName;
    private int identityType;
    private Object memberCode;
    private String ownerName;
    private String ownerPhone;
    private String identityTypeStr;
    private String houseLeaseCode;
    private String houseLeaseCodeName;
    private String title;
    private String city;
    private String area;
    private String areaId;
    /**
     * Time-related values here, and leaseDateTime further down, are plain strings that this class
     * neither parses nor validates.
     */
    private String anotherLookTime;
    /**
     * Each numeric code and its companion ending in Str, such as leaseState and leaseStateStr, are
     * stored independently: setting one never updates the other, so a caller that changes a code
     * must set the matching text itself.
     */
    private int leaseState;
    private String leaseStateStr;
    private int facadeRoomType;
    /**
     * Some Str companions, including facadeRoomTypeStr, leaseSexStr, shopTypeStr,
     * officeBuildTypeStr and bedroomStr, are typed Object while others are String, so reading them
     * as text needs a type check or String.valueOf.
     */
    private Object facadeRoomTypeStr;
    private int rentalPayType;
    private String rentalPayTypeStr;
    private int leaseType;
    private String leaseTypeStr;
    private int leaseSex;
    private Object leaseSexStr;
    private int shopType;
    private Object shopTypeStr;
    private Object officeBuildTypeStr;
    private Object houseSpecial;
    private Object stateComm;
    private String villageAddress;
    private Object buyTraffic;
    private int premisesBuildType;
    private String premisesBuildTypeStr;
    /**
     * price and mamagePrice are boxed Double and may be null, while the ratio fields below are
     * primitive double that default to 0.0; test these two for null before arithmetic.
     */
    private Double price;
    /**
     * Its accessors are isIsRecommend and setIsRecommend, so bean-style introspection reports the
     * property under the name isRecommend.
     */
    private boolean isRecommend;


    private Double mamagePrice;
    /**
     * consultReplyRatio and reservationRatio are stored as given; nothing here derives them from
     * consultNumber, consultReplyNumber, reservationNumber or reservationYesNubmer. For example,
     * setting consultReplyNumber to 5 with consultNumber 10 leaves consultReplyRatio as it was
     * rather than making it 0.5.
     */
    private double consultReplyRatio;
    private int consultNumber;
    private int reservationNumber;
    private double reservationRatio;
    /**
     * Unlike the other counters, viewNumber is an Integer and can be null.
     */
    private Integer viewNumber;
    private int consultReplyNumber;
    private int reservationYesNubmer;
    private String userSexStr;
    private int userSex;
    private String describle;
    private Object bedroomStr;
    private int bedroom;
    private int direction;
    private String directionStr;

    /**
     * Room counts are boxed Integer and stay null until set, so an expression such as hall + room
     * throws NullPointerException if either one is missing.
     */
    private Integer hall;
    private Integer room;
    private Integer kitchen;
    private Integer toilet;
    private Integer storeroom;
    /**
     * roomNumber, floorNumber and unitNumber are kept as String, so nothing here parses them or
     * checks their range.
     */
    private String roomNumber;

    public Integer getHall() {
        return hall;
    }

    public void setHall(Integer hall) {
        this.hall = hall;
    }

    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    public Integer getKitchen() {
        return kitchen;
    }

    public void setKitchen(Integer kitchen) {
        this.kitchen = kitchen;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    public Integer getStoreroom() {
        return storeroom;
    }

    public void setStoreroom(Integer storeroom) {
        this.storeroom = storeroom;
    }

    private String floorNumber;
    private Object numberPeople;
    private String jobLookTime;
    private String weekendLookTime;
    /**
     * Boxed Double that may be null; it is not linked to price or to any other field in this
     * class.
     */
    private Double houseArea;
    /**
     * Holds only the part that getHouseImageUrl appends; storing a full address here would put the
     * fixed base in front of it a second time.
     */
    private String houseImage;
    private String houseAddress;
    private Object specialLabel;
    /**
     * facilityIds and facilityNames are separate strings; nothing here splits them or checks that
     * their entries line up.
     */
    private String facilityIds;
    private Integer leaseAttach;
    private String leaseAttachStr;
    private int finishType;
    private String finishTypeStr;
    private String villaTypeStr;
    /**
     * sumLayerNumber and layerNumber are nullable Integer values, and the class never compares
     * them, so a layerNumber above sumLayerNumber is accepted.
     */
    private Integer sumLayerNumber;
    private Integer layerNumber;
    private Object leaseShortDay;
    private String leaseDateTime;
    private String facilityNames;
    /**
     * List of LableEntity items, null until set.
     */
    private List<LableEntity> label;

    public String getHouseLeaseCode() {
        return houseLeaseCode;
    }

    public void setHouseLeaseCode(String houseLeaseCode) {
        this.houseLeaseCode = houseLeaseCode;
    }

    public String getVillaTypeStr() {
        return villaTypeStr;
    }

    public void setVillaTypeStr(String villaTypeStr) {
        this.villaTypeStr = villaTypeStr;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public Double getHouseArea() {
        return houseArea;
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

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    /**
     * Declared after their accessors; field order within a class has no effect on access,
     * initialization defaults or serialization.
     */
    private String cityId;
    private Object location;

    public String getJobLookTime() {
        return jobLookTime;
    }

    public void setJobLookTime(String jobLookTime) {
        this.jobLookTime = jobLookTime;
    }

    public String getPremisesBuildTypeStr() {
        return premisesBuildTypeStr;
    }

    public void setPremisesBuildTypeStr(String premisesBuildTypeStr) {
        this.premisesBuildTypeStr = premisesBuildTypeStr;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(Object houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public Object getLeaseSexStr() {
        return leaseSexStr;
    }

    public void setLeaseSexStr(Object leaseSexStr) {
        this.leaseSexStr = leaseSexStr;
    }

    public Object getBuyTraffic() {
        return buyTraffic;
    }

    public void setBuyTraffic(Object buyTraffic) {
        this.buyTraffic = buyTraffic;
    }

    public String getFacilityIds() {
        return facilityIds;
    }

    public void setFacilityIds(String facilityIds) {
        this.facilityIds = facilityIds;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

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

    public String getFinishTypeStr() {
        return finishTypeStr;
    }

    public void setFinishTypeStr(String finishTypeStr) {
        this.finishTypeStr = finishTypeStr;
    }

    public Object getStateComm() {
        return stateComm;
    }

    public void setStateComm(Object stateComm) {
        this.stateComm = stateComm;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Object getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(Object memberCode) {
        this.memberCode = memberCode;
    }

    public Object getShopTypeStr() {
        return shopTypeStr;
    }

    public void setShopTypeStr(Object shopTypeStr) {
        this.shopTypeStr = shopTypeStr;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Integer getBasement() {
        return basement;
    }

    public void setBasement(Integer basement) {
        this.basement = basement;
    }

    public Object getOfficeBuildTypeStr() {
        return officeBuildTypeStr;
    }

    public void setOfficeBuildTypeStr(Object officeBuildTypeStr) {
        this.officeBuildTypeStr = officeBuildTypeStr;
    }

    private Integer basement;

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    private String provinces;


    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public int getPremisesBuildType() {
        return premisesBuildType;
    }

    public void setPremisesBuildType(int premisesBuildType) {
        this.premisesBuildType = premisesBuildType;
    }

    public Double getMamagePrice() {
        return mamagePrice;
    }

    public void setMamagePrice(Double mamagePrice) {
        this.mamagePrice = mamagePrice;
    }

    /**
     * Returns the boxed value; assigning it to a double unboxes it and throws NullPointerException
     * if price was never set.
     */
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

    public String getLeaseTypeStr() {
        return leaseTypeStr;
    }

    public void setLeaseTypeStr(String leaseTypeStr) {
        this.leaseTypeStr = leaseTypeStr;
    }

    public String getRentalPayTypeStr() {
        return rentalPayTypeStr;
    }

    public void setRentalPayTypeStr(String rentalPayTypeStr) {
        this.rentalPayTypeStr = rentalPayTypeStr;
    }

    public int getHouseLeaseId() {
        return houseLeaseId;
    }

    public void setHouseLeaseId(int houseLeaseId) {
        this.houseLeaseId = houseLeaseId;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    private String villageName;


    public String getIdentityTypeStr() {
        return identityTypeStr;
    }

    public void setIdentityTypeStr(String identityTypeStr) {
        this.identityTypeStr = identityTypeStr;
    }

    public int getConsultReplyNumber() {
        return consultReplyNumber;
    }

    public void setConsultReplyNumber(int consultReplyNumber) {
        this.consultReplyNumber = consultReplyNumber;
    }

    public String getHouseLeaseCodeName() {
        return houseLeaseCodeName;
    }

    public void setHouseLeaseCodeName(String houseLeaseCodeName) {
        this.houseLeaseCodeName = houseLeaseCodeName;
    }



    public Object getStudyRoom() {
        return studyRoom;
    }

    public void setStudyRoom(Object studyRoom) {
        this.studyRoom = studyRoom;
    }

    /**
     * studyRoom and roomType are Object-typed while the other room counts are Integer, so callers
     * cannot treat them uniformly without a type check.
     */
    private Object studyRoom;

    public Object getNumberPeople() {
        return numberPeople;
    }

    public void setNumberPeople(Object numberPeople) {
        this.numberPeople = numberPeople;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public Object getStreeName() {
        return streeName;
    }

    public void setStreeName(Object streeName) {
        this.streeName = streeName;
    }

    public int getRentalPayType() {
        return rentalPayType;
    }

    public void setRentalPayType(int rentalPayType) {
        this.rentalPayType = rentalPayType;
    }

    public Object getSpecialLabel() {
        return specialLabel;
    }

    public void setSpecialLabel(Object specialLabel) {
        this.specialLabel = specialLabel;
    }

    public String getHouseImage() {
        return houseImage;
    }

    /**
     * Concatenates a fixed base address with houseImage, adding or removing no separator: a
     * houseImage of "a/b.jpg" yields the base followed by "a/b.jpg", while "/a/b.jpg" leaves two
     * slashes after the base. When houseImage is null, string concatenation appends the text
     * "null" instead of throwing.
     */
    public String getHouseImageUrl() {
        return "https://oss.example/"+houseImage;
    }

    /**
     * The image address is rebuilt on every getHouseImageUrl call and not cached, so a new value
     * here shows up in that method's next result.
     */
    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public String getLeaseDateTime() {
        return leaseDateTime;
    }

    public void setLeaseDateTime(String leaseDateTime) {
        this.leaseDateTime = leaseDateTime;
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

    public String getLeaseStateStr() {
        return leaseStateStr;
    }

    public void setLeaseStateStr(String leaseStateStr) {
        this.leaseStateStr = leaseStateStr;
    }

    public Object getLeaseShortDay() {
        return leaseShortDay;
    }

    public void setLeaseShortDay(Object leaseShortDay) {
        this.leaseShortDay = leaseShortDay;
    }



    public Object getBedroomStr() {
        return bedroomStr;
    }

    public void setBedroomStr(Object bedroomStr) {
        this.bedroomStr = bedroomStr;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public void setDirectionStr(String directionStr) {
        this.directionStr = directionStr;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public int getLeaseState() {
        return leaseState;
    }

    public void setLeaseState(int leaseState) {
        this.leaseState = leaseState;
    }

    public int getFacadeRoomType() {
        return facadeRoomType;
    }

    public void setFacadeRoomType(int facadeRoomType) {
        this.facadeRoomType = facadeRoomType;
    }

    public String getLeaseAttachStr() {
        return leaseAttachStr;
    }

    public void setLeaseAttachStr(String leaseAttachStr) {
        this.leaseAttachStr = leaseAttachStr;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public Object getStreeId() {
        return streeId;
    }

    public void setStreeId(Object streeId) {
        this.streeId = streeId;
    }

    public int getLeaseSex() {
        return leaseSex;
    }

    public void setLeaseSex(int leaseSex) {
        this.leaseSex = leaseSex;
    }

    public Object getFacadeRoomTypeStr() {
        return facadeRoomTypeStr;
    }

    public void setFacadeRoomTypeStr(Object facadeRoomTypeStr) {
        this.facadeRoomTypeStr = facadeRoomTypeStr;
    }

    public int getConsultNumber() {
        return consultNumber;
    }

    public void setConsultNumber(int consultNumber) {
        this.consultNumber = consultNumber;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    /**
     * Location identifiers are mixed: provincesId, cityId and areaId are strings while villageId
     * is an int that defaults to 0.
     */
    private String provincesId;

    /**
     * Returns 0.0 when never set, the same as a real ratio of zero.
     */
    public double getReservationRatio() {
        return reservationRatio;
    }

    public void setReservationRatio(double reservationRatio) {
        this.reservationRatio = reservationRatio;
    }

    public String getFacilityNames() {
        return facilityNames;
    }

    public void setFacilityNames(String facilityNames) {
        this.facilityNames = facilityNames;
    }



    public int getOfficeBuildType() {
        return officeBuildType;
    }

    public void setOfficeBuildType(int officeBuildType) {
        this.officeBuildType = officeBuildType;
    }


    /**
     * officeBuildType is a primitive int while its companion officeBuildTypeStr is Object-typed,
     * so setting one leaves the other unchanged.
     */
    private int officeBuildType;

    public String getWeekendLookTime() {
        return weekendLookTime;
    }

    public void setWeekendLookTime(String weekendLookTime) {
        this.weekendLookTime = weekendLookTime;
    }

    public int getLeaseType() {
        return leaseType;
    }

    public void setLeaseType(int leaseType) {
        this.leaseType = leaseType;
    }

    public double getConsultReplyRatio() {
        return consultReplyRatio;
    }

    public void setConsultReplyRatio(double consultReplyRatio) {
        this.consultReplyRatio = consultReplyRatio;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * Returns null, not 0, when no total was set.
     */
    public Integer getSumLayerNumber() {
        return sumLayerNumber;
    }

    public void setSumLayerNumber(Integer sumLayerNumber) {
        this.sumLayerNumber = sumLayerNumber;
    }

    public String getUserSexStr() {
        return userSexStr;
    }

    public void setUserSexStr(String userSexStr) {
        this.userSexStr = userSexStr;
    }

    public Object getRoomType() {
        return roomType;
    }

    public void setRoomType(Object roomType) {
        this.roomType = roomType;
    }

    public Integer getLayerNumber() {
        return layerNumber;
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

    private Object roomType;


    public Integer getLeaseAttach() {
        return leaseAttach;
    }

    public void setLeaseAttach(Integer leaseAttach) {
        this.leaseAttach = leaseAttach;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    private String unitNumber;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this entity and in anything serialized from it.
     */
    public List<LableEntity> getLabel() {
        return label;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setLabel(List<LableEntity> label) {
        this.label = label;
    }

}
