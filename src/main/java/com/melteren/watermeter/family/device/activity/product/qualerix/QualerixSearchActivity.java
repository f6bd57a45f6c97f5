/*
 * Scans for nearby Bluetooth speakers, lists each one reported, and connects to the one the user
 * taps before opening the Wi-Fi setup screen. onCreate posts two handler messages: message 1,
 * after one second, starts the scan, and message 2, sent at once, starts a countdown shown in
 * mTimeView. Scan results arrive in onDeviceFound and are appended to the list shared with the
 * adapter; connection results arrive in onConnectSucceed or onConnectFailed. onDestroy drops
 * pending messages and releases Bluetooth.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Qualerix 搜索智能音箱
 */
public class QualerixSearchActivity extends BaseActivity implements QualerixSdkManager.BleCallback {

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    QualerixSearchListAdapter adapter;
    /**
     * The same list instance the adapter reads, so appending here and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<BTDeviceBean> devices = new ArrayList<>();
    /**
     * Seconds left on the on-screen countdown; in this class it only feeds the timer label.
     */
    private int countdownSeconds = 600;

    public static void start(Context context) {
        Intent starter = new Intent(context, QualerixSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_qualerix_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);

        initRecyclerView();

        // Message 1 runs startSearch once after a second; message 2 starts the countdown
        // immediately.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessage(2);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(mLayoutManager);
        adapter = new QualerixSearchListAdapter(this, devices);
        adapter.setOnItemClickListener(new QualerixSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The scan is stopped before connecting, and the connection uses the tapped
                // device's name, not its address.
                QualerixSdkManager.getInstance(mContext).stopBleScan();
                ToastUtil2.postShort(getString(R.string.connecting));
                BTDeviceBean device = devices.get(position);
                QualerixSdkManager.getInstance(mContext).connectDevice(device.getName(), QualerixSearchActivity.this);
            }
        });
        mRecycView.setAdapter(adapter);
    }

     /**
      * Runs once, from message 1 posted in onCreate; scan results come back through onDeviceFound.
      */
     void startSearch() {
        if (QualerixSdkManager.getInstance(mContext).isBluetoothEnabled()) {
            // Only devices matching the "Qualerix" filter are reported. If Bluetooth is off, the
            // screen closes instead.
            QualerixSdkManager.getInstance(mContext).startBleScan("Qualerix", this);
        } else {
            ToastUtil2.postShort(getString(R.string.please_open_blu));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
        // Releases the SDK's Bluetooth resources on leaving, whether or not a connection was made.
        QualerixSdkManager.getInstance(this).releaseBle();
    }

    @Override
    public void onDeviceFound(BTDeviceBean device) {
        MeterLog.logDebug("qualerix onNewDevicesFound=============");
        if (device != null && devices != null && adapter != null) {
            // Each report is appended as it is, with no check for an existing entry here, so a
            // device reported twice shows twice. The count label is then refreshed with the new
            // size.
            devices.add(device);
            adapter.notifyDataSetChanged();
            mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), devices.size()));
        }
    }

    @Override
    public void onConnectSucceed(BTDeviceBean device) {
        ToastUtil2.postShort(getString(R.string.connect_successfully_start_setting));
        // Opens the setup screen without closing this one.
        QualerixNetworkSettingActivity.start(mContext);
    }

    @Override
    public void onConnectFailed(BTDeviceBean device, BleException error) {
        // Only a message is shown; the scan stopped on tap is not restarted here.
        ToastUtil2.postShort(getString(R.string.connect_failed));
    }

    @Override
    public void onSendSucceed(BTDeviceBean device) {

    }

    @Override
    public void onSendFailed(BTDeviceBean device, BleException error) {

    }

    @Override
    public void onDeviceListReceived(List<SDKDevice> deviceList) {
        
    }

    @Override
    public void onDeviceListFailed(String desc, String code) {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 starts the scan; message 2 is one countdown tick.
            if (msg.what == 1) {
                startSearch();
            } else if(msg.what == 2) {
                // Each tick subtracts one and reposts itself a second later until the count
                // reaches 0, where it is held and no longer reposted. From 600, the first tick
                // shows 599 at once, and 0 shows about 599 seconds later.
                countdownSeconds -= 1;
                if (countdownSeconds <= 0) {
                    countdownSeconds = 0;
                } else {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
                // The null check guards the label in case the view binding has already been
                // cleared.
                if(mTimeView != null) {
                    mTimeView.setText(countdownSeconds + "");
                }
            }
        }
    };
}
