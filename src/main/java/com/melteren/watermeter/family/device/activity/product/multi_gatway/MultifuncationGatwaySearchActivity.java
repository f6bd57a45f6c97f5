/*
 * Searches for gateways after the phone has joined the gateway hotspot. It binds to that Wi‑Fi
 * network, starts the configurator's search one second later, and shows a ten-minute countdown.
 * Found gateways come in two ways: onResult callbacks from the configurator and local
 * ADD_GATEWAY_ACTION broadcasts carrying a GatewayPushResult. Both feed resultBeans, with
 * duplicates dropped by sid. A tap on a list item only moves on to AddSmartDeviceActivity when a
 * pushed result with the same gateway MAC exists. onDestroy undoes the handler messages, the
 * configurator session, the receiver and the network binding.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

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

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.GatewayWifiConfigurator;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class MultifuncationGatwaySearchActivity extends BaseActivity implements GatewayWifiConfigurator.ConfigCallback{

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;

    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;

    @BindView(R.id.tv_time)
    TextView mTimeView;

    MultifuncationGatwaySearchListAdapter listAdapter;

    private SearchResultReceiver receiver;
    /**
     * gatewayResults keeps every matching push for lookup on tap. resultBeans is the list given to
     * the adapter; onResult and addPushedResult append to it and then call notifyDataSetChanged.
     */
    private List<GatewayPushResult> gatewayResults = new ArrayList<>();
    private List<MultifuncationGatwayResultBean> resultBeans = new ArrayList<>();

    private static final String DEVICE_TYPE_KEY = "device_type";

    /**
     * Only broadcasts whose device type equals this value are accepted.
     */
    private int deviceType = -1;

    public static void launch(Context context, int deviceType) {
        Intent intent = new Intent(context, MultifuncationGatwaySearchActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_multigatway_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        if (deviceType == -1) {
            ToastUtil2.postLong(getString(R.string.device_type_error));
            finish();
            return;

        }
        setupRecyclerView();
        //消息1：开始搜索；消息2：倒计时
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessage(2);
        // Paired with unbindWifiNetwork in onDestroy.
        GatewayWifiConfigurator.getInstance(mContext).bindWifiNetwork();
    }

    /**
     * Seconds remaining: 600 is ten minutes. Each tick decrements it and reschedules while it is
     * above zero. At 1 it becomes 0, the tick is not rescheduled and "0" is shown; nothing else
     * happens when it runs out.
     */
    private int countdown = 10 * 60;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        listAdapter = new MultifuncationGatwaySearchListAdapter(this, resultBeans);

        listAdapter.setClickListener(new MultifuncationGatwaySearchListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(int position) {
                GatewayPushResult result = null;
                MultifuncationGatwayResultBean device = resultBeans.get(position);

                // There is no break, so when several pushes share a MAC the last one wins.
                for (GatewayPushResult gatewayResult : gatewayResults) {
                    if (device.getSid().equals(gatewayResult.getGatewayMac())) {
                        result = gatewayResult;
                    }
                }

                // Items added only through onResult have no matching push, so tapping them does
                // nothing.
                if (result != null) {
                    Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                    intent.putExtra("hardwareId", result.getHardwareId());
                    intent.putExtra("gatewayMac", result.getGatewayMac());
                    intent.putExtra("deviceType", result.getDeviceType());
                    intent.putExtra("device_logo", result.getTypeLogoURL());
                    intent.putExtra("deviceName", result.getTypeName());
                    startActivity(intent);
                    finish();
                }
            }
        });

        mRecycView.setAdapter(listAdapter);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled on the
     * main thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startScanning();
            } else if (msg.what == 2) {
                countdown--;
                if (countdown <= 0) {
                    countdown = 0;
                } else {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
                // mTimeView is null-checked because the view binding's unbind sets it to null.
                if (mTimeView != null) {
                    mTimeView.setText("" + countdown);
                }
            }
        }

    };

    /**
     * The receiver is registered before startConfig so pushes arriving during the search are
     * caught; this activity receives onResult as the ConfigCallback.
     */
    void startScanning() {
        registerResultReceiver();
        GatewayWifiConfigurator.getInstance(mContext).startConfig(MultifuncationGatwaySearchActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both pending messages, which stops the countdown and a scan that has not started
        // yet.
        handler.removeMessages(1);
        handler.removeMessages(2);
        GatewayWifiConfigurator.getInstance(mContext).release();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        GatewayWifiConfigurator.getInstance(mContext).unbindWifiNetwork();
    }

    @Override
    public void onResult(final MultifuncationGatwayResultBean result) {
        // Posted to the UI thread because it changes the adapter's list and the count view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == null || resultBeans == null || listAdapter == null) {
                    return;
                }

                boolean found = false;
                // Drop duplicates by sid, so a gateway reported several times appears once.
                for (MultifuncationGatwayResultBean bean : resultBeans) {
                    if (bean.getSid().equals(result.getSid())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    resultBeans.add(result);
                    listAdapter.notifyDataSetChanged();
                    mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), resultBeans.size()));
                }
            }
        });

    }


    /*
    注册广播接受者，接受推送数据
     */
    public void registerResultReceiver() {
        try {
            receiver = new SearchResultReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            // Each call replaces the receiver field, and the field is what later unregister calls
            // use.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with an empty list and a push for MAC A, the first block adds A, the loop then
     * finds A, and nothing more is added. With [B] and a push for A, the loop misses, and A is
     * appended with fixed code "200" and message "success".
     */
    private void addPushedResult(GatewayPushResult pushedResult) {
        if (resultBeans.size() == 0) {
            MultifuncationGatwayResultBean result = new MultifuncationGatwayResultBean();
            result.setSid(pushedResult.getGatewayMac());
            result.setRetCode("200");
            result.setRetMsg("success");
            resultBeans.add(result);
        }

        boolean found = false;
        for (MultifuncationGatwayResultBean deviceParam : resultBeans) {
            if (deviceParam.getSid().equals(pushedResult.getGatewayMac())) {
                found = true;
                break;
            }
        }

        if (!found) {
            MultifuncationGatwayResultBean result = new MultifuncationGatwayResultBean();
            result.setSid(pushedResult.getGatewayMac());
            result.setRetCode("200");
            result.setRetMsg("success");
            resultBeans.add(result);
        }

        listAdapter.notifyDataSetChanged();
        mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), resultBeans.size()));
    }

    private class SearchResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(action)) {
                // 更新配网数据
                GatewayPushResult gatewayPush = intent.getParcelableExtra("object");
                // toJsonString is called without a null check, so a broadcast without the "object"
                // extra throws here.
                MeterLog.logInfo("接收到的推送数据 = " + gatewayPush.toJsonString() +
                        ", 获取通知的类型：" + gatewayPush.getDeviceType());

                // Pushes for other device types are ignored and leave the receiver registered.
                if (deviceType == gatewayPush.getDeviceType()) {

                    //获取到一个推送，就释放掉广播
                    if (receiver != null) {
                        LocalBroadcastManager.getInstance(MultifuncationGatwaySearchActivity.this).unregisterReceiver(receiver);
                    }
                    addPushedResult(gatewayPush);

                    // Recorded after the list update so that onItemClick can find this push by
                    // MAC; the adapter is also given the full list.
                    gatewayResults.add(gatewayPush);
                    listAdapter.setGatewayResults(gatewayResults);
                }
            }
        }
    }
}
