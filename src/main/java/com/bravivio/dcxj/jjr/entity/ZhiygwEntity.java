/*
 * Holds one broker-related record as plain Serializable fields with getters and setters, and can
 * build copies of other objects through Gson. Most fields are ints or Strings. targetModel is
 * typed as Object, so it can carry any nested structure. getBrokerImageUrl derives a full address
 * from the stored image path, while getBrokerImage returns the bare path. The static
 * fromModelToEntity needs no instance: it turns any object into an instance of a chosen class by
 * matching JSON field names.
 */
package com.bravivio.dcxj.jjr.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class ZhiygwEntity implements Serializable {

    private String fieldTypeStr;

    public String getFieldTypeStr()
    {
        return fieldTypeStr;
    }

    public void setFieldTypeStr(String fieldTypeStr) {
        this.fieldTypeStr = fieldTypeStr;
    }

    /**
     * fieldType
     */
    private int fieldType;

    /**
     * fieldBrokerId
     */
    private int fieldBrokerId;
    /**
     * fieldDate
     */
    private String fieldDate;
    /**
     * brokerId
     */
    private int brokerId;
    /**
     * brokerName
     */
    private String brokerName;
    /**
     * brokerImage
     */
    private String brokerImage;
    /**
     * branchName
     */
    private String branchName;
    /**
     * expireDate
     */
    private String expireDate;
    /**
     * targetId
     */
    private int targetId;
    /**
     * targetType
     */
    private int targetType;
    /**
     * useScore
     */
    private int useScore;

    /**
     * Typed as Object so any payload fits; when Gson fills this field it builds generic maps and
     * lists rather than a specific class, and fromModelToEntity can turn that into a typed object.
     */
    private Object targetModel;

    private String brokerPhone;
    /**
     * Easemob_user_id
     */
    private String EasemobUserId;

    public Object getTargetModel() {
        return targetModel;
    }

    public void setTargetModel(Object targetModel) {
        this.targetModel = targetModel;
    }

    /**
     * 获取 fieldBrokerId
     */
    public int getFieldBrokerId() {
        return fieldBrokerId;
    }

    /**
     * 设置 fieldBrokerId
     */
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

    /**
     * 获取 expireDate
     */
    public String getExpireDate() {
        return expireDate;
    }

    /**
     * 设置 expireDate
     */
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * 获取 branchName
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     * 设置 branchName
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * 获取 brokerName
     */
    public String getBrokerName() {
        return brokerName;
    }

    /**
     * 设置 brokerName
     */
    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    /**
     * 获取 targetId
     */
    public int getTargetId() {
        return targetId;
    }

    /**
     * 设置 targetId
     */
    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /**
     * 获取 useScore
     */
    public int getUseScore() {
        return useScore;
    }

    /**
     * 设置 useScore
     */
    public void setUseScore(int useScore) {
        this.useScore = useScore;
    }

    /**
     * 获取 brokerImage
     */
    public String getBrokerImage() {
        return brokerImage;
    }

    /**
     * 获取 BrokerImageUrl
     */
    public String getBrokerImageUrl() {
        // Plain string concatenation onto a fixed base, with no check on the stored value: a path
        // "a/b.jpg" becomes the base followed by "a/b.jpg", and a null brokerImage yields the base
        // followed by the text "null".
        return "https://assets.example/" + brokerImage;
    }


    /**
     * 设置 brokerImage
     */
    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    /**
     * 获取 brokerId
     */
    public int getBrokerId() {
        return brokerId;
    }

    /**
     * 设置 brokerId
     */
    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    /**
     * 获取 fieldDate
     */
    public String getFieldDate() {
        return fieldDate;
    }

    /**
     * 设置 fieldDate
     */
    public void setFieldDate(String fieldDate) {
        this.fieldDate = fieldDate;
    }

    /**
     * 获取 targetType
     */
    public int getTargetType() {
        return targetType;
    }

    /**
     * 设置 targetType
     */
    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * 获取 Easemob_user_id
     */
    public String getEasemobUserId() {
        return EasemobUserId;
    }

    /**
     * 设置 Easemob_user_id
     */
    public void setEasemobUserId(String easemob_user_id) {
        EasemobUserId = easemob_user_id;
    }

    /**
     * Serializes the source object to JSON and parses that JSON back as clazz, so fields are
     * matched by name. Source fields with no counterpart in clazz are dropped, and clazz fields
     * missing from the source keep their defaults (0 for int, null for String). A null source
     * becomes the JSON "null", which parses back to null. A new Gson is built on every call.
     */
    public static <B> B fromModelToEntity(Object object, Class<B> clazz) {
        Gson gson = new Gson();
        String temp = gson.toJson(object);
        B entity = gson.fromJson(temp, clazz);
        return entity;
    }
}
