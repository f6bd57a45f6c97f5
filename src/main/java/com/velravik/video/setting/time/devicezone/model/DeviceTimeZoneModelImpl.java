package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * The time-zone labels a device accepts, from the velravik_time_zones array: the GMT offset, a
 * full-width space, then the places.
 */
public class DeviceTimeZoneModelImpl implements DeviceTimeZoneModel {

    @Override
    public Observable<List<String>> getTimeZones(Context context) {
        List<String> zones = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.velravik_time_zones)));
        return Observable.just(zones);
    }
}
