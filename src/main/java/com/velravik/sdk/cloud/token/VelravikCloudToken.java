/*
 * Hands out two kinds of cloud token, one for devices and one for the user, from a cache held in
 * static fields. It asks the cloud service for a new token when none is cached, when the cached
 * one is within 10 seconds of expiry, or when the signed-in user has changed. Both getters and
 * both fetchers synchronize on one lock object, because userCloudTokenLock is set to the same
 * object as devCloudTokenLock. Each fetcher remembers the user id current at request time. It
 * caches the response only if that id still matches, so a token for a previous user reaches its
 * caller but is not stored.
 */
package com.velravik.sdk.cloud.token;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class VelravikCloudToken {

    /**
     * The single instance returned by newInstance, created on the first call.
     */
    private static VelravikCloudToken util;
    /**
     * The user id the cached tokens belong to. It is shared by both token kinds, so a user switch
     * seen by either getter clears both caches.
     */
    private static String cacheUserID;

    private static UserCloudToken cacheDeviceCloudToken;
    private Object devCloudTokenLock = new Object();
    private static UserCloudToken cacheUserCloudToken;
    /**
     * This is the same object as devCloudTokenLock, so the device and user token paths exclude
     * each other and read cacheUserID consistently.
     */
    private Object userCloudTokenLock = devCloudTokenLock;


    private VelravikCloudToken() {
    }

    /**
     * Synchronized on the class so that concurrent first calls create only one instance.
     */
    public static synchronized VelravikCloudToken newInstance() {
        if (util == null) {
            util = new VelravikCloudToken();
        }
        return util;
    }

    public Observable<UserCloudToken> getDeviceCloudToken() {
        final Observable observable;
        // This lock guards the cache decision. The fetched token is written later by the
        // mapping function, which runs when the result is emitted and takes this lock again.
        synchronized (devCloudTokenLock) {
            User user = UserCache.getCache().getUser();
            // No user has been recorded yet, so record the current one and fetch.
            if (cacheUserID == null) {
                cacheUserID = user.getUserId();
                observable = doUserDeviceCloudToken();
            } else {
                if (TextUtils.equals(cacheUserID, user.getUserId())) {
                    if (cacheDeviceCloudToken != null) {
                        // The current time in seconds, compared with the expiry value with 10
                        // seconds of margin. For example, with expiry 1000, a now of 990 gives
                        // 1000, which reaches it, so a new token is fetched; a now of 989 reuses
                        // the cached token.
                        long now = System.currentTimeMillis() / 1000;
                        if ((now + 10) >= cacheDeviceCloudToken.getCloudExpireTime()) {
                            observable = doUserDeviceCloudToken();
                        } else {
                            // Cache hit: the cached token is emitted with no network call.
                            observable = Observable.just(cacheDeviceCloudToken);
                        }
                    } else {
                        observable = doUserDeviceCloudToken();
                    }
                } else {
                    cacheUserID = user.getUserId();
                    // tokens cached for the previous user must not be handed out
                    cacheDeviceCloudToken = null;
                    cacheUserCloudToken = null;
                    observable = doUserDeviceCloudToken();
                }
            }
        }
        return observable;
    }

    private Observable<UserCloudToken> doUserDeviceCloudToken() {
        // Captured now, while the caller holds the lock, so the response handler can tell whether
        // the user changed while the request was in flight.
        final String requestUserID = cacheUserID;
        return Velravik.get().getCloudService().getUserDeviceCloudToken(0).flatMap(new Func1<GetUserDeviceCloudTokenResult, Observable<UserCloudToken>>() {
            @Override
            public Observable<UserCloudToken> call(GetUserDeviceCloudTokenResult result) {
                Observable<UserCloudToken> observable;
                List<UserCloudToken> userCloudTokenList = result.getUserCloudTokenList();
                if (userCloudTokenList != null && userCloudTokenList.size() > 0) {
                    // Only the first token in the list is used and cached.
                    UserCloudToken token = userCloudTokenList.get(0);
                    synchronized (devCloudTokenLock) {
                        // Caching is skipped if another user was recorded in the meantime. The
                        // token is still emitted to this subscriber.
                        if (TextUtils.equals(requestUserID, cacheUserID)) {
                            cacheDeviceCloudToken = token;
                        }
                    }
                    observable = Observable.just(token);
                } else {
                    // A response with a null or empty token list becomes an error for the
                    // subscriber and leaves the cache unchanged.
                    observable = Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                }
                return observable;
            }
        });
    }

    /**
     * Same expiry and user-switch rules as getDeviceCloudToken, applied to the user token under
     * the same lock.
     */
    public Observable<UserCloudToken> getUserCloudToken() throws Exception {
        final Observable observable;
        synchronized (userCloudTokenLock) {
            User user = UserCache.getCache().getUser();
            if (cacheUserID == null) {
                cacheUserID = user.getUserId();
                observable = doUserCloudToken();
            } else {
                if (TextUtils.equals(cacheUserID, user.getUserId())) {
                    if (cacheUserCloudToken != null) {
                        long now = System.currentTimeMillis() / 1000;
                        if ((now + 10) >= cacheUserCloudToken.getCloudExpireTime()) {
                            observable = doUserCloudToken();
                        } else {
                            observable = Observable.just(cacheUserCloudToken);
                        }
                    } else {
                        observable = doUserCloudToken();
                    }
                } else {
                    cacheUserID = user.getUserId();
                    // tokens cached for the previous user must not be handed out
                    cacheDeviceCloudToken = null;
                    cacheUserCloudToken = null;
                    observable = doUserCloudToken();
                }
            }
        }
        return observable;
    }

    private Observable<UserCloudToken> doUserCloudToken() throws Exception {
        // The same user-id capture as in the device fetch, taken under the shared lock.
        final String requestUserID = cacheUserID;
        return Velravik.get().getCloudService().getUserCloudToken(1).flatMap(new Func1<GetUserCloudTokenResult, Observable<UserCloudToken>>() {
            @Override
            public Observable<UserCloudToken> call(GetUserCloudTokenResult result) {
                Observable<UserCloudToken> observable;
                List<UserCloudToken> userCloudTokenList = result.getUserCloudTokenList();
                if (userCloudTokenList != null && userCloudTokenList.size() > 0) {
                    UserCloudToken token = userCloudTokenList.get(0);
                    synchronized (userCloudTokenLock) {
                        if (TextUtils.equals(requestUserID, cacheUserID)) {
                            cacheUserCloudToken = token;
                        }
                    }
                    observable = Observable.just(token);
                } else {
                    observable = Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                }
                return observable;
            }
        });
    }

}
