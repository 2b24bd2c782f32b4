/*
 * Holds one notice record together with a large set of broker profile fields (identity, contact,
 * service area, ID card images, binding and review state) as a mutable JavaBean with no logic of
 * its own. Every field is private and is reached only through a getter/setter pair that stores or
 * returns the value unchanged, so callers fill the object field by field and read it back in any
 * order. Numeric fields are primitive ints that start at 0, and text fields are Strings that start
 * at null; nothing validates or converts them. It implements Serializable, so its default
 * serialized form is built from these instance fields.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 通知信息
 *
 */
public class NoticeEntity implements Serializable {
    /**
     * 通知id
     */
    private int noticeId;

    private String above;
    /**
     * brokerLevel and age are primitive ints, so an object whose setters were never called reports
     * 0 for them; a caller can't tell a missing level or age from a real 0 by reading this object
     * alone.
     */
    private int brokerLevel;
    private int age;
    private String userName;
    private String brokerLabel;
    private String brokerManifesto;
    /**
     * servicesArea holds text while servicesAreaId further down holds its id; the two have
     * separate setters and nothing here keeps them consistent, so a caller that changes one must
     * set the other itself.
     */
    private String servicesArea;
    private String brokerImage;
    private String noticeUrl;
    /**
     * Like noticeId, brokerId is an int that defaults to 0, so an unset broker id reads back as 0.
     */
    private int brokerId;
    //经纪人名称
    private String brokerName;
    //经纪人电话
    private String brokerPhone;

    /**
     * brokerCode and brokerCodeName are set independently; setting the code does not fill in or
     * check the name.
     */
    private String brokerCode;
    /**
     * 绑定ID
     */
    private String bindTargetId;
    /**
     * 绑定类型
     */
    private String bindTargetType;

    /**
     * The service area and city ids are Strings, unlike the int brokerId and targetId, so they
     * compare by text rather than by number.
     */
    private String servicesAreaId;

    /**
     * Pairs with servicesCity below as id and display name; as with the area fields, each is set
     * on its own.
     */
    private String servicesCityId;
    /**
     * 城市名称
     */
    private String servicesCity;

    /**
     * 通知标题
     */
    private String noticeTitle;

    /**
     * The notice body, kept next to noticeTitle; neither is trimmed, length-checked or required by
     * this class.
     */
    private String noticeContent;

    /**
     * noticeType and clientType are plain int codes; their values are not defined or checked here,
     * and they read as 0 when unset.
     */
    private int noticeType;

    private int clientType;


    /**
     * userSex is an int code with no range check and a default of 0.
     */
    private int userSex;
    /**
     * 通知时间
     */
    private String noticeDateTime;

    /**
     * 通知图片
     */
    private String noticeImage;

    private String brokerEmail;

    private String brokerCodeName;

    private String brokerUnique;
    /**
     * targetId and targetType are ints, while bindTargetId and bindTargetType above are Strings;
     * the class doesn't link the two pairs, and each keeps its own value.
     */
    private int targetId;
    /**
     * brokerDateTime, like noticeDateTime and joinJobTime, is a String, so no parsing, time zone
     * or format rule applies here; the getter returns whatever text the setter received.
     */
    private String brokerDateTime;
    private int brokerType;
    private int brokerState;
    /**
     * The JavaBean property name follows the accessor spelling brokerRecomend exactly, so renaming
     * the accessors changes the property name that any bean-reading code sees.
     */
    private int brokerRecomend;
    private int targetType;
    private String joinJobTime;
    private String invitePhone;
    /**
     * 经纪人身份证
     */
    private String userIDCard;

    /**
     * 身份证正面
     */
    private String userIDCardA;

    /**
     * 身份证反面
     */
    private String userIDCardB;

    /**
     * 密码
     */
    private String brokerPassword;

    /**
     * 审核绑定状态
     */
    private int bindState;

    /**
     * The accessors for noticeJumpType come before the field's declaration; Java allows members in
     * any order, so this behaves the same as if the field were declared first.
     */
    public int getNoticeJumpType() {
        return noticeJumpType;
    }

    public void setNoticeJumpType(int noticeJumpType) {
        this.noticeJumpType = noticeJumpType;
    }

    /**
     * Defaults to 0 like the other int codes; nothing here limits which jump types are valid.
     */
    private int noticeJumpType;

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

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

    public String getBindTargetType() {
        return bindTargetType;
    }

    public void setBindTargetType(String bindTargetType) {
        this.bindTargetType = bindTargetType;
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

    public String getNoticeImage() {
        return noticeImage;
    }

    public void setNoticeImage(String noticeImage) {
        this.noticeImage = noticeImage;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getAbove() {
        return above;
    }

    public void setAbove(String above) {
        this.above = above;
    }

    public int getBrokerLevel() {
        return brokerLevel;
    }

    public void setBrokerLevel(int brokerLevel) {
        this.brokerLevel = brokerLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBrokerLabel() {
        return brokerLabel;
    }

    public void setBrokerLabel(String brokerLabel) {
        this.brokerLabel = brokerLabel;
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

    public String getServicesAreaId() {
        return servicesAreaId;
    }

    public void setServicesAreaId(String servicesAreaId) {
        this.servicesAreaId = servicesAreaId;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getBrokerEmail() {
        return brokerEmail;
    }

    public void setBrokerEmail(String brokerEmail) {
        this.brokerEmail = brokerEmail;
    }

    public String getServicesCity() {
        return servicesCity;
    }

    public void setServicesCity(String servicesCity) {
        this.servicesCity = servicesCity;
    }

    public int getBrokerRecomend() {
        return brokerRecomend;
    }

    public void setBrokerRecomend(int brokerRecomend) {
        this.brokerRecomend = brokerRecomend;
    }

    public String getBrokerCodeName() {
        return brokerCodeName;
    }

    public void setBrokerCodeName(String brokerCodeName) {
        this.brokerCodeName = brokerCodeName;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getBrokerUnique() {
        return brokerUnique;
    }

    public void setBrokerUnique(String brokerUnique) {
        this.brokerUnique = brokerUnique;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public String getBrokerImage() {
        return brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    public String getBindTargetId() {
        return bindTargetId;
    }

    public void setBindTargetId(String bindTargetId) {
        this.bindTargetId = bindTargetId;
    }

    public String getNoticeDateTime() {
        return noticeDateTime;
    }

    public void setNoticeDateTime(String noticeDateTime) {
        this.noticeDateTime = noticeDateTime;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getJoinJobTime() {
        return joinJobTime;
    }

    public void setJoinJobTime(String joinJobTime) {
        this.joinJobTime = joinJobTime;
    }


    public String getUserIDCard() {
        return userIDCard;
    }

    public void setUserIDCard(String userIDCard) {
        this.userIDCard = userIDCard;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }


    /**
     * userIDCardA and userIDCardB are separate Strings for the two card sides; neither getter
     * falls back to the other when one is null.
     */
    public String getUserIDCardA() {
        return userIDCardA;
    }

    public void setUserIDCardA(String userIDCardA) {
        this.userIDCardA = userIDCardA;
    }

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

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getUserIDCardB() {
        return userIDCardB;
    }

    public void setUserIDCardB(String userIDCardB) {
        this.userIDCardB = userIDCardB;
    }
}
