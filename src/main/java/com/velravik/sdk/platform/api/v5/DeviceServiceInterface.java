package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import g.c.a_2;
import g.c.n;

import rx.c_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface DeviceServiceInterface {

    /**
     * These request and response classes come from the request.device and response.device
     * packages. DeviceInfoInterface has same-named add and list requests in request.v5.deviceinfo
     * sent to the same path, so the import decides which one a call builds.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceListResponse> getDeviceList(@a_2 UserDeviceListRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceAddResponse> addDevice(@a_2 UserDeviceAddRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<PlugGetDeviceInfoResponse> getPlugDeviceInfo(@a_2 PlugGetDeviceInfoRequest request);

    /**
     * This duplicates getAssuranceService in DeviceInfoInterface with identical types.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetAssuranceServiceResponse> getAssuranceService(@a_2 GetAssuranceServiceRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SubDeviceListResponse> getSubDeviceList(@a_2 GetSubDeviceListRequest request);

}
