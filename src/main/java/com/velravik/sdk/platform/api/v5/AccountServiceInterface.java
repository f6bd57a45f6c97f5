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

import g.c.a_2;
import g.c.n;

import rx.c_2;

/**
 * Every method here shares the one /v5/user path on the same host, so the path never tells one
 * call from another; only the request type differs between them.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface AccountServiceInterface {

    /**
     * Only login, user-name verification, registration check and registration, password recovery,
     * the common-device record calls and getUserAgreement carry the fixed token value 0.notoken;
     * every other method leaves the token value empty in its template. In Java format syntax %1s
     * is a string of minimum width one, not the positional %1$s.
     */
    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<UserLoginResponse> login(@a_2 UserLoginRequest request);

    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<VerifyUserNameResponse> checkVerifyCode(@a_2 VerifyUserNameRequest request);

    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<UserRegCheckResponse> checkUserReg(@a_2 UserRegCheckRequest request);

    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<UserRegResponse> register(@a_2 UserRegRequest request);

    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<UserForgetPwdCheckResponse> checkForgetPassword(@a_2 UserForgetPwdCheckRequest request);

    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<UserForgetPwdResponse> forgetPassword(@a_2 UserForgetPwdRequest request);

    /**
     * modifyPassword uses the empty-token template, unlike forgetPassword and its check above,
     * which use 0.notoken.
     */
    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserEditResponse> modifyPassword(@a_2 UserEditRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserSetLikeNameResponse> setAccountAlias(@a_2 UserSetLikeNameRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserSetPhotoResponse> setAccountPortrait(@a_2 UserSetPhotoRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserSetSignResponse> setAccountSign(@a_2 UserSetSignRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserInfoResponse> getUserInfo(@a_2 UserInfoRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserInfosResponse> getUserInfos(@a_2 UserInfosRequest params);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserLogoutResponse> logout(@a_2 UserLogoutRequest request);

    /**
     * These two common-device record calls use 0.notoken like login, even though the methods
     * around them use the empty-token template.
     */
    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<CommonDeviceRecordCheckResponse> checkCommonDevice(@a_2 CommonDeviceRecordCheckRequest request);

    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<CommonDeviceRecordResponse> sendMsgToCommonDevice(@a_2 CommonDeviceRecordRequest request);

    /**
     * The device lock and device record calls also go to /v5/user rather than a device path,
     * despite their names.
     */
    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<SetDeviceLockResponse> setDeviceLock(@a_2 SetDeviceLockRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<GetDeviceLockResponse> getDeviceLock(@a_2 GetDeviceLockRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<EditDeviceRecordNameResponse> editDeviceRecordName(@a_2 EditDeviceRecordNameRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<DeleteDeviceRecordResponse> deleteDeviceRecord(@a_2 DeleteDeviceRecordRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<GetAllDeviceRecordResponse> getAllDeviceRecord(@a_2 GetAllDeviceRecordRequest request);

    /**
     * refreshAccessToken uses the empty-token template, not 0.notoken.
     */
    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<RefreshAccessTokenResponse> refreshAccessToken(@a_2 RefreshAccessTokenRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<UserAgreementCheckResponse> userAgreementCheck(@a_2 UserAgreementCheckRequest request);

    /**
     * getUserAgreement uses 0.notoken, while userAgreementCheck and acceptUserAgreement on either
     * side use the empty-token template; keep each on its own template.
     */
    @n(a = "/v5/user?client_id=%1s&token=0.notoken")
    c_2<GetUserAgreementResponse> getUserAgreement(@a_2 GetUserAgreementRequest request);

    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<AcceptUserAgreementResponse> acceptUserAgreement(@a_2 AcceptUserAgreementRequest request);

    /**
     * updateAppDid is the only method here typed with the plain BaseResponse rather than a
     * response class of its own.
     */
    @n(a = "/v5/user?client_id=%1s&token=")
    c_2<BaseResponse> updateAppDid(@a_2 AppDidUpdateRequest request);
}
