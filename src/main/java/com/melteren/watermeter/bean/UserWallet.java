/*
 * Result bean that adds a single int, reResult, to what BaseResultBean carries, with a plain
 * getter and setter.
 */
package com.melteren.watermeter.bean;

public class UserWallet extends BaseResultBean {
    private int reResult;

    public int getReResult() {
        return reResult;
    }

    public void setReResult(int reResult) {
        this.reResult = reResult;
    }
}
