/*
 * Request holding ch_no and six AlarmLevel fields with plain getters and setters, the same field
 * set that SetAlarmRequest and GetAlarmResponse carry. Unlike SetAlarmRequest, it does not
 * override checkNull, so none of these fields is checked here.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetAlarmRequest extends BaseCmdRequest {

    /**
     * ch_no is a plain int and is 0 when never set.
     */
    private int ch_no;
    /**
     * Each of the six levels starts as null and stays null until its setter is called; nothing in
     * this class supplies a default or checks a value.
     */
    private AlarmLevel motion_detection;
    private AlarmLevel opensound_detection;
    private AlarmLevel openi2o_detection;
    private AlarmLevel smoke_detection;
    private AlarmLevel shadow_detection;
    private AlarmLevel other_detection;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection;
    }

    public AlarmLevel getOpensound_detection() {
        return opensound_detection;
    }

    public void setOpensound_detection(AlarmLevel opensound_detection) {
        this.opensound_detection = opensound_detection;
    }

    public AlarmLevel getOpeni2o_detection() {
        return openi2o_detection;
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection;
    }

    public AlarmLevel getSmoke_detection() {
        return smoke_detection;
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection;
    }

    public AlarmLevel getShadow_detection() {
        return shadow_detection;
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection;
    }

    public AlarmLevel getOther_detection() {
        return other_detection;
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection;
    }
}
