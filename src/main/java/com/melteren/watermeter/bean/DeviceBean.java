/*
 * Reply grouping device types by category: each TypeCategory pairs a categoryName with its own
 * list of DeviceType entries.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class DeviceBean extends BaseResultBean {

    /**
     * Null until set; iterate categories, then each inner list, null-checking both levels.
     */
    private List<TypeCategory> typeCategoryList;

    public List<TypeCategory> getTypeCategoryList() {
        return typeCategoryList;
    }

    public void setTypeCategoryList(List<TypeCategory> typeCategoryList) {
        this.typeCategoryList = typeCategoryList;
    }

    /**
     * Grouping comes from nesting only; nothing here checks that category names are unique or that
     * lists are non-empty.
     */
    public static class TypeCategory {

        private String categoryName;
        private List<DeviceType> deviceTypeList;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<DeviceType> getDeviceTypeList() {
            return deviceTypeList;
        }

        public void setDeviceTypeList(List<DeviceType> deviceTypeList) {
            this.deviceTypeList = deviceTypeList;
        }
    }
}
