/*
 * Lists cameras found by a local search and drives the second half of camera setup. While open, it
 * sends the Wi-Fi name, password and user id over UDP every second, counts down ten minutes on
 * screen and waits for a gateway push broadcast. A push whose device type is 45 supplies the
 * hardware id, gateway MAC and short id; these unlock add buttons in MSearchCameraDeviceAdapter
 * and stop the UDP sending. Tapping an enabled add button either goes straight on, when the
 * camera's owner is the user's phone number, or runs the presenter's status check and add, whose
 * callbacks end in AddSmartDeviceActivity or an error toast. All timing runs through one Handler
 * with message codes 1, 2 and 3.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.network.UdpClient;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddGateway;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头搜索列表
 */

public class MSearchCameraDeviceActivity extends BaseActivity implements AddDeviceView, ISearchDevView, MSearchCameraDeviceAdapter.OnAddClickListener {

    /**
     * Intent extra keys written by start and read back in onCreate, so both sides must use the
     * same strings.
     */
    private static final String EXTRA_SSID = "ssid";
    private static final String EXTRA_PASS = "pass";

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;

    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;

    @BindView(R.id.tv_time)
    TextView mTimeView;

    /**
     * The adapter keeps its own copy of the rows, so changes to deviceList reach the screen only
     * through setDevices.
     */
    MSearchCameraDeviceAdapter adapter;
    private SearchDevPresenterImpl searchPresenter;
    private IAddDevicePresenter addPresenter;

    /**
     * Latest search result, replaced as a whole on each callback rather than merged.
     */
    private List<DeviceInfoEntity> deviceList = new ArrayList<>();

    /**
     * Seconds left on the on-screen countdown; message 2 lowers it by one per tick and clamps it
     * at zero.
     */
    private int countdownSeconds = 600;//倒计时10分钟
    private String ssid = "", password = "";

    /**
     * Launches the search screen with the Wi-Fi credentials that sendWifiConfig keeps sending.
     */
    public static void start(Context context, String ssid, String password) {
        Intent intent = new Intent(context, MSearchCameraDeviceActivity.class);
        intent.putExtra(EXTRA_SSID, ssid);
        intent.putExtra(EXTRA_PASS, password);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_camera_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvRight.setText(R.string.common_help);
        // Either extra can be absent, which leaves ssid or password null; escapeJson passes null
        // through unchanged.
        ssid = getIntent().getStringExtra(EXTRA_SSID);
        password = getIntent().getStringExtra(EXTRA_PASS);
        searchPresenter = new SearchDevPresenterImpl(this);
        addPresenter = new AddDevicePresenterImpl(this);
        initRecyclerView();
        // Queues the three handler jobs: the device search starts once after one second, the
        // countdown ticks at once, and the UDP config sending starts after one second.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessageDelayed(3, 1000);

        // userInfo is read after the messages are queued, but the handler only runs them after
        // onCreate returns on the main thread, so sendWifiConfig already sees it.
        userInfo = MyApp.getInstance().getUserInfo();
        // hardwareId stays null until a push arrives through this receiver, and every add click is
        // refused until then.
        registerGatewayReceiver();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        adapter = new MSearchCameraDeviceAdapter(this, deviceList, this);
        mRecycView.setAdapter(adapter);
    }

    /**
     * Guarded so it does nothing if the presenter was never created.
     */
    void startSearch() {
        if (searchPresenter != null) {
            searchPresenter.startSearchDevice();
        }
    }

    void stopSearch() {
        if (searchPresenter != null) {
            searchPresenter.stopSearchDevice();
        }
    }

    /**
     * Message 1 runs once; messages 2 and 3 reschedule themselves every second, so each keeps
     * running until it is removed, or for 2, until the countdown reaches zero.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startSearch();
            } else if (msg.what == 2) {
                // Trace: the first tick turns 600 into 599 and reschedules; the tick that turns 1
                // into 0 does not reschedule, so the display stops at 0 about 599 seconds after
                // opening.
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownSeconds = 0;
                } else {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
                // The null check covers a tick that arrives after the bound view has been cleared.
                if (mTimeView != null)
                    mTimeView.setText(countdownSeconds + "");
            } else if (msg.what == 3) {
                // Keeps resending until stopWifiConfig removes message 3, either on the matching
                // gateway push or in onDestroy.
                sendWifiConfig();
                handler.sendEmptyMessageDelayed(3, 1000);
            }
        }
    };

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list) {
        // Clears and refills the list in place; setDevices then copies it again into the adapter.
        deviceList.clear();
        deviceList.addAll(list);
        adapter.setDevices(deviceList);
        // The count text uses the searchBlueLockNo format string with the new list size.
        mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), deviceList.size()));
    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }

    /**
     * Id of the camera whose add button was last tapped; it is carried into
     * AddSmartDeviceActivity.
     */
    private String cameraDeviceId = "";

    @Override
    public void onAddClick(String id, String owner) {
        // An empty hardwareId means no type-45 gateway push has arrived yet, so the add is refused
        // with a toast.
        if (!TextUtils.isEmpty(hardwareId)) {
            showProgressDialog();
            cameraDeviceId = id;
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            // If the camera's owner account equals the current user's phone number, the status
            // check and add are skipped and the next screen opens at once; otherwise
            // checkDevStatus answers through one of the callbacks below.
            boolean addByMyself = (userInfo != null && owner.equals(userInfo.getPhoneNumber()));
            if (addByMyself) {
                onAddDevSuccess();
            } else {
                addPresenter.checkDevStatus(id);
            }
        } else {
            ToastUtil2.postShort(getString(R.string.camera_getdeviceinfo_failed));
        }
    }

    private void openAddSmartDevice() {
        // Hands the push data and the chosen camera id on, with deviceType 45 matching the type
        // the push receiver accepts, then finishes so Back does not return to this list.
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", hardwareId);
        intent.putExtra("gatewayMac", gatewayMac);
        intent.putExtra("camera_device_id", cameraDeviceId);
        intent.putExtra("deviceType", 45);
        startActivity(intent);
        finish();
    }

    /**
     * Common end for every failed check or add: it dismisses the progress dialog shown in
     * onAddClick and shows one generic message.
     */
    private void showGetInfoError() {
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.handle_get_error));
    }

    @Override
    public void onAddDevSuccess() {
        hideProgressDialog();
        openAddSmartDevice();
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        showGetInfoError();
    }

    @Override
    public void onDeviceAddedByOther(String owner, String deviceId) {
        showGetInfoError();
    }

    @Override
    public void onDeviceAddedByMyself() {
        hideProgressDialog();
        openAddSmartDevice();
    }

    @Override
    public void onDeviceOffline(String owner) {
        showGetInfoError();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // The camera is free to add, and it gets the current time in milliseconds, as text, for
        // its nickname.
        String nickName = "" + System.currentTimeMillis();
        addPresenter.addDevice(deviceId, nickName);
    }

    @Override
    public void onDeviceIdIllegal(String deviceId) {
        showGetInfoError();
    }

    @Override
    public void onDeviceStatusCheckFailed(String deviceId) {
        showGetInfoError();
    }

    /** 网关推送注册广播接收器*/
    private GatewayPushReceiver gatewayReceiver;
    private UserInfo userInfo;
    private String localAddress;
    /**
     * hardwareId and gatewayMac stay null until a type-45 gateway push arrives; onAddClick and the
     * adapter both use hardwareId to decide whether adding is allowed.
     */
    private String hardwareId = null;
    private String gatewayMac = null;

    private void registerGatewayReceiver() {
        doRegisterReceiver();
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app reach the
     * receiver; any exception during registration is only printed.
     */
    public void doRegisterReceiver() {
        try {
            //动态注册广播接收器
            gatewayReceiver = new GatewayPushReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(gatewayReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the GatewayPushResult stored under the "object" extra; pushes of other device types
     * are only logged.
     */
    private class GatewayPushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult gatewayPushResult = intent.getParcelableExtra("object");
                MeterLog.logInfo("接收到的推送数据 = " + gatewayPushResult.toJsonString()
                        + ", 获取通知的类型：" + gatewayPushResult.getDeviceType());
                if (45 == gatewayPushResult.getDeviceType()) {//相机绑定网关成功
                    // Storing hardwareId here unlocks onAddClick, and passing it with the short id
                    // to the adapter re-renders which add buttons are enabled.
                    hardwareId = gatewayPushResult.getHardwareId();
                    gatewayMac = gatewayPushResult.getGatewayMac();
                    if (adapter != null) {
                        adapter.setHardwareId(hardwareId);
                        adapter.setShortId(gatewayPushResult.getShortId());

                        // The camera has reached the gateway, so the UDP config sending is closed
                        // and message 3 removed.
                        stopWifiConfig();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down what onCreate started: the receiver, the search, handler jobs 1 and 2, and
        // then, inside stopWifiConfig, the UDP client and job 3.
        super.onDestroy();
        if (gatewayReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gatewayReceiver);
        stopSearch();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        stopWifiConfig();
    }

    /**
     * Posts the user's id, token and home id to the add-gateway endpoint, with localAddress as
     * both IP and MAC address. A retCode other than "0" shows the server's message, while parse
     * errors, failures and exceptions do not reach the user.
     */
    private void requestAddGateway() {
        try {
            AddGateway addGateway = new AddGateway();
            addGateway.setUserId(userInfo.getUserId());
            addGateway.setToken(userInfo.getToken());
            addGateway.setHomeId(userInfo.getHomeId());
            addGateway.setIpAddress(localAddress);
            addGateway.setMacAddress(localAddress);

            HttpHelper.postJsonTyped(ApiUrls.addHomeGatewayUrl, addGateway.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResult) {
                    if (!"0".equals(baseResult.getRetCode())) {
                        ToastUtil2.postShort(baseResult.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String message) {

                }

                @Override
                public void onFailure(String e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON by hand, escaping ssid and password so that a quote or backslash cannot end
     * a string early; uid is empty text when no user is logged in. Example: ssid a"b, password x
     * and user id 7 give {"ssid":"a\"b","password":"x","uid":"7"}.
     */
    private void sendWifiConfig(){
        String uid = userInfo != null ? (userInfo.getUserId() + "") : "";
        String data = "{\"ssid\":\"" + escapeJson(ssid) + "\"," + "\"password\":\"" + escapeJson(password) + "\"," + "\"uid\":\"" + uid + "\"}";
        UdpClient.getInstance().sendData(data);
    }

    /** 转义JSON字符串值中的反斜杠和双引号 */
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, because the other order would double
        // the backslash each quote had just gained. Example: c:\x becomes c:\\x.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Called from the gateway push and from onDestroy; it closes the shared UdpClient instance and
     * drops any pending message 3, so no further send is scheduled.
     */
    private void stopWifiConfig(){
        UdpClient.getInstance().close();
        if (handler != null){
            handler.removeMessages(3);
        }
    }

}
