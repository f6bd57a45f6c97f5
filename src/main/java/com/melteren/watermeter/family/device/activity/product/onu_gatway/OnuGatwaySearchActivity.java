/*
 * Broadcasts the chosen Wi-Fi name and password over UDP once a second while waiting for a gateway
 * to report itself, then lists that gateway for adding. onCreate starts two repeating Handler
 * messages on the main thread: a 600-second on-screen countdown and the UDP send of a JSON payload
 * holding ssid, password and user id. A local broadcast receiver waits for gateway reports. The
 * first report with device type 51 is added to the list and stops the sending. Tapping Add on that
 * row opens AddSmartDeviceActivity for the gateway and closes this screen.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.network.UdpClient;
import com.melteren.watermeter.util.MeterLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnuGatwaySearchActivity extends BaseActivity implements OnuSearchListAdapter.OnItemClickListener {

    private DeviceSearchReceiver receiver;
    OnuSearchListAdapter adapter;

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    private List<GatewayPushResult> gatewayList = new ArrayList<>();

    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    /**
     * Seconds left on the display; each message 2 lowers it by one, and it is held at 0.
     */
    private int countdown = SEARCH_COUNTDOWN;

    private static final int SEARCH_COUNTDOWN = 600;
    private static final int WIFI_NAME_PASSWORD_SENT = 3;
    private static final String SSID_EXTRA = "ssid";
    private static final String PASS_EXTRA = "pass";

    private String ssid = "", pass = "";

    public static void start(Context context, String ssid, String pass) {
        Intent starter = new Intent(context, OnuGatwaySearchActivity.class);
        starter.putExtra(SSID_EXTRA, ssid);
        starter.putExtra(PASS_EXTRA, pass);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_camera_device);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);

        ssid = getIntent().getStringExtra(SSID_EXTRA);
        pass = getIntent().getStringExtra(PASS_EXTRA);

        initRecyclerView();

        timerHandler.sendEmptyMessageDelayed(1, 1000);

        // The first countdown tick runs at once, so the display shows 599 immediately and then
        // drops by one each second.
        timerHandler.sendEmptyMessage(2);
        // The first send is delayed by a second. Handler messages run on the main thread after
        // onCreate returns, so userInfo, set just below, is already in place when it fires.
        timerHandler.sendEmptyMessageDelayed(WIFI_NAME_PASSWORD_SENT, 1000);
        userInfo = MyApp.getInstance().getUserInfo();
        registerSearchReceiver();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
            }

            // The tick reschedules itself until countdown reaches 0. For example, 1 becomes 0, is
            // shown as "0", and no further tick is posted. Reaching 0 does not stop the UDP sends.
            if (msg.what == 2) {
                countdown--;
                if (countdown <= 0) {
                    countdown = 0;
                } else {
                    timerHandler.sendEmptyMessageDelayed(2, 1000);
                }

                if (mTimeView != null) {
                    mTimeView.setText("" + countdown);
                }
            }

            // Repeats every second with no limit; only stopSearch removes the pending message and
            // ends the loop.
            if (msg.what == WIFI_NAME_PASSWORD_SENT) {
                sendWifiConfig();
                timerHandler.sendEmptyMessageDelayed(WIFI_NAME_PASSWORD_SENT, 1000);
            }


        }
    };

    private UserInfo userInfo;

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(linearLayoutManager);
        adapter = new OnuSearchListAdapter(this, gatewayList);
        adapter.setOnItemClickListener(this);
        mRecycView.setAdapter(adapter);
    }

    private void startAddDevice(int position) {
        // The position indexes gatewayList directly because the adapter shares that list. The 0x33
        // passed below equals 51, the device type the receiver accepts.
        GatewayPushResult gatewayPushResult = gatewayList.get(position);
        /**扫描到网关后，网关添加成功之后需要展示添加家庭子设备的界面*/
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", gatewayPushResult.getHardwareId());
        intent.putExtra("gatewayMac", gatewayPushResult.getGatewayMac());
        intent.putExtra("deviceType", 0x33);
        startActivity(intent);
        finish();
    }


    public void registerSearchReceiver() {
        try {
            receiver = new DeviceSearchReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's
            // process with this exact action arrive.
            filter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions are captured when rows are bound, so a position at or beyond the list size is
        // ignored instead of throwing.
        if (position < gatewayList.size()) {
            startAddDevice(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
            timerHandler.removeMessages(2);
        }
        // Stops the UDP loop when the screen goes away; the countdown messages are removed just
        // above.
        stopSearch();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private class DeviceSearchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult gatewayPushResult = intent.getParcelableExtra("object");

                MeterLog.logInfo("接收到的推送数据 = " + gatewayPushResult.toJsonString() + ", 获取通知的类型：" + gatewayPushResult.getDeviceType());
                {
                    // Only type 51 is acted on; other types are logged and ignored.
                    switch (gatewayPushResult.getDeviceType()) {
                        case 51: {
                            // Unregistering first means later reports are not delivered. The list
                            // therefore holds at most the first gateway found, and the count text
                            // shows 1.
                            if (receiver != null) {
                                LocalBroadcastManager.getInstance(OnuGatwaySearchActivity.this).unregisterReceiver(receiver);
                            }
                            gatewayList.add(gatewayPushResult);
                            adapter.notifyDataSetChanged();

                            stopSearch();

                            mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), gatewayList.size()));
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

        }
    }

    private void sendWifiConfig() {
        // With no logged-in user, the uid field is sent as an empty string.
        String UID = userInfo != null ? ("" + userInfo.getUserId()) : "";
        // For example, ssid home, password p"1 and user id 42 give
        // {"ssid":"home","password":"p\"1","uid":"42"}.
        String json = "{\"ssid\":\"" + escapeJson(ssid) + "\",\"password\":\"" + escapeJson(pass) + "\",\"uid\":\"" + UID + "\"}";
        UdpClient.getInstance().sendData(json);
    }

    // 转义反斜杠和双引号，使 WiFi 名称和密码可以安全放入 JSON 字符串
    private static String escapeJson(String value) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again. For example, a\" becomes a\\" and then a\\\".
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Called both when a gateway is found and from onDestroy. It closes the UDP client and removes
     * only the send message, leaving any countdown tick in place.
     */
    private void stopSearch() {
        UdpClient.getInstance().close();
        if (null != timerHandler) {
            timerHandler.removeMessages(WIFI_NAME_PASSWORD_SENT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();

    }
}
