/*
 * Finds a Bluetooth remote-control device, reads its stored state and saves it before moving to
 * the next screen. Scan results arrive in onDataReceived, and a device named "beam" is connected.
 * onConnected then sends a search command, which is resent every second until a reply chunk
 * arrives. mHandler passes reply chunks to collectResponse, which fills a 57-byte buffer; when the
 * buffer is full and its check matches, the state is stored, a pair command is sent, and the next
 * screen opens based on the action type. onDestroy sets mHandler to null, and the callbacks check
 * it first, so replies that arrive later are dropped.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.WaveView;
import com.melteren.watermeter.event.FinishBeamSearchEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 遥控：搜索设备
 */

public class BeamSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BeamBleManager.ConnectCallback,
        BeamBleManager.DataCallback {

    /**
     * Values for actionType. After a valid reply, collectResponse picks the next screen from these
     * two; any other value, including the default 0, opens no screen.
     */
    public static final int ACTION_SAVE_DEVICE = 0x01;//保存设备
    public static final int ACTION_SELECT_TYPE = 0x02;//选择设备类型
    private static final String EXTRA_ACTION_TYPE = "action_type";
    private static final String EXTRA_DEVICE_ID = "device_id";
    /**
     * Read once in onCreate from the launching intent. Both fields default to 0 when the extra is
     * missing.
     */
    private int actionType;
    private long deviceId;

    @BindView(R.id.wave)
    WaveView mWaveView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_tips_search)
    TextView mSearchTipsView;//搜索tips
    @BindView(R.id.tv_pull_tips)
    TextView mPullTipsView;//下拉tips

    /**
     * Callers pass ACTION_SAVE_DEVICE or ACTION_SELECT_TYPE. deviceId is used only in the
     * ACTION_SELECT_TYPE branch.
     */
    public static void start(Context context, int actionType, long deviceId) {
        Intent intent = new Intent(context, BeamSearchActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search);

        unbinder = ButterKnife.bind(BeamSearchActivity.this);
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);

        BluetoothUtil.permissionActivity = this;

        // Searching starts before the EventBus subscription and the refresh listener are set up,
        // so the UI shows the search state from the first frame.
        startSearch();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothUtil.permissionActivity = null;

        // Pending resend and chunk messages are dropped first. mHandler is then set to null, which
        // the callbacks check before posting.
        mHandler.removeMessages(0x01);
        mHandler.removeMessages(0x02);
        mHandler = null;

        stopSearch();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBeamSearchEvent event) {
        finish();
    }

    @Override
    public void onDataReceived(BluetoothDevice device, int rssi, byte[] scanRecord) {

        MeterLog.logDebug("name=====" + device.getName() + ",mac====" + device.getAddress());
        // Only devices whose name is exactly "beam" lead to a connection; all other scan results
        // are ignored.
        if (device == null || !"beam".equals(device.getName())) {
            return;
        }

        // The connection result comes back to this activity through onConnected or onDisconnected.
        BeamBleManager.getInstance().connect(device.getAddress(), BeamSearchActivity.this);
    }

    @Override
    public void onMessageReceived(String message) {
        // Called when the scan manager reports a message: the remote-control link is released and
        // the search UI stops.
        RemoteControlManager.getInstance(this).release(false);
        ToastUtil2.postShort("Search device failed");
        stopSearch();
    }

    @Override
    public void onConnected() {
        MeterLog.logDebug("connectSuccess======================");
        sendSearchCommand();
    }

    @Override
    public void onDisconnected() {
        ToastUtil2.postShort("Connect device failed");
        RemoteControlManager.getInstance(this).release(true);
        stopSearch();
    }

    // search command followed by its checksum byte
    private void sendSearchCommand() {
        final String command = "AA5504836c8b";
        byte fcs = HexUtil.xorChecksum(command);
        final byte[] commandBytes = HexUtil.appendByte(HexUtil.hexStringToBytes(command), fcs);

        // The buffer and the byte count are one-element arrays so the anonymous callbacks can
        // update them. Each call, including each resend, starts with a new empty buffer and a
        // count of 0.
        final byte[][] resultChunks = {new byte[57]};
        final int[] resultSizeCount = {0};

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second on a worker thread, then sends on the UI thread.
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RemoteControlManager.getInstance(BeamSearchActivity.this).sendBytes(commandBytes, new BluetoothUtil.ReceiverDataCallback() {
                                @Override
                                public void onData(byte[] data) {
                                    // A reply chunk is not handled here; it is wrapped with the
                                    // shared buffer and posted as message 0x02, so the buffer is
                                    // only written in handleMessage.
                                    if (mHandler != null) {

                                        ResultChunk resultChunk = new ResultChunk(resultChunks, resultSizeCount, data);

                                        Message message = new Message();
                                        message.what = 0x02;
                                        message.obj = resultChunk;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            });
                            //resend after 1s without a reply
                            if (mHandler != null) {
                                // Arms the one-second resend. collectResponse removes it when any
                                // chunk arrives, so sending repeats only while the device stays
                                // silent.
                                mHandler.sendEmptyMessageDelayed(0x01, 1000);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    stopSearch();
                }
            }
        }).start();
    }

    /**
     * Created while the activity is being built, so messages are handled on that thread's looper:
     * 0x01 resends the search, 0x02 carries a reply chunk.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01://timeout
                    sendSearchCommand();
                    break;
                case 0x02:
                    try {
                        ResultChunk resultChunk = (ResultChunk) msg.obj;
                        collectResponse(resultChunk.getChunks(), resultChunk.getCounter(), resultChunk.getData());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void collectResponse(byte[][] chunks, int[] counter, byte[] data) {

        if (mHandler != null) {
            // Any chunk cancels the pending resend, even one that is then dropped below.
            mHandler.removeMessages(0x01);
        }

        // A chunk that would overflow 57 bytes is dropped whole. For example, chunks of 20, 20 and
        // 17 bytes bring the count to 20, 40 and then 57, but a 20-byte chunk at count 40 (40 + 20
        // = 60) is ignored.
        if (counter[0] >= 57 || counter[0] + data.length > 57) {
            return;
        }

        System.arraycopy(data, 0, chunks[0], counter[0], data.length);
        counter[0] += data.length;
        MeterLog.logDebug("resultSizeCount[0]===" + counter[0]);

        if (counter[0] == 57) {

            byte[] rollCode = new byte[18];
            byte[] activities = new byte[2];
            byte[] cards = new byte[12];
            byte[] info = new byte[1];
            byte[] checkCode = new byte[2];
            byte[] checkString = new byte[33];

            // Fixed offsets in the full reply: the roll code is bytes 4–18 plus 23–25 (18 bytes),
            // activities are 26–27, cards are 28–37 plus 42–43 (12 bytes), info is 44 and the
            // check bytes are 45–46.
            System.arraycopy(chunks[0],4,rollCode,0,15);
            System.arraycopy(chunks[0],23,rollCode,15,3);
            System.arraycopy(chunks[0],26,activities,0,2);
            System.arraycopy(chunks[0],28,cards,0,10);
            System.arraycopy(chunks[0],42,cards,10,2);
            System.arraycopy(chunks[0],44,info,0,1);
            System.arraycopy(chunks[0],45,checkCode,0,2);

            // checkString joins the fields in order: 18 + 2 + 12 + 1 = 33 bytes.
            System.arraycopy(rollCode,0,checkString,0,rollCode.length);
            System.arraycopy(activities,0,checkString,rollCode.length,activities.length);
            System.arraycopy(cards,0,checkString,rollCode.length + activities.length,cards.length);
            System.arraycopy(info,0,checkString,rollCode.length + activities.length + cards.length,info.length);

            String crcHex = HexUtil.bytesToHex(checkString);
            String crcResult = Arrays.toString(HexUtil.bytesToHexArray(checkCode));

            MeterLog.logDebug("crcCheck=====" + crcHex + ",crc=======" + crcResult);

            // Stored state is written only when the two renderings are equal; otherwise a
            // CRC-failure toast is shown and no state is saved.
            if (crcHex.equals(crcResult)) {

                stopSearch();

                // remove ', '
                String rollHex = Arrays.toString(HexUtil.bytesToHexArray(rollCode)).replaceAll(", ", "").replaceAll("\\[","").replaceAll("]","");
                // The replaceAll calls turn Arrays.toString output such as "[AB, 01]" into "AB01"
                // before the roll code is stored.
                RemoteControlManager.getInstance(this).setRollCode(rollHex);

                // The order matters: the parsed state is saved and the pair command sent before
                // the activity moves to the next screen.
                parseResponse(activities, cards, info);
                pairDevice();

                // ACTION_SELECT_TYPE also records deviceId as the current device before opening
                // the type screen.
                if (actionType == ACTION_SAVE_DEVICE) {
                    goToSaveDevice();
                } else if (actionType == ACTION_SELECT_TYPE) {
                    RemoteControlManager.getInstance(this).setCurrentDeviceId(deviceId);
                    BeamSelectDeviceTypeActivity.start(mContext);
                    finishDelayed();
                }

            } else {
                ToastUtil2.postShort(getString(R.string.device_crc_failed));
                stopSearch();
            }
        }
    }

    /**
     * Saves the activation hex and up to six card codes to BeamPreferences. Each card slot is
     * either set to its code or cleared to an empty string.
     */
    private void parseResponse(byte[] activities, byte[] cards, byte[] info) {

        String[] activityStrings = HexUtil.bytesToHexArray(activities);

        // The two activation bytes are stored as one concatenated hex string.
        if (activityStrings.length == 2) {//激活信息
            BeamPreferences.getInstance().setActivities(mContext, activityStrings[0] + activityStrings[1]);
        }

        String[] cardStrings = HexUtil.bytesToHexArray(cards);

        // Each pair of bytes is read high byte first as a 16-bit number. For example, "01" + "2C"
        // gives "012C", which is 300 and is stored as "0300".
        if (cardStrings.length == 12) {//卡片列表
            int card1 = Integer.valueOf(cardStrings[0] + cardStrings[1], 16);
            int card2 = Integer.valueOf(cardStrings[2] + cardStrings[3], 16);
            int card3 = Integer.valueOf(cardStrings[4] + cardStrings[5], 16);
            int card4 = Integer.valueOf(cardStrings[6] + cardStrings[7], 16);
            int card5 = Integer.valueOf(cardStrings[8] + cardStrings[9], 16);
            int card6 = Integer.valueOf(cardStrings[10] + cardStrings[11], 16);

            String cardOne = padNumber(card1);
            String cardTwo = padNumber(card2);
            String cardThree = padNumber(card3);
            String cardFour = padNumber(card4);
            String cardFive = padNumber(card5);
            String cardSix = padNumber(card6);

            int statusCode = 256;
            byte b = info[0];
            // Adding 256 to the unsigned byte makes the binary string exactly 9 digits with a
            // leading 1, and substring(1) leaves 8 digits with zeros kept. For example, 0x05 gives
            // 261, "100000101", then "00000101".
            int i = statusCode + (b & 0xFF);
            String binary = Integer.toBinaryString(i).substring(1);
            MeterLog.logDebug("statusCode=========" + binary);

            if (binary.length() == 8) {
                // charAt(7) is bit 0, charAt(6) is bit 1, and so on. Bits 0–5 choose cards one to
                // six; bits 6 and 7 are not read.
                String s0 = String.valueOf(binary.charAt(7));
                String s1 = String.valueOf(binary.charAt(6));
                String s2 = String.valueOf(binary.charAt(5));
                String s3 = String.valueOf(binary.charAt(4));
                String s4 = String.valueOf(binary.charAt(3));
                String s5 = String.valueOf(binary.charAt(2));

                // With "00000101", cards one and three are stored and the other four slots are
                // cleared.
                if ("1".equals(s0)) {
                    BeamPreferences.getInstance().setDeviceCodeOne(mContext, cardOne);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeOne(mContext, "");
                }

                if ("1".equals(s1)) {
                    BeamPreferences.getInstance().setDeviceCodeTwo(mContext, cardTwo);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeTwo(mContext, "");
                }

                if ("1".equals(s2)) {
                    BeamPreferences.getInstance().setDeviceCodeThree(mContext, cardThree);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeThree(mContext, "");
                }

                if ("1".equals(s3)) {
                    BeamPreferences.getInstance().setDeviceCodeFour(mContext, cardFour);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeFour(mContext, "");
                }

                if ("1".equals(s4)) {
                    BeamPreferences.getInstance().setDeviceCodeFive(mContext, cardFive);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeFive(mContext, "");
                }

                if ("1".equals(s5)) {
                    BeamPreferences.getInstance().setDeviceCodeSix(mContext, cardSix);
                } else {
                    BeamPreferences.getInstance().setDeviceCodeSix(mContext, "");
                }
            }
        }
    }

    /**
     * Left-pads to four digits, so 7 becomes "0007" and 300 becomes "0300". Numbers of four or
     * more digits, up to 65535 from two bytes, are returned unchanged.
     */
    private String padNumber(int number) {
        String num = String.valueOf(number);

        if (num.length() == 0) {
            num = "0000";
        } else if (num.length() == 1) {
            num = "000" + num;
        } else if (num.length() == 2) {
            num = "00" + num;
        } else if (num.length() == 3) {
            num = "0" + num;
        }

        return num;
    }

    /**
     * The next screen is started first, and this activity finishes half a second later.
     */
    private void goToSaveDevice() {
        BeamSaveDeviceActivity.start(mContext);
        finishDelayed();
    }

    // pairing command followed by its checksum byte
    private void pairDevice() {
        // Sent once after a valid reply. There is no resend, and the device's answer is only
        // logged.
        String command = "AA5504880000";
        byte fcs = HexUtil.xorChecksum(command);
        byte[] commandBytes = HexUtil.appendByte(HexUtil.hexStringToBytes(command), fcs);

        RemoteControlManager.getInstance(this).sendBytes(commandBytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] data) {
                MeterLog.logDebug("配对成功 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(data)));

            }
        });

    }

    /**
     * Sleeps 500 ms on a worker thread and then calls finish.
     */
    private void finishDelayed() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void startSearch() {

        // Releases any earlier remote-control link and registers this activity for scan data; both
        // happen again on each pull-to-refresh.
        RemoteControlManager.getInstance(this).release(true);
        BeamBleManager.getInstance().setDataCallback((BeamBleManager.DataCallback) BeamSearchActivity.this);

        //开启波浪扩散动画
        if (mWaveView != null) {
            mWaveView.start();
        }
        setTipsVisible(true);
        // The pull-to-refresh spinner is cleared at once; the wave animation shows the search
        // instead.
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Changes only the UI; it does not stop scanning or close the connection.
     */
    private void stopSearch() {
        if (mWaveView != null) {
            mWaveView.stop();
        }
        setTipsVisible(false);
    }

    /**
     * Only the search tip's visibility changes; the pull tip is left as it is.
     */
    private void setTipsVisible(boolean visible) {
        if (visible) {
            if (mSearchTipsView != null) {
                mSearchTipsView.setVisibility(View.VISIBLE);
            }
            if (mPullTipsView != null) {
            }
        } else {
            if (mSearchTipsView != null) {
                mSearchTipsView.setVisibility(View.GONE);
            }
            if (mPullTipsView != null) {
            }
        }
    }

    @Override
    public void onRefresh() {
        startSearch();
    }

    /**
     * Carries the shared buffer, the shared count and one new chunk from the reply callback to
     * handleMessage in a single Message.
     */
    private class ResultChunk {

        private byte[][] chunks;
        private int[] counter;
        private byte[] data;

        public ResultChunk(byte[][] chunks, int[] counter, byte[] data) {
            this.chunks = chunks;
            this.counter = counter;
            this.data = data;
        }

        public byte[][] getChunks() {
            return chunks;
        }

        public int[] getCounter() {
            return counter;
        }

        public byte[] getData() {
            return data;
        }
    }
}
