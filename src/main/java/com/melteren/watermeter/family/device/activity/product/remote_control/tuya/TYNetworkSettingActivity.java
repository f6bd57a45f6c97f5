/*
 * Lets the user enter Wi-Fi credentials and hands them, with a token fetched from the server, to
 * EZConfigSender. onCreate prefills the SSID and password fields from saved preferences and the
 * current WifiBean, starts the token request and registers on the default EventBus. When the next
 * button is tapped, startsmartAdd saves the credentials and, only if the token request has already
 * succeeded, starts the sender and opens TYMyDeviceActivity. The sender is stopped only in
 * onDestroy, which a FinishTYPageEvent also reaches through finish().
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetTYDeviceTokenRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceTokenResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTYPageEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.tuya.smart.a.EZConfigSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TYNetworkSettingActivity extends BaseActivity {

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    /**
     * Preference keys for the last SSID and password submitted; read in onCreate and overwritten
     * on every tap of next with a non-empty SSID.
     */
    private static final String SSID_KEY = "wifi_ssid";
    private static final String PASS_KEY = "wifi_pass";
    /**
     * Current Wi-Fi as reported by QualerixManager; when it is null, no field is prefilled.
     */
    private WifiBean wifiBean;
    /**
     * Both tokens are set together from one successful token response; sdkToken stays null until
     * then, and startsmartAdd refuses to send while it is empty.
     */
    private String sdkToken;
    private String deviceToken;

    public static void start(Context context) {
        Intent starter = new Intent(context, TYNetworkSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans rather than resizes the window when the keyboard opens, so the layout stays fixed
        // under the input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_ty);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        String localSsid = PreferenceUtils.getString(mContext, SSID_KEY);
        String localPass = PreferenceUtils.getString(mContext, PASS_KEY);
        wifiBean = QualerixManager.getInstance().getWifiBean();
        // Saved credentials are only shown when they belong to the current Wi-Fi
        if (wifiBean != null) {
            String wifiName = wifiBean.getSsid();
            // If the current network reports no SSID, the saved values are shown unchanged, since
            // there is nothing to compare them with.
            if (TextUtils.isEmpty(wifiName)) {
                if (!TextUtils.isEmpty(localSsid)) mSSIDView.setText(localSsid);
                if (!TextUtils.isEmpty(localPass)) mPASSView.setText(localPass);
            } else {
                // Example: saved SSID "HomeNet" and current "HomeNet" fill both fields; current
                // "Office" fills only the SSID with "Office" and leaves the password blank, so the
                // saved password is not shown for a different network.
                if (wifiName.equals(localSsid)) {
                    if (!TextUtils.isEmpty(localSsid)) mSSIDView.setText(localSsid);
                    if (!TextUtils.isEmpty(localPass)) mPASSView.setText(localPass);
                } else {
                    mSSIDView.setText(wifiName);
                }
            }
        }
        // The request runs without blocking, so the token may not have arrived by the time the
        // user taps next.
        fetchDeviceToken();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Credentials are saved before the token check, so they persist even when nothing is sent.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
        } else {
            if (TextUtils.isEmpty(pass)) pass = "";
            PreferenceUtils.saveString(mContext, SSID_KEY, ssid);
            PreferenceUtils.saveString(mContext, PASS_KEY, pass);
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            String userId = "";
            if (userInfo != null) userId = "" + userInfo.getUserId();
            String bssid = "";
            if (wifiBean != null) bssid = wifiBean.getBssid();

            // Covers a token request that is still pending or that failed; the request is made
            // only in onCreate, so a failure is not retried while this page stays open.
            if (TextUtils.isEmpty(sdkToken)) {
                ToastUtil2.postShort(getString(R.string.network_set_token_get_failed));
            } else {
                ToastUtil2.postShort(getString(R.string.sending_network_datas));
                // Starts the sender with the typed SSID and password and the server-issued
                // sdkToken, then opens TYMyDeviceActivity with the deviceToken from the same
                // response; this page is not finished, so the sender is not stopped here.
                EZConfigSender.getInstance().start(ssid, pass, sdkToken);
                TYMyDeviceActivity.start(mContext, deviceToken);
            }
        }

    }

    /**
     * Sends the user's token, user ID and Tuya user ID with empty coordinates; tokens are stored
     * only when retCode is "0", otherwise the server's message or a generic failure toast is
     * shown.
     */
    private void fetchDeviceToken() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceTokenRequestBean requestBean = new GetTYDeviceTokenRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaUserId(userInfo.getTuyaUserId());
        requestBean.setLatitude("");
        requestBean.setLongitude("");

        HttpHelper.postJsonTyped(ApiUrls.getDeviceTokenUrl, requestBean.toJsonString(), GetTYDeviceTokenResultBean.class, new ResultCallback<GetTYDeviceTokenResultBean>() {
            @Override
            public void onSuccess(GetTYDeviceTokenResultBean responseBaseBean) {
                if ("0".equals(responseBaseBean.getRetCode())) {
                    sdkToken = responseBaseBean.getSdkToken();
                    deviceToken = responseBaseBean.getToken();
                } else {
                    ToastUtil2.postShort(responseBaseBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                ToastUtil2.postShort(getString(R.string.get_token_failed));
            }

            @Override
            public void onFailure(String message) {
                ToastUtil2.postShort(getString(R.string.get_token_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sender started in startsmartAdd and unregisters so the bus no longer holds
        // this destroyed activity.
        EZConfigSender.getInstance().stop();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; finishing here leads to onDestroy, which stops the sender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishTYPageEvent event) {
        finish();
    }
}
