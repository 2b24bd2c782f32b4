/*
 * Province item for a pickerview wheel. getPickerViewText gives the picker the name to display,
 * and the id stays with the object. Serializable lets the object be put into Intents or Bundles.
 */
package com.bravivio.dcxj.jjr.entity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class ProvinceBean implements Serializable, IPickerViewData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
