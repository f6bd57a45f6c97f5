package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 三方登录接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface ThirdAccInterface {

    /**
     * 获取开发者账号
     */
    @POST("/v5/oauth?client_id=%1s&token=0.notoken")
    Observable<GetDeveloperAccResponse> getDevloperAcc(@Body GetDeveloperAccRequest getDeveloperAccRequest);

    /**
     * 用户是否已经绑定某第三方账号
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<UserHasThirdAccountResponse> userHasThirdAcc(
            @Body UserHasThirdAccountRequest userHasThirdAccountRequest);

    /**
     * 生成access_token
     */
    @POST("/v5/oauth?client_id=%1s&token=0.notoken")
    Observable<ProduceAccessTokenResponse> produceAccestoken(
            @Body ProduceAccessTokenRequest produceAccessTokenRequest);

    /**
     * 验证邮箱或者电话是否可注册
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<EmailOrPhoneCheckResponse> checkEmailorPhone(
            @Body EmailOrPhoneCheckRequest emailOrPhoneCheckRequest);

    /**
     * 绑定邮箱或者电话
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<BindEmailOrPhoneResponse> bindEmailorPhone(
            @Body BindEmailOrPhoneRequest bindEmailOrPhoneRequest);

    /**
     * 绑定第三方帐号
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<BindThirdAccountResponse> bindThirdAccount(
            @Body BindThirdAccountRequest bindThirdAccountRequest);

    /**
     * 获取绑定手机或者邮箱手机验证码
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<ConnectEmailOrPhoneResponse> connectEmailorPhone(
            @Body ConnectEmailOrPhoneRequest connectEmailOrPhoneRequest);

    /**
     * 验证绑定的邮箱或者电话的验证码
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<EmailOrPhoneVerifyResponse> verifyEmailorPhone(
            @Body EmailOrPhoneVerifyRequest emailOrPhoneVerifyRequest);

    /**
     * 解除第三方帐号绑定
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<UnbindThirdAccountResponse> unbindThirdAccount(
            @Body UnbindThirdAccountRequest unbindThirdAccountRequest);

    /**
     * 第三方账号投诉
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AccountComplaintResponse> accComplaint(
            @Body AccountComplaintRequest accountComplaintRequest);

    /**
     * 验证用户的登录密码
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<VerifyUserPassResponse> verifyUserPass(@Body VerifyUserPassRequset verifyUserPassRequset);

    /**
     * 获取更换用户绑定账户验证码
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserChangeBindAccResponse> getChangeBindAccCheckCode(
            @Body UserChangeBindAccRequest userChangeBindAccRequest);

    /**
     * 验证更换用户绑定账户验证码是否正确
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserChangeBindAccCheckResponse> verifyChangeBindAccCheckCode(
            @Body UserChangeBindAccCheckRequest userChangeBindAccCheckRequest);

    /**
     * 用户登录
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest userLoginRequest);

    /**
     * 连接邮箱或者电话（第三方登录时）
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<PlugConnectEmailOrPhoneResponse> connectPlugEmialOrPhone(
            @Body PlugConnectEmailOrPhoneRequest plugConnectEmailOrPhoneRequest);

    /**
     * 获取用户所有的历史登录设备
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(
            @Body GetAllDeviceRecordRequest getAllDeviceRecordRequest);

    /**
     * 删除用户历史登录记录
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(
            @Body DeleteDeviceRecordRequest deleteDeviceRecordRequest);
}
