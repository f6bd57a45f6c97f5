/*
 * Holds one page of unlock records for a load-more list. The list stays null until it is set, and
 * the reference is stored as given.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class UnlockRecordList extends LoadMoreBaseBean {
    private List<UnlockRecord> unlockRecord;

    public List<UnlockRecord> getUnlockRecord() {
        return unlockRecord;
    }

    public void setUnlockRecord(List<UnlockRecord> unlockRecord) {
        this.unlockRecord = unlockRecord;
    }
}
