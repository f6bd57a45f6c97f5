/*
 * Lets the user capture infrared codes for up to fifteen remote keys over Bluetooth, then asks a
 * server for a matching code library. Tapping a key icon picks its ButtonList entry and restarts
 * learning: a stop command, a 500 ms pause, then a start command. Replies first fill a 7-byte
 * acknowledgement. Once one is accepted, receiveDone routes later chunks into commandBuffer, and a
 * one-second quiet gap on the Handler triggers parsing, which turns a 127-byte frame into the
 * selected key's hex code. With three or more keys learned the search button is enabled; a match
 * stores the library id and opens the download screen, while no match shows a dialog that closes
 * this screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.annotation.SuppressLint;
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
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * unbinder, mContext, setToolbarTitle and the progress dialog helpers used below are inherited
 * rather than declared here.
 */
public class BeamSmartSearchNewActivity extends BeamBaseNavigationActivity {

    /**
     * Key icons bound by ButterKnife in onCreate; updateButtonImages switches each one between its
     * plain and _sel image depending on whether its key has a learned code.
     */
    @BindView(R.id.iv_power)
    ImageView mPowerView;
    @BindView(R.id.iv_menu)
    ImageView mMenuView;
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.iv_ok)
    ImageView mOkView;
    @BindView(R.id.iv_input)
    ImageView mInputView;
    @BindView(R.id.iv_up)
    ImageView mUpView;
    @BindView(R.id.iv_ch_add)
    ImageView mChaddView;
    @BindView(R.id.iv_pre)
    ImageView mPreView;
    @BindView(R.id.iv_play)
    ImageView mPlayView;
    @BindView(R.id.iv_next)
    ImageView mNextView;
    @BindView(R.id.iv_down)
    ImageView mDownView;
    @BindView(R.id.iv_vol_add)
    ImageView mVolAddView;
    @BindView(R.id.iv_mute)
    ImageView mMuteView;
    @BindView(R.id.iv_pause)
    ImageView mPauseView;
    @BindView(R.id.iv_stop)
    ImageView mStopView;
    /**
     * updateButtonImages enables and restyles this button once at least three keys hold a code;
     * nothing in this class disables it again.
     */
    @BindView(R.id.btn_search)
    Button mSearchButton;
    /**
     * Acknowledgement buffer for the start and stop commands; each send replaces it with a fresh
     * 7-byte array, which handleReceivedData then fills from incoming chunks.
     */
    private byte[] receivedData;
    /**
     * Bytes of receivedData filled so far; reaching 7 means a whole acknowledgement has arrived
     * and is evaluated once.
     */
    private int receivedLength = 0;
    /**
     * Collects learned-code data while receiveDone is true; chunks are appended until the Handler
     * timeout parses the buffer and resetBuffer replaces it.
     */
    byte[] commandBuffer = new byte[1000];
    /**
     * Count of valid bytes in commandBuffer; the parser branches on it being exactly 7, exactly
     * 127, more than 127, or in between.
     */
    int commandBufferLength = 0;
    /**
     * Key being learned; decodeAndSaveCode writes the decoded code into it, and
     * sendStartLearnCommand sends nothing while it is null.
     */
    private ButtonList selectedButton;
    /**
     * Holds the fifteen keys in initButtonList order; onViewClick picks entries by position, so
     * that order and the click indices must agree.
     */
    private ArrayList<ButtonList> buttonList = new ArrayList<>();
    /**
     * Keys that have a learned code, rebuilt on each search and sent as the request's button list.
     */
    private ArrayList<ButtonList> matchedButtonList = new ArrayList<>();
    /**
     * Chooses where a chunk goes: false feeds the 7-byte acknowledgement path, true appends to
     * commandBuffer. Set on the UI thread after an accepted acknowledgement, cleared by every
     * start or stop command.
     */
    boolean receiveDone = false;
    private static final int MSG_SEARCH_TIMEOUT = 1;
    /**
     * Also the Handler delay: a frame split over several chunks is parsed as one as long as each
     * gap between chunks stays under this.
     */
    private static final int RECEIVE_TIMEOUT_MS = 1000;
    private static final int PACKET_SIZE = 127;

    /**
     * Opens this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamSmartSearchNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_smart_search_new);
        unbinder = ButterKnife.bind(this);

        setToolbarTitle("SMART SEARCH");
        initData();

        // The isRegistered guard avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread; closes this search screen when the download flow posts its
     * completion event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the stop-learn command so the device leaves learn mode when the screen goes away.
        sendStopLearnCommand();
        // Drops any pending timeout so handleCommandData is not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Builds the fifteen entries that onViewClick indexes into; it runs once from onCreate.
     */
    private void initData() {
        initButtonList();
    }

    /**
     * Each icon maps to a fixed index: power 0, menu 1, back 2, OK 3, input 4, up 5, CH+ 6,
     * previous 7, play 8, next 9, down 10, VOL+ 11, mute 12, pause 13, stop 14. These match the
     * ids in initButtonList, so updateButtonImages, which looks keys up by id, lights the icon
     * that was tapped.
     */
    @OnClick({R.id.btn_search,
            R.id.iv_power, R.id.iv_menu, R.id.iv_back, R.id.iv_ok,
            R.id.iv_input, R.id.iv_up, R.id.iv_ch_add, R.id.iv_pre,
            R.id.iv_play, R.id.iv_next, R.id.iv_down, R.id.iv_vol_add,
            R.id.iv_mute, R.id.iv_pause, R.id.iv_stop})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_power:
                selectedButton = buttonList.get(0);
                restartLearning();
                break;

            case R.id.iv_menu:
                selectedButton = buttonList.get(1);
                restartLearning();
                break;

            case R.id.iv_back:
                selectedButton = buttonList.get(2);
                restartLearning();
                break;

            case R.id.iv_ok:
                selectedButton = buttonList.get(3);
                restartLearning();
                break;

            case R.id.iv_input:
                selectedButton = buttonList.get(4);
                restartLearning();
                break;

            case R.id.iv_up:
                selectedButton = buttonList.get(5);
                restartLearning();
                break;

            case R.id.iv_ch_add:
                selectedButton = buttonList.get(6);
                restartLearning();
                break;

            case R.id.iv_pre:
                selectedButton = buttonList.get(7);
                restartLearning();
                break;

            case R.id.iv_play:
                selectedButton = buttonList.get(8);
                restartLearning();
                break;

            case R.id.iv_next:
                selectedButton = buttonList.get(9);
                restartLearning();
                break;

            case R.id.iv_down:
                selectedButton = buttonList.get(10);
                restartLearning();
                break;

            case R.id.iv_vol_add:
                selectedButton = buttonList.get(11);
                restartLearning();
                break;

            case R.id.iv_mute:
                selectedButton = buttonList.get(12);
                restartLearning();
                break;

            case R.id.iv_pause:
                selectedButton = buttonList.get(13);
                restartLearning();
                break;

            case R.id.iv_stop:
                selectedButton = buttonList.get(14);
                restartLearning();
                break;

            case R.id.btn_search:
                // Starts the server match with whatever keys currently hold codes.
                searchRemoteCode();
                break;

            default:
                break;
        }
    }

    /**
     * Resets the acknowledgement state and sends the six bytes of the hex string followed by an
     * XOR checksum byte from HexUtil. Replies are handled as type 1; an accepted acknowledgement
     * sets receiveDone, so the learned code that follows goes to commandBuffer.
     */
    protected void sendStartLearnCommand() {
        if (selectedButton != null) {
            // Reset before sending so this command's acknowledgement starts in an empty buffer and
            // takes the ack path rather than the code buffer.
            receivedData = new byte[7];
            receivedLength = 0;
            receiveDone = false;

            String buttonId = selectedButton.getButtonId();
            String commandBeforeCrc = "AA5504800100";

            byte crc = HexUtil.xorChecksum(commandBeforeCrc);
            byte[] startLearning = HexUtil.appendByte(HexUtil.hexStringToBytes(commandBeforeCrc), crc);

            RemoteControlManager.getInstance(this).sendBytes(startLearning, new BluetoothUtil.ReceiverDataCallback() {
                @Override
                public void onData(byte[] dataReceiver) {
                    handleReceivedData(dataReceiver, 1);
                }
            });
        }
    }

    /**
     * Same framing as the start command with its own command bytes. Replies are handled as type 2,
     * which sets receiveDone on success and shows nothing on failure. Runs before every start and
     * from onDestroy.
     */
    protected void sendStopLearnCommand() {
        receivedData = new byte[7];
        receivedLength = 0;
        receiveDone = false;

        String commandBeforeCrc = "AA5504810000";
        byte crc = HexUtil.xorChecksum(commandBeforeCrc);
        byte[] stopLearning = HexUtil.appendByte(HexUtil.hexStringToBytes(commandBeforeCrc), crc);

        RemoteControlManager.getInstance(this).sendBytes(stopLearning, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                handleReceivedData(dataReceiver, 2);
            }
        });
    }

    /**
     * Receives every chunk from the Bluetooth callbacks. type names the command being acknowledged
     * and picks the toast: 1 start, 2 stop, 3 name set.
     */
    private void handleReceivedData(byte[] dataReceiver, int type) {
        try {
            MeterLog.logDebug("allReceiverData.length====" + receivedData.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + dataReceiver);
            if (receiveDone) {
                handleCommandData(false, dataReceiver);
            } else {
                // Acknowledgement path: chunks are collected into the 7-byte receivedData until it
                // is exactly full. Bytes past the seventh are dropped.
                if (receivedData != null && dataReceiver != null && receivedLength < receivedData.length) {
                    // With chunks of 4 and 5 bytes, copyLength is 4 and then min(5, 3) = 3, so
                    // receivedLength reaches 7 on the second chunk and the frame is checked
                    // exactly once.
                    int copyLength = Math.min(dataReceiver.length, receivedData.length - receivedLength);
                    System.arraycopy(dataReceiver, 0, receivedData, receivedLength, copyLength);
                    receivedLength += copyLength;

                    if (receivedLength == receivedData.length) {
                        String[] response = HexUtils.bytesToHexArray(receivedData);
                        // Success is read from index 5 of the hex array. receiveDone is set inside
                        // runOnUiThread, so a chunk arriving before that runnable runs still takes
                        // this path, finds receivedLength already at 7 and is ignored.
                        if ("1".equals(response[5])) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (type) {
                                        case 1:
                                            receiveDone = true;
                                            break;
                                        case 2:
                                            receiveDone = true;
                                            break;
                                        case 3:
                                            ToastUtil2.postLong("Name set Successfully");
                                            receiveDone = true;
                                            break;
                                    }
                                }
                            });
                        } else {
                            // On failure receiveDone stays false, so later chunks meet the full
                            // 7-byte buffer and are ignored until the next start or stop command
                            // resets it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (type) {
                                        case 1:
                                            ToastUtil2.postLong("Learn failed");
                                            break;
                                        case 3:
                                            ToastUtil2.postLong("Name set failed");
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including an arraycopy overflow raised in handleCommandData, is only
            // printed and the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Two modes behind one lock: with needHander false it appends a chunk and re-arms the timeout;
     * with true, from the Handler after a quiet second, it parses what has accumulated.
     * synchronized keeps an append and a parse from running at once when they come from different
     * threads.
     */
    private synchronized void handleCommandData(boolean needHander, byte[] dataReceiver) throws Exception {
        MeterLog.logDebug("otherCmdReceiverDataLength====" + commandBufferLength + ",=====needHander==" + needHander);
        if (needHander) {
            // A 7-byte buffer is a status frame. Byte 3 "40" with byte 4 "81" and byte 5 "1", or
            // byte 4 "80"/"87" with byte 5 "0", is an answer; any 7-byte frame is then cleared.
            if (commandBufferLength == 7) {
                byte[] handerDatas = new byte[7];
                System.arraycopy(commandBuffer, 0, handerDatas, 0, handerDatas.length);
                String[] hexArray = HexUtils.bytesToHexArray(handerDatas);
                MeterLog.logDebug("handerDatas==1==" + hexArray.toString());
                if ("40".equals(hexArray[3]) && "81".equals(hexArray[4]) && "1".equals(hexArray[5])) {
                    onFrameParsed();
                    resetBuffer();
                } else if ("40".equals(hexArray[3]) && ("80".equals(hexArray[4]) || "87".equals(hexArray[4])) && "0".equals(hexArray[5])) {
                    onFrameParsed();
                    resetBuffer();
                } else {
                    resetBuffer();
                }
            } else if (commandBufferLength > 7) {
                byte[] handerDatas = new byte[127];
                if (commandBufferLength == 127) {
                    System.arraycopy(commandBuffer, 0, handerDatas, 0, handerDatas.length);
                    decodeAndSaveCode(handerDatas);
                    resetBuffer();
                } else if (commandBufferLength > 127) {
                    System.arraycopy(commandBuffer, 0, handerDatas, 0, handerDatas.length);
                    decodeAndSaveCode(handerDatas);

                    byte[] otherDatas = new byte[commandBufferLength - 127];
                    System.arraycopy(commandBuffer, handerDatas.length, otherDatas, 0, otherDatas.length);
                    // A 7-byte remainder is judged by the same rules as a lone status frame, and
                    // the whole buffer is cleared whatever the result.
                    if (otherDatas.length == 7) {
                        String[] hexArray = HexUtils.bytesToHexArray(otherDatas);
                        MeterLog.logDebug("handerDatas==2==" + hexArray.toString());
                        if ("40".equals(hexArray[3]) && "81".equals(hexArray[4]) && "1".equals(hexArray[5])) {
                            onFrameParsed();
                            resetBuffer();
                        } else if ("40".equals(hexArray[3]) && ("80".equals(hexArray[4]) || "87".equals(hexArray[4])) && "0".equals(hexArray[5])) {
                            onFrameParsed();
                            resetBuffer();
                        } else {
                            resetBuffer();
                        }
                    } else {
                        // resetBuffer allocates a new array first, so the leftover copied in next
                        // lands at offset 0 of the fresh buffer.
                        resetBuffer();
                        System.arraycopy(otherDatas, 0, commandBuffer, 0, otherDatas.length);
                        commandBufferLength = otherDatas.length;
                    }
                } else {
                    // 8 to 126 bytes hold no complete frame, so everything is discarded.
                    resetBuffer();
                }
            }
        } else {
            if (dataReceiver != null) {
                // If the buffered data would pass 1000 bytes, arraycopy throws, the buffer is left
                // unchanged, and the catch in handleReceivedData logs the error and drops the
                // chunk; the pending parse still runs.
                System.arraycopy(dataReceiver, 0, commandBuffer, commandBufferLength, dataReceiver.length);
                commandBufferLength += dataReceiver.length;
                // Each chunk cancels and re-posts the timeout, so parsing waits until no data has
                // arrived for RECEIVE_TIMEOUT_MS.
                handler.removeMessages(MSG_SEARCH_TIMEOUT);
                handler.sendEmptyMessageDelayed(MSG_SEARCH_TIMEOUT, RECEIVE_TIMEOUT_MS);
            }
        }
    }

    /**
     * Removes fixed positions from a 127-byte frame: the first four of every 19-byte block (0-3,
     * 19-22 up to 114-117, 28 positions), positions 4-7 and position 126. That skips 33 of 127 and
     * leaves 94, of which the len check keeps the first 93, so index 125 is left out. The 93 bytes
     * become one hex string stored as the selected key's code.
     */
    private void decodeAndSaveCode(byte[] handerDatas) {
        byte[] decodeDatas = new byte[93];
        int len = 0;
        for (int i = 0; i < handerDatas.length; i++) {
            if (i % 19 == 0 || i % 19 == 1 || i % 19 == 2 || i % 19 == 3
                    || i == 4 || i == 5 || i == 6 || i == 7 ||
                    i == 126 || i == 127) {
                continue;
            }
            if (len < decodeDatas.length) {
                decodeDatas[len++] = handerDatas[i];
            }
        }
        String[] learnCode = HexUtil.bytesToHexArray(decodeDatas);
        StringBuilder code = new StringBuilder();
        for (String codeStr : learnCode) {
            code.append(codeStr);
        }
        // Without a selected key the decoded code is dropped, but the icons are still refreshed.
        if (selectedButton != null) {
            selectedButton.setDataCode(code.toString());
        }
        updateButtonImages();
    }

    private void onFrameParsed() {

    }

    /**
     * Sends stop, then sends start 500 ms later from a short-lived thread that hops back to the UI
     * thread, so the stop acknowledgement can be collected before sendStartLearnCommand resets the
     * 7-byte buffer. Quick repeated taps each start their own thread, so several start commands
     * can follow one another.
     */
    private void restartLearning() {
        sendStopLearnCommand();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendStartLearnCommand();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Created on the UI thread, so timeout parsing, and the decodeAndSaveCode it may call, run on
     * the main thread; the anonymous class keeps a reference to this activity until onDestroy
     * empties its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEARCH_TIMEOUT:
                    try {
                        handleCommandData(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Sends each key with a code, the user's token and id, and the device's category, roll code
     * and device id, with remote type ZFX. On retCode "0" an empty library id means no match;
     * otherwise the id is stored on RemoteControlManager and the returned key values, or an empty
     * list, go to the download screen in auto-mapping mode. Other retCodes show the server's
     * message, and parse or network errors show a generic toast.
     */
    private void searchRemoteCode() {
        showProgressDialog("Searching...");
        // Cleared first so a repeated search does not send the same keys twice.
        matchedButtonList.clear();
        for (ButtonList buttonList : buttonList) {
            if (!TextUtils.isEmpty(buttonList.getDataCode())) {
                matchedButtonList.add(buttonList);
            }
        }

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMappingKeyValueListRequestBean requestBean = new QueryMappingKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setButtonList(matchedButtonList);
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        requestBean.setRemoteType("ZFX");

        HttpHelper.postJsonTyped(ApiUrls.smartMatchToGetKeyValueListUrl, requestBean.toJsonString(), QueryMappingKeyValueListResultBean.class, new ResultCallback<QueryMappingKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryMappingKeyValueListResultBean bean) {
                // The progress dialog shown above is hidden in every callback, success or not.
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    String libraryId = bean.getLibraryId();
                    if (bean == null || TextUtils.isEmpty(libraryId)) {
                        //没有匹配到
                        showNoMatchDialog();
                    } else {
                        RemoteControlManager.getInstance(BeamSmartSearchNewActivity.this).setLibraryId(libraryId);
                        ArrayList<KeyValueListBean> keyValueList = bean.getKeyValueList();
                        if (keyValueList == null) keyValueList = new ArrayList<>();

                        BeamDownloadDeviceDatasActivity.launchWithAutoMapping(mContext, "", keyValueList, "auto_mapping");
                    }
                } else {
                    ToastUtil2.postShort(bean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
                ToastUtil2.postShort("Server error");
            }

            @Override
            public void onFailure(String err) {
                hideProgressDialog();
                ToastUtil2.postShort("Server error");
            }
        });
    }

    /**
     * Reuses the beam dialog layout with the input field and save button hidden and the second
     * button relabelled OK. Category code "05" drops the Search by Brand suggestion from the
     * message. OK closes both the dialog and this activity.
     */
    private void showNoMatchDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView title = (TextView) layout.findViewById(R.id.title);
        EditText editInput = (EditText) layout.findViewById(R.id.editInput);
        Button mSaveButton = (Button) layout.findViewById(R.id.btn_save);
        Button mCancelButton = (Button) layout.findViewById(R.id.btn_two);

        editInput.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.VISIBLE);
        mSaveButton.setVisibility(View.GONE);

        mCancelButton.setText("OK");
        String message = "05".equals(RemoteControlManager.getInstance(this).getCategoryCode()) ?
                "No matching code found. Please try the \"Programming Manually\" method explained in the user guide." :
                "No matching code found. Please try \"Search by Brand\" or the \"Programming Manually\" method explained in the user guide.";
        title.setText(message);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .customView(layout, false);

        final MaterialDialog dialog = builder.show();

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        return;
    }

    /**
     * Allocates a fresh 1000-byte array instead of clearing the old one; callers that keep
     * leftover bytes copy them in after this call.
     */
    private void resetBuffer() {
        commandBuffer = new byte[1000];
        commandBufferLength = 0;
    }

    /**
     * Ids appear in the same order as the icon indices in onViewClick. Each code starts empty, and
     * an empty code is what marks a key as not yet learned for both the search and the icon state.
     */
    private void initButtonList() {
        buttonList.add(new ButtonList("00", ""));
        buttonList.add(new ButtonList("04", ""));
        buttonList.add(new ButtonList("05", ""));
        buttonList.add(new ButtonList("11", ""));
        buttonList.add(new ButtonList("01", ""));
        buttonList.add(new ButtonList("0d", ""));
        buttonList.add(new ButtonList("0a", ""));
        buttonList.add(new ButtonList("13", ""));
        buttonList.add(new ButtonList("14", ""));
        buttonList.add(new ButtonList("15", ""));
        buttonList.add(new ButtonList("0e", ""));
        buttonList.add(new ButtonList("07", ""));
        buttonList.add(new ButtonList("09", ""));
        buttonList.add(new ButtonList("17", ""));
        buttonList.add(new ButtonList("19", ""));
    }

    /**
     * Counts learned keys and enables the search button at three or more, then sets each icon to
     * its _sel image when its key has a code and to the plain one otherwise. Icons are matched to
     * keys by button id, not by list position.
     */
    private void updateButtonImages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {//更新搜索按钮和按键图标
                int num = 0;
                for (ButtonList buttonList : buttonList) {
                    num = TextUtils.isEmpty(buttonList.getDataCode()) ? num : num + 1;
                }

                // For example, power, menu and OK learned gives num 3 and enables search; with
                // only two, the button is left as it was.
                if (num >= 3) {
                    mSearchButton.setEnabled(true);
                    mSearchButton.setTextColor(getResources().getColor(R.color.white));
                    mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
                }


                // The icon pass runs only when the list holds exactly the fifteen keys from
                // initButtonList.
                if (buttonList == null || buttonList.size() != 15) return;
                for (ButtonList buttonList : buttonList) {
                    String buttonCode = buttonList.getDataCode();
                    if ("00".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mPowerView.setImageResource(R.mipmap.ic_beam_power_two);
                        } else {
                            mPowerView.setImageResource(R.mipmap.ic_beam_power_two_sel);
                        }
                    } else if ("04".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mMenuView.setImageResource(R.mipmap.ic_beam_menu);
                        } else {
                            mMenuView.setImageResource(R.mipmap.ic_beam_menu_sel);
                        }
                    } else if ("05".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mBackView.setImageResource(R.mipmap.ic_beam_back_two);
                        } else {
                            mBackView.setImageResource(R.mipmap.ic_beam_back_sel);
                        }
                    } else if ("11".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mOkView.setImageResource(R.mipmap.ic_beam_ok);
                        } else {
                            mOkView.setImageResource(R.mipmap.ic_beam_ok_sel);
                        }
                    } else if ("01".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mInputView.setImageResource(R.mipmap.ic_beam_input);
                        } else {
                            mInputView.setImageResource(R.mipmap.ic_beam_input_sel);
                        }
                    } else if ("0d".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mUpView.setImageResource(R.mipmap.ic_beam_up);
                        } else {
                            mUpView.setImageResource(R.mipmap.ic_beam_up_sel);
                        }
                    } else if ("0a".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mChaddView.setImageResource(R.mipmap.ic_beam_ch_add);
                        } else {
                            mChaddView.setImageResource(R.mipmap.ic_beam_ch_add_sel);
                        }
                    } else if ("13".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mPreView.setImageResource(R.mipmap.ic_beam_pre);
                        } else {
                            mPreView.setImageResource(R.mipmap.ic_beam_pre_sel);
                        }
                    } else if ("14".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mPlayView.setImageResource(R.mipmap.ic_beam_play);
                        } else {
                            mPlayView.setImageResource(R.mipmap.ic_beam_play_sel);
                        }
                    } else if ("15".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mNextView.setImageResource(R.mipmap.ic_beam_next);
                        } else {
                            mNextView.setImageResource(R.mipmap.ic_beam_next_sel);
                        }
                    } else if ("0e".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mDownView.setImageResource(R.mipmap.ic_beam_down);
                        } else {
                            mDownView.setImageResource(R.mipmap.ic_beam_down_sel);
                        }
                    } else if ("07".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mVolAddView.setImageResource(R.mipmap.ic_beam_vol_add);
                        } else {
                            mVolAddView.setImageResource(R.mipmap.ic_beam_vol_add_sel);
                        }
                    } else if ("09".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mMuteView.setImageResource(R.mipmap.ic_beam_mute);
                        } else {
                            mMuteView.setImageResource(R.mipmap.ic_beam_mute_sel);
                        }
                    } else if ("17".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mPauseView.setImageResource(R.mipmap.ic_beam_pause);
                        } else {
                            mPauseView.setImageResource(R.mipmap.ic_beam_pause_sel);
                        }
                    } else if ("19".equals(buttonList.getButtonId())) {
                        if (TextUtils.isEmpty(buttonCode)) {
                            mStopView.setImageResource(R.mipmap.ic_beam_stop);
                        } else {
                            mStopView.setImageResource(R.mipmap.ic_beam_stop_sel);
                        }
                    }

                }
            }
        });
    }
}
