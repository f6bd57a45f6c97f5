/*
 * Receives each frame a device sends, tagged with the device id and the message kind.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

public interface OnVideoDataCallback {
    void onRecieve(String deviceId, MsgType msgType, AvData avData);
}
