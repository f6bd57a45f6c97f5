/*
 * Holds one cloud recording of a device channel: its id, channel, start time, length and
 * RecordType. All fields are final, set once by the constructor and then only read through
 * getters.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * One cloud record of a device channel (times in ms).
 */
public class CloudRecordInfoBean {

    private final String recordId;
    private final int channel;
    private final long startTime;
    private final long timeLen;
    private final RecordType recordType;

    /**
     * No argument is checked. A null id or record type is stored as is and comes back from its
     * getter.
     */
    public CloudRecordInfoBean(String recordId, int channel, long startTime, long timeLen, RecordType recordType) {
        this.recordId = recordId;
        this.channel = channel;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.recordType = recordType;
    }

    public String getRecordId() { return recordId; }
    public int getChannel() { return channel; }
    public long getStartTime() { return startTime; }
    public long getTimeLen() { return timeLen; }
    public RecordType getRecordType() { return recordType; }
}
