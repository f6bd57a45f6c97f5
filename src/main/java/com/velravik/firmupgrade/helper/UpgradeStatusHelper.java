/*
 * Reads device upgrade status from FirmUpgradeDao, either as a deferred Observable on the io
 * scheduler or as direct blocking calls for one device or a batch of device ids.
 */
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class UpgradeStatusHelper {

    /**
     * The status is read only on subscription, on the io scheduler, and emitted once.
     */
    public static Observable<Integer> getUpgradeStatusRx (final Context context, final String deviceId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(FirmUpgradeDao.getDevUpgradeStatus(context, deviceId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking single read on the caller's thread.
     */
    public static int getUpgradeStatus (Context context, String deviceId) {
        return FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
    }

    /**
     * Batch lookup that returns the DAO's map for the given device ids.
     */
    public static Map<String, Integer> getDevsUpgradeStatus (Context context, List<String> deviceIds) {
        return FirmUpgradeDao.getDevsUpgradeStatus(context, deviceIds);
    }
}
