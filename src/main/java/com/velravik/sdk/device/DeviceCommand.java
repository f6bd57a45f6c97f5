/*
 * Turns each device operation into an rx Observable by handing a command class, the device info
 * and the request to a fresh RxHelper typed with the expected response. A read and a write of the
 * same setting go to the same command class (PowerFreqCmd, FlipCmd, SettingsCmd or ControlCmd),
 * and the request's type is what tells them apart there. The command's call fills the response and
 * returns a code, and a non-zero code makes the response the observable's error. The class has no
 * fields, so one instance serves every caller.
 */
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
import com.velravik.sdk.device.service.cmd.ControlCmd;
import com.velravik.sdk.device.service.cmd.SettingsCmd;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;

import rx.Observable;

/**
 * Commands to devices; each runs on an io thread and emits the device's answer.
 */
public class DeviceCommand {

    /**
     * Uses the same command class as setPowerFreq; only the request type and the response type
     * differ.
     */
    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo info, GetPowerFreqRequest request) {
        return new RxHelper<GetPowerFreqResponse>().call(PowerFreqCmd.class, info, request);
    }

    /**
     * A setter only needs the code, so the plain BaseCmdResponse is the emitted type.
     */
    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo info, SetPowerFreqRequest request) {
        return new RxHelper<BaseCmdResponse>().call(PowerFreqCmd.class, info, request);
    }

    /**
     * Reads the flip through FlipCmd, which setFlip also uses, with the request type selecting the
     * operation.
     */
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
        // CloseAllConnCmd.call reads neither the info nor the request, so all-null device info is
        // enough. Unlike the other methods, this one passes the response object in. Because that
        // call always returns the OK code, the code never turns this observable into an error.
        return new RxHelper<BaseCmdResponse>().call(CloseAllConnCmd.class,
                new CmdDeviceInfo(null, null, null, null), new CloseAllConnCmd.CloseAllConnRequest(), new BaseCmdResponse());
    }

    /**
     * Alarm, time, record plan, video, layout and channel settings all go through SettingsCmd,
     * told apart by request type.
     */
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return new RxHelper<GetAlarmResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<GetTimeResponse> getTime(CmdDeviceInfo info, GetTimeRequest request) {
        return new RxHelper<GetTimeResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo info, SetTimeRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SettingsCmd.class, info, request);
    }

    /**
     * ControlCmd's SD format replaces the channel's stored record_plans entry with an empty list.
     */
    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo info, GetRecordPlanRequest request) {
        return new RxHelper<GetRecordPlanResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo info, SetRecordPlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SettingsCmd.class, info, request);
    }

    /**
     * Unlike the other setters here, setVideo emits its own response type rather than
     * BaseCmdResponse.
     */
    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo info, SetVideoRequest request) {
        return new RxHelper<SetVideoResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<GetLayoutResponse> getLayout(CmdDeviceInfo info, GetLayoutRequest request) {
        return new RxHelper<GetLayoutResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setChan(CmdDeviceInfo info, SetChanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SettingsCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo info, SetChanADVRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SettingsCmd.class, info, request);
    }

    /**
     * ControlCmd only checks access for a reboot, so this emits either success or the
     * session-invalid error and changes no channel state.
     */
    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo info, DeviceRebootRequest request) {
        return new RxHelper<BaseCmdResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * After the access check, runs DeviceChannel.reset for the device.
     */
    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo info, DeviceResetRequest request) {
        return new RxHelper<BaseCmdResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * Clears the stored record plans and the SD record list. A later recordList then returns
     * nothing, and getBaseInfo reports the whole card as free.
     */
    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo info, SdFormatRequest request) {
        return new RxHelper<BaseCmdResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * The response echoes the requested channel and video quality, and the channel's streaming
     * flag is set to true.
     */
    public Observable<StartVideoResponse> startVideo(CmdDeviceInfo info, StartVideoRequest request) {
        return new RxHelper<StartVideoResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * Sets the streaming flag that startVideo raised back to false.
     */
    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo info, StopVideoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * ControlCmd answers with just the access result.
     */
    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo info, PtzCtrlRequest request) {
        return new RxHelper<BaseCmdResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * ControlCmd answers with just the access result.
     */
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo info, SendDanaDataRequest request) {
        return new RxHelper<BaseCmdResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * Free space is the card size minus one MB for every eight units of each record's length.
     */
    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return new RxHelper<GetBaseInfoResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * ControlCmd drops records that start before last_time, so a follow-up query with a larger
     * last_time skips the earlier ones.
     */
    public Observable<RecordListResponse> recordList(CmdDeviceInfo info, RecordListRequest request) {
        return new RxHelper<RecordListResponse>().call(ControlCmd.class, info, request);
    }

    /**
     * Starts looking for devices on the local network; results go to the search dispatcher. The
     * camera stand-in answers no search, so nothing is found.
     */
    public void startSearchLocalDevice() {
    }

    public void stopSearchLocalDevice() {
    }
}
