/*
 * Describes one selectable entry, with ids, codes, names and a type, as a Serializable mutable
 * bean, and plugs into the pickerview library through IPickerViewData so a picker can take these
 * objects directly. Only screenName reaches the picker, via getPickerViewText; every other field
 * is carried unchanged for whichever caller reads it.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class TargetTypeEntity implements Serializable, IPickerViewData {

    /**
     * Ids held as double keep whole numbers as values like 3.0; converting back with an (int) cast
     * truncates, so 2.9999 becomes 2.
     */
    private double screenId;
    private double screenType;
    private String screenName;
    private String screenDateTime;
    private String screenCode;
    private String classifyCode;
    private String typeName;
    private int classifyId;
    private String companyCode;

    /**
     * type is an int independent of the double screenType; no code here links the two.
     */
    private int type;

    public double getScreenId() {
        return screenId;
    }

    public void setScreenId(double screenId) {
        this.screenId = screenId;
    }

    public double getScreenType() {
        return screenType;
    }

    public void setScreenType(double screenType) {
        this.screenType = screenType;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenDateTime() {
        return screenDateTime;
    }

    public void setScreenDateTime(String screenDateTime) {
        this.screenDateTime = screenDateTime;
    }

    public String getScreenCode() {
        return screenCode;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Reads screenName at each call rather than caching it, so a later setScreenName changes the
     * label returned next time.
     */
    @Override
    public String getPickerViewText() {
        return screenName;
    }
}
