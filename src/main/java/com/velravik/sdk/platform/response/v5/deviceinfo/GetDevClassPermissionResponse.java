package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;

import java.util.List;

/**
 * Answer to {@link GetDevClassPermissionRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDevClassPermissionResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDevClassPermissionRequest.class;
    }

    public static class Body {
        public List<Permission> permissions;
    }

    public static class Permission {
        public int permission_value;
        public int type;
        public int status;
        public String name;
    }
}
