/*
 * Runs the Airlink smart-add flow that hands Wi-Fi credentials to a device being configured.
 * startSmartAdd caches the credentials, prepares Airlink, asks the platform for serial Wi-Fi info
 * built from the connected access point's BSSID and the chosen SSID and password, starts Airlink
 * with it, and six seconds later broadcasts the returned check code. stopSmartAdd cancels that
 * chain, stops Airlink and broadcasts a stop action. The started flag makes a repeated start or
 * stop do nothing until the other one has run.
 */
package com.velravik.video.addDevice.model;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.util.WifiCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmarAddModelImpl implements ISmartAddModel {

    /**
     * Read and written through isAirLinkStarted and setIsAirLinkStarted; volatile makes a change
     * made on one thread, such as the error path calling stopSmartAdd, visible to other threads.
     */
    private volatile boolean mIsAirLinkStarted = false;
    /**
     * Kept so stopSmartAdd can cancel a pending delay or request; set back to null after
     * unsubscribing.
     */
    private Subscription mGetSerialWifiInfoSubscription = null;

    @Override
    public void startSmartAdd(final WifiInfoEntity wifiInfoEntity) {
        // Credentials are cached on every call, even when a flow is already running and the rest
        // is skipped.
        WifiCache.getInstance().saveWifiInfo(wifiInfoEntity);

        if (!isAirLinkStarted()) {
            setIsAirLinkStarted(true);

            // The interval is 2 while preparing, 100 while the server request is pending, 2 again
            // once Airlink starts with the serial info, and 21 after the check code is broadcast.
            if (!Airlink.getInstance().isPrepared()) {
                Airlink.getInstance().setInterval(2);
                Airlink.getInstance().prepare();
            }
            Airlink.getInstance().setInterval(100);

            // The chain begins after a 500 ms delay; delay runs on RxJava's computation scheduler
            // by default, so the following steps run off the main thread until observeOn.
            mGetSerialWifiInfoSubscription = Observable.just((Object) null).delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                @Override
                public Observable<GetSerialWifiInfoResult> call(Object o) {
                    WifiManager wifiManager = (WifiManager) Velravik.get().getBuilder()
                            .getContext().getSystemService(Context.WIFI_SERVICE);
                    Observable<GetSerialWifiInfoResult> getSerialWifiInfoObservable;
                    wifiManager.getScanResults();
                    // With no current Wi-Fi connection, an error is emitted instead of a server
                    // request.
                    if (NetStateDetailUtil.getCurrentWifiInfo() != null) {
                        // Despite its name, ssid holds the BSSID of the connected access point; it
                        // is turned into six ints and sent with the chosen SSID and password.
                        String ssid = NetStateDetailUtil.getCurrentWifiInfo().getBssid();
                        int[] mac = convertBssidToIntArray(ssid);
                        getSerialWifiInfoObservable = AirlinkService.getService()
                                .getSerialWifiInfo(1, UserCache.getCache()
                                                .getUser().getAccountName(),
                                                    PhoneUtil.getCurrentLangue(),
                                                            wifiInfoEntity.getSsid(),
                                                                wifiInfoEntity.getPassword(), mac);

                    } else {
                        getSerialWifiInfoObservable = Observable.<GetSerialWifiInfoResult>error(
                                new IllegalStateException("No current Wi-Fi connection"));

                    }

                    return getSerialWifiInfoObservable;
                }
            }).flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                @Override
                public Observable<String> call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                    Airlink.getInstance().setInterval(2);
                    Airlink.getInstance().start(getSerialWifiInfoResult.getSerialWifiInfo());
                    // The check code reaches the next step only 6000 ms after Airlink has started.
                    return Observable.just(getSerialWifiInfoResult.getCheckCode())
                            .delay(6 * 1000, TimeUnit.MILLISECONDS);
                }
            }).map(new Func1<String, Object>() {
                @Override
                public Object call(String s) {
                    Airlink.getInstance().setInterval(21);
                    sendStartCheckCodeBroadcast(s);
                    return null;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    stopSmartAdd();
                }
            });

        }

    }

    @Override
    public void stopSmartAdd() {
        // Acts only while started, so a second call or a call before any start does nothing; the
        // flag is cleared before the teardown steps.
        if (isAirLinkStarted()) {
            setIsAirLinkStarted(false);

            // Unsubscribing cancels a pending delay or request, so a check-code broadcast that has
            // not yet fired does not follow the stop.
            if (mGetSerialWifiInfoSubscription != null && !mGetSerialWifiInfoSubscription.isUnsubscribed()) {
                mGetSerialWifiInfoSubscription.unsubscribe();
                mGetSerialWifiInfoSubscription = null;
            }

            Airlink.getInstance().stop();

            sendStopCheckCodeBroadcast();

        }
    }

    private void sendStopCheckCodeBroadcast() {
        // Local broadcasts reach only receivers registered inside this app process for this
        // action.
        Intent intent = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(VelravikApplication.getContext());
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Splits on colons and parses the first six parts as hex, so "0a:1b:2c:3d:4e:5f" gives [10,
     * 27, 44, 61, 78, 95]; fewer than six parts or a non-hex part throws, which inside the flatMap
     * sends the chain to its error handler.
     */
    private int[] convertBssidToIntArray(String ssid) {
        String[] ssidStrArray = ssid.split(":");
        int[] ssidArray = new int[6];
        for (int i = 0; i < 6; i++) {
            ssidArray[i] = Integer.parseInt(ssidStrArray[i], 16);
        }
        return ssidArray;
    }

    private void sendStartCheckCodeBroadcast(String checkCode) {
        Intent intent = new Intent("ACTION_OBTAIN_CHECKCODE");
        // Receivers read the code from the "check_code" extra of this action.
        intent.putExtra("check_code", checkCode);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(VelravikApplication.getContext());
        localBroadcastManager.sendBroadcast(intent);
    }

    public boolean isAirLinkStarted() {
        return mIsAirLinkStarted;
    }

    public void setIsAirLinkStarted(boolean mIsAirLinkStarted) {
        this.mIsAirLinkStarted = mIsAirLinkStarted;
    }


}
