/*
 * Sends commands to one IoT device and turns the replies into typed result objects as RxJava
 * Observables. A subclass passes a ProductType to the constructor, and install binds it to a
 * Device only when that device lists the type. Read methods query getDeviceReportData with the
 * device id and a command code. Set and control methods, and obtainSn, call iotRunCmd with the hub
 * device id, the command code, the sub device id and a parameter list (null for obtainSn),
 * followed by three nulls. Each reply is wrapped in its result class inside map, and handle is
 * called on it there.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeZoneResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainSnResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeZoneResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

/**
 * Desc: 物联网设备功能基类
 */

public abstract class BaseFunc {

    /**
     * The product type a device must list for install to accept it.
     */
    protected ProductType mProductType;
    /**
     * Null until install succeeds; every command method reads the hub, sub and device ids from it
     * at the moment it is called.
     */
    protected Device mDevice;

    public BaseFunc(ProductType productType) {
        // Stored once; install compares against it, and nothing here changes it afterwards.
        mProductType = productType;
    }

    /**
     * A null device, a null type list or a list without mProductType each throw
     * NotSupportFuncException before mDevice changes, so a failed install keeps any device bound
     * earlier, while a successful call replaces it.
     */
    public void install(Device device) throws NotSupportFuncException {
        if (device == null || device.getProductTypes() == null || !device.getProductTypes().contains(mProductType)) {
            throw new NotSupportFuncException();
        }
        mDevice = device;
    }

    /**
     * Every command method checks this at call time. When it is false, the method returns Observable.error
     * with a new NotInstalledDeviceException and never calls the service.
     */
    protected boolean isInstalled() {
        return mDevice != null;
    }

    /**
     * Reads the serial number through iotRunCmd with no parameter list, unlike the other reads,
     * which go through getDeviceReportData.
     */
    public Observable<ObtainSnResult> obtainSn(int seq) {
        // isInstalled is tested when this method runs, not on subscription, so a later install
        // does not change an Observable already returned as an error.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.OBTAIN_SN.getCmd(), mDevice.getSubDeviceId(), null, null, null, null)
                .map(new Func1<IotRunCmdResult, ObtainSnResult>() {
                    // map applies this on whichever thread the service Observable emits on, since
                    // no scheduler is set here. If the result constructor or handle throws,
                    // RxJava's map passes the exception to onError.
                    @Override
                    public ObtainSnResult call(IotRunCmdResult iotRunCmdResult) {
                        // Every result here has handle() called before the function given to map
                        // returns it.
                        ObtainSnResult result = new ObtainSnResult(iotRunCmdResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }
    //夜视
    public Observable<ObtainNightModeSwitchResult> obtainNightModeSwitch(int seq) {
        // Reads use mDevice's device id, whereas commands address the hub id plus the sub device
        // id; seq passes through unchanged.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainNightModeSwitchResult>() {

                    @Override
                    public ObtainNightModeSwitchResult call(GetDeviceReportDataResult result) {
                        ObtainNightModeSwitchResult obtainResult = new ObtainNightModeSwitchResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }
    //设置夜视开关
    public Observable<ControlNightModeSwitchResult> controlNightModeSwitch(int seq, final NightModeSwitch nightModeSwitch) {
        // The initializer block of the anonymous ArrayList reads nightModeSwitch, which is why the
        // parameter is final, and its value is cast to a single long, so the list has one element.
        // The block runs only on the installed branch, and a null switch then throws
        // NullPointerException from this method itself instead of through the Observable.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE.getCmd(), mDevice.getSubDeviceId(), new ArrayList<Long>() {{
                    add((long) nightModeSwitch.getValue());
                }}, null, null, null)
                .map(new Func1<IotRunCmdResult, ControlNightModeSwitchResult>() {
                    @Override
                    public ControlNightModeSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                        ControlNightModeSwitchResult controlNightModeSwitchResult = new ControlNightModeSwitchResult(iotRunCmdResult);
                        controlNightModeSwitchResult.handle();
                        return controlNightModeSwitchResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }
    //时间制式
    public Observable<ObtainTimeSeasonResult> obtainTimeSeason(int seq) {
        // The query uses the SET_TIME_SEASON code, the same code controlTimeSeason sends, so read
        // and write share one command number here, as they do for device time and time zone.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.SET_TIME_SEASON.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainTimeSeasonResult>() {
                    @Override
                    public ObtainTimeSeasonResult call(GetDeviceReportDataResult result) {
                        ObtainTimeSeasonResult obtainResult = new ObtainTimeSeasonResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    public Observable<ControlTimeSeasonResult> controlTimeSeason(int seq, final TimeSeason timeSeason) {
        // Sends the season's value as the sole parameter, and a null timeSeason throws from this
        // method once the device is installed.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.SET_TIME_SEASON.getCmd(), mDevice.getSubDeviceId(), new ArrayList<Long>() {{
                    add((long) timeSeason.getValue());
                }}, null, null, null)
                .map(new Func1<IotRunCmdResult, ControlTimeSeasonResult>() {
                    @Override
                    public ControlTimeSeasonResult call(IotRunCmdResult iotRunCmdResult) {
                        ControlTimeSeasonResult controlResult = new ControlTimeSeasonResult(iotRunCmdResult);
                        controlResult.handle();
                        return controlResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }
    //夜视时间
    public Observable<ObtainNightModeTimeResult> obtainNightModeTime(int seq) {
        // This read has its own OBTAIN_NIGHT_MODE_TIME code, unlike time season, device time and
        // time zone, whose reads reuse the set code.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_TIME.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainNightModeTimeResult>() {
                    @Override
                    public ObtainNightModeTimeResult call(GetDeviceReportDataResult result) {
                        ObtainNightModeTimeResult obtainResult = new ObtainNightModeTimeResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    /**
     * The list holds startTime then endTime in that order, so startTime 5 and endTime 9 give [5,
     * 9]. The values go as given, with no range or ordering check here.
     */
    public Observable<ControlNightModeTimeResult> controlNightModeTime(int seq, final int startTime, final int endTime) {
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE_TIME.getCmd(), mDevice.getSubDeviceId(),
                        new ArrayList<Long>() {{
                            add((long) startTime);
                            add((long) endTime);
                        }}, null, null, null)
                .map(new Func1<IotRunCmdResult, ControlNightModeTimeResult>() {
                    @Override
                    public ControlNightModeTimeResult call(IotRunCmdResult iotRunCmdResult) {
                        ControlNightModeTimeResult controlNightModeTimeResult = new ControlNightModeTimeResult(iotRunCmdResult);
                        controlNightModeTimeResult.handle();
                        return controlNightModeTimeResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());

    }

    public Observable<ObtainNightModeFrequencyResult> obtainNightModeFrequency(int seq) {
        // Paired with CONTROL_NIGHT_MODE_FREQUENCY for writes, and the two codes differ, as they
        // do for the night-mode switch and time.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_FREQUENCY.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainNightModeFrequencyResult>() {
                    @Override
                    public ObtainNightModeFrequencyResult call(GetDeviceReportDataResult result) {
                        ObtainNightModeFrequencyResult obtainResult = new ObtainNightModeFrequencyResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    public Observable<ControlNightModeFrequencyResult> controlNightModeFrequency(int seq, final int nightModeFrequency) {
        // The frequency int is widened to long without change, so 3 becomes 3L, and it is the
        // list's only element.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE_FREQUENCY.getCmd(), mDevice.getSubDeviceId(),
                        new ArrayList<Long>() {{
                            add((long) nightModeFrequency);
                        }}, null, null, null)
                .map(new Func1<IotRunCmdResult, ControlNightModeFrequencyResult>() {
                    @Override
                    public ControlNightModeFrequencyResult call(IotRunCmdResult iotRunCmdResult) {
                        ControlNightModeFrequencyResult controlNightModeFrequencyResult = new ControlNightModeFrequencyResult(iotRunCmdResult);
                        controlNightModeFrequencyResult.handle();
                        return controlNightModeFrequencyResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    public Observable<ObtainIotTimeResult> obtainIotTime(int seq) {
        // Queries with SET_DEVICE_TIME, the code setIotTime also sends.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeResult>() {
                    @Override
                    public ObtainIotTimeResult call(GetDeviceReportDataResult result) {
                        ObtainIotTimeResult obtainResult = new ObtainIotTimeResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    public Observable<SetIotTimeResult> setIotTime(int seq, final int time) {
        // The time int is sent as one long, and a negative int stays negative after widening, so
        // -1 becomes -1L.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.SET_DEVICE_TIME.getCmd(), mDevice.getSubDeviceId(),
                new ArrayList<Long>() {{
                            add((long) time);
                        }}, null, null, null)
                .map(new Func1<IotRunCmdResult, SetIotTimeResult>() {
                    @Override
                    public SetIotTimeResult call(IotRunCmdResult result) {
                        SetIotTimeResult rst = new SetIotTimeResult(result);
                        rst.handle();
                        return rst;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    public Observable<ObtainIotTimeZoneResult> obtainIotTimeZone(int seq) {
        // Queries with SET_DEVICE_TIME_ZONE, the code setIotTimeZone also sends.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(seq, mDevice.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeZoneResult>() {
                    @Override
                    public ObtainIotTimeZoneResult call(GetDeviceReportDataResult result) {
                        ObtainIotTimeZoneResult obtainResult = new ObtainIotTimeZoneResult(result);
                        obtainResult.handle();
                        return obtainResult;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }

    public Observable<SetIotTimeZoneResult> setIotTimeZone(int seq, final int timeZone) {
        // A negative timeZone keeps its sign in the long list element, so -5 becomes -5L, and no
        // range check is made.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(seq, mDevice.getHubDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(), mDevice.getSubDeviceId(),
                        new ArrayList<Long>() {{
                            add((long) timeZone);
                        }}, null, null, null)
                .map(new Func1<IotRunCmdResult, SetIotTimeZoneResult>() {
                    @Override
                    public SetIotTimeZoneResult call(IotRunCmdResult iotRunCmdResult) {
                        SetIotTimeZoneResult rst = new SetIotTimeZoneResult(iotRunCmdResult);
                        rst.handle();
                        return rst;
                    }
                }) : Observable.error(new NotInstalledDeviceException());
    }
}
