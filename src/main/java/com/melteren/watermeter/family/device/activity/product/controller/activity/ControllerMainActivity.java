/*
 * Shows one smart controller chosen from the current home's device list. Loading the list
 * reselects the last used device saved in preferences, or else the first one, which sets deviceId
 * and fetches its status, lines and ports. The line rows live in a separately inflated
 * RecyclerView that is added as the header of the port list, so both scroll together. Taps on a
 * line row or on the all-open and all-close buttons fill the shared ControllerControl object and
 * post it as a command. A popup under the title switches devices, and EventBus events and push
 * messages update the screen in place.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyControlAdapter;
import com.melteren.watermeter.adapter.MyPushPortMessageAdapter;
import com.melteren.watermeter.adapter.FamilyDeviceAdapter2;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ControllerPushMessage;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerControl;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 控制器界面
 */

public class ControllerMainActivity extends BaseActivity {
    /**
     * Preferences key under which the id of the last selected controller is saved, so the next
     * load of the device list can reselect it.
     */
    public static final String LAST_DEVICE_ID_KEY = "sp_key_last_device_id_controller";
    /**
     * Control values sent for one line or for all lines; the auto command sends a number in
     * controlFlag instead of these.
     */
    private static final String CONTROL_ON = "1";
    private static final String CONTROL_OFF = "0";
    /**
     * Sent as the line id to address every line at once; the all-open and all-close buttons use
     * it.
     */
    private static final String ALL_LINES = "a";

    /**
     * Push-message types: handlePushMessage treats 1 as a port update and any other value, not
     * only 0, as a line update.
     */
    private static final int TYPE_PORT = 1;
    private static final int TYPE_LINE = 0;

    private int defaultPageSize = 10;
    private int pageSize = defaultPageSize;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.ll_home)
    LinearLayout leftLayout;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_displayContent)
    TextView tvDisplayContent;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds the line rows; it is not part of the activity layout and is attached as the header of
     * the port adapter in refreshAdapters.
     */
    private RecyclerView headView;
    /**
     * Both lists come from the latest ControllerInfo response and are null until the first one
     * arrives; push handling edits their items in place.
     */
    private List<ControllerInfo.LineBean> lineList;
    private List<ControllerInfo.PortBean> portList;
    private MyControlAdapter controlAdapter;
    private MyPushPortMessageAdapter portAdapter;
    private LinearLayoutManager layoutManager;
    private InputDialog timeInputDialog;
    /**
     * One request object reused for every command: user id and token are set once in initViews,
     * and device, line and control are overwritten before each send.
     */
    private ControllerControl control;
    private long deviceId;
    private UserInfo userInfo;
    private int deviceType;
    /**
     * lineId and controlFlag are scratch values that each caller sets immediately before calling
     * sendControlCommand, which reads them.
     */
    private String lineId;
    private String controlFlag;
    /**
     * Last coordinates parsed from a controller response, 0.0 until one parses; they are passed to
     * the map screen.
     */
    private double longitude;
    private double latitude;

    private InputDialog inputDialog;

    private int pageNum;

    /**
     * True only between onResume and onPause. Nothing in this class reads it; being public and
     * static, it can be checked without a reference to the activity.
     */
    public static boolean isActive = false;

    private boolean isLoaded;

    private RequestDeviceListBean requestBean;

    private PopupWindow devicePopup;
    private FamilyDeviceAdapter2 popupAdapter;
    /**
     * Replaced by the list from each device-list response; the popup's item click indexes this
     * field, so it must stay in step with what the popup adapter shows.
     */
    private List<FamilyDeviceList.FamilyDevice> familyDevices = new ArrayList<>();
    private FamilyDeviceList.FamilyDevice selectedDevice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_main);

        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .fitsSystemWindows(true)
                .init();

        // The device-list callback calls selectDevice and updatePopupData, which need userInfo,
        // control and popupAdapter from initViews; these must exist by the time the response is
        // handled.
        loadDeviceList();
        initViews();

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initViews() {
        setTitleWhiteStyle();

        headView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.head_controller, null);

        userInfo = MyApp.getInstance().getUserInfo();
        // Kept so requestControllerInfo can write the same value back to the shared UserInfo after
        // each successful response.
        deviceType = userInfo.getDeviceType();

        control = new ControllerControl();
        control.setUserId(userInfo.getUserId());
        control.setToken(userInfo.getToken());

        baseTitle.setText(R.string.smart_control_device);

        ensurePopupCreated();
    }

    private void selectDevice(FamilyDeviceList.FamilyDevice device) {
        // A null device is ignored, leaving the current selection and deviceId unchanged.
        if (device != null) {
            selectedDevice = device;

            PreferenceUtils.saveLong(mContext, LAST_DEVICE_ID_KEY, device.getDeviceId());

            // updateDeviceTitle must run first because it copies the device id into deviceId,
            // which requestControllerInfo reads.
            updateDeviceTitle();
            requestControllerInfo();
        }
    }


    private void updateDeviceTitle() {
        deviceId = selectedDevice.getDeviceId();
        String deviceName = selectedDevice.getDeviceName();

        baseTitle.setText(deviceName);
    }

    /**
     * Posts token, user id, a fixed version and the current deviceId. On retCode "0" it copies the
     * name and logo into the shared UserInfo and redraws the screen; otherwise it toasts the
     * server message. Parse errors and failures only close the progress dialog, so the previous
     * data stays on screen.
     */
    private void requestControllerInfo() {
        MeterLog.logError("更新控制器信息");
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("token", userInfo.getToken());
        objectMap.put("userId", userInfo.getUserId());
        objectMap.put("version", "1.0.0");
        objectMap.put("deviceId", deviceId);

        showProgressDialog();
        HttpHelper.postMapTyped(ApiUrls.queryControlerInfoUrl, objectMap, ControllerInfo.class, new ResultCallback<ControllerInfo>() {

            @Override
            public void onSuccess(ControllerInfo data) {
                hideProgressDialog();
                if ("0".equals(data.getRetCode())) {
                    userInfo.setDeviceName(data.getDeviceName());
                    userInfo.setDeviceUrl(data.getDeviceLogoURL());
                    userInfo.setDeviceType(deviceType);
                    showControllerInfo(data);
                } else {
                    ToastUtil2.postShort(data.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    private void showControllerInfo(ControllerInfo data) {
        MeterLog.logError("显示控制器界面");
        // An online status of 0 shows offline; any other value shows online.
        tvState.setText(data.getOnlineStatus() == 0 ? getString(R.string.offline) : getString(R.string.online));
        tvDisplayContent.setText(data.getDisplayContent());
        tvId.setText(String.valueOf(data.getHardwareId()));

        lineList = data.getLineList();
        portList = data.getPortList();

        refreshAdapters();
        // If a coordinate is missing or not a number, parsing throws and the exception is only
        // logged. Longitude is assigned before latitude is parsed, so with longitude "120.5" and
        // latitude null, longitude becomes 120.5 and latitude keeps its previous value.
        try {
            longitude = Double.parseDouble(data.getLongitude());
            latitude = Double.parseDouble(data.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first call creates both adapters and wires them up; later calls only swap in the new
     * lists, so the click listener and the header are attached once.
     */
    private void refreshAdapters() {

        if (controlAdapter == null) {
            controlAdapter = new MyControlAdapter(lineList);

            headView.setLayoutManager(new LinearLayoutManager(mContext));
            headView.setAdapter(controlAdapter);
            // The listener reads the lineList field at click time, so after setNewData the
            // positions still index the current list.
            controlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    lineId = String.valueOf(lineList.get(position).getLineId());
                    switch (view.getId()) {
                        case R.id.tvOpen:
                            controlFlag = CONTROL_ON;
                            sendControlCommand();
                            break;
                        case R.id.tvClose:
                            controlFlag = CONTROL_OFF;
                            sendControlCommand();
                            break;
                        // Only edits this row's time label; nothing is sent until the row's auto
                        // button is tapped.
                        case R.id.tvSet:
                            showTimeInputDialog(position, view);
                            break;
                        case R.id.tvAuto:
                            // Reads the time label from the same row, drops its last character and
                            // multiplies the remaining number by 10: a label of "30" plus one
                            // trailing character sends "300". If the rest does not parse as an
                            // integer, "100" is sent.
                            View parent = (View) view.getParent();
                            String timeStr = ((TextView) parent.findViewById(R.id.tvTime)).getText().toString();
                            controlFlag = timeStr.substring(0, timeStr.length() - 1);

                            int timeConvert = 100;
                            try {
                                timeConvert = Integer.parseInt(controlFlag) * 10;
                            } catch (Exception e) {
                            }
                            controlFlag = String.valueOf(timeConvert);
                            MeterLog.logError("controlFlag =  " + controlFlag);
                            sendControlCommand();
                            break;

                    }
                }
            });
        } else {
            MeterLog.logInfo("set new data");
            controlAdapter.setNewData(lineList);
        }
        // Adding headView as a header makes it position 0 of rv, so port i sits at adapter
        // position i + 1.
        if (portAdapter == null) {
            portAdapter = new MyPushPortMessageAdapter(portList);
            layoutManager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(portAdapter);
            portAdapter.addHeaderView(headView);
        } else {
            portAdapter.setNewData(portList);
        }
    }

    /**
     * Copies the current deviceId, lineId and controlFlag into the shared request and posts it as
     * JSON. The response is read only for retCode and retMsg, and the screen is not refreshed
     * afterwards.
     */
    private void sendControlCommand() {
        control.setDeviceId(deviceId);
        control.setLine(lineId);
        control.setControl(controlFlag);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.remoteControlerControlUrl, control.toJsonString(), ControllerInfo.class, new ResultCallback<ControllerInfo>() {

            @Override
            public void onSuccess(ControllerInfo data) {
                hideProgressDialog();
                if ("0".equals(data.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.setting_successfully));
                } else {
                    ToastUtil2.postShort(data.getRetMsg());
                }
            }



            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Bound by the view binding class, which attaches a debounced listener to each of these ids.
     */
    @OnClick({R.id.ll_home, R.id.imgAddDevice, R.id.ivRight, R.id.iv_refresh, R.id.iv_location, R.id.img_open, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the title area opens the device picker popup.
            case R.id.ll_home:
                showDevicePopup();
                break;
            case R.id.iv_refresh://刷新
                requestControllerInfo();
                break;
            case R.id.imgAddDevice://添加
                AddControllerActivity.start(mContext);
                break;
            case R.id.ivRight://查看更多
                // The details screen receives the current device id as a long extra named
                // "deviceId".
                Intent intent = new Intent(mContext, ControllerDetailsActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.iv_location://查看位置
                // Uses the last parsed coordinates, which are 0.0 if no response has yet supplied
                // valid ones.
                ControllerMapActivity.start(mContext, longitude, latitude);
                break;
            case R.id.img_open://全开
                lineId = ALL_LINES;
                controlFlag = CONTROL_ON;
                sendControlCommand();
                break;
            case R.id.img_close://全关
                lineId = ALL_LINES;
                controlFlag = CONTROL_OFF;
                sendControlCommand();
                break;
        }
    }

    /**
     * Asks for a number and, if it is at least 1, writes it formatted into the tvTime label of the
     * row that holds v; the tvAuto handler later reads that label back.
     */
    private void showTimeInputDialog(final int position, final View v) {
        final InputDialog mEidtDialog = new InputDialog(mContext, false);
        mEidtDialog.show();
        mEidtDialog.setTitleText(getString(R.string.inputTime_s));
        mEidtDialog.setCanceledOnTouchOutside(true);

        mEidtDialog.setInputHint(getString(R.string.inputTime));
        mEidtDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEidtDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View view, String input) {
                // Empty or invalid input shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(input)) {
                    ToastUtil2.postShort(getString(R.string.please_input_time));
                } else {
                    int time;
                    try {
                        time = Integer.parseInt(input);
                    } catch (NumberFormatException e) {
                        // Text that is not numeric or is beyond int range becomes 0, so it fails
                        // the check below: "0", "-3" and "abc" all give the time error.
                        time = 0;
                    }
                    if (time < 1) {
                        ToastUtil2.postShort(getString(R.string.time_input_error));
                    } else {
                        // v is the row's set button; its parent is the row, which holds the tvTime
                        // label.
                        View parent = (View) v.getParent();
                        TextView tvTime = (TextView) parent.findViewById(R.id.tvTime);

                        String str = String.format(getString(R.string.autoTime), time);
                        tvTime.setText(str);

                        hiddenKeyBoard(view);
                        mEidtDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Status and display text are applied whatever the message's device. Port and line changes
     * apply only when the message's device id matches the id of the device shown here.
     * Exceptions are logged and swallowed.
     */
    public void handlePushMessage(ControllerPushMessage message) {
        tvState.setText(message.getOnlineStatus() == 0 ? getString(R.string.offline) : getString(R.string.online));
        tvDisplayContent.setText(message.getDisplayContent());

        try {
            MeterLog.logError("开始更新port数据：" + message.toJsonString());

            // Until the first ControllerInfo response, portList and lineList are null, and the
            // resulting exception is caught below. Messages for any other device change only the
            // two labels above.
            if (message.getDeviceId() == deviceId) {
                // A port update stops at the first port whose id equals the message's port or line
                // value; if no port matches, nothing changes.
                if (message.getType() == TYPE_PORT) {
                    int size = portList.size();
                    for (int i = 0; i < size; i++) {
                        ControllerInfo.PortBean portBean = portList.get(i);
                        if (portBean.getPortId() == message.getPortLine()) {
                            portBean.setPortStatus(message.getStatus());
                            portAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } else {
                    MeterLog.logError("开始更新Line数据：" + message.toJsonString());
                    int size = lineList.size();
                    for (int i = 0; i < size; i++) {
                        ControllerInfo.LineBean lineBean = lineList.get(i);
                        if (message.getPortLine() == lineBean.getLineId()) {
                            lineBean.setLineStatus(message.getStatus());
                            // Resubmitting the same list redraws the header's line rows. The outer
                            // list is then scrolled to position i + 1, the item just after the
                            // header, and stacked from the end.
                            controlAdapter.setNewData(lineList);
                            layoutManager.scrollToPositionWithOffset(i + 1, 0);
                            layoutManager.setStackFromEnd(true);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        isActive = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /**
     * Delivered on the main thread, so both handlers may touch views. Type 800 refetches the
     * current controller's info, type 999 reloads the device list, which may select a different
     * device, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        switch (event.getType()) {
            case 800:
                requestControllerInfo();
                break;
            case 999:
                loadDeviceList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fetches the home's device list with room id 0 and device flag 0. It then reselects the
     * device saved under LAST_DEVICE_ID_KEY if that device is still present, and otherwise the
     * first device.
     */
    private void loadDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryRoomDeviceList req = new QueryRoomDeviceList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setRoomId(0L);
        req.setDeviceFlag(0);
        req.setHomeId(userInfo.getHomeId());

        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getRoomDeviceListUrl, req.toJsonString(), FamilyDeviceList.class, new ResultCallback<FamilyDeviceList>() {

            @Override
            public void onSuccess(FamilyDeviceList data) {
                hideProgressDialog();
                if ("0".equals(data.getRetCode())) {
                    List<FamilyDeviceList.FamilyDevice> tempList = data.getRoomDeviceList();
                    // A null list leaves the old list, the selection and the popup untouched. An
                    // empty list replaces the old one in the popup but selects nothing, so the
                    // previous deviceId stays.
                    if (tempList != null) {
                        familyDevices = tempList;
                        if (familyDevices.size() > 0) {
                            // -1 is returned when nothing has been saved. With saved id 42,
                            // devices 17 and 42 select 42, while devices 17 and 58 select 17.
                            long lastId = PreferenceUtils.getLongOrDefault(mContext, LAST_DEVICE_ID_KEY, -1L);

                            boolean containDeviceId = false;
                            for (FamilyDeviceList.FamilyDevice device : familyDevices) {
                                if (device.getDeviceId() == lastId) {
                                    selectDevice(device);
                                    containDeviceId = true;
                                    break;
                                }
                            }
                            if (!containDeviceId) {
                                selectDevice(familyDevices.get(0));
                            }

                        }
                        // The popup adapter was built with an earlier list object, so it is handed
                        // the new one here.
                        updatePopupData();
                    }

                } else {
                    ToastUtil2.postShort(data.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds the device popup once and returns true only on the call that built it; callers ignore
     * the result.
     */
    private boolean ensurePopupCreated() {
        boolean created = false;
        if (devicePopup == null) {
            created = true;
            View popupContent = LayoutInflater.from(mContext).inflate(R.layout.family_pop_content, null);
            ListViewAdaptWidth lv = (ListViewAdaptWidth) popupContent.findViewById(R.id.lv);
            popupAdapter = new FamilyDeviceAdapter2(mContext, familyDevices);
            lv.setAdapter(popupAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    devicePopup.dismiss();
                    // Indexes familyDevices, so positions line up only if the adapter shows that
                    // same list, which updatePopupData supplies after every reload.
                    selectDevice(familyDevices.get(position));
                }
            });

            // Focusable, with a background drawable and outside touch enabled, so a tap outside
            // the popup dismisses it.
            devicePopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            devicePopup.setBackgroundDrawable(new ColorDrawable());
            devicePopup.setOutsideTouchable(true);

            devicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dimming applied in showDevicePopup, however the popup was
                    // dismissed.
                    PopupHelper.setWindowAlpha(ControllerMainActivity.this, 1.0f);
                }
            });
        }

        return created;
    }

    private void showDevicePopup() {
        ensurePopupCreated();
        PopupHelper.setWindowAlpha(this, 0.6f);
        // Shown below the title area, offset 10 px right and 8 px down.
        devicePopup.showAsDropDown(leftLayout, 10, 8);

    }

    /**
     * Requires ensurePopupCreated to have run, as initViews does; otherwise popupAdapter is null.
     */
    private void updatePopupData() {
        popupAdapter.setDevices(familyDevices);
    }
}
