package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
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

import rx.Observable;
import rx.functions.Action1;

/**
 * Account apis of the v5 platform (login, token refresh, logout, ...).
 */
public class AccountService extends ModuleService {

    private static volatile AccountService sService;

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

    private AccountServiceInterface api() {
        return new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
    }

    /**
     * Logs in with the enterprise code the SDK was installed with; on success the user becomes the
     * cached, logged-in user.
     */
    public Observable<UserLoginResult> login(int msgId, final String userName, final String password) {
        String coreCode = MetaDataUtil.getCoreCode(Velravik.get().getBuilder().getContext());
        UserLoginRequest request = new UserLoginRequest(msgId, userName, password, coreCode, "");
        return new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(api().login(request), request, false) {
        }.get().doOnNext(new Action1<UserLoginResult>() {
            @Override
            public void call(UserLoginResult result) {
                UserLoginResponse.Body body = result.getResponse().getBody();
                User user = new User();
                user.setAccountName(userName);
                user.setPassword(password);
                user.setUserId(body.user_id);
                user.setToken(body.access_token);
                user.setRefreshToken(body.refresh_token);
                user.setIs_perfect(body.is_perfect);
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
        RefreshAccessTokenRequest request = new RefreshAccessTokenRequest(msgId,
                UserCache.getCache().getUser().getRefreshToken());
        return new PlatformObservableWrapper<RefreshAccessTokenResponse, RefreshAccessTokenResult>(
                api().refreshAccessToken(request), request, true) {
        }.get().doOnNext(new Action1<RefreshAccessTokenResult>() {
            @Override
            public void call(RefreshAccessTokenResult result) {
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
                UserCache.getCache().release();
            }
        });
    }

    /**
     * Restores an account (for instance the one stored at the last login) as the cached user.
     */
    public static void saveAccount(String token, String accountName, String password, String userId,
                                   boolean isLogin, int isPerfect) {
        User user = UserCache.getCache().getLastestLoginUser();
        if (user == null || accountName == null || !accountName.equals(user.getAccountName())) {
            user = new User();
            user.setAccountName(accountName);
        }
        user.setToken(token);
        user.setPassword(password);
        user.setUserId(userId);
        user.setLogin(isLogin);
        user.setIs_perfect(isPerfect);
        UserCache.getCache().saveUser(user);
    }
}
