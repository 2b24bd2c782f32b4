/*
 * Groups a list of file entries under one premises position. The position is given both as an int
 * code and as a separately set text label, and there is no logic beyond plain accessors.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class PremisesFileEntity implements Serializable{
    private List<FileEntity> data;
    private int premisesPosition;
    /**
     * Not derived from premisesPosition; the two change only through their own setters.
     */
    private String premisesPositionStr;
    public List<FileEntity> getData() {
        return data;
    }

    public void setData(List<FileEntity> data) {
        this.data = data;
    }

    public int getPremisesPosition() {
        return premisesPosition;
    }

    public void setPremisesPosition(int premisesPosition) {
        this.premisesPosition = premisesPosition;
    }

    public String getPremisesPositionStr() {
        return premisesPositionStr;
    }

    public void setPremisesPositionStr(String premisesPositionStr) {
        this.premisesPositionStr = premisesPositionStr;
    }
}
