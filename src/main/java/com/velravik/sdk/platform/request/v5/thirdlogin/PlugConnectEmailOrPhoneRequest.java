package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "PlugConnectEmailOrPhone", sent by
 * ThirdAccInterface.connectPlugEmialOrPhone (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class PlugConnectEmailOrPhoneRequest extends BaseRequest {
    private PlugConnectEmailOrPhoneRequest() {
        super("PlugConnectEmailOrPhone", 0);
    }
}
