/*
 * Collects a Wi-Fi name and password and shows them, with the user id, as a QR code in a dialog.
 * The fields are prefilled from the connected network or from values saved on the last attempt.
 * While open, the activity listens for a local gateway broadcast: a push with device type 123
 * opens AddSmartDeviceActivity with the pushed hardware id and gateway MAC. It also finishes when
 * an AddDeviceSuccessEvent is posted on EventBus. Both listeners are registered in onCreate and
 * removed in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WifiController;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MSmartAddCameraDeviceBomanActivity extends BaseActivity {
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.btn_next)
    Button mNextButton;

    /**
     * Holds the most recently generated QR image shown in the dialog.
     */
    private Bitmap qrBitmap;
    private static final String WIFI_SSID_KEY = "wifi_ssid";
    private static final String WIFI_PASS_KEY = "wifi_pass";

    private AddGatewayReceiver addReceiver;

    public static void launch(Context from) {
        Intent intent = new Intent(from, MSmartAddCameraDeviceBomanActivity.class);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_camera);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        String savedSSID = PreferenceUtils.getString(mContext, WIFI_SSID_KEY);
        String savedPASS = PreferenceUtils.getString(mContext, WIFI_PASS_KEY);

        // An empty SSID means Wi-Fi is off or not connected, so saved values are used instead.
        String currentSSID = getCurrentSsid();
        if (TextUtils.isEmpty(currentSSID)) {//手机wifi未打开或没连接wifi
            if (!TextUtils.isEmpty(savedSSID))
                mSSIDView.setText(savedSSID);
            if (!TextUtils.isEmpty(savedPASS))
                mPASSView.setText(savedPASS);
        } else if (currentSSID.equals(savedSSID)){
            if (!TextUtils.isEmpty(savedSSID))
                mSSIDView.setText(savedSSID);
            if (!TextUtils.isEmpty(savedPASS))
                mPASSView.setText(savedPASS);
        } else {
            mSSIDView.setText(currentSSID);
        }


        // Checking first avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerGatewayReceiver();


    }

    private String getCurrentSsid() {
        WifiController wifiController = new WifiController(mContext);
        return wifiController.getConnectedSsid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // addReceiver stays null if registration threw, so it is only unregistered when it exists.
        if (null != addReceiver) {
            LocalBroadcastManager.getInstance(MSmartAddCameraDeviceBomanActivity.this).unregisterReceiver(addReceiver);
        }

    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String SSID = mSSIDView.getText().toString();
        String PASS = mPASSView.getText().toString();
        if (TextUtils.isEmpty(SSID)) {
            ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
            return;
        } else {
            // An empty password is still accepted and stored as an empty string, for open
            // networks.
            if (TextUtils.isEmpty(PASS))
                PASS = "";
            PreferenceUtils.saveString(mContext, WIFI_SSID_KEY, SSID);
            PreferenceUtils.saveString(mContext, WIFI_PASS_KEY, PASS);

            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            if (userInfo != null){
                // Builds a JSON object with keys s (SSID), p (password) and t (user id). If there
                // is no user info, nothing is shown, though the Wi-Fi values are already saved.
                String msg = "{\"s\":\"" + escapeJson(SSID) + "\",\"p\":\"" + escapeJson(PASS) + "\",\"t\":\"" + userInfo.getUserId() + "\"}";
                generateQrCode(msg);
            }

        }
    }

    /**
     * Escapes backslashes before quotes, so the backslashes added for quotes are not doubled. For
     * example, a"b\c becomes a\"b\\c.
     */
    private static String escapeJson(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void generateQrCode(String msg) {
        try {
            // Sizes the QR image to 200 dp converted to pixels. If encoding throws, the error is
            // only printed.
            qrBitmap = EncodingHandler.createQRCode(String.valueOf(msg), ScreenUtils.dpToPx(this, 200));
        } catch (WriterException e) {
            e.printStackTrace();
        }


        if (qrBitmap != null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
            ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
            iv_qrcode.setImageBitmap(qrBitmap);

            new MaterialDialog.Builder(mContext).customView(view, false).show();
        }
    }

    /**
     * Runs on the main thread, so finish is called there no matter which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    public void registerGatewayReceiver() {
        try {
            addReceiver = new AddGatewayReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(MSmartAddCameraDeviceBomanActivity.this).registerReceiver(addReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AddGatewayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only pushes with device type 123 go on to AddSmartDeviceActivity, and 123 is passed
            // along as deviceType. Other types are logged and ignored.
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult pushResult = intent.getParcelableExtra("object");
                MeterLog.logInfo("接收到的推送数据 = " + pushResult.toJsonString() + ", 获取通知的类型：" + pushResult.getDeviceType());
                if (123 == pushResult.getDeviceType()) {
                    jumpToAddDevice(pushResult);
                }
            }
        }

    }

    private void jumpToAddDevice(GatewayPushResult pushResult) {
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", pushResult.getHardwareId());
        intent.putExtra("gatewayMac", pushResult.getGatewayMac());
        intent.putExtra("deviceType", 123);
        startActivity(intent);
        // Finishing here takes the setup screen off the back stack once the add-device screen
        // starts.
        finish();
    }
}
