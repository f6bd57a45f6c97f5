/*
 * Presenter contract that sends raw bytes to the device devId names.
 */
package com.velravik.video.device.nasdevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISendDataPresenter extends IBasePresenter {

    void sendDanaData(String devId, byte[] data);
}
