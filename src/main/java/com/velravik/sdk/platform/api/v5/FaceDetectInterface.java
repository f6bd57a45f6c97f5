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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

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
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<GetHQfrsAddUserResponse> HQfrsAddFaceUserV5(@Body AddFaceUserRequestV5 addFaceUserRequestV5);
    
    /**
     * 人脸识别删除用户
     */
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<DeleteFaceUserResponse> HQfrsDelFaceUser(@Body DeleteFaceUserRequestV5 deleteFaceUserRequestV5);
    
    /**
     * 人脸识别获取用户
     */
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<FaceUserInfoResponse> HQfrsFaceUserInfo(@Body FaceUserInfoRequestV5 faceUserInfoRequestV5);
    
    /**
     * 人脸识别查询免打扰状态
     */
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<FaceRStatusResponse> HQfrsGetFaceRStatus(@Body GetFaceUserRequestStatusV5 getFaceUserRequestStatusV5);
    
    /**
     * 人脸识别更新免打扰状态
     */
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<UpdateFaceUserRsStatusResponse> HQfrsUpdateFaceRStatus(@Body UpdateFaceRequestStatusV5 updateFaceRequestStatusV5);
    
    /**
     * 人脸识别更新用户
     */
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<UpdateFaceUserResponse> HQfrsUpdateFaceUserV5(@Body UpdateFaceUserRequestV5 updateFaceUserRequestV5);

    /**
     * 人脸识别请求列表
     */
    @POST("/api/app/v5/com/vendor/ai?client_id=%1s&token=")
    Observable<FaceUserListResponse> getHQfrsListV5(@Body GetFaceListRequestV5 getFaceListRequestV5);
}
