/*
 * Presenter contract: loadData takes a device id; setPowerFreq takes it together with a
 * PowerFrequency.
 */
package com.velravik.video.setting.powerfreq.presenter;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqPresenter extends IBasePresenter {

    void loadData(String deviceId);

    void setPowerFreq(String deviceId, PowerFrequency frequency);
}
