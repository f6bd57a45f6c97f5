package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Recording commands and the audio frames to record.
 */
public interface OnRecordCmdCallback {

    void onStartRecord(String audioFilePath, int fileType);

    void onStopRecord();

    void onAudioDataReceive(String did, MsgType msgType, AvData avData);
}
