/*
 * Starts a ShareSDK login for a named platform and delivers the result to an AuthCallback on the
 * main thread. Callers set the platform name and the callback, then call authorize. authorize
 * clears any stored account, warns when the platform's client app is missing, and requests the
 * user's info unless authorization is still valid. The ShareSDK listener keeps only user-info
 * events and wraps them in messages for a handler bound to the main looper; handleMessage unpacks
 * each message and calls the matching callback method.
 */
package com.melteren.watermeter.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;

public class ShareAuthHelper implements Handler.Callback {

    /**
     * Message codes sent from the ShareSDK listener to handleMessage; each code selects one
     * AuthCallback method.
     */
    private static final int MSG_CANCEL   = 1;
    private static final int MSG_ERROR    = 2;
    private static final int MSG_COMPLETE = 3;

    private AuthCallback callback;
    private String platformName;
    private Context context;
    private Handler handler;

    public ShareAuthHelper() {
        // Bound to the main looper, so callback methods run on the main thread whatever thread
        // ShareSDK reports from.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * 授权
     */
    public void authorize(Context context) {
        // Only the application context is kept, so the helper holds no reference to an activity
        // that is passed in.
        this.context = context.getApplicationContext();
        // With no platform name set, authorize does nothing; the same holds when ShareSDK returns
        // no platform, and no callback fires in either case.
        if(platformName != null) {
            final Platform plat = ShareSDK.getPlatform(platformName);
            if(plat != null) {
                // Removing the stored account first means a previous login is not reused.
                plat.removeAccount(true);
                plat.SSOSetting(false);//true：不使用SSO授权；false：使用SSO授权
                // A missing client is only logged, plus a toast for WeChat; the login attempt
                // still goes on below.
                if(plat.isClientValid()) {
                    MeterLog.logInfo("存在客户端");
                } else {
                    if (Wechat.NAME.equals(plat.getName())) {
                        ToastUtil2.toast(context.getString(R.string.pleaseInstallWechat));
                    }
                    MeterLog.logInfo("客户端不存在");
                }
                // When authorization is still valid, a toast is shown and no request is made, so
                // the callback is never called.
                if(plat.isAuthValid()) {
                    ToastUtil2.toast(context.getString(R.string.hasAuth));
                } else {
                    plat.SSOSetting(false);//true：不使用SSO授权；false：使用SSO授权
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                            // Only results of the user-info action are forwarded; events for any
                            // other action are dropped.
                            if (action == Platform.ACTION_USER_INFOR) {
                                Message msg = new Message();
                                msg.what = MSG_COMPLETE;
                                msg.arg2 = action;
                                msg.obj = new Object[] { platform, res };
                                handler.sendMessage(msg);
                            }
                        }

                        public void onError(Platform platform, int action, Throwable t) {
                            if (action == Platform.ACTION_USER_INFOR) {
                                Message msg = new Message();
                                msg.what = MSG_ERROR;
                                msg.arg2 = action;
                                msg.obj = t;
                                handler.sendMessage(msg);
                            }
                            t.printStackTrace();
                        }

                        public void onCancel(Platform platform, int action) {
                            if (action == Platform.ACTION_USER_INFOR) {
                                Message msg = new Message();
                                msg.what = MSG_CANCEL;
                                msg.arg2 = action;
                                msg.obj = platform;
                                handler.sendMessage(msg);
                            }
                        }
                    });
                    // Asks the platform for the user's info; the outcome arrives through the
                    // listener set just above.
                    plat.showUser(null);

                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The platform and the result map travel in one Object array in that order, matching
            // how the listener's onComplete packed them.
            case MSG_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                Platform plat = (Platform) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                int action = msg.arg2;
                callback.onComplete(plat, res);
            }
            break;
            case MSG_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String s =  "caught error: " + t.getMessage();
                t.printStackTrace();
                callback.onError(s);
            }
            break;
            case MSG_CANCEL: {
                callback.onCancel();
            }
            break;
        }
        // Returning false reports the message as unhandled, though the callback has already run by
        // then.
        return false;
    }
}
