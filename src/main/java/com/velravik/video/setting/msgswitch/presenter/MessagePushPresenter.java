/*
 * Presenter contract: read the PushStatus with no input, or set it from a given PushStatus.
 */
package com.velravik.video.setting.msgswitch.presenter;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.sdk.platform.constant.push.PushStatus;

public interface MessagePushPresenter extends IBasePresenter {

    void getMsgPushStatus();

    void setMsgPushStatus(PushStatus pushStatus);
}
