/*
 * Collects a Wi-Fi name and password for gateway setup and hands them to OnuGatwaySearchActivity.
 * On creation it prefills the fields from the phone's connected network and from the values saved
 * by the last press of Next. Pressing Next checks the name, saves both values to preferences and
 * starts the search screen. While alive, the screen stays registered with EventBus so that an
 * AddDeviceSuccessEvent closes it along with the rest of the setup chain.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WifiController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnuGatwayNetworkSettingActivity extends BaseActivity {
    /**
     * These preference keys are shared by the prefill in onCreate and the save in startsmartAdd;
     * renaming either loses previously saved values.
     */
    private static final String SSID_KEY = "wifi_ssid";
    private static final String PASS_KEY = "wifi_pass";

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.btn_next)
    Button mNextButton;

    public static void start(Context context) {
        Intent starter = new Intent(context, OnuGatwayNetworkSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_camera);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_smart_add,getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);


        // These are the values stored by the last press of Next; either may be empty on first use.
        String SSID = PreferenceUtils.getString(mContext, SSID_KEY);
        String PASS = PreferenceUtils.getString(mContext, PASS_KEY);

        // The connected network decides what is prefilled. With no connected SSID, or one equal to
        // the saved SSID, both saved values are restored. Otherwise only the connected name is
        // shown and the password is left empty, so a saved password is never offered under a
        // different network name. For example, "home"/"pw1" saved while connected to "office"
        // gives name "office" and a blank password.
        String wifiName = getSavedSsid();
        if (TextUtils.isEmpty(wifiName)) {
            if (!TextUtils.isEmpty(SSID)) {
                mSSIDView.setText(SSID);
            }
            if (!TextUtils.isEmpty(PASS)) {
                mPASSView.setText(PASS);
            }
        } else if(wifiName.equals(SSID)){
            if (!TextUtils.isEmpty(SSID)) {
                mSSIDView.setText(SSID);
            }
            if (!TextUtils.isEmpty(PASS)) {
                mPASSView.setText(PASS);
            }
        } else {
            mSSIDView.setText(wifiName);
        }

        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private String getSavedSsid() {
        WifiController controller = new WifiController(mContext);
        return controller.getConnectedSsid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An empty name stops here with a toast, while an empty password is allowed and sent as "".
     * Both values are saved before the search starts, so the next visit can prefill them.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String wifiSSID = mSSIDView.getText().toString();
        String wifiPASS = mPASSView.getText().toString();
        if (TextUtils.isEmpty(wifiSSID)) {
            ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
            return;
        } else {
            if (TextUtils.isEmpty(wifiPASS)) {
                wifiPASS = "";
            }

            PreferenceUtils.saveString(mContext, SSID_KEY, wifiSSID);
            PreferenceUtils.saveString(mContext, PASS_KEY, wifiPASS);
            OnuGatwaySearchActivity.start(mContext, wifiSSID, wifiPASS);


        }
    }

    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();

        }
    };

    /**
     * Runs on the main thread and closes this screen whenever any AddDeviceSuccessEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }
}
