package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import g.c.a_2;
import g.c.n;

import rx.c_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface EPhotoServiceInterface {
    /**
     * Unlike the device interfaces, this path is /apiv5/dana_cloud_service, though the host and
     * version annotations are the same.
     */
    @n(a = "/apiv5/dana_cloud_service?client_id=%1s&token=")
    c_2<GetPhonePutInfoResponse> getEPhotoPutInfo(@a_2 GetPhonePutInfoRequest request);
}
