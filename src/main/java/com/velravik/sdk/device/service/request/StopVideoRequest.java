/*
 * Request with the same four fields as StartVideoRequest: ch_no, a ClientType, video_quality and
 * vstrm, each with a plain getter and setter and no checkNull override.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class StopVideoRequest extends BaseCmdRequest {

    private int ch_no;
    /**
     * client_type is null and the ints are 0 until their setters run; no value is checked here.
     */
    private ClientType client_type;
    private int video_quality;
    private int vstrm;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public ClientType getClient_type() {
        return client_type;
    }

    public void setClient_type(ClientType client_type) {
        this.client_type = client_type;
    }

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public int getVstrm() {
        return vstrm;
    }

    public void setVstrm(int vstrm) {
        this.vstrm = vstrm;
    }
}
