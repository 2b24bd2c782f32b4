/*
 * Serializable shop record: name, branch alias, address, logo path and code name, all strings,
 * plus a helper that builds the full logo URL.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class MapStoreEntity implements Serializable {
    private String shopName;
    private String branchAlias;
    private String shopAddress;
    private String shopLogo;
    private String shopCodeName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBranchAlias() {
        return branchAlias;
    }

    public void setBranchAlias(String branchAlias) {
        this.branchAlias = branchAlias;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopCodeName() {
        return shopCodeName;
    }

    public void setShopCodeName(String shopCodeName) {
        this.shopCodeName = shopCodeName;
    }

    /**
     * Puts the fixed file-server base in front of shopLogo, which holds only the relative part; a
     * null shopLogo gives the base plus the text null.
     */
    public String getShopLogoUrl() {
        return "https://files.example/" + shopLogo;
    }
}
