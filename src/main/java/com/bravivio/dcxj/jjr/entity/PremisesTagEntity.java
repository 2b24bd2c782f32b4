/*
 * Serializable tag for a premises made of a mark name, a value and a unit, all strings, so a
 * numeric value keeps its original text and its unit is stored apart from it.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class PremisesTagEntity implements Serializable {
    private String markName;
    private String value;
    private String unit;

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
