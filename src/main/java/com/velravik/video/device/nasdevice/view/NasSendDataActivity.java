/*
 * Screen for sending a payload to one device and logging what that device sends back. It is opened
 * through startActivity with the device id in an intent extra and builds its presenter in
 * onCreate. Each button press sends a fresh three-byte array, and a successful send shows a toast.
 * The extended-data callback is registered in onResume and removed in onPause, so incoming data is
 * logged only while the screen is in the foreground.
 */
package com.velravik.video.device.nasdevice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.nasdevice.presenter.SendDataPreImpl;
import com.example.administrator.danaleplusdemo.R;

public class NasSendDataActivity extends BaseActivity implements ISendDatatView {


    @BindView(R.id.btn_senddata)
    Button btnSendData;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    private String devId;
    private byte[] data;
    private SendDataPreImpl sendDataPre;
    private OnExtendDataCallback callback;

    @OnClick(R.id.btn_senddata)
    void OnclickSendData() {
        // A new array is made on each press, and Java fills it with zeros, so every send carries
        // the same three bytes.
        data = new byte[3];
        sendDataPre.sendDanaData(devId, data);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickFinish() {
        finish();
    }

    /**
     * The extra key must match the one onCreate reads, or devId ends up null.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, NasSendDataActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nas_send_data);
        // Binding must come before tvTitle is used below, because the bound fields are null until
        // then.
        ButterKnife.bind(this);
        devId = getIntent().getStringExtra("device_id");
        sendDataPre = new SendDataPreImpl(this);
        tvTitle.setText("Nas Device");
        callback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String s, MsgType msgType, byte[] bytes) {
                // Concatenating the array prints its identity string, not its bytes; only the
                // length shows the payload size.
                Log.i("SendDanaData","onRecieve : deviceId : "+s+"\n"+ " MsgType ; "+ msgType+"\n"+ " data: "+ bytes +" size : "+bytes.length);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume. The matching unregister is in onPause.
        sendDataPre.registerCallback(devId, callback);
    }

    @Override
    protected void onPause() {
        sendDataPre.unregisterCallback(devId, callback);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendDataPre.unregisterCallback(devId, callback);
    }

    @Override
    public void onSendData() {
        Toast.makeText(this, "Send data success",Toast.LENGTH_LONG).show();
    }
}
