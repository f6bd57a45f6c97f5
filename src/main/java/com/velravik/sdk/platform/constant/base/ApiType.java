package com.velravik.sdk.platform.constant.base;

/**
 * Which platform api the app is set up for (manifest meta-data, see MetaDataUtil.getApiType).
 */
public enum ApiType {
    VIDEO("video"),
    IOT("iot");

    private final String type;

    ApiType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Unknown or empty values give VIDEO.
     */
    public static ApiType getApiType(String type) {
        for (ApiType apiType : values()) {
            if (apiType.type.equalsIgnoreCase(type) || apiType.name().equalsIgnoreCase(type)) {
                return apiType;
            }
        }
        return VIDEO;
    }
}
