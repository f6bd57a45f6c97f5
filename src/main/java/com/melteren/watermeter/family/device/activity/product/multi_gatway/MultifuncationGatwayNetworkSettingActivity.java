/*
 * Collects the Wi‑Fi name and password that a gateway should join, then asks
 * GatewayWifiConfigurator to search for and connect to the gateway's hotspot. The fields are
 * pre-filled from saved preferences or from the network the phone is on now. The device type from
 * launch picks the hotspot name prefix that the configurator and isConnectedToGateway match
 * against, and it is passed on to MultifuncationGatwaySearchActivity when the connection works. If
 * the attempt reports connect_failed, the activity waits two seconds and checks again, retries
 * once, waits and checks again, and then offers a shortcut to the system Wi‑Fi settings. Location
 * permission is requested on creation, and location services are checked once it is granted.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.GatewayWifiConfigurator;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WifiController;

import java.util.List;

public class MultifuncationGatwayNetworkSettingActivity extends BaseActivity implements BaseActivity.ActivityResultCallback, BaseActivity.PermissionCallback {

    /**
     * Preference keys under which the last submitted SSID and password are stored, so the next
     * visit can pre-fill them.
     */
    private static final String SSID_KEY = "wifi_ssid";
    private static final String PASS_KEY = "wifi_pass";
    /**
     * Intent extra name written by launch and read in onCreate.
     */
    private static final String DEVICE_TYPE_KEY = "device_type";

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.rootView)
    FrameLayout mRootView;

    /**
     * -1 means that no device type was supplied; onCreate finishes the screen in that case.
     */
    private int deviceType = -1;
    private String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;

    public static void launch(Context context, int deviceType) {
        Intent intent = new Intent(context, MultifuncationGatwayNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it, so the focused edit field stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_multi_gatway);
        // Must run after setContentView so the ids exist; the generated binding fills the three
        // view fields and wires btn_next to startsmartAdd.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        // The return stops the rest of the setup from running on an activity that is already
        // finishing.
        if (deviceType == -1) {
            ToastUtil2.postLong(getString(R.string.device_type_error));
            finish();
            return;
        }

        String ssid = PreferenceUtils.getString(mContext, SSID_KEY);
        String pass = PreferenceUtils.getString(mContext, PASS_KEY);
        String currentSsid = getCurrentSsid();
        // With no current SSID the saved values are used. Example: saved "HomeNet"/"pw" and
        // connected to "HomeNet" fills both fields. Connected to "Office" fills only "Office" and
        // leaves the password empty.
        if (TextUtils.isEmpty(currentSsid)) {
            //如果未连接WIFI,使用默认缓存
            if (!TextUtils.isEmpty(ssid)) {
                mSSIDView.setText(ssid);
            }
            if (!TextUtils.isEmpty(pass)) {
                mPASSView.setText(pass);
            }
        } else {
            //如果当前已连接WIFI,查看是否使用的默认缓存，是，则填入密码，否，填入当前连接的WIFI的名称
            if (currentSsid.equals(ssid)) {
                if (!TextUtils.isEmpty(ssid)) {
                    mSSIDView.setText(ssid);
                }
                if (!TextUtils.isEmpty(pass)) {
                    mPASSView.setText(pass);
                }
            } else {
                mSSIDView.setText(currentSsid);
            }
        }

        //根据设备类型设置网关热点名称前缀
        if (deviceType == 122) {
            GatewayWifiConfigurator.getInstance(mContext).setSsidPrefix("newland");

        } else if (deviceType == 21) {
            GatewayWifiConfigurator.getInstance(mContext).setSsidPrefix("_miap");
        }
        //请求定位权限
        requestPermission(getString(R.string.request_location_permission), this, locationPermission);

    }

    /**
     * Builds a new WifiController on each call and returns the SSID it reports, which may be empty
     * when no Wi‑Fi is connected.
     */
    private String getCurrentSsid() {
        WifiController wifiController = new WifiController(mContext);
        return wifiController.getConnectedSsid();
    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {

        final String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        // An empty SSID only shows a toast; nothing is saved and no connection is tried.
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
        } else {
            if (TextUtils.isEmpty(pass)) {
                pass = "";
            }
            showProgressDialog(getString(R.string.sending_network_datas));
            // Values are saved before the attempt, so they are pre-filled next time even if the
            // connection fails.
            PreferenceUtils.saveString(mContext, SSID_KEY, ssid);
            PreferenceUtils.saveString(mContext, PASS_KEY, pass);

            // Effectively final copy, because pass may be reassigned above and the anonymous
            // Runnables below can only capture final variables.
            final String savedPass = pass;

            // Runs on the UI thread from the click handler and returns the outcome directly; the
            // result decides which of the three branches follows.
            GatewayWifiConfigurator.ConfigResult result = GatewayWifiConfigurator.getInstance(mContext).searchAndConnect(ssid, pass);
            //如果已是配网状态，直接跳搜索网关
            if (result == GatewayWifiConfigurator.ConfigResult.success) {
                MultifuncationGatwaySearchActivity.launch(mContext, deviceType);
                finish();
            } else if (result == GatewayWifiConfigurator.ConfigResult.search_failed) {
                //搜索网关失败
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.search_gatway_failed));

            } else if (result == GatewayWifiConfigurator.ConfigResult.connect_failed) {
                //wifi连接失败，延迟2秒再次检查是否真的连接成功
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isConnectedToGateway()) {
                                        MultifuncationGatwaySearchActivity.launch(mContext, deviceType);
                                        finish();
                                    } else {
                                        //最终检查还是连接不上wifi，则尝试再次连接，仍然连接不上，则再次检查
                                        GatewayWifiConfigurator.ConfigResult result = GatewayWifiConfigurator.getInstance(mContext).searchAndConnect(ssid, savedPass);
                                        if (result == GatewayWifiConfigurator.ConfigResult.success) {
                                            MultifuncationGatwaySearchActivity.launch(mContext, deviceType);
                                            finish();
                                        } else {
                                            // Same two-second wait as above, this time for the
                                            // retry's connection.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(2000);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (isConnectedToGateway()) {
                                                                    MultifuncationGatwaySearchActivity.launch(mContext, deviceType);
                                                                    finish();
                                                                } else {
                                                                    hideProgressDialog();
                                                                    // The indefinite Snackbar stays until it is
                                                                    // dismissed. The current hotspot prefix is formatted
                                                                    // into the message, and the action opens the system
                                                                    // Wi‑Fi settings.
                                                                    Snackbar.make(mRootView, String.format(getString(R.string.wifi_connect_failed_tips_message), GatewayWifiConfigurator.getInstance(mContext).getSsidPrefix()), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.common_setting), new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                                                        }
                                                                    }).show();
                                                                }
                                                            }
                                                        });
                                                    } catch (InterruptedException e) {
                                                        // An interrupt here skips the final check, so
                                                        // neither navigation nor the Snackbar happens.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupt during the first wait skips both the recheck and the
                            // retry.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    //其他的判断，主要用于处理wifi连接不上的问题
    private boolean isConnectedToGateway() {
        // Counts as connected when the network name reported by the configurator contains the
        // prefix anywhere. For example, with prefix "abc" the names "abc_01" and "x_abc" both
        // match. A null or empty name gives false.
        String connectedSsid = GatewayWifiConfigurator.getInstance(mContext).getWifiGateway();
        if (!TextUtils.isEmpty(connectedSsid) && connectedSsid.contains(GatewayWifiConfigurator.getInstance(mContext).getSsidPrefix())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog that is still showing when the success paths call
        // finish().
        hideProgressDialog();
    }

    /*
     * *****************************************
     *
     **************权限回调*******************/
    @Override
    public void RequestPermissionSuccess() {
        //获取定位权限后，判断手机定位是否打开了
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    @Override
    public void RequestPermissionFail(int permission, List<String> disPermission) {
        // Any exception from the toast is swallowed, so a failing toast cannot crash the callback.
        try {
            ToastUtil2.postLong(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception e) {
        }
    }

    @Override
    public void onGpsResult(int requestCode, int resultCode, Intent data) {
        // 1000 matches the request code used in openLocationSettings. If location is still off
        // when the user returns, the user is only reminded.
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtil2.postLong(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * True when either the GPS or the network location provider is on.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    public void openLocationSettings() {
        ToastUtil2.postLong(getString(R.string.please_open_location));
        // Registers this activity as gpsCallBack before starting the settings screen for result
        // code 1000, which onGpsResult checks for.
        this.gpsCallBack = this;
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
    }
}
