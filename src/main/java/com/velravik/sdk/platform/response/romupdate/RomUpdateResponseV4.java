package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;

/**
 * Answer to {@link RomUpdateRequestV4}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class RomUpdateResponseV4 extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return RomUpdateRequestV4.class;
    }

    public static class Body {
        public String device_id;
        public String task_id;
    }
}
