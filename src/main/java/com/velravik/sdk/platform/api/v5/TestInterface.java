package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

import g.c.a_2;
import g.c.n;

import rx.c_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface TestInterface {
    /**
     * 第三方账号投诉
     */
    @n(a = "/v5/client?client_id=%1s&token=0.notoken")
    c_2<AccountComplaintResponse> accComplaint(@a_2 AccountComplaintRequest accountComplaintRequest);
}
