/*
 * View contract that starts playing a chosen cloud record, with its channel given separately, or
 * an SD record.
 */
package com.velravik.video.device.view;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.video.base.mvp.IBaseView;

public interface ICloudSdPlayView extends IBaseView {

    void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int cur_chan);

    void handleSDStartVideo(SdRecordDevice sdRecordDevice);
}
