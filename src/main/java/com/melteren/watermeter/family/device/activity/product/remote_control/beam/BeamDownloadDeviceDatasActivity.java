/*
 * Sends key data to a connected remote through the RemoteControlManager, then saves the chosen
 * code and disconnects. One of the launch methods opens the activity with an action type, and that
 * type decides what the done button does: search-by-key fetches key values from the server,
 * auto-mapping uses the list passed in the intent, and search-by-type does nothing. Sending starts
 * with a first frame. Its seven-byte reply either ends the transfer at once or causes every key
 * value to be split into seven framed chunks, which go to the base class's chunk sender. When the
 * base class reports the transfer finished, the button reads DONE, and the next press stores the
 * code and disconnects.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.BeamBlueDisconnectEvent;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载数据到遥控器
 */

public class BeamDownloadDeviceDatasActivity extends BeamDownloadingBaseActivity {
    private static final String LOG_TAG = "RCDownloadDeviceDatasActivity";
    /**
     * Intent extra keys written by the launch methods and read back in onCreate.
     */
    private static final String LIBRARY_ID = "library_id";
    private static final String BRAND = "brand";
    private static final String TYPE = "type";
    private static final String CATEGORY_CODE = "category_code";
    private static final String DATAS = "datas";
    private static final String ACTION_TYPE = "action_type";
    /**
     * Action-type values that callers pass to the launch methods. onCreate and onViewClicked
     * compare them with equals, so any other value, including null, leaves both lists empty and
     * makes the done button do nothing.
     */
    public static final String SEARCH_BY_KEY = "search_by_key";
    public static final String SEARCH_BY_TYPE = "search_by_type"; //根据类别搜索
    public static final String AUTO_MAPPING = "auto_mapping"; //自动配码
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.iv_logo)
    ImageView mLogoView;
    @BindView(R.id.btn_done)
    Button mDownloadButton;
    private String libraryId;
    private String brand;
    private String type;
    private String actionType = "";
    /**
     * Set only by onTransferFinished. It switches the done button from starting a transfer to
     * saving the code and disconnecting.
     */
    private boolean downloadDone = false;
    /**
     * Key lists read from the DATAS extra. Only the one matching actionType is filled, and the
     * other stays null.
     */
    private ArrayList<KeyValueListBean> searchKeyDatas;
    private ArrayList<KeyValueListBean> autoMappingDatas;
    /**
     * Reply buffer for the first frame. beginSending resets it to seven empty bytes, and
     * onDataReceived fills it in order, with mCurrentReceiverDataLength counting the bytes already
     * copied.
     */
    private byte[] allReceiverData;
    private int mCurrentReceiverDataLength = 0;


    /**
     * Opens the screen for a library chosen elsewhere. onCreate reads the library id, brand and
     * type back from these extras, and initViews shows the type in place of the brand when
     * actionType is SEARCH_BY_TYPE.
     */
    public static void launchWithLibrary(Context context, String libraryId, String brand, String type, String categoryCode, String actionType) {

        Intent intent = new Intent(context, BeamDownloadDeviceDatasActivity.class);
        intent.putExtra(LIBRARY_ID, libraryId);
        intent.putExtra(BRAND, brand);
        intent.putExtra(TYPE, type);
        intent.putExtra(CATEGORY_CODE, categoryCode);
        intent.putExtra(ACTION_TYPE,actionType);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a ready key list. The list is stored in the intent as a Serializable,
     * so its elements must serialize, and onCreate reads it back only when actionType is
     * SEARCH_BY_KEY or AUTO_MAPPING.
     */
    public static void launchWithDatas(Context context, String brand, ArrayList<KeyValueListBean> datas,String actionType) {

        Intent intent = new Intent(context, BeamDownloadDeviceDatasActivity.class);
        intent.putExtra(BRAND, brand);
        intent.putExtra(ACTION_TYPE,actionType);
        intent.putExtra(DATAS, datas);
        context.startActivity(intent);
    }
    /**
     * Puts the same extras as launchWithDatas. Which field receives the list depends only on the
     * actionType argument, not on which of the two methods is called.
     */
    public static void launchWithAutoMapping(Context context, String brand, ArrayList<KeyValueListBean> datas,String actionType) {

        Intent intent = new Intent(context, BeamDownloadDeviceDatasActivity.class);
        intent.putExtra(BRAND, brand);
        intent.putExtra(ACTION_TYPE,actionType);
        intent.putExtra(DATAS, datas);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_download_device_datas);
        unbinder = ButterKnife.bind(this);
        // actionType is read before the lists because it picks the field the DATAS extra is cast
        // into. The cast is unchecked for the element type, so only a non-ArrayList extra fails
        // here.
        actionType = getIntent().getStringExtra(ACTION_TYPE);
        if (SEARCH_BY_KEY.equals(actionType)) {
            searchKeyDatas = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(DATAS);
        }else if (AUTO_MAPPING.equals(actionType)){
            autoMappingDatas = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(DATAS);
        }
        // The title joins the manager's current device and category names. For example, device
        // "TV" in category "Living room" gives "TV(Living room)".
        setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName()+"("+RemoteControlManager.getInstance(this).getCurrentCategoryName()+")");

        libraryId = getIntent().getStringExtra(LIBRARY_ID);
        brand = getIntent().getStringExtra(BRAND);
        type = getIntent().getStringExtra(TYPE);
        // deviceType comes from the manager's category code and is inserted as hex text into the
        // first frame and into every chunk prefix.
        deviceType = RemoteControlManager.getInstance(this).getCategoryCode();
        // initViews needs the extras read above and the ButterKnife binding made earlier in this
        // method.
        initViews();
        if (!EventBus.getDefault().isRegistered(this)) {//防止重复注册
            // Registration is needed for onFinishEvent to be called; onDestroy undoes it.
            EventBus.getDefault().register(this);//订阅者注册EventBus
        }

    }

    /**
     * Any BeamDownloadDoneEvent posted while this activity is registered finishes it, including
     * the one posted from its own result dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//注销订阅者
        }
    }

    /**
     * The code label shows the manager's library id, not the libraryId extra. tvTips is a
     * base-class field that ButterKnife does not bind, so it is looked up here and must be set
     * before any transfer writes to it.
     */
    private void initViews() {
        mTvBrand.setText(brand);
        mTvCode.setText(RemoteControlManager.getInstance(this).getLibraryId());
        if (SEARCH_BY_TYPE.equals(actionType)){
            mTvBrand.setText(type);
        }
        ImageLoader.loadDefaultPhoto(mContext, RemoteControlManager.getInstance(this).getCategoryLogoUrl(), mLogoView);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvTips.setText("Matching code is found");

    }

    @OnClick({R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                if (SEARCH_BY_TYPE.equals(actionType)) {
                    // 按类别搜索时不做处理
                }else if (SEARCH_BY_KEY.equals(actionType)){
                    // Until onTransferFinished sets downloadDone, each press starts a new fetch
                    // and send.
                    if (downloadDone) {
                        sendModeCommandAndDisconnect();
                    } else {
                        fetchKeyValueList();
                    }
                }else if (AUTO_MAPPING.equals(actionType)){
                    if (downloadDone) {
                        sendModeCommandAndDisconnect();
                    } else {
                        // Sends the list taken from the intent. buildChunks later removes entries
                        // with empty key values from this same list.
                        sendKeyValues(autoMappingDatas);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void fetchKeyValueList() {
        // The request combines the logged-in user's token and id with the library, roll code,
        // device, category and brand held by the manager. Only a retCode of "0" goes on to
        // sending. Any other code shows the server's message, and a parse error or failure shows a
        // fixed toast, leaving the tip at "Downloading...".
        tvTips.setText("Downloading...");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(RemoteControlManager.getInstance(this).getLibraryId());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        requestBean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());
        requestBean.setRemoteType("ZFX");
        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, requestBean.toJsonString(), QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryKeyValueListResultBean resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    List<KeyValueListBean> keyValueList = resultBean.getKeyValueList();
                    sendKeyValues(keyValueList);

                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String json) {

                ToastUtil2.postShort("Data download failed");
            }

            @Override
            public void onFailure(String e) {
                ToastUtil2.postShort("Data download failed");
            }
        });
    }

    private void sendKeyValues(List<KeyValueListBean> keyValueList) {
        beginSending(keyValueList);
    }

    protected void beginSending(final List<KeyValueListBean> keyValues) {
        // 首帧：帧头 + 设备编码 + 设备类型 + 00，末尾附加xor校验
        allReceiverData = new byte[7];
        // The counter is reset together with the buffer so that a fresh seven-byte reply is
        // expected for this attempt.
        mCurrentReceiverDataLength = 0;
        // Indexes 0 and 1 are read, so libraryIdToBytes must return at least two hex parts; the
        // same two parts later prefix every chunk.
        String[] progressionCodeBeforeFor = HexUtil.libraryIdToBytes(RemoteControlManager.getInstance(this).getLibraryId());
        String firstFrameStr = "AA5506A0" + progressionCodeBeforeFor[0] + progressionCodeBeforeFor[1] + deviceType + "00";
        // The checksum is computed over the hex text before conversion to bytes, then appended as
        // the last byte of the frame.
        byte dataChecked = HexUtil.xorChecksum(firstFrameStr);// 校验
        byte[] firstFrameByte = HexUtil.hexStringToBytes(firstFrameStr);
        byte[] byteMerger = HexUtil.appendByte(firstFrameByte, dataChecked);// xor校验
        // The callback can deliver the reply in several pieces, and onDataReceived assembles them.
        // keyValues is captured so the reply handler can build chunks from it.
        RemoteControlManager.getInstance(this).sendBytes(byteMerger, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onDataReceived(dataReceiver, keyValues);
            }
        });

    }

    /**
     * 接收到第一帧后回调
     *
     * @param dataReceiver
     */
    private void onDataReceived(byte[] dataReceiver, List<KeyValueListBean> keyValues) {
        MeterLog.logDebug("allReceiverData.length====" + allReceiverData.length + ",mCurrentReceiverDataLength=====" + mCurrentReceiverDataLength + ",dataReceiver.length=====" + dataReceiver);
        // Once seven bytes are collected, later callbacks for the same attempt return here and are
        // ignored.
        if (allReceiverData == null || dataReceiver == null || mCurrentReceiverDataLength >= allReceiverData.length) return;
        // Example: pieces of 4 and 5 bytes arrive. The first copies 4, and the second copies
        // min(5, 7-4)=3, which reaches 7; its last 2 bytes are dropped.
        int copyLength = Math.min(dataReceiver.length, allReceiverData.length - mCurrentReceiverDataLength);
        System.arraycopy(dataReceiver, 0, allReceiverData, mCurrentReceiverDataLength, copyLength);
        mCurrentReceiverDataLength += copyLength;
        //接受完成的字节码
        if (mCurrentReceiverDataLength == allReceiverData.length) {
            // Only the entry at index 5 of the hex rendering decides the outcome. "1" finishes at
            // once, "2" builds and sends chunks, and anything else reports a failure.
            String[] dataReceived = HexUtils.bytesToHexArray(allReceiverData);
            if ("1".equals(dataReceived[5])) {
                // UI changes are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers the reply. buildChunks, by contrast, is called
                // directly on the delivering thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTips.setText("");
                        onTransferFinished();
                    }
                });

            } else if ("2".equals(dataReceived[5])) {
                // A null or empty list means there is nothing to send, and this is reported as a
                // server failure.
                if (keyValues != null && keyValues.size() > 0) {
                    buildChunks(keyValues); //封包
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTips.setText("Get datas from server failed");
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTips.setText("Send datas to device failed");
                    }
                });
            }
        }
    }

    /**
     * Turns each key value into framed hex chunks stored back on its bean, drops entries with
     * empty key values, then hands the list to the base class and starts sending. A full code that
     * is not 198 hex characters leaves the bean's previous chunk list in place. One of 198
     * characters that does not split into seven pieces gets an empty list.
     */
    private void buildChunks(List<KeyValueListBean> keyValueList) {
        List<KeyValueListBean> invalidDatas = new ArrayList<>();
        String[] progressionCodeBeforeFor = HexUtil.libraryIdToBytes(RemoteControlManager.getInstance(this).getLibraryId());
        for (KeyValueListBean datas : keyValueList) {
            String keyValue = datas.getKeyValue();
            if (!TextUtils.isEmpty(keyValue)) {
                // The hex text is the two library-id parts, deviceType, the key position and the
                // raw key value. The same key value, passed through hexStringToBytes and
                // bytesToHex, is appended after it.
                String fullPrefix = progressionCodeBeforeFor[0] + progressionCodeBeforeFor[1] +
                        deviceType + datas.getKeyPos() + keyValue;
                byte[] fullBytes = HexUtil.hexStringToBytes(keyValue);
                String convertFullCode = HexUtil.bytesToHex(fullBytes);
                //去掉逗号、空格和括号
                convertFullCode = convertFullCode.replaceAll(", ", "");
                convertFullCode = convertFullCode.replaceAll("\\[", "");
                convertFullCode = convertFullCode.replaceAll("]", "");
                String fullCode = fullPrefix + convertFullCode;
                // Only full codes of exactly 198 hex characters are framed. Since 198 = 6×30 + 18,
                // cutting 30-character pieces with a shorter remainder gives the seven pieces the
                // next check expects: six of 30 and a last one of 18.
                if (fullCode.length() == 20 + 178) {
                    String[] chunks = HexUtil.splitEvery(fullCode, 30);
                    List<String> chunkList = new ArrayList<>();
                    if (chunks.length == 7) { //共7帧
                        for (int i = 0; i < chunks.length; i++) {
                            String chunk = chunks[i];
                            String framePrefix;
                            // The last frame has a different fixed prefix from the others. The
                            // digit after B is the chunk index, 0 to 6, so every prefix is eight
                            // hex characters long.
                            if (i == chunks.length - 1) {
                                framePrefix = "AA550AB" + i;
                            } else {
                                framePrefix = "AA5510B" + i;
                            }
                            MeterLog.logDebug("第" + i + "组:" + framePrefix + chunk);
                            chunk = framePrefix + chunk;
                            chunkList.add(chunk);

                        }
                    }
                    // Replaces the bean's chunk list, which the base class sends one frame at a
                    // time.
                    datas.setKeyValueList(chunkList);
                }
            } else {
                invalidDatas.add(datas);
            }
        }
        // Entries are removed after the loop because removing from a list while iterating it with
        // for-each can throw ConcurrentModificationException. The removal also changes the list
        // the caller passed in.
        for (KeyValueListBean invalid : invalidDatas) {
            keyValueList.remove(invalid);
        }
        // The base class reads keyValueList. The counters are reset so a previous round's cursor,
        // chunk index and results don't carry over.
        this.keyValueList = keyValueList;
        resetCounters();
        sendNextKeyValue();
    }

    @Override
    protected void onTransferFinished() {
        super.onTransferFinished();
        if (mDownloadButton != null) {
            mDownloadButton.setText("DONE");
        }
        downloadDone = true;
    }

    /**
     * 保存设备编码，并断开遥控器与APP的连接
     */
    private void sendModeCommandAndDisconnect() {
        // The category code picks one of six stored device-code slots: "00" to "05" map to slots
        // one to six, and any other code saves nothing before disconnecting.
        String serialNumber = RemoteControlManager.getInstance(this).getCategoryCode();
        if ("00".equals(serialNumber)) {
            BeamPreferences.getInstance().setDeviceCodeOne(mContext, RemoteControlManager.getInstance(this).getLibraryId());
        } else if ("01".equals(serialNumber)) {
            BeamPreferences.getInstance().setDeviceCodeTwo(mContext, RemoteControlManager.getInstance(this).getLibraryId());
        } else if ("02".equals(serialNumber)) {
            BeamPreferences.getInstance().setDeviceCodeThree(mContext, RemoteControlManager.getInstance(this).getLibraryId());
        } else if ("03".equals(serialNumber)) {
            BeamPreferences.getInstance().setDeviceCodeFour(mContext, RemoteControlManager.getInstance(this).getLibraryId());
        } else if ("04".equals(serialNumber)) {
            BeamPreferences.getInstance().setDeviceCodeFive(mContext, RemoteControlManager.getInstance(this).getLibraryId());
        }else if ("05".equals(serialNumber)) {
            BeamPreferences.getInstance().setDeviceCodeSix(mContext, RemoteControlManager.getInstance(this).getLibraryId());
        }
        // The result dialog appears before the disconnect frame is sent. Its OK button posts the
        // events and finishes the activity.
        showResultDialog(false);
        sendDisconnectFrame();
        // The release waits 500 ms on a background thread, leaving time for the disconnect frame
        // to go out without blocking the main thread. An interrupt only cuts the wait short; the
        // release still runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RemoteControlManager.getInstance(BeamDownloadDeviceDatasActivity.this).release(true);
                BeamBleManager.getInstance().stopHeartbeat();
            }
        }).start();
    }

    /**
     * Builds a fixed disconnect frame with its XOR checksum appended, the same way as the first
     * frame. The reply is only logged.
     */
    private void sendDisconnectFrame() {
        String dataP = "AA5504820000";
        byte xorByte = HexUtil.xorChecksum(dataP);
        byte[] byteRes = HexUtil.appendByte(HexUtil.hexStringToBytes(dataP), xorByte);
        RemoteControlManager.getInstance(this).sendBytes(byteRes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
            }
        });
    }

    /**
     * Asks whether to stay connected. YES shows the keep-connected result dialog. NO runs the same
     * disconnect frame, delayed release and heartbeat stop as sendModeCommandAndDisconnect, but
     * without saving a device code.
     */
    private void showContinueDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        EditText editText = (EditText) view.findViewById(R.id.editInput);
        // In the shared dialog layout, btn_save serves as the NO button and btn_two as YES, and
        // the input field is hidden.
        Button btnNo = (Button) view.findViewById(R.id.btn_save);
        Button btnYes = (Button) view.findViewById(R.id.btn_two);
        editText.setVisibility(View.GONE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setText("NO");
        btnYes.setText("YES");
        tvTitle.setText("Would you like to stay connected to the app and program another device?");
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .show();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResultDialog(true);
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送蓝牙断开
                showResultDialog(false);
                sendDisconnectFrame();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RemoteControlManager.getInstance(BeamDownloadDeviceDatasActivity.this).release(true);
                        BeamBleManager.getInstance().stopHeartbeat();
                    }
                }).start();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示结果对话框
     *
     * @param keepAPPConnect 是否继续和APP保持连接
     */
    private void showResultDialog(final boolean keepAPPConnect) {
        // keepAPPConnect only changes the message text and whether a disconnect event is posted.
        String message;
        message = keepAPPConnect ? "NOTE: While connected to the app (the power button is solid red) you can't use the remote to test or control your devices. Press any button on the remote to disconnect from the app."
                : "Please test the remote. The remote will now disconnect from the app.";

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        EditText editText = (EditText) view.findViewById(R.id.editInput);
        // Same layout as showContinueDialog, with btn_save hidden and btn_two used as the single
        // OK button.
        Button btnNo = (Button) view.findViewById(R.id.btn_save);
        Button btnOK = (Button) view.findViewById(R.id.btn_two);
        editText.setVisibility(View.GONE);
        btnOK.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.GONE);
        btnOK.setText("OK");
        tvTitle.setText(message);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .show();

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches post BeamDownloadDoneEvent, which this activity also receives and
                // finishes on. Only the disconnect case adds BeamBlueDisconnectEvent for other
                // subscribers.
                if (keepAPPConnect) {
                    EventBus.getDefault().post(new BeamDownloadDoneEvent());
                } else {
                    EventBus.getDefault().post(new BeamDownloadDoneEvent());
                    EventBus.getDefault().post(new BeamBlueDisconnectEvent());
                }
                finish();
                dialog.dismiss();
            }
        });

    }
}
