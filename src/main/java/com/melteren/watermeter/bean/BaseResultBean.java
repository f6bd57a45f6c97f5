/*
 * Base for reply beans, whose subclasses inherit retCode and retMsg and add their own payload
 * fields.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

import java.io.Serializable;

/**
 * 服务器应答的公共字段: retCode ("0" 为成功) 与 retMsg
 */
public class BaseResultBean extends BaseBean implements Serializable {

    /**
     * retCode is a String, so comparing it with "0" needs equals, not ==; it is null until set.
     */
    protected String retCode;
    protected String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
