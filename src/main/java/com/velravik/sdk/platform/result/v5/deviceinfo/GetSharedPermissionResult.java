/*
 * Groups the shared-permission response by share id for one device, turning each raw permission
 * entry into a DevSharePermission with its value, type, status and update time.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSharedPermissionResult extends PlatformApiResult<GetSharedPermissionResponse> {

    public GetSharedPermissionResult(GetSharedPermissionResponse response) {
        super(response);
    }

    /**
     * The permissions of each share (share id -> permissions) of one device.
     */
    public Map<String, List<DevSharePermission>> getPermissions(String deviceId) {
        Map<String, List<DevSharePermission>> map = new HashMap<>();
        if (response.getBody() != null && response.getBody().permission_list != null) {
            for (GetSharedPermissionResponse.DevicePermission item : response.getBody().permission_list) {
                // A null deviceId matches every entry, so the map then merges the shares of all
                // devices; otherwise entries whose device_id differs are skipped.
                if (deviceId != null && !deviceId.equals(item.device_id)) {
                    continue;
                }
                List<DevSharePermission> list = new ArrayList<>();
                if (item.permissions != null) {
                    for (GetSharedPermissionResponse.Permission p : item.permissions) {
                        DevSharePermission permission = new DevSharePermission();
                        permission.setPermissionValue(p.permission_value);
                        permission.type = p.type;
                        permission.status = p.status;
                        permission.update_time = p.update_time;
                        list.add(permission);
                    }
                }
                // Share ids are the keys, so a later entry with the same share id replaces the
                // earlier list, and an entry with no permissions still maps to an empty list.
                map.put(item.share_id, list);
            }
        }
        return map;
    }
}
