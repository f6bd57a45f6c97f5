/*
 * Downloads the key codes picked by the server's matching query and sends them through the loop in
 * RCDownloadingBaseActivity. start() passes a Serializable QueryMappingKeyValueListRequestBean,
 * and categoryCode comes from RemoteControlManager. The request is posted only when that bean
 * arrived. A successful reply stores its library id in the manager, where saveDevice later reads
 * it, and processKeyValueList builds the frames before resetCounters and sendNextKey start the
 * transfer. On failure only the tip text changes.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class RCDownloadingForAutoMappingActivity extends RCDownloadingBaseActivity {
    private static final String EXTRA_DATAS = "datas";
    /**
     * This is null when the extra is missing; in that case no download starts and the screen stays
     * in its initial state.
     */
    private QueryMappingKeyValueListRequestBean requestBean;

    public static void start(Context context, QueryMappingKeyValueListRequestBean requestBean) {
        Intent intent = new Intent(context, RCDownloadingForAutoMappingActivity.class);
        intent.putExtra(EXTRA_DATAS, requestBean);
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

        requestBean = (QueryMappingKeyValueListRequestBean) getIntent().getSerializableExtra(EXTRA_DATAS);
        // It is taken from the manager because this screen receives no category-code extra, and it
        // must be set before frames are built.
        categoryCode = RemoteControlManager.getInstance(this).getCategoryCode();

        initViews();

        downloadIfRequested();
    }

    /**
     * Adds nothing; the base class cancels the countdown and clears pending send messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        countdownView = (CountdownViewScanDevice) findViewById(R.id.countdownView);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);
        setCountdownScale();
    }

    /**
     * The reconnect button only shows a toast here too.
     */
    @OnClick({R.id.btn_reconnect})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reconnect:
                ToastUtil2.postShort(getString(R.string.feature_developing));
                break;
        }
    }

    private void downloadIfRequested() {
        if (requestBean != null) {
            requestMappingKeyValues();
        }
    }

    /**
     * Does nothing when the manager is not configured; otherwise the received bean is completed
     * with the current device id before it is posted.
     */
    private void requestMappingKeyValues() {
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            return;
        }
        tipsView.setText(getString(R.string.downloading_matching_datas));
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        HttpHelper.postJsonTyped(ApiUrls.smartMatchToGetKeyValueListUrl, requestBean.toJsonString(), QueryMappingKeyValueListResultBean.class, new ResultCallback<QueryMappingKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryMappingKeyValueListResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // The library id is stored before the key list is checked, so a reply with no
                    // keys still overwrites the manager's value.
                    RemoteControlManager.getInstance(RCDownloadingForAutoMappingActivity.this).setLibraryId(result.getLibraryId());
                    List<KeyValueListBean> keyValueListBeanList = result.getKeyValueList();
                    if (keyValueListBeanList != null && keyValueListBeanList.size() > 0) {
                        processKeyValueList(keyValueListBeanList);
                    } else {
                        // Failures only rewrite tipsView: the countdown is not cancelled and no
                        // code here shows the reconnect button.
                        tipsView.setText(getString(R.string.mapping_result_download_failed) + getString(R.string.not_found_match_datas));
                    }
                } else {
                    tipsView.setText(getString(R.string.mapping_result_download_failed) + "," + result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                tipsView.setText(getString(R.string.mapping_result_download_failed));
            }

            @Override
            public void onFailure(String error) {
                tipsView.setText(getString(R.string.mapping_result_download_failed));
            }
        });

    }

    /**
     * Applies the same frame rewriting as RCDownloadingActivity.processKeyValueList, using the
     * categoryCode read from the manager in onCreate. A value of any length other than 186 or 28
     * keeps its incoming list.
     */
    private void processKeyValueList(List<KeyValueListBean> keyValueListBeans) {
        // 排除空的数据
        List<KeyValueListBean> waitingDeleteBeans = new ArrayList<>();
        // Empty beans are removed only after the loop, so the list is not modified while it is
        // being iterated.
        for (KeyValueListBean tempBean: keyValueListBeans) {
            String keyValue = tempBean.getKeyValue();
            // 当keyValue 为null 或空时，直接忽略，无需发送指令
            if (TextUtils.isEmpty(keyValue)) {
                waitingDeleteBeans.add(tempBean);
                continue;
            }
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
                    // The split happens only at exactly 192 characters and gives 192 / 32 = 6
                    // chunks; otherwise the bean keeps its incoming list.
                    String[] datas = HexUtil.splitEvery(keyValue, 32);
                    // 6. 重新赋值给keyValueListBeans
                    // 6.1 给原来的keyValue 加上"AA0"、序号和键位号
                    List<String> temp = new ArrayList<>();
                    // If the split does not give six chunks, the bean is set to an empty list and
                    // no frame goes out for that key.
                    if (datas.length == 6) {
                        for (int i = 0; i < datas.length; i++) {
                            String data = datas[i];
                            // For example, at i = 4 the frame starts "AA04", followed by keyPos
                            // and characters 128 to 159.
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
                // The frame reads categoryCode + keyPos + the 28-character value + the checksum
                // hex.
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
        // The filtered list becomes the base-class queue, and the counters are reset so sending
        // starts at key 0 with zero tallies.
        keyValueList = keyValueListBeans;
        resetCounters();
        sendNextKey();
    }

    /**
     * Only the empty base hook runs, so nothing follows the terminator on this screen.
     */
    @Override
    protected void onSendComplete() {
        super.onSendComplete();
    }
}
