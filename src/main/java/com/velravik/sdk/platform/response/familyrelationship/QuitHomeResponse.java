package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;

/**
 * Answer to {@link QuitHomeRequest}, parsed by gson: the server sends only code and msg.
 */
public class QuitHomeResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return QuitHomeRequest.class;
    }
}
