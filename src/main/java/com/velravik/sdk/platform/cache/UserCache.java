package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.video.cache.UserDao;

/**
 * The current platform user in memory, kept in the database through UserDao.
 */
public class UserCache {

    private static volatile UserCache sCache;

    private User mUser = new User();
    private boolean mAutoPay;
    private ClientTokenResponse mClientTokenResponse;

    private UserCache() {
    }

    public static UserCache getCache() {
        if (sCache == null) {
            synchronized (UserCache.class) {
                if (sCache == null) {
                    sCache = new UserCache();
                }
            }
        }
        return sCache;
    }

    /**
     * Never null: before a login it is an empty user that is not logged in.
     */
    public synchronized User getUser() {
        return mUser;
    }

    /**
     * Makes the user current and stores it.
     */
    public synchronized void saveUser(User user) {
        if (user == null) {
            return;
        }
        mUser = user;
        UserDao.getInstance().saveOrUpdateUser(user);
    }

    /**
     * The stored user who logged in last, or null.
     */
    public User getLastestLoginUser() {
        return UserDao.getInstance().findLastestLoginUser();
    }

    public synchronized boolean isAutoPay() {
        return mAutoPay;
    }

    public synchronized void setAutoPay(boolean autoPay) {
        mAutoPay = autoPay;
    }

    public synchronized ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    public synchronized void setClientTokenResponse(ClientTokenResponse clientTokenResponse) {
        mClientTokenResponse = clientTokenResponse;
    }

    /**
     * Logs the user out in memory and in the database.
     */
    public synchronized void release() {
        if (mUser != null && mUser.getAccountName() != null) {
            mUser.setLogin(false);
            UserDao.getInstance().updateAllUserOffline();
        }
        mUser = new User();
        mAutoPay = false;
        mClientTokenResponse = null;
    }
}
