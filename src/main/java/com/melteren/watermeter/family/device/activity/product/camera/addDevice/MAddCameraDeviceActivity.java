/*
 * Screen for adding a camera by id and alias through the SDK add-device presenter. A click first
 * checks the device status, and only the onDeviceCanAdd callback goes on to add the device.
 * Success, failure, an illegal id and a failed status check each show a toast. The added-by-other,
 * added-by-myself and offline callbacks give no response. The screen can be opened empty or with a
 * device id that fills in the id field.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 添加camera设备
 */
@Deprecated
public class MAddCameraDeviceActivity extends BaseActivity implements AddDeviceView {

    @BindView(R.id.edt_dev_id)
    EditText edtDevId;
    @BindView(R.id.edt_dev_alias)
    EditText edtDevAlias;
    @BindView(R.id.btn_check_add_device)
    Button btnAdd;

    private IAddDevicePresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MAddCameraDeviceActivity.class);
        context.startActivity(starter);
    }

    /**
     * Puts the id under the "device_id" extra, which onCreate reads back into the id field.
     */
    public static void start(Context context, String devId) {
        Intent starter = new Intent(context, MAddCameraDeviceActivity.class);
        starter.putExtra("device_id", devId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_device);
        ButterKnife.bind(this);
        // Without the extra this is null and the field stays empty, as with the no-argument start.
        String deviceId = getIntent().getStringExtra("device_id");
        if (deviceId != null) {
            edtDevId.setText(deviceId);
        }
        presenter = new AddDevicePresenterImpl(this);
    }

    @OnClick(R.id.btn_check_add_device)
    void onClickAddDev() {
        presenter.checkDevStatus(edtDevId.getText().toString());
    }

    @Override
    public void onAddDevSuccess() {
        Toast.makeText(getApplicationContext(), "add success", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        Toast.makeText(getApplicationContext(), "Add Failed: " + errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * These three callbacks are empty, so these status check outcomes show nothing to the user.
     */
    @Override
    public void onDeviceAddedByOther(String deviceid, String phoneNumber) {

    }

    @Override
    public void onDeviceAddedByMyself() {

    }

    @Override
    public void onDeviceOffline(String phoneNumber) {

    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // The id that passed the status check is sent; the alias is read from its field here.
        presenter.addDevice(deviceId, edtDevAlias.getText().toString());
    }

    @Override
    public void onDeviceIdIllegal(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceStatusCheckFailed(String errorMsg) {
        Toast.makeText(getApplicationContext(), "add failed: " + errorMsg, Toast.LENGTH_LONG).show();
    }
}
