package com.velravik.sdk.push.listener;

import com.velravik.video.jni.DanaPush;

/**
 * Events of the platform push connection.
 */
public interface PushListener {
    void onStart();

    boolean onCheckStatus(boolean isPing);

    void onStop();

    void onStartFailure();

    void onReceive(DanaPush.PushMsgInfo msgInfo);
}
