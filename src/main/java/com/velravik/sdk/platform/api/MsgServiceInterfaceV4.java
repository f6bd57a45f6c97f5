/*
 * Declares the Retrofit client for push messages under CMS_V5, which fetches the push message list
 * and marks messages as read. Both calls POST their request object to one /v5/msg path and return
 * an Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface MsgServiceInterfaceV4 {

  /**
   * The query holds client_id as a %1s format specifier, and PushManagerInterface posts its
   * push-status calls to this same path.
   */
  @POST("/v5/msg?client_id=%1s&token=")
  Observable<GetPushMsgListResponse> getPushMsgList(@Body GetPushMsgListRequest request);

  @POST("/v5/msg?client_id=%1s&token=")
  Observable<SetPushMsgReadResponseV4> setPushMsgRead(@Body SetPushMsgReadRequestV4 request);
}
