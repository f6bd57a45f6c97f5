/*
 * Base screen for Bluetooth lock actions. initLockService reads the target lock from the intent,
 * works out an 8-character phone suffix, sets up the LeServiceProvider and starts a 10-second
 * scan. BluetoothLockCallback watches the scan results and stores the device whose id equals
 * macAddress. checkDeviceReady guards each lock command until that device is known. Results of
 * commands such as sendPasswordCommand come back through the callback, which hides the progress
 * dialog and shows a toast. The callback is registered in onResume and unregistered in onPause, so
 * initLockService must have run before onResume for any result to arrive.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;

import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Date;

public class BluetoothLockBaseActivity extends BaseActivity {
    //默认手机号码
    public static final String DEFAULT_PHONE_SUFFIX = "88768327";
    /**
     * Scan window in milliseconds (10 s), used for every scan this class starts.
     */
    protected static final int SCAN_TIMEOUT_MS = 10000;
    protected LeServiceProvider serviceProvider;
    /**
     * Taken from the "object2" extra; if that is absent it stays null until onDeviceFound sees a
     * matching id, and checkDeviceReady treats null as "not found yet".
     */
    protected LEDevice device;
    protected String macAddress;
    protected BluetoothLockCallback callback;
    protected String deviceName;
    /**
     * Last 8 characters of the user's phone number, or DEFAULT_PHONE_SUFFIX; passed to the lock
     * with each added password or card.
     */
    protected String phoneSuffix;
    /**
     * True while a scan started by checkDeviceReady is running, so repeated taps do not start
     * overlapping scans; onScanEnd resets it.
     */
    protected boolean scanRequested;

    protected void initLockService() {
        device = getIntent().getParcelableExtra("object2");
        macAddress = getIntent().getStringExtra("mac_address");
        serviceProvider = LeServiceProvider.getInstance(this);

        //取手机号码后8位，不足8位时使用默认值
        String phone = MyApp.getInstance().getUserInfo().getPhoneNumber();
        // A null, empty or shorter number uses the default; an 11-digit number keeps characters 3
        // to 10, its last eight.
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            phoneSuffix = DEFAULT_PHONE_SUFFIX;
        } else {
            phoneSuffix = phone.substring(phone.length() - 8);
        }

        // configure is called whatever init returns.
        int ret = serviceProvider.init(this);
        serviceProvider.configure(2, null, false);
        // A return of -5 is answered by asking the user to turn Bluetooth on. The scan below still
        // starts without waiting for the user's answer.
        if (-5 == ret) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enableBtIntent);
        }
        // finish() does not leave this method, so the callback is still created and the scan still
        // started.
        if (-4 == ret) {
            finish();
        }
        // This is the only place callback is created, so onResume can register it only after this
        // method has run.
        callback = new BluetoothLockCallback();
        serviceProvider.startScan(SCAN_TIMEOUT_MS);
    }

    /**
     * Needs a non-null device, so call checkDeviceReady first. The device id is sent as the
     * serial, and the validity runs from now to endTime. The outcome arrives later in
     * onAddPasswordAndCardKey.
     */
    public void sendPasswordCommand(int type, String password, Date endTime) {
        String sn = device.getDeviceId();
        // MD5 hex digest of a fixed literal, sent as the lock's current password.
        String default_password = Md5Util.md5Hex("12345678");

        //向锁添加密码或卡，有效期从当前时间到 endTime
        serviceProvider.addPasswordAndCardKey(device, sn, default_password, type, phoneSuffix, password, new Date(), endTime);

    }

    /**
     * 判断设备初始化状态
     */
    public boolean checkDeviceReady() {
        if (device == null) {
            // Only the first call while the device is missing starts a scan; later calls just show
            // the toast until onScanEnd clears the flag.
            if (!scanRequested) {
                scanRequested = true;
                serviceProvider.startScan(SCAN_TIMEOUT_MS);
            }
            ToastUtil2.postShort(getString(R.string.deviceBeingScanned));
            return false;
        } else {
            return true;
        }
    }


    class BluetoothLockCallback extends BoardController {
        @Override
        public void onDeviceFound(LEDevice device, int rssi, int connectionStatus) {

            // The parameter hides the outer device field, so the assignment below has to name
            // BluetoothLockBaseActivity.this.device.
            String id = device.getDeviceId();
            MeterLog.logInfo("id = " + id);
            // With a null macAddress no device ever matches, and device keeps whatever value came
            // from the intent.
            if (macAddress != null && macAddress.equals(id)) {
                BluetoothLockBaseActivity.this.device = device;
                // Scanning stops on the first match, so later devices with the same id are
                // ignored.
                serviceProvider.stopScan();
                ToastUtil2.postShort(BluetoothLockBaseActivity.this.getString(R.string.device_scan_successfully));
            }

        }

        @Override
        public void onScanEnd(int reason) {
            // This reads the outer field, since no parameter shadows it here. It is still null
            // only if nothing matched during the scan.
            if (device == null) {
                ToastUtil2.postShort(BluetoothLockBaseActivity.this.getString(R.string.device_scan_failed));
            }
            scanRequested = false;
        }

        @Override
        public void onOpenCloseDevice(int sign, int result, String... extraInfo) {
            MeterLog.logInfo("-------openCloseDeviceCallBack");
        }

        @Override
        public void onDisconnectDevice(int connectionStatus, int reason) {
            super.onDisconnectDevice(connectionStatus, reason);
            MeterLog.logInfo("-------disconnectDeviceCallBack");
        }

        @Override
        public void onSetDefault(int result) {
            super.onSetDefault(result);
            // Result 0 means success; any other value shows the failure toast.
            hideProgressDialog();
            if (result == 0) {
                ToastUtil2.postShort(BluetoothLockBaseActivity.this.getString(R.string.set_default_successfully));
            } else {
                ToastUtil2.postShort(BluetoothLockBaseActivity.this.getString(R.string.set_default_failed));
            }
        }

        @Override
        public void onAddPasswordAndCardKey(int result) {
            // The dialog is hidden and the toast shown before the base handler runs.
            hideProgressDialog();
            if (result == 0) {
                ToastUtil2.postShort(BluetoothLockBaseActivity.this.getString(R.string.set_key_pass_successfully));
            } else {
                ToastUtil2.postShort(BluetoothLockBaseActivity.this.getString(R.string.set_key_pass_failed));
            }
            super.onAddPasswordAndCardKey(result);
            MeterLog.logInfo("addPaswdAndCardKeyCallBack = " + result);
        }

        @Override
        public void onModifyDevicePassword(int result) {
            super.onModifyDevicePassword(result);
            MeterLog.logInfo("modifyDevicePasswordCallBack = " + result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (serviceProvider != null) {
            // Null only when initLockService has not run.
            serviceProvider.registerCallback(callback);
        }
    }

    @Override
    protected void onPause() {

        // Unregistered before super.onPause, so no result toast is posted while the screen is
        // paused.
        if (serviceProvider != null) {
            serviceProvider.unregisterCallback(callback);
        }
        super.onPause();
    }
}
