/*
 * Receives the time-zone labels as a list of strings.
 */
package com.velravik.video.setting.time.devicezone;

import com.velravik.video.base.mvp.IBaseView;
import java.util.List;

public interface DeviceTimeZoneView extends IBaseView {

    void onGetTimeZones(List<String> timeZones);
}
