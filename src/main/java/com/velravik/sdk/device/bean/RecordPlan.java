/*
 * Value object for a record plan that can be copied, compared and serialized. equals and hashCode
 * cover the same five fields, so equal plans hash alike in sets and maps.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.util.ArrayList;
import java.util.List;

/**
 * One SD card record plan of a camera: the days, the time span ("HH:mm:ss") and whether it is on.
 */
public class RecordPlan implements java.io.Serializable {

    private int record_no;
    /**
     * Starts empty, and neither setWeek nor copy ever stores null, so equals and hashCode can use
     * it directly.
     */
    private List<Weekday> week = new ArrayList<>();
    private String start_time;
    private String end_time;
    private boolean status_open;

    public int getRecord_no() { return record_no; }
    public void setRecord_no(int record_no) { this.record_no = record_no; }
    /**
     * Returns the live list, so changes made through it change this plan.
     */
    public List<Weekday> getWeek() { return week; }
    /**
     * Stores a copy of the given list, or a new empty list for null, so the caller's list stays
     * separate.
     */
    public void setWeek(List<Weekday> week) { this.week = week == null ? new ArrayList<Weekday>() : new ArrayList<>(week); }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getEnd_time() { return end_time; }
    public void setEnd_time(String end_time) { this.end_time = end_time; }
    public boolean isStatus_open() { return status_open; }
    public void setStatus_open(boolean status_open) { this.status_open = status_open; }

    /**
     * The week list is copied, and the other fields are primitives or immutable strings, so the
     * copy shares nothing changeable with the original.
     */
    public RecordPlan copy() {
        RecordPlan plan = new RecordPlan();
        plan.record_no = record_no;
        plan.week = new ArrayList<>(week);
        plan.start_time = start_time;
        plan.end_time = end_time;
        plan.status_open = status_open;
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordPlan)) return false;
        RecordPlan other = (RecordPlan) o;
        // Day order counts: a week of [MONDAY, TUESDAY] does not equal [TUESDAY, MONDAY]. The
        // times compare as strings, so "08:00:00" and "8:00:00" differ.
        return record_no == other.record_no && status_open == other.status_open
                && week.equals(other.week)
                && (start_time == null ? other.start_time == null : start_time.equals(other.start_time))
                && (end_time == null ? other.end_time == null : end_time.equals(other.end_time));
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 step.
        int result = record_no;
        result = 31 * result + week.hashCode();
        result = 31 * result + (start_time == null ? 0 : start_time.hashCode());
        result = 31 * result + (end_time == null ? 0 : end_time.hashCode());
        return 31 * result + (status_open ? 1 : 0);
    }
}
