/*
 * Result bean holding a list of tasks, where each SmartTask carries an id, a name and its trigger
 * and execute device lists. SmartTask is Parcelable: writeToParcel writes the four fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表
 */
public class SmartTaskList extends BaseResultBean {
    private List<SmartTask> smartTaskList;

    public List<SmartTask> getSmartTaskList() {
        return smartTaskList;
    }

    public void setSmartTaskList(List<SmartTask> smartTaskList) {
        this.smartTaskList = smartTaskList;
    }

    public static class SmartTask implements Parcelable{
        /**
         * A long; the parcel code writes and reads it with the long methods to match.
         */
        private long taskId; // 任务ID
        private String taskName;
        private List<TriggerDevice> triggerDeviceList;
        private List<ExecuteDevice> executeDeviceList;


        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public List<TriggerDevice> getTriggerDeviceList() {
            return triggerDeviceList;
        }

        public void setTriggerDeviceList(List<TriggerDevice> triggerDeviceList) {
            this.triggerDeviceList = triggerDeviceList;
        }

        public List<ExecuteDevice> getExecuteDeviceList() {
            return executeDeviceList;
        }

        public void setExecuteDeviceList(List<ExecuteDevice> executeDeviceList) {
            this.executeDeviceList = executeDeviceList;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order must match the Parcel constructor exactly (id, name, triggers, executes);
            // swapping two writes would put values into the wrong fields on read.
            parcel.writeLong(this.taskId);
            parcel.writeString(this.taskName);
            // writeList needs every element to be a type that Parcel can write.
            parcel.writeList(this.triggerDeviceList);
            parcel.writeList(this.executeDeviceList);

        }

        public SmartTask () {

        }

        protected SmartTask(Parcel in) {
            this.taskId = in.readLong();
            this.taskName = in.readString();
            // Fresh lists are made before reading, so after unparceling both lists are non-null
            // ArrayLists.
            this.triggerDeviceList = new ArrayList<TriggerDevice>();
            // The class loader lets each list item be rebuilt as its own class.
            in.readList(this.triggerDeviceList, TriggerDevice.class.getClassLoader());
            this.executeDeviceList = new ArrayList<ExecuteDevice>();
            in.readList(this.executeDeviceList, ExecuteDevice.class.getClassLoader());
        }

        /**
         * Android looks up this static field by name to rebuild SmartTask objects from a Parcel.
         */
        public static final Creator<SmartTask> CREATOR  = new Creator<SmartTask>() {
            @Override
            public SmartTask createFromParcel(Parcel source) {
                return new SmartTask(source);
            }

            @Override
            public SmartTask[] newArray(int size) {
                return new SmartTask[size];
            }
        };
    }
}
