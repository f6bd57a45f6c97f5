/*
 * Holds a smart task with its reply fields, conditions and executes, and flattens it to a Parcel
 * and back. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a parcel stores no field names. CREATOR links the two for Android's
 * unmarshalling.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseRequestBean;

import java.util.List;

/**
 * 智能任务: posted to addSmartTask and read back from querySmartTask, so it also carries the reply code.
 * It is passed between the task screens as a parcel (conditions and executes as serializables).
 */
public class AddSmartTask extends BaseRequestBean implements Parcelable {

    /**
     * The server's reply code and message, written to the parcel first like any other field.
     */
    private String retCode;
    private String retMsg;
    private long taskId;
    private long homeId;
    private String taskName;
    private int executeMode;
    private int status;
    private int tvSync;
    private String startTime;
    private String endTime;
    private String repeatTimes;
    private String conditionRelation;
    private List<Condition> conditionList;
    private List<Execute> executeList;

    /**
     * Needed explicitly because declaring the Parcel constructor removes the implicit no-argument
     * one.
     */
    public AddSmartTask() {
    }

    @SuppressWarnings("unchecked")
    protected AddSmartTask(Parcel in) {
        // Reads must mirror writeToParcel exactly; a field added to one but not the other shifts
        // every later read.
        retCode = in.readString();
        retMsg = in.readString();
        taskId = in.readLong();
        homeId = in.readLong();
        taskName = in.readString();
        executeMode = in.readInt();
        status = in.readInt();
        tvSync = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        repeatTimes = in.readString();
        conditionRelation = in.readString();
        // Lists come back through this class's loader. A null list written by writeList reads back
        // as null, and the elements must be types a Parcel can write, such as Serializable.
        conditionList = in.readArrayList(AddSmartTask.class.getClassLoader());
        executeList = in.readArrayList(AddSmartTask.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object; newArray supports
     * typed arrays of parcels.
     */
    public static final Creator<AddSmartTask> CREATOR = new Creator<AddSmartTask>() {
        @Override
        public AddSmartTask createFromParcel(Parcel in) {
            return new AddSmartTask(in);
        }

        @Override
        public AddSmartTask[] newArray(int size) {
            return new AddSmartTask[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire layout; the constructor above reads in this same order.
        dest.writeString(retCode);
        dest.writeString(retMsg);
        dest.writeLong(taskId);
        dest.writeLong(homeId);
        dest.writeString(taskName);
        dest.writeInt(executeMode);
        dest.writeInt(status);
        dest.writeInt(tvSync);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(repeatTimes);
        dest.writeString(conditionRelation);
        // Each list is written element by element, so after unparceling the receiver holds a
        // separate list rather than the sender's instance.
        dest.writeList(conditionList);
        dest.writeList(executeList);
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getExecuteMode() {
        return executeMode;
    }

    public void setExecuteMode(int executeMode) {
        this.executeMode = executeMode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTvSync() {
        return tvSync;
    }

    public void setTvSync(int tvSync) {
        this.tvSync = tvSync;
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

    public String getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(String repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public String getConditionRelation() {
        return conditionRelation;
    }

    public void setConditionRelation(String conditionRelation) {
        this.conditionRelation = conditionRelation;
    }

    public List<Condition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<Condition> conditionList) {
        this.conditionList = conditionList;
    }

    public List<Execute> getExecuteList() {
        return executeList;
    }

    public void setExecuteList(List<Execute> executeList) {
        this.executeList = executeList;
    }
}
