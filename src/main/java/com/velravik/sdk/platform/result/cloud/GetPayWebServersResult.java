/*
 * Builds PayWebServer entries (scheme, ip, port) from the pay_servers array of the response,
 * keeping the platform's order.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {

    public GetPayWebServersResult(GetPayWebServersResponse response) {
        super(response);
    }

    public List<PayWebServer> getPayWebServersList() {
        List<PayWebServer> list = new ArrayList<>();
        // Without a body or pay_servers array the method returns an empty list, never null.
        if (response.getBody() != null && response.getBody().pay_servers != null) {
            for (GetPayWebServersResponse.PayServer server : response.getBody().pay_servers) {
                list.add(new PayWebServer(server.scheme, server.ip, server.port));
            }
        }
        return list;
    }
}
