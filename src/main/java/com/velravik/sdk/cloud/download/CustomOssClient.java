/*
 * Builds a normal OSS client, then uses reflection to swap its inner request operation. The
 * replacement is a CustomInternalRequestOperation built from the same endpoint, credentials and
 * configuration.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.velravik.sdk.utils.LogUtil;

import java.lang.reflect.Field;
import java.net.URI;

/**
 * An OSS client whose requests go through CustomInternalRequestOperation (the SDK's own HTTP
 * client settings) instead of the library's default one.
 */
public class CustomOssClient extends OSSClient {

    public CustomOssClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                           ClientConfiguration conf) {
        super(context, endpoint, credentialProvider, conf);
        try {
            String url = endpoint.trim();
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            // Reaches the private mOss field of OSSClient, then that object's
            // internalRequestOperation field, and replaces it.
            Field ossField = OSSClient.class.getDeclaredField("mOss");
            ossField.setAccessible(true);
            Object oss = ossField.get(this);
            Field operationField = oss.getClass().getDeclaredField("internalRequestOperation");
            operationField.setAccessible(true);
            operationField.set(oss, new CustomInternalRequestOperation(context.getApplicationContext(), new URI(url),
                    credentialProvider, conf));
        } catch (Exception e) {
            // Any failure, such as a missing field, is only logged, and the client keeps its
            // default operation.
            LogUtil.e("CustomOssClient", "default request operation kept: " + e);
        }
    }
}
