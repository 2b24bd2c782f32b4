/*
 * Holds one premises search result as a name, an int id and a String code, each set and read
 * through plain accessors; the id reads 0 and the strings null until set.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class SearchPremisesEntity implements Serializable {
    private String premisesName;
    private int premisesId;
    private String premisesCode;

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public String getPremisesCode() {
        return premisesCode;
    }

    public void setPremisesCode(String premisesCode) {
        this.premisesCode = premisesCode;
    }
}
