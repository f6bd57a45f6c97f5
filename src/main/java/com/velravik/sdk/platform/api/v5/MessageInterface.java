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

import g.c.a_2;
import g.c.n;

import rx.c_2;

/**
 * 消息接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MessageInterface {
    /**
     * 删除机器系统消息
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<DeleteSystemMsgResponseV5> deleteSysMsgV5(@a_2 DeleteSystemMsgRequestV5 deleteSystemMsgRequestV5);

    /**
     * 获取机器系统消息摘要
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(@a_2 GetSysMsgAbstractRequestV5 sysMsgAbstractRequestV5);

    /**
     * 获取机器系统消息列表
     *
     * @return 异步回调的消息列表
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<GetSysMsgListResponseV5> getSysMsgListV5(@a_2 GetSysMsgListRequestV5 sysMsgRequestV5);

    /**
     * 设置系统消息为已读
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<SetSysMsgReadResponseV5> setSysMsgReadV5(@a_2 SetSysMsgReadRequestV5 setSysMsgReadRequestV5);

    /**
     * 设置设备消息为已读
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<SetDevMsgReadTimeResponse> setDevMsgReadTime(@a_2 SetDevMsgReadTimeRequest setDevMsgReadTimeRequest);

    /**
     * 获取设备消息摘要
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<GetDevMsgAbstractResponse> getDevMsgAbstract(@a_2 GetDevMsgAbstractRequest getDevMsgAbstractRequest);

    /**
     * 获取设备消息列表
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<GetDevMsgListResponse> getDevMsgList(@a_2 GetDevMsgListRequest getDevMsgListRequest);

    /**
     * 删除设备消息
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<DelDevMsgResponse> delDevMsg(@a_2 DelDevMsgRequest delDevMsgRequest);

    /**
     * 上报门铃状态
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<BaseResponse> reportDoorBellState(@a_2 ReportDoorBellStateRequest reportDoorBellStateRequest);

    /**
     * 设置消息推送开关
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<SetMsgPushStatusResponse> setMsgPushStatus(@a_2 SetMsgPushStatusRequest setMsgPushInfoRequest);

    /**
     * 获取消息推送开关
     */
    @n(a = "/v5/msg?client_id=%1s&token=")
    c_2<GetMsgPushStatusResponse> getMsgPushStatus(@a_2 GetMsgPushStatusRequest getMsgPushInfoRequest);

    /**
     * 分享处理
     */
    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<BaseResponse> handleDeviceShare(@a_2 HandleDeviceShareRequestV3 handleDeviceShareRequestV3);
}
