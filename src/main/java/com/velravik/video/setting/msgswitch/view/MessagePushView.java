/*
 * View callbacks: onGetPushStatus receives a PushStatus; onSetPushStatus receives only a message
 * text.
 */
package com.velravik.video.setting.msgswitch.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.platform.constant.push.PushStatus;

public interface MessagePushView extends IBaseView {

    void onGetPushStatus(PushStatus pushStatus);

    void onSetPushStatus(String msg);
}
