/*
 * Pushed message about one controller device: a long deviceId plus int codes and a display string,
 * with no retCode or retMsg because it extends BaseBean directly rather than BaseResultBean.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

/**
 * 控制器推送消息 (端口/线路状态)
 */
public class ControllerPushMessage extends BaseBean {

    private long deviceId;

    /**
     * type, onlineStatus, portLine and status are raw ints with no constants or checks here, so
     * any value is held as given and an unset one reads 0.
     */
    private int type;

    private int onlineStatus;

    private String displayContent;

    private int portLine;

    private int status;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public int getPortLine() {
        return portLine;
    }

    public void setPortLine(int portLine) {
        this.portLine = portLine;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
