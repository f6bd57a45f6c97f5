/*
 * Request carrying a layout: matrix_x, matrix_y, a chans array and chans_count, plus ch_no.
 * SettingsCmd turns matrix_x and matrix_y into a two-element array and stores a clone of chans.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChanADVRequest extends BaseCmdRequest {

    private int ch_no;
    /**
     * chans_count is held apart from chans.length, and nothing in this class ties the two
     * together.
     */
    private int chans_count;
    private int matrix_x;
    private int matrix_y;
    /**
     * The setter keeps the caller's array by reference; copying happens only in the command that
     * stores it.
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

    public int getMatrix_x() {
        return matrix_x;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public int getMatrix_y() {
        return matrix_y;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
    }

    public int[] getChans() {
        return chans;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }
}
