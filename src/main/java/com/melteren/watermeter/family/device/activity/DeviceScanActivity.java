/*
 * Drives the waiting screen shown while a scanned device or gateway is being added. initData reads
 * the intent extras and picks a path by deviceType. Type 21 first fetches a value off the main
 * thread and posts it as the gateway address, and type 37 posts the scanned content directly.
 * Other types ask the server to join a device to a gateway, taken from the intent or picked from
 * the home's gateway list. The HTTP replies only report errors: the screen moves on when
 * AddGatewayReceiver gets a matching local broadcast, and the tvState label holds the state
 * (cancel while waiting, rescan when idle).
 */
package com.melteren.watermeter.family.device.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SelectGatwayPopWindowAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddGateway;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceJoinNetRequest;
import com.melteren.watermeter.bean.GatewayListResult;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.RequestGatewayList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * @desc 扫描设备页面
 */
public class DeviceScanActivity extends BaseActivity {
    /**
     * What the only handler message stands for; the callback never reads message.what, so any
     * message it receives is treated as the timeout.
     */
    private static final int MSG_RESCAN_TIMEOUT = 1;
    /**
     * Length of one waiting attempt, 30 000 ms, which startCountdownAnim turns into 30 seconds for
     * the countdown view.
     */
    public static final int TIMEOUT_MS = 30 * 1000;

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.countdownView)
    CountdownViewScanDevice countdownView;

    private AddGatewayReceiver addGatewayReceiver;

    private Handler handler;
    private int deviceType;
    /**
     * Gateway that devices are joined to; -1 (the intent default) or any value ≤ 0 means none is
     * chosen yet, which the popup's dismiss check relies on.
     */
    private long gatewayId;
    private UserInfo userInfo;
    private int accessMode;

    /**
     * Scanned content from the intent; for type 21 it is cleared and later replaced by the fetched
     * value, and pushAddGateway sends it as both ip and mac address.
     */
    private String content;
    private String ipAddress;
    /**
     * True once a gateway is known, from the intent or from a non-empty list; the default rescan
     * path in onClick retries the join only when it is set.
     */
    private boolean gatewayFound;
    private String tipsMessage;
    /**
     * Set in onDestroy so a background fetch that finishes later neither registers a receiver nor
     * sends a request.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        unbinder = ButterKnife.bind(this);
        //状态栏设置
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        initData();
    }

    private void initData() {
        content = getIntent().getStringExtra("content");
        deviceType = getIntent().getIntExtra("deviceType", -1);
        accessMode = getIntent().getIntExtra("accessMode", 1);//接入方式
        gatewayId = getIntent().getLongExtra("gateway_id", -1L);
        tipsMessage = getIntent().getStringExtra("tips_message");

        if (!TextUtils.isEmpty(tipsMessage)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(tipsMessage);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        MeterLog.logInfo("进入时的deviceType = " + deviceType);

        userInfo = MyApp.getInstance().getUserInfo();

        // Timeout path: after TIMEOUT_MS with no matching push the label becomes rescan and the
        // animation stops; returning false lets Handler's own empty handleMessage run as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                tvState.setText(getString(R.string.rescan));
                resetCountdown();
                return false;
            }
        });

        // Example: deviceType 37 with null content registers no receiver and sends nothing, but
        // the countdown still starts and times out after 30 s.
        switch (deviceType) {
            case 21:
                content = null;
                fetchExternalIp();
                startCountdown();
                break;
            case 37:
                //push成功后，后台推送通知，然后跳转到下一个界面
                if (content != null) {
                    registerAddGatewayReceiver();
                    pushAddGateway();
                }
                startCountdown();
                break;
            default:
                registerAddGatewayReceiver();
                // Only accessMode 1 sends a request; with any other mode the receiver is
                // registered but no request or countdown starts.
                if (accessMode == 1) {
                    // A positive gateway_id extra skips the list request and joins to that gateway
                    // at once.
                    if (gatewayId > 0) {
                        gatewayFound = true;
                        requestDeviceJoin();
                        startCountdown();
                    } else {
                        // The countdown starts only after a gateway is chosen in
                        // handleGatewayList, not while the list loads.
                        requestGatewayList();
                    }
                }
                break;
        }
    }

    /**
     * Starts one attempt: animation, cancel label, then the timeout message that reverts both.
     */
    private void startCountdown() {
        startCountdownAnim();
        tvState.setText(getString(R.string.cancel));
        handler.sendEmptyMessageDelayed(MSG_RESCAN_TIMEOUT, TIMEOUT_MS);
    }

    private void requestGatewayList() {
        RequestGatewayList requestBean = new RequestGatewayList();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setHomeId(userInfo.getHomeId());

        // retCode "0" is success; any other code shows the server's retMsg and leaves the label
        // and countdown unchanged.
        HttpHelper.postJsonTyped(ApiUrls.getHomeSmartGatewayListUrl, requestBean.toJsonString(), GatewayListResult.class, new ResultCallback<GatewayListResult>() {
            @Override
            public void onSuccess(GatewayListResult resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    List<GatewayListResult.GatewayBean> gatewayList = resultBean.getGatewayList();
                    // A null or empty list means the home has no gateway: the user is told to add
                    // one first, and since gatewayFound is false, a rescan click only repeats that
                    // toast.
                    if (gatewayList != null && gatewayList.size() > 0) {
                        gatewayFound = true;
                        handleGatewayList(gatewayList);
                    } else {
                        ToastUtil2.postShort(getString(R.string.add_device_after_add_gatway));
                        gatewayFound = false;
                        tvState.setText(getString(R.string.rescan));
                        resetCountdown();
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.getServerDataErrorTryAgainLater));
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.getServerDataErrorTryAgainLater));
            }
        });
    }

    /**
     * Asks the server to join a device to gatewayId; a non-zero retCode is shown as a toast, while
     * success shows nothing and the screen waits for the push broadcast.
     */
    private void requestDeviceJoin() {
        DeviceJoinNetRequest requestBean = new DeviceJoinNetRequest();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setGatewayDeviceId(gatewayId);
        HttpHelper.postJsonTyped(ApiUrls.smartDeviceJoinNetRequestUrl, requestBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean resultBean) {
                if (!"0".equals(resultBean.getRetCode())) {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }


    /**
     * Registers the scanned content as a home gateway, sending the same string as ipAddress and
     * macAddress; only a non-zero retCode is reported, and the next screen is reached through
     * AddGatewayReceiver.
     */
    private void pushAddGateway() {
        try {
            AddGateway gateway = new AddGateway();
            gateway.setUserId(userInfo.getUserId());
            gateway.setToken(userInfo.getToken());
            gateway.setHomeId(userInfo.getHomeId());
            ipAddress = content;
            gateway.setIpAddress(ipAddress);
            gateway.setMacAddress(content);//content即二维码的内容

            HttpHelper.postJsonTyped(ApiUrls.addHomeGatewayUrl, gateway.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    if (!"0".equals(resultBean.getRetCode())) {
                        ToastUtil2.postShort(resultBean.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String errorMsg) {
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tvState})
    public void onClick(View view) {
        // The visible label is the state: it is compared with the cancel and rescan strings, so
        // any other text makes the click do nothing.
        String stateText = tvState.getText().toString();
        if (getString(R.string.cancel).equals(stateText)) {
            //取消
            tvState.setText(getString(R.string.rescan));
            // Cancel only stops the animation; the queued timeout stays and later sets the same
            // rescan label again.
            resetCountdown();
        } else if (getString(R.string.rescan).equals(stateText)) {
            //重新扫描
            handler.removeMessages(MSG_RESCAN_TIMEOUT);
            switch (deviceType) {
                case 21:
                    tvState.setText(getString(R.string.cancel));
                    startCountdownAnim();
                    // Type 21 fetches again only when no value was obtained before; otherwise it
                    // resends the value already held in content.
                    if (TextUtils.isEmpty(content)) {
                        fetchExternalIp();
                    } else {
                        pushAddGateway();
                    }
                    break;
                case 37:
                    //push成功后，后台推送通知，然后跳转到下一个界面
                    tvState.setText(getString(R.string.cancel));
                    startCountdownAnim();
                    pushAddGateway();
                    break;
                default:
                    // Without a known gateway no request is sent, but the timeout below is still
                    // posted.
                    if (gatewayFound) {
                        tvState.setText(getString(R.string.cancel));
                        startCountdownAnim();
                        requestDeviceJoin();
                    } else {
                        ToastUtil2.postShort(getString(R.string.add_device_after_add_gatway));
                    }
                    break;
            }
            handler.sendEmptyMessageDelayed(MSG_RESCAN_TIMEOUT, TIMEOUT_MS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passes 30 (TIMEOUT_MS / 1000) as the countdown seconds; both animation helpers check for
     * null because unbind sets countdownView to null.
     */
    private void startCountdownAnim() {
        if (countdownView != null) {
            countdownView.setScaleWithAnim(TIMEOUT_MS / 1000);
        }
    }

    private void resetCountdown() {
        if (countdownView != null) {
            countdownView.cancelAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Creates a new receiver on each call and keeps only the latest in addGatewayReceiver, which
     * is the one onReceive and onDestroy unregister.
     */
    public void registerAddGatewayReceiver() {
        try {
            addGatewayReceiver = new AddGatewayReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");

            LocalBroadcastManager.getInstance(this).registerReceiver(addGatewayReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The null token drops every queued message, so a late timeout cannot touch the views
        // after destruction.
        handler.removeCallbacksAndMessages(null);//清除消息队列
        if (addGatewayReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(addGatewayReceiver);

        resetCountdown();
    }

    /**
     * 接收添加网关的推送广播
     */
    private class AddGatewayReceiver extends BroadcastReceiver {

        /**
         * Pushes for another deviceType return early and leave the receiver registered, so the
         * wait goes on.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(action)) {
                final GatewayPushResult gatewayPushResult = intent.getParcelableExtra("object");
                MeterLog.logInfo("接收到的推送数据 = " + gatewayPushResult.toJsonString() + ", 获取通知的类型：" + gatewayPushResult.getDeviceType());

                if (deviceType != gatewayPushResult.getDeviceType())
                    return;
                {
                    // Unregistering before moving on means only the first matching push acts.
                    if (addGatewayReceiver != null)
                        LocalBroadcastManager.getInstance(DeviceScanActivity.this).unregisterReceiver(addGatewayReceiver);

                    // Only gateway types open AddSmartDeviceActivity with the push's hardware id,
                    // gateway mac, logo URL and type name, then close this screen; for other types
                    // the receiver is gone and the screen stays open.
                    if (WaterMeterTypes.isGatewayType(deviceType)) {
                        Intent addDeviceIntent = new Intent(mContext, AddSmartDeviceActivity.class);
                        addDeviceIntent.putExtra("hardwareId", gatewayPushResult.getHardwareId());
                        addDeviceIntent.putExtra("gatewayMac", gatewayPushResult.getGatewayMac());
                        addDeviceIntent.putExtra("deviceType", deviceType);
                        addDeviceIntent.putExtra("device_logo", gatewayPushResult.getTypeLogoURL());
                        addDeviceIntent.putExtra("deviceName", gatewayPushResult.getTypeName());
                        startActivity(addDeviceIntent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * 获取本机的外网ip地址
     */
    private void fetchExternalIp() {
        // Calls DateUtils.fetchExternalIp on a new thread and returns to the UI thread before
        // registering the receiver and posting; a null or empty result does nothing, so that
        // attempt ends only by timeout or cancel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                content = DateUtils.fetchExternalIp();
                Log.d("info", "外网ip地址为：" + content);
                if (!TextUtils.isEmpty(content)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) {
                                return;
                            }
                            registerAddGatewayReceiver();
                            pushAddGateway();
                        }
                    });
                }
            }
        }).start();
    }

    PopupWindow popupWindow;

    /**
     * One gateway is used directly; several open a centred picker that is created on the first
     * call and shown again on later ones; none resets the screen to rescan.
     */
    private void handleGatewayList(final List<GatewayListResult.GatewayBean> gatewayList) {
        if (gatewayList != null && gatewayList.size() == 1) {
            gatewayId = gatewayList.get(0).getDeviceId();
            requestDeviceJoin();
            startCountdown();
        } else if (gatewayList != null && gatewayList.size() > 0) {
            if (popupWindow == null) {
                popupWindow = PopupHelper.createGravityAdapterPopup(this, R.layout.select_gatway_pop, Gravity.CENTER,
                        new SelectGatwayPopWindowAdapter(gatewayList),
                        new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The popup is dismissed before gatewayId is set, so the dismiss
                                // check below waits 1 s and then sees the chosen id.
                                popupWindow.dismiss();
                                if (gatewayList.get(position) != null) {
                                    gatewayId = gatewayList.get(position).getDeviceId();
                                    requestDeviceJoin();
                                    startCountdown();
                                }

                            }
                        });
            } else {
                PopupHelper.showAtGravity(popupWindow, this, Gravity.CENTER);
            }

            // Leaving the picker without a choice ends the screen: 1 s after dismissal, gatewayId
            // still at -1 (≤ 0) gives a toast and finish(), while a picked gateway with deviceId
            // 42 passes the check and the screen stays.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (gatewayId <= 0) {
                                            ToastUtil2.postShort(getString(R.string.add_device_after_add_gatway));
                                            finish();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });
        } else {
            ToastUtil2.postShort(getString(R.string.add_device_after_add_gatway));
            gatewayFound = false;
            tvState.setText(getString(R.string.rescan));
            resetCountdown();
        }
    }
}
