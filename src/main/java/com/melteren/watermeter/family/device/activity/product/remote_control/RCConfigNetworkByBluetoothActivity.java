/*
 * Runs the Bluetooth pairing of a remote control and reads its code from the board. Pressing start
 * resets the shared RemoteControlManager and registers this screen as its callback. A device named
 * ADBLE0101 is handed to sendCommand, and once connected fetchRollcode sends a request and
 * collects the 38-byte reply; when the comparison matches, it stores and shows the code, sends a
 * follow-up command and opens the next screen. A handler re-sends the request every three seconds
 * until the first reply chunk arrives, and onPause and onDestroy cancel it.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Arrays;

/**
 * 遥控器 蓝牙配网 遥控选码
 */
public class RCConfigNetworkByBluetoothActivity extends BaseActivity implements BluetoothUtil.ConnectCallback, BluetoothUtil.ScanCallback {
    /**
     * Boolean extra set by startAndExit; onNewIntent finishes the screen when it is true.
     */
    private static final String EXTRA_NEED_EXIT = "need_exit";
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.tv_rollcode)
    TextView mRollcodeView;
    /**
     * Receives the running step log built by appendLog.
     */
    @BindView(R.id.tv_tips_test)//测试
            TextView mTipsViewTest;

    /**
     * Read from the intent in onCreate and 0 when absent, which matches neither ACTION_TYPE_ADD
     * nor ACTION_TYPE_BIND, so a successful read then opens no further screen.
     */
    private int actionType;
    private long deviceId;
    /**
     * ACTION_TYPE_ADD opens the add-device screen with the code after success; ACTION_TYPE_BIND
     * stores deviceId in the manager and opens the device type selection.
     */
    public static final int ACTION_TYPE_ADD = 1;
    public static final int ACTION_TYPE_BIND = 2;

    private static final String EXTRA_ACTION_TYPE = "action_type";
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_HARDWARE_ID = "hardware_id";

    /**
     * Starts as the extra passed to start(), which may be null; it is replaced by the code read
     * from the board after a matching reply.
     */
    private String hardwareId = "";

    /**
     * Grows for the life of the screen and is never cleared, so the view shows every line since
     * creation.
     */
    private StringBuilder logBuilder=new StringBuilder();
    /**
     * Both the append and the setText run on the UI thread, so Bluetooth callbacks and worker
     * threads can log, while the builder is touched from that one thread only.
     */
    private void appendLog(String text){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logBuilder.append(text).append("\n");
                mTipsViewTest.setText(logBuilder.toString());
            }
        });

    }

    /**
     * actionType should be ACTION_TYPE_ADD or ACTION_TYPE_BIND; deviceId is used only in the bind
     * case.
     */
    public static void start(Context context, int actionType, long deviceId, String hardwareId) {
        Intent intent = new Intent(context, RCConfigNetworkByBluetoothActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_HARDWARE_ID, hardwareId);
        context.startActivity(intent);
    }

    /**
     * Sends only the exit flag, so an existing instance that gets this intent through onNewIntent
     * closes itself.
     */
    public static void startAndExit(Context context) {
        Intent intent = new Intent(context, RCConfigNetworkByBluetoothActivity.class);
        intent.putExtra(EXTRA_NEED_EXIT, true);
        context.startActivity(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Drops a pending retry so the request is not re-sent while the screen is in the
        // background; nothing re-arms it until another read starts.
        mHandler.removeMessages(1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, which the flag check reads
        // next.
        setIntent(intent);
        if (getIntent().getBooleanExtra(EXTRA_NEED_EXIT, false)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_network_by_bluetooth);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.bluetooth_config_network), false, 0);

        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        hardwareId = getIntent().getStringExtra(EXTRA_HARDWARE_ID);

        // Shows the code passed in, if any, before any Bluetooth work starts.
        showRollcode();
        initData();
    }

    /**
     * 遥控选码 展示
     */
    private void showRollcode() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // TextUtils.isEmpty also covers null, so a missing extra leaves the view
                    // untouched.
                    if (!TextUtils.isEmpty(hardwareId)) {
                        mRollcodeView.setText(getString(R.string.rollcode) + hardwareId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A retry armed while the screen was paused would otherwise fire on the destroyed screen.
        mHandler.removeMessages(1);
        // Sends the disconnect command through the manager; its reply is only logged.
        disconnectBluetooth();
    }
    @OnClick(R.id.btn_start)
    public void onStartConfig(View view) {
        // The dialog stays up until a scan error, a disconnect, or the end of the reply check
        // hides it.
        showProgressDialog();
        // Resets the manager before this screen is registered as its callback; scan and connect
        // results then arrive in the callback methods below.
        RemoteControlManager.getInstance(this).release(true);
        RemoteControlManager.getInstance(this).setConnectCallback(this, false);
        appendLog(getString(R.string.start_search));
    }
    @Override
    public void onDeviceFound(final BluetoothDevice device, int i, byte[] bytes) {
        MeterLog.logDebug("name=====" + device.getName() + ",mac====" + device.getAddress());
        // Only a device with exactly this name is used; every other scan result is only logged.
        // Each match calls sendCommand with its MAC address and this screen as the connect
        // callback.
        if (device != null && ("ADBLE0101".equals(device.getName()))) {
            appendLog(getString(R.string.search_successfully));
            RemoteControlManager.getInstance(this).sendCommand(device.getAddress(), RCConfigNetworkByBluetoothActivity.this);
        }
    }

    @Override
    public void onScanError(String s) {
        // Closes the dialog, and a toast and a log line report that no remote was found.
        RemoteControlManager.getInstance(this).release(false);
        ToastUtil2.postShort(getString(R.string.can_not_found_rc_device));
        hideProgressDialog();
        appendLog(getString(R.string.search_failed_two));
    }

    @Override
    public void onConnected() {
        appendLog(getString(R.string.connect_successfully));

        // The request goes out only after the link is up; fetchRollcode waits one more second
        // before sending.
        fetchRollcode();
    }

    @Override
    public void onDisconnected() {
        ToastUtil2.postShort(getString(R.string.connect_rc_device_failed));
        RemoteControlManager.getInstance(this).release(true);
        hideProgressDialog();
        appendLog(getString(R.string.connect_failed));
    }

    private void fetchRollcode() {
        appendLog(getString(R.string.start_get_rollcode));
        // Command body as hex; an XOR checksum byte computed from this string is appended as the
        // last byte.
        String str = "AA836c8b";
        final byte checksum = HexUtil.xorChecksum(str);
        final byte[] command = HexUtil.appendByte(HexUtil.hexStringToBytes(str), checksum);
        // One-element arrays let the anonymous callbacks update the buffer and fill count. Each
        // call, retries included, starts from an empty 38-byte buffer and a count of 0.
        final byte[][] result = {new byte[38]};
        final int[] ResultSizeCount = {0};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second off the UI thread. The send and the retry timer then run
                    // back on the UI thread, unless the screen was destroyed meanwhile.
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) {
                                return;
                            }
                            appendLog(getString(R.string.send_rollcode) + Arrays.toString(HexUtil.bytesToHexArray(command)));
                            RemoteControlManager.getInstance(RCConfigNetworkByBluetoothActivity.this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
                                @Override
                                public void onData(byte[] dataReceiver) {
                                    //Cancel
                                    mHandler.removeMessages(1);
                                    appendLog(getString(R.string.got_rollcode_datas) + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
                                    MeterLog.logDebug("Arrays.toString(dataReceiver)===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
                                    int dataSize = dataReceiver.length;
                                    int resultSize = result[0].length;
                                    // A chunk is copied only if it fits in the space left; one
                                    // that would pass 38 bytes is dropped whole. Example: chunks
                                    // of 20 and 18 bytes fill offsets 0–19 and 20–37 and complete
                                    // the buffer, while 20 then 20 gives 40 > 38, so the second
                                    // chunk is dropped and the count stays at 20.
                                    if (ResultSizeCount[0] < resultSize && ResultSizeCount[0] + dataSize <= resultSize) {
                                        System.arraycopy(dataReceiver, 0, result[0], ResultSizeCount[0], dataSize);
                                        ResultSizeCount[0] += dataSize;
                                        MeterLog.logDebug("resultSizeCount[0]===" + ResultSizeCount[0]);
                                        // Parsing starts only once the buffer is exactly full.
                                        if (ResultSizeCount[0] == resultSize) {
                                            byte[] rollcodeAndCRC = new byte[18];
                                            final byte[] crc = new byte[2];
                                            // Bytes 3–18 (16 bytes) and 22–23 (2 bytes) form the
                                            // 18-byte code; bytes 24 and 25 go to crc in that
                                            // order.
                                            System.arraycopy(result[0], 3, rollcodeAndCRC, 0, 16);
                                            System.arraycopy(result[0], 22, rollcodeAndCRC, 16, 2);
                                            crc[1] = result[0][25];
                                            crc[0] = result[0][24];
                                            String rollcodeAndCRCHex = HexUtil.bytesToHex(rollcodeAndCRC);
                                            String crcHex = Arrays.toString(HexUtil.bytesToHexArray(crc));
                                            // Compares the plain hex of the 18 code bytes with the
                                            // bracketed list text of the two crc bytes; only on
                                            // equality does the success path run, otherwise the
                                            // failure is logged and toasted.
                                            if (rollcodeAndCRCHex.equals(crcHex)) {
                                                hideProgressDialog();
                                                // Joins the per-byte hex strings with no separators:
                                                // a list printed as [A1, B2] becomes A1B2.
                                                String rollcode = Arrays.toString(HexUtil.bytesToHexArray(rollcodeAndCRC)).replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                                                RemoteControlManager.getInstance(RCConfigNetworkByBluetoothActivity.this).setRollCode(rollcode);
                                                hardwareId=rollcode;
                                                showRollcode();
                                                // Sent before opening the next screen; its reply is
                                                // only logged.
                                                sendMatchData();
                                                if (actionType == ACTION_TYPE_ADD) {
                                                    openAddDevice(rollcode);
                                                } else if (actionType == ACTION_TYPE_BIND) {
                                                    RemoteControlManager.getInstance(RCConfigNetworkByBluetoothActivity.this).setCurrentDeviceId(deviceId);
                                                    RCSelectDeviceTypeActivity.start(mContext);
                                                }
                                            } else {
                                                appendLog(getString(R.string.rollcode_check_failed));
                                                ToastUtil2.postShort(getString(R.string.device_crc_failed));
                                                hideProgressDialog();
                                            }
                                        }
                                    }
                                }
                            });
                            // Armed after every send. The first reply chunk cancels it; otherwise
                            // it calls fetchRollcode again after 3 s, repeating until a chunk
                            // arrives or onPause or onDestroy removes it.
                            mHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        });
        thread.start();
    }

    /**
     * Created with the activity on the main thread, so each retry runs fetchRollcode there; any
     * message, not only what 1, triggers a retry.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fetchRollcode();
        }
    };

    /**
     * 打开 添加设备 页面
     *
     * @param str
     */
    private void openAddDevice(String str) {
        // Passes the code as hardwareId with empty gateway, logo and name and a fixed device type,
        // then finishes, so back does not return here.
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", str);
        intent.putExtra("gatewayMac", "");
        intent.putExtra("deviceType", 50);
        intent.putExtra("device_logo", "");
        intent.putExtra("deviceName", "");
        startActivity(intent);
        finish();
    }

    /**
     * 断开 蓝牙
     */
    private void disconnectBluetooth() {
        // Fixed command body; the XOR checksum byte is appended the same way as in fetchRollcode.
        String str = "AA8243b2";
        byte checksum = HexUtil.xorChecksum(str);
        final byte[] command = HexUtil.appendByte(HexUtil.hexStringToBytes(str), checksum);
        RemoteControlManager.getInstance(this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
            }
        });
    }

    /**
     * 配对成功后，发送数据 给 遥控器板子
     */
    private void sendMatchData() {
        // Same framing as the other commands: a fixed hex body plus an XOR checksum byte.
        String str = "AA8843b2";
        byte checksum = HexUtil.xorChecksum(str);
        final byte[] command = HexUtil.appendByte(HexUtil.hexStringToBytes(str), checksum);
        appendLog(getString(R.string.send_datas_to_rc) + Arrays.toString(HexUtil.bytesToHexArray(command)));
        RemoteControlManager.getInstance(this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                appendLog(getString(R.string.get_match_result_datas) + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
                MeterLog.logDebug("配对成功 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
            }
        });
    }
}
