/*
 * Request carrying ch_no and one RecordPlan. SettingsCmd copies the plan and matches it against
 * the stored plans by record_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetRecordPlanRequest extends BaseCmdRequest {

    private int ch_no;
    private RecordPlan recordPlan;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public RecordPlan getRecordPlan() {
        return recordPlan;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }

    /**
     * checkNull is true when no plan is set; ch_no is not checked.
     */
    @Override
    public boolean checkNull() {
        return recordPlan == null;
    }
}
