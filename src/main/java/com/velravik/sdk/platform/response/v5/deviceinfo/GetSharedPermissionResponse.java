/*
 * Maps a shared-permission answer three levels deep. Body holds permission_list, each
 * DevicePermission ties a device_id and a share_id to its own permissions list, and each
 * Permission carries a value, type, status and update time.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;

import java.util.List;

/**
 * Answer to {@link GetSharedPermissionRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetSharedPermissionResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetSharedPermissionRequest.class;
    }

    public static class Body {
        public List<DevicePermission> permission_list;
    }

    public static class DevicePermission {
        public String device_id;
        public String share_id;
        public List<Permission> permissions;
    }

    /**
     * This differs from the Permission in GetDevClassPermissionResponse: it has update_time and no
     * name.
     */
    public static class Permission {
        public int permission_value;
        public int type;
        public int status;
        public long update_time;
    }
}
