package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.CloseAllConnCmd;
import com.velravik.sdk.device.service.cmd.FlipCmd;
import com.velravik.sdk.device.service.cmd.PowerFreqCmd;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Commands to devices; each runs on an io thread and emits the device's answer.
 */
public class DeviceCommand {

    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo info, GetPowerFreqRequest request) {
        return new RxHelper<GetPowerFreqResponse>().call(PowerFreqCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo info, SetPowerFreqRequest request) {
        return new RxHelper<BaseCmdResponse>().call(PowerFreqCmd.class, info, request);
    }

    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo info, GetFlipRequest request) {
        return new RxHelper<GetFlipResponse>().call(FlipCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo info, SetFlipRequest request) {
        return new RxHelper<BaseCmdResponse>().call(FlipCmd.class, info, request);
    }

    /**
     * Closes the connections to every device.
     */
    public Observable<BaseCmdResponse> closeAllConn() {
        return new RxHelper<BaseCmdResponse>().call(CloseAllConnCmd.class,
                new CmdDeviceInfo(null, null, null, null), new CloseAllConnCmd.CloseAllConnRequest(), new BaseCmdResponse());
    }
}
