/*
 * Data holder for one media skill: its app id, its data type, and the domain, URL and version of
 * its request endpoint. Values are set only through the constructors and read through getters; the
 * empty constructor leaves every field null. MediaAppIdHolder.findAppBean matches on app id and
 * data type.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

/**
 * A media skill of the cloud the pages may use: its app id, data type and request endpoint.
 */
public class InternalAppBean {

    private String appId;
    private String dataType;
    private String requestDomain;
    private String requestUrl;
    private String requestVersion;

    public InternalAppBean() {
    }

    public InternalAppBean(String appId, String dataType, String requestDomain, String requestUrl, String requestVersion) {
        this.appId = appId;
        this.dataType = dataType;
        this.requestDomain = requestDomain;
        this.requestUrl = requestUrl;
        this.requestVersion = requestVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getRequestDomain() {
        return requestDomain;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRequestVersion() {
        return requestVersion;
    }
}
