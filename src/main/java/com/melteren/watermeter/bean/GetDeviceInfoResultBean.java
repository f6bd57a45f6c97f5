/*
 * Reply adding one int alarmNotice to retCode and retMsg; it reads 0 if never set.
 */
package com.melteren.watermeter.bean;

public class GetDeviceInfoResultBean extends BaseResultBean {

    private int alarmNotice;

    public int getAlarmNotice() {
        return alarmNotice;
    }

    public void setAlarmNotice(int alarmNotice) {
        this.alarmNotice = alarmNotice;
    }
}
