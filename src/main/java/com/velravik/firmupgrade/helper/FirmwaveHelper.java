/*
 * Wraps the firmware-info queries of FirmUpgradeDao for callers: one form returns a deferred
 * RxJava Observable that runs the query on the io scheduler, and the other forms run the query
 * directly on the caller's thread and return its result.
 */
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class FirmwaveHelper {

    /**
     * Nothing is queried until subscription; the DAO call then runs on the io scheduler and emits
     * the whole list once before completing.
     */
    public static Observable<List<DevFirmwaveInfo>> getDevFirmwaveInfoRx (final Context context, final String account, final String deviceId) {
        return Observable.create(new Observable.OnSubscribe<List<DevFirmwaveInfo>>() {
            @Override
            public void call(Subscriber<? super List<DevFirmwaveInfo>> subscriber) {
                subscriber.onNext(FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking form: the DAO query runs on the calling thread.
     */
    public static List<DevFirmwaveInfo> getDevFirmwaveInfo(Context context, String account, String deviceId) {
        return FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
    }

    /**
     * Returns the DAO's entry for this device whose firmware matches the given type.
     */
    public static DevFirmwaveInfo getDevFirmwaveInfoByType(Context context, String account, String deviceId, int type) {
        return FirmUpgradeDao.queryDevFirmwaveInfoByType(context, account, deviceId, type);
    }
}
