/*
 * Holds a broker profile as a serializable bean and can build itself from JSON: objectFromData
 * parses one object and arrayLabelEntityFromData parses an array, both with a fresh default Gson.
 * Default Gson writes fields directly by reflection and matches JSON keys to the exact field
 * names, so setters are not called during parsing and keys must be spelled as the fields are.
 * Several fields are typed Object, which leaves their JSON shape open, and getBrokerImageUrl
 * derives a full image address from the stored path.
 */
package com.bravivio.dcxj.jjr.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BrokerEntity implements Serializable {

    /**
     * For Object fields such as above, brokerEmail, brokerRecomend, servicesAreaId and the three
     * userIDCard fields, default Gson fills a JSON string as String, a number as Double, an object
     * as a map and an array as a list, so callers must check the type before casting; a numeric id
     * such as 12 comes back as 12.0.
     */
    private Object above;
    private int age;
    private String brokerCode;
    private String brokerCodeName;
    private String brokerDateTime;
    private Object brokerEmail;
    private int brokerId;
    private int brokerLabel;
    private int brokerLevel;
    private String brokerLevelStr;
    private String brokerManifesto;
    private String brokerName;
    private String brokerPassword;
    private String brokerPhone;
    private Object brokerRecomend;
    /**
     * Int fields such as brokerState stay 0 when the JSON omits their key, so 0 and absent look
     * the same.
     */
    private int brokerState;
    private int brokerType;
    private int targetType;
    private String brokerUnique;

    private String servicesArea; //负责区域
    private Object servicesAreaId;
    private String servicesCity;//负责城市
    private String servicesCityId;

    private String shopName;
    private String brokerImage;//用户头像
    private Object userIDCard;//身份证号
    private Object userIDCardA;
    private Object userIDCardB;
    private String userName;
    private int userSex;
    private String joinJobTime;
    private int count;

    /**
     * Creates a new Gson per call; a null input string or a JSON null gives null rather than an
     * entity, and malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public static BrokerEntity objectFromData(String str) {
        return new Gson().fromJson(str, BrokerEntity.class);
    }

    public static List<BrokerEntity> arrayLabelEntityFromData(String str) {
        // The anonymous TypeToken subclass keeps ArrayList<BrokerEntity> available at runtime,
        // which a plain class literal cannot because of erasure; without it Gson would build a
        // list of maps instead of BrokerEntity items.
        Type listType = new TypeToken<ArrayList<BrokerEntity>>() {
        }.getType();
        // The cast is unchecked but holds because the token names ArrayList<BrokerEntity>; the
        // returned list is that ArrayList, so callers may add to it.
        return (List<BrokerEntity>) new Gson().fromJson(str, listType);
    }

    /**
     * The JSON key must be recommond exactly as spelled here; each element is parsed as a
     * RecommendEntity.
     */
    private List<RecommendEntity> recommond;

    /**
     * Declared after the static parsers, but Gson reads every instance field wherever it sits, so
     * it is parsed like the fields at the top.
     */
    private String invitePhone;// 邀请人手机号

    public String getInvitePhone() {
        return invitePhone;
    }

    public void setInvitePhone(String invitePhone) {
        this.invitePhone = invitePhone;
    }

    public String getServicesCityId() {
        return servicesCityId;
    }

    public void setServicesCityId(String servicesCityId) {
        this.servicesCityId = servicesCityId;
    }

    public int getBrokerState() {
        return brokerState;
    }

    public void setBrokerState(int brokerState) {
        this.brokerState = brokerState;
    }

    public String getServicesArea() {
        return servicesArea;
    }

    public void setServicesArea(String servicesArea) {
        this.servicesArea = servicesArea;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getBrokerLabel() {
        return brokerLabel;
    }

    public void setBrokerLabel(int brokerLabel) {
        this.brokerLabel = brokerLabel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getBrokerLevel() {
        return brokerLevel;
    }

    public void setBrokerLevel(int brokerLevel) {
        this.brokerLevel = brokerLevel;
    }

    public Object getAbove() {
        return above;
    }

    public void setAbove(Object above) {
        this.above = above;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerManifesto() {
        return brokerManifesto;
    }

    public void setBrokerManifesto(String brokerManifesto) {
        this.brokerManifesto = brokerManifesto;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public Object getServicesAreaId() {
        return servicesAreaId;
    }

    public void setServicesAreaId(Object servicesAreaId) {
        this.servicesAreaId = servicesAreaId;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public Object getBrokerEmail() {
        return brokerEmail;
    }

    public void setBrokerEmail(Object brokerEmail) {
        this.brokerEmail = brokerEmail;
    }

    public String getServicesCity() {
        return servicesCity;
    }

    public void setServicesCity(String servicesCity) {
        this.servicesCity = servicesCity;
    }

    public Object getBrokerRecomend() {
        return brokerRecomend;
    }

    public void setBrokerRecomend(Object brokerRecomend) {
        this.brokerRecomend = brokerRecomend;
    }

    public String getBrokerCodeName() {
        return brokerCodeName;
    }

    public void setBrokerCodeName(String brokerCodeName) {
        this.brokerCodeName = brokerCodeName;
    }

    public String getBrokerUnique() {
        return brokerUnique;
    }

    public void setBrokerUnique(String brokerUnique) {
        this.brokerUnique = brokerUnique;
    }

    /**
     * An ordinary instance field despite sitting among the accessors; it is parsed and serialized
     * like the rest.
     */
    private int bindState;

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public String getBrokerImage() {
        return brokerImage;
    }


    /**
     * Concatenates a fixed file host base with brokerImage, adding no separator; a null path
     * yields the base followed by the text null. AncryEntity and ActivityEntity use the same base.
     */
    public String getBrokerImageUrl() {
        return "https://files.example/" + brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    public String getJoinJobTime() {
        return joinJobTime;
    }

    public void setJoinJobTime(String joinJobTime) {
        this.joinJobTime = joinJobTime;
    }

    public Object getUserIDCard() {
        return userIDCard;
    }

    public void setUserIDCard(Object userIDCard) {
        this.userIDCard = userIDCard;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Object getUserIDCardA() {
        return userIDCardA;
    }

    public void setUserIDCardA(Object userIDCardA) {
        this.userIDCardA = userIDCardA;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    /**
     * Returned as stored; the parsers fill it from a brokerPassword key when the JSON has one.
     */
    public String getBrokerPassword() {
        return brokerPassword;
    }

    public void setBrokerPassword(String brokerPassword) {
        this.brokerPassword = brokerPassword;
    }

    public String getBrokerDateTime() {
        return brokerDateTime;
    }

    public void setBrokerDateTime(String brokerDateTime) {
        this.brokerDateTime = brokerDateTime;
    }

    public int getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(int brokerType) {
        this.brokerType = brokerType;
    }

    public Object getUserIDCardB() {
        return userIDCardB;
    }

    public void setUserIDCardB(Object userIDCardB) {
        this.userIDCardB = userIDCardB;
    }

    public List<RecommendEntity> getRecommond() {
        return recommond;
    }

    public void setRecommond(List<RecommendEntity> recommond) {
        this.recommond = recommond;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A separate text field beside the int brokerLevel; nothing here derives one from the other.
     */
    public String getBrokerLevelStr() {
        return brokerLevelStr;
    }

    public void setBrokerLevelStr(String brokerLevelStr) {
        this.brokerLevelStr = brokerLevelStr;
    }
}
