/*
 * Collects the context, enterprise code, client id and API type through chained setters. Nothing
 * is checked here; Velravik.install rejects a builder without a context, code or id.
 */
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * Settings the SDK is installed with.
 */
public class SdkBuilder {

    private final Context mContext;
    private String mEnterpriseCode;
    private String mClientId;
    private ApiType mApiType = ApiType.VIDEO;

    private SdkBuilder(Context context) {
        // Keeps the application context when there is one, so a passed-in activity is not held; a
        // null context stays null.
        mContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SdkBuilder build(Context context) {
        return new SdkBuilder(context);
    }

    public SdkBuilder enterpriseCode(String enterpriseCode) {
        mEnterpriseCode = enterpriseCode;
        return this;
    }

    public SdkBuilder clientId(String clientId) {
        mClientId = clientId;
        return this;
    }

    public SdkBuilder apiType(ApiType apiType) {
        // A null type is ignored, leaving the previous value, VIDEO by default.
        if (apiType != null) {
            mApiType = apiType;
        }
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public String getEnterpriseCode() {
        return mEnterpriseCode;
    }

    public String getClientId() {
        return mClientId;
    }

    public ApiType getApiType() {
        return mApiType;
    }
}
