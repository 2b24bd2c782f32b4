/*
 * Serializable record of one bank card: an integer card id plus the holder's real name, card
 * number, bank name, branch and phone, all kept as strings through plain getters and setters.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class BankEntity implements Serializable {
    private int cardId;
    private String realName;
    /**
     * Card number and phone are strings, so leading zeros and any formatting characters survive
     * unchanged; nothing here checks their length or digits.
     */
    private String cardNumber;
    private String bankName;
    private String branches;
    private String phone;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranches() {
        return branches;
    }

    public void setBranches(String branches) {
        this.branches = branches;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
