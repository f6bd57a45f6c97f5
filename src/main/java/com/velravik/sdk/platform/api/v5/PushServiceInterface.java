package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 推送接口
 */

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface PushServiceInterface {

    /**
     * 选择推送服务器
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest selectPushPlatformRequest);

    /**
     * 上报推送消息接收情况
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest reportPushReceivedRequest);

    /**
     * 上报推送元数据
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest reportPushMetaDataRequest);

    /**
     * 设置推送时段
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<SetPushDurationResponse> setPushDuration(@Body SetPushDurationRequest setPushDurationRequest);

    /**
     * 获取推送时段
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<GetPushDurationResponse> getPushDuration(@Body GetPushDurationRequest getPushDurationRequest);
}
