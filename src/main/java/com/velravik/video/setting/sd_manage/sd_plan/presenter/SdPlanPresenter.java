/*
 * Presenter contract: setRecPlan takes a device id, a channel number and a RecordPlan.
 */
package com.velravik.video.setting.sd_manage.sd_plan.presenter;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.sdk.device.bean.RecordPlan;

public interface SdPlanPresenter extends IBasePresenter {

    void setRecPlan(String deviceId, int channelNo, RecordPlan recordPlan);
}
