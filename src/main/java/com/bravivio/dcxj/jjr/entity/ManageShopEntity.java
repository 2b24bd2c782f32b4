/*
 * Serializable shop id-and-name pair; the id is a String, so ids must be compared with equals
 * rather than ==, and both fields read null until set.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ManageShopEntity implements Serializable {
    private String shopId;
    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
