/*
 * Collects the Wi-Fi name and password for camera network setup, prefilling them from saved
 * preferences and the currently connected network. The next button saves both values, starts the
 * presenter's smart-add with them and opens MSearchCameraDeviceActivity with the same credentials.
 * This screen stays underneath and closes itself when an AddDeviceSuccessEvent is posted on
 * EventBus; onDestroy stops the smart-add and unregisters.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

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

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.presenter.SmartAddPresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.WifiController;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MSmartAddCameraDeviceActivity extends BaseActivity {

    /**
     * Preference keys for the last entered credentials, read in onCreate and written in
     * startsmartAdd.
     */
    private static final String EXTRA_WIFI_SSID = "wifi_ssid";
    private static final String EXTRA_WIFI_PASS = "wifi_pass";


    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.btn_next)
    Button mNextButton;

    private SmartAddPresenterImpl presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MSmartAddCameraDeviceActivity.class);
        context.startActivity(intent);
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
        presenter = new SmartAddPresenterImpl();
        String ssid = PreferenceUtils.getString(mContext, EXTRA_WIFI_SSID);
        String pass = PreferenceUtils.getString(mContext, EXTRA_WIFI_PASS);
        // Prefill rule: when no network is connected, or the connected one matches the saved name,
        // the saved name and password are used. A different connected network fills in only its
        // own name and leaves the password blank, because the saved password was entered for
        // another network.
        String connectSSID = getSavedSsid();
        if (TextUtils.isEmpty(connectSSID)){
            if(!TextUtils.isEmpty(ssid))
                mSSIDView.setText(ssid);
            if(!TextUtils.isEmpty(pass))
                mPASSView.setText(pass);
        } else if (connectSSID.equals(ssid)) {
            if(!TextUtils.isEmpty(ssid))
                mSSIDView.setText(ssid);
            if(!TextUtils.isEmpty(pass))
                mPASSView.setText(pass);
        } else {
            mSSIDView.setText(connectSSID);
        }
        // The registration check prevents a second register call, which EventBus would reject.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private String getSavedSsid() {
        WifiController cot = new WifiController(mContext);
        return cot.getConnectedSsid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the smart-add that startsmartAdd started, then unregisters from EventBus.
        stopSmartAdd();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        // An empty network name stops here with a toast, while an empty password is allowed.
        if(TextUtils.isEmpty(ssid)) {
            ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
        } else {
            if(TextUtils.isEmpty(pass))
                pass = "";
            // The credentials are saved before starting, so the next visit can prefill them.
            PreferenceUtils.saveString(mContext, EXTRA_WIFI_SSID, ssid);
            PreferenceUtils.saveString(mContext, EXTRA_WIFI_PASS, pass);
            WifiInfoEntity wifiInfoEntity = new WifiInfoEntity();
            wifiInfoEntity.setSsid(ssid);
            wifiInfoEntity.setPassword(pass);
            presenter.startSmartAdd(wifiInfoEntity);
            // The search screen opens on top without finishing this one.
            MSearchCameraDeviceActivity.start(mContext, ssid, pass);
        }
    }

    void stopSmartAdd() {
        if (presenter != null) {
            presenter.stopSmartAdd();
        }
    }

    /**
     * Finishes the activity on any message it receives.
     */
    private Handler finishHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    /**
     * Closes this screen whenever an AddDeviceSuccessEvent is posted, and it runs on the main
     * thread as the annotation requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent addDeviceSuccessEvent) {
        finish();
    }
}
