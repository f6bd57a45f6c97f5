/*
 * Response bean adding one int, registerResult, to BaseResultBean; it reads 0 when not set.
 */
package com.melteren.watermeter.bean;

public class QueryRegisterResult extends BaseResultBean {
    private int registerResult;

    public int getRegisterResult() {
        return registerResult;
    }

    public void setRegisterResult(int registerResult) {
        this.registerResult = registerResult;
    }
}
