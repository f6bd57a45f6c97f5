/*
 * Walks the user through finding which code library matches their device by sending one key at a
 * time through the remote and asking whether the device reacted. A first request fetches the
 * candidate libraries for the brand and category. For each library, a second request fetches its
 * keys, which processKeyValues turns into hex frames. Pressing test sends the key position, and
 * the seven-byte reply decides whether the full frames follow, paced one by one through the
 * handler. Yes moves to the next key, and after the last key saves the library and opens the
 * download screen; No loads the next library, and running out of libraries finishes the activity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamSearchByKeyActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.tv_libraryid)
    TextView mLibraryIdView;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLayoutView;
    @BindView(R.id.btn_no)
    Button mNoButton;
    @BindView(R.id.tv_tips_one)
    TextView mTipsViewOne;
    @BindView(R.id.btn_yes)
    Button mYesButton;
    private static final String TAG = BeamSearchByKeyActivity.class.getSimpleName();
    /**
     * Intent extra keys written by start and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_BRAND_ID = "brandid";
    private static final String EXTRA_VENDOR_NAME = "vendorname";
    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_CATEGORY_CODE = "category_code";

    private String brandId;
    private String categoryId;

    /**
     * Candidate libraries from the first request; libraryIndex points at the next one to load.
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
    /**
     * Full key list of the current library, handed to the download screen once every test key has
     * been confirmed.
     */
    private ArrayList<KeyValueListBean> downloadKeyValues;
    /**
     * Keys to test for the current library; keyIndex walks this list.
     */
    private List<KeyValueListBean> keyValueListForTry;
    private String libraryId;
    /**
     * The key last shown by testCurrentKey; the handler only shows the yes/no bar once this is
     * set.
     */
    private KeyValueListBean currentKeyValue;

    /**
     * Reassembly buffer for the device reply, reset to seven bytes before each position send;
     * mCurrentReceiverDataLength counts how many bytes are filled.
     */
    private byte[] dataReceiver;
    private String vendorName = "";
    private String categoryCode = "";
    private int mCurrentReceiverDataLength = 0;

    private static final int MSG_SEND_KEY = 0X1;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. Each MSG_SEND_KEY sends the frame at valueIndex, and sendKeyFrame queues the next
     * message 10 ms later. Once valueIndex passes the end, the bar appears and the index resets.
     * For example, with seven frames, messages one to seven send frames 0 to 6 and the eighth
     * shows the bar.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_KEY:
                    List<String> keyValueList = (List<String>) msg.obj;
                    if (valueIndex >= keyValueList.size()) {
                        if (currentKeyValue != null) {
                            showBottomBar();
                        }
                        valueIndex = 0;
                        break;
                    }
                    sendKeyFrame(keyValueList);
                    // The delayed message queued inside sendKeyFrame only runs after this callback
                    // returns, so it already sees the incremented index.
                    valueIndex++;
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * libraryIndex counts libraries already loaded, since processKeyValues increments it; keyIndex
     * is the position in keyValueListForTry; valueIndex is the frame within the current key.
     */
    private int libraryIndex = 0;
    private int keyIndex = 0;
    private int valueIndex = 0;

    /**
     * The category code ends up inside every frame sent to the remote, and the vendor name is
     * passed on to the download screen.
     */
    public static void start(Context context, String brandId, String categoryId, String code, String vendorName) {
        Intent intent = new Intent(context, BeamSearchByKeyActivity.class);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search_by_key);
        unbinder = ButterKnife.bind(this);
        setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlManager.getInstance(this).getCurrentCategoryName() + ")");
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
        initClickListeners();
        loadKeySearchCodes();
        // EventBus throws if an object registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Closes this screen when the download flow reports it is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    private void initClickListeners() {
        // Yes means the device reacted, so advance to the next key; the bar stays hidden until the
        // next test produces a reply.
        mYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextKey(true);
                mBottomLayoutView.setVisibility(View.INVISIBLE);
            }
        });
        // No means the current library failed; libraryIndex was already advanced when this library
        // was processed, so nextLibrary loads the following one.
        mNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextLibrary();
                mBottomLayoutView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * With next true, keyIndex advances first; with false, as after a library load, it only
     * displays the key at keyIndex. Reaching the end means every test key was confirmed: the index
     * resets, the library id is stored and the download screen opens with the full key list.
     * Nothing is sent here; sending waits for the test button.
     */
    private void showNextKey(boolean next) {
        if (next)
            keyIndex++;
        if (keyValueListForTry != null) {
            if (keyIndex >= keyValueListForTry.size()) {
                keyIndex = 0;
                //配对完成
                if (downloadKeyValues != null) {
                    RemoteControlManager.getInstance(this).setLibraryId(libraryId);
                    BeamDownloadDeviceDatasActivity.launchWithDatas(mContext, vendorName, downloadKeyValues, "search_by_key");
                }
            } else {
                KeyValueListBean keyValue = keyValueListForTry.get(keyIndex);
                mKeyNameView.setText(keyValue.getKeyName());
                showKeyPrompt(keyValue);
            }
        }
    }

    @OnClick(R.id.btn_test)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                // A test always starts with the position step; the frames follow only if the reply
                // asks for them.
                testCurrentKey(true);
                break;
            default:
                break;
        }
    }

    private void showBottomBar() {
        mBottomLayoutView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops any queued frame message so the paced send loop stops after destroy.
        handler.removeMessages(MSG_SEND_KEY);
    }

    /**
     * Posts the user, brand, category and device identity. A reply with retCode "0" and a library
     * list goes to setLibraries; otherwise a toast shows the server message or a generic failure.
     * The progress dialog is hidden on every callback path.
     */
    private void loadKeySearchCodes() {
        showProgressDialog("Loding...");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean bean = new GetKeySearchCodeListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setBrandId(brandId);
        bean.setBrandName(RemoteControlManager.getInstance(this).getBrandName());
        bean.setCategoryId(categoryId);
        bean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        bean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        bean.setRemoteType("ZFX");
        bean.setGetKeyValue(0);
        HttpHelper.postJsonTyped(ApiUrls.getKeySearchCodeListUrl, bean.toJsonString(), GetKeySearchCodeListResultBean.class, new ResultCallback<GetKeySearchCodeListResultBean>() {
            @Override
            public void onSuccess(GetKeySearchCodeListResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    if (resultBean != null && resultBean.getLibraryList() != null) {
                        setLibraries(resultBean.getLibraryList());
                        MeterLog.logDebug("请求到======" + resultBean.getLibraryList().size() + "==========组数据");
                    } else {
                        ToastUtil2.postShort("Get data failed");
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
                ToastUtil2.postShort("Get data failed");
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtil2.postShort("Get data failed");
            }
        });
    }

    private void setLibraries(List<GetKeySearchCodeListResultBean.LibraryListBean> list) {
        libraryList = list;
        // All three indices reset so the search starts at the first library with its first key and
        // frame.
        resetIndices();
        nextLibrary();
    }

    /**
     * 单个键值验证方式
     * 0)循环取一组libraryList
     * 1)请求取单个键值,显示提示信息
     * 2)模拟键值发给硬件
     * 3)查看电视机是否发生变化
     * 4)发生变化显示底部栏
     * 5)选择是则测试下一个键,选择否则换下一组
     */
    private void processKeyValues(GetKeySearchCodeListResultBean.LibraryListBean libraryListBean, List<KeyValueListBean> list) {
        // The first two pieces returned for the library id lead every frame string built below.
        String[] str = HexUtil.libraryIdToBytes(libraryListBean.getLibraryId());
        List<KeyValueListBean> keyList = new ArrayList<>();
        List<KeyValueListBean> deleteList = new ArrayList<>();
        for (KeyValueListBean valueBean : list) {
            String keyValue = valueBean.getKeyValue();
            if (!TextUtils.isEmpty(keyValue)) {
                // Frame text is built from the library id pieces, the category code, the key
                // position and the key value, followed by the key value's hex rendering with
                // separators and brackets stripped.
                String strdata = str[0] + str[1] + categoryCode + valueBean.getKeyPos() + keyValue;
                String sum = HexUtil.bytesToHex(HexUtil.hexStringToBytes(keyValue));
                sum = sum.replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                strdata = strdata + sum;
                // Only keys whose assembled text is exactly 198 characters get frames. Cut into
                // 30-character pieces, that gives six full pieces and an 18-character tail, seven
                // in all, which is what the next check requires. Other keys get no frame list set
                // here, and testCurrentKey then sends nothing after the position step.
                if (strdata.length() == 198) {
                    String[] otherStr = HexUtil.splitEvery(strdata, 30);
                    List<String> keyDataForTry = new ArrayList<>();
                    if (otherStr.length == 7) {
                        for (int i = 0; i < otherStr.length; i++) {
                            String oStr = otherStr[i];
                            String hStr;
                            // The last piece gets a different header from the first six. Each
                            // header ends with the piece index, so piece 0 starts with AA5510C0
                            // and piece 6 with AA550AC6.
                            if (i == otherStr.length - 1) {
                                hStr = "AA550AC" + i;
                            } else {
                                hStr = "AA5510C" + i;
                            }
                            oStr = hStr + oStr;
                            keyDataForTry.add(oStr);
                        }
                    }
                    valueBean.setKeyValueList(keyDataForTry);
                }
                addKeyValue(keyList, valueBean);
            } else {
                // Keys with an empty value are still tested, but they have no frames.
                keyList.add(valueBean);
            }
        }
        for (KeyValueListBean itemBean : deleteList) {
            list.remove(itemBean);
        }
        libraryListBean.setKeyValueListForTry(keyList);
        // The server's own list, cast to ArrayList, becomes the download set; it includes keys
        // that got no frames.
        downloadKeyValues = (ArrayList<KeyValueListBean>) list;
        keyValueListForTry = libraryListBean.getKeyValueListForTry();
        // Advanced now, so that a later No, or an empty key list, loads the following library.
        libraryIndex++;
        // A library with no keys is skipped at once. Otherwise the first key is displayed without
        // advancing keyIndex.
        if (keyValueListForTry.size() <= 0) {
            nextLibrary();
        } else {
            showNextKey(false);
        }
    }

    private void addKeyValue(final List<KeyValueListBean> keyList, KeyValueListBean valueBean) {
        keyList.add(valueBean);
    }

    /**
     * For category "00" or "01", reduces the list to at most three keys, picked by name and placed
     * in a fixed order given by the map keys 1 to 3. A later key with the same name overwrites the
     * earlier one. Other categories leave the list untouched.
     */
    private void filterPowerKeys(List<KeyValueListBean> keyList) {
        if (keyList == null)
            return;
        if ("00".equals(categoryCode)) {
            Map<Integer, KeyValueListBean> map = new HashMap<>();
            for (KeyValueListBean valueBean : keyList) {
                if ("电源".equals(valueBean.getKeyName())) {
                    map.put(1, valueBean);
                } else if ("音量+".equals(valueBean.getKeyName())) {
                    map.put(2, valueBean);
                } else if ("静音".equals(valueBean.getKeyName())) {
                    map.put(3, valueBean);
                }
            }
            // The list is cleared in place, so the caller's list itself changes.
            keyList.clear();

            if (map.get(1) != null) {
                keyList.add(map.get(1));
            }

            if (map.get(2) != null) {
                keyList.add(map.get(2));
            }

            if (map.get(3) != null) {
                keyList.add(map.get(3));
            }

        } else if ("01".equals(categoryCode)) {
            Map<Integer, KeyValueListBean> map = new HashMap<>();
            for (KeyValueListBean valueBean : keyList) {
                if ("电源".equals(valueBean.getKeyName())) {
                    map.put(1, valueBean);
                } else if ("频道+".equals(valueBean.getKeyName())) {
                    map.put(2, valueBean);
                } else if ("静音".equals(valueBean.getKeyName())) {
                    map.put(3, valueBean);
                }
            }
            keyList.clear();

            if (map.get(1) != null) {
                keyList.add(map.get(1));
            }

            if (map.get(2) != null) {
                keyList.add(map.get(2));
            }

            if (map.get(3) != null) {
                keyList.add(map.get(3));
            }
        }
    }

    private void resetIndices() {
        libraryIndex = 0;
        keyIndex = 0;
        valueIndex = 0;
    }

    /**
     * Key and frame indices always restart for a new library, while libraryIndex picks which
     * library. A null list, or an index past the end, shows a toast and finishes. The "next set"
     * toast appears only from the second library on, because index 0 is the first load.
     */
    private void nextLibrary() {
        keyIndex = 0;
        valueIndex = 0;
        if (libraryList != null) {
            if (libraryIndex >= libraryList.size()) {
                libraryIndex = 0;
                ToastUtil2.postShort("No more data");
                finish();
            } else {
                if (libraryIndex > 0)
                    ToastUtil2.postShort("Selected the next set of data");
                GetKeySearchCodeListResultBean.LibraryListBean libraryListBean = libraryList.get(libraryIndex);
                libraryId = libraryListBean.getLibraryId();
                mLibraryIdView.setText(libraryId);
                queryKeyValues(libraryListBean);
            }
        } else {
            ToastUtil2.postShort("No more data");
            finish();
        }
    }

    /**
     * Requests the key list of one library. retCode "0" goes to processKeyValues; any failure only
     * shows a toast and leaves the indices where they are.
     */
    private void queryKeyValues(final GetKeySearchCodeListResultBean.LibraryListBean libraryListBean) {
        showProgressDialog("Loading...");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean bean = new QueryKeyValueListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setLibraryId(libraryListBean.getLibraryId());
        bean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        bean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        bean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        bean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());
        bean.setRemoteType("ZFX");
        bean.setSearchFlag(1);
        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, bean.toJsonString(), QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryKeyValueListResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    List<KeyValueListBean> list = resultBean.getKeyValueList();
                    processKeyValues(libraryListBean, list);
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
                ToastUtil2.postShort("Data download failed");
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtil2.postShort("Data download failed");
            }
        });
    }

    /**
     * With first true, only the key position is sent and the reply decides what follows; a reply
     * of "2" re-enters with first false to stream the key's frames. The receive buffer is reset
     * before either step. An index past the end takes the same completion path as showNextKey.
     */
    private void testCurrentKey(boolean first) {
        dataReceiver = new byte[7];
        mCurrentReceiverDataLength = 0;
        if (keyValueListForTry != null && keyValueListForTry.size() > 0) {
            if (keyIndex >= keyValueListForTry.size()) {
                keyIndex = 0;
                //配对完成
                if (downloadKeyValues != null) {
                    RemoteControlManager.getInstance(this).setLibraryId(libraryId);
                    BeamDownloadDeviceDatasActivity.launchWithDatas(mContext, vendorName, downloadKeyValues, "search_by_key");
                }
            } else {
                KeyValueListBean keyValue = keyValueListForTry.get(keyIndex);
                mKeyNameView.setText(keyValue.getKeyName());
                showKeyPrompt(keyValue);
                // Set before sending, so the handler and the reply logs refer to the key under
                // test.
                currentKeyValue = keyValue;
                if (first) {
                    sendKeyPosition(currentKeyValue.getKeyPos());
                } else {
                    if (keyValue.getKeyValueList() == null || keyValue.getKeyValueList().size() <= 0)
                        return;
                    List<String> keyDataForTry = keyValue.getKeyValueList();
                    scheduleSend(keyDataForTry);
                }
            }
        } else {
            ToastUtil2.postShort("Get datas failed");
        }
    }

    /**
     * Posts the first message immediately; the frame sent is the one at the current valueIndex,
     * which nextLibrary and the handler's end branch reset to 0.
     */
    private void scheduleSend(List<String> list) {
        Message message = new Message();
        message.what = MSG_SEND_KEY;
        message.obj = list;
        handler.sendMessage(message);
    }

    /**
     * Sends the frame at valueIndex; its replies go to onDataReceived with posSent false, which
     * only logs failures. The next message is queued 10 ms later, so frames go out about 10 ms
     * apart whether or not replies arrive.
     */
    private void sendKeyFrame(List<String> list) {
        byte[] source = HexUtil.hexStringToBytes(list.get(valueIndex));
        RemoteControlManager.getInstance(this).sendBytes(source, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] bytes) {
                onDataReceived(bytes, false);
            }
        });
        Message message = new Message();
        message.what = MSG_SEND_KEY;
        message.obj = list;
        handler.sendMessageDelayed(message, 10);
    }

    /**
     * Replies can arrive in chunks, which are copied into the buffer up to its seven-byte
     * capacity; extra bytes are dropped. For example, chunks of 4 and 5 bytes fill bytes 0 to 3,
     * then copy only 3 more, reaching 7. Only a full buffer is decoded, and only its byte at index
     * 5 is checked. The buffer is reset only in testCurrentKey and sendKeyPosition, so during
     * streaming only the first seven reply bytes are checked.
     */
    private void onDataReceived(byte[] dataReceiver, boolean posSent) {
        MeterLog.logDebug("allReceiverData.length====" + this.dataReceiver.length + ",mCurrentReceiverDataLength=====" + mCurrentReceiverDataLength + ",dataReceiver.length=====" + dataReceiver);
        if (this.dataReceiver != null && dataReceiver != null && mCurrentReceiverDataLength < this.dataReceiver.length) {
            int copyLength = Math.min(dataReceiver.length, this.dataReceiver.length - mCurrentReceiverDataLength);
            System.arraycopy(dataReceiver, 0, this.dataReceiver, mCurrentReceiverDataLength, copyLength);
            mCurrentReceiverDataLength = mCurrentReceiverDataLength + copyLength;
            if (mCurrentReceiverDataLength == this.dataReceiver.length) {
                String[] receiverData = HexUtils.bytesToHexArray(this.dataReceiver);
                // Position reply: "0" logs a failure, "2" starts streaming the frames, and
                // anything else shows the yes/no bar directly.
                if (posSent) {
                    if ("0".equals(receiverData[5])) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentKeyValue != null) {
                                    MeterLog.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                                }
                            }
                        });
                    } else if ("2".equals(receiverData[5])) {
                        testCurrentKey(false);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showBottomBar();
                            }
                        });
                    }
                } else if (!"1".equals(receiverData[5])) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentKeyValue != null) {
                                MeterLog.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the position frame from a fixed header, the library id pieces, the category code and
     * the key position, then appends an XOR checksum of that text as the last byte. The reply is
     * handled with posSent true.
     */
    protected void sendKeyPosition(String keyPos) {
        dataReceiver = new byte[7];
        mCurrentReceiverDataLength = 0;

        String[] str = HexUtil.libraryIdToBytes(libraryId);
        String originalData = "AA5506A1" + str[0] + str[1] + categoryCode + keyPos;
        byte sumByte = HexUtil.xorChecksum(originalData);

        byte[] source = HexUtil.hexStringToBytes(originalData);
        source = HexUtil.appendByte(source, sumByte);

        RemoteControlManager.getInstance(this).sendBytes(source, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] bytes) {
                onDataReceived(bytes, true);
            }
        });
    }

    /**
     * A match prompt with exactly two parts separated by ";" fills both tip views. Any other
     * prompt goes whole into the lower view, and an empty prompt falls back to the key name. In
     * those cases the upper view keeps its previous text.
     */
    private void showKeyPrompt(KeyValueListBean keyValue) {
        if (!TextUtils.isEmpty(keyValue.getMatchPrompt())) {
            String[] promptsArray = keyValue.getMatchPrompt().split(";");
            if (promptsArray != null && promptsArray.length == 2) {
                mTipsViewOne.setText(promptsArray[0] + "");
                mTipsView.setText(promptsArray[1] + "");
            } else {
                mTipsView.setText(keyValue.getMatchPrompt() + "");
            }
        } else {
            mTipsView.setText(keyValue.getKeyName() + "");
        }
    }
}
