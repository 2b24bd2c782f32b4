/*
 * Models one facility entry and reads it from JSON with Gson. One static method parses a single
 * object and the other parses an array into an ArrayList. Gson fills fields by name, so JSON keys
 * must match the field names exactly, and unknown keys are ignored. Unlike the neighbouring
 * entities, this class is not Serializable.
 */
package com.bravivio.dcxj.jjr.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FacilityEntity {

    private String facilityCity;
    private String facilityName;
    /**
     * Typed as Object, so Gson fills it with whatever it infers from the JSON. Numbers become
     * Double, strings become String and nested objects become maps, and callers must check the
     * runtime type before casting.
     */
    private Object facilityType;
    private String facilityIndex;
    private Object facilityCityId;
    private int facilityId;
    private String facilityDateTime;

    public static FacilityEntity objectFromData(String str) {

        // A fresh Gson is built per call. Malformed JSON throws JsonSyntaxException, while null or
        // empty input returns null instead of an object.
        return new Gson().fromJson(str, FacilityEntity.class);
    }

    public static List<FacilityEntity> arrayFacilityEntityFromData(String str) {

        // The anonymous TypeToken subclass captures the generic type ArrayList<FacilityEntity>.
        // Gson can then build FacilityEntity elements instead of generic maps, which erasure would
        // otherwise force.
        Type listType = new TypeToken<ArrayList<FacilityEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getFacilityCity() {
        return facilityCity;
    }

    public void setFacilityCity(String facilityCity) {
        this.facilityCity = facilityCity;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public Object getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(Object facilityType) {
        this.facilityType = facilityType;
    }

    public String getFacilityIndex() {
        return facilityIndex;
    }

    public void setFacilityIndex(String facilityIndex) {
        this.facilityIndex = facilityIndex;
    }

    public Object getFacilityCityId() {
        return facilityCityId;
    }

    public void setFacilityCityId(Object facilityCityId) {
        this.facilityCityId = facilityCityId;
    }

    public int getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(int facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityDateTime() {
        return facilityDateTime;
    }

    public void setFacilityDateTime(String facilityDateTime) {
        this.facilityDateTime = facilityDateTime;
    }
}
