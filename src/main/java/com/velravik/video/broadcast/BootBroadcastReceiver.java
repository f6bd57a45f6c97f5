/*
 * On a broadcast, restores the last logged-in account and starts push registration, except in
 * debug mode.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.VelravikApplication;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.util.ServiceUtils;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (VelravikApplication.debugEnabled) return;
        LogUtil.d("dog", "received starting push com.velravik.video.service ...");

        User user = UserCache.getCache().getLastestLoginUser();
        // Without a cached user who is still logged in there is nothing to restore, so push is not
        // installed.
        if (user == null || !user.isLogin()) return;
        AccountService.saveAccount(user.getToken(), user.getAccountName()
                , user.getPassword(), user.getUserId(), true, user.getIs_perfect());
        // The last argument tells installPush whether Google Play services are available on this
        // device.
        PushUtils.installPush(VelravikApplication.getContext(), "", ServiceUtils.isGooglePlayServicesAvailable());
    }

}
