/*
 * Four Retrofit POST calls fetch device data through the v3 API: how and when devices were added
 * and whether they are online, basic info, detailed info and feature sets. Each posts its V3
 * request body to /apiv3/user, the same path AccountServiceInterface uses, and emits the matching
 * V3 response through an RxJava Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged CMS_V3 to match AccountServiceInterface, and unlike the v5 interfaces its path has no
 * client_id or token query parameters. Its method names match those in DeviceInfoInterface, but
 * the request and response types are separate V3 classes, so the two versions cannot be mixed.
 */
@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DeviceInfoInterfaceV3 {

    /**
     * 获取用户添加设备的方式/添加设备的时间/在线真假
     *
     * @param request 获取用户添加设备的方式/添加设备的时间/在线真假的请求参数 {@link DeviceAddedOnlineRequestV3}
     * @return 获取用户添加设备的方式/添加设备的时间/在线真假的响应数据 {@link DeviceAddedOnlineResponseV3}
     */
    @POST("/apiv3/user")
    Observable<DeviceAddedOnlineResponseV3> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV3 request);

    /**
     * 获取一组设备的简单信息
     *
     * @param request 获取一组设备的简单信息的请求参数 {@link DeviceBaseInfoRequestV3}
     * @return 获取一组设备的简单信息的响应数据 {@link DeviceBaseInfoResponseV3}
     */
    @POST("/apiv3/user")
    Observable<DeviceBaseInfoResponseV3> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV3 request);

    /**
     * 获取一组用户的所有设备的详细信息
     *
     * @param request 获取一组用户的所有设备的详细信息的请求参数 {@link DeviceDetailInfoRequestV3}
     * @return 获取一组用户的所有设备的详细信息的响应数据 {@link DeviceDetailInfoResponseV3}
     */
    @POST("/apiv3/user")
    Observable<DeviceDetailInfoResponseV3> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV3 request);

    /**
     * 获取一组用户的所有设备的能力集
     *
     * @param request 获取一组用户的所有设备的能力集的请求参数 {@link DeviceFeatureRequestV3}
     * @return 获取一组用户的所有设备的能力集的响应数据 {@link DeviceFeatureResponseV3}
     */
    @POST("/apiv3/user")
    Observable<DeviceFeatureResponseV3> getDeviceFeature(@Body DeviceFeatureRequestV3 request);
}
