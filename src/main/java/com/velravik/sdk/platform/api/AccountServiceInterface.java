package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.user.UserAuthRequest;
import com.velravik.sdk.platform.request.user.UserEditRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.user.UserInfoRequest;
import com.velravik.sdk.platform.request.user.UserLogoutRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckV2Request;
import com.velravik.sdk.platform.request.user.UserRegRequest;
import com.velravik.sdk.platform.request.user.UserRegV2Request;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.user.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.user.UserSetSignRequest;
import com.velravik.sdk.platform.request.user.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.user.UserAuthResponse;
import com.velravik.sdk.platform.response.user.UserEditResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.user.UserInfoResponse;
import com.velravik.sdk.platform.response.user.UserLogoutResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;
import com.velravik.sdk.platform.response.user.UserRegResponse;
import com.velravik.sdk.platform.response.user.UserRegV2Response;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.user.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every operation here, from registration and login to password reset, logout and profile edits,
 * posts to one path. The URL alone therefore never tells the calls apart; the request object
 * passed as the body has to carry that. The host and CMS_V3 annotations sit on the interface, so
 * they apply to every method at once. A call that needs a different version belongs in another
 * interface, as the split between DeviceInfoInterface and DeviceInfoInterfaceV3 shows. Each
 * interface here pairs its version annotation with a matching path prefix (CMS_V3 with /apiv3,
 * CMS_V5 with /v5 or /apiv5), so change the two together.
 */
@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface AccountServiceInterface {
    String path = "/apiv3/user";
    /**
     * 注册用户帐号
     *
     * @param request 注册用户帐号请求参数 {@link UserRegRequest}
     * @return 注册用户帐号返回结果 {@link UserRegResponse}
     */
    @POST(path)
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    /**
     * 检查帐号是否可注册
     *
     * @param request 注册接口第一次调用请求参数 {@link UserRegCheckRequest}
     * @return 注册接口第一次调用返回结果 {@link UserRegCheckResponse}
     */
    @POST(path)
    Observable<UserRegCheckResponse> checkRegister(@Body UserRegCheckRequest request);

    /**
     * v2检查邮箱帐号是否可注册
     *
     * @param request 注册接口第一次调用请求参数 {@link UserRegCheckV2Request}
     * @return 注册接口第一次调用返回结果 {@link UserRegCheckV2Response}
     */
    @POST(path)
    Observable<UserRegCheckV2Response> checkRegisterV2(@Body UserRegCheckV2Request request);

    /**
     * v2注册用户帐号并获取验证码
     *
     * @param request 注册接口请求参数 {@link UserRegV2Request}
     * @return 注册结果返回结果 {@link UserRegV2Response}
     */
    @POST(path)
    Observable<UserRegV2Response> registerGetVerificationCode(@Body UserRegV2Request request);

    /**
     * 校验验证码
     *
     * @param request 校验验证码请求参数 {@link VerifyUserNameRequest}
     * @return 校验验证码返回结果 {@link VerifyUserNameResponse}
     */
    @POST(path)
    Observable<VerifyUserNameResponse> checkVerificationCode(@Body VerifyUserNameRequest request);

    /**
     * 用户修改密码申请检查
     *
     * @param request 用户修改密码申请检查请求参数 {@link UserForgetPwdCheckRequest}
     * @return 用户修改密码申请检查返回结果 {@link UserForgetPwdCheckResponse}
     */
    @POST(path)
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    /**
     * 用户密码更新
     *
     * @param request 用户密码更新请求参数 {@link UserEditRequest}
     * @return 用户密码更新返回结果 {@link UserEditResponse}
     */
    @POST(path)
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    /**
     * 用户修改密码发起请求
     *
     * @param request 用户修改密码发起请求参数 {@link UserForgetPwdRequest}
     * @return 用户修改密码发起请求返回结果 {@link UserForgetPwdResponse}
     */
    @POST(path)
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    /**
     * 用户登录接口
     *
     * @param request 用户登录接口请求参数 {@link UserAuthRequest}
     * @return 用户登录接口返回结果 {@link UserAuthResponse}
     */
    @POST(path)
    Observable<UserAuthResponse> login(@Body UserAuthRequest request);

    /**
     * 用户进行帐号注销
     *
     * @param request 用户进行帐号注销请求参数 {@link UserLogoutRequest}
     * @return 用户进行帐号注销返回结果 {@link UserLogoutResponse}
     */
    @POST(path)
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * 查询用户信息
     *
     * @param request 查询用户信息请求参数 {@link UserInfoRequest}
     * @return 查询用户信息返回结果 {@link UserInfoResponse}
     */
    @POST(path)
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    /**
     * 设置账户个人签名
     *
     * @param request 设置账户个人签名请求参数 {@link UserSetSignRequest}
     * @return 设置账户个人签名返回结果 {@link UserSetSignResponse}
     */
    @POST(path)
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);

    /**
     * 设置账户头像
     *
     * @param request 设置账户头像请求 {@link UserSetPhotoRequest}
     * @return 设置账户头像返回结果 {@link UserSetPhotoResponse}
     */
    @POST(path)
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    /**
     * 终端用户设置别名
     *
     * @param request 终端用户设置别名请求 {@link UserSetLikeNameRequest}
     * @return 终端用户设置别名返回结果 {@link UserSetLikeNameResponse}
     */
    @POST(path)
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);
}
