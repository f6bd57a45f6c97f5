/*
 * Downloads the key codes of one remote-control library and hands them to the sending loop in
 * RCDownloadingBaseActivity. start() passes the library id and category code as extras. onCreate
 * reads them, binds the views and posts the key-search request, which is built from the logged-in
 * user and RemoteControlManager's stored selection. processKeyValueList reshapes the first library
 * of a successful reply into per-key hex frames, then sets keyValueList, resets the counters and
 * calls sendNextKey. Every failure path goes through failHandler, which replaces the countdown
 * with a failure tip and the reconnect button.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class RCDownloadingActivity extends RCDownloadingBaseActivity {
    private static final int MSG_CONNECT_FAILED = 1;
    private static final String EXTRA_LIBRARY_ID = "library_id";
    private static final String EXTRA_CATEGORY_CODE = "category_code";

    /**
     * categoryCode is concatenated into every frame that processKeyValueList builds, so the value
     * passed here ends up in what is sent to the device.
     */
    public static void start(Context context, String libraryId, String categoryCode) {
        Intent intent = new Intent(context, RCDownloadingActivity.class);
        intent.putExtra(EXTRA_LIBRARY_ID, libraryId);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_downloading);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // These are read before the request starts, because processKeyValueList depends on
        // categoryCode.
        libraryId = getIntent().getStringExtra(EXTRA_LIBRARY_ID);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);

        // The views must be looked up first, because requestKeySearchCodes writes to tipsView
        // straight away.
        initViews();

        requestKeySearchCodes();
    }

    /**
     * Stores the views in the base-class fields that sendNextKey, failHandler and resetCountdown
     * use, then starts the countdown animation.
     */
    private void initViews() {
        countdownView = (CountdownViewScanDevice) findViewById(R.id.countdownView);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);
        setCountdownScale();
    }

    /**
     * The generated binding wires this method; the reconnect button only shows a toast and does
     * not repeat the request.
     */
    @OnClick({R.id.btn_reconnect})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reconnect:
                ToastUtil2.postShort(getString(R.string.feature_developing));
                break;
        }
    }

    /**
     * The handler is created with the activity, so its messages run on that looper whatever thread
     * a network callback arrives on. It cancels the countdown, shows the failure tip in the
     * failure colour, hides the countdown and reveals the reconnect button. Returning false also
     * lets the Handler's own handleMessage run, and that does nothing here.
     */
    Handler failHandler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_CONNECT_FAILED:
                resetCountdown();
                tipsView.setText(R.string.connect_failed);
                tipsView.setTextColor(getResources().getColor(R.color.color_failed_remote_control));
                countdownView.setVisibility(View.GONE);
                reconnectButton.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    });

    /**
     * Nothing is sent when redirectIfNotConfigured returns true. The libraryId and categoryCode
     * extras are not put into this request; every field comes from the user info and
     * RemoteControlManager.
     */
    private void requestKeySearchCodes() {
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            return;
        }
        tipsView.setText(getString(R.string.downloading));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());
        requestBean.setBrandName(RemoteControlManager.getInstance(this).getBrandName());
        requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setModelNum(RemoteControlManager.getInstance(this).getModelNum());
        requestBean.setRemoteType("ANGUANG");
        // Only a retCode of "0" whose first library holds a non-empty key list reaches
        // processKeyValueList. Every other case, including an empty library list or a null first
        // entry, posts MSG_CONNECT_FAILED and shows a toast.
        HttpHelper.postJsonTyped(ApiUrls.getKeySearchCodeListUrl, requestBean.toJsonString(), GetKeySearchCodeListResultBean.class, new ResultCallback<GetKeySearchCodeListResultBean>() {
            @Override
            public void onSuccess(GetKeySearchCodeListResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    if (result != null &&
                            (result.getLibraryList() != null)) {
                        if (result.getLibraryList().size() > 0) {
                            // Only the first library is used; any later entries are ignored.
                            GetKeySearchCodeListResultBean.LibraryListBean requestLibraryListBean = result.getLibraryList().get(0);
                            if (requestLibraryListBean != null) {
                                List<KeyValueListBean> keyValueListBeanList = requestLibraryListBean.getKeyValueList();
                                if (keyValueListBeanList != null && keyValueListBeanList.size() > 0) {
                                    processKeyValueList(keyValueListBeanList);
                                } else {
                                    failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                                    ToastUtil2.postShort(getString(R.string.datas_download_failed));
                                }
                            } else {
                                failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                                ToastUtil2.postShort(getString(R.string.datas_download_failed));
                            }
                        } else {
                            failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                            ToastUtil2.postShort(getString(R.string.datas_download_failed));
                        }
                    } else {
                        failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtil2.postShort(getString(R.string.datas_download_failed));
                    }
                } else {
                    failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    // For a non-zero retCode the server's own message is shown instead of the
                    // generic download-failed text.
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtil2.postShort(getString(R.string.datas_download_failed));
            }

            @Override
            public void onFailure(String errorMsg) {
                failHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtil2.postShort(getString(R.string.datas_download_failed));
            }
        });
    }

    /**
     * Rewrites each bean's key value list into the hex frames that sendPiece later converts to
     * bytes, one list entry per frame. A value of any length other than 186 or 28 keeps the list
     * the bean arrived with.
     */
    private void processKeyValueList(List<KeyValueListBean> keyValueListBeans) {
        // 排除空的数据
        List<KeyValueListBean> waitingDeleteBeans = new ArrayList<>();
        // Empty beans are only collected here and removed after the loop, so the list is not
        // modified while it is being iterated.
        for (KeyValueListBean tempBean : keyValueListBeans) {
            String keyValue = tempBean.getKeyValue();
            // 当keyValue 为null 或空时，直接忽略，无需发送指令
            if (TextUtils.isEmpty(keyValue)) {
                waitingDeleteBeans.add(tempBean);
                continue;
            }
            // The length is measured on the raw server value, before anything is appended.
            if (keyValue.length() == 186) {   // 长度为186，需要拆解为6个长度为32的数据
                // 1. 将长度为186的数据加上类型码
                keyValue = keyValue + categoryCode;

                // 2. 将加上类型码的数据转变为byte[]
                byte[] bytes = HexUtil.hexStringToBytes(keyValue);

                // 3. 计算byte[]的异或值，并把异或值转变为字符串
                String undetermine = HexUtil.bytesToHex(bytes).replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");

                // 4. 拼接异或值，此时长度为192
                keyValue = keyValue + undetermine;

                // 5. 切割成6份
                if (keyValue.length() == 192) {
                    // This is reached only at exactly 192 characters; 192 / 32 gives six chunks,
                    // so chunk i covers characters 32*i to 32*i+31. At any other length the bean
                    // keeps its incoming list.
                    String[] datas = HexUtil.splitEvery(keyValue, 32);
                    // 6. 重新赋值给keyValueListBeans
                    // 6.1 给原来的keyValue 加上"AA0"、序号和键位号
                    List<String> temp = new ArrayList<>();
                    // If the split does not give six chunks, the bean gets an empty list and no
                    // frame goes out for that key.
                    if (datas.length == 6) {
                        for (int i = 0; i < datas.length; i++) {
                            String data = datas[i];
                            // Each frame is built from the index, the key position and the chunk.
                            // For example, at i = 2 it is "AA02", then keyPos, then characters 64
                            // to 95.
                            String keyValueListItemStr = "AA0" + i;
                            keyValueListItemStr += tempBean.getKeyPos();
                            keyValueListItemStr += data;
                            temp.add(keyValueListItemStr);
                        }
                    }
                    // 6.2 重新给bean赋值
                    tempBean.setKeyValueList(temp);

                }
            } else if (keyValue.length() == 28) {   // 长度为28，不需要拆解
                // 1. 加上类型码和键位号
                keyValue = "" + categoryCode + tempBean.getKeyPos() + keyValue;

                // 2. 计算异或值
                String undetermine = HexUtil.byteToHex(HexUtil.xorChecksum(keyValue));
                // The checksum is computed over category code, key position and value together, so
                // the frame reads categoryCode + keyPos + value + checksum hex.
                keyValue = keyValue + undetermine;
                List<String> temp = new ArrayList<>();
                temp.add(keyValue);
                // 3. 重新给bean赋值
                tempBean.setKeyValueList(temp);
            }
        }
        // 删除空的数据
        for (KeyValueListBean needDeleteBean : waitingDeleteBeans) {
            keyValueListBeans.remove(needDeleteBean);
        }
        // The same list object, now filtered and rewritten, becomes the base-class queue. Counters
        // are reset first so the transfer starts at key 0 with zero tallies.
        keyValueList = keyValueListBeans;
        resetCounters();
        sendNextKey();
    }
}
