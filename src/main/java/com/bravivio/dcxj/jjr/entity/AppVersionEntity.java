/*
 * Serializable description of an app release: a version name, a details text and a flag telling
 * whether the update is forced.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AppVersionEntity implements Serializable {
    private String versionName;
    private String versionDetails;
    /**
     * Primitive boolean, so an object that never had it set reports false.
     */
    private boolean forcedUpdate;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDetails() {
        return versionDetails;
    }

    public void setVersionDetails(String versionDetails) {
        this.versionDetails = versionDetails;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }
}
