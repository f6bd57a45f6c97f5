/*
 * Builds UserCloudToken entries from a per-device token response. It uses the same entity and
 * field order as the user-wide token result, so callers can handle both in the same way.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUserDeviceCloudTokenResult extends PlatformApiResult<GetUserDeviceCloudTokenResponse> {

    public GetUserDeviceCloudTokenResult(GetUserDeviceCloudTokenResponse response) {
        super(response);
    }

    public List<UserCloudToken> getUserCloudTokenList() {
        List<UserCloudToken> list = new ArrayList<>();
        // A missing body or token array yields an empty list, never null.
        if (response.getBody() != null && response.getBody().cloud_tokens != null) {
            for (GetUserDeviceCloudTokenResponse.CloudToken token : response.getBody().cloud_tokens) {
                list.add(new UserCloudToken(token.device_id, token.chan_no, token.key_id, token.key_secret, token.token,
                        token.expire_time));
            }
        }
        return list;
    }
}
