/*
 * One page of a plug's log, with its paging fields from LoadMoreBaseBean and its entries as
 * LogInfo.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmartPlugLogInfoList extends LoadMoreBaseBean {

    private List<LogInfo> logList;

    public List<LogInfo> getLogList() {
        return logList;
    }

    public void setLogList(List<LogInfo> logList) {
        this.logList = logList;
    }

    /**
     * One log entry; powerConsumed and createTime are both strings, so summing or sorting entries
     * needs parsing first.
     */
    public static class LogInfo {

        private String powerConsumed;
        private String createTime;

        public String getPowerConsumed() {
            return powerConsumed;
        }

        public void setPowerConsumed(String powerConsumed) {
            this.powerConsumed = powerConsumed;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
