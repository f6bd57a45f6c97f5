/*
 * Declares one Retrofit POST to the v5 message path, returning the reply as an RxJava Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Takes the fully qualified v3 SetDevMsgReadTimeRequest and yields a plain BaseResponse, unlike
 * MessageInterface's same-named v5-typed method.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MsgServiceInterface {

    /**
     * 设置设备消息为已读
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<BaseResponse> setDevMsgReadTime(@Body com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest setDevMsgReadTimeRequest);
}
