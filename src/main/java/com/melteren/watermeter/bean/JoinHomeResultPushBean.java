/*
 * Plain holder, outside BaseResultBean, for a home id and the approving user's id and name.
 */
package com.melteren.watermeter.bean;

/**
 * 加入家庭审批结果推送
 */
public class JoinHomeResultPushBean {

    /**
     * An int here, while the join request beans use long; putting one of their ids here needs a
     * cast that drops the high bits.
     */
    private int homeId;

    private int approveUserId;

    private String approveUserName;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(int approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }
}
