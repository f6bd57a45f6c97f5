/*
 * View contract: loading show and hide, an error text, the read PowerFrequency, and a no-data
 * callback after setting.
 */
package com.velravik.video.setting.powerfreq;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqView extends IBaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void onGetPowerFreq(PowerFrequency freq);

    void onSetPowerfreqSucc();
}
