/*
 * View callbacks: a date as year, month and day, and a time as hour and minute.
 */
package com.velravik.video.setting.time.devicetime;

import com.velravik.video.base.mvp.IBaseView;

public interface DeviceTimeView extends IBaseView {

    void onGetDate(int year, int month, int day);

    void onGetTime(int hour, int minute);
}
