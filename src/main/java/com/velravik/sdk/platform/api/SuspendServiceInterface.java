package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

import g.c.a_2;
import g.c.n;

import rx.c_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface SuspendServiceInterface {
    /**
     * Both methods share this path and the empty-token template; only the request type,
     * GetDeviceOnlineInoRequest or SetSuspendRequest, tells them apart.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@a_2 GetDeviceOnlineInoRequest request);
@n(a = "/v5/device?client_id=%1s&token=")
c_2<SetSuspendResponse> setSuspend(@a_2 SetSuspendRequest request);


}
