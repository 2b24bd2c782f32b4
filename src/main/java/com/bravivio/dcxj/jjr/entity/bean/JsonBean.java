/*
 * Serializable three-level region tree for a cascading picker: each province holds a list of
 * cities, and each city holds a list of areas, all with string ids and names. Only the province
 * level implements IPickerViewData, so the top picker column takes its label from the province,
 * while the city and area levels expose their names through plain getters.
 */
package com.bravivio.dcxj.jjr.entity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements Serializable, IPickerViewData {
    private String provinceId;
    private String province;
    private List<CityBean> city;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Gives the province name as the picker text.
     */
    @Override
    public String getPickerViewText() {
        return province;
    }

    /**
     * Nested static, so it can be created without a JsonBean instance; its areas list is null
     * until set, so check a city's areas before iterating.
     */
    public static class CityBean implements Serializable {
        private String cityId;
        private String city;
        private List<AreaBean> areas;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<AreaBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreaBean> areas) {
            this.areas = areas;
        }
    }

    public static class AreaBean implements Serializable {
        private String areaId;
        private String area;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
