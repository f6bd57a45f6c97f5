/*
 * Request pairing an int ch_no with a PTZ code, each with a plain getter and setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class PtzCtrlRequest extends BaseCmdRequest {

    private int ch_no;
    private PTZ code;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PTZ getCode() {
        return code;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }

    /**
     * checkNull is true only when code is missing; ch_no, being an int, is never checked.
     */
    @Override
    public boolean checkNull() {
        return code == null;
    }
}
