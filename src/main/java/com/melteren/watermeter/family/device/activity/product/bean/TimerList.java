/*
 * Result that lists a plug's timers. Each PlugTimer is Parcelable, so it can be put into an Intent
 * or Bundle and rebuilt on the other side. The rebuilding works only while the parcel constructor
 * and writeToParcel agree on the order of fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class TimerList extends BaseResultBean {

    private List<PlugTimer> timerList;

    public List<PlugTimer> getTimerList() {
        return timerList;
    }

    public void setTimerList(List<PlugTimer> timerList) {
        this.timerList = timerList;
    }

    /**
     * One timer of a plug; passed to SmartSocketAddTimingActivity as a parcel to be modified.
     */
    public static class PlugTimer implements Parcelable {

        private long timerId;
        private String startTime;
        private String endTime;
        private String repeat;
        private int status;

        /**
         * No-argument constructor for building a timer field by field.
         */
        public PlugTimer() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: a long, three strings,
         * then an int. Adding or reordering a field means changing both methods together, or
         * values land in the wrong fields.
         */
        protected PlugTimer(Parcel in) {
            timerId = in.readLong();
            startTime = in.readString();
            endTime = in.readString();
            repeat = in.readString();
            status = in.readInt();
        }

        /**
         * Required by Parcelable: Android looks up this static CREATOR to rebuild single
         * PlugTimers and arrays of them.
         */
        public static final Creator<PlugTimer> CREATOR = new Creator<PlugTimer>() {
            @Override
            public PlugTimer createFromParcel(Parcel in) {
                return new PlugTimer(in);
            }

            @Override
            public PlugTimer[] newArray(int size) {
                return new PlugTimer[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order of the parcel constructor.
            dest.writeLong(timerId);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(repeat);
            dest.writeInt(status);
        }

        public long getTimerId() {
            return timerId;
        }

        public void setTimerId(long timerId) {
            this.timerId = timerId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
