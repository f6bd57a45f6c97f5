/*
 * obtainTimeTask fetches report data for one command and decodes the newest entry's argument;
 * controlTimeTask encodes the list, sends it as one string argument and returns what it sent. Both
 * create the caller's result type by reflection, so any TimeTaskResult subclass with an accessible
 * no-arg constructor works. Errors from the service pass through map untouched.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;
import com.velravik.sdk.throwable.SDKInnerError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads and writes the timer list of an IoT device through one timer command.
 */
public class TimeTaskUtil {

    /**
     * TimeTaskResult has no constructor taking the list, so the subclass is created reflectively
     * and filled through setTimeTasks.
     */
    private static <T extends TimeTaskResult> T newResult(Class<T> resultClass, List<TemperatureTimeTask> tasks) {
        try {
            T result = resultClass.newInstance();
            result.setTimeTasks(tasks);
            return result;
        } catch (Exception e) {
            // Failures such as an abstract class or a hidden constructor become an SDKInnerError
            // with only the message, which map turns into an error signal.
            throw new SDKInnerError(e.getMessage());
        }
    }

    /**
     * The timers the device reported last.
     */
    public static <T extends TimeTaskResult> Observable<T> obtainTimeTask(int requestId, String deviceId, String cmd,
                                                                        final Class<T> resultClass) {
        return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, deviceId, cmd)
                .map(new Func1<GetDeviceReportDataResult, T>() {
                    @Override
                    public T call(GetDeviceReportDataResult result) {
                        // Keeps the entry with the largest report_time; on a tie the first seen
                        // wins, since the comparison is strict.
                        GetDeviceReportDataResponse.ReportData newest = null;
                        for (GetDeviceReportDataResponse.ReportData data : result.getReportList()) {
                            if (newest == null || data.report_time > newest.report_time) {
                                newest = data;
                            }
                        }
                        // No entries gives decode(null), an empty list, rather than an error.
                        return newResult(resultClass, TimeTaskResult.decode(newest == null ? null : newest.cmd_arg));
                    }
                });
    }

    /**
     * Sends the whole timer list to the device; the result holds the list sent.
     */
    public static <T extends TimeTaskResult> Observable<T> controlTimeTask(int requestId, String hubDeviceId, String deviceId,
                                                                         String cmd, final Class<T> resultClass,
                                                                         final List<TemperatureTimeTask> timeTasks) {
        // A null list is sent as an empty one, which encodes to "".
        final List<TemperatureTimeTask> tasks = timeTasks == null ? new ArrayList<TemperatureTimeTask>() : timeTasks;
        // Strips the hub prefix: hub "H1" and device "H1_03" give "03"; a device id without "H1_"
        // in front is sent unchanged.
        String subDeviceId = deviceId != null && hubDeviceId != null && deviceId.startsWith(hubDeviceId + "_")
                ? deviceId.substring(hubDeviceId.length() + 1) : deviceId;
        // The list is encoded when controlTimeTask is called, so later edits to it are not sent.
        return Velravik.get().getIotDeviceService()
                .iotRunCmd(requestId, hubDeviceId, cmd, subDeviceId, null, null,
                        new ArrayList<>(Collections.singletonList(TimeTaskResult.encode(tasks))), null)
                .map(new Func1<IotRunCmdResult, T>() {
                    @Override
                    public T call(IotRunCmdResult result) {
                        // Built from the list sent, not from the device's answer; copied only when
                        // the answer arrives, so edits made in between still show here.
                        return newResult(resultClass, new ArrayList<>(tasks));
                    }
                });
    }
}
