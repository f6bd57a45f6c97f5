/*
 * Declares the Retrofit service for user account calls on the CMS v5 host: login and logout,
 * registration, password recovery, profile edits, user info lookups, device records and locks,
 * token refresh, user agreements and an app DID update. Every method POSTs its request object as
 * the body to the same /v5/user path and returns an RxJava 1 Observable of its response type, so
 * the body class alone tells the operations apart. The query strings differ only in the token
 * value. Login, registration, password recovery, common-device and agreement-fetch calls carry the
 * literal 0.notoken, and the rest leave token empty.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.AppDidUpdateRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface AccountServiceInterface {

    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    /**
     * Named checkVerifyCode but declared with VerifyUserName request and response types; those
     * types decide what is sent and how the reply is parsed.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest request);

    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegCheckResponse> checkUserReg(@Body UserRegCheckRequest request);

    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    /**
     * checkForgetPassword and forgetPassword each send their own request body, and nothing in this
     * interface makes callers run the check first.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    /**
     * From here the token query value is empty instead of 0.notoken; modifyPassword is declared
     * with the UserEdit request and response types.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfosResponse> getUserInfos(@Body UserInfosRequest params);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * The common-device check and message calls go back to the 0.notoken literal, unlike the
     * device lock and device record calls that follow.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordCheckResponse> checkCommonDevice(@Body CommonDeviceRecordCheckRequest request);

    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordResponse> sendMsgToCommonDevice(@Body CommonDeviceRecordRequest request);

    /**
     * setDeviceLock, getDeviceLock and the device record calls below use an empty token and the
     * same /v5/user path as the profile calls.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<SetDeviceLockResponse> setDeviceLock(@Body SetDeviceLockRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetDeviceLockResponse> getDeviceLock(@Body GetDeviceLockRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<EditDeviceRecordNameResponse> editDeviceRecordName(@Body EditDeviceRecordNameRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);

    /**
     * Token refresh posts with the token value left empty, not 0.notoken, in its query string.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<RefreshAccessTokenResponse> refreshAccessToken(@Body RefreshAccessTokenRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserAgreementCheckResponse> userAgreementCheck(@Body UserAgreementCheckRequest request);

    /**
     * Among the three agreement calls only getUserAgreement uses 0.notoken; userAgreementCheck and
     * acceptUserAgreement send an empty token.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<GetUserAgreementResponse> getUserAgreement(@Body GetUserAgreementRequest request);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<AcceptUserAgreementResponse> acceptUserAgreement(@Body AcceptUserAgreementRequest request);

    /**
     * Returns the shared BaseResponse type rather than a call-specific response class, so callers
     * get only the fields BaseResponse declares.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> updateAppDid(@Body AppDidUpdateRequest request);
}
