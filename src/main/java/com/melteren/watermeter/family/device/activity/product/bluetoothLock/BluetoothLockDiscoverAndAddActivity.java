/*
 * Finds Bluetooth locks nearby and lists them. A Handler message starts a 10-second scan, either a
 * plain scan or a beacon scan when INCLUDE_BEACON is set. Each onScanEnd queues the next scan 500
 * ms later, so while the screen is resumed scans keep repeating. Found devices are added to the
 * list adapter, and the count label is updated on the UI thread. onResume registers the callback
 * and queues a scan, onPause unregisters it and drops any queued scan, and onDestroy stops the
 * scan that is running.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.core.LeDeviceManager;
import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BluetoothLockDiscoverDeviceListAdapter;
import com.melteren.watermeter.base.BaseActivity;

import java.util.ArrayList;

/**
 * 设备的发现和添加
 */
public class BluetoothLockDiscoverAndAddActivity extends BaseActivity {

    private final String TAG = "BluetoothLockDiscover";

    /**
     * Intent key for the lock type passed to the list adapter; without it the value stays 38.
     */
    public static final String EXTRA_LOCK_TYPE = "lock_type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;

    private BluetoothLockDiscoverDeviceListAdapter adapter;
    private LeDeviceManager deviceManager;
    private DiscoverCallback callback;
    private Handler handler;

    /**
     * The message what value that starts a scan; it is the only message this Handler acts on.
     */
    private final int scanMessage = 1;
    private int lockType = 38;
    /**
     * Read from the "INCLUDE_BEACON" extra, and false when the extra is absent.
     */
    private boolean includeBeacon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_discover_and_add);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_bluetooth_lock_discover_add, getString(R.string.camera_search_device),false,0);

        // lockType has to be set before initAdapter, which passes it to the adapter.
        lockType = getIntent().getIntExtra(EXTRA_LOCK_TYPE,
                38);
        // initHandler has to run before initScan, which posts to the handler.
        initHandler();
        initAdapter();
        initScan();

    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case scanMessage:
                        // The cast holds because deviceManager comes from
                        // LeServiceProvider.getInstance. 10 * 1000 is the same 10 s window as the
                        // plain scan.
                        if (includeBeacon) {
                            ((LeServiceProvider) deviceManager).startBeaconScan(10 * 1000, includeBeacon);
                            Log.e(TAG, "isScanIbeacon: " + includeBeacon);
                        } else {
                            deviceManager.startScan(10 * 1000);
                        }
                        break;
                }
                // Returns false, so the message counts as not handled by this callback.
                return false;
            }
        });
    }

    private void initAdapter() {
        if (null != getIntent() && getIntent().getExtras() != null)
            includeBeacon = getIntent().getExtras().getBoolean("INCLUDE_BEACON");
        adapter = new BluetoothLockDiscoverDeviceListAdapter(new ArrayList<LEDevice>(), lockType);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void initScan() {
        // Uses the application context, so the shared provider does not hold on to this activity.
        deviceManager = LeServiceProvider.getInstance(getApplicationContext());
        // The first scan is queued 500 ms ahead. onResume removes it and queues it again, so only
        // one scan message is ever waiting.
        handler.sendEmptyMessageDelayed(scanMessage, 500);

        callback = new DiscoverCallback();
        deviceManager.configure(2, null, false);
    }

    @Override
    protected void onResume() {
        adapter.scheduleRefresh();
        // The callback created in initScan is registered here on every resume.
        deviceManager.registerCallback(callback);
        // Removing first keeps the message from initScan and this one from both firing and
        // starting two scans.
        handler.removeMessages(scanMessage);
        handler.sendEmptyMessageDelayed(scanMessage, 500);
        super.onResume();
    }

    @Override
    protected void onPause() {
        deviceManager.unregisterCallback(callback);
        // No new scan starts while paused; one already running goes on until its timeout or until
        // onDestroy.
        handler.removeMessages(scanMessage);
        adapter.stopRefresh();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any scan still running when the screen closes.
        deviceManager.stopScan();
        super.onDestroy();
    }

    public class DiscoverCallback extends BoardController {

        @Override
        public void onDisconnectDevice(int connectionStatus, int errorCode) {
            Log.d(TAG,"onDisconnectDevice");
        }

        @Override
        public void onConnectDevice(int connectionStatus, int errorCode) {
            Log.d(TAG,"onConnectDevice");
        }

        @Override
        public void onDeviceFound(final LEDevice device, int rssi, int connectionStatus) {
            // The device is logged on whatever thread delivers the callback; the list is changed
            // only inside runOnUiThread.
            Log.e("BluetoothLockDiscover", device.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter.addDevice(device);
                        // The count is the adapter's data size after the add, formatted into the
                        // search_device_count string.
                        mSearchCountView.setText(String.format(getString(R.string.search_device_count), adapter.getData().size()));
                    } catch (Exception e) {
                        // Any exception from the adapter or the label is logged and dropped, so
                        // one bad device does not end the callback.
                        Log.e("BluetoothLockDiscover", e.toString());
                    }
                }
            });

        }

        @Override
        public void onScanEnd(int reason) {
            // Each scan end queues the next one 500 ms later, giving 10 s of scanning then a 0.5 s
            // pause, over and over.
            handler.removeMessages(scanMessage);
            handler.sendEmptyMessageDelayed(scanMessage, 500);
        }

        @Override
        public void onOpenCloseDevice(int sign, int result, String... extraInfo) {
        }

        @Override
        public void onConnectingDevice(int result) {
            Log.d(TAG,"onConnectingDevice");
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
