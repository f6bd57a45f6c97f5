/*
 * Serializable holder of the home that is asked for and the applying user's id and name.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.io.Serializable;

/**
 * 加入家庭推送: a user asks to join a home (push joinHomeApply).
 */
public class JoinHomePushBean implements Serializable {

    private long homeId;
    /**
     * Both ids are long primitives, so an unset one reads 0, while applyUserName stays null until
     * set.
     */
    private long applyUserId;
    private String applyUserName;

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

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }
}
