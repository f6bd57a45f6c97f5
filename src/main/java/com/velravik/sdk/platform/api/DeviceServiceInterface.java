/*
 * Three Retrofit POST calls manage a user's devices on the v5 device endpoint: adding a device,
 * listing every device bound to the user, and listing the sub-devices of a multi-sensor device.
 * Each emits its typed response through an RxJava Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Uses the same host, CMS_V5 tag and device path literal as DeviceInfoInterface, so these calls
 * differ from the device-info lookups only by request body type.
 */
@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceServiceInterface {
    
    /**
     * 用户添加设备
     *
     * @param request 添加设备请求 {@link UserDeviceAddRequest}
     * @return 添加设备的返回结果 {@link UserDeviceAddResponse}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    /**
     * 获取用户绑定的所有设备
     *
     * @param request 获取用户绑定的所有设备的请求参数 {@link UserDeviceListRequest}
     * @return 获取用户绑定的所有设备的响应 {@link UserDeviceListResponse}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

    /**
     * 获取多传感器设备列表的子设备列表
     *
     * @param request 获取多传感器设备列表的子设备列表的请求参数 {@link GetSubDeviceListRequest}
     * @return 获取多传感器设备列表的子设备列表的响应 {@link SubDeviceListResponse}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);
}
