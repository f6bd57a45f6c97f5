/*
 * Lets the user find a working remote-control code library by testing keys. It fetches candidate
 * libraries from the server and turns each key value into six hex frames. The frames for one key
 * are sent over RemoteControlManager, paced by the handler's MSG_SEND_KEY messages. The user
 * either confirms the appliance reacted, which advances to the next test key, or rejects it, which
 * moves to the next library. When every test key of a library is confirmed, its id is stored and
 * its full key list goes to RCDownloadDeviceDatasActivity; running out of libraries shows the
 * failed layout.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RCSearchByKeyActivity extends BaseActivity {
    private static final String TAG = "RCSearchByKeyActivity";

    @BindView(R.id.ll_power)
    LinearLayout mPowerLayout;

    @BindView(R.id.ll_dialog)
    LinearLayout mDialogLayout;

    @BindView(R.id.failed_layout)
    View mFailedLayout;

    @BindView(R.id.iv_key_icon)
    ImageView mKeyIconView;

    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    @BindView(R.id.btn_ok)
    Button mOkButton;

    @BindView(R.id.btn_next)
    Button mNotOkButton;

    /**
     * Intent extra keys shared by start() and onCreate(); both sides must use the same constants
     * or the extras read back as null.
     */
    private static final String EXTRA_BRAND_ID = "brandid";
    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_CATEGORY_CODE = "category_code";
    private static final String EXTRA_VENDOR_NAME = "vendorname";

    private String brandId;

    private String categoryId;

    /**
     * Candidate libraries in server order; libraryIndex walks through this list, and a null value
     * makes nextLibrary() show the failed layout.
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraries;
    /**
     * Full key list of the library currently under test, handed to the download screen once all
     * test keys are confirmed.
     */
    private ArrayList<KeyValueListBean> keyValueList;

    /**
     * Keys the user is asked to try for the current library; keyIndex indexes into it.
     */
    private List<KeyValueListBean> tryKeyValueList;

    /**
     * Last key whose frames were sent; the handler's completion tip and the failure toast in
     * onDataReceived read its name.
     */
    private KeyValueListBean currentKey;

    private String vendorName = "";
    private String categoryCode = "";

    /**
     * Five-byte reply buffer, recreated on every sendCurrentKey() call so each key test starts
     * with an empty reply.
     */
    private byte[] receivedData;

    /**
     * Number of bytes already copied into receivedData, in the range 0 to receivedData.length.
     */
    private int receivedLength = 0;

    /**
     * Packages the brand, category and vendor values as extras so onCreate() can read them back
     * under the same keys.
     */
    public static void start(Context context, String brandId, String categoryId, String categoryCode, String vendorName) {
        Intent i = new Intent(context, RCSearchByKeyActivity.class);
        i.putExtra(EXTRA_BRAND_ID, brandId);
        i.putExtra(EXTRA_VENDOR_NAME, vendorName);
        i.putExtra(EXTRA_CATEGORY_ID, categoryId);
        i.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_search_by_key);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
        // Buttons stay disabled until onLibrariesLoaded() has a library list, so no key can be
        // sent or confirmed before data exists.
        disableButtons();
        searchKeyLibraries();
    }

    private void disableButtons() {
        setButtonsEnabled(false);
    }

    /**
     * Shows the key at keyIndex, first moving one step forward when next is true. Once keyIndex
     * passes the end of the try list, every test key counts as confirmed: the library id is
     * stored, the download screen starts with the full key list, and the buttons are disabled.
     */
    private void advanceTryKey(boolean next) {
        if (next) {
            keyIndex++;
        }
        if (tryKeyValueList != null) {
            if (keyIndex >= tryKeyValueList.size()) {
                keyIndex = 0;
                if (keyValueList != null) {
                    RemoteControlManager.getInstance(this).setLibraryId(libraryId);
                    RCDownloadDeviceDatasActivity.start(mContext, vendorName, keyValueList, "search_by_key");
                }
                setButtonsEnabled(false);
            } else {
                KeyValueListBean tryKey = tryKeyValueList.get(keyIndex);
                mKeyNameView.setText(tryKey.getKeyName());
                mTipsView.setText(String.format(getString(R.string.tips_for_click_key), tryKey.getKeyName(), tryKey.getKeyName()));
            }
        }
    }

    /**
     * Single click handler bound to seven views. Only ok, next, key icon, user feedback and
     * remapping lead to real actions; cancel and the dialog ok button only show a toast.
     */
    @OnClick({R.id.btn_ok, R.id.btn_next, R.id.btn_cancel, R.id.iv_key_icon, R.id.btn_user_feedback, R.id.btn_ok_dialog, R.id.btn_remapping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Ok means the appliance reacted to the current key, so the next test key of the
                // same library is shown.
                advanceTryKey(true);
                break;
            case R.id.btn_next:
                // Next means the key did not work, so the whole library is dropped in favour of
                // the next one.
                nextLibrary();
                break;
            case R.id.btn_cancel:
                ToastUtil2.postShort(getString(R.string.feature_developing));
                break;
            case R.id.iv_key_icon:
                MeterLog.logDebug("onClick iv_key_icon=========");
                // Tapping the key icon sends the current key's frames to the device.
                sendCurrentKey(true);
                break;
            case R.id.btn_user_feedback:
                RCUserFeedbackActivity.start(mContext);
                break;
            case R.id.btn_ok_dialog:
                ToastUtil2.postShort(getString(R.string.feature_developing));
                break;
            case R.id.btn_remapping:
                RCSelectDeviceTypeActivity.start(mContext);
                break;
        }
    }

    /**
     * The power, failed and dialog layouts are mutually exclusive: each show method makes exactly
     * one of them visible.
     */
    private void showFailedLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.VISIBLE);
        mDialogLayout.setVisibility(View.GONE);
    }

    private void showDialogLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
        mDialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Changes appearance as well as the enabled state, so disabled buttons look greyed; the key
     * icon is included so nothing can be sent while frames are being transmitted.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (enabled) {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mOkButton.setTextColor(getResources().getColor(R.color.white));
            mNotOkButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mOkButton.setTextColor(getResources().getColor(R.color.gray6));
            mNotOkButton.setTextColor(getResources().getColor(R.color.gray6));
        }
        mOkButton.setEnabled(enabled);
        mNotOkButton.setEnabled(enabled);
        mKeyIconView.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued MSG_SEND_KEY message so no further frames are sent after the screen is
        // gone.
        handler.removeMessages(MSG_SEND_KEY);
    }

    /**
     * 获取可用的按键库
     */
    private void searchKeyLibraries() {
        // Stops here when RemoteControlManager reports that no remote device is configured and
        // redirects elsewhere.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured())
            return;

        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(brandId);
        requestBean.setBrandName(RemoteControlManager.getInstance(this).getBrandName());
        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setGetKeyValue(0);
        requestBean.setRemoteType("ANGUANG");
        // Asks the server for the candidate libraries of this brand and category; the progress
        // dialog is hidden on every outcome.
        HttpHelper.postJsonTyped(ApiUrls.getKeySearchCodeListUrl, requestBean.toJsonString(), GetKeySearchCodeListResultBean.class, new ResultCallback<GetKeySearchCodeListResultBean>() {
            @Override
            public void onSuccess(GetKeySearchCodeListResultBean response) {
                hideProgressDialog();
                // A retCode of "0" is success; any other code shows the server's own message and
                // leaves the screen unchanged.
                if ("0".equals(response.getRetCode())) {
                    if (response != null && response.getLibraryList() != null) {
                        onLibrariesLoaded(response.getLibraryList());
                        MeterLog.logDebug("请求到======"+response.getLibraryList().size()+"==========组数据");
                    } else {
                        showFailedLayout();
                    }
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_get_failed));

            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }
        });
    }

    /**
     * Loads the key values of a library that arrived without them; on success prepareKeyValues()
     * runs with useNow true, so the library is used immediately.
     */
    private void queryKeyValues(final GetKeySearchCodeListResultBean.LibraryListBean library) {
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured())
            return;

        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean queryKeyValueListRequestBean = new QueryKeyValueListRequestBean();
        queryKeyValueListRequestBean.setToken(userInfo.getToken());
        queryKeyValueListRequestBean.setUserId(userInfo.getUserId());
        queryKeyValueListRequestBean.setLibraryId(library.getLibraryId());
        queryKeyValueListRequestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        queryKeyValueListRequestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        queryKeyValueListRequestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        queryKeyValueListRequestBean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());
        queryKeyValueListRequestBean.setSearchFlag(1);
        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, queryKeyValueListRequestBean.toJsonString(), QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryKeyValueListResultBean response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    List<KeyValueListBean> keyValueList = response.getKeyValueList();
                    if (keyValueList != null && keyValueList.size() > 0) {
                        // The cast works only when the parsed list is an ArrayList, as
                        // prepareKeyValues() requires.
                        prepareKeyValues(library, (ArrayList<KeyValueListBean>) keyValueList, true);
                    } else {
                        ToastUtil2.postShort(getString(R.string.datas_download_failed));
                    }
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_download_failed));
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_download_failed));
            }
        });
    }

    /**
     * Prepares every library up front, then starts testing from index 0. A library whose key list
     * is null is skipped by prepareKeyValues() and later fetched by queryKeyValues().
     */
    private void onLibrariesLoaded(List<GetKeySearchCodeListResultBean.LibraryListBean> list) {
        for (GetKeySearchCodeListResultBean.LibraryListBean library : list) {
            prepareKeyValues(library, library.getKeyValueList(), false);
        }

        libraries = list;
        resetIndices();
        setButtonsEnabled(true);
        nextLibrary();
    }

    /**
     * Converts each key value into send frames and builds the library's try list. Entries with an
     * empty key value are dropped from both lists. Returns without changes when the library or
     * list is null.
     */
    private void prepareKeyValues(GetKeySearchCodeListResultBean.LibraryListBean library,
                                  ArrayList<KeyValueListBean> keyValueList, boolean useNow) {
        if (library == null || keyValueList == null) {
            return;
        }

        library.setKeyValueList(keyValueList);

        ArrayList<KeyValueListBean> tryKeyValueList = new ArrayList<>();
        List<KeyValueListBean> removeList = new ArrayList<>();

        for (KeyValueListBean keyValue : keyValueList) {
            String dataFullStr = keyValue.getKeyValue();
            if (!TextUtils.isEmpty(dataFullStr)) {
                // The category code is appended before the conversion below, so the resulting
                // frames depend on the category passed in through the intent.
                dataFullStr += categoryCode;
                // Re-encodes the combined hex text, strips ", ", "[" and "]" from the result, and
                // appends it to the data string.
                String crc = HexUtil.bytesToHex(
                        HexUtil.hexStringToBytes(dataFullStr)).replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                dataFullStr += crc;
                // Only a 192-character string gets send frames. Any other length leaves the bean's
                // frame list as it was, and sendCurrentKey() then shows a failure toast if that
                // list is null.
                if (dataFullStr.length() == 192) {
                    // six 32-char frames, each prefixed with "AA0" + frame index + key position
                    String[] strings = HexUtil.splitEvery(dataFullStr, 32);
                    List<String> list = new ArrayList<>();
                    // Example: frame index 2 with keyPos "05" gives "AA0205" followed by the third
                    // 32-character chunk. If the split does not give six pieces, an empty list is
                    // stored and sending finishes at once.
                    if (strings.length == 6) {
                        for (int i = 0; i < strings.length; i++) {
                            String string = strings[i];
                            String s = "AA0" + i;
                            String keyPos = keyValue.getKeyPos();
                            String cmd = s + keyPos;
                            list.add(cmd + string);
                        }
                    }
                    keyValue.setKeyValueList(list);
                }
                addKeyValue(tryKeyValueList, keyValue);
            } else {
                removeList.add(keyValue);
            }
        }

        // Removal happens after the loop because removing inside the for-each would throw
        // ConcurrentModificationException.
        for (KeyValueListBean keyValue : removeList) {
            keyValueList.remove(keyValue);
        }

        // Every key with data is a test key here, so the try list matches the cleaned full list.
        library.setKeyValueListForTry(tryKeyValueList);

        if (useNow) {
            useLibrary(library);
        }
    }

    private void addKeyValue(List<KeyValueListBean> list, KeyValueListBean keyValue) {
        list.add(keyValue);
    }

    private void filterPowerKeys(List<KeyValueListBean> keyValueList) {
        if (keyValueList != null) {
            if ("00".equals(categoryCode)) {
                Map<Integer, KeyValueListBean> beanMap = new HashMap<>();
                for (KeyValueListBean keyValue : keyValueList) {
                    if ("电源".equals(keyValue.getKeyName())) {
                        beanMap.put(1, keyValue);
                    } else if ("音量+".equals(keyValue.getKeyName())) {
                        beanMap.put(2, keyValue);
                    } else if ("静音".equals(keyValue.getKeyName())) {
                        beanMap.put(3, keyValue);
                    }
                }
                keyValueList.clear();
                if (beanMap.get(1) != null) {
                    keyValueList.add(beanMap.get(1));
                }
                if (beanMap.get(2) != null) {
                    keyValueList.add(beanMap.get(2));
                }
                if (beanMap.get(3) != null) {
                    keyValueList.add(beanMap.get(3));
                }
            } else if ("01".equals(categoryCode)) {
                Map<Integer, KeyValueListBean> beanMap = new HashMap<>();
                for (KeyValueListBean keyValue : keyValueList) {
                    if ("电源".equals(keyValue.getKeyName())) {
                        beanMap.put(1, keyValue);
                    } else if ("频道+".equals(keyValue.getKeyName())) {
                        beanMap.put(2, keyValue);
                    } else if ("静音".equals(keyValue.getKeyName())) {
                        beanMap.put(3, keyValue);
                    }
                }
                keyValueList.clear();
                if (beanMap.get(1) != null) {
                    keyValueList.add(beanMap.get(1));
                }
                if (beanMap.get(2) != null) {
                    keyValueList.add(beanMap.get(2));
                }
                if (beanMap.get(3) != null) {
                    keyValueList.add(beanMap.get(3));
                }
            }

        }
    }

    /**
     * Called only when a fresh library list arrives, so testing restarts from the first library,
     * key and frame.
     */
    private void resetIndices() {
        libraryIndex = 0;
        keyIndex = 0;
        dataIndex = 0;
    }

    /**
     * Starts testing the library at libraryIndex with key and frame positions back at zero. Once
     * past the end it wraps libraryIndex to 0 and shows the failed layout. A library with key
     * values is used directly; a null or empty list is fetched from the server first.
     */
    private void nextLibrary() {
        keyIndex = 0;
        dataIndex = 0;
        if (libraries != null) {
            if (libraryIndex >= libraries.size()) {
                libraryIndex = 0;
                showFailedLayout();
            } else {
                // The toast is skipped for the first library, because index 0 is the initial
                // choice rather than a switch.
                if (libraryIndex > 0) {
                    ToastUtil2.postShort(getString(R.string.already_changed_to_next));
                }
                GetKeySearchCodeListResultBean.LibraryListBean library = libraries.get(libraryIndex);
                if (library.getKeyValueList() != null) {
                    if (library.getKeyValueList() == null || library.getKeyValueList().size() > 0) {
                        useLibrary(library);
                    } else {
                        queryKeyValues(library);
                    }
                } else {
                    queryKeyValues(library);
                }
            }
        } else {
            showFailedLayout();
        }
    }

    /**
     * Makes the library current and advances libraryIndex, so the next nextLibrary() call goes to
     * the following library. A library with no test keys is skipped at once; this recursion stops
     * at the end of the list.
     */
    private void useLibrary(GetKeySearchCodeListResultBean.LibraryListBean library) {
        libraryId = library.getLibraryId();
        keyValueList = library.getKeyValueList();
        tryKeyValueList = library.getKeyValueListForTry();
        libraryIndex++;
        if (tryKeyValueList.size() <= 0) {
            nextLibrary();
        } else {
            advanceTryKey(false);
        }
    }

    /**
     * Sends the frames of the key at keyIndex. If keyIndex is already past the end, this completes
     * the library the same way advanceTryKey() does. The fromClick argument is not read.
     */
    private void sendCurrentKey(boolean fromClick) {
        receivedData = new byte[5];
        receivedLength = 0;
        if (tryKeyValueList != null && tryKeyValueList.size() > 0) {
            if (keyIndex >= tryKeyValueList.size()) {
                keyIndex = 0;
                if (keyValueList != null) {
                    RemoteControlManager.getInstance(this).setLibraryId(libraryId);
                    RCDownloadDeviceDatasActivity.start(mContext, vendorName, keyValueList, "search_by_key");
                }
                setButtonsEnabled(false);
            } else {
                // The tip shows a sending message until the handler replaces it with the
                // try-it-now message after the last frame.
                KeyValueListBean tryKey = tryKeyValueList.get(keyIndex);
                mTipsView.setText(String.format(getString(R.string.rc_sending_key), tryKey.getKeyName()));
                mKeyNameView.setText(tryKey.getKeyName());
                currentKey = tryKey;
                if (tryKey.getKeyValueList() != null) {
                    postKeyList(tryKey.getKeyValueList());
                } else {
                    ToastUtil2.postShort(getString(R.string.key_search_data_get_failed));
                }
            }
        } else {
            ToastUtil2.postShort(getString(R.string.key_search_data_get_failed));
        }
    }

    /**
     * Queues the first frame-send step; the handler then paces the rest of the frames itself.
     */
    private void postKeyList(List<String> list) {
        Message msg = new Message();
        msg.what = MSG_SEND_KEY;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    /**
     * Each MSG_SEND_KEY message sends one frame and schedules the next. Example with six frames:
     * messages for dataIndex 0 to 5 each send a frame, then the seventh finds dataIndex 6,
     * re-enables the buttons, shows the try tip and resets dataIndex to 0.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_KEY:
                    List<String> obj = (List<String>) msg.obj;

                    if (dataIndex >= obj.size()) {
                        setButtonsEnabled(true);
                        if (currentKey != null) {
                            mTipsView.setText(String.format(getString(R.string.send_key_data_finished_try_use), currentKey.getKeyName(), currentKey.getKeyName()));
                        }
                        dataIndex = 0;
                    } else {
                        // Buttons stay disabled while frames are going out, so the user cannot
                        // confirm, reject or resend mid-transmission.
                        setButtonsEnabled(false);
                        sendKeyCode(obj);
                        // Incremented after sendKeyCode(), which reads dataIndex to pick the frame
                        // for this step.
                        dataIndex++;
                    }
                    break;
            }
            return false;
        }
    });
    private static final int MSG_SEND_KEY = 1;

    /**
     * Index of the next library to use; useLibrary() has already moved it one past the library
     * under test.
     */
    private int libraryIndex = 0;
    /**
     * Position of the current test key within tryKeyValueList.
     */
    private int keyIndex = 0;
    /**
     * Index of the next frame to send for the current key; reset to 0 when the frames run out or a
     * library starts.
     */
    private int dataIndex = 0;

    private String libraryId;

    /**
     * Sends the frame at dataIndex with its first "0" turned into "1", so "AA0205…" goes out as
     * "AA1205…". Replies are collected by onDataReceived().
     */
    private void sendKeyCode(List<String> codes) {
        byte[] bytes = HexUtil.hexStringToBytes(codes.get(dataIndex).replaceFirst("0", "1"));
        RemoteControlManager.getInstance(this).sendBytes(bytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] data) {
                onDataReceived(data);
            }
        });
        Message msg = new Message();
        msg.what = MSG_SEND_KEY;
        msg.obj = codes;
        // Schedules the next step 10 ms later; this self-rescheduling loop stops when the handler
        // finds dataIndex past the last frame.
        handler.sendMessageDelayed(msg, 10);
    }

    /**
     * Collects reply bytes until the five-byte buffer is full, then checks its fourth element and
     * shows a failure toast for the current key unless that element equals "1". Once the buffer is
     * full, further replies are ignored until the next sendCurrentKey() call.
     */
    private void onDataReceived(byte[] dataReceiver) {
        MeterLog.logDebug("allReceiverData.length====" + receivedData.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + dataReceiver);
        if (receivedData != null && dataReceiver != null) {
            if (receivedLength < receivedData.length) {
                // Copies no more than the space left, so an oversized chunk cannot overflow the
                // buffer.
                int count = Math.min(dataReceiver.length, receivedData.length - receivedLength);
                System.arraycopy(dataReceiver, 0, receivedData, receivedLength, count);
                receivedLength += count;

                if (receivedLength == receivedData.length) {
                    String str = HexUtils.bytesToHexArray(receivedData)[3];
                    if (!"1".equals(str)) {
                        // The toast is posted through runOnUiThread because the data callback's
                        // thread is not known to be the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentKey != null) {
                                    ToastUtil2.postShort(String.format(getString(R.string.send_key_data_failed), currentKey.getKeyName()));
                                }
                            }
                        });
                    }
                }
            }
        }
    }

}
