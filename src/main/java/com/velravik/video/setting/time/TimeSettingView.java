/*
 * View contract: loading show and hide, an error text, a time as long, a time-zone string, and a
 * success callback.
 */
package com.velravik.video.setting.time;

import com.velravik.video.base.mvp.IBaseView;

public interface TimeSettingView extends IBaseView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void onGetTime(long time);

    void onGetTimeZone(String timeZone);

    void onSetTimeSucc();
}
