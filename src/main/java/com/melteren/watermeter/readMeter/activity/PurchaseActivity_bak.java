/*
 * Runs a purchase for a meter: the user enters whole yuan, the server wallet balance is checked, a
 * command is fetched from the server, written over Bluetooth as bytes, and the meter's 59-byte
 * reply is parsed and reported back. Control runs onClick → startRecharge → queryBalance →
 * queryChargeInfo → sendSetCommand or handleChargeResult → sendRechargeCommand, then
 * PurchaseReceiver.onReceive → submitRecharge → printBill when a meter was passed in. The Handler
 * and the receiver share responseBuffer, receivedCount and retryCount; these are reset before each
 * send and drive the retry timeout. The buy button's click listener is removed while a purchase
 * runs and is set back on its error branches, so it doubles as the guard against a second start.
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
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the click listener itself, so the same instance can be reattached to btnBuy with
 * setOnClickListener(this) after a step fails.
 */
public class PurchaseActivity_bak extends BaseActivity implements View.OnClickListener {

    /**命令响应超时（ms）*/
    private final static long DELAY_MILLIS = 3 * 1000;

    /**
     * What codes for the Handler. MSG_RETRY_SEND resends the recharge command until the retry
     * limit is reached. MSG_SET_CARD_TIMEOUT fires DELAY_MILLIS after sendSetCommand and shows a
     * timeout toast.
     */
    private static final int MSG_RETRY_SEND = 1;
    private static final int MSG_SET_CARD_TIMEOUT = 2;

    @BindView(R.id.imgMeter)
    ImageView imgMeter;
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    private UserInfo userInfo;
    /**
     * Localized title chosen from the meter group in onCreate; it is also handed to the
     * property-fee screen.
     */
    private String rechargeTitle;
    /**
     * Comes from the passed meter when there is one, otherwise from the logged-in user. Its group
     * picks the title, and its subtype picks the send path in onClick and handleChargeResult.
     */
    private int deviceType;
    /**是否传入了表信息*/
    private boolean fromMeter;
    /**
     * Non-null only when the "object" extra was given; printBill reads it, which is why printing
     * is gated on fromMeter.
     */
    private MeterUserInfo.ReResult meterInfo;
    /**
     * Built in queryChargeInfo and reused by submitRecharge, which adds a ReParam and posts it
     * again, so the success report carries the same token, ids and payAmount.
     */
    private QueryPurchaseInfo purchaseInfo;
    /**查询到的余额，单位分*/
    private int balance;
    /**
     * Amount in fen (yuan × 100), e.g. an input of 25 gives 2500; it is compared with balance and
     * sent to the server.
     */
    private int payAmount;
    /**
     * Read from the "meterNo" extra and only forwarded to the property-fee screen.
     */
    private String meterNo = "";
    private Handler handler;
    /**重试次数*/
    private int retryCount;

    /**
     * Kept as a field so the retry handler can resend the same bytes.
     */
    private byte[] rechargeCommand;
    private byte[] setCommand;
    private boolean setCardPending;
    /**
     * Set by showAbnormalDialog, so the success toast in submitRecharge reports the earlier
     * interrupted recharge rather than a new one.
     */
    private boolean abnormalRecharge;
    /**
     * -1 means no reply has been parsed yet; submitRecharge then leaves the valve status unset.
     * Otherwise it is 1 or 0, as set by updateValveStatus.
     */
    private int valveStatus = -1;
    private boolean receiverRegistered;

    /**
     * A reply can span several broadcasts, so bytes are collected here, with receivedCount as the
     * write position. It is filled with 0xFF before each send.
     */
    private byte[] responseBuffer = new byte[59];
    private int receivedCount = 0;
    private PurchaseReceiver dataReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        unbinder = ButterKnife.bind(this);
        // The user comes from the app singleton. meterInfo stays null when no "object" extra is
        // present.
        userInfo = MyApp.getInstance().getUserInfo();
        meterInfo = getIntent().getParcelableExtra("object");
        meterNo = getIntent().getStringExtra("meterNo");

        // With no passed meter, the name and picture come from the user's bound device, and
        // queryChargeInfo later sends deviceId. With a meter, fromMeter makes it send the meter's
        // number as the hardware id instead.
        if (meterInfo == null) {
            deviceType = userInfo.getDeviceType();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();

            tvMeterName.setText(userInfo.getDeviceName());
            ImageLoader.loadImageWithPlaceholder(mContext, userInfo.getDeviceUrl(), R.mipmap.my_normall_photo, imgMeter);
        } else {
            fromMeter = true;
            deviceType = meterInfo.getDeviceType();

            tvMeterName.setText(meterInfo.getDeviceName());
            ImageLoader.loadImageWithPlaceholder(mContext, meterInfo.getDeviceLogoUrl(), R.mipmap.my_normall_photo, imgMeter);
        }

        // Known group codes map to their own title string; any other group falls back to the
        // generic recharge title.
        switch (WaterMeterTypes.getMeterGroup(deviceType)) {
            case 2000:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseWater));
                rechargeTitle = getString(R.string.purchaseWater);
                break;
            case 2001:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseGas));
                rechargeTitle = getString(R.string.purchaseGas);
                break;
            case 2002:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseEle));
                rechargeTitle = getString(R.string.purchaseEle);
                break;
            default:
                setNormalTitleView(R.id.title_purchase, getString(R.string.recharge));
                rechargeTitle = getString(R.string.recharge);
                break;
        }

        // Called after ButterKnife binding because it uses btnBuy and etMoney.
        initListeners();
    }

    private void initListeners() {
        btnBuy.setOnClickListener(this);

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RETRY_SEND:
                        // Pre-increment. retryCount is 0 after the first send, so timeouts at 1
                        // and 2 resend (logged as attempts 2 and 3), and the third timeout reaches
                        // 3 and gives up: three sends in all.
                        if (++retryCount < 3) {
                            MeterLog.logError("第" + (retryCount + 1) + "次发送充值命令");
                            if (rechargeCommand != null) {
                                // Both the write position and the buffer are cleared, so partial
                                // bytes from the previous attempt are not merged into the new
                                // reply.
                                receivedCount = 0;
                                Arrays.fill(responseBuffer, (byte) 0xFF);
                                BleDeviceManager.getInstance().sendData(rechargeCommand);
                                // Removing before posting keeps exactly one pending timeout.
                                handler.removeMessages(MSG_RETRY_SEND);
                                handler.sendEmptyMessageDelayed(MSG_RETRY_SEND, DELAY_MILLIS);
                            } else MeterLog.logError("未获取到充值数据");
                        } else {
                            ToastUtil2.postShort("充值响应超时，请稍后再次尝试");
                            // Restores the listener so the user can tap buy again after giving up.
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                            hideProgressDialog();
                        }
                        break;
                    case MSG_SET_CARD_TIMEOUT:
                        ToastUtil2.postShort("写入设置卡响应超时，请稍后再次尝试");
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        hideProgressDialog();
                        break;
                }
                return false;
            }
        });
        // Keeps typed input to at most 1000. A lone "0" is removed, four digits are allowed only
        // as "1000", and a fifth character is dropped. Deleting from the Editable fires this
        // watcher again with the shorter text.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 删除第一个0
                if ("0".equals(temp)) {
                    editable.delete(0, 1);
                } else {
                    // 四位数只允许1000
                    if (temp.length() == 4) {
                        Log.e("info", "temp =" + temp);
                        if (!"1000".equals(temp)) {
                            editable.delete(3, 4);
                        }
                    }
                    // 超过四位时删除第五位
                    if (temp.length() > 4) editable.delete(4, 5);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String money = etMoney.getText().toString();

        if (TextUtils.isEmpty(money)) {
            ToastUtil2.postShort("请输入需要购买的金额");
        } else {
            // The watcher's limits keep the text short enough that parseInt cannot overflow here.
            int moneyInt = Integer.parseInt(money);

            // Accepts 10 to 1000 yuan inclusive; e.g. 9 is rejected, while 10 and 1000 pass.
            if (moneyInt < 10) {
                ToastUtil2.postShort("购买的最低金额为10元");
            } else if (moneyInt > 1000) {
                ToastUtil2.postShort("购买的最高金额不能超过1000元");
            } else {
                // Subtypes 1000 and 1002 need BluetoothUtil.connectState to equal 2. Otherwise the
                // screen closes with result code 200 and a "content" extra of 201. Subtype 1001
                // skips that check.
                switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
                    case 1000:
                    case 1002:
                        if (BluetoothUtil.connectState != 2) {
                            Intent rBackIntent = new Intent();
                            rBackIntent.putExtra("content", 201);
                            setResult(200, rBackIntent);
                            finish();
                            return;
                        }

                        // Removing the listener stops a second tap from starting another purchase
                        // while the network and Bluetooth steps run.
                        btnBuy.setOnClickListener(null);
                        try {
                            // Converts yuan to fen, e.g. 25 → 2500.
                            payAmount = moneyInt * 100;
                        } catch (Exception e) {
                            ToastUtil2.postShort("请输入正确的购买金额");
                            break;
                        }

                        MeterLog.logInfo((Object) ("monkey = " + payAmount));
                        startRecharge();
                        break;
                    case 1001:
                        btnBuy.setOnClickListener(null);
                        try {
                            payAmount = moneyInt * 100;
                        } catch (Exception e) {
                            ToastUtil2.postShort("请输入正确的购买金额");
                            break;
                        }

                        MeterLog.logInfo((Object) ("monkey = " + payAmount));
                        startRecharge();
                        break;
                    default:
                        ToastUtil2.postShort("不支持的设备类型：" + deviceType);
                        break;
                }

            }
        }
    }

    /**
     * 提供精确的乘法运算。
     * @param v1 被乘数
     * @param v2
     *            乘数
     * @return 两个参数的积
     */
    public static double multiply3(double v1, double v2) {
        // Goes through Double.toString so BigDecimal works on the short decimal form; e.g. 0.1 × 3
        // gives 0.3, where a plain double multiply gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.multiply(b2).doubleValue();
    }

    private void startRecharge() {
        // The progress dialog stays up across the whole chain and is hidden by whichever step ends
        // it.
        showProgressDialog("充值中...", false);
        queryBalance();
    }

    /**
     * 查询余额
     */
    private void queryBalance() {
        // Posts token and userId to read the wallet. The balance is in fen like payAmount; e.g. a
        // balance of 1500 against a payAmount of 2000 opens the insufficient-balance dialog
        // instead of continuing.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(userInfo.getToken());
        baseRequestBean.setUserId(userInfo.getUserId());
        HttpHelper.postJsonTyped(ApiUrls.getUserMoneyInfoUrl,
                baseRequestBean.toJsonString(),
                UserWallet.class,
                new ResultCallback<UserWallet>() {
                    @Override
                    public void onSuccess(UserWallet response) {
                        // Success is the string "0"; any other code shows the server's message and
                        // re-enables the button.
                        if ("0".equals(response.getRetCode())) {
                            balance = response.getReResult();
                            MeterLog.logInfo((Object) ("balance = " + balance));

                            if (balance >= payAmount) {
                                queryChargeInfo();
                            } else {
                                hideProgressDialog();
                                showInsufficientBalanceDialog();
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtil2.postShort(response.getRetMsg());
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    }
                });
    }

    /**
     * 查询充值命令
     */
    private void queryChargeInfo() {
        // registerDataReceiver creates and registers only while dataReceiver is null, so the
        // second call below has no further effect.
        registerDataReceiver();
        userInfo = MyApp.getInstance().getUserInfo();
        purchaseInfo = new QueryPurchaseInfo();
        purchaseInfo.setToken(userInfo.getToken());
        purchaseInfo.setUserId(userInfo.getUserId());
        // A passed meter is identified by its meter number sent as hardware id; otherwise the
        // user's bound device id is sent.
        if (fromMeter) {
            purchaseInfo.setHardwareId(meterInfo.getMeterNo());
        } else {
            purchaseInfo.setDeviceId(userInfo.getDeviceId());
        }
        purchaseInfo.setPayAmount(payAmount);

        HttpHelper.postJsonTyped(ApiUrls.queryWaterPayInfoUrl,
                purchaseInfo.toJsonString(),
                MeterChargeInfo.class,
                new ResultCallback<MeterChargeInfo>() {
                    @Override
                    public void onSuccess(MeterChargeInfo response) {
                        if ("0".equals(response.getRetCode())) {
                            long physicalArrears;

                            // Missing result or arrears counts as 0. Otherwise the amount string
                            // is parsed as an int, so any value above 0 stops the purchase before
                            // anything is written to the meter.
                            if (response.getReResult() == null || response.getReResult().getArrears() == null) {
                                physicalArrears = 0;
                            } else {
                                physicalArrears = Integer.parseInt(response.getReResult().getArrears().getArrearsAmount());
                            }

                            if (physicalArrears > 0) {
                                hideProgressDialog();
                                ToastUtil2.postShort("您还有物业费没交清，请先交物业费再充值");

                                String years = response.getReResult().getArrears().getYears();
                                // Opens the fee screen with the arrears, its years, the meter
                                // number and the title, and leaves this screen open with the
                                // button re-enabled.
                                PurchasePropertyFeeActivity.start(mContext, physicalArrears, years, meterNo, rechargeTitle);
                                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                            } else {
                                registerDataReceiver();

                                // With no set command, the charge command is sent directly;
                                // otherwise the set command path is taken.
                                if (response.getReResult() == null || TextUtils.isEmpty(response.getReResult().getSetCmd())) {
                                    handleChargeResult(response);
                                } else {
                                    sendSetCommand(response);
                                }
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtil2.postShort(response.getRetMsg());
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    }
                });
    }

    /**
     * Parses the comma-separated hex text into bytes; e.g. "0A,FF" gives 10 and (byte) 255 = -1. A
     * bad token aborts before anything is sent.
     */
    private void sendSetCommand(MeterChargeInfo response) {
        setCardPending = true;
        try {
            String[] array = response.getReResult().getSetCmd().split(",");

            setCommand = new byte[array.length];
            for (int j = 0; j < setCommand.length; j++) {
                try {
                    setCommand[j] = (byte) Integer.parseInt(array[j], 16);
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtil2.postShort("数据解析失败。。");
                    btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    return;
                }
            }

            // Clears the reply buffer before the write so stale bytes are not mistaken for the
            // answer.
            Arrays.fill(responseBuffer, (byte) 0xFF);
            BleDeviceManager.getInstance().sendData(setCommand);

            // Arms a single timeout of DELAY_MILLIS for this write.
            handler.removeMessages(MSG_SET_CARD_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_SET_CARD_TIMEOUT, DELAY_MILLIS);
        } catch (Exception e) {
            hideProgressDialog();
            ToastUtil2.postShort("设置卡命令解析出错，请稍后重试");
            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
        }
    }

    private void handleChargeResult(MeterChargeInfo info) {
        // Subtypes 1000 and 1002 write the server's bluetoothInfo to the meter. Subtype 1001 posts
        // UpdateEvent(206, valveStatus) with valveStatus still -1, since no reply was parsed, and
        // closes with a success toast.
        switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
            case 1000:
            case 1002:
                try {
                    sendRechargeCommand(info.getReResult().getBluetoothInfo());
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtil2.postShort("数据解析出错，请稍后重试");
                    btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                }
                break;
            case 1001:
                EventBus.getDefault().post(new UpdateEvent(206, valveStatus));
                hideProgressDialog();
                ToastUtil2.postShort("充值成功");
                finish();
                break;
            default:
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                ToastUtil2.postShort("暂不支持的表类型" + deviceType);
                break;
        }
    }

    /**
     * 充值异常时的处理弹窗
     */
    public void showAbnormalDialog(final String command) {
        // Set before the resend, so submitRecharge reports this as the earlier recharge being
        // completed.
        abnormalRecharge = true;
        hideProgressDialog();

        InputDialog dialog = new InputDialog(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText("充值异常");
        dialog.setMessage("上次充值异常，系统将执行上次充值操作！");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                showProgressDialog("上次充值流程处理中...", false);
                // Resends the given command through the normal send path, with the same retries
                // and receiver.
                sendRechargeCommand(command);
            }
        });
    }

    private void sendRechargeCommand(String command) {
        // Same hex parsing as sendSetCommand: each comma-separated token becomes one byte, and a
        // bad token stops before any send.
        String[] array = command.split(",");
        rechargeCommand = new byte[array.length];

        for (int j = 0; j < rechargeCommand.length; j++) {
            try {
                rechargeCommand[j] = (byte) Integer.parseInt(array[j], 16);
            } catch (Exception e) {
                hideProgressDialog();
                ToastUtil2.postShort("数据解析失败。。");
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                return;
            }
        }

        Arrays.fill(responseBuffer, (byte) 0xFF);

        // Resetting retryCount here makes the retry handler count from this first send.
        retryCount = 0;
        MeterLog.logError("第" + (retryCount + 1) + "次发送充值命令");
        receivedCount = 0;
        BleDeviceManager.getInstance().sendData(rechargeCommand);
        handler.removeMessages(MSG_RETRY_SEND);
        // The receiver removes this timeout once a complete reply frame arrives.
        handler.sendEmptyMessageDelayed(MSG_RETRY_SEND, DELAY_MILLIS);
    }

    public void showInsufficientBalanceDialog() {
        // Re-enables buy, because this branch ends the purchase attempt.
        btnBuy.setOnClickListener(this);
        InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText("余额不足");
        dialog.showCancelButton();
        dialog.setButtonTexts("否", "是");

        // balance is in fen, e.g. 1234 is shown as "12.34".
        String msg = String.format("%.2f", (float) balance / 100);
        MeterLog.logInfo((Object) ("msg = " + msg));
        dialog.setMessage("当前余额：" + msg + "，是否去充值");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                // Confirming only opens the recharge screen; the purchase is not resumed from
                // here.
                startActivity(new Intent(mContext, RechargeActivity.class));
            }
        });
    }

    /**
     * 注册广播接收器
     */
    private void registerDataReceiver() {
        // Marks registration for onDestroy, which unregisters only when this flag and dataReceiver
        // are both set.
        receiverRegistered = true;
        if (dataReceiver == null) {
            dataReceiver = new PurchaseReceiver();
            // On API 33 and above, RECEIVER_NOT_EXPORTED is passed, so broadcasts from other apps
            // are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(dataReceiver, createReceiverFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(dataReceiver, createReceiverFilter());
            }
        }
    }

    /**
     * Collects bytes from the data broadcasts until 59 are stored, then reads the status and
     * amounts from fixed offsets.
     */
    private class PurchaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE".equals(action)) {
                byte[] data = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
                MeterLog.logError("充值后返回：" + Arrays.toString(HexUtils.bytesToHexArray(data)));

                if (data != null) {
                    for (int i = 0; i < data.length; i++) {
                        // 跳过帧头的前导0xFE
                        if (data[i] == (byte) 0xFE && receivedCount < 4) continue;
                        if (setCardPending) {
                        }
                        // A byte past the 59th cancels the retry timer and shows an error.
                        // receivedCount resets, so the rest of this chunk starts filling from
                        // index 0.
                        if (receivedCount < 59) {
                            responseBuffer[receivedCount++] = data[i];
                        } else {
                            MeterLog.logError("数据多了" + "data",
                                    Arrays.toString(HexUtils.bytesToHexArray(responseBuffer))
                                    + ",多出数据：" + data[i]);
                            receivedCount = 0;
                            handler.removeMessages(MSG_RETRY_SEND);
                            hideProgressDialog();
                            ToastUtil2.postShort("充值数据错误,请稍后重试");
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        }
                    }

                    // A reply is complete only at exactly 59 bytes with 0x16 as the last byte.
                    if (receivedCount == 59 && responseBuffer[58] == (byte) 0x16) {
                        MeterLog.logError("进入判断，接收完的data：",
                                Arrays.toString(HexUtils.bytesToHexArray(responseBuffer)));

                        // Clearing the counters and the retry timer before parsing stops a late
                        // timeout from resending after a good reply.
                        receivedCount = 0;
                        retryCount = 0;
                        handler.removeMessages(MSG_RETRY_SEND);

                        // A status byte of 0 means the amounts are read. Any other value is turned
                        // into a message by BluetoothUtil.getCardErrorMessage.
                        byte cardStatus = responseBuffer[52];
                        if (cardStatus == (byte) 0x00) {
                            // Bytes 46 to 49 are taken in reverse order, hex-formatted and then
                            // parsed as a decimal number. E.g. 34 12 00 00 gives "00001234", which
                            // is 1234 / 100 = "12.34".
                            byte[] ddck = new byte[4];

                            ddck[0] = responseBuffer[49];
                            ddck[1] = responseBuffer[48];
                            ddck[2] = responseBuffer[47];
                            ddck[3] = responseBuffer[46];

                            StringBuffer ddckBuffer = new StringBuffer();
                            for (int i = 0; i < 4; i++) {
                                ddckBuffer.append(String.format("%02x", ddck[i]));
                            }

                            // When bit 0 of byte 50 is 1, the amount gets a leading minus sign.
                            int styanStatus = BluetoothUtil.getStatusBit(responseBuffer[50], 0);
                            MeterLog.logInfo((Object) ("透支状态：" + styanStatus));
                            String purchaseAmount = (styanStatus == 1)
                                    ? String.format(Locale.CHINA, "-%.2f", Float.parseFloat(ddckBuffer.toString()) / 100)
                                    : String.format(Locale.CHINA, "%.2f", Float.parseFloat(ddckBuffer.toString()) / 100);

                            // Bytes 42 to 45 are read the same way, in reverse order, hex text,
                            // then divided by 100.
                            byte[] ddyu = new byte[4];

                            ddyu[0] = responseBuffer[45];
                            ddyu[1] = responseBuffer[44];
                            ddyu[2] = responseBuffer[43];
                            ddyu[3] = responseBuffer[42];

                            StringBuffer remainMoneyBuffer = new StringBuffer();
                            for (int i = 0; i < 4; i++) {
                                remainMoneyBuffer.append(String.format("%02x", ddyu[i]));
                            }
                            String remainMoney = String.format(Locale.CHINA, "%.2f", Float.parseFloat(remainMoneyBuffer.toString()) / 100);

                            // Valve status must be set before submitRecharge, which reads it.
                            updateValveStatus(responseBuffer[51]);
                            submitRecharge(purchaseAmount, remainMoney);
                        } else {
                            hideProgressDialog();
                            ToastUtil2.postShort("充值失败，" + BluetoothUtil.getCardErrorMessage(cardStatus));
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        }
                    }
                } else {
                    MeterLog.logInfo((Object) "接受到的数据为null");
                }
            }
        }
    }

    private void updateValveStatus(byte valveByte) {
        // The local variable shadows the field. The bit-6 value is inverted: 0 gives 1, and 1
        // gives 0.
        int valveStatus = BluetoothUtil.getStatusBit(valveByte, 6);
        this.valveStatus = (valveStatus == 0) ? 1 : 0;
    }

    /**
     * 向服务器提交充值结果
     */
    private void submitRecharge(final String purchaseAmount, final String remainMoney) {
        QueryPurchaseInfo.ReParam reParam = new QueryPurchaseInfo.ReParam();
        // Valve status is omitted from the report when no reply has set it.
        if (valveStatus != -1) {
            reParam.setValveStatus(valveStatus);
        }
        // The value from bytes 46 to 49 is sent as remain amount, and the one from bytes 42 to 45
        // as eCode.
        reParam.setRemainAmount(purchaseAmount);
        reParam.seteCode(remainMoney);

        purchaseInfo.setReParam(reParam);

        HttpHelper.postJsonTyped(ApiUrls.queryWaterPaySuccessUrl,
                purchaseInfo.toJsonString(),
                BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        if ("0".equals(response.getRetCode())) {
                            // Tells other screens over EventBus that a purchase finished, together
                            // with the valve status.
                            EventBus.getDefault().post(new UpdateEvent(206, valveStatus));

                            if (abnormalRecharge) {
                                ToastUtil2.postShort("上次充值异常已处理完毕");
                            } else ToastUtil2.postShort("充值成功");

                            MeterLog.logInfo((Object) ("充值结果通知服务器返回：" + response.getRetMsg()));
                            hideProgressDialog();

                            // Printing needs meterInfo, so it runs only for a passed meter. A
                            // print error is caught so the screen still closes.
                            try {
                                if (fromMeter) {
                                    printBill(purchaseAmount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtil2.postShort(response.getRetMsg());
                        }
                        // Every callback of this request closes the screen, whatever the result.
                        finish();
                    }

                    @Override
                    public void onParseError(String response) {
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        finish();
                    }
                });
    }


    public void printBill(String newRemainAmount) {
        android.a.h printer = new android.a.h();
        printer.a(2);
        printer.h(9);
        String title = "\n\n米小丫APP充值：\n\n";
        // The receipt text takes the customer name, device name and meter number from meterInfo.
        String occupantInfo = "----------------------------------------" +
                "\n\n客户姓名：" + meterInfo.getUserName() +
                "\n\n设备名称：" + meterInfo.getDeviceName() +
                "\n\n表号        ：" + meterInfo.getMeterNo();
        // payAmount / 100 is integer division; since payAmount is whole yuan × 100, e.g. 2500
        // prints 25.
        String rechargeInfo = "\n\n剩余用量：" + newRemainAmount +
                "\n\n充值金额：" + payAmount / 100 + "元" +
                "\n\n操作员    ：" + userInfo.getNickname() +
                "\n\n时间        ：" + DateUtils.formatNow() + "\n\n";
        String str = title + occupantInfo + rechargeInfo;

        MeterLog.logInfo((Object) ("打印信息：" + str));

        Intent intent = new Intent(this, PrintBillService.class);
        // The text is handed to PrintBillService in the "SPRT" extra.
        intent.putExtra("SPRT", str);
        startService(intent);
        finish();
    }

    private IntentFilter createReceiverFilter() {
        final IntentFilter filter = new IntentFilter();
        // Holds only the data-available action, which onReceive checks for again.
        filter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");
        return filter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending timeouts so no retry or timeout toast fires after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // Unregisters only when registration was marked; errors from unregistering are printed and
        // ignored.
        try {
            if (dataReceiver != null && receiverRegistered) {
                unregisterReceiver(dataReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
