/*
 * Payment request that adds an int amount, an int platform code and a charge channel string to the
 * base request fields.
 */
package com.melteren.watermeter.bean;

public class PayRequest extends BaseRequestBean {
    private int totalFee;//支付金额
    private int platform;//终端平台
    /**
     * Has no default and stays null until setChargeChannel is called.
     */
    private String chargeChannel;

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getChargeChannel() {
        return chargeChannel;
    }

    public void setChargeChannel(String chargeChannel) {
        this.chargeChannel = chargeChannel;
    }
}
