/*
 * View contract through which a presenter hands the device settings screen its details, the
 * outcome of deleting the device, the start and end of loading, and the device's firmware version
 * and upgrade information.
 */
package com.velravik.video.setting.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

public interface SettingView extends IBaseView {

    void onGetOwner(String owner);

    void onGetDeviceId(String deviceId, String name);

    void onGetProducer(String producer);

    void onGetProductType(String productType);

    void onDeviceDeleted();

    void onDeviceDeletedFail();

    void onLoading();

    void onLoadFinish();

    void onGetDeviceFirmwaveVersion(String deviceId, String firmwaveVersion, boolean needUpdate);

    void onGetUpdateFirmwaveInfo(String deviceId, String firmwaveVersion, String weights);

    void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo newDevFirmwaveInfo);
}
