/*
 * Shows the current home's devices in a swipeable list. A tap opens a device's detail, a long
 * press deletes the device, and a title-bar image opens the add-device screen. loadDevices fetches
 * the list using the user's id, token and home id, then hands it to updateAdapter. updateAdapter
 * either swaps the data into the existing adapter or builds a new adapter with its listeners.
 * deleteDevice posts a one-id delete request and, on success, removes the entry from deviceList
 * and reassigns or clears the user's current device. EventBus events 201 and 204 reload the list
 * while the screen lives, and onDestroy posts follow-up events if the list or the current device
 * changed.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeleteDeviceRequest;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.DividerGridItemDecoration;
import com.melteren.watermeter.customView.recycleView.DividerLine;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DisplayUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManagerActivity extends BaseActivity {

    public static final int DEVICE_LIST_REFRESH = 1;

    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;

    /**
     * Filled in as whole pixels from the dimension resources when the bindings run.
     */
    @BindDimen(R.dimen.popWidth)
    int popWidth;
    @BindDimen(R.dimen.popHeight)
    int popHeight;

    private UserInfo userInfo;
    /**
     * Replaced as a whole on each successful load. Adapter positions from the click callbacks
     * index into this list, so it must stay in step with the rows shown.
     */
    private List<DeviceListBean.HomeDeviceListBean> deviceList;
    private MyDeviceAdapter adapter;

    //标志列表数据是否发生过变更
    private boolean listChanged;
    //默认设备数据是否发生过变更
    private boolean currentDeviceChanged;

    @BindView(R.id.ll)
    LinearLayout llRoot;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_meter_manager);
        setNormalTitleView(R.id.title_waterMeterManager, getString(R.string.deviceManager));
        setTitleRightImageRes(R.drawable.water_meter_add);
        // Must follow setContentView and precede initViews, which uses myRecyclerView.
        unbinder = ButterKnife.bind(this);
        initViews();

        // Registered after the first load has started. Unregistered at the end of onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // Both flags start false and are only set by a successful delete. onDestroy reads them.
        listChanged = false;
        currentDeviceChanged = false;

        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Two decorations are stacked: the grid divider and a 1 dp line in grayE1.
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(DisplayUtils.dpToPxInt(mContext, 1));
        dividerLine.setColor(getResources().getColor(R.color.grayE1));
        myRecyclerView.addItemDecoration(dividerLine);

        // false forces a new adapter, since none exists yet.
        loadDevices(false);
    }

    private void loadDevices(final boolean isRefresh) {
        // Read again on every load so the request uses the current token and home id.
        userInfo = MyApp.getInstance().getUserInfo();

        RequestDeviceListBean request = new RequestDeviceListBean();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(userInfo.getHomeId());

        MeterLog.logInfo("request homeId = " + userInfo.getHomeId());
        // Each of the three callback paths hides this dialog.
        showProgressDialog();

        HttpHelper.postJsonTyped(ApiUrls.getHomeDeviceListUrl, request.toJsonString(), DeviceListBean.class, new ResultCallback<DeviceListBean>() {
            @Override
            public void onSuccess(DeviceListBean bean) {
                hideProgressDialog();
                // A retCode of "0" means success. Any other code shows the server's message and
                // leaves the current list and adapter unchanged.
                if ("0".equals(bean.getRetCode())) {
                    deviceList = bean.getHomeDeviceList();
                    updateAdapter(isRefresh);
                } else
                    ToastUtil2.postShort(bean.getRetMsg());
            }

            @Override
            public void onParseError(String errorMessage) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
    }

    private void updateAdapter(boolean isRefresh) {
        // A refresh with an existing adapter only swaps its data. Otherwise, including a refresh
        // that arrives before the first load has built an adapter, a new adapter is created and
        // another swipe touch listener is added to the RecyclerView.
        if (isRefresh && adapter != null) {
            adapter.setData(deviceList);
        } else {
            adapter = new MyDeviceAdapter(mContext, deviceList);
            myRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
            myRecyclerView.setAdapter(adapter);

            adapter.setListeners(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes deviceList, so it picks the id and type of the tapped row
                    // for the detail screen.
                    Intent intent = new Intent(mContext, DeviceDetailActivity.class);
                    intent.putExtra("deviceId", deviceList.get(position).getDeviceId());
                    intent.putExtra("deviceType", deviceList.get(position).getDeviceType());
                    startActivity(intent);
                }
            }, new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // The device id is captured at long press. The delete response looks the
                    // device up again by that id.
                    deleteDevice(deviceList.get(position).getDeviceId(), position);
                }
            });
        }
    }

    @OnClick({R.id.imgLeft, R.id.imgRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.imgRight:
                Intent intent = new Intent(mContext, UserAddDeviceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a delete for a single device. deviceId is used again on success to locate and remove
     * the entry.
     */
    private void deleteDevice(final long deviceId, final int position) {
        userInfo = MyApp.getInstance().getUserInfo();

        DeleteDeviceRequest request = new DeleteDeviceRequest();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        // The request carries a list of ids. Here it always holds exactly one.
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        request.setDeviceList(deviceIds);

        showProgressDialog(getString(R.string.deviceDeteling));
        HttpHelper.postJsonTyped(ApiUrls.deleteSmartDeviceUrl, request.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    // Looked up by id, since a refresh may have changed the list while the
                    // request was pending.
                    int index = indexOfDevice(deviceId);
                    // An index of -1 means the device is no longer listed. Nothing is removed, but
                    // the toast, flag and current-device handling below still run.
                    if (index >= 0) {
                        deviceList.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                    ToastUtil2.postShort(getString(R.string.deviceDeleteSuccess));
                    // Makes onDestroy post event 210.
                    listChanged = true;
                    MeterLog.logError("删除：tempId = " + deviceId + ", infoId = " + userInfo.getDeviceId());
                    // Deleting the last device resets the saved and in-memory current device to id
                    // -1, type -1 and empty strings.
                    if (deviceList.size() == 0) {
                        MeterLog.logError("清空数据...");
                        PreferenceUtils.saveLong(mContext, "deviceId", -1L);
                        PreferenceUtils.saveInt(mContext, "deviceType", -1);
                        userInfo.setDeviceId(-1L);
                        userInfo.setDeviceType(-1);
                        userInfo.setDeviceName("");
                        userInfo.setMeterNum("");
                        userInfo.setHardwareId("");
                    } else {
                        // The first remaining device becomes current only if the deleted one was
                        // current. For example, deleting current id 7 from [7, 9] leaves [9] and
                        // makes 9 the current device.
                        if (deviceId == userInfo.getDeviceId()) {
                            DeviceListBean.HomeDeviceListBean theDevice = deviceList.get(0);
                            // Makes onDestroy post event 212.
                            currentDeviceChanged = true;
                            long tempId = theDevice.getDeviceId();
                            int tempType = theDevice.getDeviceType();
                            PreferenceUtils.saveLong(mContext, "deviceId", tempId);
                            PreferenceUtils.saveInt(mContext, "deviceType", tempType);
                            userInfo.setDeviceId(tempId);
                            userInfo.setDeviceType(tempType);
                            userInfo.setDeviceName(theDevice.getDeviceName());
                            userInfo.setMeterNum(theDevice.getMeterNum());
                        }
                    }
                } else
                    ToastUtil2.postShort(bean.getRetMsg());
            }

            @Override
            public void onParseError(String errorMessage) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
    }

    private int indexOfDevice(long deviceId) {
        // Linear scan that returns the first index whose id matches, or -1 if none does.
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDeviceId() == deviceId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs on the main thread so loadDevices can show its dialog and update the adapter. Only
     * types 201 and 204 reload. Other types are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(UpdateEvent event) {
        MeterLog.logInfo("获取数据：" + event.getType());
        switch (event.getType()) {
            case 201:
            case 204:
                loadDevices(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listChanged) {
            // Scheduled through MyApp.postDelayed with a delay of 500 rather than posted directly,
            // and only if a delete succeeded during this screen's life.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdateEvent(210));
                }
            }, 500);
        }
        if (currentDeviceChanged) {
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdateEvent(212));
                }
            }, 500);
        }
        // Unregistering here keeps events sent after destruction from reaching this activity.
        EventBus.getDefault().unregister(this);
    }
}
