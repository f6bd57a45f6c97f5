package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 消息接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MessageInterface {
    /**
     * 删除机器系统消息
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DeleteSystemMsgResponseV5> deleteSysMsgV5(@Body DeleteSystemMsgRequestV5 deleteSystemMsgRequestV5);

    /**
     * 获取机器系统消息摘要
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(@Body GetSysMsgAbstractRequestV5 sysMsgAbstractRequestV5);

    /**
     * 获取机器系统消息列表
     *
     * @return 异步回调的消息列表
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetSysMsgListResponseV5> getSysMsgListV5(@Body GetSysMsgListRequestV5 sysMsgRequestV5);

    /**
     * 设置系统消息为已读
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetSysMsgReadResponseV5> setSysMsgReadV5(@Body SetSysMsgReadRequestV5 setSysMsgReadRequestV5);

    /**
     * 设置设备消息为已读
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetDevMsgReadTimeResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest setDevMsgReadTimeRequest);

    /**
     * 获取设备消息摘要
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequest getDevMsgAbstractRequest);

    /**
     * 获取设备消息列表
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetDevMsgListResponse> getDevMsgList(@Body GetDevMsgListRequest getDevMsgListRequest);

    /**
     * 删除设备消息
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DelDevMsgResponse> delDevMsg(@Body DelDevMsgRequest delDevMsgRequest);

    /**
     * 上报门铃状态
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<BaseResponse> reportDoorBellState(@Body ReportDoorBellStateRequest reportDoorBellStateRequest);

    /**
     * 设置消息推送开关
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest setMsgPushInfoRequest);

    /**
     * 获取消息推送开关
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest getMsgPushInfoRequest);

    /**
     * 分享处理
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 handleDeviceShareRequestV3);
}
