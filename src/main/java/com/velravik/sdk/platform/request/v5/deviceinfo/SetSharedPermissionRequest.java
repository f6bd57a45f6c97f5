package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "SetSharedPermission", sent by
 * DeviceInfoInterface.setSharedPermission (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetSharedPermissionRequest extends BaseRequest {
    private Body body;

    public SetSharedPermissionRequest(int requestId, String deviceId, String shareUserId, List<Permission> permissions) {
        super("SetSharedPermission", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.share_user_id = shareUserId;
        body.permissions = permissions;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String device_id;
        public String share_user_id;
        public List<Permission> permissions;
    }

    public static class Permission {
        public int permission_value;
        public int status;

        public Permission() {
        }

        public Permission(int permissionValue, int status) {
            this.permission_value = permissionValue;
            this.status = status;
        }
    }
}
