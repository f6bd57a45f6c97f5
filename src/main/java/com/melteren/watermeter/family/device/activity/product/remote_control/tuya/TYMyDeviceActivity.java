/*
 * Waits up to about 90 seconds for a device to show up in the list returned for a token passed in,
 * then opens the add-device screen for it. A Handler ticks once a second: each tick shows the
 * remaining seconds, queries on multiples of five and queues the next tick; at zero it shows the
 * failure text and stops. The first non-empty result cancels pending ticks, starts
 * AddSmartDeviceActivity with that device's id, posts FinishTYPageEvent on the EventBus and
 * finishes. onDestroy drops all queued messages.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetTYDeviceListRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceListResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.FinishTYPageEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 等待添加设备
 */
public class TYMyDeviceActivity extends BaseActivity {
    private static final String EXTRA_TOKEN = "token";

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    private String tuyaToken;

    /**
     * 等待时间(s)
     */
    private int countdown = 90;
    /**
     * Trace: the first tick shows 90 and queries, then countdown drops to 89; the tick at 1 still
     * reschedules, and the next one, at 0, shows the failure text and queues nothing, so 90
     * numbers are shown and 18 queries are sent, at 90, 85 down to 5.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (countdown > 0) {
                    if (countdown % 5 == 0) {
                        queryDeviceList();
                    }
                    mTipsView.setText(countdown + "");
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    mTipsView.setText(getString(R.string.network_set_failed));
                }
                countdown--;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public static void start(Context context, String tuyaToken) {
        Intent intent = new Intent(context, TYMyDeviceActivity.class);
        intent.putExtra(EXTRA_TOKEN, tuyaToken);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_my_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        tuyaToken = getIntent().getStringExtra(EXTRA_TOKEN);

        // Starts the countdown one second after creation; the token is read first, since the first
        // tick already queries with it.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, queued ticks would keep updating the view and sending requests after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 查询设备列表
     */
    private void queryDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceListRequestBean requestBean = new GetTYDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaToken(tuyaToken);

        HttpHelper.postJsonTyped(ApiUrls.getTuyaDeviceListUrl, requestBean.toJsonString(), GetTYDeviceListResult.class, new ResultCallback<GetTYDeviceListResult>() {
            @Override
            public void onSuccess(GetTYDeviceListResult resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    if (resultBean != null) {
                        List<GetTYDeviceListResult.DeviceListBean> deviceList = resultBean.getDeviceList();
                        // An empty or null list means keep waiting; the next query comes five
                        // ticks later.
                        if (deviceList != null && deviceList.size() > 0) {
                            // 查到设备后停止轮询，进入添加页面
                            handler.removeMessages(1);
                            // Only the first device returned is used.
                            jumpToAddDevice(deviceList.get(0));
                        }
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String msg) {
                // Errors only show a toast; the countdown keeps running, so the next query still
                // happens.
                ToastUtil2.postShort(getString(R.string.get_device_list_failed));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil2.postShort(getString(R.string.get_device_list_failed));
            }
        });
    }

    /**
     * A null device does nothing and leaves the screen open.
     */
    private void jumpToAddDevice(GetTYDeviceListResult.DeviceListBean bean) {
        if (bean != null) {
            Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
            // Only hardwareId comes from the result; the other extras are fixed values.
            intent.putExtra("hardwareId", bean.getId());
            intent.putExtra("gatewayMac", "");
            intent.putExtra("deviceType", 49);
            intent.putExtra("device_logo", "");
            intent.putExtra("deviceName", "");
            startActivity(intent);
            // The event is posted after the next screen has been started and before this one
            // finishes.
            EventBus.getDefault().post(new FinishTYPageEvent());
            finish();
        }
    }

}
