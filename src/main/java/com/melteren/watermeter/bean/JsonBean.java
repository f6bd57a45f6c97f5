/*
 * Nests two levels below the province, a list of CityBean each with its own list of area strings,
 * and gives the province name to the picker through IPickerViewData.
 */
package com.melteren.watermeter.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区选择数据 (assets/province.json 的一个省份)
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * The field is named city but its accessors say CityList, so a mapper that reads field names
     * and one that reads accessor names see different keys.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    // 选择器显示的文字
    @Override
    public String getPickerViewText() {
        // Returns null while name is unset.
        return this.name;
    }

    /**
     * Areas are plain strings, so the third level has no bean of its own.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
