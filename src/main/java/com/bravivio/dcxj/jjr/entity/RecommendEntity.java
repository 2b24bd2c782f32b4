/*
 * Holds one recommendation record and builds it, or a list of it, from JSON text with Gson. Each
 * factory creates a fresh Gson, which fills the private fields by reflection from JSON keys of the
 * same name, so parsing never calls the setters. Nested JSON objects under broker, premises,
 * leaseHouse and secondHouse become the matching entity types.
 */
package com.bravivio.dcxj.jjr.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecommendEntity implements Serializable {

    private String recommendTime;
    private String recommendTitle;
    /**
     * Typed Object, so Gson keeps whatever JSON value arrives: a number becomes a Double (3 is
     * read as 3.0), a string a String, an object a map; check the runtime type before casting.
     */
    private Object recommendCode;
    private Object recommendIndex;
    private int recommendId;
    private int recommendBrokerId;
    private BrokerEntity broker;
    private int recommendType;
    private String recommendTargetCode;
    private PremisesEntity premises;
    private LeaseEntity leaseHouse;
    private SecondPremisesEntity secondHouse;

    /**
     * Parses one JSON object; keys missing from the text leave int fields at 0 and reference
     * fields null, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static RecommendEntity objectFromData(String str) {
        return new Gson().fromJson(str, RecommendEntity.class);
    }

    public static List<RecommendEntity> arrayLabelEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop;
        // without it Gson would fill the list with maps instead of RecommendEntity objects.
        Type listType = new TypeToken<ArrayList<RecommendEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public Object getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(Object recommendCode) {
        this.recommendCode = recommendCode;
    }

    public Object getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(Object recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public int getRecommendBrokerId() {
        return recommendBrokerId;
    }

    public void setRecommendBrokerId(int recommendBrokerId) {
        this.recommendBrokerId = recommendBrokerId;
    }

    public BrokerEntity getBroker() {
        return broker;
    }

    public void setBroker(BrokerEntity broker) {
        this.broker = broker;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendTargetCode() {
        return recommendTargetCode;
    }

    public void setRecommendTargetCode(String recommendTargetCode) {
        this.recommendTargetCode = recommendTargetCode;
    }

    public PremisesEntity getPremises() {
        return premises;
    }

    public void setPremises(PremisesEntity premises) {
        this.premises = premises;
    }

    public LeaseEntity getLeaseHouse() {
        return leaseHouse;
    }

    public void setLeaseHouse(LeaseEntity leaseHouse) {
        this.leaseHouse = leaseHouse;
    }

    public SecondPremisesEntity getSecondHouse() {
        return secondHouse;
    }

    public void setSecondHouse(SecondPremisesEntity secondHouse) {
        this.secondHouse = secondHouse;
    }
}
