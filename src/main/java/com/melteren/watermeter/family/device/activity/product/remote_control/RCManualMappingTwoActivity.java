/*
 * Runs a remote-control key learning session over Bluetooth. On create it sends a start frame
 * built from the category code; when the five-byte reply reports success, later data goes into a
 * shared 1000-byte buffer. Each incoming chunk is appended and restarts a one-second timer. Once
 * the link has been quiet that long, the main-thread handler parses the buffer as either a
 * five-byte status frame or a 114-byte key record. Each key record is trimmed to 93 bytes,
 * hex-encoded and added to buttonList, and the tip shows how many keys have been collected. The
 * finish button and leaving the screen both send the stop frame.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 手动学码
 * </pre>
 */
public class RCManualMappingTwoActivity extends BaseActivity {

    /**
     * Same key strings as the other manual mapping screens use, so their start calls and this
     * screen's reads line up.
     */
    private static final String KEY_CATEGORY_CODE = "category_code";
    private static final String KEY_VENDOR_CODE = "vendorcode";
    private static final String KEY_CATEGORY_ID = "categoryid";

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    private String categoryCode = "";
    private String vendorCode = "0";
    private String categoryId = "0";

    public static void start(Context context, String categoryCode, String vendorCode, String categoryId) {
        Intent intent = new Intent(context, RCManualMappingTwoActivity.class);
        intent.putExtra(KEY_CATEGORY_CODE, categoryCode);
        intent.putExtra(KEY_VENDOR_CODE, vendorCode);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_manual_mapping_two);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.manual_learn), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        categoryCode = getIntent().getStringExtra(KEY_CATEGORY_CODE);
        vendorCode = getIntent().getStringExtra(KEY_VENDOR_CODE);
        categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        init();
        //开始学码
        startLearning();
    }

    private void init() {

    }

    /**
     * Leaving the screen sends the stop frame even if the finish button already sent it, so the
     * device may receive it twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束学码
        stopLearning();
    }

    /**
     * The finish button only sends the stop frame; it does not close the screen or upload
     * buttonList.
     */
    @OnClick({R.id.btn_finished})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finished:
                stopLearning();// 结束学码
                break;
            default:
                break;
        }
    }

    /**
     * Sends the start frame and collects the device's five-byte acknowledgement. Once that reports
     * success, later chunks on the same callback go to handleReceivedData as key data.
     */
    private void startLearning() {
        // The frame is the fixed prefix followed by categoryCode, both as hex text, with the
        // checksum byte from HexUtil.xorChecksum over that same text appended at the end.
        String key = "AA800F" + categoryCode;
        byte xor = HexUtil.xorChecksum(key);
        byte[] keyBytes = HexUtil.hexStringToBytes("AA800F" + categoryCode);
        final byte[] sendBytes = HexUtil.appendByte(keyBytes, xor);
        // One-element arrays stand in for mutable locals, because the anonymous callback can only
        // capture effectively final variables.
        final boolean[] isReceiveLast = {false};
        // Holds the acknowledgement only; once five bytes have arrived, no later chunk is copied
        // here.
        final byte[] receiverBuffer = new byte[1 + 1 + 1 + 1 + 1];//5
        int[] receiverDataLength = {0};
        RemoteControlManager.getInstance(this).sendBytes(sendBytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] bytes) {
                try {
                    if (isReceiveLast[0]) {
                        handleReceivedData(false, bytes);
                    } else {
                        //接收数据,拼凑数据
                        if (receiverBuffer != null && bytes != null && receiverDataLength[0] < receiverBuffer.length) {
                            // copyLength stops at the space left: with 3 bytes stored and a 4-byte
                            // chunk arriving, only 2 are copied and the other 2 are dropped.
                            int copyLength = Math.min(bytes.length, receiverBuffer.length - receiverDataLength[0]);
                            System.arraycopy(bytes, 0, receiverBuffer, receiverDataLength[0], copyLength);
                            receiverDataLength[0] += copyLength;
                            if (receiverDataLength[0] == receiverBuffer.length) {
                                //判断接收是否正确
                                String[] resultHex = HexUtils.bytesToHexArray(receiverBuffer);
                                // Element 3 is tested as the result. Anything but "1" shows the
                                // failure tip and leaves isReceiveLast false, and since the buffer
                                // is full, every later chunk is then ignored.
                                String resultCode = resultHex[3];
                                if (!"1".equals(resultCode)) {
                                    // The callback may run off the main thread, so view updates
                                    // are posted with runOnUiThread and skipped when mTipsView is
                                    // null.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mTipsView != null) {
                                                mTipsView.setText(getString(R.string.start_learn_failed));
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mTipsView != null) {
                                                mTipsView.setText(getString(R.string.please_start_learn));
                                            }
                                        }
                                    });
                                    // From here on, every chunk bypasses the acknowledgement
                                    // buffer and is collected by handleReceivedData.
                                    isReceiveLast[0] = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //APP接收数组,超时后统一处理
    byte[] receiveBuffer = new byte[1000];
    /**
     * Count of valid bytes at the start of receiveBuffer; resetReceiveBuffer sets it back to 0
     * together with a new buffer.
     */
    int receivedLength = 0;

    /**
     * Keys learned so far, one entry per 114-byte record. Its size is the count shown in the tip,
     * and it is cleared only in uploadRCInfoSuccess.
     */
    private List<UploadRCInfoRequestBean.ButtonList> buttonList = new ArrayList<>();

    private static final int MSG_RECEIVE_TIMEOUT = 1;
    /**
     * Quiet period after the last chunk before the collected bytes are parsed.
     */
    private static final int RECEIVE_TIMEOUT_MS = 1000; //ms

    /**
     * Created along with the activity on the main thread, so the timeout parse runs there while
     * chunks are appended from the data callback. handleReceivedData is synchronized so the two do
     * not interleave.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECEIVE_TIMEOUT:
                    try {
                        handleReceivedData(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Appends when isTimeout is false and parses when it is true; the timeout message is the only
     * caller that parses. At a timeout, lengths 0 to 4 fall through every branch and leave the
     * buffer as it is.
     */
    private synchronized void handleReceivedData(boolean isTimeout, byte[] bytes) throws Exception {
        MeterLog.logDebug("otherCmdReceiverDataLength====" + receivedLength + ",=====needHander==" + isTimeout);
        if (isTimeout) {
            // A 5-byte buffer is a status frame. It is checked against the two patterns below and
            // then reset.
            if (receivedLength == 5) {
                //处理学习指令或者是对码指令结果
                byte[] resultByte = new byte[5];
                System.arraycopy(receiveBuffer, 0, resultByte, 0, 5);
                String[] datas = HexUtils.bytesToHexArray(resultByte);
                MeterLog.logDebug("handerDatas==1==" + datas.toString());
                // Both accepted status patterns refresh the learned-key count; every 5-byte frame,
                // matched or not, clears the buffer.
                if ("40".equals(datas[1]) && "81".equals(datas[2]) && "1".equals(datas[3])) {
                    showLearnCount();
                    resetReceiveBuffer();
                } else if ("40".equals(datas[1]) && ("80".equals(datas[2]) || "87".equals(datas[2])) && "0".equals(datas[3])) {
                    showLearnCount();
                    resetReceiveBuffer();
                } else {
                    resetReceiveBuffer();
                }
            } else if (receivedLength > 5) {
                // Lengths from 6 to 113 match no branch and stay buffered until more data arrives
                // and the timer fires again.
                if (receivedLength == 114) {
                    //一条完整的按键数据
                    byte[] learnByte = new byte[114];
                    System.arraycopy(receiveBuffer, 0, learnByte, 0, 114);
                    addLearnedButton(learnByte);
                    resetReceiveBuffer();
                } else if (receivedLength > 114) {
                    //一条按键数据后还跟着其他数据
                    byte[] cmd1Result = new byte[114];
                    System.arraycopy(receiveBuffer, 0, cmd1Result, 0, 114);
                    addLearnedButton(cmd1Result);
                    // For example, 119 bytes give one key and a 5-byte remainder checked as a
                    // status frame; 130 bytes give one key and a 16-byte remainder kept for later.
                    byte[] cmd2Result = new byte[receivedLength - 114];
                    System.arraycopy(receiveBuffer, 114, cmd2Result, 0, cmd2Result.length);
                    if (cmd2Result.length == 5) {
                        //处理学习指令或者是对码指令结果
                        String[] datas = HexUtils.bytesToHexArray(cmd2Result);
                        MeterLog.logDebug("handerDatas==2==" + datas.toString());
                        if ("40".equals(datas[1]) && "81".equals(datas[2]) && "1".equals(datas[3])) {
                            showLearnCount();
                            resetReceiveBuffer();
                        } else if ("40".equals(datas[1]) && ("80".equals(datas[2]) || "87".equals(datas[2])) && "0".equals(datas[3])) {
                            showLearnCount();
                            resetReceiveBuffer();
                        } else {
                            resetReceiveBuffer();
                        }
                    } else {
                        //拼凑数据
                        resetReceiveBuffer();
                        // The remainder moves to the front of a fresh buffer, but no timeout is
                        // scheduled here, so it is parsed only after the next chunk restarts the
                        // timer.
                        System.arraycopy(cmd2Result, 0, receiveBuffer, 0, cmd2Result.length);
                        receivedLength = cmd2Result.length;
                    }

                }
            }
        } else {
            //数据没有接收完成
            if (bytes != null) {
                //做接收数据拼凑
                System.arraycopy(bytes, 0, receiveBuffer, receivedLength, bytes.length);
                receivedLength = receivedLength + bytes.length;
                // Each chunk cancels the pending timeout and schedules a new one, so parsing waits
                // until the link has been quiet for RECEIVE_TIMEOUT_MS.
                handler.removeMessages(MSG_RECEIVE_TIMEOUT);
                // Adding a chunk that would go past 1000 bytes makes arraycopy throw, and the
                // caller's catch only logs it; the pending parse still runs.
                handler.sendEmptyMessageDelayed(MSG_RECEIVE_TIMEOUT, RECEIVE_TIMEOUT_MS);
            }
        }

    }

    /**
     * Keeps 93 of the 114 bytes. The first three bytes of each 19-byte group (0-2, 19-21, up to
     * 95-97) and indexes 111-113 are dropped, leaving 16 bytes from each of the first five groups
     * and 13 from the sixth: 80 + 13 = 93.
     */
    private void addLearnedButton(byte[] learnByte) {
        byte[] learnByteCode = new byte[93];
        int count = 0;
        for (int i = 0; i < learnByte.length; i++) {
            //过滤掉每19个字节的前3个字节以及下标111~113
            if (i % 19 != 0 && i % 19 != 1 && i % 19 != 2 && i != 111 && i != 112 && i != 113 && count < 93) {
                learnByteCode[count] = learnByte[i];
                count++;
            }
        }
        // The hex strings are joined without separators into the data code. The button id is the
        // category code, so every key learned in one session shares that id.
        String[] results = HexUtil.bytesToHexArray(learnByteCode);
        StringBuilder builder = new StringBuilder();
        for (String s : results) {
            builder.append(s);
        }
        UploadRCInfoRequestBean.ButtonList button = new UploadRCInfoRequestBean.ButtonList();
        button.setButtonId(categoryCode);
        button.setDataCode(builder.toString());
        buttonList.add(button);
    }

    /**
     * Formats buttonList.size() into the lean_key_count string and shows it on the main thread.
     */
    private void showLearnCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTipsView != null) {
                    mTipsView.setText(String.format(getString(R.string.lean_key_count), buttonList.size()));
                }
            }
        });
    }

    /**
     * Success hook from BaseActivity: clears the collected keys, shows a toast, opens the device
     * type selection screen and closes this one.
     */
    @Override
    protected void uploadRCInfoSuccess() {
        super.uploadRCInfoSuccess();
        buttonList.clear();
        ToastUtil2.postLong(getString(R.string.upload_successfully));
        RCSelectDeviceTypeActivity.start(mContext);
        finish();
    }

    @Override
    protected void uploadRCInfoFailed(String msg) {
        super.uploadRCInfoFailed(msg);
        // Shows the failure text, and appends the message after a comma only when it is non-empty.
        if(TextUtils.isEmpty(msg)) {
            if (mTipsView != null) {
                mTipsView.setText(getString(R.string.mapping_result_submit_failed));
            }
        } else {
            if (mTipsView != null) {
                mTipsView.setText(getString(R.string.mapping_result_submit_failed)+","+msg);
            }
        }
    }
    /**
     * Swaps in a new zeroed 1000-byte array and sets receivedLength to 0, so the next chunk lands
     * at index 0.
     */
    private void resetReceiveBuffer() {
        receiveBuffer = null;
        receiveBuffer = new byte[1000];
        receivedLength = 0;
    }

    /**
     * Sends the fixed stop frame plus its checksum byte; any reply goes straight to
     * handleReceivedData and is collected like key or status data.
     */
    private void stopLearning() {
        String key = "AA81598b";
        byte xor = HexUtil.xorChecksum(key);
        byte[] keyBytes = HexUtil.hexStringToBytes("AA81598b");
        final byte[] sendBytes = HexUtil.appendByte(keyBytes, xor);
        RemoteControlManager.getInstance(this).sendBytes(sendBytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] bytes) {
                try {
                    handleReceivedData(false, bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
