/*
 * View contract for a hub screen. It receives the sub-device list, the Result of starting and of
 * stopping pairing, and pairing states as MakePairState.
 */
package com.velravik.video.hub.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.hub.Result;
import java.util.List;

public interface IHubDeviceView extends IBaseView {

    void onLoadSubDeviceList(List<Device> deviceList);

    void onStartAddSubDevice(Result result);

    void onStopAddSubDevice(Result result);

    void onMakePairState(MakePairState makePairState);
}
