/*
 * Carries a list of areas, each an id and a name, under reResult, with plain getters and setters
 * and no checks.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * 用户所在区域列表 (推送标签用)
 */
public class UserRegionAreas extends BaseResultBean {

    /**
     * Stays null until set, so callers must handle null as well as an empty list.
     */
    private List<AreaBean> reResult;

    public List<AreaBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<AreaBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * Static, so an area can be made without an outer instance.
     */
    public static class AreaBean {
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
