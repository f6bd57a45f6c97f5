/*
 * Request holding three numbers, an int ch_no, a long last_time and an int get_num, each with a
 * plain getter and setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class RecordListRequest extends BaseCmdRequest {

    private int ch_no;
    /**
     * All three are 0 when unset, and no range is checked in this class.
     */
    private long last_time;
    private int get_num;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public int getGet_num() {
        return get_num;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }
}
