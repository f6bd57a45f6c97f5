/*
 * Response holding a list of RecordPlan objects and a count. SettingsCmd fills the list with
 * copies of the stored plans and sets the count to that list's size.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import java.util.List;

public class GetRecordPlanResponse extends BaseCmdResponse {

    private int rec_plans_count;
    private List<RecordPlan> rec_plans;

    public int getRec_plans_count() {
        return rec_plans_count;
    }

    public void setRec_plans_count(int rec_plans_count) {
        this.rec_plans_count = rec_plans_count;
    }

    public List<RecordPlan> getRec_plans() {
        return rec_plans;
    }

    public void setRec_plans(List<RecordPlan> rec_plans) {
        this.rec_plans = rec_plans;
    }
}
