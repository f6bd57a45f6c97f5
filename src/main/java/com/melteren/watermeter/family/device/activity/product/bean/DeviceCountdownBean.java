/*
 * Result whose only own field is remainTime, an int countdown value that reads 0 until set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class DeviceCountdownBean extends BaseResultBean {

    private int remainTime;

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
