/*
 * Downloads the key codes for the remote control currently selected in RemoteControlManager and
 * turns each code into fixed-size command frames. It then hands those frames to the sending loop
 * inherited from RCDownloadingBaseActivity. onCreate binds the views and reads the category code
 * before loadKeyValues posts the query, because processKeyValues appends that code to every key
 * value. A successful reply with a non-empty list goes through processKeyValues, which fills
 * keyValueList and starts sending with resetCounters and sendNextKey. Every failure path instead
 * posts MSG_CONNECT_FAILED to handler, which puts the screen into its failed state and shows the
 * reconnect button.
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
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCDownloadingBaseActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载遥控器键码
 * 查询键码列表-》解析-》开始发送
 */

@Deprecated
public class BeamDownloadingForSearchByKeyActivity extends RCDownloadingBaseActivity {

    /**
     * The only message code that handler reacts to; it switches the screen into its failed state.
     */
    private static final int MSG_CONNECT_FAILED = 1;

    private ArrayList<KeyValueListBean> keyValueBeans;

    private static final String extraDatas = "datas";

    /**
     * Launches this screen with the given list attached to the intent under the extraDatas key.
     */
    public static void start(Context context, ArrayList<KeyValueListBean> keyValueBeans) {
        Intent starter = new Intent(context, BeamDownloadingForSearchByKeyActivity.class);
        starter.putExtra(extraDatas, keyValueBeans);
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

        // Read before loadKeyValues runs so that processKeyValues can append it to each key value.
        categoryCode = RemoteControlManager.getInstance(this).getCategoryCode();
        initViews();

        loadKeyValues();
    }

    private void initViews() {
        countdownView = (CountdownViewScanDevice) findViewById(R.id.countdownView);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);

        setCountdownScale();
    }

    @OnClick(R.id.btn_reconnect)
    public void onClicked(View view) {
        // Only the reconnect button is bound to this method, and a tap on it posts a short toast
        // message.
        switch (view.getId()) {
            case R.id.btn_reconnect:
                ToastUtil2.postShort(getString(R.string.feature_developing));
                break;
        }
    }

    /**
     * Built while the activity is constructed, so it runs on that thread. The network callbacks
     * reach the views only by sending this message. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_FAILED:
                    // Hides the countdown and shows the reconnect button in its place, together
                    // with the failure text and colour.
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

    /**
     * Sends a single query built from the logged-in user's token and id plus the library, device,
     * category and brand ids held by RemoteControlManager. The roll code is sent as the serial
     * number.
     */
    private void loadKeyValues() {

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

        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl,
                requestBean.toJsonString(),
                QueryKeyValueListResultBean.class,
                new ResultCallback<QueryKeyValueListResultBean>() {
                    @Override
                    public void onSuccess(QueryKeyValueListResultBean result) {
                        // Only retCode "0" with a non-null, non-empty list counts as success. A
                        // "0" reply that carries no keys is treated like a failed download.
                        if ("0".equals(result.getRetCode())) {
                            List<KeyValueListBean> list = result.getKeyValueList();
                            if (list != null && list.size() > 0) {
                                processKeyValues(list);
                            } else {
                                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                                ToastUtil2.postShort(getString(R.string.datas_download_failed));
                            }
                        } else {
                            // Any other retCode shows the server's retMsg instead of the generic
                            // failure text.
                            handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    // Parse errors and transport failures both end in the same failed state with
                    // the generic download-failed toast.
                    @Override
                    public void onParseError(String errorMsg) {
                        handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtil2.postShort(getString(R.string.datas_download_failed));
                    }

                    @Override
                    public void onFailure(String erroInfo) {
                        handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtil2.postShort(getString(R.string.datas_download_failed));
                    }
                });
    }

    private void processKeyValues(List<KeyValueListBean> keyValues) {
        // Empty key values are gathered here and removed after the loop rather than inside it,
        // because removing from the same list during the for-each iteration would break that
        // iteration.
        List<KeyValueListBean> deleteObjs = new ArrayList<>();
        for (KeyValueListBean vo : keyValues) {
            String value = vo.getKeyValue();
            if (TextUtils.isEmpty(value)) {
                deleteObjs.add(vo);
                continue;
            }
            //键码值+品类代码,再追加由其字节算出的后缀
            value += categoryCode;

            // The suffix is the bytes of value turned back into text by HexUtil.bytesToHex. Any ",
            // ", "[" and "]" are stripped from that text before it is appended.
            byte[] crcBuff = HexUtil.hexStringToBytes(value);
            String crcCwd16 = HexUtil.bytesToHex(crcBuff);
            crcCwd16 = crcCwd16.replaceAll(", ", "");
            crcCwd16 = crcCwd16.replaceAll("\\[", "");
            crcCwd16 = crcCwd16.replaceAll("]", "");
            value += crcCwd16;
            // Frames are built only when the combined string is exactly 192 characters, which
            // splits into six 32-character chunks. A value of any other length stays in the list,
            // but its command list is never set.
            if (value.length() == 192) {
                String[] stList = HexUtil.splitEvery(value, 32);
                List<String> cmdHex = new ArrayList<>();
                if (stList.length == 6) {
                    for (int i = 0; i < stList.length; i++) {
                        String cmd = stList[i];
                        // Each frame is "AA0", then the chunk index, the key position and the
                        // chunk itself. For chunk index 3 and key position 12, the frame starts
                        // "AA0312" followed by its 32 characters.
                        String str = "AA0" + i + vo.getKeyPos();
                        cmdHex.add(str + cmd);
                    }
                }
                vo.setKeyValueList(cmdHex);
            }
        }
        for (KeyValueListBean vo : deleteObjs) {
            keyValues.remove(vo);
        }
        // The filtered list, with the empty values gone, becomes the base class's keyValueList.
        // The counters are reset before the first key is sent.
        keyValueList = keyValues;

        resetCounters();
        sendNextKey();
    }

}
