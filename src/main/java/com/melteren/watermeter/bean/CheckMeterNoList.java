/*
 * Reply whose reResult wraps a list of meter numbers as strings.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class CheckMeterNoList extends BaseResultBean {
    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {
        /**
         * Two null checks are needed before use: reResult itself and this list inside it.
         */
        private List<String> meterNoList;

        public List<String> getMeterNoList() {
            return meterNoList;
        }

        public void setMeterNoList(List<String> meterNoList) {
            this.meterNoList = meterNoList;
        }
    }
}
