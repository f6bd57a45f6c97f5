/*
 * Runs a meter top-up for a chosen amount: it checks the user's wallet, asks the server for the
 * meter's charge data and, when needed, writes a setting-card command and then a recharge command
 * to the meter over Bluetooth. The flow moves through chained callbacks: onClick, then
 * startRecharge, then queryBalance, then requestChargeInfo, then sendSetCardCommand or
 * dispatchRecharge, then sendRechargeCommand. After that, DataAvailableReceiver collects the
 * meter's 59-byte reply, and onRechargeResponse and uploadRechargeResult report the result. The
 * two waiting flags and the shared receivedLength counter tell the receiver which buffer an
 * incoming chunk belongs to. Handler messages act as reply timeouts. While a flow runs, the buy
 * button's click listener is removed, and it is restored when the flow stops short.
 */
package com.melteren.watermeter.readMeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.MeterChargeInfo;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.QueryPurchaseInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.readMeter.service.PaymentService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener, so re-arming the buy button after a failure is done with
 * btnBuy.setOnClickListener(this or PurchaseActivity.this).
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_buy)
    Button btnBuy;
    /**
     * The two timeout messages are posted RESPONSE_TIMEOUT_MS after each Bluetooth send and
     * removed once a full reply arrives.
     */
    private static final int MSG_RECHARGE_TIMEOUT = 1;
    private static final int MSG_SET_CARD_TIMEOUT = 2;
    private static final long RESPONSE_TIMEOUT_MS = 3000L;

    /**
     * Both buffers hold exactly one 59-byte meter frame, the length the receiver waits for before
     * it acts.
     */
    private byte[] rechargeResponse = new byte[59];
    private byte[] setCardResponse = new byte[59];

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.imgMeter)
    ImageView imgMeter;
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;
    private UserInfo userInfo;
    /**
     * The meter group chosen here selects the screen title, and the subtype selects the recharge
     * path in onClick and dispatchRecharge.
     */
    private int deviceType;// 设备类型

    private Handler handler;
    private byte[] rechargeCmd;
    /**
     * Amounts are kept in hundredths: an input of 25 becomes payAmount 2500, and a balance of 1234
     * is shown as 12.34.
     */
    private int payAmount, balance;

    /**
     * Set only by the delayed-charge dialog, so the success toast after upload says the earlier
     * payment was handled instead of a plain recharge success.
     */
    private boolean payExceptionHandling;

    /**
     * The send methods, the receiver and the timeouts keep at most one of these flags true, and
     * that flag picks which buffer the receiver fills.
     */
    private boolean waitingSetCard;
    private boolean waitingRechargeResult;
    /**
     * -1 means no valve state has been parsed; uploadRechargeResult then leaves the valve field
     * out of the report.
     */
    private int valveStatus = -1;
    private MeterChargeInfo chargeInfo;
    private QueryPurchaseInfo queryInfo;
    /**
     * Counts recharge resends after timeouts; reset to 0 by sendRechargeCommand and after a
     * complete reply.
     */
    private int retryCount;
    /**
     * One fill position serves both buffers, which is why every send resets it to 0 before writing
     * to the meter.
     */
    private int receivedLength = 0;
    private PurchaseActivity.DataAvailableReceiver dataReceiver;
    private boolean receiverRegistered;

    private MeterUserInfo.ReResult meterInfo;
    private boolean fromMeterObject;
    private String title;
    private String meterNo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // A meter object in the intent means the screen was opened for a specific meter; without
        // it, the device stored on the logged-in user is used.
        meterInfo = getIntent().getParcelableExtra("object");
        meterNo = getIntent().getStringExtra("meterNo");
        if (meterInfo == null) {
            deviceType = userInfo.getDeviceType();
            UserInfo info = MyApp.getInstance().getUserInfo();
            tvMeterName.setText(info.getDeviceName());
            ImageLoader.loadImageWithPlaceholder(mContext, info.getDeviceUrl(), R.mipmap.my_normall_photo, imgMeter);
        } else {
            fromMeterObject = true;
            deviceType = meterInfo.getDeviceType();
            tvMeterName.setText(meterInfo.getDeviceName());
            ImageLoader.loadImageWithPlaceholder(mContext, meterInfo.getDeviceLogoUrl(), R.mipmap.my_normall_photo, imgMeter);
        }
        // Group 2000, 2001 and 2002 get the water, gas and electricity purchase titles, and any
        // other group falls back to the generic recharge title, which is also kept in title for
        // the property-fee screen.
        switch (WaterMeterTypes.getMeterGroup(deviceType)) {
            case 2000:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseWater));
                title = getString(R.string.purchaseWater);
                break;
            case 2001:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseGas));
                title = getString(R.string.purchaseGas);
                break;
            case 2002:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseEle));
                title = getString(R.string.purchaseEle);
                break;
            default:
                setNormalTitleView(R.id.title_purchase, getString(R.string.recharge));
                title = getString(R.string.recharge);
                break;
        }
        initListeners();
    }

    private void initListeners() {
        btnBuy.setOnClickListener(this);
        // Runs on the main thread, so timeout handling and the receiver's callbacks never run at
        // the same time.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // A recharge timeout resends the same rechargeCmd while the pre-incremented
                    // count stays under 3: the timeouts at counts 1 and 2 resend, and the one at
                    // count 3 gives up, so the meter gets three sends over about nine seconds.
                    case MSG_RECHARGE_TIMEOUT:
                        // 3次没有返回后，不再充值
                        if (++retryCount < 3) {
                            MeterLog.logError("第" + (retryCount + 1) + "次发送充值命令");
                            if (rechargeCmd != null) {
                                // Clearing the fill position and refilling the buffer with 0xff
                                // drops any partial frame from the timed-out attempt.
                                receivedLength = 0;
                                Arrays.fill(rechargeResponse, (byte) (0xff));
                                BleDeviceManager.getInstance().enqueueChunks(rechargeCmd);
                                handler.removeMessages(MSG_RECHARGE_TIMEOUT);
                                handler.sendEmptyMessageDelayed(MSG_RECHARGE_TIMEOUT, RESPONSE_TIMEOUT_MS);
                            } else {
                                MeterLog.logError("未获取到充值数据");
                            }
                        } else {
                            waitingRechargeResult = false;
                            ToastUtil2.postShort(getString(R.string.rechargeTimeOutTryAgainLater));
                            btnBuy.setOnClickListener(PurchaseActivity.this);
                            hideProgressDialog();
                        }
                        break;
                    // The setting-card step is not retried; one timeout ends the flow and re-arms
                    // the button.
                    case MSG_SET_CARD_TIMEOUT:
                        waitingSetCard = false;
                        ToastUtil2.postShort(getString(R.string.write_to_setting_card_time_out));
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                        hideProgressDialog();
                        break;
                }
                return false;
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp is read before any delete, and each delete runs this callback again on the
                // shorter text.
                String temp = s.toString();
                // 删除首位是0的无效输入
                if ("0".equals(temp)) {
                    // A lone "0" is removed, so an amount cannot start with zero.
                    s.delete(0, 1);
                }
                // 判断第四位是否输入了数字
                else if (temp.length() == 4) {
                    // A fourth digit is kept only when the text is exactly "1000": typing "1234"
                    // trims it back to "123", while "1000" stays.
                    Log.e("info", "temp =" + temp);
                    if (!"1000".equals(temp)) {
                        s.delete(3, 4);
                    }
                }
                // Anything past four characters is cut at index 4, for example a pasted "10005"
                // becomes "1000".
                if (temp.length() > 4) {
                    s.delete(4, 5);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil2.postShort(getString(R.string.please_input_need_price));
            return;
        }
        // The watcher caps input at 1000, and the checks below still reject values under 10 or
        // over 1000 with a toast.
        int i = Integer.parseInt(money);
        if (i < 10) {
            ToastUtil2.postShort(getString(R.string.min_price_10));
            return;
        }
        if (i > 1000) {
            ToastUtil2.postShort(getString(R.string.max_price_1000));
            return;
        }
        // Subtypes 1000 and 1002 talk to the meter over Bluetooth and need connectState 2;
        // otherwise the screen finishes with result code 200 and content 201 so the caller can
        // handle it. Subtype 1001 skips that check.
        switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
            case 1000:
            case 1002:
                if (BluetoothUtil.connectState != 2) {
                    Intent intent = new Intent();
                    intent.putExtra("content", 201);
                    setResult(200, intent);
                    finish();
                    return;
                }
                // Removing the listener blocks double taps while the network and Bluetooth steps
                // run; failure paths put it back.
                btnBuy.setOnClickListener(null);
                try {
                    payAmount = i * 100;
                } catch (Exception e) {
                    ToastUtil2.postShort(getString(R.string.please_input_right_price));
                    return;
                }
                MeterLog.logInfo("monkey = " + payAmount);
                startRecharge();
                break;
            case 1001:
                btnBuy.setOnClickListener(null);
                try {
                    payAmount = i * 100;
                } catch (Exception e) {
                    ToastUtil2.postShort(getString(R.string.please_input_right_price));
                    return;
                }
                MeterLog.logInfo("monkey = " + payAmount);
                startRecharge();
                break;
            default:
                ToastUtil2.postShort(getString(R.string.not_support_device_type_two) + deviceType);
                break;
        }
    }

    //乘法
    public static double multiply2(double v1, double v2) {
        // Going through each double's decimal string makes BigDecimal multiply the printed values,
        // so 0.1 times 3 gives 0.3 instead of the binary product 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    private void startRecharge() {
        // The progress dialog opened here stays up across the balance query, the charge-info
        // request and the Bluetooth exchange, and is hidden by whichever step ends the flow.
        showProgressDialog(getString(R.string.recharging), false);
        queryBalance();
    }

    /**
     * 查询金额是否充足
     */
    private void queryBalance() {
        // Posts the user's token and id and reads the wallet balance from a "0" retCode reply.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        HttpHelper.postJsonTyped(ApiUrls.getUserMoneyInfoUrl, requestBean.toJsonString(), UserWallet.class, new ResultCallback<UserWallet>() {
            @Override
            public void onSuccess(UserWallet baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    balance = baseResultBean.getReResult();
                    MeterLog.logInfo("balance = " + balance);
                    // Balance and payAmount are both in hundredths, so a balance of 2000 covers an
                    // input of 20 (2000) but not 25 (2500).
                    if (balance >= payAmount) {
                        requestChargeInfo();
                    } else {
                        // A short balance hides the progress dialog and offers the recharge
                        // screen; showInsufficientBalanceDialog re-arms the buy button.
                        hideProgressDialog();
                        showInsufficientBalanceDialog();
                    }
                } else {
                    hideProgressDialog();
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                    btnBuy.setOnClickListener(PurchaseActivity.this);
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity.this);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.netWorkError));
                btnBuy.setOnClickListener(PurchaseActivity.this);
            }
        });

    }

    /**
     * 充值请求
     */
    private void requestChargeInfo() {
        // The receiver is registered before the server replies so no meter data is missed;
        // registerDataReceiver creates it only once, so the second call in onSuccess adds nothing.
        registerDataReceiver();
        userInfo = MyApp.getInstance().getUserInfo();
        queryInfo = new QueryPurchaseInfo();
        queryInfo.setToken(userInfo.getToken());
        queryInfo.setUserId(userInfo.getUserId());
        // A meter opened by object is identified by its meter number as hardware id, otherwise by
        // the user's device id.
        if (fromMeterObject) {
            queryInfo.setHardwareId(meterInfo.getMeterNo());
        } else {
            queryInfo.setDeviceId(userInfo.getDeviceId());
        }
        queryInfo.setPayAmount(payAmount);
        HttpHelper.postJsonTyped(ApiUrls.queryWaterPayInfoUrl, queryInfo.toJsonString(), MeterChargeInfo.class, new ResultCallback<MeterChargeInfo>() {
            @Override
            public void onSuccess(MeterChargeInfo result) {
                if ("0".equals(result.getRetCode())) {
                    // Arrears come as text and are cut to a whole number: "12.5" gives 12 and
                    // "0.5" gives 0, which counts as no arrears. Text that fails to parse also
                    // leaves 0.
                    long sumMoney = 0;
                    if (result.getReResult() != null && result.getReResult().getArrears() != null) {
                        String money = result.getReResult().getArrears().getArrearsAmount();
                        try {
                            sumMoney = (long) Float.parseFloat(money);
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                    // Outstanding arrears send the user to the property-fee purchase with the
                    // amount, years, meter number and title, and this recharge stops there.
                    if (sumMoney > 0) {
                        hideProgressDialog();
                        ToastUtil2.postShort(getString(R.string.please_buy_property_first));
                        String years = result.getReResult().getArrears().getYears();
                        PurchasePropertyFeeActivity.start(mContext, sumMoney, years, meterNo, title);
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                    } else {
                        registerDataReceiver();
                        chargeInfo = result;
                        // A delayed-charge flag of 1 first clears an earlier payment through the
                        // dialog. A missing or empty setCmd goes straight to the recharge step,
                        // and any other case writes the setting card first.
                        if (result.getReResult() != null && result.getReResult().getIsDelayCharge() == 1) {
                            showPayExceptionDialog();
                        } else if (result.getReResult() == null || TextUtils.isEmpty(result.getReResult().getSetCmd())) {
                            dispatchRecharge();
                        } else {
                            sendSetCardCommand();
                        }
                    }
                } else {
                    hideProgressDialog();
                    ToastUtil2.postShort(result.getRetMsg());
                    btnBuy.setOnClickListener(PurchaseActivity.this);
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity.this);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.netWorkError));
                btnBuy.setOnClickListener(PurchaseActivity.this);
            }
        });
    }

    /**
     * 发送设置卡命令，等待59字节的返回
     */
    private void sendSetCardCommand() {
        // Switching the flags before sending makes the receiver fill setCardResponse with the
        // reply.
        waitingSetCard = true;
        waitingRechargeResult = false;
        try {
            String cmd = chargeInfo.getReResult().getSetCmd();
            // The command is comma-separated hex text: "68,A0,16" becomes bytes 0x68, (byte)0xA0
            // and 0x16; one bad item hides the dialog, re-arms the button and sends nothing.
            String[] array = cmd.split(",");
            int length = array.length;
            byte[] cmdBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                try {
                    cmdBytes[i] = (byte) Integer.parseInt(array[i], 16);
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.parse_data_failed));
                    btnBuy.setOnClickListener(this);
                    return;
                }
            }
            // The fill position and buffer are reset before enqueueing so the receiver starts a
            // fresh 59-byte frame, and only then is the timeout armed.
            receivedLength = 0;
            Arrays.fill(setCardResponse, (byte) (0xff));
            BleDeviceManager.getInstance().enqueueChunks(cmdBytes);
            handler.removeMessages(MSG_SET_CARD_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_SET_CARD_TIMEOUT, RESPONSE_TIMEOUT_MS);
        } catch (Exception e) {
            // Reached when the charge data has no result or no setCmd, which throws before any
            // byte is sent.
            hideProgressDialog();
            ToastUtil2.postShort(getString(R.string.parse_set_card_error));
            btnBuy.setOnClickListener(this);
        }
    }

    /**
     * Subtypes 1000 and 1002 write the recharge command to the meter. For subtype 1001 no
     * Bluetooth is used: it posts update event 206 with valveStatus, which is still -1 because no
     * reply was parsed, reports success and closes.
     */
    private void dispatchRecharge() {
        switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
            case 1000:
            case 1002:
                try {
                    sendRechargeCommand();
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.parse_data_error));
                    btnBuy.setOnClickListener(this);
                }
                break;
            case 1001:
                EventBus.getDefault().post(new UpdateEvent(206, Integer.valueOf(valveStatus)));
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.rechargeSuccess));
                finish();
                break;
            default:
                hideProgressDialog();
                btnBuy.setOnClickListener(this);
                ToastUtil2.postShort(getString(R.string.not_support_meter_type) + deviceType);
                break;
        }

    }

    /**
     * Hides the progress dialog and waits for the user; tapping the confirm button reopens
     * progress and resends the stored recharge command without the setting-card step.
     */
    public void showPayExceptionDialog() {
        payExceptionHandling = true;
        hideProgressDialog();
        InputDialog dialog = new InputDialog(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.START);
        dialog.setTitleText(getString(R.string.payException));
        dialog.setMessage(getString(R.string.lastPayException));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureText(getString(R.string.common_know));
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                showProgressDialog(getString(R.string.handlerLastPayException), false);
                sendRechargeCommand();
            }
        });
    }

    /**
     * Reads the comma-separated hex bluetoothInfo from chargeInfo, so chargeInfo must already hold
     * the server reply; a null result or field throws, which dispatchRecharge catches.
     */
    private void sendRechargeCommand() {
        String cmd = chargeInfo.getReResult().getBluetoothInfo();
        waitingSetCard = false;
        waitingRechargeResult = true;
        String[] items = cmd.split(",");
        int length = items.length;
        rechargeCmd = new byte[length];
        for (int i = 0; i < length; i++) {
            try {
                rechargeCmd[i] = (byte) Integer.parseInt(items[i], 16);
            } catch (Exception e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.parse_data_failed));
                btnBuy.setOnClickListener(this);
                return;
            }
        }
        // Each fresh send resets retryCount to 0, so the timeout handler allows two resends after
        // this first attempt.
        Arrays.fill(rechargeResponse, (byte) (0xff));
        retryCount = 0;
        MeterLog.logError("第" + (retryCount + 1) + "次发送充值命令");
        receivedLength = 0;
        BleDeviceManager.getInstance().enqueueChunks(rechargeCmd);
        // Removing any pending timeout first keeps one timer per attempt, including when this
        // follows the setting-card reply.
        handler.removeMessages(MSG_RECHARGE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_RECHARGE_TIMEOUT, RESPONSE_TIMEOUT_MS);
    }

    //余额不足弹出
    public void showInsufficientBalanceDialog() {
        // The button is re-armed before the dialog so the user can try again after topping up the
        // wallet.
        btnBuy.setOnClickListener(this);
        InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.START);
        dialog.setTitleText(getString(R.string.notSufficientFunds));
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        // The balance is shown in whole units with two decimals: 1234 becomes "12.34", inserted
        // into the whetherToRecharge text.
        String msg = String.format(Locale.getDefault(), "%.2f", (float) balance / 100);
        MeterLog.logInfo("msg = " + msg);
        dialog.setMessage(String.format(getString(R.string.whetherToRecharge), msg));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                startActivity(new Intent(mContext, RechargeActivity.class));
            }
        });
    }

    /**
     * receiverRegistered is what onDestroy checks before unregistering, and the null check keeps a
     * single registration.
     */
    private void registerDataReceiver() {
        receiverRegistered = true;
        if (dataReceiver == null) {
            dataReceiver = new PurchaseActivity.DataAvailableReceiver();
            // From Android 13 the registration carries RECEIVER_NOT_EXPORTED, so broadcasts from
            // other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(dataReceiver, createReceiverFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(dataReceiver, createReceiverFilter());
            }
        }
    }

    private IntentFilter createReceiverFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");
        return filter;
    }

    /**
     * Byte 52 of the checked setting-card reply is zero on success, which leads straight into the
     * recharge command; any other value ends the flow with a settings error.
     */
    private void onSetCardAck() {
        if (setCardResponse[52] == 0x00) {
            MeterLog.logInfo("设置卡设置成功，开始写充值数据");
            sendRechargeCommand();
        } else {
            hideProgressDialog();
            ToastUtil2.postShort(getString(R.string.rechargeFailSettingError));
            btnBuy.setOnClickListener(this);
        }
    }

    private void onRechargeResponse() {
        hideProgressDialog();
        // Byte 52 also carries the recharge result: zero leads to parsing the balance, and any
        // other value is turned into a card-error message by BluetoothUtil.
        byte cardError = rechargeResponse[52];
        if (cardError == 0) {
            // Bytes 49 down to 46 are read in reverse order and the hex text is parsed as a
            // decimal number: if bytesToHex gives "00001234", the remaining amount is 1234 / 100 =
            // 12.34.
            String remainHex = BluetoothUtil.bytesToHex(new byte[]{rechargeResponse[49], rechargeResponse[48],
                    rechargeResponse[47], rechargeResponse[46]});
            // Bit 0 of byte 50 marks overdraft, and then the same amount is reported with a
            // leading minus sign.
            int statusBit = BluetoothUtil.getStatusBit(rechargeResponse[50], 0);
            MeterLog.logInfo("透支状态：" + statusBit);
            String remainAmount = "";
            if (statusBit == 1) {//透支
                remainAmount = String.format(Locale.CHINA, "-%.2f", Float.parseFloat(remainHex) / 100);
            } else {
                remainAmount = String.format(Locale.CHINA, "%.2f", Float.parseFloat(remainHex) / 100);
            }

            /**
             * 累计购电量：
             */
            String rechargeHex = BluetoothUtil.bytesToHex(new byte[]{rechargeResponse[45], rechargeResponse[44],
                    rechargeResponse[43], rechargeResponse[42]});
            // The cumulative total from bytes 45 to 42 is decoded the same way, as decimal-looking
            // hex divided by 100.
            String eCode = String.format(Locale.CHINA, "%.2f", Float.parseFloat(rechargeHex) / 100);
            // 解析阀门状态
            parseValveStatus(rechargeResponse[51]);
            uploadRechargeResult(remainAmount, eCode);
        } else {
            String cardErrorMessage = BluetoothUtil.getCardErrorMessage(cardError);
            ToastUtil2.postShort(getString(R.string.rechargeFail2) + cardErrorMessage);
            btnBuy.setOnClickListener(this);
        }
    }

    /**
     * The flag is inverted: bit 6 of the status byte being 0 stores valveStatus 1, and any set bit
     * stores 0.
     */
    private void parseValveStatus(byte status) {
        int valve = BluetoothUtil.getStatusBit(status, 6);
        valveStatus = valve == 0 ? 1 : 0;
    }

    /**
     * Reuses the queryInfo built in requestChargeInfo, so the success report repeats the same
     * user, meter and payAmount with the meter's reply added.
     */
    private void uploadRechargeResult(final String remainAmount, final String eCode) {
        QueryPurchaseInfo.ReParam param = new QueryPurchaseInfo.ReParam();
        if (valveStatus != -1) {
            param.setValveStatus(valveStatus);
        }
        param.setRemainAmount(remainAmount);
        param.seteCode(eCode);
        queryInfo.setReParam(param);
        HttpHelper.postJsonTyped(ApiUrls.queryWaterPaySuccessUrl, queryInfo.toJsonString(), BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean result) {
                        if ("0".equals(result.getRetCode())) {
                            // Event 206 carries the parsed valve state to any EventBus subscriber
                            // after the server accepts the report.
                            EventBus.getDefault().post(new UpdateEvent(206, Integer.valueOf(valveStatus)));

                            if (payExceptionHandling) {
                                ToastUtil2.postShort(getString(R.string.purchase_error_handle_finished));
                            } else {
                                ToastUtil2.postShort(getString(R.string.rechargeSuccess));
                            }
                            MeterLog.logInfo("充值结果通知服务器返回：" + result.getRetMsg());
                            hideProgressDialog();
                            try {
                                // A receipt is printed only for a meter opened by object, since
                                // printReceipt reads meterInfo.
                                if (fromMeterObject) {
                                    printReceipt(remainAmount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                        finish();
                    }

                    @Override
                    public void onParseError(String errorMsg) {
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The activity closes on every outcome of this upload, including parse
                        // errors and failures.
                        hideProgressDialog();
                        // The meter is already topped up: PaymentService repeats the report.
                        startService(new Intent(PurchaseActivity.this, PaymentService.class)
                                .putExtra(PaymentService.EXTRA_PURCHASE_INFO, queryInfo));
                        finish();
                    }
                });
    }

    public void printReceipt(String recordBlace) {
        android.a.h pc = new android.a.h();
        pc.a(2);
        pc.h(9);
        // payAmount / 100 is integer division, for example 2500 prints 25; the input is always
        // whole units times 100, so nothing is lost.
        String printInfo = "\n\n" + "APP充值：" + "\n\n----------------------------------------\n\n" + "客户姓名："
                + meterInfo.getUserName() + "\n\n" +
                "设备名称：" + meterInfo.getDeviceName() + "\n\n" +
                "表号        ：" + meterInfo.getMeterNo() + "\n\n" +
                "剩余用量：" + recordBlace + "\n\n" +
                "充值金额：" + (payAmount / 100) + "元" + "\n\n" +
                "操作员    ：" + userInfo.getNickname() + "\n\n" +
                "时间        ：" + DateUtils.currentDateTime() + "\n\n";
        MeterLog.logInfo("打印信息：" + printInfo);
        Intent bindIntent = new Intent(PurchaseActivity.this, PrintBillService.class);
        bindIntent.putExtra("SPRT", printInfo);
        startService(bindIntent);
        // Starting PrintBillService passes the receipt text under the "SPRT" key before the screen
        // closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops a late timeout from touching views or showing toasts
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        try {
            // Unregistering only a receiver this screen registered, and catching exceptions, lets
            // onDestroy finish even when registration never happened.
            if (dataReceiver != null && receiverRegistered) {
                this.unregisterReceiver(dataReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Meter replies may come in several broadcast chunks; copyFrame appends each chunk at
     * receivedLength and returns the new fill level, and work starts only when it reaches 59.
     */
    private class DataAvailableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {

                // 有可用数据
                byte[] data = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
                if (data != null) {
                    if (waitingSetCard) {
                        MeterLog.logError("写设置卡返回：" + Arrays.toString(HexUtils.bytesToHexArray(data)));
                        // While the setting-card step is running, chunks fill setCardResponse.
                        receivedLength = BluetoothUtil.copyFrame(data, setCardResponse, receivedLength, 59);
                        if (receivedLength == 59) {
                            handler.removeMessages(MSG_SET_CARD_TIMEOUT);
                            receivedLength = 0;
                            waitingSetCard = false;
                            // Switching to the recharge flag before onSetCardAck means any later
                            // chunks are read as the recharge reply.
                            waitingRechargeResult = true;
                            // A full frame that fails the checksum ends the flow with the settings
                            // error instead of sending the recharge.
                            if (BluetoothUtil.verifyChecksum(setCardResponse)) {
                                onSetCardAck();
                            } else {
                                hideProgressDialog();
                                MeterLog.logInfo("数据校验失败：" + Arrays.toString(HexUtils.bytesToHexArray(setCardResponse)));
                                ToastUtil2.postShort(getString(R.string.rechargeFailSettingError));
                                btnBuy.setOnClickListener(PurchaseActivity.this);
                            }
                        }
                    } else if (waitingRechargeResult) {
                        MeterLog.logError("充值后返回：" + Arrays.toString(HexUtils.bytesToHexArray(data)));
                        // Recharge replies fill rechargeResponse. A complete frame cancels the
                        // retry timer and resets the counters, and only a frame that passes the
                        // checksum is parsed.
                        receivedLength = BluetoothUtil.copyFrame(data, rechargeResponse, receivedLength, 59);
                        if (receivedLength == 59) {
                            handler.removeMessages(MSG_RECHARGE_TIMEOUT);
                            receivedLength = 0;
                            retryCount = 0;
                            waitingRechargeResult = false;
                            if (BluetoothUtil.verifyChecksum(rechargeResponse)) {
                                onRechargeResponse();
                            } else {
                                hideProgressDialog();
                                btnBuy.setOnClickListener(PurchaseActivity.this);
                                MeterLog.logInfo("数据校验失败：" + Arrays.toString(HexUtils.bytesToHexArray(rechargeResponse)));
                            }
                        }
                    }
                }
            } else {
                MeterLog.logInfo("接受到的数据为null");
            }
        }
    }
}
