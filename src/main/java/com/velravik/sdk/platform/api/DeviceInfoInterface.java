/*
 * Five Retrofit POST calls read device data from the v5 device endpoint: a firmware ROM check, how
 * and when a device was added and whether it is online, basic info, detailed info and feature
 * sets. Every method posts to the same path literal, so only the request body type tells the calls
 * apart. Each returns an RxJava Observable typed with its matching V4 response class.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Same host as DeviceInfoInterfaceV3, but tagged CMS_V5 and using the v5 device path with
 * client_id and token query parameters. The V3 interface offers the same added-online, base-info,
 * detail-info and feature lookups, but it has no ROM check. Here the path literal is repeated on
 * each method rather than held in a constant.
 */
@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceInfoInterface {

    /**
     * 获取设备固件版本
     *
     * @param request 获取设备固件版本的请求参数 {@link DeviceRomCheckRequestV4}
     * @return 获取设备固件版本的响应数据 {@link DeviceRomCheckResponseV4}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 request);

    /**
     * 获取用户添加设备的方式/添加设备的时间/在线真假
     *
     * @param request 获取用户添加设备的方式/添加设备的时间/在线真假的请求参数 {@link DeviceAddedOnlineRequestV4}
     * @return 获取用户添加设备的方式/添加设备的时间/在线真假的响应数据 {@link DeviceAddedOnlineResponseV4}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 request);

    /**
     * 获取一组设备的简单信息
     *
     * @param request 获取一组设备的简单信息的请求参数 {@link DeviceBaseInfoRequestV4}
     * @return 获取一组设备的简单信息的响应数据 {@link DeviceBaseInfoResponseV4}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 request);

    /**
     * 获取一组用户的所有设备的详细信息
     *
     * @param request 获取一组用户的所有设备的详细信息的请求参数 {@link DeviceDetailInfoRequestV4}
     * @return 获取一组用户的所有设备的详细信息的响应数据 {@link DeviceDetailInfoResponseV4}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 request);

    /**
     * 获取一组用户的所有设备的能力集
     *
     * @param request 获取一组用户的所有设备的能力集的请求参数 {@link DeviceFeatureRequestV4}
     * @return 获取一组用户的所有设备的能力集的响应数据 {@link DeviceFeatureResponseV4}
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 request);
}
