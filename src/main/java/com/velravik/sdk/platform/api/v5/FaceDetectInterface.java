package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.annotation.Port;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;

import g.c.a_2;
import g.c.n;

import rx.c_2;

/**
 * 人脸识别接口
 */

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("http://203.0.113.10")
@Port(10090)
public interface FaceDetectInterface {
    
    /**
     * 人脸识别添加用户
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<GetHQfrsAddUserResponse> HQfrsAddFaceUserV5(@a_2 AddFaceUserRequestV5 addFaceUserRequestV5);
    
    /**
     * 人脸识别删除用户
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<DeleteFaceUserResponse> HQfrsDelFaceUser(@a_2 DeleteFaceUserRequestV5 deleteFaceUserRequestV5);
    
    /**
     * 人脸识别获取用户
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<FaceUserInfoResponse> HQfrsFaceUserInfo(@a_2 FaceUserInfoRequestV5 faceUserInfoRequestV5);
    
    /**
     * 人脸识别查询免打扰状态
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<FaceRStatusResponse> HQfrsGetFaceRStatus(@a_2 GetFaceUserRequestStatusV5 getFaceUserRequestStatusV5);
    
    /**
     * 人脸识别更新免打扰状态
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<UpdateFaceUserRsStatusResponse> HQfrsUpdateFaceRStatus(@a_2 UpdateFaceRequestStatusV5 updateFaceRequestStatusV5);
    
    /**
     * 人脸识别更新用户
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<UpdateFaceUserResponse> HQfrsUpdateFaceUserV5(@a_2 UpdateFaceUserRequestV5 updateFaceUserRequestV5);

    /**
     * 人脸识别请求列表
     */
    @n(a = "/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    c_2<FaceUserListResponse> getHQfrsListV5(@a_2 GetFaceListRequestV5 getFaceListRequestV5);
}
