/*
 * Downloads the key-value table for the remote control set up in RemoteControlManager and turns
 * each key into command strings for the inherited sending logic. onCreate binds the views and
 * calls loadKeyValues. A non-empty success reply goes to processKeyValues, which fills each bean's
 * command list, drops empty keys and then starts sending. Every failure posts MSG_CONNECT_FAILED,
 * so the shared handler swaps the countdown for the failure tip and the reconnect button.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键值搜索下载ir代码.
 */
public class RCDownloadingForSearchByKeyActivity
        extends RCDownloadingBaseActivity {
    private static final String DATAS_KEY = "datas";
    private static final int MSG_CONNECT_FAILED = 1;
    /**
     * Created with the no-argument Handler constructor during field initialisation, so messages
     * run on the looper of the thread that constructs the activity; the network callbacks only
     * post MSG_CONNECT_FAILED here instead of touching views themselves.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_FAILED:
                    // Failure state: reset the countdown, show connect_failed in the failure
                    // colour, hide the countdown view and reveal the reconnect button.
                    resetCountdown();
                    tipsView.setText(R.string.connect_failed);
                    tipsView.setTextColor(getResources().getColor(R.color.color_failed_remote_control));
                    countdownView.setVisibility(View.GONE);
                    reconnectButton.setVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    });
    private ArrayList<KeyValueListBean> keyValueList2;

    public static void launch(Context context, ArrayList<KeyValueListBean> datas) {
        Intent starter = new Intent(context, RCDownloadingForSearchByKeyActivity.class);
        starter.putExtra(DATAS_KEY, datas);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_downloading);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        categoryCode = RemoteControlManager.getInstance(this).getCategoryCode();

        // Must run before loadKeyValues, which writes to tipsView straight away and whose failure
        // path touches all three views.
        bindViews();

        // 下载键值表
        loadKeyValues();
    }


    private void bindViews() {
        countdownView = (CountdownViewScanDevice) findViewById(R.id.countdownView);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);

        setCountdownScale();
    }



    @OnClick(R.id.btn_reconnect)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reconnect:
                ToastUtil2.postShort(getString(R.string.feature_developing));
                break;
        }
    }

    /**
     * 下载键值表
     */
    private void loadKeyValues() {
        // When redirectIfNotConfigured returns true, no request is sent and the downloading tip is
        // never shown.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) return;

        tipsView.setText(getString(R.string.downloading));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(RemoteControlManager.getInstance(this).getLibraryId());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        requestBean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());

        // Only retCode "0" with at least one key leads on to processKeyValues; every other outcome
        // posts MSG_CONNECT_FAILED plus a toast, which is the server's retMsg for a non-zero code
        // and datas_download_failed otherwise.
        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, requestBean.toJsonString(), QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryKeyValueListResultBean response) {
                String retCode = response.getRetCode();
                if ("0".equals(retCode)) {
                    List<KeyValueListBean> keyValueList = response.getKeyValueList();
                    // A "0" code with a null or empty list is still treated as a failed download.
                    if (keyValueList == null || keyValueList.size() <= 0) {
                        handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtil2.postShort(getString(R.string.datas_download_failed));
                    } else {
                        processKeyValues(keyValueList);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String fullUrl) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtil2.postShort(getString(R.string.datas_download_failed));
            }

            @Override
            public void onFailure(String fullUrl) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtil2.postShort(getString(R.string.datas_download_failed));
            }

        });


    }

    /**
     * 为每个键值拼装下发指令, 去除空键值后开始发送.
     */
    private void processKeyValues(List<KeyValueListBean> keyValues) {
        // Empty keys are gathered here and removed after the loop, because removing from keyValues
        // inside the for-each would throw ConcurrentModificationException; the removal changes the
        // list passed in.
        List<KeyValueListBean> toRemove = new ArrayList<>();
        for (KeyValueListBean keyValueListBean : keyValues) {
            String keyValue = keyValueListBean.getKeyValue();
            if (TextUtils.isEmpty(keyValue)) {
                toRemove.add(keyValueListBean);
                continue;
            }
            // Only 186- and 28-character key values get commands; a bean of any other length stays
            // in the list with no command list set.
            if (keyValue.length() == 186) {
                String tmp = keyValue + categoryCode;
                String byteArray = HexUtil.bytesToHex(HexUtil.hexStringToBytes(tmp));
                // The converted form of tmp has every ", ", "[" and "]" stripped and is appended,
                // so to reach 192 the categoryCode plus this suffix must add exactly 6 characters
                // (a 2-character categoryCode leaves 4); otherwise the bean gets no command list.
                tmp = tmp + byteArray.replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                if (tmp.length() == 192) {
                    // 按32位拆成6段, 每段前加"AA0"、序号和键位
                    String[] splitEvery32 = HexUtil.splitEvery(tmp, 32);
                    List<String> list = new ArrayList<>();
                    // 192 / 32 gives exactly 6 segments; any other count from splitEvery leaves
                    // the bean with an empty list.
                    if (splitEvery32.length == 6) {
                        for (int i = 0; i < splitEvery32.length; i++) {
                            String cmd = splitEvery32[i];
                            // i runs 0 to 5, so with key position "3" the commands run from
                            // "AA003" plus segment 0 to "AA053" plus segment 5.
                            cmd = "AA0" + i + keyValueListBean.getKeyPos() + cmd;
                            list.add(cmd);
                        }

                    }
                    keyValueListBean.setKeyValueList(list);
                }

            } else if (keyValue.length() == 28) {
                // 字符串转byte异或求校验码转16进制字符串
                String cmd = categoryCode + keyValueListBean.getKeyPos() + keyValue;
                // HexUtil's XOR checksum over cmd is appended as hex, giving one command:
                // categoryCode, keyPos, the 28 characters, then the checksum.
                cmd = cmd + HexUtil.byteToHex(HexUtil.xorChecksum(cmd));
                List<String> list = new ArrayList<>();
                list.add(cmd);
                keyValueListBean.setKeyValueList(list);
            }
        }
        // 去除空值
        for (KeyValueListBean keyValueListBean : toRemove) {
            keyValues.remove(keyValueListBean);
        }

        // Sending starts only after every bean is processed, with resetCounters called before
        // sendNextKey.
        keyValueList = keyValues;
        resetCounters();
        sendNextKey();
    }

}
