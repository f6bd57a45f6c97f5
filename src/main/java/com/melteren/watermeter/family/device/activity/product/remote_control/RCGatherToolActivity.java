/*
 * Lets a user capture remote-control key codes over Bluetooth into a grid of 100 slots and upload
 * them. Tapping a slot sends a select command, and DELAY_MS later the handler starts learning and
 * marks that slot as selected. startLearning waits for a 5-byte reply. Once that reply confirms
 * the learn state, later Bluetooth chunks are appended to receiveBuffer by handleReceivedData,
 * which restarts an idle timer each time. When the timer fires, a full 114-byte frame is cut down
 * to a 93-byte hex code for the selected slot, and a dialog asks for the key's name. Save uploads
 * only the slots that have both a name and a code, together with the market info passed in from
 * the previous screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ButtonAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCGatherToolActivity extends BaseActivity implements ButtonAdapter.ButtonClickListener {

    /**
     * Posted DELAY_MS after a chunk is buffered and re-posted with each new chunk, so it fires
     * only after data has stopped arriving for a full second; its handler then parses
     * receiveBuffer.
     */
    private static final int MSG_RECEIVE_TIMEOUT = 1;
    /**
     * Also the pause between sending the select command in selectButton and starting learning for
     * the tapped slot.
     */
    private static final int DELAY_MS = 1000;
    /**
     * Its obj carries the tapped slot's index as a boxed Integer.
     */
    private static final int MSG_SELECT_BUTTON = 2;

    protected MultiTypeAdapter adapter;
    /**
     * Holds the same ButtonList objects as buttonList, in the same order. A name or code written
     * to a slot therefore shows in the grid after notifyDataSetChanged, and a grid index also
     * indexes buttonList.
     */
    protected Items items = new Items();
    private String categoryCode = "";
    /**
     * Market info built by the previous screen; uploadLearnResult fills in the user, device and
     * key data on this same object and sends it.
     */
    private UploadRCInfoRequestBean uploadInfo;

    private static final String CATEGORY_CODE = "category_code";
    private static final String MARKET_INFO = "market_info";

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Both extras are read back in onCreate, the bean through getSerializableExtra.
     */
    public static void start(Context context, String categoryCode, UploadRCInfoRequestBean uploadInfo) {
        Intent intent = new Intent(context, RCGatherToolActivity.class);
        intent.putExtra(CATEGORY_CODE, categoryCode);
        intent.putExtra(MARKET_INFO, uploadInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_gather_tool);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.gather_tool), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE);
        uploadInfo = (UploadRCInfoRequestBean) getIntent().getSerializableExtra(MARKET_INFO);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Five columns; the spacing decoration below is given the same span count and 10 dp
        // converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        rvList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(UploadRCInfoRequestBean.ButtonList.class, new ButtonAdapter(this, this));
        adapter.setItems(items);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dpToPx(mContext, 10), true));

        // Seeds 100 blank slots; every key learned later is written into one of these objects
        // rather than into a new one.
        for (int i = 0; i < 100; i++) {
            UploadRCInfoRequestBean.ButtonList button = new UploadRCInfoRequestBean.ButtonList();
            buttonList.add(button);
        }
        items.addAll(buttonList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that neither a scheduled learning start nor a buffer
        // parse runs on a destroyed screen. selectButton(-1) then sends the select command once
        // more and empties the buffer without scheduling learning.
        handler.removeMessages(MSG_RECEIVE_TIMEOUT);
        handler.removeMessages(MSG_SELECT_BUTTON);
        selectButton(-1);
    }

    @OnClick({R.id.btn_save})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Passing -1 schedules no learning and empties the receive buffer before the
                // upload starts.
                selectButton(-1);
                uploadLearnResult();
                break;
            default:
                break;
        }
    }

    /**
     * 开始自学习
     */
    private void startLearning() {
        // The frame is these four hex bytes followed by the checksum byte that HexUtil computes
        // over them.
        String hexStr = "AA870000";//构造自学习命令码
        byte xor = HexUtil.xorChecksum(hexStr);
        byte[] learnCmd = HexUtil.appendByte(HexUtil.hexStringToBytes(hexStr), xor);

        // One-element arrays let the anonymous callback change values that, as captured locals,
        // must stay effectively final; they last only for this learning session.
        final boolean[] isOtherCmd = {false};//是否是学习过程开启后的其它命令
        // The first reply is expected to be exactly 5 bytes; bytes past that in the same chunk are
        // dropped by the min below.
        final byte[] receiveDatas = new byte[5];//接收数据的缓存
        final int[] startLearnRspLength = {0};//接收到的数据长度

        RemoteControlManager.getInstance(this).sendBytes(learnCmd, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(final byte[] data) {
                try {
                    if (isOtherCmd[0]) {
                        // From here on every chunk of the session goes into the shared buffer;
                        // this callback no longer inspects it.
                        handleReceivedData(false, data);
                    } else {
                        //判断数据接收的合法性
                        if (receiveDatas != null && data != null && startLearnRspLength[0] < receiveDatas.length) {

                            //缓存接收到的数据
                            int copyLength = Math.min(data.length, receiveDatas.length - startLearnRspLength[0]);
                            // Chunks are joined in order. With chunks of 3 and 4 bytes, the first
                            // copies 3, the second copies only 2 to reach 5, and its last 2 bytes
                            // are lost.
                            System.arraycopy(data, 0, receiveDatas, startLearnRspLength[0], copyLength);
                            startLearnRspLength[0] += copyLength;
                            if (startLearnRspLength[0] == receiveDatas.length) {

                                //判断索引3是否为"1"，为"1"表示可以进入自学习状态，否则提示开始学习失败
                                String[] receiveDatasToStr = HexUtils.bytesToHexArray(receiveDatas);
                                // If the reply fails this test, the flag stays false and the full
                                // array makes the length test fail, so this callback ignores every
                                // later chunk.
                                if (!"1".equals(receiveDatasToStr[3])) {
                                    // Toasts go through runOnUiThread so they run on the main
                                    // thread, whatever thread delivers onData.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil2.postShort(getString(R.string.start_learn_failed));
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil2.postShort(getString(R.string.please_start_learn));
                                        }
                                    });
                                    //已进入自学习状态，之后接收的数据交给handleReceivedData处理
                                    isOtherCmd[0] = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed so that one bad chunk does not escape
                    // the Bluetooth callback.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared between the Bluetooth callback, which appends, and the handler, which parses.
     * receiveLength counts the valid bytes, and data past 1000 bytes is dropped.
     */
    byte[] receiveBuffer = new byte[1000];
    int receiveLength = 0;

    /**
     * 处理蓝牙数据接收
     *
     * @param needHander true 时处理已缓存的数据，false 时缓存 data
     * @param data       接收到的数据
     */
    private synchronized void handleReceivedData(boolean needHander, byte[] data) throws Exception {
        // Synchronized because the Bluetooth callback buffers data here while the main-thread
        // handler parses it. With false it only appends and restarts the idle timer. With true it
        // parses what was buffered: 5 bytes is a status reply, 114 is one learned key, and more
        // than 114 is a key followed by a tail. A length of 6..113 is left buffered. A 5-byte
        // reply is cleared whether or not it matches a pattern.
        MeterLog.logDebug("otherCmdReceiverDataLength====" + receiveLength + ",=====needHander==" + needHander);
        if (needHander) {
            if (receiveLength == 5) {//代表收到除了自学习命令的其他命令
                byte[] data5 = new byte[5];
                System.arraycopy(receiveBuffer, 0, data5, 0, 5);
                String[] handerDatas = HexUtils.bytesToHexArray(data5);
                MeterLog.logDebug("handerDatas==1==" + handerDatas.toString());
                if ("40".equals(handerDatas[1]) && "81".equals(handerDatas[2]) && "1".equals(handerDatas[3])) {//退出自学状态收到
                    clearReceiveBuffer();
                } else if ("40".equals(handerDatas[1]) && ("80".equals(handerDatas[2]) || "87".equals(handerDatas[2])) && "0".equals(handerDatas[3])) {
                    //其它命令的应答
                    clearReceiveBuffer();
                } else {
                    clearReceiveBuffer();
                }
            } else if (receiveLength > 5) {//代表学习到的按键数据
                byte[] data114 = new byte[114];

                if (receiveLength == 114) {
                    System.arraycopy(receiveBuffer, 0, data114, 0, 114);
                    decodeButtonCode(data114);
                    clearReceiveBuffer();
                } else if (receiveLength > 114) {
                    // Only the first 114 bytes are decoded as a key; the rest is treated as a
                    // trailing reply or as the start of the next frame.
                    System.arraycopy(receiveBuffer, 0, data114, 0, 114);

                    byte[] data5 = new byte[receiveLength - 114];
                    System.arraycopy(receiveBuffer, 114, data5, 0, data5.length);
                    decodeButtonCode(data114);
                    if (data5.length == 5) {
                        String[] handerDatas = HexUtils.bytesToHexArray(data5);
                        MeterLog.logDebug("handerDatas==2==" + handerDatas.toString());
                        if ("40".equals(handerDatas[1]) && "81".equals(handerDatas[2]) && "1".equals(handerDatas[3])) {//退出自学状态收到
                            clearReceiveBuffer();

                        } else if ("40".equals(handerDatas[1]) && ("80".equals(handerDatas[2]) || "87".equals(handerDatas[2])) && "0".equals(handerDatas[3])) {
                            //其它命令的应答
                            clearReceiveBuffer();
                        }
                    } else {
                        // A tail that is not 5 bytes is moved to the front of a fresh buffer to be
                        // joined with later data. data5 is a separate copy, so clearing first does
                        // not lose it. Example: 120 buffered bytes leave a 6-byte tail and
                        // receiveLength 6.
                        clearReceiveBuffer();

                        System.arraycopy(data5, 0, receiveBuffer, 0, data5.length);
                        receiveLength = data5.length;
                    }
                }
            }

        } else {
            if (data != null) {
                handler.removeMessages(MSG_RECEIVE_TIMEOUT);
                //缓存接收到的数据
                int copyLength = Math.min(data.length, receiveBuffer.length - receiveLength);
                System.arraycopy(data, 0, receiveBuffer, receiveLength, copyLength);
                receiveLength += copyLength;
                handler.sendEmptyMessageDelayed(MSG_RECEIVE_TIMEOUT, DELAY_MS);
            }
        }
    }

    /**
     * 解码按键信息数据
     *
     * @param codeByte8To128 114个字节，每19个字节的前3个字节及最后3个字节不是按键数据
     */
    private void decodeButtonCode(byte[] codeByte8To128) {
        // The 114 bytes form six 19-byte groups. Skipping offsets 0 to 2 of each group removes 18
        // bytes, and indexes 111 to 113 (offsets 16 to 18 of the last group) remove 3 more,
        // leaving exactly 93 key bytes. The index check keeps a longer input from overrunning
        // codeBuffer.
        byte[] codeBuffer = new byte[93];
        int index = 0;
        for (int i = 0; i < codeByte8To128.length; i++) {
            if (i % 19 == 0 || i % 19 == 1 || i % 19 == 2 || i == 111 || i == 112 || i == 113) {
            } else {
                if (index < codeBuffer.length) {
                    codeBuffer[index] = codeByte8To128[i];
                    index++;
                }
            }
        }

        // The per-byte hex strings are joined with no separator into one string, which is stored
        // as the slot's data code.
        String[] codes = HexUtil.bytesToHexArray(codeBuffer);
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }

        // With no slot selected the decoded code is dropped, but the name dialog still opens.
        if (selectedButton != null) {
            selectedButton.setDataCode(sb.toString());
        }
        // Reached from the timeout message, so this runs on the handler's main thread, where the
        // dialog can be shown.
        showKeyNameDialog();
        selectButton(-1);
    }

    private void uploadLearnResult() {
        // The upload goes ahead only when redirectIfNotConfigured returns false.
        if (!RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            List<UploadRCInfoRequestBean.ButtonList> validButtons = getValidButtons();
            // Only slots with both a name and a code count, so a learned key whose name dialog was
            // never saved is not uploaded.
            if (validButtons.size() <= 0) {
                ToastUtil2.postShort(getString(R.string.learn_data_can_not_be_empty));
            } else {
                showProgressDialog(getString(R.string.uploading_learn_result));
                UserInfo userInfo = MyApp.getInstance().getUserInfo();
                // Token and user ID come from the app-wide user info; device ID, serial number and
                // category ID come from RemoteControlManager.
                uploadInfo.setToken(userInfo.getToken());
                uploadInfo.setUserId(userInfo.getUserId());
                uploadInfo.setButtonList(validButtons);
                uploadInfo.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
                uploadInfo.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
                uploadInfo.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
                // The outcome arrives through uploadRCInfoSuccess or uploadRCInfoFailed, and each
                // of them hides the progress dialog shown above.
                uploadRCInfo(uploadInfo);
            }
        }
    }

    @Override
    protected void uploadRCInfoSuccess() {
        super.uploadRCInfoSuccess();
        hideProgressDialog();
        ToastUtil2.postLong(getString(R.string.learn_result_upload_successfully));
    }

    @Override
    protected void uploadRCInfoFailed(String msg) {
        super.uploadRCInfoFailed(msg);
        hideProgressDialog();
        // When the server supplies a message, it is appended after a comma.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil2.postShort(getString(R.string.mapping_result_submit_failed));
        } else {
            ToastUtil2.postShort(getString(R.string.mapping_result_submit_failed) + "," + msg);
        }
    }

    /**
     * The name dialog stores the typed name as the button ID, so a non-empty ID here means the key
     * was named.
     */
    private List<UploadRCInfoRequestBean.ButtonList> getValidButtons() {
        List<UploadRCInfoRequestBean.ButtonList> buttons = new ArrayList<>();
        for (UploadRCInfoRequestBean.ButtonList button : buttonList) {
            if (!TextUtils.isEmpty(button.getButtonId())
                    && !TextUtils.isEmpty(button.getDataCode())) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    private List<UploadRCInfoRequestBean.ButtonList> buttonList = new ArrayList<>();

    /**
     * A fresh 1000-byte array replaces the old one; receiveLength 0 is what marks it empty.
     */
    private void clearReceiveBuffer() {
        receiveBuffer = null;
        receiveBuffer = new byte[1000];
        receiveLength = 0;
    }

    /**
     * new Handler() binds to the looper of the thread that creates the activity, so parsing and
     * learning starts run there one message at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECEIVE_TIMEOUT://一些收尾工作
                    try {
                        handleReceivedData(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SELECT_BUTTON://选中按键的信息
                    // Set by selectButton from the tapped index; buttonList.get throws if the
                    // index is outside the 100 slots.
                    int buttonId = (int) msg.obj;
                    // The learn command is sent before the slot is stored. A decode for this
                    // session also runs from this handler, so it cannot run before the assignment
                    // below.
                    startLearning();
                    selectedButton = buttonList.get(buttonId);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empties the buffer and sends the select frame (hex bytes plus checksum) with a callback that
     * ignores any reply. For an index such as 7, learning starts and slot 7 becomes selected
     * DELAY_MS later; -1 only sends and clears.
     */
    private void selectButton(int index) {
        clearReceiveBuffer();
        String hexStr = "AA81598b";
        byte xor = HexUtil.xorChecksum(hexStr);
        byte[] selectCmd = HexUtil.appendByte(HexUtil.hexStringToBytes(hexStr), xor);
        RemoteControlManager.getInstance(RCGatherToolActivity.this).sendBytes(selectCmd, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] data) {

            }
        });

        if (index >= 0) {
            Message message = new Message();
            message.what = MSG_SELECT_BUTTON;
            message.obj = index;
            handler.sendMessageDelayed(message, DELAY_MS);
        }
    }

    /**
     * The slot that receives the next decoded code and typed name. It is not reset after a key is
     * learned, so it stays the target until another slot is selected.
     */
    private UploadRCInfoRequestBean.ButtonList selectedButton = null;

    /**
     * The int is used as an index into buttonList, not as a button's ID string.
     */
    @Override
    public void onButtonClick(int buttonId) {
        MeterLog.logDebug("position==========" + buttonId);
        selectButton(buttonId);
    }

    /**
     * The save button found in the inflated layout, not the dialog's positive button, closes the
     * dialog. A blank or whitespace-only name leaves it open with a toast; otherwise the trimmed
     * name becomes the selected slot's button ID.
     */
    protected void showKeyNameDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rc_edit_key_name, null);
        final EditText editText = (EditText) view.findViewById(R.id.edt_name);
        Button ok = (Button) view.findViewById(R.id.btn_save);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .onPositive((MaterialDialog.SingleButtonCallback) null)
                .onNegative((MaterialDialog.SingleButtonCallback) null)
                .show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(buttonName)) {
                    ToastUtil2.postShort(getString(R.string.please_input_key_name));
                } else {
                    if (selectedButton != null) {
                        selectedButton.setButtonId(buttonName);
                    }
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
    }
}
