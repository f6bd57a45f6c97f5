/*
 * Screen for a hub device. It reads a device id from the launch intent, looks the device up in
 * DeviceCache, and hands it to a HubDevicePresenter. The two buttons bound by ButterKnife forward
 * to the presenter to start or stop adding sub-devices. Every IHubDeviceView callback here has an
 * empty body, so the results of these actions do not change the screen.
 */
package com.velravik.video.hub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.hub.presenter.HubDevicePresenter;
import com.velravik.video.hub.presenter.IHubDevicePresenter;
import com.velravik.video.hub.view.IHubDeviceView;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class HubActivity extends BaseActivity implements IHubDeviceView{

    @BindView(R.id.make_pair)
    Button makePairBtn;

    @BindView(R.id.cancel_make_pair)
    Button cancelMakePairBtn;

    Device device;

    IHubDevicePresenter mHubDevicePresenter;


    /**
     * Callers must launch through this helper or supply the same "device_id" extra, because
     * onCreate reads that key.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, HubActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub);
        // bind must follow setContentView; otherwise the bound views are not yet in the layout to
        // be found.
        ButterKnife.bind(this);
        String deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        // The click handlers below call this presenter, so it must be created here in onCreate.
        mHubDevicePresenter = new HubDevicePresenter(this, device);
    }



    @OnClick(R.id.make_pair)
    void makePair() {
        mHubDevicePresenter.startAddSubDev();
    }

    @OnClick(R.id.cancel_make_pair)
    void cancelMakePair() {
        mHubDevicePresenter.stopAddSubDev();
    }

    @Override
    public void onLoadSubDeviceList(List<Device> deviceList) {

    }

    @Override
    public void onStartAddSubDevice(Result result) {
    }

    @Override
    public void onStopAddSubDevice(Result result) {

    }

    @Override
    public void onMakePairState(MakePairState makePairState) {

    }

}
