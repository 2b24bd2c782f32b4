/*
 * Holds one set of achievement figures as a plain serializable bean with no logic: three double
 * close-deal values and three int look values, one of each for year, quarter and month.
 * AchievementEntity carries one instance of it in its performance field.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AchievementAllData implements Serializable {
    /**
     * Close-deal values are double and look values int, so only the close-deal figures can hold
     * fractions; every field is zero until its setter is called.
     */
    private double closeDealYear;
    private double closeDealMonth;
    private int lookQuarter;
    private int lookYear;
    private double closeDealQuarter;
    private int lookMonth;

    public double getCloseDealYear() {
        return closeDealYear;
    }

    public void setCloseDealYear(double closeDealYear) {
        this.closeDealYear = closeDealYear;
    }

    public double getCloseDealMonth() {
        return closeDealMonth;
    }

    public void setCloseDealMonth(double closeDealMonth) {
        this.closeDealMonth = closeDealMonth;
    }

    public int getLookQuarter() {
        return lookQuarter;
    }

    public void setLookQuarter(int lookQuarter) {
        this.lookQuarter = lookQuarter;
    }

    public int getLookYear() {
        return lookYear;
    }

    public void setLookYear(int lookYear) {
        this.lookYear = lookYear;
    }

    public double getCloseDealQuarter() {
        return closeDealQuarter;
    }

    public void setCloseDealQuarter(double closeDealQuarter) {
        this.closeDealQuarter = closeDealQuarter;
    }

    public int getLookMonth() {
        return lookMonth;
    }

    public void setLookMonth(int lookMonth) {
        this.lookMonth = lookMonth;
    }
}
