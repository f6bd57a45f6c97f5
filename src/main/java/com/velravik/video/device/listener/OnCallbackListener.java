/*
 * Callbacks of one query round: SD card base info, the cloud state of one or many devices, a
 * record list, and the outcome of starting cloud or SD-card records.
 */
package com.velravik.video.device.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the SD-card and cloud record queries of CloudSDControlManager.
 */
public interface OnCallbackListener {

    void onSDStateCallback(GetBaseInfoResponse info);

    void onCloudStateCallback(DeviceCloudInfo info);

    void onCloudStateListCallback(List<DeviceCloudInfo> cloudInfos);

    void onRecordListCallback(ArrayList<CloudRecordInfo> recordInfoList);

    /**
     * Carries the channel and whether the cloud record start worked, along with its device.
     */
    void onCloudRecordStartCallback(boolean isSuccess, int cur_chan, CloudRecordDevice device);

    void onSDRecordStartCallback(SdRecordDevice device);
}
