/*
 * Declares the single pan-tilt-zoom action a presenter offers, taking the target device and the
 * command.
 */
package com.velravik.video.device.zoom;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;

public interface PtzCtrlPresenter {

    void ptzControl(Device device, PTZ ptz);
}
