package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import java.util.List;

import rx.c_2;

public interface DeviceTimeZoneModel {

    /**
     * Supplies the list of time-zone labels for the device time-zone screen.
     */
    c_2<List<String>> getTimeZones(Context context);
}
