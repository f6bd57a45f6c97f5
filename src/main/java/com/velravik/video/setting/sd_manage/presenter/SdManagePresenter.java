/*
 * Presenter contract: loadPlans takes a device id and channel; modifyPlan also takes the
 * RecordPlan.
 */
package com.velravik.video.setting.sd_manage.presenter;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.sdk.device.bean.RecordPlan;

public interface SdManagePresenter extends IBasePresenter {

    void loadPlans(String deviceId, int channelNo);

    void modifyPlan(String deviceId, RecordPlan recordPlan, int channelNo);
}
