/*
 * Result bean whose only addition to BaseResultBean is one reResult string.
 */
package com.melteren.watermeter.bean;

public class UpdateMeterResult extends BaseResultBean {
    private String reResult;

    public String getReResult() {
        return reResult;
    }

    public void setReResult(String reResult) {
        this.reResult = reResult;
    }
}
