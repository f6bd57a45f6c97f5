package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ConnectEmailOrPhone", sent by
 * ThirdAccInterface.connectEmailorPhone (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ConnectEmailOrPhoneRequest extends BaseRequest {
    private ConnectEmailOrPhoneRequest() {
        super("ConnectEmailOrPhone", 0);
    }
}
