package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * ownerShareOrCancelDevice covers both sharing and cancelling, so the request object decides which
 * happens. All three calls use the shared /v5/device literal. Their request and response types
 * come from com.velravik.sdk.platform.share rather than separate request and response packages.
 */
@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceShareInterface {

    /**
     * 主账号共享/取消共享设备接口
     *
     * @param request 主账号共享/取消共享设备接口请求 {@link UserDeviceShareRequest}
     * @return 主账号共享/取消共享设备接口返回结果 {@link UserDeviceShareResponse}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> ownerShareOrCancelDevice(@Body UserDeviceShareRequest request);

    /**
     * 获取设备共享人员列表
     *
     * @param request 获取设备共享人员列表请求参数 {@link ListDeviceSharerRequest}
     * @return 获取设备共享人员列表返回结果 {@link ListDeviceSharerResponse}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceSharerResponse> getDeviceSharedUser(@Body ListDeviceSharerRequest request);

    /**
     * 删除设备共享人员
     *
     * @param request 删除设备共享人员请求参数 {@link DelDeviceSharerRequest}
     * @return 删除设备共享人员返回结果 {@link DelDeviceSharerResponse}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DelDeviceSharerResponse> delDeviceSharedUser(@Body DelDeviceSharerRequest request);
}
