/*
 * Request for the tasks of the home given by homeId; the other three fields add options to the
 * query.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * deviceId and recommended are boxed so that they are left out of the JSON when unset.
 */
public class GetTaskListRequestBean extends BaseRequestBean {

    /**
     * homeId and tvSync are primitives, so they are always present and read 0 when never set.
     */
    private int homeId;
    private int tvSync;
    /**
     * Left null when no device is given, so the request carries only the home-level fields.
     */
    private Long deviceId;
    private Integer recommended;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getTvSync() {
        return tvSync;
    }

    public void setTvSync(int tvSync) {
        this.tvSync = tvSync;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getRecommended() {
        return recommended;
    }

    public void setRecommended(Integer recommended) {
        this.recommended = recommended;
    }
}
