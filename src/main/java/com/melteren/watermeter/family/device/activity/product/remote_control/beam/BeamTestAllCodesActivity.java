/*
 * Runs an automatic trial of the remote-control code libraries for the current device category. It
 * fetches the category's library list, then for each library fetches its keys, sends a
 * key-position command for the keys whose keyPos is "00", and streams that key's data frames once
 * the device replies with "2". Each library gets a 5-second window while the progress bar ticks
 * once a second; then restartHandler moves to the next library, wrapping round at the end. Stop
 * pauses the cycle and asks whether the device reacted: YES stores the library and opens the
 * download screen, NO resumes with the next library. The indexes, the current key and the 7-byte
 * reply buffer are shared by the handlers, the HTTP callbacks and the Bluetooth reply callbacks.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamTestAllCodesActivity extends BeamBaseNavigationActivity {
    private final static String TAG = BeamTestAllCodesActivity.class.getSimpleName();
    private final static int MSG_SEND_CODE = 1;
    private final static int MAX_PROGRESS = 5;
    /**
     * Window each library gets after its key command is sent before restartHandler moves on: 5 ×
     * 1000 = 5000 ms, which matches MAX_PROGRESS ticks of 1000 ms each.
     */
    private final static int TIMEOUT_MS = 5 * 1000;
    @BindView(R.id.tv_libraryid)
    TextView mLibraryIdView;
    @BindView(R.id.btn_start)
    TextView mStartButton;
    @BindView(R.id.btn_stop)
    TextView mStopButton;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    private String accessKey;

    /**
     * 品牌下的所有编码表
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
    /**
     * 品牌名称
     */
    private String brandName = "";
    /**
     * Category sent with the library-list request; read from RemoteControlManager in onCreate.
     */
    private String categoryId;
    /**
     * 机型
     */
    private String modeCode = "";

    /**
     * 编码下的所有key列表
     */
    private ArrayList<KeyValueListBean> remainingKeyValues;

    /**
     * 需要尝试的key列表
     */
    private List<KeyValueListBean> tryKeyValues;

    /**
     * 当前尝试的key
     */
    private KeyValueListBean currentKeyValue;
    /**
     * Any message here restarts the test at libraryIndex. A delayed message is the per-library
     * timeout; an immediate one comes from Start or NO. Every sender uses what = 1, so
     * removeMessages(1) cancels them all.
     */
    private Handler restartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            restartTest();
        }
    };

    /**
     * processKeyValues has already advanced libraryIndex, so this loads the following library
     * rather than repeating one. Pending ticks are dropped because loading is asynchronous;
     * processKeyValues starts ticking again once keys arrive.
     */
    private void restartTest() {
        progress = 1;
        loadNextLibrary(true);
        progressHandler.removeMessages(1);
    }

    /**
     * Self-rescheduling tick: it draws the bar, bumps the counter and queues the next tick 1000 ms
     * later. It runs until restartTest, Stop or onDestroy removes what 1.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateProgress();
            progress++;
            progressHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    /**
     * Starts at 1: ticks at 0, 1, 2, 3 and 4 s show 1 through 5, and updateProgress clamps any
     * later tick to 5.
     */
    private int progress = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_beam_test_all_codes);
        unbinder = ButterKnife.bind(this);
        // Title reads "DeviceName(CategoryName)".
        setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlManager.getInstance(this).getCurrentCategoryName() + ")");
        accessKey = "YOUR_ACCESS_KEY";
        categoryId = RemoteControlManager.getInstance(this).getCategoryId();
        // modeCode is built into every key string and every key command, so it must be set before
        // any library loads.
        modeCode = RemoteControlManager.getInstance(this).getCategoryCode();
        brandName = "Dayu";
        initProgressBar();
        // The request is asynchronous, and nothing is sent to the device until Start is tapped.
        loadLibraryList();
        // The guard matters because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Closes this screen once the download screen reports that it has finished; the event is
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    private void initProgressBar() {
        mProgressBar.setMax(MAX_PROGRESS);
    }

    private void updateProgress() {
        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        mProgressBar.setProgress(progress);
    }

    /**
     * With toTestCode true, moves keyValueIndex one key forward and wraps it to 0 once it passes
     * the end of tryKeyValues.
     */
    private void advanceKeyValueIndex(boolean toTestCode) {
        if (toTestCode) {
            keyValueIndex++;
        }
        if (tryKeyValues != null) {
            if (keyValueIndex >= tryKeyValues.size()) {
                keyValueIndex = 0;
                if (remainingKeyValues != null) {
                }
            } else {
                KeyValueListBean keyValueListBean = tryKeyValues.get(keyValueIndex);
            }
        }
    }

    /**
     * Start resumes from a library saved less than a day ago. libraryIndex is increased once for
     * each library before the match. For example, with [A, B, C] and a saved C, it goes 0, 1, 2
     * and breaks at 2. With no match it reaches the list size, and loadNextLibrary wraps it to 0.
     */
    @OnClick({R.id.btn_start, R.id.btn_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                String libraryId = getSavedLibraryId();
                if (libraryId != null) {
                    Iterator<GetKeySearchCodeListResultBean.LibraryListBean> iterator = libraryList.iterator();
                    while (iterator.hasNext()) {
                        GetKeySearchCodeListResultBean.LibraryListBean next = iterator.next();
                        if (next.getLibraryId().equals(libraryId)) {
                            break;
                        }
                        libraryIndex++;
                    }
                }
                // Goes through restartHandler, so the first library loads via the same path as
                // timeouts and NO.
                restartHandler.sendEmptyMessage(1);
                updateStartStopButtons(true);
                break;
            // Cancelling the timeout and the ticks keeps the current library selected while the
            // user answers.
            case R.id.btn_stop:
                restartHandler.removeMessages(1);
                progressHandler.removeMessages(1);
                showResultDialog();
                break;
        }
    }

    /**
     * Reuses the dialog_beam layout: the text input is hidden, btn_save becomes NO and btn_two
     * becomes YES.
     */
    private void showResultDialog() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView title = (TextView) inflate.findViewById(R.id.title);
        EditText editInput = (EditText) inflate.findViewById(R.id.editInput);
        Button btn_save = (Button) inflate.findViewById(R.id.btn_save);
        Button btn_two = (Button) inflate.findViewById(R.id.btn_two);
        editInput.setVisibility(View.GONE);
        btn_two.setVisibility(View.VISIBLE);
        btn_save.setText("NO");
        btn_two.setText("YES");
        title.setText("Did it work ?");
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(inflate, false)
                .show();
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // YES only acts when a library has been loaded. It hands over the library's full
                // key list (remainingKeyValues), not just the tried keys. The dialog closes either
                // way.
                if (!TextUtils.isEmpty(currentLibraryId)) {
                    RemoteControlManager.getInstance(BeamTestAllCodesActivity.this).setLibraryId(currentLibraryId);
                    BeamDownloadDeviceDatasActivity.launchWithDatas(mContext, brandName, remainingKeyValues, "search_by_key");
                }
                dialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO resumes the cycle; because libraryIndex was already advanced, the next
                // library is tried.
                restartHandler.sendEmptyMessage(1);
                dialog.dismiss();
            }
        });
    }

    private void updateStartStopButtons(boolean startTest) {
        if (startTest) {
            mStartButton.setVisibility(View.GONE);
            mStopButton.setVisibility(View.VISIBLE);
        } else {
            mStartButton.setVisibility(View.VISIBLE);
            mStopButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroyed flag makes a late loadKeyValues response do nothing. Clearing all three
        // handlers stops timeouts, ticks and frame sends after the screen is gone.
        destroyed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        sendHandler.removeMessages(1);
        restartHandler.removeMessages(1);
        progressHandler.removeMessages(1);
    }


    /**
     * Requests every library for this category and device. A failure, a parse error or an empty
     * list finishes the screen, since there is nothing to test.
     */
    private void loadLibraryList() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        final GetKeySearchCodeListRequestBean getKeySearchCodeListRequestBean = new GetKeySearchCodeListRequestBean();
        getKeySearchCodeListRequestBean.setToken(userInfo.getToken());
        getKeySearchCodeListRequestBean.setUserId(userInfo.getUserId());
        getKeySearchCodeListRequestBean.setCategoryId(categoryId);
        getKeySearchCodeListRequestBean.setDeviceId(RemoteControlManager.getInstance(this)
                .getCurrentDeviceId());
        getKeySearchCodeListRequestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        getKeySearchCodeListRequestBean.setRemoteType("ZFX");
        getKeySearchCodeListRequestBean.setGetKeyValue(0);
        HttpHelper.postJsonTyped(ApiUrls.getKeySearchCodeListUrl,
                getKeySearchCodeListRequestBean.toJsonString(), GetKeySearchCodeListResultBean.class,
                new ResultCallback<GetKeySearchCodeListResultBean>() {
                    @Override
                    public void onSuccess(GetKeySearchCodeListResultBean bean) {
                        hideProgressDialog();
                        // Only retCode "0" counts as success; any other code shows the server
                        // message and closes the screen.
                        if ("0".equals(bean.getRetCode())) {
                            if (bean != null && bean.getLibraryList() != null) {
                                if (bean.getLibraryList().size() > 0) {
                                    setLibraryList(bean.getLibraryList());
                                    MeterLog.logDebug("请求到======" + bean.getLibraryList().size() + "==========组数据");
                                } else {
                                    ToastUtil2.postShort("No more data");
                                    finish();
                                }
                            } else {
                                ToastUtil2.postShort("Get data failed");
                                finish();
                            }

                        } else {
                            ToastUtil2.postShort(bean.getRetMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onParseError(String errorMsg) {
                        hideProgressDialog();
                        ToastUtil2.postShort("Get data failed");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        ToastUtil2.postShort("Get data failed");
                        finish();
                    }
                });
    }

    /**
     * Resetting the indexes makes the test start at the first library unless Start finds a saved
     * one.
     */
    private void setLibraryList(List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList) {
        this.libraryList = libraryList;
        resetIndexes();
    }

    /**
     * 生成发码集合，根据服务返回的key数据
     */
    private void processKeyValues(GetKeySearchCodeListResultBean.LibraryListBean libraryBean, List<KeyValueListBean> resultKeyValues,
                                  boolean sendKeyValue) {
        // The first two parts of the library id lead both the key strings here and the commands in
        // sendKeyCode.
        String[] strings = HexUtil.libraryIdToBytes(libraryBean.getLibraryId());
        List<KeyValueListBean> tmp = new ArrayList<>();
        List<KeyValueListBean> removes = new ArrayList<>();
        for (KeyValueListBean keyValueListBean : resultKeyValues) {
            String keyValue = keyValueListBean.getKeyValue();
            if (!TextUtils.isEmpty(keyValue)) {
                // Key string = id part 0 + id part 1 + modeCode + keyPos + keyValue, followed by
                // the hex of keyValue's bytes with the list formatting (", ", "[", "]") stripped.
                String key = strings[0] + strings[1] + modeCode + keyValueListBean.getKeyPos() + keyValue;
                key += HexUtil.bytesToHex(HexUtil.hexStringToBytes(keyValue))
                        .replaceAll(", ", "")
                        .replaceAll("\\[", "")
                        .replaceAll("]", "");
                // Only 198-character strings are split; the others keep the keyValueList they
                // already had. 198 = 6 × 30 + 18, so there are seven pieces when the 18-character
                // remainder is kept as its own piece, and the length check requires exactly seven.
                if (key.length() == 198) {
                    int time = 30;
                    String[] split = HexUtil.splitEvery(key, time);
                    List<String> enKeys = new ArrayList<>();
                    // Each piece is prefixed with its marker and a single index digit (i ≤ 6). For
                    // example, piece 0 becomes "AA5510C0" plus 30 characters, and the last becomes
                    // "AA550AC6" plus 18 characters.
                    if (split.length == 7) {
                        for (int i = 0; i < split.length; i++) {
                            String tempKey;
                            String s = split[i];
                            if (i == split.length - 1) {
                                tempKey = "AA550AC";
                            } else {
                                tempKey = "AA5510C";
                            }
                            enKeys.add(tempKey + i + s);
                        }
                    }
                    keyValueListBean.setKeyValueList(enKeys);
                }
            }
            // Only keys with keyPos "00" go into tmp, the list that is actually tried, whether or
            // not frames were built for them.
            addIfDefaultPos(tmp, keyValueListBean);
        }
        for (KeyValueListBean bean : removes) {
            resultKeyValues.remove(bean);
        }
        libraryBean.setKeyValueListForTry(tmp);
        // The full key list is kept for the YES handoff; the cast needs the response list to be an
        // ArrayList.
        this.remainingKeyValues = (ArrayList<KeyValueListBean>) resultKeyValues;
        tryKeyValues = libraryBean.getKeyValueListForTry();
        // Advanced here, before anything is sent, so the next restartTest (timeout, NO, or no
        // testable key) loads the following library.
        libraryIndex++;
        // A library with no "00" key is skipped at once.
        if (tryKeyValues.size() <= 0) {
            restartTest();
            return;
        } else {
            advanceKeyValueIndex(false);
        }
        // Sends the key command, arms the 5-second timeout and starts the ticks, all at the same
        // moment.
        if (sendKeyValue) {
            sendNextKey(true);
            restartHandler.sendEmptyMessageDelayed(1, TIMEOUT_MS);
            progressHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Adds the bean to the given list only when its keyPos is exactly "00"; a null keyPos is not
     * added.
     */
    private void addIfDefaultPos(List<KeyValueListBean> removes, KeyValueListBean keyValueListBean) {
        String keyPos = keyValueListBean.getKeyPos();
        if ("00".equals(keyPos)) {
            removes.add(keyValueListBean);
        }
    }

    /**
     * Shrinks the list in place to at most three keys in a fixed order, picked by name: power,
     * volume-up and mute for modeCode "00", or power, channel-up and mute for "01". Other codes
     * leave the list unchanged, and a later key with the same name replaces an earlier one.
     */
    private void filterEssentialKeys(List<KeyValueListBean> keyValueListBeans) {
        if (keyValueListBeans != null) {
            if ("00".equals(modeCode)) {

                Map<Integer, KeyValueListBean> maps = new HashMap<>();
                Iterator<KeyValueListBean> iterator = keyValueListBeans.iterator();
                while (iterator.hasNext()) {
                    KeyValueListBean next = iterator.next();
                    if ("电源".equals(next.getKeyName())) {
                        maps.put(1, next);
                    } else if ("音量+".equals(next.getKeyName())) {
                        maps.put(2, next);
                    } else if ("静音".equals(next.getKeyName())) {
                        maps.put(3, next);
                    }
                }
                keyValueListBeans.clear();
                if (maps.get(1) != null) {
                    keyValueListBeans.add(maps.get(1));
                }
                if (maps.get(2) != null) {
                    keyValueListBeans.add(maps.get(2));
                }
                if (maps.get(3) != null) {
                    keyValueListBeans.add(maps.get(3));
                }
            } else if ("01".equals(modeCode)) {
                Map<Integer, KeyValueListBean> maps = new HashMap<>();
                Iterator<KeyValueListBean> iterator = keyValueListBeans.iterator();
                while (iterator.hasNext()) {
                    KeyValueListBean next = iterator.next();
                    if ("电源".equals(next.getKeyName())) {
                        maps.put(1, next);
                    } else if ("频道+".equals(next.getKeyName())) {
                        maps.put(2, next);
                    } else if ("静音".equals(next.getKeyName())) {
                        maps.put(3, next);
                    }
                }
                keyValueListBeans.clear();
                if (maps.get(1) != null) {
                    keyValueListBeans.add(maps.get(1));
                }
                if (maps.get(2) != null) {
                    keyValueListBeans.add(maps.get(2));
                }
                if (maps.get(3) != null) {
                    keyValueListBeans.add(maps.get(3));
                }
            }
        }
    }

    /**
     * Index in libraryList of the next library to load.
     */
    private int libraryIndex = 0;

    private void resetIndexes() {
        libraryIndex = 0;
        keyValueIndex = 0;
        codeIndex = 0;
    }

    /**
     * Out of range wraps round. For example, with 3 libraries and index 3, the index resets to 0
     * and restartTest calls back in to load library 0. The toast is skipped for library 0, and a
     * missing list finishes the screen.
     */
    private void loadNextLibrary(boolean sendKeyValue) {
        keyValueIndex = 0;
        codeIndex = 0;
        if (libraryList != null) {
            if (libraryIndex >= libraryList.size()) {
                libraryIndex = 0;
                resetIndexes();
                restartTest();
            } else {
                if (libraryIndex > 0) {
                    ToastUtil2.postShort("Selected the next set of data");
                }
                GetKeySearchCodeListResultBean.LibraryListBean libraryBean = libraryList.get(libraryIndex);
                // currentLibraryId feeds the commands, the saved resume point and the YES handoff.
                currentLibraryId = libraryBean.getLibraryId();
                mLibraryIdView.setText(currentLibraryId);
                loadKeyValues(libraryBean, sendKeyValue);
            }
        } else {
            ToastUtil2.postShort("No more data");
            finish();
        }
    }

    private String currentLibraryId;

    private boolean destroyed;

    /**
     * An empty key list triggers restartTest. A non-zero retCode, a parse error or a network
     * failure only shows a toast; since processKeyValues never runs for these, no timeout is
     * armed.
     */
    private void loadKeyValues(final GetKeySearchCodeListResultBean.LibraryListBean libraryBean, final boolean sendKeyValue) {
        showProgressDialog("Loading...");
        UserInfo userBean = MyApp.getInstance().getUserInfo();
        final QueryKeyValueListRequestBean queryKeyValueListRequestBean = new QueryKeyValueListRequestBean();
        queryKeyValueListRequestBean.setToken(userBean.getToken());
        queryKeyValueListRequestBean.setUserId(userBean.getUserId());
        queryKeyValueListRequestBean.setLibraryId(libraryBean.getLibraryId());
        queryKeyValueListRequestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        queryKeyValueListRequestBean.setDeviceId(RemoteControlManager.getInstance(this)
                .getCurrentDeviceId());
        queryKeyValueListRequestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        queryKeyValueListRequestBean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());
        queryKeyValueListRequestBean.setRemoteType("ZFX");
        queryKeyValueListRequestBean.setSearchFlag(1);
        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl,
                queryKeyValueListRequestBean.toJsonString(), QueryKeyValueListResultBean.class,
                new ResultCallback<QueryKeyValueListResultBean>() {
                    @Override
                    public void onSuccess(QueryKeyValueListResultBean resultBean) {
                        hideProgressDialog();
                        // Checked after hiding the dialog so a response arriving after onDestroy
                        // neither touches views nor talks to the device.
                        if (destroyed) {
                            return;
                        }
                        if ("0".equals(resultBean.getRetCode())) {
                            List<KeyValueListBean> resultKeyValues = resultBean.getKeyValueList();
                            if (resultKeyValues != null && resultKeyValues.size() > 0) {
                                processKeyValues(libraryBean, resultKeyValues, sendKeyValue);
                            } else {
                                ToastUtil2.postShort("Data download failed");
                                restartTest();
                            }
                        } else {
                            ToastUtil2.postShort(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String errorMsg) {
                        hideProgressDialog();
                        ToastUtil2.postShort("Data download failed");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        ToastUtil2.postShort("Data download failed");
                    }
                });
    }

    /**
     * Position in tryKeyValues of the key to send.
     */
    private int keyValueIndex = 0;

    /**
     * Each send starts with a fresh 7-byte reply buffer. Saving the library id with a timestamp
     * first lets Start resume here within a day. With sendKeyPos true it sends the key command;
     * with false it streams the stored frames.
     */
    private void sendNextKey(boolean sendKeyPos) {
        receivedData = new byte[7];
        mCurrentReceiverDataLength = 0;
        if (tryKeyValues != null && tryKeyValues.size() > 0) {
            if (keyValueIndex >= tryKeyValues.size()) {
                keyValueIndex = 0;
                if (remainingKeyValues != null) {
                }
            } else {
                KeyValueListBean keyValueListBean = tryKeyValues.get(keyValueIndex);
                currentKeyValue = keyValueListBean;
                saveCurrentLibraryId(currentLibraryId);
                if (sendKeyPos) {
                    sendKeyCode(currentKeyValue.getKeyPos());
                } else if (keyValueListBean.getKeyValueList() != null && keyValueListBean.getKeyValueList().size() > 0) {
                    postReceiveMessage(keyValueListBean.getKeyValueList());
                }
            }
        } else {
            ToastUtil2.postShort("Get datas failed");
        }
    }

    /**
     * sendHandler then sends the frames one per message.
     */
    private void postReceiveMessage(List<String> enKeyValueListBeans) {
        Message msg = new Message();
        msg.what = MSG_SEND_CODE;
        msg.obj = enKeyValueListBeans;
        sendHandler.sendMessage(msg);
    }

    /**
     * Next frame to send from the list being streamed; reset by loadNextLibrary and when a list is
     * used up.
     */
    private int codeIndex = 0;
    /**
     * Each message sends frame codeIndex and advances it, and sendCodeFrame queues the next
     * message 10 ms later, so seven frames go out about 10 ms apart. When the index reaches the
     * size, it resets to 0 and nothing more is queued, ending the chain. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    Handler sendHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_CODE:
                    List<String> values = (List<String>) msg.obj;
                    if (codeIndex >= values.size()) {
                        codeIndex = 0;
                        if (currentKeyValue != null) {
                        }
                    } else {
                        sendCodeFrame(values);
                        codeIndex++;
                    }
                    break;

            }
            return false;
        }
    });

    /**
     * Frame replies go to onDataReceived with readKeyPos false.
     */
    private void sendCodeFrame(List<String> codes) {
        String code = codes.get(codeIndex);
        byte[] bytes = HexUtil.hexStringToBytes(code);
        RemoteControlManager.getInstance(BeamTestAllCodesActivity.this).sendBytes(bytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onDataReceived(dataReceiver, false);
            }
        });
        Message msg = new Message();
        msg.what = MSG_SEND_CODE;
        msg.obj = codes;
        sendHandler.sendMessageDelayed(msg, 10);
    }

    private int mCurrentReceiverDataLength = 0;
    /**
     * Fixed 7-byte reply buffer; sendNextKey and sendKeyCode replace it before each send.
     */
    private byte[] receivedData;

    /**
     * Replies may arrive in chunks, so each chunk copies only as much as still fits. For example,
     * chunks of 4 and 5 bytes fill bytes 0–3, then 4–6, and the last 2 bytes are dropped. Once
     * full, further data is ignored until the buffer is reset, and the byte at index 5 is then
     * read as a hex string.
     */
    private void onDataReceived(byte[] dataReceiver, boolean readKeyPos) {
        MeterLog.logDebug("allReceiverData.length====" + receivedData.length + ",mCurrentReceiverDataLength=====" + mCurrentReceiverDataLength
                + ",dataReceiver.length=====" + dataReceiver);
        if (receivedData != null && dataReceiver != null) {
            if (mCurrentReceiverDataLength < receivedData.length) {
                int copyLength = Math.min(dataReceiver.length, receivedData.length - mCurrentReceiverDataLength);
                System.arraycopy(dataReceiver, 0, receivedData, mCurrentReceiverDataLength
                        , copyLength);
                mCurrentReceiverDataLength += copyLength;

                if (mCurrentReceiverDataLength == receivedData.length) {
                    String[] strings = HexUtils.bytesToHexArray(receivedData);
                    // For a key command reply, "2" starts streaming the key's frames and "0" logs
                    // a failure; any other value does nothing.
                    if (readKeyPos) {
                        if ("0".equals(strings[5])) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentKeyValue != null)
                                        MeterLog.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                                }
                            });
                        } else if ("2".equals(strings[5])) {
                            sendNextKey(false);
                        }
                    } else {
                        // For a frame reply, any value other than "1" is logged as a failure; the
                        // test carries on either way.
                        if (!"1".equals(strings[5])) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentKeyValue != null)
                                        MeterLog.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Command = "AA5506A1" + id part 0 + id part 1 + modeCode + keyPos. The XOR checksum of that
     * same hex string is appended as the last byte, and the reply is read as a key command reply.
     */
    protected void sendKeyCode(String keyPos) {
        receivedData = new byte[7];
        mCurrentReceiverDataLength = 0;
        String[] strings = HexUtil.libraryIdToBytes(currentLibraryId);
        byte checksum = HexUtil.xorChecksum("AA5506A1"
                + strings[0]
                + strings[1]
                + modeCode
                + keyPos);
        byte[] command = HexUtil.appendByte(
                HexUtil.hexStringToBytes("AA5506A1"
                        + strings[0]
                        + strings[1]
                        + modeCode
                        + keyPos),
                checksum);
        RemoteControlManager.getInstance(BeamTestAllCodesActivity.this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onDataReceived(dataReceiver, true);
            }
        });
    }

    private String CURRENT_CODE_KEY = "test_all_code_current_code";
    private String SAVE_TIME_KEY = "test_all_code_save_time";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, well within int range.
     */
    private final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    private void saveCurrentLibraryId(String currentLibraryId) {
        PreferenceUtils.saveString(mContext, CURRENT_CODE_KEY, currentLibraryId);
        PreferenceUtils.saveLong(mContext, SAVE_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Expires after one day. For example, a value saved 25 hours ago gives 90,000,000 > 86,400,000
     * and returns null, so Start begins at the first library.
     */
    private String getSavedLibraryId() {
        long saveTime = PreferenceUtils.getLong(mContext, SAVE_TIME_KEY);
        if (System.currentTimeMillis() - saveTime > DAY_MILLIS) {
            return null;
        }
        return PreferenceUtils.getString(mContext, CURRENT_CODE_KEY);
    }

    /**
     * No extras are passed; the screen reads everything it needs from RemoteControlManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamTestAllCodesActivity.class);
        context.startActivity(intent);
    }
}
