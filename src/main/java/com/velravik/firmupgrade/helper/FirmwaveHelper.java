package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

import java.util.List;

import rx.Observable;
import rx.h.e_2;
import rx.i_2;

public class FirmwaveHelper {

    public static Observable<List<DevFirmwaveInfo>> getDevFirmwaveInfoRx (final Context context, final String account, final String deviceId) {
        return c_2.a(new c_2.f_2<List<DevFirmwaveInfo>>() {
            @Override
            public void call(i_2<? super List<DevFirmwaveInfo>> subscriber) {
                subscriber.onNext(FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId));
                subscriber.onCompleted();
            }
        }).d(e_2.e());
    }

    public static List<DevFirmwaveInfo> getDevFirmwaveInfo(Context context, String account, String deviceId) {
        return FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
    }

    public static DevFirmwaveInfo getDevFirmwaveInfoByType(Context context, String account, String deviceId, int type) {
        return FirmUpgradeDao.queryDevFirmwaveInfoByType(context, account, deviceId, type);
    }
}
