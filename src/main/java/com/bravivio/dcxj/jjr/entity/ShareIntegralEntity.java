/*
 * Serializable response holding a total score string and a result list of ShareJFItemEntity items;
 * unlike the inviter and advert responses, the list is held directly rather than inside a wrapper.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class ShareIntegralEntity implements Serializable {
    private String allScore;
    private List<ShareJFItemEntity> result;

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public List<ShareJFItemEntity> getResult() {
        return result;
    }

    public void setResult(List<ShareJFItemEntity> result) {
        this.result = result;
    }
}
