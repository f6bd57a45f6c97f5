/*
 * Response listing the records a device holds; each RecInfo gives a channel number, a start time
 * and a length, and has no setters once built.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;
import java.util.List;

public class RecordListResponse extends BaseCmdResponse {

    /**
     * Stays null until setRec_lists is called, so callers must check before iterating.
     */
    private List<RecInfo> rec_lists;

    public List<RecInfo> getRec_lists() {
        return rec_lists;
    }

    public void setRec_lists(List<RecInfo> rec_lists) {
        this.rec_lists = rec_lists;
    }

    /** One record on the device's SD card (times in seconds). */
    public static class RecInfo {
        private int ch_no;
        private long start_time;
        private long length;

        public RecInfo(int ch_no, long start_time, long length) {
            this.ch_no = ch_no;
            this.start_time = start_time;
            this.length = length;
        }

        public int getCh_no() {
            return ch_no;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getLength() {
            return length;
        }
    }
}
