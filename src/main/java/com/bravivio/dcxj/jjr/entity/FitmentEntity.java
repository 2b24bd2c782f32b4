/*
 * Holds one decoration option, text plus an ID, for the picker library. getPickerViewText shows
 * the fitment text, so an unset text displays as null, and the primitive ID defaults to 0.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 装修实体类
 */

public class FitmentEntity implements IPickerViewData {

    private String fitment;
    private int fitmentID;

    public String getFitment() {
        return fitment;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }

    public int getFitmentID() {
        return fitmentID;
    }

    public void setFitmentID(int fitmentID) {
        this.fitmentID = fitmentID;
    }

    @Override
    public String getPickerViewText() {
        return fitment;
    }
}
