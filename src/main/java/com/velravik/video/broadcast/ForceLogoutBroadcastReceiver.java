/*
 * Listens for the force-logout action and shows a non-cancelable dialog on the bound activity.
 * Confirming it releases the user cache and the device cache, stops the push service and calls
 * DeviceHelper.closeAll. The dialog is built once per receiver instance and shown again on later
 * broadcasts.
 */
package com.velravik.video.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;

/**
 * Receiver bound to one activity. onReceive logs the force-logout action and shows the dialog of
 * showKickOutDialog.
 */
public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {


    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";

    private Activity mActivity;
    private AlertDialog.Builder builder;
    /**
     * Static, so it holds the dialog that any instance of this receiver showed most recently.
     */
    public static AlertDialog mKickOutDialog;
    /**
     * Dialog built by this instance; it is copied into the static mKickOutDialog each time this
     * receiver shows it.
     */
    private AlertDialog mDialog;

    public ForceLogoutBroadcastReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
            Log.e("FORCRLOGOUT", "receive logout broadcast");
            showKickOutDialog(context);
        }
    }


    public AlertDialog showKickOutDialog(final Context context) {
        // Without an activity nothing is shown, and the static dialog is returned as it is: null,
        // or one that another instance showed.
        if (mActivity != null) {
            // The builder is created only on the first call, so title, message and button are set
            // up once and later calls reuse mDialog.
            if (builder == null) {
                builder = new AlertDialog.Builder(mActivity);
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Because the dialog can't be cancelled, this button is the only way to
                        // close it; the caches are cleared before push is stopped.
                        UserCache.getCache().release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                        DeviceHelper.closeAll();
                    }
                });
                builder.setTitle("被迫下线");
                builder.setMessage("被迫下线");
                mDialog = builder.create();
                mKickOutDialog = mDialog;
                mKickOutDialog.show();
            } else {
                mKickOutDialog = mDialog;
                // Repeated broadcasts reuse the same dialog and only call show when it is not
                // already visible.
                if (!mKickOutDialog.isShowing()) {
                    mKickOutDialog.show();
                }
            }
        }
        return mKickOutDialog;
    }
}
