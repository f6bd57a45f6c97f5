/*
 * An Android screen that connects over Bluetooth to one water meter, reads it, uploads the
 * reading, and then either closes or opens the purchase screen. onCreate takes the target device
 * name and MAC from one of three places: the meter record in the intent, a saved manager card, or
 * the logged-in user. A Handler then runs the connection attempts: by MAC when the address parses,
 * otherwise by scanning for the name. BluetoothUtil reports back through the callback methods. A
 * failed MAC connection falls back to scanning, and IC-card meters that are not found switch to a
 * list of scanned "JX" devices for the user to pick from. The shared flags connectedByName,
 * autoDisconnected and scanRefreshing decide how each callback reacts.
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
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ScanDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ManageIcCardInfo;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.event.UpdateEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing the four BluetoothUtil callback interfaces and the refresh listener lets a single
 * instance receive every event of the connect, scan and read flow.
 */
public class DeviceConnectActivity_bak extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BluetoothUtil.ConnectCallback, BluetoothUtil.MacConnectCallback, BluetoothUtil.ReadDataCallback, BluetoothUtil.ScanCallback {

    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.tv_connectState)
    TextView tvConnectState;
    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.llScan)
    LinearLayout llScan;

    /**
     * connectedByName, once true, stops onDeviceFound from connecting by itself to a device named
     * meterName. autoDisconnected marks that the purchase screen is open, so a disconnect is only
     * logged. hasMacAddress records that the first attempt went by MAC, so a disconnect falls back
     * to scanning.
     */
    private boolean isIcManager = false, scanRefreshing, connectedByName = false, autoDisconnected, hasMacAddress;
    private BluetoothUtil bleManager;
    private UserInfo userInfo;
    /**
     * retryCount counts failed starts in startConnect. For operateType, 207 (also the default)
     * means upload and close; any other value means upload and open the purchase screen.
     */
    private int retryCount, operateType;
    private String meterName, macAddress;
    private MeterUserInfo.ReResult meterInfo;

    /**
     * MSG_START_SCAN and MSG_CONNECT_BY_MAC both go to startConnect, which uses the code to pick
     * the connect mode. MSG_SCAN_TIMEOUT ends a manual list refresh.
     */
    private static final int MSG_START_SCAN = 1;
    private static final int MSG_CONNECT_BY_MAC = 2;
    private static final int MSG_SCAN_TIMEOUT = 3;
    private ValueAnimator rotateAnimator;

    private ScanDeviceAdapter scanAdapter;
    private List<BluetoothDevice> scanDevices;
    private Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connect);
        setNormalTitleView(R.id.title_deviceConnect, getString(R.string.device_connect)
                , R.color.scan_bg, R.color.scan_bg);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        operateType = getIntent().getIntExtra("operateType", 207);

        //设备资料
        meterInfo = getIntent().getParcelableExtra("object");
        isIcManager = getIntent().getBooleanExtra("is_ic_manager", false);
        MeterLog.logInfo("meterInfo = " + (meterInfo == null ? "普通用户" :
                "设备类型：" + meterInfo.getDeviceType() + ", 表号：" + meterInfo.getMeterNo()
                        + ",mac = " + meterInfo.getMacAddress()));

        // The sources are tried in order: no meter record means the user's own meter; otherwise,
        // for an IC manager with a saved card, the card; otherwise the name derived from the
        // record.
        if (meterInfo == null) {
            //如果没有设备资料，则是根据自己的设备资料  和 userInfo一致
            meterName = userInfo.getMeterNum();
            macAddress = userInfo.getHardwareId();
        } else {
            if (isIcManager) {
                String manageIcCardInfoJson = PreferenceUtils.getString(mContext, "managerIcCard");
                if (manageIcCardInfoJson == null) {
                    resolveDeviceInfo();
                } else {
                    // The saved card takes precedence over the intent's meter record, so the
                    // manager reconnects to the device last saved by onConnected.
                    ManageIcCardInfo manageIcCardInfo = new Gson().fromJson(manageIcCardInfoJson, ManageIcCardInfo.class);
                    MeterLog.logInfo("manageIcCardInfo = " + manageIcCardInfoJson);
                    meterName = manageIcCardInfo.getMeterName();
                    macAddress = manageIcCardInfo.getMac();
                }
            } else {
                resolveDeviceInfo();
            }
        }
        initBleAndViews();
    }

    private void resolveDeviceInfo() {
        //根据设备编号解析meterName
        meterName = "JX" + DateUtils.fixLength(meterInfo.getMeterNo(), 14);
        macAddress = meterInfo.getMacAddress();
    }

    /**
     * Resets the connection flags, sets up pull-to-refresh and queues the first attempt. The
     * choice between MAC and scan is made once, here, and remembered in hasMacAddress.
     */
    private void initBleAndViews() {
        autoDisconnected = false;
        connectedByName = false;
        scanDevices = new ArrayList<>();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);

        initHandler();

        bleManager = new BluetoothUtil(this);
        retryCount = 0;
        // TextUtils.isEmpty treats both a null and an empty result from parseMacAddress as no
        // address, which sends the first attempt to name scanning.
        if (!TextUtils.isEmpty(DateUtils.parseMacAddress(macAddress))) {
            hasMacAddress = true;
            messageHandler.sendEmptyMessage(MSG_CONNECT_BY_MAC);
        } else {
            hasMacAddress = false;
            messageHandler.sendEmptyMessage(MSG_START_SCAN);
        }
    }

    private void initHandler() {
        // Created in onCreate on the UI thread, so the delayed retries and the scan timeout also
        // run there and may update views directly.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START_SCAN:
                    case MSG_CONNECT_BY_MAC:
                        startConnect(msg.what);
                        break;
                    case MSG_SCAN_TIMEOUT:
                        // The timeout stops the scan, clears the spinner and redraws the list with
                        // whatever devices were found in the 12 seconds since the last refresh.
                        bleManager.stopLeScan();
                        scanRefreshing = false;
                        swipeRefresh.setRefreshing(false);
                        refreshDeviceList();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Starts a connection in the mode given by the message code. A false return from BluetoothUtil
     * is logged as the manager being busy, and the same message is re-queued one second later.
     */
    private void startConnect(int what) {
        if (bleManager == null) {
            bleManager = new BluetoothUtil(this);
        }
        boolean isScanning;
        if (what == MSG_START_SCAN) {
            connectedByName = false;
            isScanning = bleManager.connect(meterName, this, this);
        } else {
            isScanning = bleManager.connectWithMac(meterName, this, this);
        }
        if (!isScanning) {
            // retryCount is shared by both modes and is not reset on the fallback from MAC to
            // scan. Starting from 0, failures 1 to 29 each retry after a second, and failure 30
            // shows a toast and closes the screen, about 29 seconds in all.
            if (++retryCount < 30) {
                MeterLog.logError("------------》 ble正在操作中...");
                messageHandler.sendEmptyMessageDelayed(what, 1000);
            } else {
                ToastUtil2.postShort(getString(R.string.deviceConnectFailTryAgainLater));
                finish();
            }
        }
    }

    /**
     * The first call creates the adapter, the layout manager and the tap handler; later calls hand
     * the same scanDevices list to setNewData. Each call also stops the refresh spinner if a
     * manual refresh is running.
     */
    private void refreshDeviceList() {
        if (scanRefreshing) {
            scanRefreshing = false;
            swipeRefresh.setRefreshing(false);
        }
        if (scanAdapter == null) {
            //TODO 扫描到的设备列表
            scanAdapter = new ScanDeviceAdapter(scanDevices);
            rvScan.setLayoutManager(new LinearLayoutManager(this));
            rvScan.setAdapter(scanAdapter);
            scanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // 开 始 连 接
                    BluetoothDevice device = scanDevices.get(position);
                    if (bleManager == null) {
                        bleManager = new BluetoothUtil(DeviceConnectActivity_bak.this);
                    }
                    bleManager.connectMeter(device.getName(), device.getAddress(), DeviceConnectActivity_bak.this);
                    llScan.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            });
        } else {
            scanAdapter.setNewData(scanDevices);
        }
    }

    /**
     * Each pull restarts the scan and pushes the 12-second timeout back. Removing the pending
     * timeout first keeps an earlier one from ending the new refresh early.
     */
    @Override
    public void onRefresh() {
        //重启搜索，刷新设备连接
        scanRefreshing = true;
        bleManager.restartScan();
        messageHandler.removeMessages(MSG_SCAN_TIMEOUT);
        messageHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, 12 * 1000);
    }

    @Override
    public void onReadyToConnect() {
        // This is the MAC path: the configured macAddress is used as is, with no scan result
        // involved.
        MeterLog.logInfo("通过MAC地址连接设备，MAC = " + macAddress);
        // MyApp.bleDeviceAddress carries the MAC for connectBle and for the upload; onConnected also
        // saves it for managers.
        MyApp.bleDeviceAddress = macAddress;
        tvConnectState.setText(getString(R.string.deviceBeingConnected));
        bleManager.connectBle(this);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The status text is set on every report, including devices that are ignored below.
        tvConnectState.setText(getString(R.string.deviceBeingScanned));
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        String deviceName = device.getName();
        if (deviceName == null) {
            return;
        }
        // Only names starting with "JX" or "jx" are listed. contains relies on
        // BluetoothDevice.equals, which compares addresses, so each device is listed once. While a
        // manual refresh runs, every new device redraws the list at once.
        if (!scanDevices.contains(device) && (deviceName.startsWith("JX") || deviceName.startsWith("jx"))) {
            //添加设备到搜索队列
            scanDevices.add(device);
            if (scanRefreshing) {
                refreshDeviceList();
            }
        }
        // This is an exact, case-sensitive match against meterName. The found address is stored in
        // MyApp.bleDeviceAddress, which the upload later sends as the MAC address.
        if (!connectedByName && deviceName.equals(meterName)) {
            MyApp.bleDeviceAddress = device.getAddress();
            bleManager.connectBle(this); // 开始连接
            tvConnectState.setText("设备连接中...");
        }
    }

    /**
     * Switches to the list view and starts a refresh. Setting connectedByName afterwards turns off
     * the automatic connect in onDeviceFound, so only a tap connects.
     */
    private void startScanning() {
        //开始搜索，并刷新列表
        refreshDeviceList();
        llScan.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        onRefresh();
        connectedByName = true;
    }

    @Override
    public void onScanError(String errorMsg) {
        // IC-card meters fall back to the manual device list; every other type shows a toast and
        // closes.
        if(WaterMeterTypes.isIcCardType(getDeviceType())) {
            //IC设备：改为显示扫描到的设备列表
            startScanning();
            return;
        }
        ToastUtil2.postShort(getString(R.string.notScanDeviceTryAgainLater));
        finish();
    }

    /**
     * Uses the intent's meter record when there is one, otherwise the logged-in user's device
     * type.
     */
    private int getDeviceType(){
        return meterInfo ==null ? userInfo.getDeviceType():meterInfo.getDeviceType();
    }

    @Override
    public void onConnected() {
        MeterLog.logInfo( "设备连接成功...");
        tvConnectState.setText(getString(R.string.deviceConnectSuccess));
        // The card is built only for a manager reading a meter passed in the intent, and saved
        // only when isIcManager is set. onCreate reads this "managerIcCard" entry on the next
        // visit.
        if (userInfo.isManager() && meterInfo != null) {
            //保存管理员读取的设备
            ManageIcCardInfo manageIcCardInfo = new ManageIcCardInfo(MyApp.bleDeviceName, MyApp.bleDeviceAddress);
            MeterLog.logInfo( "scanMeterNumber = " + meterName + ", deviceName =" + MyApp.bleDeviceName);
            if (isIcManager) {
                PreferenceUtils.saveString(mContext, "managerIcCard", manageIcCardInfo.toJsonString());
            }
        }
        // 连接成功，开始读取水表数据
        if (bleManager != null) {
            tvConnectState.setText(getString(R.string.dataReading));
            // The result arrives in onReadSuccess or onReadFailure.
            bleManager.readMeter(this);
        }
    }

    @Override
    public void onDisconnected() {
        MeterLog.logInfo( "--------------- connectFail");
        // A disconnect while the purchase screen is open is only logged. hasMacAddress is never
        // cleared, so after a MAC start every unexpected disconnect rescans by name instead of
        // closing the screen.
        if (!autoDisconnected) {
            if (hasMacAddress) {
                MeterLog.logInfo("通过MAC地址连接失败，重新扫描");
                messageHandler.sendEmptyMessage(MSG_START_SCAN);
                return;
            }
            ToastUtil2.postShort(getString(R.string.device_connect_failed));
            MeterLog.logInfo( "info.getDeviceType = " + getDeviceType());

            finish();
        } else {
            MeterLog.logInfo( "设备已自动断开连接，需要重连...");
        }
    }

    @Override
    public void onReadSuccess(MeterData meterData) {
        MeterLog.logInfo( "device connect activity--------------》 读取数据成功，跳转购买水量页面");
        llScan.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        // With 207 the upload callback closes the screen. Otherwise the purchase screen opens at
        // once, without waiting for the server reply.
        if (operateType == 207) {
            uploadReadData(meterData, true);
        } else {
            uploadReadData(meterData, false);
            jumpToPurchase();
        }
    }

    /**
     * Request code 109 is matched in onActivityResult. Setting autoDisconnected keeps a disconnect
     * during purchase from rescanning or closing this screen.
     */
    private void jumpToPurchase() {
        Intent intent = new Intent(mContext, PurchaseActivity.class);
        if (meterInfo != null) {
            intent.putExtra("object", meterInfo);
        }
        startActivityForResult(intent, 109);
        autoDisconnected = true;
    }

    @Override
    public void onReadFailure(String errorMsg) {
        ToastUtil2.postLong(getString(R.string.readDeviceDataFailTryAgainLater));
        finish();
    }

    /**
     * When isCloseValve is true, the screen closes after the server answers, whether the answer is
     * success, an error code, a parse error or a network failure.
     */
    private void uploadReadData(MeterData meterData, final boolean isCloseValve) {
        // The user is read again from MyApp into a local that shadows the field.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        MeterLog.logDebug("result number:" + meterData.getMeterNumber()
                + ",userinfo number:" + userInfo.getMeterNum());
        //更新水表缓存信息
        tvConnectState.setText(getString(R.string.submiting));

        UpdateMeterData updateMeterData = new UpdateMeterData();
        updateMeterData.setToken(userInfo.getToken());
        updateMeterData.setUserId(userInfo.getUserId());
        updateMeterData.setDeviceId(userInfo.getDeviceId());
        updateMeterData.setReParam(meterData);
        // This is the address of the device actually connected, whether it came from
        // configuration, a scan match or a tap.
        updateMeterData.setMacAddress(MyApp.bleDeviceAddress);

        HttpHelper.postJsonTyped(ApiUrls.updateWaterMeterInfoUrl, updateMeterData.toJsonString(),
                UpdateMeterResult.class, new ResultCallback<UpdateMeterResult>() {
                    @Override
                    public void onSuccess(UpdateMeterResult updateMeterResult) {
                        // Only retCode "0" records the read time under MyApp.bleDeviceName and
                        // posts UpdateEvent(207); any other code shows the server message.
                        if ("0".equals(updateMeterResult.getRetCode())) {
                            //更新成功
                            String readDate = DateUtils.formatDate(new Date());
                            PreferenceUtils.putToMap(mContext, "read_meter_time", MyApp.bleDeviceName, readDate);

                            MeterLog.logInfo( "更新水表信息到服务器成功" + updateMeterResult.getReResult());
                            EventBus.getDefault().post(new UpdateEvent(207));
                        } else {
                            ToastUtil2.postShort(updateMeterResult.getRetMsg());
                        }
                        // Closing does not depend on retCode; an error code also ends the screen.
                        if (isCloseValve) {
                            finish();
                        }
                    }

                    @Override
                    public void onParseError(String parseResult) {
                        ToastUtil2.postShort(getString(R.string.dataUpdateError));
                        if (isCloseValve) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil2.postShort(getString(R.string.dataUpdateError));
                        if (isCloseValve) {
                            finish();
                        }
                    }
                });

    }

    /**
     * Spins imgScan from 0 to 360 degrees every 2000 ms at constant speed; a repeat count of -1
     * means it repeats until cancelled.
     */
    private void startRotateAnimation() {
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        final LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimator.setInterpolator(interpolator);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setDuration(2000);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imgScan.setRotation(((Float) animation.getAnimatedValue()));
            }
        });
        rotateAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animator is created on the first resume and restarted on later ones. onPause cancels
        // it, so after cancel and start it begins again from 0.
        resumeRotation();
    }

    private void resumeRotation() {
        if (rotateAnimator == null) {
            startRotateAnimation();
        } else if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    private void stopRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRotation();
    }

    /**
     * The message runs on a later pass of the UI thread's queue, so resetting retryCount after
     * sending still takes effect before startConnect counts.
     */
    private void restartConnect() {
        messageHandler.sendEmptyMessage(MSG_START_SCAN);
        retryCount = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data or extras closes this screen, whatever the request code.
        if (data == null || data.getExtras() == null) {
            finish();
            return;
        }
        switch (requestCode) {
            case 109: {
                int content = data.getExtras().getInt("content", -1);
                // Content 201 clears autoDisconnected so that disconnects are handled again, then
                // reconnects by scanning. Any other content leaves the screen as it is.
                if (201 == content) {
                    autoDisconnected = false;
                    restartConnect();
                }
                break;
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
        stopRotation();
        bleManager = null;
        // Dropping the pending retries and the scan timeout keeps them from running after the
        // screen is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
    }
}
