/*
 * Shows a two-row single-choice list of power line frequencies for one device, reads the device's
 * current setting, and writes a new one when the user taps a row. onCreate takes the device id
 * from the launching intent, builds a presenter around a model with this activity as its view, and
 * asks the presenter to load the current value. The presenter calls back through the PowerFreqView
 * methods to show or hide the loading indicator, report errors, move the check mark, or close the
 * screen after a successful write. Row taps arrive through onSelect and go straight to the
 * presenter.
 */
package com.velravik.video.setting.powerfreq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.powerfreq.model.PowerFreqModelImpl;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenter;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenterImpl;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.velravik.video.setting.time.devicezone.SingleCheckAdapter;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class PowerFrequencyActivity extends BaseActivity implements PowerFreqView, OnSingleCheckSelectCallback {

    @BindView(R.id.velravik_setting_device_power_freq_lv)
    ListView powerLv;
    private String mDeivceId;
    PowerFreqPresenter mPresenter;

    /**
     * The id travels under the "deviceId" extra, which is the key loadIntent reads back.
     */
    public static void startActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, PowerFrequencyActivity.class);
        intent.putExtra("deviceId", deviceId);
        activity.startActivity(intent);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_frequency);
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new PowerFreqPresenterImpl(new PowerFreqModelImpl(), this);
        // The request goes out before the adapter is set, and onGetPowerFreq checks for a missing
        // adapter before it moves the check mark.
        mPresenter.loadData(mDeivceId);

        // The row order here is the mapping used by onGetPowerFreq and onSelect: row 0 is 50 Hz
        // and row 1 is 60 Hz.
        List<String> powerFreq = new ArrayList<>();
        powerFreq.add("50Hz");
        powerFreq.add("60Hz");

        // Row 0 starts checked until the device's own value arrives.
        powerLv.setAdapter(new SingleCheckAdapter(this, powerFreq, 0, this));
    }


    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String mDeivceId = intent.getStringExtra("deviceId");
        if (TextUtils.isEmpty(mDeivceId)) {
            finish();
        }
        this.mDeivceId = mDeivceId;
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetPowerFreq(PowerFrequency freq) {
        SingleCheckAdapter adapter = (SingleCheckAdapter) powerLv.getAdapter();
        if (adapter != null) {
            // Any value other than _60HZ, including null, selects row 0.
            int position = PowerFrequency._60HZ == freq ? 1 : 0;
            adapter.setSelectItem(position);
        }
    }

    @Override
    public void onSetPowerfreqSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.success);
        finish();
    }

    @Override
    public void onSelect(View v, String item, int position) {
        // Tapping row 1 sends _60HZ, and every other position sends _50HZ.
        PowerFrequency freq = position == 0 ? PowerFrequency._50HZ : PowerFrequency._60HZ;
        mPresenter.setPowerFreq(mDeivceId, freq);
    }
}
