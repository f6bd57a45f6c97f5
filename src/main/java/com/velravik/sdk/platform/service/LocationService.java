/*
 * Asks the platform for its country code list in Chinese or English through a lazily created
 * singleton, and returns the wrapped call as an observable.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.GetCountryCodeInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import rx.Observable;

/**
 * Countries the platform serves (asked before anyone is logged in).
 */
public class LocationService extends ModuleService {

    /**
     * Volatile, so the double-checked locking in getService hands every thread a fully constructed
     * instance.
     */
    private static volatile LocationService sService;

    public static LocationService getService() {
        if (sService == null) {
            synchronized (LocationService.class) {
                if (sService == null) {
                    sService = new LocationService();
                }
            }
        }
        return sService;
    }

    public Observable<CountryCodeResult> getCountryCodes(int msgId, Language language) {
        GetCountryCodeInterface api = new PlatformApiRetrofit<>(GetCountryCodeInterface.class).getRxCallService();
        // Only Language.CHINESE selects "zh"; every other language, and null, is sent as "en".
        CountryCodeRequest request = new CountryCodeRequest(msgId, language == Language.CHINESE ? "zh" : "en");
        // Unlike the other services, this call passes false as the wrapper's third argument.
        return new PlatformObservableWrapper<CountryCodeResponse, CountryCodeResult>(api.getCountryCode(request), request, false) {
        }.get();
    }
}
