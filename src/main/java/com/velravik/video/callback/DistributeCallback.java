package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

/**
 * Receives the audio/video frames distributed for one device.
 */
public interface DistributeCallback {

    void onDistributeAvData(String did, AvData avData);

    void release();
}
