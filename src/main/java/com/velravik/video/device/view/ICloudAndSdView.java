/*
 * View contract for the SD and cloud record screen. It shows the SD base info, the cloud info and
 * a day's record list, and selectDateTime receives a time.
 */
package com.velravik.video.device.view;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

public interface ICloudAndSdView extends IBaseView {

    void showSDState(GetBaseInfoResponse baseInfo);

    void showCloudInfo(DeviceCloudInfo cloudInfo);

    void showRecordList(ArrayList<CloudRecordInfo> recordList);

    void selectDateTime(long time);
}
