/*
 * Request carrying a target time, a time zone and two NTP server entries with matching has_ flags,
 * all through plain getters and setters. SettingsCmd turns now_time into a stored offset and keeps
 * time_zone when it is non-empty.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetTimeRequest extends BaseCmdRequest {

    private int ch_no;
    /**
     * now_time is compared with System.currentTimeMillis() / 1000, so it is taken as whole seconds
     * since the epoch.
     */
    private long now_time;
    /**
     * A null or empty time_zone leaves the stored zone unchanged.
     */
    private String time_zone;
    private String ntp_server1;
    private String ntp_server2;
    /**
     * Each has_ flag is a separate boolean, with nothing in this class linking it to whether its
     * server string is set.
     */
    private boolean has_ntp_server1;
    private boolean has_ntp_server2;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getNtp_server1() {
        return ntp_server1;
    }

    public void setNtp_server1(String ntp_server1) {
        this.ntp_server1 = ntp_server1;
    }

    public String getNtp_server2() {
        return ntp_server2;
    }

    public void setNtp_server2(String ntp_server2) {
        this.ntp_server2 = ntp_server2;
    }

    public boolean isHas_ntp_server1() {
        return has_ntp_server1;
    }

    public void setHas_ntp_server1(boolean has_ntp_server1) {
        this.has_ntp_server1 = has_ntp_server1;
    }

    public boolean isHas_ntp_server2() {
        return has_ntp_server2;
    }

    public void setHas_ntp_server2(boolean has_ntp_server2) {
        this.has_ntp_server2 = has_ntp_server2;
    }
}
