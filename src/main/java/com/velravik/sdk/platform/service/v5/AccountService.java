/*
 * Wraps the v5 account calls of the platform and keeps the cached user in UserCache in step with
 * them. Each method builds a request, passes it with the Retrofit call to
 * PlatformObservableWrapper and returns the Observable; calls that change the account add a
 * doOnNext step, which updates the cache only when a result is emitted, so a failed call leaves
 * the cache as it was. Login fills the cache, logout releases it, and token refresh, password
 * change and alias change read and edit the cached user, so they expect one to exist. The static
 * saveAccount writes a user into the cache without any request.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.result.v5.userlogin.RefreshAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserEditResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserSetLikeNameResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserSetPhotoResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;

import rx.Observable;
import rx.functions.Action1;

/**
 * Account apis of the v5 platform (login, token refresh, logout, ...).
 */
public class AccountService extends ModuleService {

    /**
     * Volatile for the double-checked locking in getService: an unlocked reader sees either null
     * or a fully built instance.
     */
    private static volatile AccountService sService;

    /**
     * Returns the one shared instance, creating it under the class lock the first time; the second
     * null check stops two threads that both passed the first check from each creating one.
     */
    public static AccountService getService() {
        if (sService == null) {
            synchronized (AccountService.class) {
                if (sService == null) {
                    sService = new AccountService();
                }
            }
        }
        return sService;
    }

    /**
     * A new Retrofit proxy per call; no connection state is held by this service.
     */
    private AccountServiceInterface api() {
        return new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
    }

    /**
     * Logs in with the enterprise code the SDK was installed with; on success the user becomes the
     * cached, logged-in user.
     */
    public Observable<UserLoginResult> login(int msgId, final String userName, final String password) {
        // The core code is read through the context of the SDK builder, so Velravik must be set up
        // before login runs.
        String coreCode = MetaDataUtil.getCoreCode(Velravik.get().getBuilder().getContext());
        UserLoginRequest request = new UserLoginRequest(msgId, userName, password, coreCode, "");
        // The third argument of the wrapper is false here and in the registration, code-check,
        // password-reset and agreement-text calls, and true in all the other calls of this class.
        return new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(api().login(request), request, false) {
        }.get().doOnNext(new Action1<UserLoginResult>() {
            @Override
            public void call(UserLoginResult result) {
                // Runs only when the wrapper emits a result, so a failed login writes nothing to
                // the cache.
                UserLoginResponse.Body body = result.getResponse().getBody();
                User user = new User();
                // The name and password come from the caller's arguments, not from the response,
                // so they are cached as typed.
                user.setAccountName(userName);
                user.setPassword(password);
                user.setUserId(body.user_id);
                user.setToken(body.access_token);
                user.setRefreshToken(body.refresh_token);
                user.setIs_perfect(body.is_perfect);
                // The user is built from scratch, so fields not set here, such as the alias, are
                // not carried over from an earlier cached user object.
                user.setLogin(true);
                user.setLastLoginTime(System.currentTimeMillis());
                UserCache.getCache().saveUser(user);
            }
        });
    }

    /**
     * Trades the cached refresh token for a new access token and keeps both in the cached user.
     */
    public Observable<RefreshAccessTokenResult> refreshAccessToken(int msgId) {
        // The refresh token is read from the cached user when this method is called, not when the
        // Observable is subscribed, so a user must be cached at that moment.
        RefreshAccessTokenRequest request = new RefreshAccessTokenRequest(msgId,
                UserCache.getCache().getUser().getRefreshToken());
        return new PlatformObservableWrapper<RefreshAccessTokenResponse, RefreshAccessTokenResult>(
                api().refreshAccessToken(request), request, true) {
        }.get().doOnNext(new Action1<RefreshAccessTokenResult>() {
            @Override
            public void call(RefreshAccessTokenResult result) {
                // Takes the cached user again at result time and overwrites both tokens with the
                // ones in the result.
                User user = UserCache.getCache().getUser();
                user.setToken(result.getAccessToken());
                user.setRefreshToken(result.getRefreshToken());
                UserCache.getCache().saveUser(user);
            }
        });
    }

    /**
     * Logs out on the platform, then drops the cached user.
     */
    public Observable<UserLogoutResult> logout(int msgId) {
        UserLogoutRequest request = new UserLogoutRequest(msgId);
        return new PlatformObservableWrapper<UserLogoutResponse, UserLogoutResult>(api().logout(request), request, true) {
        }.get().doOnNext(new Action1<UserLogoutResult>() {
            @Override
            public void call(UserLogoutResult result) {
                // The cache is released only after a successful logout; on an error the cached
                // user stays.
                UserCache.getCache().release();
            }
        });
    }



    /**
     * Sends a verification code for a new account.
     */
    public Observable<UserRegResult> userRegister(int msgId, String userName, String phoneCode, String regionCode,
                                                  String language) {
        UserRegRequest request = new UserRegRequest(msgId, userName, phoneCode);
        return new PlatformObservableWrapper<UserRegResponse, UserRegResult>(api().register(request), request, false) {
        }.get();
    }

    /**
     * Creates the account once the verification code is right, with the agreement the user saw.
     */
    public Observable<UserRegCheckResult> checkUserRegister(int msgId, String userName, String verifyCode, String countryCode,
                                                            String password, String likeName, String agreementVer,
                                                            boolean acceptAgreement) {
        // The agreement version and whether it was accepted travel in the same request as the
        // account data.
        UserRegCheckRequest request = new UserRegCheckRequest(msgId, userName, verifyCode, countryCode, password,
                likeName, agreementVer, acceptAgreement);
        return new PlatformObservableWrapper<UserRegCheckResponse, UserRegCheckResult>(api().checkUserReg(request), request, false) {
        }.get();
    }

    /**
     * Checks a verification code for the given user name; the kind of check is sent as the number
     * of the VerifyType.
     */
    public Observable<VerifyUserNameResult> checkVerifyCode(int msgId, String userName, String verifyCode, String countryCode,
                                                            VerifyType verifyType) {
        VerifyUserNameRequest request = new VerifyUserNameRequest(msgId, userName, verifyCode, countryCode, verifyType.getNum());
        return new PlatformObservableWrapper<VerifyUserNameResponse, VerifyUserNameResult>(api().checkVerifyCode(request), request, false) {
        }.get();
    }

    /**
     * Sends a verification code to reset a forgotten password.
     */
    public Observable<UserForgetPwdResult> forgetPassword(int msgId, String userName, String countryCode) {
        UserForgetPwdRequest request = new UserForgetPwdRequest(msgId, userName, countryCode);
        return new PlatformObservableWrapper<UserForgetPwdResponse, UserForgetPwdResult>(api().forgetPassword(request), request, false) {
        }.get();
    }

    /**
     * Second step of the reset: sends the code together with the new password; unlike
     * modifyPassword it does not touch the cached user.
     */
    public Observable<UserForgetPwdCheckResult> checkForgetPassword(int msgId, String userName, String verifyCode,
                                                                    String newPassword, String countryCode) {
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(msgId, userName, verifyCode, newPassword, countryCode);
        return new PlatformObservableWrapper<UserForgetPwdCheckResponse, UserForgetPwdCheckResult>(
                api().checkForgetPassword(request), request, false) {
        }.get();
    }

    /**
     * Changes the password; the cached user keeps the new one (requests are signed with it).
     */
    public Observable<UserEditResult> modifyPassword(int msgId, String oldPassword, final String newPassword) {
        UserEditRequest request = new UserEditRequest(msgId, oldPassword, newPassword);
        return new PlatformObservableWrapper<UserEditResponse, UserEditResult>(api().modifyPassword(request), request, true) {
        }.get().doOnNext(new Action1<UserEditResult>() {
            @Override
            public void call(UserEditResult result) {
                User user = UserCache.getCache().getUser();
                // Only the password changes in the cache, and only after the platform accepted the
                // change; the old password is sent in the request but not checked locally.
                user.setPassword(newPassword);
                UserCache.getCache().saveUser(user);
            }
        });
    }

    /**
     * Sets the alias on the platform and, after success, in the cached user.
     */
    public Observable<UserSetLikeNameResult> setAccountAlias(int msgId, final String alias) {
        UserSetLikeNameRequest request = new UserSetLikeNameRequest(msgId, alias);
        return new PlatformObservableWrapper<UserSetLikeNameResponse, UserSetLikeNameResult>(api().setAccountAlias(request), request, true) {
        }.get().doOnNext(new Action1<UserSetLikeNameResult>() {
            @Override
            public void call(UserSetLikeNameResult result) {
                User user = UserCache.getCache().getUser();
                user.setAlias(alias);
                UserCache.getCache().saveUser(user);
            }
        });
    }

    /**
     * Sends the photo URL; the cached user is not updated with it.
     */
    public Observable<UserSetPhotoResult> setAccountPortrait(int msgId, String photoUrl) {
        UserSetPhotoRequest request = new UserSetPhotoRequest(msgId, photoUrl);
        return new PlatformObservableWrapper<UserSetPhotoResponse, UserSetPhotoResult>(api().setAccountPortrait(request), request, true) {
        }.get();
    }

    /**
     * Fetches the user's details; the result is not written to the cache here.
     */
    public Observable<UserInfoResult> getUserInfo(int msgId) {
        UserInfoRequest request = new UserInfoRequest(msgId);
        return new PlatformObservableWrapper<UserInfoResponse, UserInfoResult>(api().getUserInfo(request), request, true) {
        }.get();
    }

    /**
     * Fetches the agreement text in the given language, with false as third wrapper argument like
     * login and registration.
     */
    public Observable<GetUserAgreementResult> getUserAgreement(int msgId, String language) {
        GetUserAgreementRequest request = new GetUserAgreementRequest(msgId, language);
        return new PlatformObservableWrapper<GetUserAgreementResponse, GetUserAgreementResult>(api().getUserAgreement(request), request, false) {
        }.get();
    }

    /**
     * Asks the platform about the user's agreement status in the given language.
     */
    public Observable<UserAgreementCheckResult> userAgreementCheck(int msgId, String language) {
        UserAgreementCheckRequest request = new UserAgreementCheckRequest(msgId, language);
        return new PlatformObservableWrapper<UserAgreementCheckResponse, UserAgreementCheckResult>(api().userAgreementCheck(request), request, true) {
        }.get();
    }

    /**
     * Accepting sends the agreement version to the platform; not accepting sends nothing and fails.
     */
    public Observable<AcceptUserAgreementResult> acceptUserAgreement(int msgId, String agreementVersion, boolean accept) {
        // The error is delivered to the subscriber as ParameterError, not thrown to the caller.
        if (!accept) {
            return Observable.error(new com.velravik.sdk.throwable.ParameterError());
        }
        AcceptUserAgreementRequest request = new AcceptUserAgreementRequest(msgId, agreementVersion);
        return new PlatformObservableWrapper<AcceptUserAgreementResponse, AcceptUserAgreementResult>(api().acceptUserAgreement(request), request, true) {
        }.get();
    }

    /**
     * Restores an account (for instance the one stored at the last login) as the cached user.
     */
    public static void saveAccount(String token, String accountName, String password, String userId,
                                   boolean isLogin, int isPerfect) {
        // Reuses the last logged-in user only when its account name equals the given one; a null
        // name or no last user gives a new user. Example: last user 'a', a call with 'a' keeps the
        // refresh token and alias that object holds; a call with 'b' starts a new user with only
        // the fields set below.
        User user = UserCache.getCache().getLastestLoginUser();
        if (user == null || accountName == null || !accountName.equals(user.getAccountName())) {
            user = new User();
            user.setAccountName(accountName);
        }
        // The refresh token is never set here, so a new user created above gets no refresh token
        // from this method.
        user.setToken(token);
        user.setPassword(password);
        user.setUserId(userId);
        user.setLogin(isLogin);
        user.setIs_perfect(isPerfect);
        UserCache.getCache().saveUser(user);
    }
}
