/*
 * Request carrying ch_no, a chans array and chans_count. SettingsCmd clones chans and replaces
 * only the stored chans, leaving the matrix untouched.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChanRequest extends BaseCmdRequest {

    private int ch_no;
    private int chans_count;
    /**
     * The setter keeps the caller's array by reference, and chans_count is not derived from its
     * length.
     */
    private int[] chans;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getChans_count() {
        return chans_count;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    public int[] getChans() {
        return chans;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }
}
