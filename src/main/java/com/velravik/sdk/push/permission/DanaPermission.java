/*
 * Answers push questions from the cached user through one lazily created instance. Push is allowed
 * only when the cached user has a non-empty account name and password and is logged in; the user
 * id and account name are exposed only then, and an empty string is returned otherwise. The app
 * type is fixed to Android.
 */
package com.velravik.sdk.push.permission;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.MetaDataUtil;

public final class DanaPermission implements IPermission {

    private static DanaPermission instance;

    private DanaPermission() {
    }

    /**
     * The lock is taken only while no instance exists; the inner check keeps two threads that both
     * saw null from each building one.
     */
    public static DanaPermission getInstance() {
        if (instance == null) {
            synchronized (DanaPermission.class) {
                if (instance == null) {
                    instance = new DanaPermission();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isPushable() {
        User cacheUser = UserCache.getCache().getUser();
        return !TextUtils.isEmpty(cacheUser.getAccountName())
                && !TextUtils.isEmpty(cacheUser.getPassword())
                && cacheUser.isLogin();
    }

    public String getUserId() {
        // The cache is read once inside isPushable and again here, so the id comes from the user
        // cached at this second read.
        if (isPushable()) {
            return UserCache.getCache().getUser().getUserId();
        } else {
            return "";
        }
    }

    public String getAccount() {
        if (isPushable()) {
            return UserCache.getCache().getUser().getAccountName();
        } else {
            return "";
        }
    }

    public int getAppType() {
        return AppType.ANDROID.getNum();
    }

    /**
     * Reads from the Velravik builder's context, so the SDK must be set up before this is called.
     */
    public int getApiType() {
        return MetaDataUtil.getApiType(Velravik.get().getBuilder().getContext());
    }

}
