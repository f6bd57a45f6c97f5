package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import g.c.a_2;
import g.c.n;

import rx.c_2;

/**
 * The version and host annotations cover every method below, so a call meant for another API
 * version or host needs its own interface rather than a method here.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface DeviceInfoInterface {

    /**
     * Every method here uses the same path template, so only the request object's type and
     * contents tell one operation from another. The template fills client_id from a placeholder
     * and leaves token= empty, so the token has to be supplied outside this string.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceCmdResponse> getDeviceCmd(@a_2 GetDeviceCmdRequest request);

    /**
     * The V4 getDeviceFeature below has the same name, and the argument's static type decides
     * which request and response pair is used.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceFeatureResponse> getDeviceFeature(@a_2 GetDeviceFeatureRequest request);

    /**
     * The V4 getDeviceDetailInfo below has the same name, and the request class picks the overload
     * and its response type.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@a_2 UserDeviceDetailInfoRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceEditResponse> setDeviceAlia(@a_2 UserDeviceEditRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceDelResponse> delDevice(@a_2 UserDeviceDelRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceInfoResponse> deviceInfo(@a_2 DeviceInfoRequest request);

    /**
     * The checkDeviceRom further down takes the V4 request. Java picks the overload from the
     * argument's static type, so a bare null, or an argument whose static type matches neither
     * request class, will not compile.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceRomCheckResponse> checkDeviceRom(@a_2 DeviceRomCheckRequest request);

    /**
     * This is separate from checkDevPwd below. Each has its own request and response classes, so
     * passing the other's request selects the other call or fails to compile.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<CheckUserDevPwdNilResponse> checkDevInitPwd(@a_2 CheckUserDevPwdNilRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<CheckUserDevPwdResponse> checkDevPwd(@a_2 CheckUserDevPwdRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceAddResponse> addDevice(@a_2 UserDeviceAddRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceShareResponse> shareDevice2User(@a_2 UserDeviceShareRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<ResetUserDevPwdResponse> resetUserDevPwd(@a_2 ResetUserDevPwdRequest request);

    /**
     * This takes DelDeviceSharerRequest, while delSharedDevice further down takes
     * UserDeviceShareDelRequest. Both reach the same path, so the request class alone decides
     * which deletion is sent.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DelDeviceSharerResponse> delDeviceShare(@a_2 DelDeviceSharerRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<ListDeviceSharerResponse> listDeviceSharer(@a_2 ListDeviceSharerRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetSharedPermissionResponse> getSharedPermission(@a_2 GetSharedPermissionRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetSharedPermissionResponse> setSharedPermission(@a_2 SetSharedPermissionRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<ModifyUserDevPwdResponse> modifyUserDev(@a_2 ModifyUserDevPwdRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetUserDevPwdResponse> setUserDevPwd(@a_2 SetUserDevPwdRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceConfigResponse> getDeviceConfig(@a_2 GetDeviceConfigRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetDeviceConfigResponse> setDeviceConfig(@a_2 SetDeviceConfigRequest request);

    /**
     * The $ is part of the Java identifier, so callers must write checkIsAdd$Online exactly.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceCheckIsAddResponse> checkIsAdd$Online(@a_2 DeviceCheckIsAddRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDataArchiveDayResponse> getDataArchiveDay(@a_2 GetDataArchiveDayRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDataArchiveHourResponse> getDataArchiveHour(@a_2 GetDataArchiveHourRequest request);

    /**
     * The V4 request and response types go to the same v5 path. The return type follows the
     * request type, so changing the request class also changes the response the caller gets back.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceRomCheckResponseV4> checkDeviceRom(@a_2 DeviceRomCheckRequestV4 request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDevClassPermissionResponse> getDevClassPermission(@a_2 GetDevClassPermissionRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceReportDataResponse> getDeviceReportData(@a_2 GetDeviceReportDataRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@a_2 GetDeviceOnlineInfoRequest request);


    /**
     * SetDeviceAreaRequest and GetDeviceAreaRequest come from the request.device package, not
     * request.v5.deviceinfo like most requests here, but they use the same v5 path.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetDeviceAreaResponse> setDeviceArea(@a_2 SetDeviceAreaRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceListResponse> listAllDevice(@a_2 UserDeviceListRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceCategoryOrderResponse> getDeviceCategoryOrder(@a_2 GetDeviceCategoryOrderRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetDeviceCategoryOrderResponse> setDeviceCategoryOrder(@a_2 SetDeviceCategoryOrderRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDeviceShareDelResponse> delSharedDevice(@a_2 UserDeviceShareDelRequest request);

    /**
     * This pairs with handleUserDeviceShare below, which acts on the shares this call reports as
     * unhandled.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetUnHandledSharesResponse> getUnUnhandledShares(@a_2 GetUnHandledSharesRequest request);

    /**
     * Handle the unhandled shared devices status
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<HandleUserDeviceShareResponse> handleUserDeviceShare(@a_2 HandleUserDeviceShareRequest request);

    /**
     * Share device with a password.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<UserDevShareWithPwdResponse> userDevShareWithPwd(@a_2 UserDevShareWithPwdRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SubDeviceListResponse> listSubDevice(@a_2 SubDeviceListRequest request);

    /**
     * GetProductConfigRequest comes from request.device, while SetProductConfigRequest and both
     * responses come from the v5 packages.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetProductConfigResponse> getProductConfig(@a_2 GetProductConfigRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetProductConfigResponse> setProductConfig(@a_2 SetProductConfigRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<ListDevLocalUserResponse> listDevLocalUser(@a_2 ListDevLocalUserRequest request);

    /**
     * From here to getDeviceAddedOnline the calls use V4 request and response classes, yet the v5
     * path and this interface's version annotation still apply.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@a_2 DeviceBaseInfoRequestV4 request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceFeatureResponseV4> getDeviceFeature(@a_2 DeviceFeatureRequestV4 request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@a_2 DeviceDetailInfoRequestV4 request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@a_2 DeviceAddedOnlineRequestV4 request);



    /**
     * The signature is the same as getAssuranceService in DeviceServiceInterface, with the same
     * path and request class, so either interface reaches the same operation.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetAssuranceServiceResponse> getAssuranceService(@a_2 GetAssuranceServiceRequest request);



    /**
     * This set/get pair is separate from setDeviceConfig and getDeviceConfig above, and each pair
     * takes its own request class.
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetPrivateDeviceConfigResponse> setPrivateDeviceConfig(@a_2 SetPrivateDeviceConfigRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetPrivateDeviceConfigResponse> getPrivateDeviceConfig(@a_2 GetPrivateDeviceConfigRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceAreaResponse> getDeviceArea(@a_2 GetDeviceAreaRequest request);

    /**
     * 设置GPS位置
     */
    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetLocationResponse> setLocation(@a_2 SetLocationRequest request);


    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceWifiPassResponse> getDeviceWifiPass(@a_2 GetDeviceWifiPassRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<SetSuspendResponse> setSuspend(@a_2 SetSuspendRequest request);

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<GetDeviceBatteryStatusResponse> getDeviceBatteryStatus(@a_2 GetDeviceBatteryStatusRequest request);
}
