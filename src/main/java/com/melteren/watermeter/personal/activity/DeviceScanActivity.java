/*
 * Scans over Bluetooth LE for one meter whose advertised name is built from a numeric meter number
 * passed in the intent, and returns that device's MAC address to the caller. onCreate picks a
 * title from the meter group and normalizes the name. initScanner then schedules the scan start at
 * 500 ms and a Bluetooth-enabled check at 8 s. A case-insensitive name match in onDeviceFound ends
 * the screen with result 200 and the extra mac_address. A non-numeric number or a scan error ends
 * it with result 300 and errorMsg. A spinning image runs while the screen is in the foreground.
 */
package com.melteren.watermeter.personal.activity;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;

import java.util.Locale;

/**
 * 扫描界面
 */
public class DeviceScanActivity extends BaseActivity implements BluetoothUtil.ScanCallback {

    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Created in initScanner. Its scan delivers results back through this activity's ScanCallback
     * methods.
     */
    private BluetoothUtil scanner;
    /**
     * Message 1 starts the scan. Message 2 checks whether Bluetooth is on.
     */
    private Handler timeoutHandler;
    private ValueAnimator rotateAnimator;

    //扫描目标蓝牙信息
    private String bluetoothName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect);
        String title = getString(R.string.deviceScan);
        // The deviceType extra defaults to -1. Any group other than the three handled below keeps
        // the generic scan title.
        int group = WaterMeterTypes.getMeterGroup(getIntent().getIntExtra("deviceType", -1));
        switch (group) {
            case 2000:
                title = getString(R.string.waterMeterScan);
                break;
            case 2001:
                title = getString(R.string.gasMeterScan);
                break;
            case 2002:
                title = getString(R.string.eleMeterScan);
                break;
        }
        setNormalTitleView(R.id.title_scan, title, R.color.scan_bg, R.color.scan_bg);
        unbinder = ButterKnife.bind(this);
        bluetoothName = getIntent().getStringExtra("bluetoothName");
        MeterLog.logInfo("传入的BluetoothName = " + bluetoothName);
        // finish only marks the activity to close, so initScanner below still runs on every path,
        // including an empty name.
        if (TextUtils.isEmpty(bluetoothName)) {
            finish();
        } else {
            try {
                // A name that does not parse as a long throws here and is answered with result
                // 300.
                long no = Long.parseLong(bluetoothName);
                // Zero-pads the number to 14 digits after the JX prefix. For example, "1234"
                // becomes JX00000000001234.
                bluetoothName = String.format(Locale.CHINESE, "JX%014d", no);
                MeterLog.logInfo("BluetoothName = " + bluetoothName);
            } catch (Exception e) {
                Intent intent2 = new Intent();
                intent2.putExtra("errorMsg", getString(R.string.inputMeterNoIllegal));
                setResult(300, intent2);
                finish();
            }
        }
        initScanner();
    }

    private void initScanner() {
        scanner = new BluetoothUtil(this);
        // Created with no looper argument, so it handles messages on the thread running onCreate.
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (scanner != null) {
                    if (msg.what == 1) {
                        scanner.startScan(DeviceScanActivity.this);
                    } else {
                        // Message 2: if Bluetooth is still off, the user is told to turn it on and
                        // the screen closes. If it is on, nothing happens.
                        if (!MyApp.getInstance().getBluetoothAdapter().isEnabled()) {
                            ToastUtil2.postLong(getString(R.string.openBleThenOperate));
                            finish();
                        }
                    }
                }
            }
        };
        // The scan starts 500 ms after creation.
        timeoutHandler.sendEmptyMessageDelayed(1, 500);
        //防止用户没有打开蓝牙导致无法扫描
        timeoutHandler.sendEmptyMessageDelayed(2, 8000);
    }

    private void startRotation() {
        // One linear turn from 0 to 360 degrees every 2000 ms, repeating until cancelled.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(2000);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                imgScan.setRotation((float) valueAnimator.getAnimatedValue());
            }
        });
        rotateAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeRotation();
    }

    private void resumeRotation() {
        // The animator is created on the first resume. Later resumes restart the same animator,
        // which onPause left cancelled.
        if (rotateAnimator == null) {
            startRotation();
        } else {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        }
    }

    private void pauseRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            // Cancelling stops the updates to imgScan while the screen is paused.
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseRotation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages 1 and 2 so neither fires after the activity is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
        scanner.closeBleConnection();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        // Calling equalsIgnoreCase on bluetoothName means a device with a null name simply fails
        // to match.
        if (bluetoothName.equalsIgnoreCase(name)) {
            scanner.stopLeScan();
            Intent intent = new Intent();
            intent.putExtra("mac_address", device.getAddress());
            // Result 200 with mac_address tells the caller the meter was found.
            setResult(200, intent);
            scanner.stopLeScan();
            finish();
        }
    }

    @Override
    public void onScanError(String errorMessage) {
        // The scan is stopped before reporting the error with result 300.
        scanner.stopLeScan();
        Intent intent = new Intent();
        intent.putExtra("errorMsg", errorMessage);
        setResult(300, intent);
        finish();
    }
}
