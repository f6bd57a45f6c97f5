/*
 * View contract: loading show and hide, an error text, a list of RecordPlan, a no-data callback
 * after a change, and onGetEmpty.
 */
package com.velravik.video.setting.sd_manage;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.device.bean.RecordPlan;
import java.util.List;

public interface SdManageView extends IBaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onGetRecordPlans(List<RecordPlan> recordPlanList);

    void onModifyPlanSucc();

    void onGetEmpty();
}
