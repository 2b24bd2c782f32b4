/*
 * Holds ten int counters as a Serializable bean with plain getters and setters and no computation;
 * every counter starts at 0 and nothing here relates one to another, so totals and ranks must
 * already be worked out when they are set.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class YejiTongjiEntity implements Serializable {

    /**
     * The chengjiao and daikan groups each have Month, All and Rank fields plus a city-level All
     * field, while xuke has only Month and All, so it carries no rank here.
     */
    private int chengjiaoMonth;
    private int chengjiaoAll;
    private int chengjiaoRank;
    private int cityChengjiaoAll;
    private int cityDaikanAll;
    private int daikanAll;
    private int daikanMonth;
    private int daikanRank;
    private int xukeAll;
    private int xukeMonth;

    /**
     * Ranks are plain ints with no range check, and 0 is both the unset default and an assignable
     * value.
     */
    public int getDaikanRank() {
        return daikanRank;
    }

    public void setDaikanRank(int daikanRank) {
        this.daikanRank = daikanRank;
    }

    public int getDaikanMonth() {
        return daikanMonth;
    }

    public void setDaikanMonth(int daikanMonth) {
        this.daikanMonth = daikanMonth;
    }

    public int getXukeAll() {
        return xukeAll;
    }

    public void setXukeAll(int xukeAll) {
        this.xukeAll = xukeAll;
    }

    public int getDaikanAll() {
        return daikanAll;
    }

    public void setDaikanAll(int daikanAll) {
        this.daikanAll = daikanAll;
    }

    public int getXukeMonth() {
        return xukeMonth;
    }

    public void setXukeMonth(int xukeMonth) {
        this.xukeMonth = xukeMonth;
    }

    public int getChengjiaoRank() {
        return chengjiaoRank;
    }

    public void setChengjiaoRank(int chengjiaoRank) {
        this.chengjiaoRank = chengjiaoRank;
    }

    public int getChengjiaoMonth() {
        return chengjiaoMonth;
    }

    public void setChengjiaoMonth(int chengjiaoMonth) {
        this.chengjiaoMonth = chengjiaoMonth;
    }

    public int getChengjiaoAll() {
        return chengjiaoAll;
    }

    public void setChengjiaoAll(int chengjiaoAll) {
        this.chengjiaoAll = chengjiaoAll;
    }

    public int getCityChengjiaoAll() {
        return cityChengjiaoAll;
    }

    public void setCityChengjiaoAll(int cityChengjiaoAll) {
        this.cityChengjiaoAll = cityChengjiaoAll;
    }

    public int getCityDaikanAll() {
        return cityDaikanAll;
    }

    public void setCityDaikanAll(int cityDaikanAll) {
        this.cityDaikanAll = cityDaikanAll;
    }
}
