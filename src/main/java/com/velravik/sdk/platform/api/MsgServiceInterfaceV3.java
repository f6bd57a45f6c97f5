/*
 * Declares the v3 Retrofit client for device messages: fetching a message summary and a message
 * list, setting a read time, and answering a device share. Each call POSTs its request object to
 * the v3 user endpoint and returns an Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface MsgServiceInterfaceV3 {
  @POST("/apiv3/user")
  Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequestV3 request);

  @POST("/apiv3/user")
  Observable<GetDevMsgListResponseV3> getDevMsgList(@Body GetDevMsgListRequestV3 request);

  /**
   * These last two calls map the reply onto the generic BaseResponse instead of a response type of
   * their own.
   */
  @POST("/apiv3/user")
  Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

  @POST("/apiv3/user")
  Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);

}
