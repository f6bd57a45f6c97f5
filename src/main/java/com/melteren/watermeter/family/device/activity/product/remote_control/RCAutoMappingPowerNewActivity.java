/*
 * Records key codes for ten remote-control keys over Bluetooth and submits them to a server to
 * find a matching code library. Tapping a key makes it current, sends a fixed bind command, then
 * about 500 ms later a learn command. Each reply is first collected into a five-byte
 * acknowledgement, and once a success ack sets learnDone, later chunks pile up in otherCmdBuffer.
 * The main-thread timeoutHandler parses that buffer after one second without new data, storing 93
 * code bytes as hex on the key that was current when the packet began. Three learned keys enable
 * the search button, which posts the learned keys and opens the download screen or a not-found
 * dialog.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控器智能匹配主界面(录入按钮库)
 */

public class RCAutoMappingPowerNewActivity extends BaseActivity {

    /**
     * Five-byte acknowledgement buffer, recreated by each send; onLearnData fills it from the
     * front until receivedLength reaches its length.
     */
    private byte[] expectedData;    // 待接收数据
    /**
     * Set from buttonList by onViewClick before a learn starts; sendLearnCommand does nothing
     * while it is null, and it is copied into packetButton when a new packet starts buffering.
     */
    private ButtonList currentButton;//获取需要存储的按钮
    private ButtonList packetButton;    // button current when the buffered packet began

    @BindView(R.id.btn_search)
    Button mSearchButton;
    @BindView(R.id.iv_power)
    TextView mPowerView;
    @BindView(R.id.iv_mute)
    TextView mMuteView;
    @BindView(R.id.iv_ch_add)
    TextView mChaddView;
    @BindView(R.id.iv_down)
    TextView mDownView;
    @BindView(R.id.iv_input)
    TextView mInputView;
    @BindView(R.id.iv_up)
    TextView mUpView;
    @BindView(R.id.iv_menu)
    TextView mMenuView;
    @BindView(R.id.iv_back)
    TextView mBackView;
    @BindView(R.id.iv_ok)
    TextView mOkView;
    @BindView(R.id.iv_vol_add)
    TextView mVolAddView;

    // ============================= Constant ================================= //

    private static final int RECEIVE_BUFFER_SIZE = 1000;        // Receive data buffer size

    /**
     * Length of the acknowledgement every send expects; handleOtherCmd also discards a buffered
     * packet of exactly this length.
     */
    private static final int PACKET_SHORT_LEN = 5;              // 信头
    /**
     * Length of one key-code packet; 114 bytes are exactly six 19-byte blocks, which
     * parseButtonCode reduces to 93 code bytes.
     */
    private static final int LONG_PACKET_LEN = 114;             // 单键值数据长度


    /**
     * Equals the step value that onLearnData treats as name setting; sendLearnCommand passes 1 and
     * sendBindCommand passes 2.
     */
    private static final int NAME_SET_STEP = 3;

    private static final int MSG_RECEIVE_TIMEOUT = 1;           // 接收超时

    private int receivedLength = 0;         // 当前已接收数据长度

    /**
     * Collects every chunk received after learnDone is set, up to 1000 bytes, until the timeout
     * parse consumes it.
     */
    byte[] otherCmdBuffer = new byte[RECEIVE_BUFFER_SIZE];
    /**
     * Number of valid bytes in otherCmdBuffer, counted from index 0; zero means the next chunk
     * starts a new packet.
     */
    int otherCmdLength = 0;
    /**
     * Ten keys in a fixed order; onViewClick picks them by index, so the order set in
     * initButtonData must stay in step with those indices. An empty data code marks a key not yet
     * learned.
     */
    private ArrayList<ButtonList> buttonList = new ArrayList<ButtonList>();
    /**
     * Rebuilt by each submit from the keys that have a code; it is the list sent to the server.
     */
    private ArrayList<ButtonList> mappedButtonList = new ArrayList<ButtonList>();

    /**
     * Routes replies in onLearnData: false fills the acknowledgement, true sends chunks to the
     * key-code buffer. It becomes true only on the UI thread after a success ack and is reset by
     * each send.
     */
    boolean learnDone = false;

    /**
     * Starts this screen with no extras; what it needs comes from RemoteControlManager and the
     * stored user info.
     */
    public static void launch(Context context) {

        Intent intent = new Intent(context, RCAutoMappingPowerNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rc_smart_search_new);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Fills buttonList; the key taps index into it, so it must be filled before any click.
        initButtonList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Sends the bind command once more as the screen closes; its reply still goes to
       // onLearnData with step 2.
       sendBindCommand();
    }

    private void initButtonList() {
        initButtonData();
    }

    /**
     * Starts learning the current key: the bind command goes out at once and the learn command
     * follows about 500 ms later. Both reset expectedData and learnDone, so whichever is sent last
     * owns the acknowledgement buffer.
     */
    private void scheduleLearn() {
        // 发送绑定刷新指令
        sendBindCommand();

        // The wait runs on a plain thread so the UI thread is not blocked; the learn command
        // itself is sent back on the UI thread. If the thread is interrupted, the learn command is
        // never sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendLearnCommand();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Each key view makes the matching buttonList entry current and starts learning; the index for
     * each view must match the order in initButtonData, for example the OK view uses index 3, id
     * 06. A key can be learned again, and its new code replaces the earlier one.
     */
    @OnClick({R.id.btn_search, R.id.iv_power, R.id.iv_menu, R.id.iv_back, R.id.iv_ok, R.id.iv_input,
            R.id.iv_up, R.id.iv_ch_add, R.id.iv_down, R.id.iv_vol_add, R.id.iv_mute})
    public void onViewClick(View view) {

        switch (view.getId()) {
            // refreshButtonBackgrounds enables this button once three keys have codes.
            case R.id.btn_search://提交智能配对
                submitMapping();
                break;
            case R.id.iv_power: //开/关
                currentButton = buttonList.get(0);
                scheduleLearn();
                break;
            case R.id.iv_menu: //菜单
                currentButton = buttonList.get(1);
                scheduleLearn();
                break;
            case R.id.iv_back: //返回
                currentButton = buttonList.get(2);
                scheduleLearn();
                break;
            case R.id.iv_ok: //确定
                currentButton = buttonList.get(3);
                scheduleLearn();
                break;
            case R.id.iv_input: //信源
                currentButton = buttonList.get(4);
                scheduleLearn();
                break;
            case R.id.iv_up: //上
                currentButton = buttonList.get(5);
                scheduleLearn();
                break;
            case R.id.iv_ch_add: //频道+
                currentButton = buttonList.get(6);
                scheduleLearn();
                break;
            case R.id.iv_down: //下
                currentButton = buttonList.get(7);
                scheduleLearn();
                break;
            case R.id.iv_vol_add: //音量+
                currentButton = buttonList.get(8);
                scheduleLearn();
                break;
            case R.id.iv_mute: //静音
                currentButton = buttonList.get(9);
                scheduleLearn();
                break;

            default:
                break;
        }
    }

    /**
     * 发送数据到硬件端
     */
    protected void sendLearnCommand() {
        if (currentButton == null)
            return;

        // A fresh five-byte buffer and a cleared learnDone make the reply to this command be read
        // as an acknowledgement, with step 1.
        expectedData = new byte[PACKET_SHORT_LEN];
        receivedLength = 0;
        learnDone = false;
        String btnId = currentButton.getButtonId();//点击的哪个按钮()
        // The learn command is the same fixed bytes for every key; which key the resulting code
        // belongs to is decided on this side, through currentButton and packetButton.
        String data="AA870000";

        // An XOR checksum of the command bytes is appended as the last byte before sending.
        byte chk = HexUtil.xorChecksum(data);
        byte[] learnCmd = HexUtil.appendByte(HexUtil.hexStringToBytes(data), chk);
        // Every chunk passed to this callback goes to onLearnData with step 1, both the
        // acknowledgement and the key-code data that follows it.
        RemoteControlManager.getInstance(this).sendBytes(learnCmd, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onLearnData(dataReceiver, 1);
            }
        });
    }
    /**绑定刷新遥控器 固定指令*/
    protected void sendBindCommand() {
        // Same reset as sendLearnCommand, so a bind sent from scheduleLearn or onDestroy restarts
        // acknowledgement collection.
        expectedData = new byte[PACKET_SHORT_LEN];
        receivedLength = 0;
        learnDone = false;

        // Fixed bind bytes with their XOR checksum appended, as in sendLearnCommand.
        byte chk = HexUtil.xorChecksum("AA81598b");
        byte[] learnCmd = HexUtil.appendByte(HexUtil.hexStringToBytes("AA81598b"), chk);

        RemoteControlManager.getInstance(this).sendBytes(learnCmd, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onLearnData(dataReceiver, 2);
            }
        });
    }
    /**
     * 解析硬件端返回的数据
     */

    private void onLearnData(byte[] dataReceiver, int step) {
        // Acknowledgement stage: chunks fill expectedData until five bytes are in, then the fourth
        // hex entry decides success. For example, chunks of 3 and 4 bytes copy 3, then 2, and the
        // last two bytes of the second chunk are not kept. Any exception inside is printed and
        // that chunk is lost.
        try {
            MeterLog.logDebug("allReceiverData.length====" + expectedData.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + dataReceiver);
            // Once learnDone is true, chunks bypass the acknowledgement and are buffered for the
            // timed key-code parse.
            if (learnDone) {
                handleOtherCmd(false, dataReceiver);
            } else if (expectedData != null && dataReceiver != null && receivedLength < expectedData.length) {
                // Bytes past the fifth are dropped.
                int copyLength = Math.min(dataReceiver.length, expectedData.length - receivedLength);
                System.arraycopy(dataReceiver, 0, expectedData, receivedLength, copyLength);
                receivedLength = receivedLength + copyLength;

                if (receivedLength == expectedData.length) {
                    String[] recData = HexUtils.bytesToHexArray(expectedData);
                    // A fourth entry other than "1" is a failure; steps 1 and 3 show a toast, step
                    // 2 is silent, and learnDone stays false.
                    if (!"1".equals(recData[3])) {    // 返回失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (step) {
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

                    } else {    // 返回成功
                        // learnDone is set inside a UI-thread runnable, not at once, for steps 1,
                        // 2 and 3; only step 3 also shows a toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (step) {
                                    case 1:
                                        learnDone = true;
                                        break;
                                    case 2:
                                        learnDone = true;
                                        break;

                                    case 3:
                                        ToastUtil2.postLong("Name set Successfully");
                                        learnDone = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Either appends a chunk (needHander false) or, on timeout (true), cuts the buffer into
     * packets. It is synchronized on the activity, so an append and a parse never run at once over
     * otherCmdBuffer and otherCmdLength.
     */
    private synchronized void handleOtherCmd(boolean needHander, byte[] dataReceiver) throws Exception{
        MeterLog.logDebug("otherCmdReceiverDataLength====" + otherCmdLength+",=====needHander=="+needHander);
        if (needHander) {
            // A lone five-byte packet is dropped by clearing the buffer without parsing.
            if (otherCmdLength == PACKET_SHORT_LEN) {    // short packet
                byte[] cmdData = new byte[PACKET_SHORT_LEN];
                System.arraycopy(otherCmdBuffer, 0, cmdData, 0, PACKET_SHORT_LEN);
                resetOtherCmdBuffer();
            } else if (otherCmdLength > PACKET_SHORT_LEN) {    // key packet
                // Key data is parsed only when at least 114 bytes are buffered; lengths from 6 to
                // 113 stay in the buffer and wait for more chunks, which restart the timer.
                byte[] btnData = new byte[LONG_PACKET_LEN];

                if (otherCmdLength == LONG_PACKET_LEN) {
                    System.arraycopy(otherCmdBuffer, 0, btnData, 0, LONG_PACKET_LEN);
                    parseButtonCode(btnData);
                    resetOtherCmdBuffer();
                } else if (otherCmdLength > LONG_PACKET_LEN) {
                    // Only the first 114 bytes are parsed per timeout. With 124 bytes buffered,
                    // the last 10 move to the front with otherCmdLength 10 and wait for more data;
                    // with 119, the 5 left over are dropped.
                    System.arraycopy(otherCmdBuffer, 0, btnData, 0, LONG_PACKET_LEN);
                    parseButtonCode(btnData);
                    byte[] remainData = new byte[otherCmdLength - LONG_PACKET_LEN];
                    System.arraycopy(otherCmdBuffer, LONG_PACKET_LEN, remainData, 0,remainData.length );

                    resetOtherCmdBuffer();
                    if (remainData.length != PACKET_SHORT_LEN) {
                        System.arraycopy(remainData, 0, otherCmdBuffer, 0, remainData.length);
                        // packetButton is not updated here, and the next chunk sees a non-zero
                        // length, so the kept bytes stay tied to the earlier key.
                        otherCmdLength = remainData.length;
                    }
                }

            }
        } else {
            // Each chunk restarts the 1-second timer, so parsing waits until the device has been
            // quiet for a full second. The buffer is 1000 bytes; a chunk that would run past that
            // makes arraycopy throw, and the pending parse still runs.
            if (dataReceiver != null) {
                if (otherCmdLength == 0) {
                    // The first chunk of a new packet records which key it belongs to.
                    packetButton = currentButton;
                }
                System.arraycopy(dataReceiver, 0, otherCmdBuffer, otherCmdLength, dataReceiver.length);
                otherCmdLength = otherCmdLength + dataReceiver.length;
                timeoutHandler.removeMessages(MSG_RECEIVE_TIMEOUT);
                timeoutHandler.sendEmptyMessageDelayed(MSG_RECEIVE_TIMEOUT, 1000);
            }

        }

    }

    /**
     * 解析按键码值
     */
    private void parseButtonCode(byte[] btnData) {
        // The 114-byte packet is six 19-byte blocks; skipping the first three bytes of each block
        // drops 18, and skipping 111 to 113, the last three of the sixth block, drops 3 more,
        // leaving 114 - 21 = 93 bytes.
        byte[] buttonCode = new byte[93];
        int tempIndex = 0;
        for (int i = 0; i < btnData.length; i++) {
            // Indices 0, 1, 2, 19, 20, 21 and so on are skipped, and so are 111, 112 and 113;
            // every other byte is copied in order.
            if(i % 19 == 0 || i % 19 == 1 || i % 19 == 2 || i == 111 || i == 112 || i == 113 ) {
                // 每19字节中的第1, 2, 3 字节
                // 第111, 112, 113字节
            } else {
                // Keeps buttonCode from overflowing if btnData were longer than 114; at 114
                // exactly 93 bytes reach it.
                if (tempIndex < 93) {
                    buttonCode[tempIndex] = btnData[i];
                    tempIndex++;
                }
            }
        }
        //数据解析
        String[] strData = HexUtil.bytesToHexArray(buttonCode);
        // The hex strings are joined with no separator to form the code stored on the key.
        StringBuilder dataCodeBuilder = new StringBuilder();
        for (String strItem : strData) {
            dataCodeBuilder.append(strItem);
        }
        // The code is stored on the button that was current when the packet's first bytes were
        // buffered, even if the user taps another button before the timer fires.
        if (packetButton != null) {
            packetButton.setDataCode(dataCodeBuilder.toString());
        }
        // Updates the key backgrounds and the search button after each stored code.
        refreshButtonBackgrounds();

    }

    private void emptyHook() {
    }

    /**
     * 提交录入到服务器获取匹配列表
     */
    private void submitMapping() {
        //校验哪些按钮玩成学习，那些没有，提取非空的按钮提交
        mappedButtonList.clear();
        // The list was cleared first, so repeated submits do not add duplicates; only keys with a
        // non-empty code are sent.
        for (ButtonList button : buttonList) {
            if (!TextUtils.isEmpty(button.getDataCode())) {
                mappedButtonList.add(button);
            }
        }

        //提交录入内容，匹配结果
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // Token, user, category and serial come from the stored user info and
        // RemoteControlManager; the device id is added only after the configuration check below
        // passes.
        final QueryMappingKeyValueListRequestBean matchListRequest = new QueryMappingKeyValueListRequestBean();
        matchListRequest.setToken(userInfo.getToken());
        matchListRequest.setUserId(userInfo.getUserId());
        matchListRequest.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        matchListRequest.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        matchListRequest.setButtonList(mappedButtonList);
        // When this returns true the submit stops before any progress dialog or request.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            return;
        }
        matchListRequest.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        showProgressDialog();
        // The request is posted as JSON and the reply parsed into
        // QueryMappingKeyValueListResultBean; every callback hides the progress dialog first.
        HttpHelper.postJsonTyped(ApiUrls.smartMatchToGetKeyValueListUrl, matchListRequest.toJsonString(), QueryMappingKeyValueListResultBean.class, new ResultCallback<QueryMappingKeyValueListResultBean>() {


            @Override
            public void onSuccess(QueryMappingKeyValueListResultBean resultBean) {
                hideProgressDialog();
                // A retCode of "0" stores the returned library id in the manager before the
                // key-value list is checked.
                if ("0".equals(resultBean.getRetCode())) {
                    RemoteControlManager.getInstance(RCAutoMappingPowerNewActivity.this).setLibraryId(resultBean.getLibraryId());
                    List<?> buttonList = resultBean.getKeyValueList();
                    if (buttonList != null && buttonList.size() > 0) {
                        // The same request object and the tag "auto_mapping" go to the download
                        // screen along with the brand name.
                        RCDownloadDeviceDatasActivity.start(mContext,RemoteControlManager.getInstance(RCAutoMappingPowerNewActivity.this).getBrandName(),matchListRequest,"auto_mapping");
                    } else {
                        // An empty or null list shows the code-not-found dialog.
                        showNotFoundDialog();
                    }
                } else {
                    // Any other retCode shows the server's message.
                    ToastUtil2.postLong(resultBean.getRetMsg());
                }

            }

            // A parse error and a failure both show the same server-error toast.
            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postLong(getString(R.string.server_error));
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtil2.postLong(getString(R.string.server_error));
            }
        });

    }

    /**
     * Reuses the dialog_beam layout, hiding the input and save button and leaving one confirm
     * button that closes the dialog.
     */
    private void showNotFoundDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        final EditText editInput = (EditText) view.findViewById(R.id.editInput);
        Button mButtonSave = (Button) view.findViewById(R.id.btn_save);
        Button btnTwo = (Button) view.findViewById(R.id.btn_two);
        editInput.setVisibility(View.GONE);
        btnTwo.setVisibility(View.VISIBLE);
        mButtonSave.setVisibility(View.GONE);
        btnTwo.setText(getString(R.string.confirm));
        tvTitle.setText(getString(R.string.code_not_found));
        final MaterialDialog dialog =   new MaterialDialog.Builder(this)
                .customView(view, false)
                .show();

        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
            }
        });

    }

    /**
     * 重置接收byte数组
     */
    private void resetOtherCmdBuffer()
    {
        // A new 1000-byte array replaces the old one and the length drops to zero, so the next
        // chunk starts a new packet and sets packetButton again.
        otherCmdBuffer = null;
        otherCmdBuffer = new byte[RECEIVE_BUFFER_SIZE];
        otherCmdLength = 0;
    }

    /**
     * Index order here is what onViewClick relies on: 0 power 00, 1 menu 01, 2 back 0a, 3 OK 06, 4
     * input 07, 5 up 02, 6 channel+ 10, 7 down 03, 8 volume+ 0d, 9 mute 0f. Each starts with an
     * empty code.
     */
    private void initButtonData() {
        buttonList.add(new ButtonList("00", ""));
        buttonList.add(new ButtonList("01", ""));
        buttonList.add(new ButtonList("0a", ""));
        buttonList.add(new ButtonList("06", ""));

        buttonList.add(new ButtonList("07", ""));
        buttonList.add(new ButtonList("02", ""));
        buttonList.add(new ButtonList("10", ""));
        buttonList.add(new ButtonList("03", ""));

        buttonList.add(new ButtonList("0d", ""));
        buttonList.add(new ButtonList("0f", ""));



    }

    /**
     * Counts keys with a code and enables the search button once three or more are learned;
     * nothing here disables it again. Each key view is then matched by button id, not index, and
     * shows the learned or unlearned background.
     */
    private void refreshButtonBackgrounds() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int buttonCount = 0;
                for (ButtonList button : buttonList) {
                    if (!TextUtils.isEmpty(button.getDataCode())) {
                        buttonCount = buttonCount + 1;
                    }
                }
                if(buttonCount >= 3){
                    mSearchButton.setEnabled(true);
                    mSearchButton.setTextColor(getResources().getColor(R.color.white));
                    mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
                }
                if (buttonList != null) {
                    for (ButtonList button : buttonList) {
                        String dataCode = button.getDataCode();
                        if ("00".equals(button.getButtonId())) { //开/关
                            if (TextUtils.isEmpty(dataCode)) {
                                mPowerView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mPowerView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("01".equals(button.getButtonId())) { //菜单
                            if (TextUtils.isEmpty(dataCode)) {
                               mMenuView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mMenuView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }

                        } else if ("0a".equals(button.getButtonId())) { //返回
                            if (TextUtils.isEmpty(dataCode)) {
                                mBackView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mBackView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("06".equals(button.getButtonId())) { //确定
                            if (TextUtils.isEmpty(dataCode)) {
                                mOkView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mOkView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("07".equals(button.getButtonId())) { //信源
                            if (TextUtils.isEmpty(dataCode)) {
                               mInputView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mInputView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("02".equals(button.getButtonId())) { //上
                            if (TextUtils.isEmpty(dataCode)) {
                                mUpView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mUpView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("10".equals(button.getButtonId())) { //频道+
                            if (TextUtils.isEmpty(dataCode)) {
                                mChaddView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mChaddView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("03".equals(button.getButtonId())) { //下
                            if (TextUtils.isEmpty(dataCode)) {
                                mDownView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mDownView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("0d".equals(button.getButtonId())) { //音量+
                            if (TextUtils.isEmpty(dataCode)) {
                                mVolAddView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mVolAddView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("0f".equals(button.getButtonId())) { //静音
                            if (TextUtils.isEmpty(dataCode)) {
                                mMuteView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mMuteView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }
                    }
                }

            }
        });
    }

    // 接收数据消息
    private Handler timeoutHandler = new Handler(){
        // The handler is created with the activity, so it handles messages on the main thread;
        // each MSG_RECEIVE_TIMEOUT parses whatever the buffer holds, and errors are only printed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECEIVE_TIMEOUT:
                    try {
                        // A null chunk with true selects the parse branch of handleOtherCmd.
                        handleOtherCmd(true,null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
