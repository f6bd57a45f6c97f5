/*
 * Request body naming a home and the applying user by long ids, both 0 until set.
 */
package com.melteren.watermeter.bean;

public class JoinHomeAgreeRequestRequest extends BaseRequestBean {

    /**
     * Ids are long here, while JoinHomeResultPushBean holds homeId as int.
     */
    private long homeId;
    private long applyUserId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }
}
