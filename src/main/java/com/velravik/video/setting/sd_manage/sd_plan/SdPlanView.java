/*
 * View contract: start and end times as hour and minute, a RepeatBean, loading show and hide, an
 * error text, and a no-data success callback.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.setting.repeat.model.RepeatBean;

public interface SdPlanView extends IBaseView {

    void onGetStartTime(int hour, int minute);

    void onGetEndTime(int hour, int minute);

    void onGetRepeat(RepeatBean repeatBean);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onSetRecPlanSucc();
}
