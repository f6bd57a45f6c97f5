/*
 * Scans for nearby Bluetooth devices and asks the server which scanned meter numbers it knows. It
 * lists the matching devices, then lets the user connect to one, read its meter number and replace
 * it through an input dialog. A Handler drives the timing: the scan starts at 0.5 s, Bluetooth is
 * checked at 8 s, and at 10 s the scan stops and the server query runs. Each row's button text
 * serves as its state, moving from check to connecting to replace. onData assembles 16-byte reply
 * frames for the read step or the replace step, chosen by inherited flags.
 */
package com.melteren.watermeter.manager.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceCheckAdapter;
import com.melteren.watermeter.bean.CheckMeterNoList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.frame.SyncFrame;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 表号检测
 */
public class MeterNoCheckActivity extends BaseBluetoothOperateActivity {

    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * maskLayout and the three views after it form the help overlay that updateMask fills in.
     */
    @BindView(R.id.mask_layout)
    View maskLayout;
    @BindView(R.id.tv_check)
    TextView maskCheckButton;
    @BindView(R.id.tv_description)
    TextView maskDescription;
    @BindView(R.id.tv_next)
    TextView maskNextButton;

    /**
     * Created in initData, and again in onRefresh if it is null; the Handler ignores every message
     * while it is null.
     */
    private BluetoothUtil bluetoothOperator;
    /**
     * Names of the devices seen during scanning, without duplicates; queryMeterNumbers builds the
     * server request from the ones starting with JX.
     */
    private List<String> scannedNames;
    private DeviceCheckAdapter adapter;
    private boolean refreshing;
    private UserInfo userInfo;

    // 列表中显示的、经服务端匹配的设备
    private List<BluetoothDevice> devices;
    // key是设备名；value是对应设备
    private HashMap<String, BluetoothDevice> devicesByName;

    /**
     * Button of the row last tapped for checking. Connect, disconnect, timeout and reply-frame
     * handling all change this one view's text, so only one row is tracked at a time.
     */
    private TextView clickedButton;
    /**
     * Cached button texts; the row click handler compares the tapped button's text with these to
     * choose an action.
     */
    private String checkText;
    private String replaceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_no_check);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_meterNoCheck, getString(R.string.meterCheck), R.color.scan_bg, R.color.scan_bg);
        setTitleWhiteStyle();
        initData();
    }

    private void initData() {
        checkText = getString(R.string.check);
        replaceText = getString(R.string.replaceMeterNumber);
        // readMeterNumCmd, lastCmdBytes and the reading flags are inherited; lastCmdBytes is sized
        // 16 to hold one full reply frame in the replace step.
        readMeterNumCmd = new SyncFrame();
        lastCmdBytes = new byte[16];
        userInfo = MyApp.getInstance().getUserInfo();
        scannedNames = new ArrayList<>();
        devices = new ArrayList<>();
        devicesByName = new HashMap<>();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);
        bluetoothOperator = new BluetoothUtil(this);
        createHandler();
        setupAdapter();
        // Message 1 at 0.5 s starts scanning through connectWithReceiver with an empty name, and
        // message 2 at 8 s closes the page if Bluetooth is off. Message 3 and the query are both
        // due at 10 s and run in the order they were sent, so the scan stops before the query is
        // made.
        showProgressDialog(getString(R.string.meterNoSelection));
        handler.sendEmptyMessageDelayed(1, 500);
        handler.sendEmptyMessageDelayed(2, 8000);
        handler.sendEmptyMessageDelayed(3, 10000);
        handler.sendEmptyMessageDelayed(MSG_QUERY_METER_NUMBERS, 10000);

        imgRight.setImageResource(R.mipmap.ic_question);
        imgRight.setVisibility(View.VISIBLE);
    }

    private void createHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message is dropped while bluetoothOperator is null.
                if (bluetoothOperator != null) {
                    switch (msg.what) {
                        case 1:
                            // Scanning is not started if the page is already finishing.
                            if (!MeterNoCheckActivity.this.isFinishing()) {
                                bluetoothOperator.connectWithReceiver("", MeterNoCheckActivity.this, MeterNoCheckActivity.this, MeterNoCheckActivity.this);
                            }
                            break;
                        case 2:
                            if (!MyApp.getInstance().getBluetoothAdapter().isEnabled()) {
                                ToastUtil2.postLong(getString(R.string.openBlueAndOperator));
                                finish();
                            }
                            break;
                        case 3:
                            // Ends the scan window: hides the start-up dialog, stops scanning and
                            // clears any pull-to-refresh spinner.
                            hideProgressDialog();
                            bluetoothOperator.stopLeScan();
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                            break;
                        case MSG_READ_TIMEOUT:// 读表号超时
                            // The exception is caught, for example a null clickedButton when no
                            // row was tapped, so the handler keeps running. isReadingMeter is
                            // cleared so later bytes are no longer read as a meter-number frame.
                            try {
                                clickedButton.setText(R.string.tryAgain);
                                isReadingMeter = false;
                                ToastUtil2.postShort(getString(R.string.readMeterNumFailTryAgainLater));
                            } catch (Exception e) {
                            }

                            break;
                        case MSG_REPLACE_TIMEOUT:// 更换表号超时
                            try {
                                hideProgressDialog();
                                ToastUtil2.postShort(getString(R.string.replaceTimeOut));
                                clickedButton.setText(R.string.replaceMeterNumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case MSG_QUERY_METER_NUMBERS:
                            queryMeterNumbers();
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void setupAdapter() {
        // Stops a running pull-to-refresh spinner; on the first call from initData, refreshing is
        // still false and this step is skipped.
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }

        // The adapter and its click listener are made once and hold the devices list, so later
        // changes go through setNewData.
        if (adapter == null) {
            adapter = new DeviceCheckAdapter(devices);
            rvScan.setAdapter(adapter);
            rvScan.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any tap cancels the queued server query.
                    handler.removeMessages(MSG_QUERY_METER_NUMBERS);
                    TextView readMeterView = (TextView) view.findViewById(R.id.tvReadMeter);
                    String buttonText = readMeterView.getText().toString();
                    MeterLog.logError("当前str = " + buttonText);
                    // The button text selects the action: connecting only shows a wait toast,
                    // check starts a connection, and replace starts reading the meter number.
                    if (getString(R.string.connecting).equals(buttonText)) {
                        ToastUtil2.postShort(getString(R.string.connectingPleaseWait));
                    } else if (checkText.equals(buttonText)) { // 检测
                        // If a different row was tapped before, it goes back to check before this
                        // one becomes the tracked button.
                        if (clickedButton != null && readMeterView != clickedButton) {
                            clickedButton.setText(getString(R.string.check));
                        }
                        clickedButton = readMeterView;
                        clickedButton.setText(getString(R.string.connecting));

                        // onConnected or onDisconnected later hides this dialog and sets the
                        // tracked button to replace or back to check.
                        showProgressDialog(getString(R.string.deviceConnecting), false);
                        BluetoothDevice device = devices.get(position);
                        bluetoothOperator.connectMac(device.getAddress(), MeterNoCheckActivity.this);

                    } else if (replaceText.equals(buttonText)) { // 更换表号
                        showProgressDialog(getString(R.string.get_cmd_ing));
                        // sendReadMeterNumCmd runs after 1.5 s; its reply is handled in the
                        // isReadingMeter branch of onData.
                        MyApp.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendReadMeterNumCmd();
                            }
                        }, 1500);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh moves the scan stop to 10 s ahead and schedules another server
        // query then.
        refreshing = true;
        MeterLog.logError("util = " + bluetoothOperator);
        // A missing operator is rebuilt before restartScan is called.
        if (bluetoothOperator == null) {
            bluetoothOperator = new BluetoothUtil(this);
        }
        bluetoothOperator.restartScan();
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 10000);
        handler.sendEmptyMessageDelayed(MSG_QUERY_METER_NUMBERS, 10000);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int depth, byte[] scanRecord) {
        // Only the first device seen under each name is kept; later sightings of the same name,
        // even at another address, are ignored.
        String deviceName = device.getName();
        if (!scannedNames.contains(deviceName)) {
            scannedNames.add(deviceName);
            devicesByName.put(deviceName, device);
        }
    }

    @Override
    public void onScanError(String message) {
        // 暂无处理
    }

    @Override
    public void onConnected() {
        // Reached after connectMac succeeds; the tracked row now offers replacement.
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.deviceConnectSuccess));
        clickedButton.setText(getString(R.string.replaceMeterNumber));
    }

    @Override
    public void onDisconnected() {
        // A failed or lost connection puts the tracked row back to check so it can be tapped
        // again.
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.deviceConnectFail));
        clickedButton.setText(checkText);
    }

    private void queryMeterNumbers() {
        // Example: scanned names JX12345678 and ABC give a request list of just 12345678, because
        // the JX prefix is stripped and other names are skipped.
        ArrayList<String> meterNoList = new ArrayList<>();
        for (String mac : scannedNames) {
            if (mac.startsWith("JX")) {
                meterNoList.add(mac.substring(2));
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("reParam", meterNoList);
        HttpHelper.postMapTyped(ApiUrls.checkMeterNoListUrl, map, CheckMeterNoList.class, new ResultCallback<CheckMeterNoList>() {
            @Override
            public void onSuccess(CheckMeterNoList response) {
                hideProgressDialog();
                String retCode = response.getRetCode();
                // Only retCode 0 counts as success, and a null meter-number list then leaves the
                // list unchanged; any other code shows the server's message.
                if ("0".equals(retCode)) {
                    List<String> scannedDeviceMeterNoList = response.getReResult().getMeterNoList();
                    if (scannedDeviceMeterNoList != null) {
                        showMatchedDevices(scannedDeviceMeterNoList);
                    }
                } else {

                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                // Parse errors and network failures both hide the dialog and show the message,
                // leaving the list as it was.
                hideProgressDialog();
                ToastUtil2.postShort(errorMsg);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(errorMsg);
            }
        });

    }

    private void showMatchedDevices(List<String> dstMeterNos) {
        for (String meterNo : dstMeterNos) {
            // Each returned number is looked up by its DateUtils.toJxCode form in the name map.
            // Numbers with no scanned device are skipped and listed devices are not added twice,
            // so repeated queries only grow the list.
            BluetoothDevice device = devicesByName.get(DateUtils.toJxCode(meterNo));
            if (device != null) {
                if (!devices.contains(device)) {
                    devices.add(device);
                }
            }
        }
        // devices is never cleared here, so this toast shows only while no query has matched any
        // device.
        if (devices.size() == 0) {
            ToastUtil2.postShort(getString(R.string.notScanDstMeter));
        } else {
            // The overlay opens by itself only while the stored flag is true, which is its
            // default; showMask stores false, so this happens once.
            if (PreferenceUtils.getBooleanFromFile(mContext, PreferenceUtils.icCardConfigName, "show_mask_at_meter_no_check_page", true)) {
                showMask();
            }
        }
        // setNewData gets the same list the adapter was built with and redraws the rows.
        adapter.setNewData(devices);
    }

    @Override
    public void onData(byte[] data) {
        // Reply bytes may arrive in chunks. copyFrame's result is kept in readRetryCount and
        // passed back with the next chunk, and a value of 16 ends the frame.
        if (isReadingMeter) {
            hideProgressDialog();
            readRetryCount = BluetoothUtil.copyFrame(data, readMeterNumCmd.tail, readRetryCount, 16);
            if (readRetryCount == 16) {
                isReadingMeter = false;
                handler.removeMessages(MSG_READ_TIMEOUT);
                // Frame bytes 2 to 8, seven in all, are saved as the current meter number before
                // the user is asked for a new one.
                System.arraycopy(readMeterNumCmd.tail, 2, meterNumber, 0, 7);
                showInputMeterNumDialog(getString(R.string.replaceMeterNumber), getString(R.string.pleaseInputNewMeterNub));
            }
        } else if (isReplacingMeterNum) {
            hideProgressDialog();
            // The replace reply is collected into lastCmdBytes in the same way.
            readRetryCount = BluetoothUtil.copyFrame(data, lastCmdBytes, readRetryCount, 16);
            if (readRetryCount == 16) {
                handler.removeMessages(MSG_REPLACE_TIMEOUT);
                isReplacingMeterNum = false;
                // The reply is accepted only if byte 15 is 0x16 and bytes 11 and 12 are 0xA0 and
                // 0x18; otherwise the row stays on replace for a retry.
                if (lastCmdBytes[15] == 0x16) {
                    // The byte cast matters for 0xA0: as an int it is 160, but the stored byte
                    // reads as -96, so without the cast this test could never pass.
                    if (lastCmdBytes[11] == (byte) 0xA0 && lastCmdBytes[12] == (byte) 0x18) {
                        System.arraycopy(lastCmdBytes, 2, meterNumber, 0, 7);
                        ToastUtil2.postShort(getString(R.string.replaceMeterNumSuccess));
                        MeterLog.logError("修改成功后表号：" + Arrays.toString(meterNumber));
                        finish();
                    } else {
                        MeterLog.logError("修改表号错误，对应12位数字不是a0或者13位不是18");
                        ToastUtil2.postShort(getString(R.string.replaceMeterNumFail));
                        clickedButton.setText(getString(R.string.replaceMeterNumber));
                    }
                } else {
                    MeterLog.logError("数据校验错误");
                    ToastUtil2.postShort(getString(R.string.replaceMeterNumFail));
                    clickedButton.setText(getString(R.string.replaceMeterNumber));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first. The cleanup that follows stops messages, spinner, scan and connection,
        // and any exception is caught so the back press still completes.
        super.onBackPressed();
        try {
            handler.removeCallbacksAndMessages(null);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            if (bluetoothOperator != null) {
                bluetoothOperator.stopLeScan();
                bluetoothOperator.closeBleConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are cleared here, then scanning and the connection are stopped.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            if (bluetoothOperator != null) {
                bluetoothOperator.stopLeScan();
                bluetoothOperator.closeBleConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgRight)
    public void onRightImageClicked(View v) {
        // The question-mark icon set in initData reopens the overlay at any time, whatever the
        // stored flag says.
        showMask();
    }

    private void showMask() {
        // The overlay always restarts at step 1.
        updateMask(1);
        maskLayout.setVisibility(View.VISIBLE);
        // Storing false stops showMatchedDevices from opening the overlay on its own.
        PreferenceUtils.saveBooleanToFile(mContext, PreferenceUtils.icCardConfigName, "show_mask_at_meter_no_check_page", false);
    }

    private void updateMask(int step) {
        // Step 1 explains the check button, and its next button moves to step 2. Step 2 explains
        // replacement, and its button hides the overlay. Any other step changes no text.
        switch (step) {
            case 1:
                maskCheckButton.setText(getResources().getString(R.string.check));
                maskDescription.setText(getResources().getString(R.string.meter_check_tips_for_check));
                maskNextButton.setText(getResources().getString(R.string.next));
                maskNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateMask(2);
                    }
                });
                break;

            case 2:
                maskCheckButton.setText(getResources().getString(R.string.replaceMeterNumber));
                maskDescription.setText(getResources().getString(R.string.meter_check_tips_for_update_no));
                maskNextButton.setText(getResources().getString(R.string.common_know));
                maskNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maskLayout.setVisibility(View.GONE);
                    }
                });
                break;
        }

        // Consuming every touch keeps taps from reaching the list under the overlay; a new
        // listener is set on each step.
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
