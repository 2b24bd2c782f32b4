/*
 * Holds one record tying a broker to a target as a serializable bean: broker identity and contact
 * fields, target type and id, a used score, and field and expiry dates kept as strings. Its only
 * derived value is getBrokerImageUrl, which builds a full image address from the stored path;
 * every other member reads or writes one field.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AncryEntity implements Serializable {

    private int fieldType;
    private String expireDate;
    private String branchName;
    private String brokerName;
    private int targetId;
    private int useScore;
    private String brokerImage;
    /**
     * brokerId and fieldBrokerId are two separate broker ids; no code here relates one to the
     * other.
     */
    private int brokerId;
    private String fieldDate;
    private int targetType;
    private String brokerPhone;
    private int fieldBrokerId;
    /**
     * This field's name starts with a capital letter, unlike its neighbours, so its setter can
     * assign it without a this qualifier, since the parameter name differs in case.
     */
    private String EasemobUserId;
    private String brokerManifesto;

    public String getBrokerManifesto() {
        return brokerManifesto;
    }

    public void setBrokerManifesto(String brokerManifesto) {
        this.brokerManifesto = brokerManifesto;
    }

    public String getEasemobUserId() {
        return EasemobUserId;
    }

    public void setEasemobUserId(String easemobUserId) {
        EasemobUserId = easemobUserId;
    }

    public int getFieldBrokerId() {
        return fieldBrokerId;
    }

    public void setFieldBrokerId(int fieldBrokerId) {
        this.fieldBrokerId = fieldBrokerId;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getUseScore() {
        return useScore;
    }

    public void setUseScore(int useScore) {
        this.useScore = useScore;
    }

    public String getBrokerImage() {
        return brokerImage;
    }


    /**
     * Concatenates a fixed file host base with brokerImage, adding no separator; a null
     * brokerImage gives the base followed by the text null. BrokerEntity and ActivityEntity build
     * their image addresses with the same base, so a change to it has to be made in each.
     */
    public String getBrokerImageUrl() {
        return "https://files.example/" + brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getFieldDate() {
        return fieldDate;
    }

    public void setFieldDate(String fieldDate) {
        this.fieldDate = fieldDate;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

}
