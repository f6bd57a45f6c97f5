/*
 * Response holding matrix_x, matrix_y and chans. SettingsCmd fills them from index 0 and 1 of its
 * stored matrix and from a clone of its stored chans.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetLayoutResponse extends BaseCmdResponse {

    private int matrix_x;
    private int matrix_y;
    private int[] chans;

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
