/*
 * Walks the user through teaching a Bluetooth remote three keys, A, B and C, in that order, with
 * step (1 to 3) choosing which key each command targets and which image is highlighted. Each
 * button tap sends a learn command, and sendName sends a name for the current key; each sent frame
 * is the hex command plus a checksum byte from HexUtil. Replies arrive through
 * RemoteControlManager callbacks into onReceive, which gathers 7 bytes into learnBuffer and moves
 * to the next step on a recognised success frame. A second path, handleOther, collects longer
 * bursts into otherBuffer until the device is quiet for TIMEOUT_MS, then cuts them into 114-byte
 * button codes and 7-byte frames.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习A、B、C三个按键
 */
@Deprecated
public class BeamABCActivity extends BeamBaseNavigationActivity {

    /**
     * Key indicator images; advanceStep shows exactly one of the three in its selected variant.
     */
    @BindView(R.id.iv_a)
    ImageView mAView;
    @BindView(R.id.iv_b)
    ImageView mBView;
    @BindView(R.id.iv_c)
    ImageView mCView;

    /**
     * Current key, 1 to 3 once initSteps has run; it selects the "00", "01" or "02" key index in
     * every outgoing frame.
     */
    private int step = 0;
    /**
     * Fixed 7-byte reply frame for the simple command path, filled from offset bufferPos; every
     * send method replaces it with a fresh array.
     */
    private byte[] learnBuffer;
    private int bufferPos = 0;
    /**
     * Accumulates the burst path's bytes, with otherLength as the fill level; resetBuffer swaps in
     * a new 1000-byte array.
     */
    byte[] otherBuffer = new byte[1000];
    int otherLength = 0;
    /**
     * Learned keys gathered by addButtonCode, one entry per 114-byte block received.
     */
    private List<ButtonList> buttonList = new ArrayList<>();
    /**
     * When true, onReceive hands chunks to handleOther instead of learnBuffer; each send method
     * sets it back to false before sending.
     */
    boolean learning = false;
    private static final int MSG_LEARN_TIMEOUT = 1;
    /**
     * Quiet time in milliseconds after the last chunk before the collected burst is parsed.
     */
    private static final int TIMEOUT_MS = 1000;
    /**
     * Handler() binds to the looper of the thread that constructs the activity, so the timeout
     * parse runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LEARN_TIMEOUT:
                    try {
                        // A null chunk with isTimeout true means parse whatever has been
                        // collected, without appending.
                        handleOther(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, BeamABCActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_abc);
        // Binding must come before initSteps, because advanceStep writes images into the bound
        // views.
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("");
        // Moves step from 0 to 1, highlighting key A and sending the first status query.
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A status query is still sent after the screen is torn down; its reply goes to onReceive
        // with position 2.
        queryStatus();
    }

    private void initSteps() {
        advanceStep();
    }

    /**
     * Moves to the next key and refreshes the images; called after a learn success frame and after
     * a name is accepted.
     */
    private void advanceStep() {
        // Step never exceeds 3, so after key C further successes keep C selected and just query
        // again.
        if (step >= 3) {
            step = 3;
        } else {
            step = step + 1;
        }
        if (step == 1) {
            mAView.setImageResource(R.mipmap.ic_beam_a_sel);
            mBView.setImageResource(R.mipmap.ic_beam_b);
            mCView.setImageResource(R.mipmap.ic_beam_c);
        } else if (step == 2) {
            mAView.setImageResource(R.mipmap.ic_beam_a);
            mBView.setImageResource(R.mipmap.ic_beam_b_sel);
            mCView.setImageResource(R.mipmap.ic_beam_c);
        } else if (step == 3) {
            mAView.setImageResource(R.mipmap.ic_beam_a);
            mBView.setImageResource(R.mipmap.ic_beam_b);
            mCView.setImageResource(R.mipmap.ic_beam_c_sel);
        }
        // Each step change is followed by a status query, which also resets learnBuffer for the
        // next reply.
        queryStatus();
    }

    @OnClick({R.id.btn_learn, R.id.btn_complete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_learn:
                // 开始学习
                sendLearn();
                break;
            case R.id.btn_complete:
                // 完成
                finish();
                break;
        }
    }

    /**
     * Sends the learn command for the current key.
     */
    protected void sendLearn() {
        // Fresh 7-byte buffer so the reply to this command is not mixed with an earlier partial
        // frame.
        learnBuffer = new byte[7];
        bufferPos = 0;
        learning = false;
        // Key index for the frame: step 1, 2, 3 map to "00", "01", "02"; any other step keeps
        // "00".
        String str = "00";
        if (step == 1) {
            str = "00";
        } else if (step == 2) {
            str = "01";
        } else if (step == 3) {
            str = "02";
        }
        // Checksum is computed over the same hex text that is turned into bytes, then appended as
        // the final byte.
        byte crc = HexUtil.xorChecksum("AA55048000" + str);
        byte[] data = HexUtil.appendByte(HexUtil.hexStringToBytes("AA55048000" + str), crc);

        // Position 1 tells onReceive the reply belongs to a learn command, which picks its toasts.
        RemoteControlManager.getInstance(this).sendBytes(data, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onReceive(dataReceiver, 1);
            }
        });
    }

    /**
     * Query current key status
     */
    protected void queryStatus() {
        // Same reset as in sendLearn; the query frame carries no key index.
        learnBuffer = new byte[7];
        bufferPos = 0;
        learning = false;
        byte crc = HexUtil.xorChecksum("AA5504810000");
        byte[] data = HexUtil.appendByte(HexUtil.hexStringToBytes("AA5504810000"), crc);

        // Position 2 has no case in the toast switches, so only the full success frame has an
        // effect for this reply.
        RemoteControlManager.getInstance(this).sendBytes(data, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onReceive(dataReceiver, 2);
            }
        });
    }

    /**
     * Sends the name of the current key.
     */
    protected void sendName(String name) {
        // Name bytes are converted first so a length error can be reported before any buffer state
        // changes.
        learning = false;
        List<String> codeList = toByteStrings(name);
        // The name must encode to 1 to 5 bytes; shorter lists are padded so the frame always
        // carries exactly five name bytes.
        if (codeList.size() > 0 && codeList.size() <= 5) {
            if (codeList.size() < 5) {
                codeList = padNames(codeList);
            }
            learnBuffer = new byte[7];
            bufferPos = 0;
            String str = "00";
            if (step == 1) {
                str = "00";
            } else if (step == 2) {
                str = "01";
            } else if (step == 3) {
                str = "02";
            }
            // Frame is the command prefix, the key index, then the five name byte codes, for
            // example "ab" gives the codes 61, 62, 00, 00, 00.
            String frameHex = "AA5504F0" + str;
            for (String hexCode : codeList) {
                frameHex += hexCode;
            }

            byte crc = HexUtil.xorChecksum(frameHex);
            byte[] data = HexUtil.appendByte(HexUtil.hexStringToBytes(frameHex), crc);
            RemoteControlManager.getInstance(this).sendBytes(data, new BluetoothUtil.ReceiverDataCallback() {
                @Override
                public void onData(byte[] dataReceiver) {
                    // Position 3 marks a name reply, whose acknowledgement advances to the next
                    // key.
                    onReceive(dataReceiver, 3);
                }
            });
        } else {
            ToastUtil2.postLong("Name set failed (Name length error)");
        }
    }

    /**
     * Pads the list with "00" entries up to five entries.
     */
    private List<String> padNames(List<String> codes) {
        // Adds one "00" per call and recurses until the list holds five; a list of 2 gets three
        // additions. It changes and returns the same list.
        codes.add("00");
        if (codes.size() < 5) {
            padNames(codes);
        }
        return codes;
    }

    /**
     * Splits replies between two paths by the learning flag; any exception, such as a short hex
     * array, is caught and printed.
     */
    private void onReceive(byte[] dataReceiver, int position) {
        try {
            MeterLog.logDebug("allReceiverData.length====" + learnBuffer.length + ",mCurrentReceiverDataLength=====" + bufferPos + ",dataReceiver.length=====" + dataReceiver);
            if (learning) {
                handleOther(false, dataReceiver);
            } else {
                int needLength = 7;
                // Once the buffer is full, bufferPos equals its length and later chunks are
                // ignored until a send method resets it.
                if (learnBuffer != null && dataReceiver != null && bufferPos < learnBuffer.length) {
                    // Chunks may split a frame: chunks of 4 and 5 bytes copy 4, then min(5, 3) =
                    // 3, filling 7 and dropping the last 2 bytes.
                    int copyLength = Math.min(dataReceiver.length, learnBuffer.length - bufferPos);
                    System.arraycopy(dataReceiver, 0, learnBuffer, bufferPos, copyLength);
                    bufferPos += copyLength;
                    if (bufferPos == learnBuffer.length) {
                        String[] handerDatas = HexUtils.bytesToHexArray(learnBuffer);
                        // The success frame is matched byte by byte as hex strings, and it
                        // advances the step whatever command the reply answers.
                        if ("aa".equals(handerDatas[0]) && "55".equals(handerDatas[1]) && "4".equals(handerDatas[2])
                                && "98".equals(handerDatas[3]) && "0".equals(handerDatas[4]) && "0".equals(handerDatas[5])
                                && "63".equals(handerDatas[6])) {
                            ToastUtil2.postLong("Learn Successfully");
                            advanceStep();
                        } else if ("1".equals(handerDatas[5])) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (position) {
                                        case 1:
                                            ToastUtil2.postLong("Please start learn");
                                            // After the learn command is acknowledged, the buffer
                                            // is cleared so the device's next frame, the learn
                                            // result, is read in turn.
                                            learnBuffer = new byte[needLength];
                                            bufferPos = 0;
                                            break;
                                        case 3:
                                            ToastUtil2.postLong("Name set Successfully");
                                            advanceStep();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        } else {
                            // A full frame that matches neither check is reported as a failure for
                            // learn and name replies only.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (position) {
                                        case 1:
                                            ToastUtil2.postLong("Learn failed");
                                            break;
                                        case 3:
                                            ToastUtil2.postLong("Name set failed");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNameDialog() {
        // Inflated without a parent since MaterialDialog hosts it as its custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(
                this).customView(view, false);
        final MaterialDialog dialog = builder.show();

        TextView title = (TextView) view.findViewById(R.id.title);
        final EditText input = (EditText) view.findViewById(R.id.editInput);
        Button save = (Button) view.findViewById(R.id.btn_save);

        title.setText("Name the key");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = input.getText().toString().trim();
                // Only a non-blank, trimmed name is sent; the dialog stays open on empty input.
                if (!TextUtils.isEmpty(str)) {
                    sendName(str);
                    dialog.dismiss();
                } else {
                    ToastUtil2.postShort("Please name the key");
                }
            }
        });
    }

    /**
     * 字符串的每个字节转成十六进制字符串数组
     */
    private List<String> toByteStrings(String value) {
        // Each byte becomes lowercase hex without zero padding, so 'A' (65) gives "41" and a byte
        // of 10 gives "a"; null or empty input yields an empty list.
        List<String> codeList = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // String.getBytes() uses the platform default charset, so one character can yield
            // several bytes and count more than once toward the five-byte limit.
            byte[] bt = value.getBytes();
            for (int i = 0; i < bt.length; i++) {
                codeList.add(Integer.toString(bt[i] & 0xff, 16));
                MeterLog.logError("asicll===" + Integer.toString(bt[i] & 0xff, 16));
            }
        }
        return codeList;
    }

    /**
     * With isTimeout false it only appends a chunk and restarts the quiet timer; with true it
     * parses the collected bytes. It is synchronized because the timer and the data callback both
     * call it and share otherBuffer and otherLength.
     */
    private synchronized void handleOther(boolean isTimeout, byte[] dataReceiver)
            throws Exception {
        MeterLog.logDebug("otherCmdReceiverDataLength====" + otherLength + ",=====needHander==" + isTimeout);
        if (isTimeout) {
            // Exactly 7 bytes is a single short frame; it is cleared only when it matches one of
            // the two recognised patterns, otherwise it stays and later chunks append to it.
            if (otherLength == 7) {
                byte[] buffiextra = new byte[7];
                System.arraycopy(otherBuffer, 0, buffiextra, 0, 7);
                String[] handerDatas = HexUtils.bytesToHexArray(buffiextra);
                MeterLog.logDebug("handerDatas==1==" + handerDatas.toString());
                if ("40".equals(handerDatas[3]) && "81".equals(handerDatas[4])
                        && "1".equals(handerDatas[5])) {
                    onAck();
                    resetBuffer();
                } else if ("40".equals(handerDatas[3])
                        && ("80".equals(handerDatas[4]) || "87".equals(handerDatas[4]))
                        && "0".equals(handerDatas[5])) {
                    onAck();
                    resetBuffer();
                }

            } else if (otherLength > 7) {
                byte[] start = new byte[114];
                if (otherLength == 114) {
                    System.arraycopy(otherBuffer, 0, start, 0, 114);
                    addButtonCode(start);
                    resetBuffer();
                } else if (otherLength > 114) {
                    System.arraycopy(otherBuffer, 0, start, 0, 114);
                    addButtonCode(start);
                    byte[] buffiextra = new byte[otherLength - 114];
                    System.arraycopy(otherBuffer, 114, buffiextra, 0, buffiextra.length);

                    if (buffiextra.length == 7) {
                        String[] handerDatas = HexUtils.bytesToHexArray(buffiextra);
                        MeterLog.logDebug("handerDatas==2==" + handerDatas.toString());
                        if ("40".equals(handerDatas[3]) && "81".equals(handerDatas[4])
                                && "1".equals(handerDatas[5])) {
                            onAck();
                            resetBuffer();
                        } else if ("40".equals(handerDatas[3])
                                && ("80".equals(handerDatas[4]) || "87".equals(handerDatas[4]))
                                && "0".equals(handerDatas[5])) {
                            onAck();
                            resetBuffer();
                        }
                    } else {
                        // A tail that is not exactly 7 bytes is moved to the front of a new buffer
                        // and waits for the next timeout.
                        resetBuffer();
                        System.arraycopy(buffiextra, 0, otherBuffer, 0, buffiextra.length);
                        otherLength = buffiextra.length;
                    }
                }
            }
        } else {
            if (dataReceiver != null) {
                // Restarting the delay on every chunk means parsing starts only after TIMEOUT_MS
                // without new data.
                handler.removeMessages(MSG_LEARN_TIMEOUT);
                // System.arraycopy throws if the chunk would run past the 1000-byte buffer; the
                // caller's catch prints it.
                System.arraycopy(dataReceiver, 0, otherBuffer, otherLength, dataReceiver.length);
                otherLength = otherLength + dataReceiver.length;
                handler.sendEmptyMessageDelayed(MSG_LEARN_TIMEOUT, TIMEOUT_MS);
            }
        }
    }

    /**
     * 传过来的16进制的字节需要被解析
     */
    private void addButtonCode(byte[] hexValue) {
        // The name dialog opens as soon as a code arrives; its save button later sends the name
        // for the current step.
        showNameDialog();

        // Of 114 bytes, arranged as six 19-byte blocks, the first three of each block (18 bytes)
        // and bytes 111 to 113 are skipped, leaving 114 - 18 - 3 = 93 payload bytes.
        byte[] datas = new byte[93];
        int index = 0;
        for (int i = 0; i < hexValue.length; i++) {
            if (i % 19 == 0 || i % 19 == 1 || i % 19 == 2 || i == 111 || i == 112
                    || i == 113) {
                continue;
            }
            if (index < 93) {
                datas[index] = hexValue[i];
            }
            index++;
        }
        String[] handerDatas = HexUtil.bytesToHexArray(datas);
        StringBuilder tempData = new StringBuilder();
        for (String handerData : handerDatas) {
            tempData.append(handerData);
        }
        ButtonList buttonListBean = new ButtonList();
        // The key is stored under the manager's current category code, with the 93 bytes as one
        // hex string.
        buttonListBean.setButtonId(RemoteControlManager.getInstance(this).getCategoryCode());
        buttonListBean.setDataCode(tempData.toString());
        buttonList.add(buttonListBean);
    }

    private void onAck() {
    }

    /**
     * A new array rather than clearing in place, so copying the tail from an array taken out of
     * otherBuffer earlier stays valid.
     */
    private void resetBuffer() {
        otherBuffer = null;
        otherBuffer = new byte[1000];
        otherLength = 0;
    }

}
