/*
 * Serializable pair of a contact's name and phone number, set once in the constructor and only
 * read afterwards through the two getters.
 */
package com.bravivio.android.base.entity;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    private String contactName;
    private String contactPhone;

    public ContactEntity(String contactName, String contactPhone) {
        this.contactName = contactName;
        this.contactPhone = contactPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
