/*
 * Serializable wrapper around a list of picture-book entries; the list is null until set, so check
 * it before iterating.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class MyPremisesBookEntity implements Serializable {
    private List<ModelPremisesBookEntity> list;

    public List<ModelPremisesBookEntity> getList() {
        return list;
    }

    public void setList(List<ModelPremisesBookEntity> list) {
        this.list = list;
    }
}
