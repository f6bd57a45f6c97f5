package com.velravik.sdk.platform.constant.base;

/**
 * Which platform api the app is set up for (manifest meta-data, see MetaDataUtil.getApiType).
 */
public enum ApiType {
    VIDEO(1),
    IOT(2);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give VIDEO.
     */
    public static ApiType getApiType(int num) {
        for (ApiType apiType : values()) {
            if (apiType.num == num) {
                return apiType;
            }
        }
        return VIDEO;
    }
}
