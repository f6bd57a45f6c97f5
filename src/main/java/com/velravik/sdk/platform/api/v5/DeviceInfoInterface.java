/*
 * Declares the Retrofit contract for the v5 device calls. Each method POSTs its request object as
 * the body, serialized by the Retrofit converter, to the same /v5/device URL, and returns an rx
 * Observable of the matching response class. Path and query string are identical for every method,
 * so within what this interface declares, the request body is the only thing that differs between
 * calls. Implementations come from Retrofit.create, which needs an RxJava 1 call adapter
 * registered to produce the Observable return type. Three method names are overloaded across v5
 * and V4 request types and resolve by argument type.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface DeviceInfoInterface {

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    /**
     * Overloaded with the DeviceFeatureRequestV4 form further down. Java picks the overload from
     * the argument's static type at compile time, and the response class follows that choice, so a
     * V4 request yields DeviceFeatureResponseV4, not GetDeviceFeatureResponse.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceFeatureResponse> getDeviceFeature(@Body GetDeviceFeatureRequest request);

    /**
     * Same overload pattern as getDeviceFeature: the DeviceDetailInfoRequestV4 version further
     * down posts to the identical URL, so only the serialized request and the converted response
     * class differ.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@Body UserDeviceDetailInfoRequest request);

    /**
     * Takes UserDeviceEditRequest, so callers are found by that request class rather than by
     * anything in the method name.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceEditResponse> setDeviceAlia(@Body UserDeviceEditRequest request);

    /**
     * Under Retrofit's RxJava adapter the returned Observable is cold: nothing is sent until
     * subscription, and each further subscription, including one made by a retry operator, sends
     * the delete again.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceDelResponse> delDevice(@Body UserDeviceDelRequest request);

    /**
     * A non-2xx HTTP status reaches the subscriber as onError with an HttpException. A 2xx reply
     * is converted into DeviceInfoResponse and delivered through onNext, whatever its fields
     * contain.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceInfoResponse> deviceInfo(@Body DeviceInfoRequest request);

    /**
     * First of two checkDeviceRom overloads; this one takes the v5 DeviceRomCheckRequest, and the
     * V4 overload further down returns DeviceRomCheckResponseV4 instead.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponse> checkDeviceRom(@Body DeviceRomCheckRequest request);

    /**
     * Uses the CheckUserDevPwdNil request and response classes, separate from those of checkDevPwd
     * below, so the compiler rejects passing one check's request to the other method.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<CheckUserDevPwdNilResponse> checkDevInitPwd(@Body CheckUserDevPwdNilRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<CheckUserDevPwdResponse> checkDevPwd(@Body CheckUserDevPwdRequest request);

    /**
     * Takes the v5.deviceinfo UserDeviceAddRequest. DeviceServiceInterface.addDevice has the same
     * name and URL but takes the device-package class of the same simple name, so the caller's
     * import decides which body is built.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> shareDevice2User(@Body UserDeviceShareRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ResetUserDevPwdResponse> resetUserDevPwd(@Body ResetUserDevPwdRequest request);

    /**
     * Takes DelDeviceSharerRequest, while delSharedDevice further down takes
     * UserDeviceShareDelRequest; the two removal calls use different request and response classes.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DelDeviceSharerResponse> delDeviceShare(@Body DelDeviceSharerRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceSharerResponse> listDeviceSharer(@Body ListDeviceSharerRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetSharedPermissionResponse> getSharedPermission(@Body GetSharedPermissionRequest request);

    /**
     * Takes its own SetSharedPermissionRequest, not the GetSharedPermissionResponse that
     * getSharedPermission emits, so the values to write are put into a new request object.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSharedPermissionResponse> setSharedPermission(@Body SetSharedPermissionRequest request);

    /**
     * Takes ModifyUserDevPwdRequest and returns ModifyUserDevPwdResponse, although the method name
     * leaves out the Pwd that both classes carry.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ModifyUserDevPwdResponse> modifyUserDev(@Body ModifyUserDevPwdRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetUserDevPwdResponse> setUserDevPwd(@Body SetUserDevPwdRequest request);

    /**
     * Device config is one of several get/set pairs here, alongside the private config and product
     * config pairs further down. Each pair has separate request and response classes for reading
     * and writing.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceConfigResponse> getDeviceConfig(@Body GetDeviceConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceConfigResponse> setDeviceConfig(@Body SetDeviceConfigRequest request);

    /**
     * The $ is legal in a Java identifier, and Retrofit binds each call to its Method object, so
     * the name has no effect on the request sent.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceCheckIsAddResponse> checkIsAdd$Online(@Body DeviceCheckIsAddRequest request);

    /**
     * The day and hour archive reads share this URL, and only the request class passed separates
     * the two calls.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataArchiveDayResponse> getDataArchiveDay(@Body GetDataArchiveDayRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataArchiveHourResponse> getDataArchiveHour(@Body GetDataArchiveHourRequest request);

    /**
     * A V4 request class on the v5 path. Like getDeviceBaseInfo, getDeviceFeature,
     * getDeviceDetailInfo and getDeviceAddedOnline further down, this V4 overload posts to
     * /v5/device on the same host, whatever its package name says.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDevClassPermissionResponse> getDevClassPermission(@Body GetDevClassPermissionRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInfoRequest request);


    /**
     * The request class comes from request.device while the response comes from
     * response.v5.deviceinfo. getDeviceArea near the end mixes packages the same way, so a model
     * change for this pair touches both packages.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceAreaResponse> setDeviceArea(@Body SetDeviceAreaRequest request);

    /**
     * Uses the v5.deviceinfo list classes. DeviceServiceInterface.getDeviceList posts to the same
     * URL with the device-package UserDeviceListRequest and UserDeviceListResponse, which are
     * different classes with the same simple names.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> listAllDevice(@Body UserDeviceListRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCategoryOrderResponse> getDeviceCategoryOrder(@Body GetDeviceCategoryOrderRequest request);

    /**
     * Writes with SetDeviceCategoryOrderRequest; the order read by getDeviceCategoryOrder arrives
     * in a different class and is not accepted here as is.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceCategoryOrderResponse> setDeviceCategoryOrder(@Body SetDeviceCategoryOrderRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareDelResponse> delSharedDevice(@Body UserDeviceShareDelRequest request);

    /**
     * Nothing in this interface links its result to handleUserDeviceShare just below; that call
     * takes a HandleUserDeviceShareRequest that the caller builds separately.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetUnHandledSharesResponse> getUnUnhandledShares(@Body GetUnHandledSharesRequest request);

    /**
     * Handle the unhandled shared devices status
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<HandleUserDeviceShareResponse> handleUserDeviceShare(@Body HandleUserDeviceShareRequest request);

    /**
     * Share device with a password.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDevShareWithPwdResponse> userDevShareWithPwd(@Body UserDevShareWithPwdRequest request);

    /**
     * DeviceServiceInterface.getSubDeviceList reaches the same URL but takes
     * GetSubDeviceListRequest and returns the device-package SubDeviceListResponse, a different
     * class from this one.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> listSubDevice(@Body SubDeviceListRequest request);

    /**
     * The request class is from request.device and the response is from response.v5.deviceinfo,
     * while setProductConfig below uses v5.deviceinfo classes for both.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetProductConfigResponse> getProductConfig(@Body GetProductConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetProductConfigResponse> setProductConfig(@Body SetProductConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDevLocalUserResponse> listDevLocalUser(@Body ListDevLocalUserRequest request);

    /**
     * Only a V4 form of this call is declared, so unlike getDeviceFeature and getDeviceDetailInfo
     * no overload choice applies.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 request);

    /**
     * V4 overload of getDeviceFeature: a DeviceFeatureRequestV4 argument binds here and is emitted
     * as DeviceFeatureResponseV4.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 request);

    /**
     * V4 overload of getDeviceDetailInfo, chosen when the argument's static type is
     * DeviceDetailInfoRequestV4.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 request);



    /**
     * Declares the same request class, response class and URL as
     * DeviceServiceInterface.getAssuranceService, so either interface's proxy builds the same
     * request from a given object.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);



    /**
     * The private config pair lists set before get; each direction has its own request and
     * response classes.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetPrivateDeviceConfigResponse> setPrivateDeviceConfig(@Body SetPrivateDeviceConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetPrivateDeviceConfigResponse> getPrivateDeviceConfig(@Body GetPrivateDeviceConfigRequest request);

    /**
     * The request class is from request.device, matching setDeviceArea's mix of packages.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceAreaResponse> getDeviceArea(@Body GetDeviceAreaRequest request);

    /**
     * 设置GPS位置
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetLocationResponse> setLocation(@Body SetLocationRequest request);


    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceWifiPassResponse> getDeviceWifiPass(@Body GetDeviceWifiPassRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceBatteryStatusResponse> getDeviceBatteryStatus(@Body GetDeviceBatteryStatusRequest request);
}
