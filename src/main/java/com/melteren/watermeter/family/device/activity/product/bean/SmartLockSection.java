/*
 * Wraps either an UnlockRecord or a header row as an item for a sectioned list adapter. The header
 * constructor also stores a date and weekday for that group. Item rows built from a record leave
 * both values null.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SmartLockSection extends SectionEntity<UnlockRecord> {
    private String dataTime;
    private String week;

    public SmartLockSection(boolean isHeader, String header, String dataTime, String week) {
        super(isHeader, header);
        this.dataTime = dataTime;
        this.week = week;
    }

    public SmartLockSection(UnlockRecord t) {
        super(t);
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
