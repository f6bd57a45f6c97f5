/*
 * Presenter contract: loadSystemMessage takes an end time and a number, setSysMsgRead a message
 * id, and handleSharedDevice a device id, a sender id and an isAgree flag.
 */
package com.velravik.video.message.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface SystemMessagePresenterInterface extends IBasePresenter {

    void loadSystemMessage(long endTime, int number);

    void setSysMsgRead(String msgId);

    void handleSharedDevice(String deviceId, String sendId, boolean isAgree);
}
