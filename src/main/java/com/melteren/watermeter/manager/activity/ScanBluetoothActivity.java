/*
 * Scans for BLE devices whose names start with JX, lists them, and lets the user connect to one
 * and act on it according to the operateType extra: open the area list (2), replace the meter
 * number (1001), or read meter data and send a command (1002 to 1005). A Handler built in onCreate
 * drives the scan schedule and the timeouts. The text of the tapped row's button serves as the
 * state: the click listener compares it against string resources to pick the next step, and the
 * connection, data and timeout callbacks rewrite it. Replies arrive in chunks through onData,
 * which collects them into fixed-size buffers and acts once 16 or 59 bytes are in and the checksum
 * passes. Flags such as isReadingMeter, isCmdPending, isWaitingSendCmd and isReplacingMeterNum
 * decide which buffer each chunk goes to.
 */
package com.melteren.watermeter.manager.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ScanDeviceAdapter;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.device.frame.QueryFrame;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered as the refresh listener of swipeRefresh in initScan and passed to BluetoothUtil for
 * scanning and connecting, so the callbacks below are invoked through those objects.
 */
public class ScanBluetoothActivity extends BaseBluetoothOperateActivity {

    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tvSelect)
    TextView tvSelect;

    /**
     * Created in initScan, and again by onRefresh if it is null; the Handler callback drops every
     * message while it is null.
     */
    private BluetoothUtil bluetoothUtil;
    private ScanDeviceAdapter deviceAdapter;
    /**
     * True while a pull-to-refresh scan runs; cleared when a device is added or the scan stop
     * message (3) runs.
     */
    private boolean refreshing;
    /**
     * Backing list handed to ScanDeviceAdapter; item click positions index into it through
     * deviceList.get, so it has to match the adapter's rows.
     */
    private List<BluetoothDevice> deviceList;

    /**
     * 按钮类型(搜索界面有多个按钮)
     */
    private TextView connectButton;
    /**
     * 请求操作的类型
     */
    private int operateType;
    /**
     * 选中的蓝牙设备
     */
    private BluetoothDevice selectedDevice;
    /**
     * 选中的蓝牙设备在列表中的位置
     */
    private int selectedIndex;
    /**
     * 保存下发的命令包
     */
    private QueryFrame meterPacket;

    /**
     * 是否需要点击抄表
     */
    private boolean pendingRead;

    /**
     * 抄表后是否需要替换表号
     */
    private boolean replaceAfterPending;

    /**
     * 是否需要重新发送读表号命令
     */
    private boolean resendRequested;

    /**
     * 是否需要等表号修改后再刷新列表
     */
    private boolean waitingForRenamedDevice;

    /**
     * 更换后的表号
     */
    private String modifiedMeterNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bluetooth);
        unbinder = ButterKnife.bind(this);
        // Defaults to 2 when the extra is absent, which selects the meter-reading title here and,
        // in onConnected, the jump to the area list.
        operateType = getIntent().getIntExtra("operateType", 2);

        String titleName;
        // Only 2 gets its own title; 1001 to 1005 and any other value share the device-select
        // texts.
        switch (operateType) {
            case 2:
                titleName = getString(R.string.readMeterSelect);
                tvSelect.setText(R.string.pleaseConnectReadMeterMachine);
                break;
            default:
                titleName = getString(R.string.deviceSelect);
                tvSelect.setText(R.string.pleaseConnectOperatorDevice);
                break;
        }

        setNormalTitleView(R.id.title_scanBluetooth, titleName, R.color.scan_bg, R.color.scan_bg);

        // initScan runs after ButterKnife.bind because it uses swipeRefresh and rvScan.
        initScan();
    }

    private void initScan() {
        deviceList = new ArrayList<>();

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);

        initAdapter();

        bluetoothUtil = new BluetoothUtil(this);

        // Created on the thread running onCreate, so the callback runs on the UI thread and may
        // touch views; returning false also lets the Handler's own handleMessage run, which a
        // plain Handler leaves empty.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (bluetoothUtil != null) {
                    switch (msg.what) {
                        case 1:
                            // 开始扫描
                            if (!isFinishing()) {
                                bluetoothUtil.connectWithReceiver("", ScanBluetoothActivity.this, ScanBluetoothActivity.this, ScanBluetoothActivity.this);
                            }

                            break;
                        case 2:
                            // 蓝牙未打开则退出
                            if (!MyApp.getInstance().getBluetoothAdapter().isEnabled()) {
                                ToastUtil2.postLong(ScanBluetoothActivity.this.getString(R.string.openBlueAndOperator));

                                // This check is sent only once, 8 s after initScan, and nowhere
                                // else in this class.
                                finish();
                            }
                            break;
                        case 3:
                            // 停止刷新
                            hideProgressDialog();
                            // This is the timed end of a scan: it is scheduled 10 s after initScan
                            // and after each onRefresh, and addDevice cancels it once a device has
                            // been listed.
                            bluetoothUtil.stopLeScan();
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                            for (BluetoothDevice device : deviceList) {
                                MeterLog.logError("name = " + device.getName());
                            }
                            break;
                        case MSG_READ_TIMEOUT: {
                            // 读表号超时
                            try {
                                // In replace mode the flags are set so that the next tap on the
                                // replace button finds isReadingMeter true and resendRequested
                                // false, and sends the read-number command once more instead of
                                // opening the input dialog.
                                if (operateType == 1001) {
                                    resendRequested = false;
                                    isReadingMeter = true;
                                } else {
                                    // Other modes get the tryAgain text, which the click listener
                                    // maps to readMeterNumDelayed.
                                    connectButton.setText(R.string.tryAgain);
                                    isReadingMeter = false;
                                }
                                ToastUtil2.postShort(getString(R.string.readMeterNumFailTryAgainLater));
                            } catch (Exception e) {
                            }
                            break;
                        }
                        case MSG_READ_DATA_TIMEOUT:
                            // 读表数据超时
                            try {
                                // Clearing isCmdPending lets the click listener accept the next
                                // tap instead of showing the please-wait toast; the tryAgain text
                                // then leads to a fresh number read.
                                isCmdPending = false;
                                connectButton.setText(R.string.tryAgain);
                                ToastUtil2.postShort(getString(R.string.readMeterFailTryAgainLater));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            break;
                        case MSG_REPLACE_TIMEOUT:
                            // 修改表号超时
                            try {
                                hideProgressDialog();
                                ToastUtil2.postShort(getString(R.string.replaceTimeOut));
                                // Restoring the replace text sends the next tap back to the
                                // replace branch of the click listener.
                                connectButton.setText(R.string.replaceMeterNumber);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            break;
                        case MSG_CMD_TIMEOUT:
                            // 发送命令超时
                            try {
                                hideProgressDialog();
                                ToastUtil2.postShort(getString(R.string.cmdTimeOut));
                                // With the sendCmd text, the next tap opens the confirm dialog
                                // again.
                                connectButton.setText(R.string.sendCmd);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                return false;
            }
        });
        // All measured from initScan: the scan starts after 0.5 s, Bluetooth is checked at 8 s,
        // and the scan is stopped at 10 s.
        handler.sendEmptyMessageDelayed(1, 500);
        handler.sendEmptyMessageDelayed(2, 8000);
        handler.sendEmptyMessageDelayed(3, 10000);
    }

    @Override
    public void onRefresh() {
        // refreshing stays true until a device is added or the stop message runs.
        refreshing = true;
        MeterLog.logError("util = " + bluetoothUtil);
        if (bluetoothUtil == null) {
            bluetoothUtil = new BluetoothUtil(this);
        }
        // restartScan reuses the receiver and listeners registered by the first scan.
        bluetoothUtil.restartScan();
        // Every pull to refresh moves the 10 s stop to 10 s from now.
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 10000);
    }

    private void initAdapter() {
        // Rebuilding the list ends any refresh spinner still showing.
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }

        // The adapter and its click listener are set up once; later calls only hand deviceList to
        // the adapter again.
        if (deviceAdapter == null) {
            deviceAdapter = new ScanDeviceAdapter(deviceList);
            rvScan.setAdapter(deviceAdapter);
            rvScan.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
            deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The tapped row's button; its text, not a separate field, tells which step
                    // comes next.
                    TextView button = (TextView) view.findViewById(R.id.tvReadMeter);

                    // Tapping another row resets the previously used row's button to Connect, so
                    // the former row no longer shows a connection state.
                    if (null != connectButton && button != connectButton) {
                        connectButton.setText(getString(R.string.Connect));
                    }
                    // Any tap ends the wait for a renamed device.
                    waitingForRenamedDevice = false;
                    connectButton = button;
                    String str = connectButton.getText().toString();

                    // Connect text: stop scanning, close any open GATT connection, reset the
                    // per-connection flags and connect to the tapped device; onConnected or
                    // onDisconnected reports the result.
                    if (getString(R.string.Connect).equals(str)) {
                        bluetoothUtil.stopLeScan();
                        if (MyApp.bluetoothGatt != null) {
                            bluetoothUtil.closeBleConnection();
                        }
                        selectedIndex = position;
                        pendingRead = false;
                        replaceAfterPending = false;
                        showProgressDialog(getString(R.string.deviceConnecting), false);
                        selectedDevice = deviceList.get(position);
                        MyApp.bleDeviceName = selectedDevice.getName();
                        MeterLog.logInfo("正在连接：" + MyApp.bleDeviceName);
                        bluetoothUtil.connectMac(selectedDevice.getAddress(), ScanBluetoothActivity.this);
                    } else {
                        // Once connected, replace mode acts only on the replace text; other texts
                        // do nothing while connected.
                        if (operateType == 1001) {
                            //修改表号
                            // 2：已连接
                            if (bluetoothUtil.getCurrentConnectionState() == BluetoothUtil.STATE_CONNECTED) {
                                MeterLog.logInfo("---------> str = " + str);
                                // While the number read is still out, the first tap resends the
                                // read command and later taps only toast, until a reply clears
                                // isReadingMeter or MSG_READ_TIMEOUT clears resendRequested.
                                if (getString(R.string.replaceMeterNumber).equals(str)) {
                                    // 修改表号
                                    if (isReadingMeter) {
                                        //表号读取中，不能进行修改表号操作
                                        if (resendRequested) {
                                            ToastUtil2.postShort(getString(R.string.readingMeterNumber));
                                        } else {
                                            MeterLog.logError("------>再次发送读表号命令");
                                            resendRequested = true;
                                            sendReadMeterNumCmd();
                                        }
                                    } else {
                                        showInputMeterNumDialog(getString(R.string.replaceMeterNumber), getString(R.string.pleaseInputNewMeterNub));
                                    }

                                }
                            } else {
                                // Not connected: the button returns to Connect so the next tap
                                // reconnects.
                                ToastUtil2.postShort(getString(R.string.deviceDisconnected));
                                connectButton.setText(getString(R.string.Connect));
                            }
                        } else if (isReadingMeter || isCmdPending) {
                            ToastUtil2.postShort(getString(R.string.readDataPleaseWait));
                        } else {
                            // readAgain and tryAgain both repeat the number read, and sendCmd
                            // opens the confirm dialog; any other text, such as connected after
                            // onConnectSuccess, starts a data read.
                            if (getString(R.string.readAgain).equals(str) || getString(R.string.tryAgain).equals(str)) {
                                readMeterNumDelayed();
                            } else if (getString(R.string.sendCmd).equals(str)) {
                                showOperateConfirmDialog(operateType);
                            } else {
                                // pendingRead marks a read started by a tap, so onData shows the
                                // data dialog rather than the command confirmation.
                                pendingRead = true;
                                isWaitingSendCmd = false;
                                isCmdPending = true;
                                if (meterPacket == null) {
                                    meterPacket = new QueryFrame();
                                }
                                // If isMeterNumZero reports the number as zero, nothing is sent
                                // and isCmdPending is undone, so the next tap is accepted.
                                if (isMeterNumZero(meterNumber)) {
                                    isCmdPending = false;
                                    return;
                                } else {
                                    meterPacket.setMeterAddress(meterNumber);
                                }
                                // readRetryCount is passed to and returned from copyFrame as the
                                // running count of reply bytes; it is zeroed before each send so
                                // the count toward 59 starts over.
                                readRetryCount = 0;
                                deviceAdapter.refreshSelection(position);
                                // MSG_READ_DATA_TIMEOUT fires after 5 s unless onData cancels it
                                // once 59 bytes are in.
                                handler.sendEmptyMessageDelayed(MSG_READ_DATA_TIMEOUT, 5000);
                                BleDeviceManager.getInstance().sendPacketized(meterPacket.data);
                            }
                        }
                    }
                }
            });
        } else {
            deviceAdapter.setNewData(deviceList);
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String deviceName = device.getName();
        // Only devices with a non-empty name starting with JX are listed; getName can return null,
        // which TextUtils.isEmpty also treats as empty.
        if (TextUtils.isEmpty(deviceName) || !deviceName.startsWith("JX")) {
            return;
        }
        // A device already in the list is ignored, so repeated advertisements from one device add
        // it only once.
        if (!deviceList.contains(device)) {
            if (waitingForRenamedDevice) {
                // After a number change the renamed device is expected under the name JX plus the
                // new number, and finding it closes the refreshing dialog opened by
                // handleReplaceMeterNo.
                if (deviceName.equals(modifiedMeterNo)) {
                    hideProgressDialog();
                    waitingForRenamedDevice = false;
                }
            }
            // The scan callback may run off the UI thread, so the adapter is changed on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addDevice(device);
                }
            });
        }
    }

    /**
     * Each added device stops the spinner and cancels the pending scan stop (3), so the timed stop
     * runs only if nothing is added after it was scheduled; the null check covers a callback
     * arriving after unbind has nulled swipeRefresh.
     */
    private void addDevice(BluetoothDevice device) {
        refreshing = false;
        try {
            if (null != swipeRefresh) {
                swipeRefresh.setRefreshing(false);
                handler.removeMessages(3);
                deviceAdapter.addData(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScanError(String errorCode) {
    }

    @Override
    public void onDisconnected() {
        MeterLog.logError("scanBlue --->设备连接失败");
        // When the disconnect follows a number change, the dialog and the failure toast are
        // skipped, so the refreshing dialog stays up until the renamed device appears.
        if (!waitingForRenamedDevice) {
            hideProgressDialog();
            ToastUtil2.postShort(getString(R.string.deviceConnectFail));
        }

        // The row button returns to Connect in both cases, so the next tap reconnects.
        if (null != connectButton) {
            connectButton.setText(getString(R.string.Connect));
        }
        replaceAfterPending = false;
    }

    @Override
    public void onConnected() {
        // Other operateType values have no case here.
        switch (operateType) {
            case 2: {
                // 跳转到列表页面
                hideProgressDialog();
                // Meter-reading mode leaves this screen for the area list as soon as the link is
                // up, passing operateType 2 on.
                Intent intent = new Intent(mContext, OperatorManagerAreaListActivity.class);
                intent.putExtra("operateType", 2);
                startActivity(intent);
                break;
            }
            case 1001: {
                // A 16-byte buffer for the replace reply, filled later by handleReplaceMeterNo.
                lastCmdBytes = new byte[16];
                readMeterNumAfterDelay();
                onConnectSuccess();
                break;
            }
            case 1002:
            case 1003:
            case 1004:
            case 1005: {
                // A 59-byte buffer for the command reply and a fresh QueryFrame for the data
                // query; the number read starts after a delay.
                lastResponseBytes = new byte[59];
                meterPacket = new QueryFrame();
                readMeterNumDelayed();
                onConnectSuccess();
                break;
            }
        }
    }

    /**
     * Handles connection success and updates UI
     */
    private void onConnectSuccess() {
        // After 1.5 s the dialog closes and the row button gets the text that routes its next tap:
        // replaceMeterNumber leads to the replace branch, and connected leads to a data read.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.deviceConnectSuccess));
                deviceAdapter.setSelectedPosition(selectedIndex);
                if (null != connectButton) {
                    if (operateType == 1001) {
                        connectButton.setText(getString(R.string.replaceMeterNumber));
                    } else {
                        connectButton.setText(R.string.connected);
                    }
                }

            }
        }, 1500);
    }

    @Override
    public void onData(byte[] data) {
        // Any incoming chunk closes the progress dialog, whichever step it belongs to.
        hideProgressDialog();
        switch (operateType) {
            case 1001:
                if (isReadingMeter) {
                    // 读表号
                    readRetryCount = BluetoothUtil.copyFrame(data, ReceiveBuffer.data, readRetryCount, 16);
                    // The reply is handled once the count returned by copyFrame reaches 16;
                    // earlier chunks only add to ReceiveBuffer.data.
                    if (readRetryCount == 16) {
                        isReadingMeter = false;
                        handler.removeMessages(MSG_READ_TIMEOUT);
                        if (BluetoothUtil.verifyChecksum(ReceiveBuffer.data)) {
                            // Bytes 2 to 8 of the reply, seven in all, become meterNumber, and the
                            // dialog for the new number follows.
                            System.arraycopy(ReceiveBuffer.data, 2, meterNumber, 0, 7);
                            showInputMeterNumDialog(getString(R.string.replaceMeterNumber), getString(R.string.pleaseInputNewMeterNub));
                        } else {
                            MeterLog.logError("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.bytesToHexArray(ReceiveBuffer.data)));
                        }
                    }
                } else if (isReplacingMeterNum) {
                    // 修改表号
                    handleReplaceMeterNo(data);
                } else {
                    // replaceAfterPending is reset on every Connect tap and every disconnect; when
                    // it is set, the reply's bytes 8 down to 2 are shown as hex in reverse order.
                    if (replaceAfterPending) {
                        // 读数据
                        byte[] responseFrame = BluetoothUtil.stripFrame15(data);
                        StringBuilder builder = new StringBuilder();
						// Reverse order: if bytes 2 to 8 are 01 02 03 04 05 06 07, the text is
						// 07060504030201.
						for(int i = 8; i >= 2; i--)
						{
							// %02x gives two lowercase hex digits per byte, and a negative byte is
							// printed as its unsigned value, so -1 becomes ff.
							builder.append(String.format("%02x", responseFrame[i]));
						}

                        showDeviceNumDialog(getString(R.string.replaceAfterMeterNum), builder.toString());
                    }

                }

                break;
            case 1002:
            case 1003:
            case 1004:
            case 1005: {

                if (isReadingMeter) {
                    // 读表号
                    readRetryCount = BluetoothUtil.copyFrame(data, ReceiveBuffer.data, readRetryCount, 16);
                    if (readRetryCount == 16) {
                        isReadingMeter = false;
                        handler.removeMessages(MSG_READ_TIMEOUT);
                        if (BluetoothUtil.verifyChecksum(ReceiveBuffer.data)) {
                            System.arraycopy(ReceiveBuffer.data, 2, meterNumber, 0, 7);
                            // The number just read becomes the data query's address.
                            meterPacket.setMeterAddress(meterNumber);
                            // For these types a valid number starts the data read at once, with
                            // timeout MSG_READ_DATA_TIMEOUT at 5 s.
                            isCmdPending = true;
                            readRetryCount = 0;
                            handler.sendEmptyMessageDelayed(MSG_READ_DATA_TIMEOUT, 5000);
                            BleDeviceManager.getInstance().sendPacketized(meterPacket.data);
                        } else {
                            MeterLog.logInfo("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.bytesToHexArray(ReceiveBuffer.data)));
                        }
                    }
                } else {
                    if (isCmdPending) {
                        // 读数据
                        readRetryCount = BluetoothUtil.copyFrame(data, meterPacket.tail, readRetryCount, 59);
                        if (readRetryCount == 59) {
							handler.removeMessages(MSG_READ_DATA_TIMEOUT);
                            isCmdPending = false;
                            if (BluetoothUtil.verifyChecksum(meterPacket.tail)) {
                                // The bytes at 31 and 30 are stored in swapped order as
                                // systemNumber.
                                systemNumber = new byte[2];
                                systemNumber[0] = meterPacket.tail[31];
                                systemNumber[1] = meterPacket.tail[30];

                                isCmdPending = false;
                                StringBuilder builder = new StringBuilder();
							// meterNumber is written as 14 hex digits from byte 6 down to 0, the
							// same reversed order as the replace branch uses.
							for(int i = 6; i >= 0; i--)
								{
								builder.append(String.format("%02x", meterNumber[i]));
								}
								MeterData meterData = BluetoothUtil.buildMeterData(builder.toString(), meterPacket.tail);
                                // A tap-started read shows the data; the read that follows the
                                // number read after connecting has pendingRead false and offers
                                // the command instead.
                                if (pendingRead) {
                                    showReadMeterDataDialog(meterData);
                                } else {
                                    connectButton.setText(getString(R.string.sendCmd));
                                    readRetryCount = 0;
                                    showOperateConfirmDialog(operateType);
                                }
                            } else {
                                // 数据校验出错
                                MeterLog.logInfo("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.bytesToHexArray(meterPacket.tail)));
                                // On a bad checksum all three flags are cleared, so the next tap
                                // is accepted.
                                ToastUtil2.postShort(getString(R.string.readDataFailTryAgainLater));
                                isReadingMeter = false;
                                isCmdPending = false;
                                isWaitingSendCmd = false;
                                connectButton.setText(R.string.readDataAgain);
                            }
                        }
                    } else if (isWaitingSendCmd) {
                        // 发送命令
                        readRetryCount = BluetoothUtil.copyFrame(data, lastResponseBytes, readRetryCount, 59);
                        // Command reply: 59 bytes in lastResponseBytes, which onConnected
                        // allocated.
                        if (readRetryCount == 59) {
                            handler.removeMessages(MSG_CMD_TIMEOUT);
                            isWaitingSendCmd = false;

                            if (BluetoothUtil.verifyChecksum(lastResponseBytes)) {
                                // Byte 52, read as cardStatus: zero sets the readData text, and
                                // any other value is turned into a message by getCardErrorMessage.
                                byte cardStatus = lastResponseBytes[52];
                                if (cardStatus == 0x00) {
                                    connectButton.setText(R.string.readData);
                                    ToastUtil2.postShort(getString(R.string.cmdSendSuccess));
                                } else {
                                    // 发送命令失败
                                    ToastUtil2.postShort(BluetoothUtil.getCardErrorMessage(cardStatus));
                                }
                            } else {
                                MeterLog.logError("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.bytesToHexArray(lastResponseBytes)));
                            }
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * 处理修改表号的应答
     */
    private void handleReplaceMeterNo(byte[] data) {
        // Collects the 16-byte reply in lastCmdBytes, which onConnected sized for 1001.
        readRetryCount = BluetoothUtil.copyFrame(data, lastCmdBytes, readRetryCount, 16);
        if (readRetryCount == 16) {
            handler.removeMessages(MSG_REPLACE_TIMEOUT);
            isReplacingMeterNum = false;
            if (BluetoothUtil.verifyChecksum(lastCmdBytes)) {
                // Java bytes are signed, so -96 here is 0xA0 and 24 is 0x18, the values the log
                // line below names.
                if (lastCmdBytes[11] == -96 && lastCmdBytes[12] == 24) {
                    System.arraycopy(lastCmdBytes, 2, meterNumber, 0, 7);
                    ToastUtil2.postShort(getString(R.string.replaceMeterNumSuccess));
                    // Expected name of the renamed device, JX plus BluetoothUtil.toReversedHex of
                    // the new number, which onDeviceFound compares against.
                    modifiedMeterNo = "JX" + BluetoothUtil.toReversedHex(meterNumber);
                    MeterLog.logInfo("modifyAfterMeterNo = " + modifiedMeterNo);
                    // 断开连接后重新扫描, 等待改名后的设备出现
                    if (MyApp.bluetoothGatt != null) {
                        // The wait flag is set and the list cleared only while a GATT link is
                        // open; the rescan below runs either way.
                        MyApp.bluetoothGatt.disconnect();
                        waitingForRenamedDevice = true;
                        deviceAdapter.getData().clear();
                    }
                    showProgressDialog(getString(R.string.refreshing));
                    // onRefresh restarts the scan and reschedules the stop 10 s from now.
                    onRefresh();
                } else {
                    MeterLog.logError("修改表号错误，对应12位数字不是a0或者13位不是18");
                    ToastUtil2.postShort(getString(R.string.replaceMeterNumFail));
                    // A wrong reply leaves the button on the replace text so the user can try
                    // again.
                    connectButton.setText(getString(R.string.replaceMeterNumber));
                }
            } else {
                MeterLog.logError("数据校验错误，接收到的有效数据：" + Arrays.toString(HexUtils.bytesToHexArray(lastCmdBytes)));
                ToastUtil2.postShort(getString(R.string.replaceMeterNumFail));
                connectButton.setText(getString(R.string.replaceMeterNumber));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first; then pending messages are removed, scanning stops and
        // the GATT connection is closed.
        super.onBackPressed();
        try {
            handler.removeMessages(1);
            // Passing null removes every message and callback of this handler, including the scan
            // stop and all timeouts.
            handler.removeCallbacksAndMessages(null);
            if (null != swipeRefresh) {
                swipeRefresh.setRefreshing(false);
            }
            if (bluetoothUtil != null) {
                bluetoothUtil.stopLeScan();
                bluetoothUtil.closeBleConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping the scan's stop (3) and timeouts 5 to 7 keeps them from touching views after destroy.
            handler.removeMessages(3);
            handler.removeMessages(MSG_READ_TIMEOUT);
            handler.removeMessages(MSG_READ_DATA_TIMEOUT);
            handler.removeMessages(MSG_REPLACE_TIMEOUT);
        }
    }
}
