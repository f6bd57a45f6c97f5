/*
 * Request carrying a single int, ch_no, through a plain getter and setter, with no checkNull
 * override.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class DeviceRebootRequest extends BaseCmdRequest {

    private int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
