/*
 * Bundles one free-text des value with six int fields as a Serializable bean; setters store values
 * as given and getters return them, with no validation or links between fields.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ZcplanEntity implements Serializable {

    private String des;
    /**
     * premisesId and fieldScoreId default to 0, so an unset id looks the same as an id of 0.
     */
    private int premisesId;
    private int fieldNumber;
    /**
     * fieldType and fieldUnit are raw ints; nothing here limits which values they take.
     */
    private int fieldType;
    private int fieldUnit;
    private int fieldScore;
    private int fieldScoreId;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getFieldNumber() {
        return fieldNumber;
    }

    public void setFieldNumber(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public int getFieldUnit() {
        return fieldUnit;
    }

    public void setFieldUnit(int fieldUnit) {
        this.fieldUnit = fieldUnit;
    }

    public int getFieldScore() {
        return fieldScore;
    }

    public void setFieldScore(int fieldScore) {
        this.fieldScore = fieldScore;
    }

    public int getFieldScoreId() {
        return fieldScoreId;
    }

    public void setFieldScoreId(int fieldScoreId) {
        this.fieldScoreId = fieldScoreId;
    }
}
