/*
 * Holds a client name, score, comment, date, broker and target fields, and a loosely typed target
 * object, and offers a generic converter. fromModelToEntity serializes any object to JSON with
 * Gson and reads the JSON back as the requested class, so values move between types whose field
 * names match. Eight of its fields share names with DynatownEntity, which lets one be converted
 * into the other this way.
 */
package com.bravivio.dcxj.jjr.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class EnterEntity implements Serializable {
    private String clientName;
    private int useScore;
    private String fieldTypeStr;
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getFieldTypeStr() {
        return fieldTypeStr;
    }

    public void setFieldTypeStr(String fieldTypeStr) {
        this.fieldTypeStr = fieldTypeStr;
    }

    /**
     * Typed as Object so any model fits. When an instance is itself built by Gson, this field
     * comes back in Gson's generic map, list or primitive form, which fromModelToEntity can turn
     * into a typed class.
     */
    private Object targetModel;

    public Object getTargetModel() {
        return targetModel;
    }

    public void setTargetModel(Object targetModel) {
        this.targetModel = targetModel;
    }

    private int fieldBrokerId;
    private int fieldType;
    private String expireDate;
    private int targetId;

    public int getFieldBrokerId() {
        return fieldBrokerId;
    }

    public void setFieldBrokerId(int fieldBrokerId) {
        this.fieldBrokerId = fieldBrokerId;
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

    private String fieldDate;
    private int brokerId;
    private int targetType;

    public String getFieldDate() {
        return fieldDate;
    }

    public void setFieldDate(String fieldDate) {
        this.fieldDate = fieldDate;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * A JSON field with no match in cls is dropped, and a cls field absent from the source keeps
     * its default. A value whose JSON form does not fit the target field type makes Gson throw.
     * Example: a DynatownEntity with targetId 7 becomes an EnterEntity with targetId 7 and a null
     * clientName.
     */
    public static <B> B fromModelToEntity(Object dctModel, Class<B> cls) {
        Gson gson = new Gson();
        String temp = gson.toJson(dctModel);
        return gson.fromJson(temp, cls);
    }
}
