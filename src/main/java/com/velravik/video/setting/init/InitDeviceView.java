/*
 * Loading show and hide, an error text, and no-data success callbacks for restart, reset and SD
 * format.
 */
package com.velravik.video.setting.init;

import com.velravik.video.base.mvp.IBaseView;

public interface InitDeviceView extends IBaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onRestartSucc();

    void onResetSucc();

    void onFormatSDSucc();
}
