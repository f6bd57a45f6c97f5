/*
 * Android screen that finds a Bluetooth device advertised under the name beam, connects to it,
 * reads its settings and stores what it reads in BeamPreferences. Connection runs through
 * BeamBleManager callbacks for scan results, connection and disconnection, while
 * RemoteControlManager sends byte commands and hands back reply chunks. Pair and sync requests
 * each send the same checksum-framed settings command after a one-second pause. Reply chunks are
 * collected into a 57-byte buffer through messageHandler on the main thread, and the request is
 * resent on a one-second timeout until a chunk arrives. Unsolicited data comes in as EventBus
 * events, is queued in receivedBytes and is scanned two seconds later for a completion frame that
 * restarts the connection.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamBleDataRecvEvent;
import com.melteren.watermeter.event.BeamBlueDisconnectEvent;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.event.BeamReadBatteryEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamMyDeviceNewActivity extends BaseActivity implements BeamBleManager.ConnectCallback, BeamBleManager.DataCallback{
    /**
     * Launches this screen with a plain intent carrying no extras, so callers need only a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamMyDeviceNewActivity.class);
        context.startActivity(intent);
    }


    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null before
     * setContentView runs. The mask and the two greyed icons mark the disconnected state set by
     * updateConnectionUi.
     */
    @BindView(R.id.mask)
    View maskView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.progressbarsync)
    ProgressBar mProgressBarSync;
    @BindView(R.id.tv_sync)
    TextView syncView;
    @BindView(R.id.tv_connect_status)
    TextView connectStatusView;
    @BindView(R.id.ll_find)
    LinearLayout findRemoteLayout;
    @BindView(R.id.ll_sync)
    LinearLayout mSyncLayout;
    @BindView(R.id.iv_find)
    ImageView mFindView;
    @BindView(R.id.iv_sync)
    ImageView mSyncView;
    @BindView(R.id.tv_find)
    TextView findView;


    /**
     * Lets onResume skip the finish check on the resume that follows onCreate. On later resumes an
     * empty device name closes the screen.
     */
    private boolean firstResume = true;

    /**
     * Counts settings requests sent since the last reply chunk. requestSettings adds one,
     * handlePairResponse and the pair button reset it to zero, and the timeout case compares it
     * with 5 and 15.
     */
    private int pairAttempts;
    /**
     * Holds addresses the user chose to skip in the connect-other dialog. onDataReceived ignores
     * scan results from them for the life of this activity.
     */
    private List<String> ignoredMacs=new ArrayList<>();
    /**
     * Address that the latest connect call was made for. It is copied to lastSavedMac and saved
     * through BeamBleManager only after a pair response passes its check.
     */
    private String currentMac="";
    /**
     * Loaded in onCreate. While it is non-empty, onDataReceived connects only to this address.
     * Scan or connection failures set it to null, so that any beam device qualifies next.
     */
    private String lastSavedMac="";
    /**
     * Toggled by the find button in the connect-other dialog, so that taps alternate between
     * sending the start byte and the stop byte.
     */
    private boolean findingRemote=false;

    private MaterialDialog tipsDialog;
    private MaterialDialog connectOtherDialog;
    /**
     * Runs on the main thread's looper, because the activity is constructed there. Cases 1 and 3
     * are timeouts queued one second after a pair or sync request. Cases 2 and 4 carry one reply
     * chunk wrapped in ResponseBuffer. A reply chunk removes the pending timeout, so a request
     * repeats only while nothing at all comes back.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://超时未返回数据，无其它业务场景可以触发
                    // pairAttempts is checked before requestSettings adds one, so it equals the
                    // number of requests already sent. After the fifth unanswered request the
                    // disconnect tips show, and after the fifteenth the connect-other dialog
                    // shows. The request is sent again in every case.
                    if(pairAttempts==5)
                       showBleDisconnectTips();
                    else if(pairAttempts==15)
                        showConnectOtherDialog();
                    requestSettings();
                    break;
                case 2:
                    try {
                        // A cast failure or a parsing exception is caught and logged, so one bad
                        // chunk does not stop the handler.
                        ResponseBuffer responseBuffer= (ResponseBuffer) msg.obj;
                        handlePairResponse(responseBuffer.getBuffers(),responseBuffer.getSizeCount(),responseBuffer.getData());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 3://超时未返回数据，无其它业务场景可以触发
                   // Sync retries keep no attempt count. The request is resent on each timeout,
                   // about every two seconds counting the one-second pause before sending, until a
                   // chunk arrives.
                   startSync();
                    break;
                case 4:
                    try {
                        ResponseBuffer responseBuffer= (ResponseBuffer) msg.obj;
                        handleSyncResponse(responseBuffer.getBuffers(),responseBuffer.getSizeCount(),responseBuffer.getData());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Set when a connection is being started, so that onConnected sends the settings request.
     * requestSettings clears it.
     */
    private boolean pendingSync=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered with BeamBleManager first. With no stored device name it
        // opens BeamMainActivity and neither connects nor shows the tips dialog. The connection
        // started here leaves pendingSync false, so onConnected sends no settings request for it.
        super.onCreate(savedInstanceState);
        BeamBleManager.getInstance().setActivity(this);
        String deviceName = BeamPreferences.getInstance().getDeviceName(this);
        if (TextUtils.isEmpty(deviceName)) {
            BeamMainActivity.start(this);
        } else {
            RemoteControlManager.getInstance(this).setCurrentDeviceName(deviceName);
        }
        setContentView(R.layout.activity_beam_my_device_new);
        unbinder = ButterKnife.bind(this);
        initView();
        // Read before startConnect, so the first scan results are already filtered by the saved
        // address.
        lastSavedMac=BeamBleManager.getInstance().getLastMac(mContext);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MeterLog.logDebug("==================onCreate");
        if(!TextUtils.isEmpty(deviceName)){
            startConnect();
        }
        receivedBytes.clear();

        // Shown while the first connection is tried. updateConnectionUi dismisses it once the
        // device is connected and a roll code is known.
        if(!TextUtils.isEmpty(deviceName))
        showTipsDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeterLog.logDebug("==================onDestroy");
        // Pending timeouts and chunk messages are removed before the handlers are nulled.
        // Bluetooth callbacks that arrive later find messageHandler null and post nothing.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);messageHandler.removeMessages(3);messageHandler.removeMessages(4);
        delayHandler.removeMessages(1);
        messageHandler=null;
        delayHandler=null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // Sync stays disabled until updateConnectionUi finds both a connection and a roll code.
        mSyncLayout.setEnabled(false);
        initUserInfo();
    }




    @Override
    protected void onResume() {
        super.onResume();
        MeterLog.logDebug("==================onResume");

        // On any resume after the first, an empty device name closes the screen. The first resume
        // always refreshes the connection UI instead.
        if (!firstResume&&TextUtils.isEmpty(BeamPreferences.getInstance().getDeviceName(this))) {
            finish();
        }else {
            firstResume = false;
            updateConnectionUi();
        }
    }

    /**
     * Shows the connected state only when RemoteControlManager reports a beam connection and a
     * roll code is stored. The roll code is set by a pair response that passes its check and
     * cleared by the disconnect event. Connecting also dismisses both tip dialogs. The
     * disconnected branch leaves the pair spinner and the find tile colours as they are.
     */
    private void updateConnectionUi(){
        String rollCode = RemoteControlManager.getInstance(this).getRollCode();
        MeterLog.logDebug("==================onconnectStatusChanged rollcode===="+rollCode);
        if(RemoteControlManager.getInstance(this).connectBluetooth("beam",true)&&!TextUtils.isEmpty(rollCode)) {
            maskView.setVisibility(View.GONE);
            connectStatusView.setText("Connected");
            syncView.setTextColor(getResources().getColor(R.color.white));
            mProgressBar.setVisibility(View.GONE);
            findRemoteLayout.setBackgroundColor(getResources().getColor(R.color.beam_read_light));
            findView.setTextColor(getResources().getColor(R.color.white));
            mSyncLayout.setEnabled(true);
            mFindView.setImageResource(R.mipmap.id_beam_find);
            mSyncView.setImageResource(R.mipmap.ic_beam_sync);
            if(disconnectTipsDialog!=null&&disconnectTipsDialog.isShowing()){
                disconnectTipsDialog.dismiss();
            }
            if(tipsDialog!=null&&tipsDialog.isShowing()){
                tipsDialog.dismiss();
            }
        }else {
            maskView.setVisibility(View.VISIBLE);
            connectStatusView.setText("Disconnected");
            syncView.setTextColor(getResources().getColor(R.color.gray6B));
            mSyncLayout.setEnabled(false);
            mFindView.setImageResource(R.mipmap.ic_beam_find_dis);
            mSyncView.setImageResource(R.mipmap.ic_beam_sync_dis);
        }
    }

    private MaterialDialog disconnectTipsDialog;
    private void showTipsDialog(){
        // Does nothing while either tip dialog is up, so at most one of the two is shown at a
        // time. This dialog gets no button listeners here; updateConnectionUi dismisses it on
        // connection.
        if((disconnectTipsDialog != null && disconnectTipsDialog.isShowing())||(tipsDialog != null && tipsDialog.isShowing()))
            return;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam_tips, null);
        tipsDialog = new MaterialDialog.Builder(this)
                .customView(contentView, false)
                .show();
    }
    @OnClick({R.id.iv_right,R.id.ll_pair,R.id.ll_sync,R.id.ll_find})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Device-type selection opens only when connected, a device name is stored and a
                // roll code is known. The name is pushed to RemoteControlManager first.
                if(!RemoteControlManager.getInstance(this).connectBluetooth("beam",true))
                    return;
                String deviceName = BeamPreferences.getInstance().getDeviceName(this);
                String rollCode = RemoteControlManager.getInstance(this).getRollCode();
                if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(rollCode)) return;
                RemoteControlManager.getInstance(this).setCurrentDeviceName(deviceName);
                BeamSelectDeviceTypeActivity.start(mContext);
                break;
            case R.id.ll_pair:
                // Pairing starts from a zero attempt count. When not connected, the request waits
                // for onConnected through pendingSync.
                pairAttempts=0;
                mProgressBar.setVisibility(View.VISIBLE);
                if(RemoteControlManager.getInstance(this).connectBluetooth("beam",true)){
                   requestSettings();
                }else {
                   pendingSync=true;
                    startConnect();
                }
                break;
            case R.id.ll_sync:
                // The sync spinner is hidden by handleSyncResponse when the first reply chunk
                // arrives.
                mProgressBarSync.setVisibility(View.VISIBLE);
                startSync();
                break;
            case R.id.ll_find:
                // The find screen opens only while connected; otherwise the tap does nothing.
                if(RemoteControlManager.getInstance(this).connectBluetooth("beam",true)) {
                    BeamFindMyRemoteActivity.start(mContext);
                }
                break;
        }
    }

    private void disconnectBluetooth() {
        // The command frame is the hex text converted to bytes, with HexUtil's XOR checksum over
        // the same text appended as the last byte. The reply is only logged.
        byte checksum = HexUtil.xorChecksum("AA5504820000");
        byte[] array = HexUtil.hexStringToBytes("AA5504820000");
        byte[] framedData = HexUtil.appendByte(array, checksum);
        RemoteControlManager.getInstance(this).sendBytes(framedData, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default finish does not run at once. The background thread
        // gives the disconnect frame 500 ms before it releases the link, stops the heartbeat and
        // finishes. Other keys keep the default handling.
        boolean onKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                disconnectBluetooth();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RemoteControlManager.getInstance(BeamMyDeviceNewActivity.this).release(true);
                        BeamBleManager.getInstance().stopHeartbeat();
                        finish();
                    }
                }).start();
                onKeyDown = true;
                break;
            default:
                onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }
    /**
     * Offered after fifteen unanswered settings requests. No only dismisses the dialog. Yes
     * cancels the pending timeout, adds the current address to ignoredMacs and restarts the
     * connection with pendingSync set, so another beam device can be picked up and asked for its
     * settings. The find button alternates between the start byte and the stop byte.
     */
    private void showConnectOtherDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam_connect_other, null);
        contentView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(connectOtherDialog!=null)
                   connectOtherDialog.dismiss();

            }
        });
        contentView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(connectOtherDialog!=null)
                    connectOtherDialog.dismiss();
                if(messageHandler!=null)
                    messageHandler.removeMessages(1);
                if(!TextUtils.isEmpty(currentMac))
                  ignoredMacs.add(currentMac);
                pairAttempts=0;
                pendingSync=true;
                startConnect();
            }
        });
        contentView.findViewById(R.id.btn_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(findingRemote) {
                    stopFindRemote();
                }
                else
                    sendFindRemote();
                findingRemote=!findingRemote;
            }
        });
        connectOtherDialog = new MaterialDialog.Builder(this)
                .customView(contentView, false)
                .canceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void onDataReceived(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Only devices named beam that are not in ignoredMacs count. With a saved address only
        // that device is connected; otherwise the first one reported is connected. currentMac
        // records the address of each connect call, so a later successful pair can save it.
        if (device != null) {
            MeterLog.logDebug("name====="+device.getName()+",mac===="+device.getAddress());
            if ("beam".equals(device.getName())) {
                if(ignoredMacs.contains(device.getAddress()))
                    return;
                if(!TextUtils.isEmpty(lastSavedMac)){
                    if(device.getAddress().equals(lastSavedMac)){
                        MeterLog.logDebug("is mLastSaveMac==========");
                        currentMac=device.getAddress();
                        BeamBleManager.getInstance().connect(device.getAddress(), BeamMyDeviceNewActivity.this);
                    }
                }else {
                    MeterLog.logDebug("not mLastSaveMac==========");
                    currentMac=device.getAddress();
                    BeamBleManager.getInstance().connect(device.getAddress(), BeamMyDeviceNewActivity.this);
                }

            }
        }
    }

    @Override
    public void onMessageReceived(String msg) {
        // On a scan failure the saved address is dropped so that any beam device qualifies. The
        // link is then released with false, and this activity is set again as BeamBleManager's
        // data callback.
        ToastUtil2.postLong("Search device failed, Retrying");
        lastSavedMac=null;
        RemoteControlManager.getInstance(this).release(false);
        MeterLog.logError("Search device failed==========");
        BeamBleManager.getInstance().setDataCallback(BeamMyDeviceNewActivity.this);
    }

    @Override
    public void onConnected() {
        // The find tile switches to its active colours three seconds after the connection, on the
        // UI thread, and any exception there is caught and logged. A pending request from the pair
        // button, the connect-other dialog or a disconnect event sends the settings request at
        // once.
        MeterLog.logDebug("connectSuccess======================");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            findRemoteLayout.setBackgroundColor(getResources().getColor(R.color.beam_read_light));
                            findView.setTextColor(getResources().getColor(R.color.white));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
        //自动同步
        if (pendingSync) {
            requestSettings();
        }
    }

    @Override
    public void onDisconnected() {
        // On a connection failure the recovery is the same as for a scan failure, except that the
        // link is released with true.
        ToastUtil2.postLong("Connect device failed, Retrying");
        lastSavedMac=null;
        MeterLog.logError("Connect device failed==========");
        RemoteControlManager.getInstance(this).release(true);
        BeamBleManager.getInstance().setDataCallback(this);
    }



    /**
     * Carries one request's 57-byte accumulation buffer, its fill count and the newest chunk
     * through Message.obj to the main-thread handler. The buffer and count are one-element arrays
     * shared by every chunk of the same request, so chunks add up there. Each new request gets a
     * fresh buffer and count.
     */
    private class ResponseBuffer{
        private byte[][] buffers;
        private int[] sizeCount;
        private byte[] data;

        public ResponseBuffer(byte[][] buffers, int[] sizeCount, byte[] data) {
            this.buffers = buffers;
            this.sizeCount = sizeCount;
            this.data = data;
        }

        public byte[][] getBuffers() {
            return buffers;
        }

        public int[] getSizeCount() {
            return sizeCount;
        }

        public byte[] getData() {
            return data;
        }
    }
    private void requestSettings(){
        // Counts an attempt, clears pendingSync and builds the checksum-framed settings command.
        // After a one-second pause on a background thread it sends the command from the UI thread.
        // Each reply chunk reaches the handler as message 2. Message 1 is queued one second after
        // sending and fires only if no chunk removes it first, and when it fires the request is
        // sent again.
        pairAttempts+=1;
        pendingSync=false;
        byte checksum = HexUtil.xorChecksum("AA5504836c8b");
        final byte[] array = HexUtil.hexStringToBytes("AA5504836c8b");
        final byte[] command = HexUtil.appendByte(array, checksum);
        final byte[][] buffers={new byte[57]};
        final int[] sizeCount={0};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RemoteControlManager.getInstance(BeamMyDeviceNewActivity.this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
                                @Override
                                public void onData(byte[] dataReceiver) {
                                    if(messageHandler!=null) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                       ResponseBuffer responseBuffer=new ResponseBuffer(buffers,sizeCount,dataReceiver);
                                        msg.obj = responseBuffer;
                                        messageHandler.sendMessage(msg);
                                    }
                                }
                            });
                            if(messageHandler!=null)
                            messageHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted pause sends nothing and hides the pair spinner through
                    // hideProgress, which posts to the UI thread.
                    e.printStackTrace();
                    hideProgress();
                }
            }
        }).start();

    }

    private void handlePairResponse(final byte[][] buffers, final int[] sizeCount, byte[] dataReceiver){
        // Any chunk cancels the timeout and resets pairAttempts, even one that is then dropped. A
        // chunk is appended only if the total stays within 57 bytes. Chunks of 20, 20 and 17 bytes
        // fill the buffer to 20, 40 and then 57 and trigger parsing. A 20-byte chunk arriving at
        // 40 would exceed 57, so it is discarded and the count stays at 40.
        if(messageHandler!=null)
        messageHandler.removeMessages(1);
        pairAttempts=0;
        if (sizeCount[0] < 57 && (sizeCount[0] + dataReceiver.length) <= 57) {
            System.arraycopy(dataReceiver, 0, buffers[0], sizeCount[0], dataReceiver.length);
            sizeCount[0] += dataReceiver.length;
            MeterLog.logDebug("resultSizeCount[0]===" + sizeCount[0]);

            if (sizeCount[0] == 57) {
                byte[] versionNum = new byte[18];
                byte[] devIdbt = new byte[2];
                byte[] codebt = new byte[12];
                byte[] teachBt = new byte[1];
                byte[] crcByt = new byte[2];
                byte[] crcByt1 = new byte[33];

                // Fields come from fixed offsets in the full buffer. Bytes 4 to 18 and 23 to 25
                // form the 18-byte value used as the roll code, and 26 to 27 the id pair. Bytes 28
                // to 37 and 42 to 43 form the twelve code bytes, 44 is the flag byte and 45 to 46
                // the check bytes. Bytes 0 to 3, 19 to 22, 38 to 41 and 47 to 56 are not read.
                System.arraycopy(buffers[0], 4, versionNum, 0, 15);
                System.arraycopy(buffers[0], 23, versionNum, 15, 3);
                System.arraycopy(buffers[0], 26, devIdbt, 0, 2);
                System.arraycopy(buffers[0], 28, codebt, 0, 10);
                System.arraycopy(buffers[0], 42, codebt, 10, 2);
                System.arraycopy(buffers[0], 44, teachBt, 0, 1);
                System.arraycopy(buffers[0], 45, crcByt, 0, 2);
                // The 33-byte block holds the 18, 2, 12 and 1 bytes above, in that order.
                System.arraycopy(versionNum, 0, crcByt1, 0, versionNum.length);
                System.arraycopy(devIdbt, 0, crcByt1, versionNum.length, devIdbt.length);
                System.arraycopy(codebt, 0, crcByt1, versionNum.length + devIdbt.length, codebt.length);
                System.arraycopy(teachBt, 0, crcByt1, versionNum.length + devIdbt.length + codebt.length, teachBt.length);

                String crcByt1Str = HexUtil.bytesToHex(crcByt1);
                String crcStr = Arrays.toString(HexUtil.bytesToHexArray(crcByt));
                MeterLog.logDebug("crcCheck====="+crcByt1Str+",crc======="+crcStr);
                // The success path runs only when the hex text of that block equals the text form
                // of the two check bytes. Otherwise a failure toast shows and nothing is stored.
                if (crcByt1Str.equals(crcStr)) {
                    hideProgress();
                    // The roll code is the 18 bytes' hex strings joined into one continuous
                    // string, with the list separators and brackets removed.
                    String rollCode = Arrays.toString(HexUtil.bytesToHexArray(versionNum)).replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                    RemoteControlManager.getInstance(BeamMyDeviceNewActivity.this).setRollCode(rollCode);
                    applyDeviceStatus(devIdbt,codebt,teachBt);
                    // The address becomes the saved one only after a passing response, so later
                    // scans connect only to this device.
                    if(!TextUtils.isEmpty(currentMac)){
                        lastSavedMac=currentMac;
                        BeamBleManager.getInstance().saveLastMac(mContext,currentMac);
                    }
                    // The pairing frame is sent after the values are stored. updateConnectionUi
                    // runs last, so it sees the new roll code.
                    sendPairingCommand();
                    updateConnectionUi();
                }else {
                    ToastUtil2.postShort(getString(R.string.device_crc_failed));
                    hideProgress();
                }
            }
        }

    }

    /**
     * Stores the id pair as one hex string, then up to six codes. Each pair of code bytes is read
     * as a big-endian 16-bit number, so 0x1388 gives 5000, and padded to four digits. Bits 0 to 5
     * of the flag byte choose which codes are kept, and a clear bit stores an empty string.
     */
    private void applyDeviceStatus(byte[] devIdbt, byte[] codebt, byte[] teachBt){
        String[] devIds = HexUtil.bytesToHexArray(devIdbt);
        if (devIds.length == 2) {
            BeamPreferences.getInstance().setActivities(mContext, devIds[0] + devIds[1]);
        }

        String[] deviceCode = HexUtil.bytesToHexArray(codebt);
        if (deviceCode.length == 12) {
            int codeUni = Integer.valueOf(deviceCode[0] + deviceCode[1], 16);
            int codeTwo = Integer.valueOf(deviceCode[2] + deviceCode[3], 16);
            int codeThree = Integer.valueOf(deviceCode[4] + deviceCode[5], 16);
            int codeFour = Integer.valueOf(deviceCode[6] + deviceCode[7], 16);
            int codeFive = Integer.valueOf(deviceCode[8] + deviceCode[9], 16);
            int codeSix = Integer.valueOf(deviceCode[10] + deviceCode[11], 16);

            String strUni = padFourDigits(codeUni);
            String strTwo = padFourDigits(codeTwo);
            String strThree = padFourDigits(codeThree);
            String strFour = padFourDigits(codeFour);
            String strFive = padFourDigits(codeFive);
            String strSix = padFourDigits(codeSix);

            // Adding 256 forces a nine-character binary string, and dropping its first character
            // keeps eight digits with leading zeros. For example, 0x05 gives 261, then
            // "100000101", then "00000101". charAt(7) is bit 0, so this value keeps codes one and
            // three and clears the rest. Bits 6 and 7 are not used.
            String code1 = Integer.toBinaryString((teachBt[0] & 0xFF) + 256).substring(1);
            MeterLog.logDebug("statusCode=========" + code1);
            if (code1.length() == 8) {
                String statusCode1 = String.valueOf(code1.charAt(7));
                String statusCode2 = String.valueOf(code1.charAt(6));
                String statusCode3 = String.valueOf(code1.charAt(5));
                String statusCode4 = String.valueOf(code1.charAt(4));
                String statusCode5 = String.valueOf(code1.charAt(3));
                String statusCode6 = String.valueOf(code1.charAt(2));

                if ("1".equals(statusCode1)) {
                    BeamPreferences.getInstance().setDeviceCodeOne(mContext, strUni);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeOne(mContext, "");
                }

                if ("1".equals(statusCode2)) {
                    BeamPreferences.getInstance().setDeviceCodeTwo(mContext, strTwo);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeTwo(mContext, "");
                }

                if ("1".equals(statusCode3)) {
                    BeamPreferences.getInstance().setDeviceCodeThree(mContext, strThree);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeThree(mContext, "");
                }

                if ("1".equals(statusCode4)) {
                    BeamPreferences.getInstance().setDeviceCodeFour(mContext, strFour);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeFour(mContext, "");
                }

                if ("1".equals(statusCode5)) {
                    BeamPreferences.getInstance().setDeviceCodeFive(mContext, strFive);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeFive(mContext, "");
                }

                if ("1".equals(statusCode6)) {
                    BeamPreferences.getInstance().setDeviceCodeSix(mContext, strSix);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeSix(mContext, "");
                }
            }
        }
    }

    private void sendPairingCommand(){
        // Sends another fixed checksum-framed command after a passing pair response. The reply is
        // only logged.
        byte checksum = HexUtil.xorChecksum("AA5504880000");
        byte[] array = HexUtil.hexStringToBytes("AA5504880000");
        byte[] framedData = HexUtil.appendByte(array, checksum);
        RemoteControlManager.getInstance(this).sendBytes(framedData, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("配对成功 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));

            }
        });
    }

    private void startConnect(){
        // Releases the current link with true and registers this activity as BeamBleManager's data
        // callback. The disconnect event, the pair button and the connect-other dialog all set
        // pendingSync before calling this.
        RemoteControlManager.getInstance(this).release(true);
        BeamBleManager.getInstance().setDataCallback(this);
    }



    private void hideProgress(){
        // Posts to the UI thread, so it can be called from background threads. The null check
        // skips the update when the view is not bound.
        try {
         runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 if(mProgressBar!=null)
                    mProgressBar.setVisibility(View.GONE);
             }
         });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void sendFindRemote(){
        // Sends the single byte 0x01 through sendRawBytes, without the checksum framing the other
        // commands here are built with. The reply is only logged.
        byte[] data=HexUtil.hexStringToBytes("01");
        RemoteControlManager.getInstance(this).sendRawBytes(data, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("findRemote===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));

            }
        });
    }

    private void stopFindRemote(){
        // Works like sendFindRemote but sends the byte 0x00.
        byte[] data=HexUtil.hexStringToBytes("00");
        RemoteControlManager.getInstance(this).sendRawBytes(data, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("stopfindRemote===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));

            }
        });
    }

    /**
     * Created with the activity on the main thread, so parsing runs there. Each data event queues
     * another delayed message without removing earlier ones, so a burst of events leads to one
     * parse per event, each two seconds after its own event.
     */
    private Handler delayHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parseBeamFrames();
        }
    };
    /**
     * Queue of raw bytes from BeamBleDataRecvEvent, wrapped with Collections.synchronizedList.
     * parseBeamFrames trims it, and the disconnect event empties it.
     */
    private List<Byte> receivedBytes= Collections.synchronizedList(new ArrayList<>());

    /**
     * On every create, with no user signed in (no token), the shared user info takes the beam's
     * built-in id and token, and that id is saved to preferences; a signed-in user's id and token
     * stay. The base URL is saved to preferences.
     */
    private void initUserInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userInfo.getToken())) {
            userInfo.setUserId(60534);
            userInfo.setToken("token");
            PreferenceUtils.saveInt(mContext, "userId", 60534);
        }
        PreferenceUtils.saveString(mContext, "serviceName", ApiUrls.baseUrl);
    }

    private void startSync(){
        // Uses the same settings command and timing as requestSettings, but with messages 3 and 4.
        // It changes neither pairAttempts nor pendingSync, and its timeout resends without limit.
        byte checksum = HexUtil.xorChecksum("AA5504836c8b");
        final byte[] array = HexUtil.hexStringToBytes("AA5504836c8b");
        final byte[] command = HexUtil.appendByte(array, checksum);
        final byte[][] buffers={new byte[57]};
        final int[] sizeCount={0};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RemoteControlManager.getInstance(BeamMyDeviceNewActivity.this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
                                @Override
                                public void onData(byte[] dataReceiver) {
                                    if(messageHandler!=null) {
                                        Message msg = new Message();
                                        msg.what = 4;
                                        ResponseBuffer responseBuffer=new ResponseBuffer(buffers,sizeCount,dataReceiver);
                                        msg.obj = responseBuffer;
                                        messageHandler.sendMessage(msg);
                                    }
                                }
                            });
                            if(messageHandler!=null)
                                messageHandler.sendEmptyMessageDelayed(3, 1000);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    mProgressBarSync.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    private void handleSyncResponse(final byte[][] buffers, final int[] sizeCount, byte[] dataReceiver) {
        // Parses the same 57-byte layout as handlePairResponse and stores the same preference
        // values. It sets no roll code, saves no address and sends no pairing frame, and reports
        // the result in a toast. The spinner is hidden and the timeout cancelled on any chunk,
        // even one too large to append.
        mProgressBarSync.setVisibility(View.GONE);
        if(messageHandler!=null)
            messageHandler.removeMessages(3);

        if (sizeCount[0] < 57 && (sizeCount[0] + dataReceiver.length) <= 57) {
            System.arraycopy(dataReceiver, 0, buffers[0], sizeCount[0], dataReceiver.length);
            sizeCount[0] += dataReceiver.length;
                MeterLog.logDebug("resultSizeCount[0]===" + sizeCount[0]);
                if (sizeCount[0] == 57) {
                    byte[] versionNum = new byte[18];
                    byte[] devIdbt = new byte[2];
                    byte[] codebt = new byte[12];
                    byte[] teachBt = new byte[1];
                    byte[] crcByt = new byte[2];
                    byte[] crcByt1 = new byte[33];

                    System.arraycopy(buffers[0], 4, versionNum, 0, 15);
                    System.arraycopy(buffers[0], 23, versionNum, 15, 3);
                    System.arraycopy(buffers[0], 26, devIdbt, 0, 2);
                    System.arraycopy(buffers[0], 28, codebt, 0, 10);
                    System.arraycopy(buffers[0], 42, codebt, 10, 2);
                    System.arraycopy(buffers[0], 44, teachBt, 0, 1);
                    System.arraycopy(buffers[0], 45, crcByt, 0, 2);

                    System.arraycopy(versionNum, 0, crcByt1, 0, versionNum.length);
                    System.arraycopy(devIdbt, 0, crcByt1, versionNum.length, devIdbt.length);
                    System.arraycopy(codebt, 0, crcByt1, versionNum.length + devIdbt.length, codebt.length);
                    System.arraycopy(teachBt, 0, crcByt1, versionNum.length + devIdbt.length + codebt.length, teachBt.length);

                    String crcByt1Str = HexUtil.bytesToHex(crcByt1);
                    String crcStr = Arrays.toString(HexUtil.bytesToHexArray(crcByt));
                    if (crcByt1Str.equals(crcStr)) {
                        String[] devIds = HexUtil.bytesToHexArray(devIdbt);
                        if (devIds.length == 2) {
                            BeamPreferences.getInstance().setActivities(mContext, devIds[0] + devIds[1]);
                        }

                        String[] deviceCode = HexUtil.bytesToHexArray(codebt);
                        if (deviceCode.length == 12) {
                            int codeUni = Integer.valueOf(deviceCode[0] + deviceCode[1], 16);
                            int codeTwo = Integer.valueOf(deviceCode[2] + deviceCode[3], 16);
                            int codeThree = Integer.valueOf(deviceCode[4] + deviceCode[5], 16);
                            int codeFour = Integer.valueOf(deviceCode[6] + deviceCode[7], 16);
                            int codeFive = Integer.valueOf(deviceCode[8] + deviceCode[9], 16);
                            int codeSix = Integer.valueOf(deviceCode[10] + deviceCode[11], 16);

                            String strUni = padFourDigits(codeUni);
                            String strTwo = padFourDigits(codeTwo);
                            String strThree = padFourDigits(codeThree);
                            String strFour = padFourDigits(codeFour);
                            String strFive = padFourDigits(codeFive);
                            String strSix = padFourDigits(codeSix);

                            String code1 = Integer.toBinaryString((teachBt[0] & 0xFF) + 256).substring(1);
                            MeterLog.logDebug("statusCode=========" + code1);
                            if (code1.length() == 8) {
                                String statusCode1 = String.valueOf(code1.charAt(7));
                                String statusCode2 = String.valueOf(code1.charAt(6));
                                String statusCode3 = String.valueOf(code1.charAt(5));
                                String statusCode4 = String.valueOf(code1.charAt(4));
                                String statusCode5 = String.valueOf(code1.charAt(3));
                                String statusCode6 = String.valueOf(code1.charAt(2));

                                if ("1".equals(statusCode1)) {
                                    BeamPreferences.getInstance().setDeviceCodeOne(mContext, strUni);
                                } else {
                                    BeamPreferences.getInstance().setDeviceCodeOne(mContext, "");
                                }

                                if ("1".equals(statusCode2)) {
                                    BeamPreferences.getInstance().setDeviceCodeTwo(mContext, strTwo);
                                } else {
                                    BeamPreferences.getInstance().setDeviceCodeTwo(mContext, "");
                                }

                                if ("1".equals(statusCode3)) {
                                    BeamPreferences.getInstance().setDeviceCodeThree(mContext, strThree);
                                } else {
                                    BeamPreferences.getInstance().setDeviceCodeThree(mContext, "");
                                }

                                if ("1".equals(statusCode4)) {
                                    BeamPreferences.getInstance().setDeviceCodeFour(mContext, strFour);
                                } else {
                                    BeamPreferences.getInstance().setDeviceCodeFour(mContext, "");
                                }

                                if ("1".equals(statusCode5)) {
                                    BeamPreferences.getInstance().setDeviceCodeFive(mContext, strFive);
                                } else {
                                    BeamPreferences.getInstance().setDeviceCodeFive(mContext, "");
                                }

                                if ("1".equals(statusCode6)) {
                                    BeamPreferences.getInstance().setDeviceCodeSix(mContext, strSix);
                                } else {
                                    BeamPreferences.getInstance().setDeviceCodeSix(mContext, "");
                                }
                                ToastUtil2.postShort("Sync successfully");
                            }else {
                                ToastUtil2.postShort("Sync failed");
                            }
                        }
                    }
                }
            }
    }


    /**
     * Left-pads with zeros to four characters, so 65 gives "0065" and 5000 stays "5000". Values
     * read from two bytes go up to 65535, and a five-digit value like that is returned unchanged.
     */
    private String padFourDigits(int code) {
        String codeStr = String.valueOf(code);
        if (codeStr.length() == 0) {
            codeStr = "0000";
        } else if (codeStr.length() == 1) {
            codeStr = "000" + codeStr;
        } else if (codeStr.length() == 2) {
            codeStr = "00" + codeStr;
        } else if (codeStr.length() == 3) {
            codeStr = "0" + codeStr;
        }
        return codeStr;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBatteryEvent(BeamReadBatteryEvent beamReadBatteryEvent) {
        // 0x05：电池电量低
        try {
            // Opens BeamBatteryTipsActivity when the first byte's hex text is 05; other values do
            // nothing. An empty array's index error is caught and logged.
            if (beamReadBatteryEvent == null)
                return;
            if (beamReadBatteryEvent.getValue() != null) {
                String[] batteryicons = HexUtil.bytesToHexArray(beamReadBatteryEvent.getValue());
                if ("05".equals(batteryicons[0])) {
                   BeamBatteryTipsActivity.start(mContext);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBatteryEvent(BeamBlueDisconnectEvent beamReadBatteryEvent) {
       // Also receives the BeamBlueDisconnectEvent posted by parseBeamFrames. Clearing the roll
       // code makes updateConnectionUi show the disconnected state, and pendingSync makes the next
       // connection request settings. The find tile is greyed and the connection restarted.
       // EventBus picks between the subscribers that share this name by parameter type.
       MeterLog.logDebug("==================onReadBatteryEvent");
        showTipsDialog();
        RemoteControlManager.getInstance(this).setRollCode("");
        updateConnectionUi();
        pendingSync=true;
        receivedBytes.clear();
        findRemoteLayout.setBackgroundColor(getResources().getColor(R.color.beam_read));
        findView.setTextColor(getResources().getColor(R.color.gray6B));
        startConnect();
    }



    private void showBleDisconnectTips(){
        // Shown after five unanswered settings requests, and skipped while either tip dialog is
        // up. Its OK button only dismisses it, and updateConnectionUi also dismisses it on
        // connection.
        if((disconnectTipsDialog != null && disconnectTipsDialog.isShowing())||(tipsDialog != null && tipsDialog.isShowing()))
            return;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam_ble_disconnect_tips, null);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(disconnectTipsDialog!=null)
                  disconnectTipsDialog.dismiss();
            }
        });
        disconnectTipsDialog = new MaterialDialog.Builder(this)
                .customView(contentView, false)
                .canceledOnTouchOutside(false)
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBatteryEvent(BeamBleDataRecvEvent beamBleDataRecvEvent) {
       // Appends every byte of the result to receivedBytes. A null result adds nothing but still
       // schedules a parse.
       if(beamBleDataRecvEvent==null)
           return;
        byte[] dataReceiver = beamBleDataRecvEvent.getResult();
        if(dataReceiver!=null)
        for (int i = 0; i <dataReceiver.length ; i++) {
            receivedBytes.add(dataReceiver[i]);
        }
        //超过一定间隔后去解析收到的数据
        delayHandler.sendEmptyMessageDelayed(1,2000);
    }

    private void parseBeamFrames(){
        // Handles only the first AA 55 04 header in the queue per call, and returns early when
        // fewer than seven bytes are queued. With all seven bytes present, the fixed tail 40 82 02
        // 3b posts both events. Because EventBus delivers MAIN-mode events directly when posted
        // from the main thread, the disconnect handler empties the queue before the loop breaks.
        if(receivedBytes==null||receivedBytes.size()<7)
            return;
        for (int i = 0; i <receivedBytes.size() ; i++) {
            String byte0Hex=HexUtil.byteToHex(receivedBytes.get(i));
            if("aa".equals(byte0Hex)){
                int indexOfAA=i;
                if(i+1<receivedBytes.size()) {
                    String byte1Hex=HexUtil.byteToHex(receivedBytes.get(i+1));
                    if ("55".equals(byte1Hex)) {
                        if(i+2<receivedBytes.size()){
                            String byte2Hex=HexUtil.byteToHex(receivedBytes.get(i+2));
                            if ("04".equals(byte2Hex)) {
                                if(i+6<receivedBytes.size()){
                                    String byte3Hex=HexUtil.byteToHex(receivedBytes.get(i+3));
                                    String byte4Hex=HexUtil.byteToHex(receivedBytes.get(i+4));
                                    String byte5Hex=HexUtil.byteToHex(receivedBytes.get(i+5));
                                    String checksumHex=HexUtil.byteToHex(receivedBytes.get(i+6));
                                    if("40".equals(byte3Hex)&&"82".equals(byte4Hex)&&"02".equals(byte5Hex)&&"3b".equals(checksumHex)){
                                       //数据下载完成
                                        EventBus.getDefault().post(new BeamDownloadDoneEvent());
                                        EventBus.getDefault().post(new BeamBlueDisconnectEvent());
                                    }else {
                                        // Any other seven-byte frame removes the first i+6 bytes.
                                        // For a header at index 2, the bytes at 0 to 7 are removed
                                        // and the byte that was at index 8 becomes first.
                                        for (int j = 0; j <i+6; j++) {
                                           receivedBytes.remove(0);
                                       }
                                    }
                                }else {
                                    // With a header present but the frame incomplete, only the
                                    // bytes before the header are dropped, so the header moves to
                                    // index 0 and waits for more data.
                                    for (int j = 0; j <indexOfAA; j++) {
                                        receivedBytes.remove(0);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

    }



}
