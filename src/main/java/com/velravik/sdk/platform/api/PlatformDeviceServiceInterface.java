/*
 * Declares the Retrofit client for a user's devices on the v3 user endpoint. It adds, deletes and
 * renames a device, shares one, removes a device shared by another user, lists who a device is
 * shared with, and reads and sets the collection of liked devices. Each method POSTs its request
 * object as the body and returns an Observable of its response type.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface PlatformDeviceServiceInterface {

  /**
   * All eight calls share this path, so the server tells them apart only by the request body.
   */
  @POST("/apiv3/user")
  Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

  @POST("/apiv3/user")
  Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest request);

  @POST("/apiv3/user")
  Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest request);

  @POST("/apiv3/user")
  Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest request);

  /**
   * deleteOtherSharedDevice sends a UserDeleteSharedDevRequest, a different type from the
   * UserDeviceDelRequest used by deleteDevice.
   */
  @POST("/apiv3/user")
  Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest request);

  @POST("/apiv3/user")
  Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest request);

  /**
   * The collection calls use the Like request and response types: getDeviceCollectionList pairs
   * with UserGetLikeRequest and setDeviceCollection with UserSetLikeRequest.
   */
  @POST("/apiv3/user")
  Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest request);

  @POST("/apiv3/user")
  Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest request);
}
