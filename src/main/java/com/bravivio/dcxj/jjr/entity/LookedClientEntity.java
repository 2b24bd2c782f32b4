/*
 * Serializable holder for one string, lookedImgCode, read and written through a single getter and
 * setter with no other logic.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class LookedClientEntity implements Serializable {
    private String lookedImgCode;

    public String getLookedImgCode() {
        return lookedImgCode;
    }

    public void setLookedImgCode(String lookedImgCode) {
        this.lookedImgCode = lookedImgCode;
    }
}
