/*
 * Hub operations built on the IoT device service. Each method checks isInstalled() when it is
 * called, not when the Observable is subscribed to. With no device installed it returns an
 * Observable that only signals NotInstalledDeviceException, and no service call is made. The guard
 * query reads report data by the device id, and commands go through iotRunCmd with the installed
 * device's hub device id and sub-device id. Wrapped results have handle() called before they are
 * emitted, so subscribers can read their argument at once.
 */
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Func1;

/**
 * Functions of a hub: guard (arm) state, pairing and removing sub-devices.
 */
public class HubFunc extends BaseFunc {

    /**
     * Ties this function to the HUB product type given to BaseFunc.
     */
    public HubFunc() {
        super(ProductType.HUB);
    }

    /**
     * Reads the stored report data for the guard command rather than sending a command to the hub.
     */
    public Observable<ObtainGuardModelResult> obtainGuardModel(int seq) {
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_GUARD_MODEL.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainGuardModelResult>() {
                    @Override
                    public ObtainGuardModelResult call(GetDeviceReportDataResult result) {
                        ObtainGuardModelResult obtainResult = new ObtainGuardModelResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.<ObtainGuardModelResult>error(new NotInstalledDeviceException());
    }

    public Observable<ControlGuardModelResult> controlGuardMode(int seq, GuardModel guardModel) {
        // The guard code goes as a one-element list of longs, so IN_GUARD sends 1L and OUT_GUARD
        // sends 0L; guardModel is read at call time, so a null throws instead of being signalled
        // as an error.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_GUARD_MODEL.getCmd(), mDevice.getSubDeviceId(),
                        new ArrayList<>(Collections.singletonList((long) guardModel.getValue())), null, null, null)
                .map(new Func1<IotRunCmdResult, ControlGuardModelResult>() {
                    @Override
                    public ControlGuardModelResult call(IotRunCmdResult result) {
                        ControlGuardModelResult controlResult = new ControlGuardModelResult(result);
                        controlResult.handle();
                        return controlResult;
                    }
                }) : Observable.<ControlGuardModelResult>error(new NotInstalledDeviceException());
    }

    /**
     * Starts pairing and returns the raw command result, with no wrapping and no handle().
     */
    public Observable<IotRunCmdResult> startAddSubDevice(int seq) {
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.START_ADD_SUB_DEVICE.getCmd(), mDevice.getSubDeviceId(),
                        null, null, null, null) : Observable.<IotRunCmdResult>error(new NotInstalledDeviceException());
    }

    /**
     * Uses the same addressing as startAddSubDevice, with no arguments.
     */
    public Observable<IotRunCmdResult> stopAddSubDevice(int seq) {
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.STOP_ADD_SUB_DEVICE.getCmd(), mDevice.getSubDeviceId(),
                        null, null, null, null) : Observable.<IotRunCmdResult>error(new NotInstalledDeviceException());
    }

    /**
     * Removes a sub-device from this hub.
     */
    public Observable<DeleteSubDeviceResult> deleteSubDevice(int seq, String subDeviceId) {
        // The sub-device to remove goes in the string argument list, while the command is still
        // addressed by the installed device's own hub and sub-device ids.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.DELETE_SUB_DEVICE.getCmd(), mDevice.getSubDeviceId(),
                        null, null, new ArrayList<>(Collections.singletonList(subDeviceId)), null)
                .map(new Func1<IotRunCmdResult, DeleteSubDeviceResult>() {
                    @Override
                    public DeleteSubDeviceResult call(IotRunCmdResult result) {
                        DeleteSubDeviceResult deleteResult = new DeleteSubDeviceResult(result);
                        deleteResult.handle();
                        return deleteResult;
                    }
                }) : Observable.<DeleteSubDeviceResult>error(new NotInstalledDeviceException());
    }
}
