/*
 * Asks the platform for the data a new device needs to join the user's Wi-Fi, and for the devices
 * that joined under a check code. Both methods build a request, wrap the Retrofit call with
 * PlatformObservableWrapper and return its Observable; nothing is kept between the two calls, so
 * the caller passes the check code itself.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AirlinkServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;

import rx.Observable;

/**
 * Putting a new device on the user's Wi-Fi: the platform encodes the Wi-Fi for the device and
 * lists the devices that joined with the check code.
 */
public class AirlinkService extends ModuleService {

    /**
     * Volatile so that the unlocked first check in getService never sees a half-built instance.
     */
    private static volatile AirlinkService sService;

    public static AirlinkService getService() {
        if (sService == null) {
            synchronized (AirlinkService.class) {
                if (sService == null) {
                    sService = new AirlinkService();
                }
            }
        }
        return sService;
    }

    /**
     * A new Retrofit proxy per call.
     */
    private AirlinkServiceInterface api() {
        return new PlatformApiRetrofit<>(AirlinkServiceInterface.class).getRxCallService();
    }

    public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int msgId, String account, String language, String ssid,
                                                                 String password, int[] bssid) {
        // The network name, its password and the BSSID as an int array go to the platform together
        // with the account and language.
        GetSerialWifiInfoRequest request = new GetSerialWifiInfoRequest(msgId, account, language, ssid, password, bssid);
        return new PlatformObservableWrapper<GetSerialWifiInfoResponse, GetSerialWifiInfoResult>(api().getSerialWifiInfo(request), request, true) {
        }.get();
    }

    public Observable<GetWifiDevicesResult> getDevicesInTargetWifi(int msgId, String account, String checkCode) {
        // Queries by account and check code; the result is returned as the wrapper gives it, with
        // no caching.
        GetWifiDevicesRequest request = new GetWifiDevicesRequest(msgId, account, checkCode);
        return new PlatformObservableWrapper<GetWifiDevicesResponse, GetWifiDevicesResult>(api().getWifiDevices(request), request, true) {
        }.get();
    }
}
