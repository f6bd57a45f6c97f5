package com.velravik.sdk.platform.message.system;

/**
 * A paid service event of a device (subscribed, charged, in arrears, cancelled).
 */
public class SdkPaySysMsg extends SdkBaseSysMsg {

    public String deviceName;
    public String serviceName;
    public String money;
    public int payDay;
    public int trailTimeSize;
    public String trailTimeUnit;
}
