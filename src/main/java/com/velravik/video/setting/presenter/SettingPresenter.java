/*
 * Presenter contract: five calls take a device id, deleteDevice also takes a wifiMac, and
 * cancelUpdateCheck takes nothing.
 */
package com.velravik.video.setting.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface SettingPresenter extends IBasePresenter {

    void loadInfos(String deviceId);

    void deleteDevice(String devId, String wifiMac);

    void loadFirmwaveVersion(String deviceId);

    void startUpdateCheck(String devieId);

    void cancelUpdateCheck();

    void startTime(String deviceId);
}
