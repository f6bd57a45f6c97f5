package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every method posts to the same path, including the order, deduction, swap and binding calls that
 * change server state. Nothing at this level separates those calls from read-only queries, so any
 * retry policy has to tell them apart itself. Some type names do not line up with their method
 * names. getUploadObjectInfo returns GetUpLoadObjectInfoResponse while taking
 * GetUploadObjectInfoRequest. getUserServicesPriceInfo takes GetUserServicePricesInfoRequest.
 * Search by both spellings when tracing a call.
 */
@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface CloudServiceInterface {
    /**
     * The prefix is /apiv5/, not /v5/ as in the device and client paths. These are separate
     * literals, so changing one does not move the others. The client_id placeholder and the empty
     * token value are kept in the same form the other CMS_V5 interfaces use.
     */
    String path = "/apiv5/dana_cloud_service?client_id=%1s&token=";

    /**
     * 获取设备存储的存储资源列表
     *
     * @param request 获取设备存储的存储资源列表请求参数 {@link GetObjectsListRequest}
     * @return 获取设备存储的存储资源列表返回结果 {@link GetObjectsListResponse}
     */
    @POST(path)
    Observable<GetObjectsListResponse> getObjectsList(@Body GetObjectsListRequest request);

    /**
     * 获取存储设备上传目标路径的token
     *
     * @param request 获取存储设备上传目标路径的token请求参数 {@link GetUploadObjectInfoRequest}
     * @return 获取存储设备上传目标路径的token响应数据 {@link GetUpLoadObjectInfoResponse}
     */
    @POST(path)
    Observable<GetUpLoadObjectInfoResponse> getUploadObjectInfo(@Body GetUploadObjectInfoRequest request);

    /**
     * 获取存储设备下载目标路径的token
     *
     * @param request 获取存储设备下载目标路径的token请求参数 {@link GetDownLoadObjectInfoRequest}
     * @return 获取存储设备下载目标路径的token响应数据 {@link GetDownLoadObjectInfoResponse}
     */
    @POST(path)
    Observable<GetDownLoadObjectInfoResponse> getDownLoadObjectInfo(@Body GetDownLoadObjectInfoRequest request);

    /**
     * 录像信息查询
     *
     * @param request 录像信息查询的请求参数 {@link UserDeviceRecordListRequest}
     * @return 录像信息查询的响应数据 {@link UserDeviceRecordListResponse}
     */
    @POST(path)
    Observable<UserDeviceRecordListResponse> getCloudRecordList(@Body UserDeviceRecordListRequest request);

    /**
     * 获取网页播放的链接
     *
     * @param request 获取网页播放的链接的请求参数 {@link GetWebPlayUrlRequest}
     * @return 获取网页播放的链接的响应数据 {@link GetWebPlayUrlResponse}
     */
    @POST(path)
    Observable<GetWebPlayUrlResponse> getWebPlayUrl(@Body GetWebPlayUrlRequest request);

    /**
     * 获取录像播放信息接口
     *
     * @param request 获取录像播放信息的请求参数 {@link UserDeviceGetRecordInfoRequest}
     * @return 获取录像播放信息的响应数据 {@link UserDeviceGetRecordInfoResponse}
     */
    @POST(path)
    Observable<UserDeviceGetRecordInfoResponse> getCloudRecordPlayInfo(@Body UserDeviceGetRecordInfoRequest request);

    /**
     * 增加存储文件参数
     *
     * @param request 增加存储文件的请求参数 {@link ObjectAddRequest}
     * @return 增加存储文件的响应数据 {@link ObjectAddResponse}
     */
    @POST(path)
    Observable<ObjectAddResponse> objectAdd(@Body ObjectAddRequest request);

    /**
     * 删除存储文件参数
     *
     * @param request 删除存储文件的请求参数 {@link ObjectDelRequest}
     * @return 删除存储文件的返回数据 {@link ObjectDelResponse}
     */
    @POST(path)
    Observable<ObjectDelResponse> objectDel(@Body ObjectDelRequest request);

    /**
     * 修改存储文件参数
     *
     * @param request 修改存储文件的请求参数 {@link ObjectModifyRequest}
     * @return 修改存储文件的响应数据 {@link ObjectModifyResponse}
     */
    @POST(path)
    Observable<ObjectModifyResponse> objectModify(@Body ObjectModifyRequest request);

    /**
     * 检测设备上当前流是否为录制流
     *
     * @param request 检测设备上当前流是否为录制流的请求参数 {@link CheckDeviceStreamTypeRequest}
     * @return 检测设备上当前流是否为录制流的响应数据 {@link CheckDeviceStreamTypeResponse}
     */
    @POST(path)
    Observable<CheckDeviceStreamTypeResponse> checkDeviceStreamType(@Body CheckDeviceStreamTypeRequest request);

    /**
     * 设置免费服务
     *
     * @param request 设置免费服务的请求参数 {@link SetFreeServiceRequest}
     * @return 设置免费服务的响应数据 {@link SetFreeServiceResponse}
     */
    @POST(path)
    Observable<SetFreeServiceResponse> setFreeService(@Body SetFreeServiceRequest request);

    /**
     * 获取免费服务
     *
     * @param request 获取免费服务的请求参数 {@link GetFreeServiceRequest}
     * @return 获取免费服务的响应数据 {@link GetFreeServiceResponse}
     */
    @POST(path)
    Observable<GetFreeServiceResponse> getFreeService(@Body GetFreeServiceRequest request);

    /**
     * 获取设备服务器列表
     *
     * @param request 获取设备服务器列表的请求参数 {@link GetDeviceServersRequest}
     * @return 获取设备服务器列表的响应参数 {@link GetDeviceServersResponse}
     */
    @POST(path)
    Observable<GetDeviceServersResponse> getDeviceServers(@Body GetDeviceServersRequest request);

    /**
     * 获取用户容量存储信息
     *
     * @param request 获取用户容量存储信息的请求参数 {@link GetUserCloudInfoRequest}
     * @return 获取用户容量存储信息的响应参数 {@link GetUserCloudInfoResponse}
     */
    @POST(path)
    Observable<GetUserCloudInfoResponse> getUserCloudInfo(@Body GetUserCloudInfoRequest request);

    /**
     * 用户订单位云服务检测
     *
     * @param request 用户订单位云服务检测的请求参数 {@link UserOrderCloudCheckRequest}
     * @return 用户订单位云服务检测的响应参数 {@link UserOrderCloudCheckResponse}
     */
    @POST(path)
    Observable<UserOrderCloudCheckResponse> userOrderCloudCheck(@Body UserOrderCloudCheckRequest request);

    /**
     * 用户预扣款并获取任务号接口
     *
     * @param request 用户预扣款并获取任务号接口的请求参数 {@link UserOrderCloudAddRequest}
     * @return 用户预扣款并获取任务号接口的响应参数 {@link UserOrderCloudAddResponse}
     */
    @POST(path)
    Observable<UserOrderCloudAddResponse> userOrderCloudAdd(@Body UserOrderCloudAddRequest request);

    /**
     * 获取用户订单列表
     *
     * @param request 获取用户订单列表的请求参数 {@link GetUserOrderCloudListRequest}
     * @return 获取用户订单列表的响应参数 {@link GetUserOrderCloudListResponse}
     */
    @POST(path)
    Observable<GetUserOrderCloudListResponse> getUserOrderCloudList(@Body GetUserOrderCloudListRequest request);

    /**
     * 兑换用户剩余时间到新的设备
     *
     * @param request 兑换用户剩余时间到新的设备的请求参数 {@link SwapUserServicesPriceRequest}
     * @return 兑换用户剩余时间到新的设备的响应参数 {@link SwapUserServicesPriceResponse}
     */
    @POST(path)
    Observable<SwapUserServicesPriceResponse> swapUserServicesPrice(@Body SwapUserServicesPriceRequest request);

    /**
     * 获取用户云服务token
     *
     * @param request 获取用户云服务token的请求参数 {@link GetUserCloudTokenRequest}
     * @return 获取用户云服务token的响应参数 {@link GetUserCloudTokenResponse}
     */
    @POST(path)
    Observable<GetUserCloudTokenResponse> getUserCloudToken(@Body GetUserCloudTokenRequest request);

    /**
     * 获取用户设备云服务token
     *
     * @param request 获取用户设备云服务token的请求参数 {@link GetUserDeviceCloudTokenRequest}
     * @return 获取用户设备云服务token的响应参数 {@link GetUserDeviceCloudTokenResponse}
     */
    @POST(path)
    Observable<GetUserDeviceCloudTokenResponse> getUserDeviceCloudToken(@Body GetUserDeviceCloudTokenRequest request);

    /**
     * 获取用户云服务升级信息
     *
     * @param request 获取用户云服务升级信息的请求参数 {@link UserGetUpdateCloudInfoRequest}
     * @return 获取用户云服务升级信息的响应参数 {@link UserGetUpdateCloudInfoResponse}
     */
    @POST(path)
    Observable<UserGetUpdateCloudInfoResponse> userGetUpdateCloudInfo(@Body UserGetUpdateCloudInfoRequest request);

    /**
     * 获取用户的服务价格信息
     *
     * @param request 获取用户的服务价格信息的请求参数 {@link GetUserServicePricesInfoRequest}
     * @return 获取用户的服务价格信息的响应参数 {@link GetUserServicePricesInfoResponse}
     */
    @POST(path)
    Observable<GetUserServicePricesInfoResponse> getUserServicesPriceInfo(@Body GetUserServicePricesInfoRequest request);

    /**
     * 绑定一个服务到当前设备
     *
     * @param request 绑定服务到设备的请求参数 {@link BindServiceToDeviceRequest}
     * @return 绑定服务到设备的响应参数 {@link BindServiceToDeviceResponse}
     */
    @POST(path)
    Observable<BindServiceToDeviceResponse> bindServiceToDevice(@Body BindServiceToDeviceRequest request);

    /**
     * 查询消息是否关联录像
     *
     * @param request 查询消息是否关联录像的请求参数 {@link CheckMsgIsLinkRecordRequest}
     * @return 查询消息是否关联录像的响应参数 {@link CheckMsgIsLinkRecordResponse}
     */
    @POST(path)
    Observable<CheckMsgIsLinkRecordResponse> checkMsgIsLinkRecord(@Body CheckMsgIsLinkRecordRequest request);

    /**
     * 查询设备云服务状态
     *
     * @param request 查询设备云服务状态的请求参数 {@link DeviceGetCloudStateRequest}
     * @return 查询设备云服务状态的响应参数 {@link DeviceGetCloudStateResponse}
     */
    @POST(path)
    Observable<DeviceGetCloudStateResponse> getCloudState(@Body DeviceGetCloudStateRequest request);

    /**
     * 获取云服务统计信息
     *
     * @param request 获取云服务统计信息的请求参数 {@link GetStatisticalCloudInfoRequest}
     * @return 获取云服务统计信息的响应参数 {@link GetStatisticalCloudInfoResponse}
     */
    @POST(path)
    Observable<GetStatisticalCloudInfoResponse> getStatisticalCloudInfo(@Body GetStatisticalCloudInfoRequest request);

    /**
     * 支付授权WEB服务器列表
     *
     * @param request 支付授权WEB服务器列表的请求参数 {@link GetPayWebServersRequest}
     * @return 支付授权WEB服务器列表的响应参数 {@link GetPayWebServersResponse}
     */
    @POST(path)
    Observable<GetPayWebServersResponse> getPayWebServers(@Body GetPayWebServersRequest request);

    /**
     * 获取Dana云服务列表
     *
     * @param request 获取Dana云服务列表的请求参数 {@link GetDanaServicesListRequest}
     * @return 获取Dana云服务列表的响应参数 {@link GetDanaServicesListResponse}
     */
    @POST(path)
    Observable<GetDanaServicesListResponse> getDanaServiceList(@Body GetDanaServicesListRequest request);
}
