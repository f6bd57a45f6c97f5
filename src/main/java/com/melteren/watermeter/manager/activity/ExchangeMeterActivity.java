/*
 * Runs the water-meter replacement screen: the user enters or scans the new meter number and the
 * remaining amount, connects over Bluetooth to the device whose name is built from that number,
 * asks the server for a charge command, and writes it to the meter. The command is sent in packets
 * through BleDeviceManager and resent by the handler every three seconds, up to three sends in
 * all. onData collects the reply into a 59-byte buffer, and a reply whose status byte is 0x00 is
 * reported back to the server. The handler, click handler and Bluetooth callbacks share the meter
 * numbers, payAmount, chargeCommand and the receive counters; onConnected enables the exchange
 * button and onDisconnected disables it.
 */
package com.melteren.watermeter.manager.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ExchangeMeterResult;
import com.melteren.watermeter.bean.RequestExchangeMeterInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.DecimalEditText;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Acts as the connect, data and scan callback of BluetoothUtil and passes itself for all three
 * roles in connectWithReceiver.
 */
public class ExchangeMeterActivity extends BaseActivity implements BluetoothUtil.ConnectCallback, BluetoothUtil.ReceiverDataCallback, BluetoothUtil.ScanCallback {

    @BindView(R.id.etMeterNo)
    EditText etMeterNo;
    @BindView(R.id.etMoney)
    DecimalEditText etMoney;
    @BindView(R.id.btnExchange)
    Button btnExchange;

    private BluetoothUtil deviceConnector;
    private String deviceName;
    private UserInfo userInfo;
    private String oldMeterNo;
    private String newMeterNo;
    /**
     * Example: "12.345" gives 1234.5 from multiplyAsDouble, and the int cast truncates that to
     * 1234.
     */
    private int payAmount; // 页面输入金额（扩大一百倍）
    private byte[] chargeCommand;//充值命令
    /**
     * Set to 0 by sendChargeCommand for the first send; the handler increments it before testing
     * it, so the command goes out at most three times.
     */
    private int sendCount;//发送充值命令次数
    private int connectRetryCount;
    /**
     * Holds one reply frame of 59 bytes, in which index 58 must be 0x16 and index 52 is the
     * status. It is filled with 0xFF before each send, so old bytes never look like a new reply.
     */
    private byte[] receiveBuffer = new byte[59];
    /**
     * Count of bytes stored so far, which is also the next write index in receiveBuffer. It is
     * reset on every send, on overflow and after a complete frame.
     */
    private int receivedCount;

    @BindView(R.id.btnConnect)
    Button btnConnect;
    private Handler handler;
    /**
     * Three seconds between charge-command sends; onData cancels the pending resend once a full
     * frame arrives.
     */
    private static final long resendDelayMillis = 1000 * 3;
    /**
     * The handler message that resends the command.
     */
    private static final int resendMessageId = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_meter);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_exchangeMeter, getString(R.string.replaceMeter));
        userInfo = MyApp.getInstance().getUserInfo();
        oldMeterNo = getIntent().getStringExtra("content");
        deviceConnector = new BluetoothUtil(this);
        initHandler();
    }
    /**
     * Message 1 tries to connect and reschedules itself, message resendMessageId resends the
     * charge command, and message 3 unregisters the Bluetooth receiver.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (null != deviceConnector) {
                            // A false return means the attempt failed. Because onClick resets
                            // connectRetryCount to 0, the counter runs from 1 to 29 with a
                            // reschedule after one second each time, and when it reaches 30 the
                            // screen shows a toast and closes, giving 30 attempts in all.
                            boolean isConnnected = deviceConnector.connectWithReceiver(deviceName,
                                    ExchangeMeterActivity.this,
                                    ExchangeMeterActivity.this,
                                    ExchangeMeterActivity.this);
                            if (!isConnnected) {
                                if (connectRetryCount < 30) {
                                    connectRetryCount++;
                                    if (connectRetryCount < 30) {
                                        MeterLog.logError("------------》 DeviceConnectActivity 获取状态不是未连接");
                                        handler.sendEmptyMessageDelayed(1, 1000);
                                    } else {
                                        ToastUtil2.postShort(getString(R.string.deviceConnectFailTryAgainLater));
                                        finish();
                                    }
                                }
                            }
                        }
                        break;
                    case resendMessageId:
                        // The first send was made in sendChargeCommand with the count at 0, so
                        // resends happen at counts 1 and 2. Reaching 3 means no full reply came
                        // within about nine seconds.
                        sendCount++;
                        if (sendCount < 3) {
                            MeterLog.logError("第" + (sendCount + 1) + "次发送充值命令");
                            if (chargeCommand != null) {
                                // Clears the partial reply of the earlier attempt, so bytes from
                                // the two sends do not mix in one frame.
                                receivedCount = 0;
                                Arrays.fill(receiveBuffer, (byte) 0xFF);
                                BleDeviceManager.getInstance().sendPacketized(chargeCommand);

                                // Drops any resend already queued, so only one timer is pending at
                                // a time.
                                handler.removeMessages(resendMessageId);
                                handler.sendEmptyMessageDelayed(resendMessageId, resendDelayMillis);
                            } else {
                                MeterLog.logError("未获取到充值数据");
                                hideProgressDialog();
                            }
                        } else {
                            ToastUtil2.postShort(getString(R.string.rechargeTimeOutTryAgainLater));
                            hideProgressDialog();
                        }

                        break;
                    case 3:
                        deviceConnector.unregisterReceiver();
                        break;

                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, and that
                // method does nothing for a plain Handler.
                return false;
            }
        });
    }

    @OnClick({R.id.btnScan,R.id.btnConnect, R.id.btnExchange})
    public void onClick(View view) {
        // Scan opens the QR scanner, whose result comes back to onActivityResult under request
        // code 108. Connect checks the inputs and starts connecting. Exchange asks the server for
        // the charge command.
        switch (view.getId()) {
            case R.id.btnScan:
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, 108);
                break;
            case R.id.btnConnect:
                newMeterNo = etMeterNo.getText().toString();// 新水表编号
                if (TextUtils.isEmpty(newMeterNo)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputNewMeterNumber));
                    return;
                }
                String strPayAmount = etMoney.getText().toString();// 充值金额
                if (TextUtils.isEmpty(strPayAmount)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputSurplusAmount));
                    return;
                }
                try {
                    // Multiplies through BigDecimal, so "0.29" gives exactly 29 instead of the
                    // 28.999… that double arithmetic would truncate to 28.
                    payAmount = (int) (multiplyAsDouble(strPayAmount, "100"));
                } catch (Exception e) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputCorrectAmount));
                    e.printStackTrace();
                }
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
                }
                showProgressDialog(getString(R.string.deviceConnecting), false);
                // The name is "JX" followed by the meter number, passed through padLeftZeros with
                // width 14. onDeviceFound must match this string exactly.
                deviceName = "JX" + DateUtils.padLeftZeros(newMeterNo, 14);
                connectRetryCount = 0;
                // Starts the first connect attempt at once, through handler case 1.
                handler.sendEmptyMessage(1);
                break;
            case R.id.btnExchange:
                showProgressDialog(getString(R.string.replaceMeterPleaseWait), false);
                requestExchangeMeter();
                break;
        }
    }



    /**
     * 相乘
     */
    public double multiplyAsDouble(String v1, String v2) {
        // BigDecimal parses the decimal text exactly, and a string that is not a number throws
        // NumberFormatException, which onClick catches.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.multiply(b2).doubleValue();
    }

    /**
     * 请求更换水表
     */
    private void requestExchangeMeter() {
        RequestExchangeMeterInfo requestExchangeMeterInfo = new RequestExchangeMeterInfo();
        requestExchangeMeterInfo.setUserId(userInfo.getUserId());
        requestExchangeMeterInfo.setToken(userInfo.getToken());
        RequestExchangeMeterInfo.ReParam reParam = new RequestExchangeMeterInfo.ReParam();
        reParam.setOldMeterNo(oldMeterNo);
        reParam.setNewMeterNo(newMeterNo);
        reParam.setPayAmount(payAmount);
        requestExchangeMeterInfo.setReParam(reParam);
        // Sends the user id and token together with the old and new meter numbers and payAmount.
        // The progress dialog shown by onClick stays open on success and is hidden on every other
        // outcome.
        HttpHelper.postJsonTyped(ApiUrls.queryChangeMeterInfoUrl, requestExchangeMeterInfo.toJsonString(), ExchangeMeterResult.class, new ResultCallback<ExchangeMeterResult>() {
            @Override
            public void onSuccess(ExchangeMeterResult response) {
                // Only retCode "0" goes on to the meter write. bluetoothInfo holds the command
                // bytes as text, which sendChargeCommand decodes.
                if ("0".equals(response.getRetCode())) {
                    sendChargeCommand( response.getReResult().getBluetoothInfo());
                } else {
                    hideProgressDialog();
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errMsg) {
                hideProgressDialog();
            }
        });
    }
    private void sendChargeCommand(String bluetoothInfo) {
        // bluetoothInfo is comma-separated hex text, for example "68,1A,FF", which becomes {0x68,
        // 0x1A, (byte)0xFF}. Values above 7F wrap to negative bytes through the cast.
        String[] strings = bluetoothInfo.split(",");
        chargeCommand = new byte[strings.length];
        try {
            for (int i = 0; i < chargeCommand.length; i++) {
                chargeCommand[i] = (byte) Integer.parseInt(strings[i], 16);
            }
        } catch (Exception e) {
            // A bad hex token stops the flow here, so nothing is sent and no resend is scheduled.
            hideProgressDialog();
            ToastUtil2.postShort(getString(R.string.dataParseError));
            return;
        }

        // Resets the receive state before the first send, so onData starts a fresh frame at index
        // 0.
        Arrays.fill(receiveBuffer, (byte) 0xFF);
        sendCount = 0;
        MeterLog.logError("第" + (sendCount + 1) + "次发送充值命令");
        receivedCount = 0;
        BleDeviceManager.getInstance().sendPacketized(chargeCommand);

        handler.removeMessages(resendMessageId);
        // Arms the resend timer. Only a complete frame in onData, onDestroy or the third timeout
        // stops the cycle.
        handler.sendEmptyMessageDelayed(resendMessageId, resendDelayMillis);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 108 accepts only a scan result that parses as a long and is at most 14
        // characters, the width used when building the device name. Other values show a toast and
        // leave the field unchanged.
        if(data != null){
            switch (requestCode){
                case 108:
                    String result = data.getExtras().getString("qr_scan_result");
                    try {
                        Long.parseLong(result);
                        if(result.length() > 14){
                            ToastUtil2.postShort(getString(R.string.meterNumMoreThen14));
                        }else{
                            etMeterNo.setText(result);
                        }
                    } catch (Exception e) {
                        ToastUtil2.postShort(getString(R.string.meterNumIllegitimateScanAgain));
                    }
                    break;
            }
        }

    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Matches by the name built in onClick. The address goes into MyApp.bleDeviceAddress before
        // connectBle is called.
        if (device.getName().equals(deviceName)) {
            MyApp.bleDeviceAddress = device.getAddress();
            deviceConnector.connectBle(this);
        }
    }

    /**
     * A failed scan means the new meter was not found, so the connecting dialog is closed.
     */
    @Override
    public void onScanError(String errorMsg) {
        ToastUtil2.postShort(getString(R.string.notScanNewMeterNum));
        hideProgressDialog();
    }

    /**
     * The exchange button works only while connected; onDisconnected disables it again.
     */
    @Override
    public void onConnected() {
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.deviceConnectSuccess));
        btnExchange.setEnabled(true);
    }

    @Override
    public void onDisconnected() {
        hideProgressDialog();
        btnExchange.setEnabled(false);
    }

    @Override
    public void onData(byte[] data) {
        MeterLog.logError("充值后返回：" + Arrays.toString(HexUtils.bytesToHexArray(data)));
        if (data != null) {

            // Example: a chunk FE FE 68 … skips both FE bytes and stores 68 at index 0. An FE is
            // dropped whenever fewer than four bytes are stored, not only at the start.
            for (int i = 0; i < data.length; i++) {
                //receivedCount小于4时跳过0xFE，不保存
                if (data[i] == (byte) 0xFE && receivedCount < 4) {
                    continue;
                }
                if (receivedCount < 59) {
                    receiveBuffer[receivedCount] = data[i];
                    receivedCount++;
                } else {
                    hideProgressDialog();
                    MeterLog.logErrorTagged("数据多了data", Arrays.toString(HexUtils.bytesToHexArray(receiveBuffer)) + ",多出数据：" + data[i]);
                    receivedCount = 0;
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.rechargeDataError));
                }

            }
            // The frame is complete only at exactly 59 bytes ending in 0x16. If the 59th byte is
            // something else, the frame stays full, and the next byte takes the overflow branch.
            if (receivedCount == 59 && receiveBuffer[58] == 0x16) {//充值数据接收完毕
                MeterLog.logErrorTagged("进入判断，接收完的data：", Arrays.toString(HexUtils.bytesToHexArray(receiveBuffer)));
                hideProgressDialog();
                receivedCount = 0;
                sendCount = 0;
                // Stops the resend cycle now that a full reply has arrived.
                handler.removeMessages(resendMessageId);

                byte isSuccess = receiveBuffer[52];//状态字节，0为成功
                // Only status 0x00 is reported to the server. Any other status is turned into text
                // by getCardErrorMessage and shown after the write-error message.
                if (isSuccess == 0x00) {
                    reportExchangeResult();
                } else {
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.writeDateError) + BluetoothUtil.getCardErrorMessage(isSuccess));
                }
            }
        } else {
            MeterLog.logInfo("接受到的数据为null");
        }
    }

    /**
     * 上传更换结果
     */
    private void reportExchangeResult() {
        // Posts the same old and new meter numbers and payAmount used in the request, plus the
        // token, user id and version. Only retCode "0" closes the screen.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", userInfo.getToken());
        paramMap.put("userId", userInfo.getUserId());
        paramMap.put("version", "1.0.0");
        HashMap<String, Object> reParam = new HashMap<>();
        reParam.put("oldMeterNo", oldMeterNo);
        reParam.put("newMeterNo", newMeterNo);
        reParam.put("payAmount", payAmount);
        paramMap.put("reParam", reParam);
        HttpHelper.postMap(ApiUrls.queryChangeMeterSuccessUrl, paramMap, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                if ("0".equals(response.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.replaceMeterSuccess));
                    finish();
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            // A parse error is ignored, so the screen stays open without a message.
            @Override
            public void onParseError(String response) {

            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil2.postShort(errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued connect or resend message so none runs after the activity is gone,
        // then closes the BLE link.
        handler.removeCallbacksAndMessages(null);
        deviceConnector.closeBleConnection();
    }

}
