package com.velravik.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.utils.MetaDataUtil;

/**
 * Host configuration of the video platform: the DNS service (name and address, from the manifest
 * meta-data) and the platform domain names the DNS service is asked about.
 */
public class ConfigParseHelper {

    public static final String META_DNS_HOST = "com.velravik.DNS_HOST";
    public static final String META_DNS_IP = "com.velravik.DNS_IP";

    private static final String APP_API_ADDR = "video-cms.example";
    private static final String APP_POLICY_ADDR = "video-policy.example";
    private static final String APP_BLOB_ADDR = "blob.platform.example";
    private static final String FACE_REC_ADDR = "face-rec.example";

    private static volatile ConfigParseHelper sInstance;

    public static ConfigParseHelper getInstance() {
        if (sInstance == null) {
            synchronized (ConfigParseHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigParseHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Name of the DNS service; without a name of its own the address is used.
     */
    public String getMainDnsAddr(Context context) throws DanaConfigVerifyError {
        String host = MetaDataUtil.getMetaString(context, META_DNS_HOST);
        if (TextUtils.isEmpty(host)) {
            return getMainDnsAddrIp(context, "en");
        }
        return host;
    }

    /**
     * Address of the DNS service. The language picks the service region; one address serves all.
     */
    public String getMainDnsAddrIp(Context context, String language) throws DanaConfigVerifyError {
        String ip = MetaDataUtil.getMetaString(context, META_DNS_IP);
        if (TextUtils.isEmpty(ip)) {
            throw new DanaConfigVerifyError("meta-data " + META_DNS_IP + " is missing");
        }
        return ip;
    }

    public String getAppApiAddr(Context context) throws DanaConfigVerifyError {
        verify(context);
        return APP_API_ADDR;
    }

    public String getAppPolicyAddr(Context context) throws DanaConfigVerifyError {
        verify(context);
        return APP_POLICY_ADDR;
    }

    public String getAppBlobAddr(Context context) throws DanaConfigVerifyError {
        verify(context);
        return APP_BLOB_ADDR;
    }

    public String getFaceRecAddr(Context context) throws DanaConfigVerifyError {
        verify(context);
        return FACE_REC_ADDR;
    }

    private void verify(Context context) throws DanaConfigVerifyError {
        if (context == null) {
            throw new DanaConfigVerifyError("context is null");
        }
    }
}
