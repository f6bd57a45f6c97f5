/*
 * Holds a frame's channel, encoding, timestamp, key-frame flag and payload, all set once by the
 * full constructor and read through getters.
 */
package com.velravik.sdk.device.bean;

/**
 * One audio or video frame from a device.
 */
public class AvData {

    /** How the frame's data is encoded. */
    public enum DataCode {
        /**
         * intVal returns the number written beside each encoding.
         */
        H264(1), H265(2), MJPEG(3), G711A(11), PCM(12), AAC(13);

        private final int value;

        DataCode(int value) {
            this.value = value;
        }

        public int intVal() {
            return value;
        }
    }

    private int ch_no;
    private DataCode data_code;
    private long time_stamp;
    private int key_frame;
    private byte[] data;
    /** A marker frame that tells a decoding loop to finish. */
    private boolean gentleInterrupt;

    /**
     * Leaves every field at its default, so data is null and getSize returns 0.
     */
    public AvData() {
    }

    public AvData(int ch_no, DataCode data_code, long time_stamp, int key_frame, byte[] data) {
        this.ch_no = ch_no;
        this.data_code = data_code;
        this.time_stamp = time_stamp;
        this.key_frame = key_frame;
        this.data = data;
    }

    public int getCh_no() { return ch_no; }
    public DataCode getData_code() { return data_code; }
    public long getTime_stamp() { return time_stamp; }
    public int getKey_frame() { return key_frame; }
    public byte[] getData() { return data; }
    public int getSize() { return data == null ? 0 : data.length; }
    /**
     * Once set, the marker stays set, since nothing clears it.
     */
    public void setGentleInterrupt() { gentleInterrupt = true; }
    public boolean isGentleInterrupt() { return gentleInterrupt; }
}
