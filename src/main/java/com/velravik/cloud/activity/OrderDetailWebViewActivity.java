/*
 * Shows a device cloud-service order page in a full-screen WebView. The two static starters pack
 * the device, service type, alias, class code, channel and single flag into the Intent. onCreate
 * asks the cloud service for pay web servers and loads the first server's order page, built from
 * those extras. The action extra picks the page path, add or update. A failed server lookup closes
 * the activity, and onDestroy releases the WebView.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The platform's order page for a device's cloud service (buy a new service or renew one), shown
 * from the platform's pay web server.
 */
public class OrderDetailWebViewActivity extends Activity {

    /**
     * These keys are shared by the starters and orderUrl; renaming one side only would make
     * orderUrl read null or 0.
     */
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_SERVICE_TYPE = "service_type";
    private static final String EXTRA_ALIAS = "alias";
    private static final String EXTRA_CLASS_CODE = "class_code";
    private static final String EXTRA_CHANNEL = "channel";
    private static final String EXTRA_SINGLE = "single";
    /**
     * Also used as the last path segment of the page, as in /order/add.
     */
    private static final String ACTION_ADD = "add";
    private static final String ACTION_UPDATE = "update";

    private WebView mWebView;

    public static void startActivityForAddService(Context context, String deviceId, ServiceType serviceType, String alias,
                                                  String classCode, boolean single, int channel) {
        Intent intent = new Intent(context, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ACTION, ACTION_ADD);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        // A null service type falls back to IPCAM's number, the same default the update starter
        // uses for a null cloudInfo.
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType == null ? ServiceType.IPCAM.getNum() : serviceType.getNum());
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_CLASS_CODE, classCode);
        intent.putExtra(EXTRA_SINGLE, single);
        intent.putExtra(EXTRA_CHANNEL, channel);
        start(context, intent);
    }

    public static void startActivityForUpdateService(Context context, UserCloudInfo cloudInfo, String alias, String classCode,
                                                     boolean single, int channel) {
        Intent intent = new Intent(context, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ACTION, ACTION_UPDATE);
        // A null cloudInfo leaves the device id extra null.
        intent.putExtra(EXTRA_DEVICE_ID, cloudInfo == null ? null : cloudInfo.getDeviceId());
        intent.putExtra(EXTRA_SERVICE_TYPE, cloudInfo == null ? ServiceType.IPCAM.getNum() : cloudInfo.getServiceType());
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_CLASS_CODE, classCode);
        intent.putExtra(EXTRA_SINGLE, single);
        intent.putExtra(EXTRA_CHANNEL, channel);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        // Results are delivered on the main thread because the WebView may only be touched there.
        Velravik.get().getCloudService().getPayWebServers(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult result) {
                        List<PayWebServer> servers = result.getPayWebServersList();
                        // An empty server list leaves the page blank. An answer that arrives after
                        // finish() has begun is ignored, so a closing activity loads nothing.
                        if (!servers.isEmpty() && !isFinishing()) {
                            mWebView.loadUrl(orderUrl(servers.get(0)));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any lookup error simply closes the screen without telling the user.
                        finish();
                    }
                });
    }

    /**
     * Appends /order/<action> to the server's address, then adds token, device id, service type,
     * channel, class code and alias as encoded query parameters. Missing int extras become 0; for
     * example, action update with service type 2 and no channel gives
     * .../order/update?token=...&service_type=2&chan_no=0....
     */
    private String orderUrl(PayWebServer server) {
        Intent intent = getIntent();
        return Uri.parse(server.getUrlStringWithPath("/order/" + intent.getStringExtra(EXTRA_ACTION))).buildUpon()
                .appendQueryParameter("token", UserCache.getCache().getUser().getToken())
                .appendQueryParameter("device_id", intent.getStringExtra(EXTRA_DEVICE_ID))
                .appendQueryParameter("service_type", String.valueOf(intent.getIntExtra(EXTRA_SERVICE_TYPE, 0)))
                .appendQueryParameter("chan_no", String.valueOf(intent.getIntExtra(EXTRA_CHANNEL, 0)))
                .appendQueryParameter("class_code", intent.getStringExtra(EXTRA_CLASS_CODE))
                .appendQueryParameter("alias", intent.getStringExtra(EXTRA_ALIAS))
                .build().toString();
    }

    @Override
    protected void onDestroy() {
        // The check guards against a destroy that comes before the view was created.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
