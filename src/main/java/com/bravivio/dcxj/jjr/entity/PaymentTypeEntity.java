/*
 * Serializable id-and-name pair for a payment type that a pickerview picker can list directly.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class PaymentTypeEntity implements Serializable, IPickerViewData {
    private int paymentID;
    private String payment;

    public int getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(int paymentID) {
        this.paymentID = paymentID;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * The picker shows this text for each item, so the visible label is the payment string.
     */
    @Override
    public String getPickerViewText() {
        return payment;
    }
}
