/*
 * Contract for getting time zone names as an Rx stream of lists, given an Android Context.
 */
package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import java.util.List;

import rx.Observable;

public interface DeviceTimeZoneModel {

    Observable<List<String>> getTimeZones(Context context);
}
