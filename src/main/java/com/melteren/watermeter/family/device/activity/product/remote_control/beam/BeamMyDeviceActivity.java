/*
 * Shows the user's remote devices in a list loaded from the server. A long press on a row asks for
 * confirmation and then deletes that device. The add button opens either the save-device screen or
 * the Bluetooth search screen. The list is held in the shared items collection: loadDevices
 * replaces its contents and deleteDevice removes one entry, and both then call
 * notifyDataSetChanged so the adapter redraws. loadDevices runs in onCreate and again on each
 * AddDeviceSuccessEvent, so the screen stays registered with EventBus from creation until
 * onDestroy. Pressing back sends a disconnect frame, waits half a second on a background thread,
 * then releases the Bluetooth connection and closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's long-click callback so that each row can ask for its own deletion.
 */
@Deprecated
public class BeamMyDeviceActivity extends BaseActivity implements BeamDeviceAdapter.OnDeviceLongClickListener {

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.ll_add)
    LinearLayout mAddLayout;

    protected MultiTypeAdapter adapter;
    /**
     * The adapter is given this one list in initRecyclerView, so later code changes it in place
     * and notifies the adapter rather than calling setItems again.
     */
    protected Items items = new Items();

    /**
     * Starts this screen with no extras, so everything it shows comes from the server and the
     * app-wide user info.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamMyDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_my_device);
        // Stores the binding in the inherited field so the bound views can be released later.
        unbinder = ButterKnife.bind(this);
        setTitle("REMOTES");
        // The adapter has to exist before loadDevices runs, because its success callback notifies
        // that adapter.
        initRecyclerView();
        loadDevices();

        // The guard prevents a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        BeamBleManager.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The MAIN thread mode means the progress dialog and adapter updates in loadDevices happen on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDeviceSuccess(AddDeviceSuccessEvent event) {
        loadDevices();
    }

    private void initRecyclerView() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a divider of size 1 in the halfWhite colour between rows.
        RecyclerViewDivider.with(mContext).color(getResources().getColor(R.color.halfWhite)).size(1).build().addTo(rvDeviceList);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        // Only HomeDeviceListBean has a binder registered, so items must hold only that type.
        adapter.register(DeviceListBean.HomeDeviceListBean.class, new BeamDeviceAdapter(this, this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
    }

    @OnClick({R.id.ll_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // 连接蓝牙
                String deviceStr = RemoteControlManager.getInstance(this).getRollCode();
                boolean connect = RemoteControlManager.getInstance(this).connectBluetooth("beam", true);
                if (connect && !TextUtils.isEmpty(deviceStr)) {
                    // 进入保存设备请求页面
                    BeamSaveDeviceActivity.start(mContext);
                } else {
                    // 进入蓝牙连接页面
                    BeamSearchActivity.start(mContext, 1, 0);
                }
                break;
        }
    }

    private void loadDevices() {
        // User id, token and home id all come from the app-wide user info, and the device-type
        // filter is fixed.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestDeviceListBean requestBean = new RequestDeviceListBean();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        requestBean.setHomeId(userInfo.getHomeId());
        requestBean.setDeviceType(52);
        // Each of the three callbacks hides this dialog again.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.DEVICE_LIST, requestBean.toJsonString(), DeviceListBean.class, new ResultCallback<DeviceListBean>() {
            @Override
            public void onSuccess(DeviceListBean response) {
                hideProgressDialog();
                // A retCode of "0" means success. Any other code shows the server's message and
                // leaves the current rows unchanged.
                if ("0".equals(response.getRetCode())) {
                    List<DeviceListBean.HomeDeviceListBean> deviceList = response.getHomeDeviceList();
                    // A null list keeps the previous rows on screen, while an empty list clears
                    // them.
                    if (deviceList != null) {
                        items.clear();
                        items.addAll(deviceList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                // A parse error and a network failure show the same toast.
                hideProgressDialog();
                ToastUtil2.postShort("Get device failed");
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort("Get device failed");
            }
        });
    }

    //发送断开命令
    private void sendDisconnectCommand() {
        // The frame sent is this fixed hex payload followed by the checksum byte that
        // HexUtil.xorChecksum computes from the same payload.
        String data = "AA5504820000";
        byte checksum = HexUtil.xorChecksum(data);
        byte[] command = HexUtil.appendByte(HexUtil.hexStringToBytes(data), checksum);

        // The reply is only logged as hex and nothing waits for it. For that reason onKeyDown
        // pauses before releasing the connection.
        RemoteControlManager.getInstance(this).sendBytes(command, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
            }
        });
    }

    @Override
    public void onItemLongClick(final DeviceListBean.HomeDeviceListBean device) {
        // A null device is ignored, and deletion runs only after the user chooses YES.
        if (device != null) {
            new MaterialDialog.Builder(this)
                    .content("Delete this device?")
                    .positiveText("YES")
                    .negativeText("NO")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            // 联网删除请求
                            deleteDevice(device);
                        }
                    }).show();
        }
    }

    private void deleteDevice(final DeviceListBean.HomeDeviceListBean device) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        // The server takes a list of ids, so this single device is wrapped in a one-element list.
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(Long.valueOf(device.getDeviceId()));
        params.put("deviceList", deviceIds);

        HttpHelper.postMap(ApiUrls.DELETE_DEVICES, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                if ("0".equals(response.getRetCode())) {
                    // Removes the row that equals this device, then redraws the whole list. No
                    // progress dialog is shown during deletion.
                    items.remove(device);
                    adapter.notifyDataSetChanged();
                    ToastUtil2.postShort("Device delete successfully");
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort("Delete device failed");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the screen does not close at once. The 500
            // ms pause on a worker thread gives the disconnect frame time to go out before the
            // connection is released and finish is called.
            case KeyEvent.KEYCODE_BACK:
                //结束蓝牙连接
                sendDisconnectCommand();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RemoteControlManager.getInstance(BeamMyDeviceActivity.this).release(true);
                        finish();
                    }
                }).start();
                break;
            default:
                // Every key other than back gets the default handling.
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
