/*
 * Exposes a temperature controller's readings and settings as RxJava Observables, routing each
 * call through the IoT device service from Velravik.get(). Each obtain method asks
 * getDeviceReportData for one command's report, keyed by the device id. Each control method sends
 * iotRunCmd to the hub id with the sub-device id and a one- or two-element parameter list. Both
 * kinds wrap the raw reply in a typed result and call handle() on it before emitting. The
 * time-task methods go through TimeTaskUtil instead, store the returned task list in the device's
 * extend data, and addTemperatureTimeTask reads that list back to append one task and resend the
 * whole list.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state of its own: the device it acts on is the inherited mDevice, and the cached time
 * tasks live inside that object's extend data rather than in this class.
 */
public class TemperatureControllerFunc extends BaseFunc{

    /**
     * Passes TEMPERATURE_CONTROL to the base class; this constructor sets no device itself.
     */
    public TemperatureControllerFunc() {
        super(ProductType.TEMPERATURE_CONTROL);
    }



    /**
     * Reads the temperature report. The command id selects which reported value the service
     * returns, and the lookup uses getDeviceId() rather than the hub id used by the control
     * methods.
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(int requestId) {
        // isInstalled() is evaluated when this method is called, not when the Observable is
        // subscribed, so an Observable created while it was false keeps erroring even if that
        // later changes; call the method again to retry.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureResult>() {
                    @Override
                    public ObtainTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainTemperatureResult result = new ObtainTemperatureResult(getDeviceReportDataResult);
                        // handle() runs before the result is emitted, so subscribers always
                        // receive a result that has already been processed; every mapper below
                        // follows the same pattern.
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainTemperatureResult>error(new NotInstalledDeviceException());
    }


    /**
     * Sends a single set-point. The command goes to the hub device id and names the sub-device,
     * the form every iotRunCmd call here uses.
     */
    public Observable<ControlTemperatureResult> controlTemperature(int requestId, double temperature) {
        Observable<ControlTemperatureResult> result;
        if (isInstalled()) {
            // The value travels in the double-parameter slot (sixth argument) with the long slot
            // left null; the enum-based controls do the reverse. For example 22.5 is sent as the
            // one-element list [22.5].
            ArrayList<Double> doubleParams = new ArrayList<>();
            doubleParams.add(temperature);
            // The service is looked up through Velravik.get() on each call, and requestId is
            // passed through unchanged.
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE.getCmd(),
                            mDevice.getSubDeviceId(), null, doubleParams, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureResult>() {
                        @Override
                        public ControlTemperatureResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTemperatureResult controlResult = new ControlTemperatureResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            // No service call is made in this branch; the NotInstalledDeviceException reaches the
            // caller only when it subscribes.
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }

    /**
     * Same shape as obtainTemperature, differing only in command id and result type.
     */
    public Observable<ObtainWindSpeedResult> obtainWindSpeed(int requestId) {
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_WIND_SPEED.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainWindSpeedResult>() {
                    @Override
                    public ObtainWindSpeedResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainWindSpeedResult result = new ObtainWindSpeedResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainWindSpeedResult>error(new NotInstalledDeviceException());
    }

    /**
     * level is read only inside the installed branch, so a null level throws NullPointerException
     * from this method itself when the device is installed, rather than arriving as an Observable
     * error.
     */
    public Observable<ControlWindSpeedResult> controlWindSpeed(int requestId, WindSpeed level) {
        Observable<ControlWindSpeedResult> result;
        if (isInstalled()) {
            ArrayList<Long> longParams = new ArrayList<>();
            // The enum's numeric value is boxed into a Long and placed in the long-parameter slot
            // (fifth argument); the double slot stays null.
            longParams.add(Long.valueOf(level.getValue()));
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_WIND_SPEED.getCmd(),
                            mDevice.getSubDeviceId(), longParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlWindSpeedResult>() {
                        @Override
                        public ControlWindSpeedResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlWindSpeedResult controlResult = new ControlWindSpeedResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }


    /**
     * Reads the controller's on/off report by device id.
     */
    public Observable<ObtainSwitchResult> obtainSwitch(int requestId) {
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainSwitchResult>() {
                    @Override
                    public ObtainSwitchResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainSwitchResult result = new ObtainSwitchResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainSwitchResult>error(new NotInstalledDeviceException());
    }

    public Observable<ControlSwitchResult> controlSwitch(int requestId, Switch onOff) {
        Observable<ControlSwitchResult> result;
        if (isInstalled()) {
            ArrayList<Long> longParams = new ArrayList<>();
            // onOff.getState() supplies the number sent; as with the other enum controls, a null
            // argument throws directly when the device is installed.
            longParams.add(Long.valueOf(onOff.getState()));
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd(),
                            mDevice.getSubDeviceId(), longParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlSwitchResult>() {
                        @Override
                        public ControlSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlSwitchResult controlResult = new ControlSwitchResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }



    /**
     * obtain work mode in mode selection
     * @param requestId requestId
     * @return work mode
     */
    public Observable<ObtainModeResult> obtainMode(int requestId){
        // Reports which work mode is selected; the reply is wrapped in ObtainModeResult and
        // processed by handle() before emission.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_MODE_SELECTION.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainModeResult>() {
                    @Override
                    public ObtainModeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainModeResult result = new ObtainModeResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainModeResult>error(new NotInstalledDeviceException());
    }


    /**
     * control work mode in mode selection
     * @param requestId requestId
     */
    public Observable<ControlModeResult> controlMode(int requestId, Mode type) {
        Observable<ControlModeResult> result;
        if (isInstalled()) {
            ArrayList<Long> longParams = new ArrayList<>();
            // type.getValue() is sent as the single long parameter, in the same slot layout as
            // controlWindSpeed.
            longParams.add(Long.valueOf(type.getValue()));
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_MODE_SELECTION.getCmd(),
                            mDevice.getSubDeviceId(), longParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlModeResult>() {
                        @Override
                        public ControlModeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlModeResult controlResult = new ControlModeResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }



    /**
     * obtain temperature unit
     * @param requestId requestId
     * @return temperature unit
     */
    public Observable<ObtainTemperatureUnitResult> obtainTemperatureUnit(int requestId){
        // Reads the unit the device reports temperatures in, by device id.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_UNIT.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureUnitResult>() {
                    @Override
                    public ObtainTemperatureUnitResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainTemperatureUnitResult result = new ObtainTemperatureUnitResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainTemperatureUnitResult>error(new NotInstalledDeviceException());
    }



    /**
     * control temperature unit
     * @param requestId requestId
     */
    public Observable<ControlTemperatureUnitResult> controlTemperatureUnit(int requestId, TemperatureUnit type) {
        Observable<ControlTemperatureUnitResult> result;
        if (isInstalled()) {
            ArrayList<Long> longParams = new ArrayList<>();
            // TemperatureUnit exposes its number through getType() rather than getValue();
            // whatever it returns is sent as the single long parameter.
            longParams.add(Long.valueOf(type.getType()));
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_UNIT.getCmd(),
                            mDevice.getSubDeviceId(), longParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureUnitResult>() {
                        @Override
                        public ControlTemperatureUnitResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTemperatureUnitResult controlResult = new ControlTemperatureUnitResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }


    /**
     * obtain temperature in auto mode
     * @param requestId requestId
     * @return temperature in auto mode
     */
    public Observable<ObtainAutoModeTemperatureResult> obtainAutoModeTemperature(int requestId){
        // Reads the auto-mode temperature report by device id; parsing is left to
        // ObtainAutoModeTemperatureResult.handle().
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_AUTOMODE_TEMPERATURE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainAutoModeTemperatureResult>() {
                    @Override
                    public ObtainAutoModeTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainAutoModeTemperatureResult result = new ObtainAutoModeTemperatureResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainAutoModeTemperatureResult>error(new NotInstalledDeviceException());
    }


    /**
     * control temperatute in auto mode
     * @param requestId requestId
     */
    public Observable<ControlAutoModeTemperatureResult> controlAutoModeTemperature(int requestId, Double minTemperature, Double maxTemperature) {
        // Both bounds are boxed Doubles and are added without a null check, so a null bound is
        // placed in the list as null.
        Observable<ControlAutoModeTemperatureResult> result;
        if (isInstalled()) {
            ArrayList<Double> doubleParams = new ArrayList<>();
            // The list is built as [max, min], the reverse of the parameter order: minTemperature
            // 18.0 and maxTemperature 26.0 are sent as [26.0, 18.0]. Callers still pass min first;
            // swapping these two lines would reverse what the device receives.
            doubleParams.add(maxTemperature);
            doubleParams.add(minTemperature);

            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_AUTOMODE_TEMPERATURE.getCmd(),
                            mDevice.getSubDeviceId(), null, doubleParams, null, null)
                    .map(new Func1<IotRunCmdResult, ControlAutoModeTemperatureResult>() {
                        @Override
                        public ControlAutoModeTemperatureResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlAutoModeTemperatureResult controlResult = new ControlAutoModeTemperatureResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }


    /**
     * obtain scene mode
     * @param requestId requestId
     * @return scene mode
     */
    public Observable<ObtainSceneModeResult> obtainSceneMode(int requestId){
        // Reads the active scene mode by device id.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SCENE_MODE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainSceneModeResult>() {
                    @Override
                    public ObtainSceneModeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainSceneModeResult result = new ObtainSceneModeResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainSceneModeResult>error(new NotInstalledDeviceException());
    }


    /**
     * control scene mode
     * @param requestId requestId
     */
    public Observable<ControlSceneModeResult> controlSceneMode(int requestId, SceneMode type) {
        Observable<ControlSceneModeResult> result;
        if (isInstalled()) {
            ArrayList<Long> longParams = new ArrayList<>();
            // SceneMode exposes its number through getMode(); it is sent alone in the long slot.
            longParams.add(Long.valueOf(type.getMode()));
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SCENE_MODE.getCmd(),
                            mDevice.getSubDeviceId(), longParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlSceneModeResult>() {
                        @Override
                        public ControlSceneModeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlSceneModeResult controlResult = new ControlSceneModeResult(iotRunCmdResult);
                            controlResult.handle();
                            return controlResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException());
        }
        return result;
    }


    /**
     * obtain temperature in device
     * @param requestId requestId
     * @return temperature in device
     */
    public Observable<ObtainIndoorTemperatureResult> obtainIndoorTemperature(int requestId){
        // Uses its own command id, separate from the one obtainTemperature reads, and goes through
        // the same report lookup by device id.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainIndoorTemperatureResult>() {
                    @Override
                    public ObtainIndoorTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainIndoorTemperatureResult result = new ObtainIndoorTemperatureResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainIndoorTemperatureResult>error(new NotInstalledDeviceException());
    }

    /***********************定时器操作******/
    public Observable<ObtainTemperatureTimeTaskResult> obtainTemperatureTimeTask(int requestId) {
        // Fetching uses the same CONTROL_TEMPERATURE_DEFINITE_TIME command id as the write path
        // below; TimeTaskUtil is given the result class so it can build
        // ObtainTemperatureTimeTaskResult directly.
        return isInstalled() ? TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd(), ObtainTemperatureTimeTaskResult.class)
                .flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<? extends ObtainTemperatureTimeTaskResult>>() {
                    @Override
                    public Observable<? extends ObtainTemperatureTimeTaskResult> call(ObtainTemperatureTimeTaskResult obtainTimeTaskResult) {
                        // Caches the fetched tasks on the device. If there is no extend data, or
                        // it is some other subtype, it is replaced by a new TemperatureExtendData
                        // holding only these tasks; otherwise only the task list of the existing
                        // object is overwritten. getLocalOrRemoteTimeTasks reads this cache.
                        DeviceExtendData deviceExtendData = mDevice.getExtendData();
                        if (deviceExtendData == null || !(deviceExtendData instanceof TemperatureExtendData)) {
                            TemperatureExtendData temperatureExtendData = new TemperatureExtendData();
                            temperatureExtendData.setTimeTasks(obtainTimeTaskResult.getTimeTasks());
                            mDevice.setExtendData(temperatureExtendData);
                        } else {
                            ((TemperatureExtendData) deviceExtendData).setTimeTasks(obtainTimeTaskResult.getTimeTasks());
                        }
                        // Observable.just re-emits the same result object unchanged, so the cache
                        // update is a side effect that runs once per emitted result.
                        return Observable.just(obtainTimeTaskResult);
                    }
                }) : Observable.<ObtainTemperatureTimeTaskResult>error(new NotInstalledDeviceException());
    }

    /**
     * timeTasks is the complete list the device should hold, not a delta; TimeTaskUtil receives
     * the hub id and the device id together.
     */
    public Observable<ControlTemperatureTimeTaskResult> controlTemperatureTimeTask(int requestId, List<TemperatureTimeTask> timeTasks) {
        return isInstalled() ? TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd(), ControlTemperatureTimeTaskResult.class, timeTasks)
                .flatMap(new Func1<ControlTemperatureTimeTaskResult, Observable<? extends ControlTemperatureTimeTaskResult>>() {
                    @Override
                    public Observable<? extends ControlTemperatureTimeTaskResult> call(ControlTemperatureTimeTaskResult obtainTimeTaskResult) {
                        // After a send, the task list carried by the reply, not the timeTasks
                        // argument, is written into the cache using the same replace-or-update
                        // rule as obtainTemperatureTimeTask.
                        DeviceExtendData deviceExtendData = mDevice.getExtendData();
                        if (deviceExtendData == null || !(deviceExtendData instanceof TemperatureExtendData)) {
                            TemperatureExtendData temperatureExtendData = new TemperatureExtendData();
                            temperatureExtendData.setTimeTasks(obtainTimeTaskResult.getTimeTasks());
                            mDevice.setExtendData(temperatureExtendData);
                        } else {
                            ((TemperatureExtendData) deviceExtendData).setTimeTasks(obtainTimeTaskResult.getTimeTasks());
                        }
                        return Observable.just(obtainTimeTaskResult);
                    }
                }) : Observable.<ControlTemperatureTimeTaskResult>error(new NotInstalledDeviceException());
    }

    /**
     * Appends one task by reading the current list (cache first), adding task, and sending the
     * whole list through controlTemperatureTimeTask, which then refreshes the cache from the
     * reply.
     */
    public Observable<ControlTemperatureTimeTaskResult> addTemperatureTimeTask(final int requestId, final TemperatureTimeTask task) {
        // getLocalOrRemoteTimeTasks() is invoked at call time, so whether the cache is used is
        // decided when this method runs; when the device is not installed it is never called.
        return !isInstalled() ? Observable.<ControlTemperatureTimeTaskResult>error(new NotInstalledDeviceException())
                : getLocalOrRemoteTimeTasks().flatMap(new Func1<List<TemperatureTimeTask>, Observable<ControlTemperatureTimeTaskResult>>() {
            @Override
            public Observable<ControlTemperatureTimeTaskResult> call(List<TemperatureTimeTask> temperatureTimeTasks) {
                // Only the remote path can yield null here, since the cached path requires a
                // non-null list; an empty list is then started, so the device is sent just [task].
                if (temperatureTimeTasks == null) {
                    temperatureTimeTasks = new ArrayList<>();
                }
                // No duplicate check is made, so adding an equal task twice sends it twice.
                temperatureTimeTasks.add(task);
                // The requestId given to this method is passed on to the send.
                return controlTemperatureTimeTask(requestId, temperatureTimeTasks);
            }
        });
    }

    // Uses the cached time tasks when present, otherwise fetches them from the device
    private Observable<List<TemperatureTimeTask>> getLocalOrRemoteTimeTasks() {
        // The cache is used only when it is a TemperatureExtendData with a non-null task list; an
        // empty but non-null list is returned as is, without asking the device.
        DeviceExtendData extendData = mDevice.getExtendData();
        if (extendData != null && extendData instanceof TemperatureExtendData) {
            TemperatureExtendData temperatureExtendData = (TemperatureExtendData) extendData;
            if (temperatureExtendData != null && temperatureExtendData.getTimeTasks() != null) {
                return Observable.just(temperatureExtendData.getTimeTasks());
            }
        }
        // Falls back to a fresh fetch with request id 898 instead of the caller's requestId; that
        // fetch also fills the cache, so the next add can skip it.
        return obtainTemperatureTimeTask(898).flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<List<TemperatureTimeTask>>>() {
            @Override
            public Observable<List<TemperatureTimeTask>> call(ObtainTemperatureTimeTaskResult timeTaskResult) {
                // Unwraps only the task list; it may be null, which addTemperatureTimeTask
                // replaces with an empty list.
                return Observable.just(timeTaskResult.getTimeTasks());
            }
        });
    }
}
