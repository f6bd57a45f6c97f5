package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.h.e_2;
import rx.i_2;

public class UpgradeStatusHelper {

    public static Observable<Integer> getUpgradeStatusRx (final Context context, final String deviceId) {
        return c_2.a(new c_2.f_2<Integer>() {
            @Override
            public void call(i_2<? super Integer> subscriber) {
                subscriber.onNext(FirmUpgradeDao.getDevUpgradeStatus(context, deviceId));
                subscriber.onCompleted();
            }
        }).d(e_2.e());
    }

    public static int getUpgradeStatus (Context context, String deviceId) {
        return FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
    }

    public static Map<String, Integer> getDevsUpgradeStatus (Context context, List<String> deviceIds) {
        return FirmUpgradeDao.getDevsUpgradeStatus(context, deviceIds);
    }
}
