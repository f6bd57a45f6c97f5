package com.briririo.cameramodule.resp;

/**
 * One event record of the camera's SD card: start and end in epoch seconds, their seconds of
 * day, the event type and the device's time zone offset in seconds; ordered by start.
 */
public class EventPosinfo implements Comparable<EventPosinfo> {
    private long ststarttime;
    private long stendtime;
    private int startTimeInSecond;
    private int endTimeInSecond;
    private byte eventproperty;
    private int mEventOffest;

    public long getStstarttime() {
        return ststarttime;
    }

    public void setStstarttime(long ststarttime) {
        this.ststarttime = ststarttime;
    }

    public long getStendtime() {
        return stendtime;
    }

    public void setStendtime(long stendtime) {
        this.stendtime = stendtime;
    }

    public int getStartTimeInSecond() {
        return startTimeInSecond;
    }

    public void setStartTimeInSecond(int startTimeInSecond) {
        this.startTimeInSecond = startTimeInSecond;
    }

    public int getEndTimeInSecond() {
        return endTimeInSecond;
    }

    public void setEndTimeInSecond(int endTimeInSecond) {
        this.endTimeInSecond = endTimeInSecond;
    }

    public byte getEventproperty() {
        return eventproperty;
    }

    public void setEventproperty(byte eventproperty) {
        this.eventproperty = eventproperty;
    }

    public int getmEventOffest() {
        return mEventOffest;
    }

    public void setmEventOffest(int mEventOffest) {
        this.mEventOffest = mEventOffest;
    }

    @Override
    public int compareTo(EventPosinfo o) {
        return Long.compare(ststarttime, o.ststarttime);
    }
}
