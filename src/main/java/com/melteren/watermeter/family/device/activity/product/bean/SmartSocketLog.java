/*
 * Turns a socket on/off log entry into display text. A status of 0 maps to the socket-closed
 * string, and any other value maps to the socket-open string.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melteren.watermeter.R;

public class SmartSocketLog extends BaseAlarmBean {
    /**
     * Gson fills this field from the JSON key createTime.
     */
    @SerializedName("createTime")
    public String alarmTime;
    private int status;


    @Override
    public String getAlarmContent(Context context) {
        return status == 0 ? context.getString(R.string.socket_close) : (context.getString(R.string.socket_open));
    }

    @Override
    public void setAlarmContent(Context context, String alarmContent) {
        if (status == 0) {
            this.alarmContent = context.getString(R.string.socket_close);
        } else {
            this.alarmContent =  (context.getString(R.string.socket_open));
        }
    }
}
