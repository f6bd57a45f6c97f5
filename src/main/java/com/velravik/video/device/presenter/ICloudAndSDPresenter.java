/*
 * Presenter contract for one device's SD and cloud records, where setData takes the device id the
 * other calls work on. SD record lists take either year, month and day or a date in ms, and cloud
 * lists take a date in ms. Overloads without cur_chan leave the channel to the implementation.
 * Play-info methods take a record start time, and getCloudPlayerInfoByPushMsg takes an alarm
 * message instead.
 */
package com.velravik.video.device.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

/**
 * SD-card and cloud record queries of one device. Dates given as year, month, day count months
 * from 1.
 */
public interface ICloudAndSDPresenter extends IBasePresenter {

    void setData(String DID);

    void getSDState();

    void getSDRecordList(int year, int month, int day);

    void getSDRecordList(int year, int month, int day, int cur_chan);

    void getSDRecordList(long date, int cur_chan);

    void getSDPlayerInfo(long startTime);

    void getSDPlayerInfo(long startTime, int cur_chan);

    void getCloudState();

    void getCloudStateList(List<Device> devices);

    void getCloudRecordList(long date);

    void getCloudRecordList(long date, int cur_chan);

    void getCloudPlayerInfo(long startTime);

    void getCloudPlayerInfo(long startTime, int cur_chan);

    void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);

    void handleSelectDate(int year, int month, int day);
}
