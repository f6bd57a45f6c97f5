/*
 * Device initialization screen offering restart, SD or disk formatting, and reset for one device
 * and channel. startActivity reads the device's first product type from DeviceCache to decide
 * whether the format row is shown. onCreate reads the product type again to show the channel row
 * and the disk label for NVR only. Each click forwards the device id and mChannelSelected to
 * InitDevicePresenterImpl. The presenter reports back through showLoading/hideLoading, showError
 * and the success callbacks, each of which shows a toast.
 */
package com.velravik.video.setting.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.init.presenter.InitDevicePresenter;
import com.velravik.video.setting.init.presenter.InitDevicePresenterImpl;
import com.example.administrator.danaleplusdemo.R;

/**
 * 设备初始化
 */
public class InitDeviceActivity extends BaseActivity implements InitDeviceView {

    private static final String KEY_DEVICE_ID = "deviceId";
    @BindView(R.id.velravik_setting_init_channel_rl)
    RelativeLayout channelRl;
    @BindView(R.id.init_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;
    @BindView(R.id.tv_format_sd)
    TextView tvFormatSD;
    /**
     * Channel passed with every action. It starts at 1 and nothing in this class changes it, so an
     * NVR screen shows "1".
     */
    private int mChannelSelected = 1;

    InitDevicePresenter mPresenter;
    @BindView(R.id.velravik_init_sd_rl)
    RelativeLayout initSdRl;
    /**
     * Both startActivity and loadIntent use this one constant, so the sender's and reader's keys
     * agree.
     */
    private static final String KEY_HAS_SD = ConfigureActivity.class.getName() + ".KEY_HAS_SD";
    private String mDeivceId;

    /**
     * Replaced in loadIntent; the extra also defaults to true, so a launch without it still shows
     * the format row.
     */
    boolean hasSd = true;

    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        mPresenter.restartDevice(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_init_sd_rl)
    void onClickFormatSd() {
        mPresenter.formatSd(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        mPresenter.reset(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }



    public static void startActivity(Context context, String deviceId) {
        // Only the first product type is checked. The device must be cached and have at least one
        // type, or this line throws.
        ProductType productType = DeviceCache.getInstance().getDevice(deviceId).getProductTypes().get(0);
        // IPC and NVR launch with hasSd true; every other type hides the format row.
        if (productType == ProductType.IPC || productType == ProductType.NVR) {
            startActivity(context, deviceId, true);
        } else {
            startActivity(context, deviceId, false);
        }
    }

    public static void startActivity(Context context, String deviceId, boolean hasSd) {
        Intent intent = new Intent(context, InitDeviceActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_HAS_SD, hasSd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_device);
        ButterKnife.bind(this);
        loadIntent();
        // Depends on hasSd having been set by loadIntent just before.
        initViews();

        mPresenter = new InitDevicePresenterImpl(this);

        // Second cache lookup. NVR shows the channel row with the disk label, and all other types
        // hide the row and use the SD label.
        ProductType productType = DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0);
        if (productType == ProductType.NVR) {
            channelRl.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int 1 into the text "1".
            mChannnelSelectedTv.setText(mChannelSelected + "");
            tvFormatSD.setText(R.string.setting_init_Disk);
        }else{
            channelRl.setVisibility(View.GONE);
            tvFormatSD.setText(R.string.setting_init_sd);

        }

    }

    private void initViews() {
        initSdRl.setVisibility(hasSd ? View.VISIBLE : View.GONE);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        // finish() does not leave this method, so the following lines still run; a null intent
        // would make the next call throw.
        if (intent == null)
            finish();
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        // Also only schedules closing, so mDeivceId may be set to null or empty below.
        if (TextUtils.isEmpty(deviceId))
            finish();
        this.mDeivceId = deviceId;
        hasSd = intent.getBooleanExtra(KEY_HAS_SD, true);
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
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRestartSucc() {
        Toast.makeText(this, R.string.restart_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetSucc() {
        Toast.makeText(this, R.string.reset_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFormatSDSucc() {
        Toast.makeText(this, R.string.format_sd_card_success, Toast.LENGTH_SHORT).show();
    }
}
