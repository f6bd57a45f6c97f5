/*
 * Sends IoT device commands and report data queries to the platform and returns them as Rx
 * observables. A lazily created singleton builds a fresh Retrofit call service for each request.
 * It wraps the call and its request in a PlatformObservableWrapper, with the third argument set to
 * true, and returns that wrapper's observable. Command parameters are flattened into one
 * comma-separated string before they are sent.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.IotDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Commands and reported data of IoT devices, through the platform.
 */
public class IotDeviceService extends ModuleService {

    /**
     * Volatile, so the double-checked creation in getService publishes a fully built instance to
     * other threads.
     */
    private static volatile IotDeviceService sService;

    public static IotDeviceService getService() {
        if (sService == null) {
            synchronized (IotDeviceService.class) {
                if (sService == null) {
                    sService = new IotDeviceService();
                }
            }
        }
        return sService;
    }

    private IotDeviceServiceInterface api() {
        return new PlatformApiRetrofit<>(IotDeviceServiceInterface.class).getRxCallService();
    }

    /**
     * Runs a command on a hub's sub-device. The numbers and strings are sent as one comma
     * separated argument (longs, then doubles, then strings); the blob, if any, is not sent.
     */
    public Observable<IotRunCmdResult> iotRunCmd(int seq, String hubDeviceId, String cmd, String subDeviceId,
                                                 List<Long> longParams, List<Double> doubleParams,
                                                 List<String> stringParams, byte[] blob) {
        List<String> args = new ArrayList<>();
        // Longs come first, then doubles, then strings, so order in the joined string follows
        // type, not call order; a null list adds nothing.
        if (longParams != null) for (Long value : longParams) args.add(String.valueOf(value));
        if (doubleParams != null) for (Double value : doubleParams) args.add(String.valueOf(value));
        if (stringParams != null) args.addAll(stringParams);
        // A sub-device is addressed as hub id, underscore, sub id: for hub "h1" and sub "s2" the
        // id is "h1_s2". A null sub id, or one equal to the hub id, addresses the hub itself.
        String deviceId = subDeviceId == null || subDeviceId.equals(hubDeviceId)
                ? hubDeviceId : hubDeviceId + "_" + subDeviceId;
        IotRunCmdRequest request = new IotRunCmdRequest(seq, deviceId, cmd, joinArgs(args));
        return new PlatformObservableWrapper<IotRunCmdResponse, IotRunCmdResult>(api().iotRunCmd(request), request, true) {
        }.get();
    }

    public Observable<GetDeviceReportDataResult> getDeviceReportData(int seq, String deviceId, String cmd) {
        GetDeviceReportDataRequest request = new GetDeviceReportDataRequest(seq, deviceId, Collections.singletonList(cmd));
        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(
                api().getDeviceReportData(request), request, true) {
        }.get();
    }

    private static String joinArgs(List<String> args) {
        StringBuilder builder = new StringBuilder();
        for (String arg : args) {
            // Commas go only between items, so ["1","2.5","on"] joins to "1,2.5,on" and an empty
            // list gives an empty string; a string that contains a comma is appended as is.
            if (builder.length() > 0) builder.append(',');
            builder.append(arg);
        }
        return builder.toString();
    }
}
