/*
 * Provisions a Bluetooth device with Wi-Fi credentials through QualerixSdkManager, acting as the
 * BleCallback for every step. The user enters a name prefix and taps scan; each device found is
 * appended to a list shown in the RecyclerView. Tapping an item stops the scan and connects, and
 * once onConnectSucceed sets connected, the start button sends the SSID, password and saved BSSID.
 * The SSID field is prefilled from the Wi-Fi config held by QualerixManager, and Bluetooth is
 * released in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.QualerixScanDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙配网
 */
@Deprecated
public class SetupQualerixNetworkActivity extends BaseActivity implements QualerixSdkManager.BleCallback {

    private final String TAG = SetupQualerixNetworkActivity.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edt_pre)
    EditText edtPre;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.edt_ssid)
    EditText edtSSID;
    @BindView(R.id.edt_pass)
    EditText edtPASS;
    @BindView(R.id.btn_start)
    Button btnStart;

    private QualerixScanDeviceAdapter adapter;
    /**
     * Shared with the adapter: onDeviceFound appends here, and item clicks read it by position.
     * Nothing clears it, so a second scan appends to earlier results.
     */
    private List<BTDeviceBean> devices = new ArrayList<>();
    /**
     * The saved Wi-Fi config from QualerixManager. It fills the SSID field and provides the BSSID
     * that is sent; when it is null, an empty BSSID is sent.
     */
    private WifiBean wifiConfig;
    /**
     * Set only by onConnectSucceed and never reset; it keeps the start button from sending Wi-Fi
     * data before a connection has been reported.
     */
    private boolean connected = false;


    public static void start(Context context) {
        Intent starter = new Intent(context, SetupQualerixNetworkActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_qualerix_network);
        // Fills the @BindView fields and wires the @OnClick handler; this must happen before
        // initView, which uses recyclerView and edtSSID.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_setup_qualerix_network, getString(R.string.setting_net_work));
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's Bluetooth resources when the screen goes away, whatever step
        // provisioning reached.
        QualerixSdkManager.getInstance(this).releaseBle();
    }

    private void initView() {
        adapter = new QualerixScanDeviceAdapter(devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops the scan first so no more devices are appended while the connection is
                // attempted.
                QualerixSdkManager.getInstance(mContext).stopBleScan();
                ToastUtil2.postShort(getString(R.string.connecting));
                BTDeviceBean bean = devices.get(position);
                QualerixSdkManager.getInstance(mContext).connectDevice(bean.getName(), SetupQualerixNetworkActivity.this);
            }
        });
        // Runs after the adapter is set, so the saved SSID is in place when the screen first
        // shows.
        fillSavedWifi();
    }

    @OnClick({R.id.btn_scan, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                // Bluetooth must be on and the trimmed prefix non-empty; otherwise a toast
                // explains why and no scan starts.
                if (QualerixSdkManager.getInstance(mContext).isBluetoothEnabled()) {
                    String pre = edtPre.getText().toString().trim();
                    if (TextUtils.isEmpty(pre)) {
                        ToastUtil2.postShort(getString(R.string.please_input_ble_pre));
                        return ;
                    }
                    ToastUtil2.postShort(getString(R.string.scanning));
                    QualerixSdkManager.getInstance(mContext).startBleScan(pre, this);
                } else {
                    ToastUtil2.postShort(getString(R.string.please_open_blu));
                }
                break;
            case R.id.btn_start:
                if (connected) {
                    String wifiSSID = edtSSID.getText().toString().trim();
                    // The password is not trimmed, so leading or trailing spaces are kept as
                    // typed.
                    String wifiPASS = edtPASS.getText().toString();
                    if (TextUtils.isEmpty(wifiSSID)) {
                        ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
                        return ;
                    }
                    wifiPASS = TextUtils.isEmpty(wifiPASS) ? "" : wifiPASS;
                    UserInfo user = MyApp.getInstance().getUserInfo();
                    // Falls back to an empty string when no user is logged in; a user id of 42
                    // becomes "42".
                    String userId = (user != null) ? ""+user.getUserId() : "";
                    // The BSSID comes only from the saved config, never from the SSID the user
                    // typed.
                    String bssid = wifiConfig != null ? wifiConfig.getBssid() : "";
                    ToastUtil2.postShort(getString(R.string.sending_network_datas));
                    QualerixSdkManager.getInstance(mContext).sendWifiConfig(wifiSSID, wifiPASS, bssid, userId, this);
                } else {
                    ToastUtil2.postShort(getString(R.string.please_connect_device_first));
                }
                break;
        }
    }

    private void fillSavedWifi() {
        // The config is kept even when its SSID is empty, so its BSSID is still used when sending;
        // only a non-empty SSID prefills the field.
        wifiConfig = QualerixManager.getInstance().getWifiConfig();
        if (wifiConfig != null && !TextUtils.isEmpty(wifiConfig.getSsid())) {
            edtSSID.setText(wifiConfig.getSsid());
            // Puts the cursor at the end of the prefilled SSID so the user can edit it directly.
            edtSSID.setSelection(wifiConfig.getSsid().length());
        }
    }

    @Override
    public void onDeviceFound(BTDeviceBean bean) {
        // Null beans forwarded by the scan are skipped, so the list never holds null entries.
        if (bean != null) {
            devices.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConnectSucceed(BTDeviceBean bean) {
        ToastUtil2.postShort(getString(R.string.connect_successfully_start_setting));
        connected = true;
    }

    @Override
    public void onConnectFailed(BTDeviceBean bean, BleException e) {
        ToastUtil2.postShort(getString(R.string.connect_failed));
    }

    @Override
    public void onSendSucceed(BTDeviceBean btDeviceBean) {
        ToastUtil2.postShort(getString(R.string.send_network_setting_data_successfully));
    }

    @Override
    public void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
        ToastUtil2.postShort(getString(R.string.send_network_setting_data_failed));
    }

    /**
     * Device-list results are not used by this screen; this and onDeviceListFailed only satisfy
     * the interface.
     */
    @Override
    public void onDeviceListReceived(List<SDKDevice> devices) {
    }

    @Override
    public void onDeviceListFailed(String errorCode, String errorMsg) {
    }
}
