/*
 * Screen where the user enters a device id and an alias and adds the device in two steps. A click
 * first asks the presenter to check the status of the id. The presenter is built with this
 * activity as its view and answers through the AddDeviceView callbacks. Only onDeviceCanAdd
 * continues, sending the checked id with the current alias to addDevice. Every other outcome, and
 * a failed add, ends in a toast, while a successful add opens the main page.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.example.administrator.danaleplusdemo.R;

/**
 * 添加设备界面
 *
 */

public class AddDeviceActivity extends BaseActivity implements AddDeviceView{

    @BindView(R.id.edt_dev_alias)
    EditText edtDevAlias;
    @BindView(R.id.edt_dev_id)
    EditText edtDevId;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.btn_check_add_device)
    Button btnAdd;

    private IAddDevicePresenter IAddDevicePresenter;

    /**
     * Opens the screen with an empty id field.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, AddDeviceActivity.class);
        context.startActivity(i);
    }

    /**
     * Opens the screen with the id field prefilled, as the search list does for a device that can
     * be added.
     */
    public static void startActivity(Context context, String devId) {
        Intent i = new Intent(context, AddDeviceActivity.class);
        i.putExtra("device_id", devId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.velravik_main_empty_add_devices);
        // The "device_id" key must match the one written by startActivity(Context, String);
        // without the extra, the field stays empty.
        String devId = getIntent().getStringExtra("device_id");
        if (devId != null){
            edtDevId.setText(devId);
        }
        // Created in onCreate, so it exists before any click can reach onClickAddDev, which uses
        // it.
        IAddDevicePresenter = new AddDevicePresenterImpl(this);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.btn_check_add_device)
    void onClickAddDev(){
        // Only the status check starts here; the device is not added until onDeviceCanAdd is
        // called.
        IAddDevicePresenter.checkDevStatus(edtDevId.getText().toString());
    }

    @Override
    public void onAddDevSuccess() {
        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        // After a successful add the main page is opened; this activity does not call finish here.
        MainActivity.toMainActivity(this);
    }

    @Override
    public void onAddDevFailed(String error) {
        // The failure text is a fixed English prefix followed by the error passed in.
        Toast.makeText(getApplicationContext(), "Add Failed: " + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String owner) {
        // The owner passed in is not shown; the toast uses a fixed message.
        Toast.makeText(getApplicationContext(), R.string.dev_is_add_by_other, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByMyself() {
        Toast.makeText(getApplicationContext(), R.string.dev_is_add_by_yourself, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceOffline(String deviceId) {
        Toast.makeText(getApplicationContext(), R.string.dev_is_offline, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // The id that passed the status check is sent; the alias is read from its field here.
        IAddDevicePresenter.addDevice(deviceId, edtDevAlias.getText().toString());
    }

    @Override
    public void onDeviceIdIllegal(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceStatusCheckFailed(String error) {
        Toast.makeText(getApplicationContext(), "add failed: " + error, Toast.LENGTH_LONG).show();
    }
}
