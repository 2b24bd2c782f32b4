/*
 * Holds one broker record linked to a target by targetId and targetType, with branch name, contact
 * details, dates kept as text and a score value. All accessors pass values straight through except
 * one getter, which builds an image address from the stored path. Eight of its field names match
 * fields in EnterEntity, so EnterEntity.fromModelToEntity can copy those values from one to the
 * other by name.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class DynatownEntity implements Serializable {
    private int fieldBrokerId;
    private int fieldType;
    private String expireDate;
    private String branchName;
    private String brokerName;
    private int targetId;
    private int useScore;
    private String brokerImage;
    private int brokerId;
    private String fieldDate;
    private int targetType;
    private String brokerPhone;
    /**
     * The name starts with a capital letter, so Gson, which maps by field name by default, uses
     * that capitalised key.
     */
    private String EasemobUserId;

    public String getEasemobUserId() {
        return EasemobUserId;
    }

    public void setEasemobUserId(String easemobUserId) {
        // The parameter differs from the field only in the case of its first letter, so this
        // assignment reaches the field without a this qualifier.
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

    public String getBrokerImageUrl() {
        // Concatenates a fixed base with brokerImage, so a null path ends in the text null rather
        // than failing. It uses the same base as DecorateEntity.getCustomerImgUrl.
        return "https://media-files.example/" + brokerImage;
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
