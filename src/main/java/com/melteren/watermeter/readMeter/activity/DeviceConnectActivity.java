/*
 * Connects to a water meter over Bluetooth LE, reads its data, and then either uploads it and
 * closes, or uploads it and opens the purchase screen. onCreate gets the target meter number and
 * MAC from one of three places: intent extras, a cached per-user card entry in preferences, or a
 * QR result. initConnection then posts either a direct MAC connect or a scan message to a Handler,
 * whose callback runs startConnect with one-second retries until 30 failures in total.
 * BluetoothUtil calls back into the activity: found devices collect in scannedDevices for a
 * pull-to-refresh list, a name match on meterNo triggers connectBle, onConnected starts the read,
 * and onReadSuccess passes the MeterData on. The flags purchasing, targetFound and
 * macConnectAttempt are shared by these callbacks and decide whether a disconnect rescans, is
 * ignored or ends the activity.
 */
package com.melteren.watermeter.readMeter.activity;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ScanDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ManageIcCardInfo;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceConnectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BluetoothUtil.ConnectCallback, BluetoothUtil.MacConnectCallback, BluetoothUtil.ReadDataCallback, BluetoothUtil.ScanCallback {

    /**
     * Message codes for the Handler callback in initHandler; MSG_SCAN and MSG_CONNECT both go to
     * startConnect, which uses the code to choose scanning or a direct MAC connect and re-posts
     * the same code on retry.
     */
    private static final int MSG_SCAN                   = 1;
    private static final int MSG_CONNECT                = 2;
    private static final int MSG_REFRESH_TIMEOUT        = 3;
    private static final int MSG_CONNECT_TIMEOUT        = 4;
    /**
     * Scan window in milliseconds; onRefresh stops a pull-to-refresh scan 3000 ms earlier than
     * this, i.e. after 12 seconds.
     */
    private static final int SCAN_TIMEOUT_MILLIS = 15 * 1000;

    /**
     * When true, operate type 214 looks up a cached device per user, a failed scan offers a QR
     * rescan instead of closing, and a successful connection caches the device name and address.
     */
    private boolean isIcManager    = false;//是否是表卡管理



    @BindView(R.id.img_scan)        ImageView                    imgScan;    //扫描动画
    @BindView(R.id.tv_connectState) TextView                     tvConnectState;
    @BindView(R.id.rvScan)          RecyclerView                 rvScan;     //扫描列表
    @BindView(R.id.swipeRefresh)    SwipeRefreshLayout           swipeRefresh;
    @BindView(R.id.llScan)          LinearLayout                 llScan;
    @BindView(R.id.tvBaseTitle)     TextView                     tvBaseTitle;

    private BluetoothUtil                 bluetoothConnector; //蓝牙连接工具类

    private Handler                       handler;

    /**
     * Counts failed startConnect attempts across both the scan and MAC paths; only initConnection
     * and restartScan reset it.
     */
    private int                           retryCount;         //连接尝试次数

    /**
     * Read from the "operateType" extra with 207 as default; 207 and 208 take the meter from
     * extras, 214 from meterInfo or the cache, 215 from a QR number, and onReadSuccess finishes
     * after the upload only for 207.
     */
    private int operateType;//操作类型
    private String                        meterNo;            //表号(水表,IC卡)
    private String                        meterMac;
    /**
     * Set only for operate type 214; when non-null, uploadMeterData does nothing, scan errors show
     * the device list, and it is passed on to the purchase screen.
     */
    private MeterUserInfo.ReResult        meterInfo;

    private UserInfo                      userInfo;//UserInfo对象
    /**
     * True while the current attempt is a direct MAC connect, so onDisconnected drops the
     * connector and rescans instead of finishing; startConnect(MSG_SCAN) clears it.
     */
    private boolean                       macConnectAttempt;
    private InputDialog                   dialog;
    private ValueAnimator                 rotateAnimator;
    /** scanDevice */
    private ScanDeviceAdapter             scanAdapter;
    /**
     * True while a pull-to-refresh scan runs; onDeviceFound redraws the list only then, and the
     * refresh timeout or refreshScanList clears it.
     */
    private boolean                       refreshing;
    /**
     * Devices reported by the scan, each added once by equals; the adapter is built on this same
     * list and item clicks index into it.
     */
    private List<BluetoothDevice>         scannedDevices;
    /**
     * Set once the purchase screen opens; while true a disconnect is only logged, and a result
     * flag of 201 from that screen clears it and rescans.
     */
    private boolean                       purchasing;
    /**
     * While false, a name match in onDeviceFound starts connectBle; startConnect(MSG_SCAN) resets
     * it and showDeviceList sets it so the user's choice from the list takes over.
     */
    private boolean                       targetFound        = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_connect);
        setNormalTitleView(R.id.title_deviceConnect, getString(R.string.device_connect), R.color.scan_bg, R.color.scan_bg);
        unbinder = ButterKnife.bind(this);

        userInfo = MyApp.getInstance().getUserInfo();

        operateType = getIntent().getIntExtra("operateType", 207);
        isIcManager = getIntent().getBooleanExtra("is_ic_manager", false);
        switch (operateType) {
            case 207:
            case 208:
                meterNo = getIntent().getStringExtra("meterNo");
                meterMac = getIntent().getStringExtra("meterMac");

                break;
            case 214:
                meterInfo = getIntent().getParcelableExtra("object");
                if (isIcManager) {
                    // For card management the cache is a JSON map keyed by user id; a missing key,
                    // a parse failure (which also deletes the stored key) or no entry for this
                    // user all fall back to meterInfo.
                    String managerIcCardJson = PreferenceUtils.getString(mContext, "managerIcCard");
                    HashMap<Integer, ManageIcCardInfo> managerIcCardHashMap = null;
                    if (managerIcCardJson == null) {
                        fillMeterInfoFromDevice();
                    } else {
                        try {
                            // The TypeToken keeps the generic Integer-to-ManageIcCardInfo type so
                            // Gson builds the map with those value types.
                            managerIcCardHashMap = new Gson().fromJson(managerIcCardJson, new TypeToken<HashMap<Integer, ManageIcCardInfo>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            PreferenceUtils.removeConfig(mContext, "managerIcCard");

                        }
                        if (managerIcCardHashMap != null) {
                            ManageIcCardInfo info = managerIcCardHashMap.get(userInfo.getUserId());
                            if (info == null) {
                                fillMeterInfoFromDevice();
                            } else {
                                meterNo = info.getMeterName();
                                meterMac = info.getMac();
                            }
                        } else {
                            fillMeterInfoFromDevice();
                        }
                    }
                } else {
                    fillMeterInfoFromDevice();
                }
                break;
            case 215://二维码直接传递meterNo
                String meterNumber = getIntent().getStringExtra("meterNo");
                // sendScanMsg is false because initConnection, run at the end of onCreate, posts
                // the first message itself; a non-numeric result shows the retry dialog instead.
                handleQrResult(meterNumber, false);
                break;
        }


        MeterLog.logInfo("meterInfo = " + (meterInfo == null ? "" :
                (""+meterInfo.getDeviceType() + meterInfo.getMeterNo() + ",mac = " + meterInfo.getMacAddress())));
        MeterLog.logInfo("scanMeterNumber = " + meterNo);

        initConnection();

    }

    /**
     * Takes meterNo from meterInfo's meter number passed through DateUtils.toJxCode, which
     * onDeviceFound compares with device names, and the MAC from meterInfo; meterInfo must be
     * non-null here.
     */
    private void fillMeterInfoFromDevice() {
        meterNo = "" + DateUtils.toJxCode(meterInfo.getMeterNo());
        meterMac = meterInfo.getMacAddress();


    }

    /**
     * Resets the per-round flags and list, sets up the refresh layout, Handler and connector, and
     * only then posts the first message, so both exist before any callback runs.
     */
    private void initConnection() {
        purchasing = false;
        targetFound = false;
        scannedDevices = new ArrayList<>();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);
        initHandler();

        bluetoothConnector = new BluetoothUtil(this);
        retryCount = 0;
        macConnectAttempt = false;


        // 已知MAC地址时先直接连接,否则扫描
        if (!TextUtils.isEmpty(DateUtils.normalizeMacAddress(meterMac)) && DateUtils.isNotSamsung()) {
            // Marks the attempt so that a disconnect falls back to a scan after 500 ms rather than
            // finishing.
            macConnectAttempt = true;
            handler.sendEmptyMessage(MSG_CONNECT);
        } else {
            handler.sendEmptyMessage(MSG_SCAN);
        }
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so the callback, startConnect and its UI updates
        // run on the main looper.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCAN:
                        startConnect(MSG_SCAN);
                        return false;
                    case MSG_CONNECT:
                        startConnect(MSG_CONNECT);
                        return false;
                    // Ends a pull-to-refresh scan: stops the LE scan, hides the spinner and
                    // redraws the list with whatever was found.
                    case MSG_REFRESH_TIMEOUT:
                        bluetoothConnector.stopLeScan();
                        refreshing = false;
                        swipeRefresh.setRefreshing(false);
                        refreshScanList();
                        return false;
                    // Drops any BLE service link and then takes the normal disconnect path, so a
                    // MAC attempt still falls back to scanning.
                    case MSG_CONNECT_TIMEOUT:
                        if (MyApp.bleService != null) {
                            MyApp.bleService.disconnect();
                        }
                        onDisconnected();
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Starts a name scan or a direct MAC connect for meterNo. The connector is recreated here
     * because onDisconnected nulls it before a rescan.
     */
    private void startConnect(int what) {

        if (bluetoothConnector == null) {
            bluetoothConnector = new BluetoothUtil(this);
        }
        boolean success;
        // A fresh scan clears targetFound so the next name match connects, and clears
        // macConnectAttempt so a later disconnect finishes instead of rescanning again.
        if (what == MSG_SCAN) {
            targetFound = false;
            macConnectAttempt = false;
            success = bluetoothConnector.connect(meterNo, this, (BluetoothUtil.ConnectCallback) this);
        } else {
            success = bluetoothConnector.connectWithMac(meterNo, this, (BluetoothUtil.ConnectCallback) this);
        }
        if (!success) {
            // Example: the 29th failure raises retryCount to 29, which is under 30, so one more
            // try is queued; the 30th failure makes it 30, so a toast is shown and the activity
            // ends.
            if (++retryCount < 30) {
                MeterLog.logError("");
                handler.sendEmptyMessageDelayed(what, 1000);
            } else {
                ToastUtil2.postShort(getString(R.string.deviceConnectFailTryAgainLater));
                finish();
            }
        }
    }

    /**
     * Builds the adapter and click handler on the first call and later only hands it the same list
     * again; it returns at once if the activity is finishing so views are not touched.
     */
    private void refreshScanList() {
        if (isFinishing()) {
            return;
        }
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
        if (scanAdapter == null) {
            scanAdapter = new ScanDeviceAdapter(scannedDevices);
            rvScan.setLayoutManager(new LinearLayoutManager(this));
            rvScan.setAdapter(scanAdapter);
            scanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // position indexes scannedDevices, the list the adapter shows, so the tapped
                    // row and the device match.
                    BluetoothDevice device = scannedDevices.get(position);
                    if (bluetoothConnector == null) {
                        bluetoothConnector = new BluetoothUtil(DeviceConnectActivity.this);
                    }
                    // Connects straight to the tapped device by its own name and address, then
                    // hides the list and shows the status view again.
                    bluetoothConnector.connectMeter(device.getName(), device.getAddress(), DeviceConnectActivity.this);

                    llScan.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);

                }
            });
        } else {
            scanAdapter.setNewData(scannedDevices);

        }
    }

    @Override
    public void onRefresh() {

        refreshing = true;
        bluetoothConnector.restartScan();
        handler.removeMessages(MSG_REFRESH_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, SCAN_TIMEOUT_MILLIS - 3000);

    }

    @Override
    public void onReadyToConnect() {
        // Reached when a direct MAC connect can go ahead; the intent MAC goes into the shared
        // MyApp.bleDeviceAddress, which uploadMeterData later sends to the server.
        MeterLog.logInfo("通过MAC地址连接设备，MAC = " + meterMac);
        MyApp.bleDeviceAddress = meterMac;
        tvConnectState.setText(getString(R.string.deviceBeingConnected));
        bluetoothConnector.connectBle(this);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] record) {
        tvConnectState.setText(getString(R.string.deviceBeingScanned));
        String name = device.getName();
        if (!scannedDevices.contains(device)) {
            scannedDevices.add(device);
            if (refreshing) {
                refreshScanList();
            }
        }
        if (!targetFound && name != null && name.equals(meterNo)) {
            MyApp.bleDeviceAddress = device.getAddress();
            MeterLog.logInfo("扫描到目标设备：" + name + ",  mac = " + device.getAddress());
            bluetoothConnector.connectBle(this);
            tvConnectState.setText(getString(R.string.deviceConnecting));
        }

    }

    /**
     * With meterInfo the user picks from the list instead. Otherwise a per-meter failure count in
     * the card config file decides: stored 2 becomes 3, reaching the limit, so the abnormal dialog
     * is shown and clears the count; stored 0 becomes 1, which is saved before a QR retry dialog
     * (card management) or a toast and finish.
     */
    @Override
    public void onScanError(String msg) {
        if (meterInfo != null) {
            showDeviceList();
        } else {
            int failCount = PreferenceUtils.getIntFromFile(mContext, PreferenceUtils.icCardConfigName, meterNo, 0);
            MeterLog.logInfo("scanMeterNumber = " + meterNo + "" + failCount);
            failCount++;

            if (failCount >= 3) {
                stopScanAnimation();
                if (bluetoothConnector != null) {
                    bluetoothConnector.unregisterReceiver();
                }
                showAbnormalDialog();
            } else {
                PreferenceUtils.saveIntToFile(mContext, PreferenceUtils.icCardConfigName,
                        meterNo, failCount);
                if (isIcManager) {
                    showRetryDialog(getString(R.string.notScanWriteCardToScanBarCode));
                } else {
                    ToastUtil2.postShort(getString(R.string.notScanDeviceTryAgainLater));
                    finish();
                }
            }

        }

    }

    @Override
    public void onConnected() {
        MeterLog.logInfo("设备连接成功...");
        tvConnectState.setText(getString(R.string.deviceConnectSuccess));
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        //连接成功后，移除计数
        PreferenceUtils.removeFromFile(this, PreferenceUtils.icCardConfigName, meterNo);

        if (isIcManager) {//表卡管理需要存储
            // Built from the shared device name and address and saved as JSON under
            // "managerIcCard" in the card config file.
            ManageIcCardInfo info = new ManageIcCardInfo(MyApp.bleDeviceName, MyApp.bleDeviceAddress);
            MeterLog.logInfo("scanMeterNumber = " + meterNo + ", deviceName =" + MyApp.bleDeviceName);
            PreferenceUtils.saveStringToFile(mContext, PreferenceUtils.icCardConfigName, "managerIcCard", info.toJsonString());
        }
        if (bluetoothConnector != null) {
            tvConnectState.setText(getString(R.string.dataReading));
            bluetoothConnector.connectReadData(this);
        }

    }

    @Override
    public void onDisconnected() {
        MeterLog.logInfo("--------------- connectFail");
        if (!purchasing) {

            if (macConnectAttempt) {
                bluetoothConnector.closeBleConnection();
                bluetoothConnector = null;
                //试一试直接去扫描
                MeterLog.logInfo("通过MAC地址连接失败，重新扫描");
                handler.sendEmptyMessageDelayed(MSG_SCAN, 500);
            } else {
                ToastUtil2.postShort(getString(R.string.device_connect_failed));
                MeterLog.logInfo("info.getDeviceType = " + getDeviceType());

                finish();
            }
        } else {
            MeterLog.logInfo("设备已自动断开连接，需要重连...");
        }
    }

    @Override
    public void onReadSuccess(MeterData result) {
        MeterLog.logInfo("device connect activity--------------》 " + "读取数据成功，跳转购买水量页面");
        llScan.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        if (operateType == 207) {
            uploadMeterData(result, true);
        } else {
            uploadMeterData(result, false);
            openPurchase();
        }
    }

    @Override
    public void onReadFailure(String msg) {
        ToastUtil2.postLong(getString(R.string.readDeviceDataFailTryAgainLater));
        finish();
    }

    /** 显示扫描到的设备列表并重新扫描 */
    private void showDeviceList() {
        try {
            refreshScanList();

            llScan.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            onRefresh();
            targetFound = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 多次扫描失败 */
    private void showAbnormalDialog() {
        PreferenceUtils.removeFromFile(this, PreferenceUtils.icCardConfigName, meterNo);
        if (!isFinishing()) {

            dialog = new InputDialog(this, false);
            dialog.show();
            dialog.showCancelButton();
            dialog.setTitleText(getString(R.string.prompt));

            dialog.setMessage(getString(R.string.deviceAbnormalityConnectManager));
            dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            dialog.inputEdit.setVisibility(View.GONE);

            dialog.setSureListener(new InputDialog.OnSureClickListener() {
                @Override
                public void onSure(View view) {
                    dialog.dismiss();
                    DeviceConnectActivity.this.finish();
                }
            });

            dialog.setCancelListener(new InputDialog.OnCancelClickListener() {
                @Override
                public void onCancel(View view) {
                    dialog.dismiss();
                    DeviceConnectActivity.this.finish();
                }
            });
        }
    }

    /**
     * Stops the animation and offers a QR scan; the sure button starts CaptureActivity with
     * request code 101, whose result reaches handleQrResult through onActivityResult.
     */
    private void showRetryDialog(String msg) {
        if (!isFinishing()) {

            stopScanAnimation();
            dialog = new InputDialog(this, false);
            dialog.show();
            dialog.showCancelButton();
            dialog.setTitleText(getString(R.string.prompt));
            dialog.setMessage(msg);
            dialog.inputEdit.setVisibility(View.GONE);
            dialog.setButtonTexts(getString(R.string.exit), getString(R.string.toScan));


            dialog.setSureListener(new InputDialog.OnSureClickListener() {
                @Override
                public void onSure(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("scanType", 101);
                    startActivityForResult(intent, 101);
                }
            });

            dialog.setCancelListener(new InputDialog.OnCancelClickListener() {
                @Override
                public void onCancel(View view) {
                    dialog.dismiss();
                    DeviceConnectActivity.this.finish();
                }
            });
        }
    }

    /**
     * Falls back to the logged-in user's device type when no meterInfo was passed.
     */
    private int getDeviceType() {
        return meterInfo == null ? userInfo.getDeviceType() : meterInfo.getDeviceType();
    }

    /**
     * Uses request code 109 and sets purchasing, so the meter dropping the link during purchase is
     * not treated as a failure.
     */
    private void openPurchase() {
        Intent intent = new Intent(mContext, PurchaseActivity.class);
        if (meterInfo != null) {
            intent.putExtra("object", meterInfo);
        }
        startActivityForResult(intent, 109);
        purchasing = true;
    }

    /** 上传读取到的水表数据到服务器 */
    private void uploadMeterData(MeterData result, final boolean finishAfter) {
        if (meterInfo == null) {
            UserInfo info = MyApp.getInstance().getUserInfo();
            MeterLog.logDebug("result number:" + result.getNumber() + ",userinfo number:" + info.getMeterNum());
            tvConnectState.setText(getString(R.string.submiting));
            UpdateMeterData data = new UpdateMeterData();
            data.setToken(info.getToken());
            data.setUserId(info.getUserId());
            data.setDeviceId(info.getDeviceId());
            data.setReParam(result);
            data.setMacAddress(MyApp.bleDeviceAddress);
            HttpHelper.postJsonTyped(ApiUrls.UPDATE_METER_INFO, data.toJsonString(),
                    UpdateMeterResult.class, new ResultCallback<UpdateMeterResult>() {
                @Override
                public void onSuccess(UpdateMeterResult response) {
                    if ("0".equals(response.getRetCode())) {
                        String readTime = DateUtils.formatDate(new Date());
                        PreferenceUtils.putToMap(mContext, "read_meter_time", MyApp.bleDeviceName, readTime);
                        MeterLog.logInfo("更新水表信息到服务器成功" + response.getReResult());
                    } else {
                        ToastUtil2.postShort(response.getRetMsg());
                    }
                    if (finishAfter) {
                        EventBus.getDefault().post(new UpdateEvent(207));
                        DeviceConnectActivity.this.finish();
                    }
                }

                @Override
                public void onParseError(String msg) {
                    if (finishAfter) {
                        ToastUtil2.postShort(getString(R.string.dataUpdateError));
                        DeviceConnectActivity.this.finish();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (finishAfter) {
                        ToastUtil2.postShort(getString(R.string.dataUpdateFail));
                        DeviceConnectActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Rotates the scan image from 0 to 360 degrees every 2160 ms without end; resumeScanAnimation
     * creates it the first time.
     */
    private void startScanAnimation() {
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(2160);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imgScan.setRotation((int) animation.getAnimatedValue());
            }
        });
        rotateAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeScanAnimation();
    }

    /**
     * Creates the animator on the first resume and restarts it after onPause or a dialog has
     * cancelled it.
     */
    private void resumeScanAnimation() {
        if (rotateAnimator == null) {
            startScanAnimation();
        } else if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }

    }

    private void stopScanAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScanAnimation();
    }

    /**
     * Posts a scan and resets retryCount for a full new round; the reset runs before the message
     * is handled, since both are on the main thread.
     */
    private void restartScan() {
        handler.sendEmptyMessage(MSG_SCAN);
        retryCount = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            finish();
            return;
        }
        switch (requestCode) {
            case 109://购买水量
                int flag = data.getExtras().getInt("content", -1);
                if (201 == flag) {
                    purchasing = false;
                    restartScan();
                }
                return;
            case 101:
                handleQrResult(data.getExtras().getString("qr_scan_result"), true);
                break;
        }

    }

    /**
     * Accepts only text that DateUtils.isNumeric approves, storing it as meterNo and clearing
     * meterMac so later matching goes by name; anything else reopens the retry dialog.
     */
    private void handleQrResult(String scanResult, boolean sendScanMsg) {
        String meterNumber = DateUtils.isNumeric(scanResult) ? scanResult : null;
        if (TextUtils.isEmpty(meterNumber)) {
            showRetryDialog(getString(R.string.meterIllegalScanAgain));
        } else {
            meterNo = meterNumber;
            meterMac = "";
            if (sendScanMsg) {
                handler.sendEmptyMessage(MSG_SCAN);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        MeterLog.logError("------------------DeviceConnectActivity finish()------------------");
        super.onDestroy();
        stopScanAnimation();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Drops every pending message so no scan, connect or timeout runs after destruction, then
        // the BLE link is closed.
        handler.removeCallbacksAndMessages(null);
        // Null when a failed direct MAC connection dropped it and its rescan had not run yet.
        if (bluetoothConnector != null) {
            bluetoothConnector.closeBleConnection();
        }
        bluetoothConnector = null;
    }
}
