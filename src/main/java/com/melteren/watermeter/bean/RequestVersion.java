/*
 * Version request with a version string, a platform code, an app package name and a float client
 * version, built on BaseBean.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

public class RequestVersion extends BaseBean {

    /**
     * version and platform keep these defaults, since this class has no accessors for them.
     */
    private String version = "1.0.0";//版本号
    private int platform = 1;
    private String appPackageName = "";//App标识
    /**
     * A float that stays 0 until setClientVersion is called.
     */
    private float clientVersion;

    public float getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(float clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
