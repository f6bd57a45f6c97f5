/*
 * Declares the Retrofit client for reading and setting message push status under CMS_V5. Each call
 * POSTs its request object to the /v5/msg path and returns an Observable of the matching response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface PushManagerInterface {
  /**
   * The push message calls in MsgServiceInterfaceV4 post to this same path, so the body type
   * decides the operation.
   */
  @POST("/v5/msg?client_id=%1s&token=")
  Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

  @POST("/v5/msg?client_id=%1s&token=")
  Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);

}
