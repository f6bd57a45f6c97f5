/*
 * Shows a room's smart devices in a two-column grid and handles what the user does with them. A
 * subclass calls initDeviceList once to wire the RecyclerView, then calls loadRoomDevices, whose
 * server reply goes to the abstract showDeviceList for display. A tap routes the device to a
 * screen chosen by its numeric type. A long press opens an operator popup that can flag, move,
 * rename or delete the device. Each action posts a request built from the logged-in user's token
 * and id and reports back through toasts or EventBus events; a successful delete reloads the list
 * using the roomId and deviceFlag stored by the last load.
 */
package com.melteren.watermeter.intelligence;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.HomeRoomDeviceAdapter2;
import com.melteren.watermeter.adapter.HomeRoomPopAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateRoomBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.RequestGatewayDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.EmptyRecyclerView;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.RefreshRoomListEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockMainActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.camera_boguan.MVideoBoguanActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.curtain.CurtainActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.activity.MagicCubeMainActivity;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.meter.MeterActivity;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuMainActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixMainActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketMainActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchDoubleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchSingleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.WirelessSwitchActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;
import com.melteren.watermeter.manager.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 多类型的设备列表基类
 */
public abstract class BaseRoomDeviceFragment extends BaseNoImmersionFragment
        implements SettingView
        , HomeRoomDeviceAdapter2.OnDeviceActionListener {

    /**
     * View that both the operator popup and the move picker are anchored to. It is set only by
     * initDeviceList, so that call must come before any long press.
     */
    protected View anchorView;
    public final static int NO_ROOM_FLAG = -999;
    /**
     * Created by initDeviceList with FamilyDevice rows bound by HomeRoomDeviceAdapter2. It
     * displays the items field directly, so changes to items appear after a notify call.
     */
    protected MultiTypeAdapter adapter;
    /**
     * The latest popup of each kind is kept here so click handlers and network callbacks can
     * dismiss it. Each new popup replaces the previous reference.
     */
    private PopupWindow movePopup, operatorPopup;
    /**
     * This fragment is passed as the presenter's view. The presenter is used only in
     * checkAndDeleteDevice, for the second, presenter-side delete.
     */
    private SettingPresenter settingPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
    /**
     * Backing list for the adapter, handed over by reference in initDeviceList.
     */
    protected Items items = new Items();
    /**
     * Set to the device handed to the presenter delete in checkAndDeleteDevice.
     */
    private FamilyDeviceList.FamilyDevice pendingDeleteDevice = null; // 待删除的设备
    /**
     * roomId and deviceFlag hold the arguments of the most recent loadRoomDevices call, and
     * deleteDevice replays them to refresh the list. Both stay 0 until the first load. createRoom
     * also sends this roomId in its event.
     */
    private long roomId = 0L;
    private int deviceFlag = 0;
    /**
     * Kept so a repeat call to initDeviceList can remove the old spacing before adding a new one.
     * Without that, every call would add another 8dp offset around each cell.
     */
    private GridSpacingItemDecoration spacingDecoration;

    /**
     * 查询房间内的设备
     */
    protected void loadRoomDevices(long roomId, int deviceFlag) {
        // Stored before the request goes out, so a later delete can reload the same query even if
        // this load fails.
        this.roomId = roomId;
        this.deviceFlag = deviceFlag;
        // The app-wide session supplies userId, token and homeId, which scope the query to the
        // current home.
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        QueryRoomDeviceList queryRoomDeviceList = new QueryRoomDeviceList();
        queryRoomDeviceList.setUserId(uInfo.getUserId());
        queryRoomDeviceList.setToken(uInfo.getToken());
        queryRoomDeviceList.setRoomId(roomId);
        queryRoomDeviceList.setDeviceFlag(deviceFlag);
        queryRoomDeviceList.setHomeId(uInfo.getHomeId());

        // The loading dialog is dismissed on every callback path: success, parse error and network
        // failure.
        showLoadingDialog();
        HttpHelper.postJsonTyped(ApiUrls.getRoomDeviceListUrl, queryRoomDeviceList.toJsonString(), FamilyDeviceList.class, new ResultCallback<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList familyDeviceList) {
                dismissLoadingDialog();
                // A retCode of "0" counts as success, and only then is the list passed to
                // showDeviceList. Any other code toasts the server's message and leaves the
                // displayed list as it was.
                if ("0".equals(familyDeviceList.getRetCode())) {
                    showDeviceList(familyDeviceList.getRoomDeviceList());
                } else {
                    ToastUtil2.postShort(familyDeviceList.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                // Parse errors and network failures only close the dialog. No message is shown and
                // the list is not touched.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 初始化设备列表
     */
    protected void initDeviceList(EmptyRecyclerView rvDeviceList, View anchorView, boolean showRoomName, View emptyView) {
        this.anchorView = anchorView;
        // Two-column grid. The same span count of 2 is passed to GridSpacingItemDecoration below.
        rvDeviceList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MultiTypeAdapter();
        // This fragment is registered as the row listener, so taps arrive in onDeviceClick and
        // long presses in onDeviceLongClick.
        adapter.register(FamilyDeviceList.FamilyDevice.class, new HomeRoomDeviceAdapter2(getActivity(), showRoomName, this));
        // The adapter receives the items field itself, not a copy, so whatever is later put into
        // items is what it shows.
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);

        // On a repeat call the previous decoration is removed first. The try/catch keeps a failure
        // during removal from stopping the rest of the setup.
        if (spacingDecoration != null) {
            try {
                rvDeviceList.removeItemDecoration(spacingDecoration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The 8dp gap is converted to pixels for the current screen density before the decoration
        // is built.
        spacingDecoration = new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(getActivity(), 8), false);
        rvDeviceList.addItemDecoration(spacingDecoration);
        // The empty view is optional; when null is passed, none is set.
        if (emptyView != null) {
            rvDeviceList.setEmptyView(emptyView);
        }

        // Draws whatever items already holds at the moment the adapter is attached.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceClick(FamilyDeviceList.FamilyDevice device) {
        // Null devices are ignored instead of being routed.
        if (device != null) {
            openDeviceDetail(device);
        }
    }

    @Override
    public void onDeviceLongClick(FamilyDeviceList.FamilyDevice device) {
        // Same null guard as onDeviceClick; a valid device opens the operator popup.
        if (device != null) {
            showOperatorPopup(device);
        }
    }

    /**
     * 进入设备详情
     */
    private void openDeviceDetail(FamilyDeviceList.FamilyDevice device) {
        // The device's type, name, logo URL, id and room are copied into the shared UserInfo
        // before routing. The session therefore holds the tapped device for whichever screen opens
        // next.
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        int deviceType = device.getDeviceType();
        long deviceId = device.getDeviceId();
        long roomId = device.getRoomId();
        uInfo.setDeviceType(deviceType);
        uInfo.setDeviceName(device.getDeviceName());
        uInfo.setDeviceUrl(device.getDeviceLogoURL());
        uInfo.setDeviceId(deviceId);
        uInfo.setRoomId(roomId);
        MeterLog.logInfo("首页设备类型：" + deviceType + ", id = " + deviceId + ", roomId = " + roomId);
        // Routes by numeric device type. Ten types share MeterActivity with separate extras. Many
        // others go through startDeviceActivity with the whole device, and some call their own
        // static start methods with selected fields. For example, type 21 or 37 opens
        // GatewayDeviceListActivity with the extra "object". An unlisted type such as 40 falls to
        // default, and nothing opens.
        switch (deviceType) {
            case 6:
            case 8:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // Meter types get deviceType, deviceId and roomId as three separate extras instead
                // of the whole device object.
                Intent it = new Intent(getActivity(), MeterActivity.class);
                it.putExtra("deviceType", deviceType);
                it.putExtra("deviceId", deviceId);
                it.putExtra("roomId", roomId);
                getActivity().startActivity(it);
                break;
            case 10:
                startDeviceActivity(ControllerMainActivity.class, device);
                break;
            case 21:
            case 37:
                startDeviceActivity(GatewayDeviceListActivity.class, device);
                break;
            case 22:
                startDeviceActivity(MagnetSensorActivity.class, device);
                break;
            case 23:
                startDeviceActivity(HumanBodySensorActivity.class, device);
                break;
            case 24:
            case 34:
            case 35:
                WirelessSwitchActivity.start(getActivity(), device);
                break;
            case 25:
                startDeviceActivity(TempHumidityActivity.class, device);
                break;
            case 26:
                CurtainActivity.start(getActivity(), device);
                break;
            case 27:
                startDeviceActivity(SmokeSensorActivity.class, device);
                break;
            case 28:
                startDeviceActivity(WaterSensorActivity.class, device);
                break;
            case 29:
                startDeviceActivity(NatGasSensorActivity.class, device);
                break;
            case 30:
            case 31:
                startDeviceActivity(SmartSocketMainActivity.class, device);
                break;
            case 32:
            case 43:
                SwitchSingleKeyActivity.start(getActivity(), device);
                break;
            case 33:
            case 44:
                SwitchDoubleKeyActivity.start(getActivity(), device);
                break;
            case 38:
            case 41:
            case 53:
                startDeviceActivity(BluetoothLockMainActivity.class, device);
                break;
            case 42:
                startDeviceActivity(MagicCubeMainActivity.class, device);
                break;
            case 45:
                // Besides the device, this screen is given the device's short id and room name.
                MVideoActivity.start(getActivity(), device.getShortId(), device.getRoomName(), device);
                break;
            case 48:
                // Types 48 and 51 pass no device data, only the activity.
                QualerixMainActivity.start(getActivity());
                break;
            case 49:
                TYHomeDeviceActivity.start(getActivity(), device.getDeviceId());
                break;
            case 50:
                // Passes a fixed argument 2 together with the device id and hardware id.
                RCConfigNetworkByBluetoothActivity.start(getActivity(), 2, device.getDeviceId(), device.getHardwareId());
                break;
            case 51:
                OnuMainActivity.start(getActivity());
                break;
            case 123:
                // This screen is keyed on the hardware id rather than the short id used by type
                // 45.
                MVideoBoguanActivity.launch(getActivity(), device.getHardwareId(), device.getRoomName(), device);
                break;
            default:
                break;
        }
    }

    /**
     * 通用的进入设备主页
     *
     * @param cls    指定的Activity
     * @param device 设备
     */
    private void startDeviceActivity(Class<?> cls, FamilyDeviceList.FamilyDevice device) {
        // The whole device is stored under the extra key "object", so the target screens must read
        // it back with that same key.
        Intent it = new Intent(getActivity(), cls);
        it.putExtra("object", device);
        getActivity().startActivity(it);
    }

    /**
     * 操作弹窗
     */
    private void showOperatorPopup(final FamilyDeviceList.FamilyDevice device) {
        // Built from home_operator_pop and anchored to anchorView. The result is stored in
        // operatorPopup because the button handlers and deleteDevice's success callback dismiss it
        // later.
        operatorPopup = PopupHelper.createCustomPopup(activity, anchorView, R.layout.home_operator_pop, new PopupHelper.ButtonListenerSetter() {
            @Override
            public void setButtonListeners(View popupContent) {
                // Declared final because the More handler below toggles its visibility.
                final LinearLayout llMore = (LinearLayout) popupContent.findViewById(R.id.llMore);
                TextView tvCommon = (TextView) popupContent.findViewById(R.id.tvCommon);
                TextView tvMove = (TextView) popupContent.findViewById(R.id.tvMove);
                TextView tvShare = (TextView) popupContent.findViewById(R.id.tvShare);
                TextView tvMore = (TextView) popupContent.findViewById(R.id.tvMore);
                TextView tvReName = (TextView) popupContent.findViewById(R.id.tvReName);
                TextView tvShortcut = (TextView) popupContent.findViewById(R.id.tvShortcut);
                TextView tvSort = (TextView) popupContent.findViewById(R.id.tvSort);
                TextView tvDelete = (TextView) popupContent.findViewById(R.id.tvDelete);

                //常用
                tvCommon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag request is sent and the popup closes at once, without waiting
                        // for the server's answer.
                        setDeviceHidden(device);
                        operatorPopup.dismiss();
                    }
                });

                //迁移房间
                tvMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This popup is closed before the room list is requested, so only the move
                        // picker remains once it opens.
                        operatorPopup.dismiss();
                        showMoveRoomPicker(device);
                    }
                });

                //分享设备
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                //更多
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches llMore between VISIBLE and GONE. GONE also removes its space
                        // from the popup layout.
                        if (llMore.getVisibility() == View.VISIBLE) {
                            llMore.setVisibility(View.GONE);
                        } else {
                            llMore.setVisibility(View.VISIBLE);
                        }
                    }
                });

                //重命名
                tvReName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes before the dialog opens. The device is passed along so the dialog
                        // can prefill the current name.
                        operatorPopup.dismiss();
                        showRenameDeviceDialog(device);
                    }
                });

                //添加快捷
                tvShortcut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                //排序
                tvSort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete path depends on type. Type 45 is first checked for sub-devices,
                        // and type 48 is first unbound through the Qualerix SDK; all others are
                        // deleted at once. The popup stays open until a delete succeeds.
                        if (device.getDeviceType() == 45) {
                            checkAndDeleteDevice(device);
                        } else if (device.getDeviceType() == 48) {
                            unbindQualerixDevice(device);
                        } else {
                            deleteDevice(device);
                        }
                    }
                });
            }
        });
        // Dims the host window to alpha 0.8 while the operator popup is shown.
        PopupHelper.setWindowAlpha(activity, 0.8f);
    }

    /**
     * Qualerix 设备解绑，成功后删除设备
     */
    private void unbindQualerixDevice(final FamilyDeviceList.FamilyDevice device) {
        // Unbinds through the Qualerix SDK by hardware id. The server delete runs only after
        // onUnbindSucceed, so a failed unbind shows a toast, leaves the device listed and keeps
        // the popup open.
        QualerixSdkManager.getInstance(getActivity()).unbindDevice(device.getHardwareId(), new QualerixSdkManager.UnbindCallback() {
            @Override
            public void onUnbindSucceed() {
                deleteDevice(device);
            }

            @Override
            public void onUnbindFailed(String errorCode, String errorMsg) {
                ToastUtil2.postShort(getString(R.string.device_unbind_failed));
            }
        });
    }

    /**
     * 检查设备是否能删除
     */
    private void checkAndDeleteDevice(final FamilyDeviceList.FamilyDevice device) {
        // Before deleting, asks the server which devices are attached under this device id.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestGatewayDeviceList requestBean = new RequestGatewayDeviceList();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        requestBean.setDeviceId(device.getDeviceId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartGatewayDeviceListUrl, requestBean.toJsonString(), GatewayDeviceList.class, new ResultCallback<GatewayDeviceList>() {
            @Override
            public void onSuccess(GatewayDeviceList result) {
                if ("0".equals(result.getRetCode())) {
                    List<GatewayDeviceList.GatewayDeviceBean> gatewayDeviceList = result.getGatewayDeviceList();
                    // Deletion is allowed when the returned list is null, empty, or holds only
                    // this device. Example: one entry whose deviceId equals this device's id
                    // passes. Two entries, or one entry with a different id, show
                    // delete_sub_device_first, and nothing is deleted.
                    if (gatewayDeviceList == null || gatewayDeviceList.size() <= 0 || (gatewayDeviceList.size() == 1
                            && gatewayDeviceList.get(0) != null && gatewayDeviceList.get(0).getDeviceId() == device.getDeviceId())) {
                        // Both the server delete and the presenter delete start here, the latter
                        // keyed by short id plus the core code from MetaDataUtil. The two run
                        // independently; neither waits for the other.
                        pendingDeleteDevice = device;
                        deleteDevice(device);
                        settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                    } else {
                        ToastUtil2.postShort(getString(R.string.delete_sub_device_first));
                    }
                } else {
                    // A non-zero retCode, a parse error and a network failure all show the same
                    // get_gateway_info_failed message, and nothing is deleted.
                    ToastUtil2.postShort(getString(R.string.get_gateway_info_failed));
                }
            }

            @Override
            public void onParseError(String response) {
                ToastUtil2.postShort(getString(R.string.get_gateway_info_failed));
            }

            @Override
            public void onFailure(String e) {
                ToastUtil2.postShort(getString(R.string.get_gateway_info_failed));
            }
        });
    }

    /**
     * 删除设备
     */
    private void deleteDevice(FamilyDeviceList.FamilyDevice device) {
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        // A map body with a fixed version "1.0.0" and a one-element deviceList. setDeviceHidden
        // and moveDeviceToRoom build the same shape and add their own fields.
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", uInfo.getToken());
        data.put("userId", uInfo.getUserId());
        data.put("version", "1.0.0");
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        data.put("deviceList", deviceList);

        HttpHelper.postMap(ApiUrls.deleteSmartDeviceUrl, data, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    // Reloads with the roomId and deviceFlag stored by the last loadRoomDevices
                    // call. If no load has run yet, both are 0.
                    loadRoomDevices(roomId, deviceFlag);
                    // Qualerix device discovery is triggered after each successful delete,
                    // whatever the device's type.
                    QualerixSdkManager.getInstance(getActivity()).triggerDiscovery();
                    ToastUtil2.postShort(getString(R.string.deviceDeleteSuccess));
                    // The operator popup is closed here only on success. Parse errors and network
                    // failures leave it open and show a message.
                    operatorPopup.dismiss();
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onFailure(String e) {
                // Network failures toast the raw error string. Together with the silent parse
                // error, this leaves the operator popup open.
                ToastUtil2.postShort(e);
            }
        });
    }

    /**
     * 设置设备标记
     */
    private void setDeviceHidden(FamilyDeviceList.FamilyDevice device) {
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", uInfo.getToken());
        data.put("userId", uInfo.getUserId());
        data.put("version", "1.0.0");
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        data.put("deviceList", deviceList);
        // Same body as deleteDevice plus deviceFlag set to 2, posted to the flag endpoint.
        data.put("deviceFlag", 2);

        showLoadingDialog();
        HttpHelper.postMap(ApiUrls.setSmartDeviceFlagUrl, data, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                dismissLoadingDialog();
                // Only success is reported. A non-zero retCode, a parse error or a failure just
                // closes the loading dialog, and the displayed list is not reloaded in any case.
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.setSuccess));
                }
            }

            @Override
            public void onParseError(String response) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 迁移房间，获取房间列表
     */
    private void showMoveRoomPicker(final FamilyDeviceList.FamilyDevice device) {
        // Fetches the home's rooms first. The picker opens only for retCode "0" with a non-null
        // room list, so a null list closes the dialog and nothing else happens.
        showLoadingDialog();
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        QueryRoomList queryBean = new QueryRoomList();
        queryBean.setUserId(uInfo.getUserId());
        queryBean.setToken(uInfo.getToken());
        queryBean.setHomeId(uInfo.getHomeId());

        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl, queryBean.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList smartRoomList) {
                dismissLoadingDialog();
                if ("0".equals(smartRoomList.getRetCode())) {
                    if (smartRoomList.getSmartRoomList() != null) {
                        showRoomPicker(device, smartRoomList.getSmartRoomList());
                    }
                } else {
                    ToastUtil2.postShort(smartRoomList.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 展示房间列表
     *
     * @param device   设备
     * @param roomList 房间列表
     */
    private void showRoomPicker(final FamilyDeviceList.FamilyDevice device, final List<SmartRoomList.SmartRoom> roomList) {
        // Stored in movePopup so that the cancel button, the item click and moveDeviceToRoom's
        // success path can all dismiss it.
        movePopup = PopupHelper.createCustomPopup(activity, anchorView, R.layout.home_device_move, new PopupHelper.ButtonListenerSetter() {
            @Override
            public void setButtonListeners(View popupContent) {
                //cancel
                popupContent.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        movePopup.dismiss();
                    }
                });

                //room list
                RecyclerView rvMove = (RecyclerView) popupContent.findViewById(R.id.rvMove);
                rvMove.setLayoutManager(new LinearLayoutManager(activity));

                // Copies roomList, so inserting the extra first row does not change the list
                // received from the server.
                final ArrayList<SmartRoomList.SmartRoom> list = new ArrayList<>(roomList);
                // A synthetic first row labelled with the custom string. Its id of -10 is never
                // sent, because a tap at position 0 opens the create-room dialog instead.
                SmartRoomList.SmartRoom smartRoom = new SmartRoomList.SmartRoom(-10L, getString(R.string.custom), "", "", 0);
                list.add(0, smartRoom);
                HomeRoomPopAdapter adapter = new HomeRoomPopAdapter(list);
                rvMove.setAdapter(adapter);

                //设置点击事件
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //第一项为自定义
                        if (position == 0) {
                            showCreateRoomDialog(device);
                        } else {
                            // Positions index into list, not roomList. Position 3 is roomList
                            // index 2 because of the inserted row.
                            final long roomId = list.get(position).getRoomId();
                            moveDeviceToRoom(roomId, device);
                        }
                        // The picker closes right after the choice, before the move or create
                        // request has answered.
                        movePopup.dismiss();
                    }
                });
            }
        });
        // Dims the window further, to alpha 0.4, than the operator popup does at 0.8.
        PopupHelper.setWindowAlpha(activity, 0.4f);
    }

    /**
     * 将设备放入房间中
     */
    private void moveDeviceToRoom(final long roomId, final FamilyDeviceList.FamilyDevice device) {
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", uInfo.getToken());
        data.put("userId", uInfo.getUserId());
        data.put("version", "1.0.0");
        // The target room id is sent alongside the one-element deviceList.
        data.put("roomId", roomId);
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        data.put("deviceList", deviceList);

        HttpHelper.postMap(ApiUrls.moveSmartDeviceUrl, data, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.device_move_successfully));
                    movePopup.dismiss();
                    // On success, an UpdateEvent with code 707 is posted; this method does not
                    // reload the list directly.
                    EventBus.getDefault().post(new UpdateEvent(707));
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onFailure(String e) {
                ToastUtil2.postShort(e);
            }
        });
    }

    /**
     * 创建房间的弹框
     */
    private void showCreateRoomDialog(final FamilyDeviceList.FamilyDevice device) {
        // The InputDialog is shown first, and its title, buttons and listener are set after
        // show().
        final InputDialog dialog = new InputDialog(this.activity, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.set_room_name));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View view, String s) {
                // Empty input keeps the dialog open with a prompt. Any non-empty text is accepted
                // as-is, so a single space " " becomes the room name. Only then is the keyboard
                // hidden, createRoom sent and the dialog closed.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil2.postShort(getString(R.string.please_input_room_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the confirm view's window token, before the
                    // dialog is dismissed.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    createRoom(s, device);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 创建房间，并将设备放入其中
     */
    private void createRoom(String name, final FamilyDeviceList.FamilyDevice device) {
        UserInfo uInfo = MyApp.getInstance().getUserInfo();

        // A single request both creates the room in the current home and places the device in it
        // through deviceList, with an empty logo URL.
        final CreateRoomBean bean = new CreateRoomBean();
        bean.setUserId(uInfo.getUserId());
        bean.setToken(uInfo.getToken());
        bean.setHomeId(uInfo.getHomeId());
        bean.setRoomLogoURL("");
        bean.setRoomName(name);
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        bean.setDeviceList(deviceList);

        HttpHelper.postJsonTyped(ApiUrls.createSmartRoomUrl, bean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.addSuccess));
                    // The event carries the roomId field, which is the room from the last
                    // loadRoomDevices call, not the newly created room.
                    EventBus.getDefault().post(new RefreshRoomListEvent(roomId));
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onFailure(String e) {
                ToastUtil2.postShort(e);
            }
        });
    }

    /**
     * 重命名设备
     */
    private void showRenameDeviceDialog(final FamilyDeviceList.FamilyDevice device) {
        final InputDialog dialog = new InputDialog(this.activity, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.setDeviceName));
        // The input is prefilled with the current device name.
        dialog.setInputText(device.getDeviceName());
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View view, String s) {
                // Same rule as room creation: an empty name is refused, but whitespace-only text
                // passes TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil2.postShort(getString(R.string.please_input_device_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    renameDevice(s, device);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 重命名设备
     */
    private void renameDevice(final String newName, final FamilyDeviceList.FamilyDevice device) {
        UserInfo uInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", uInfo.getToken());
        data.put("userId", uInfo.getUserId());
        data.put("version", "1.0.0");
        data.put("deviceId", device.getDeviceId());
        data.put("deviceName", newName);
        // The name is written to the local device object only after the server accepts it.

        HttpHelper.postMap(ApiUrls.updateSmartDeviceInfoUrl, data, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    // Updating the passed device object changes its name wherever that instance is
                    // held. DeviceReNameEvent then carries the id and new name to EventBus
                    // subscribers.
                    device.setDeviceName(newName);
                    EventBus.getDefault().post(new DeviceReNameEvent(device.getDeviceId(), newName));
                    ToastUtil2.postShort(getString(R.string.modify_successfully));
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            // Parse errors and failures are silent: no toast is shown, and the local name stays
            // unchanged.
            @Override
            public void onParseError(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * The SettingView methods from here to the end have empty bodies in this class, so calls to
     * them change nothing unless a subclass overrides them.
     */
    @Override
    public void onGetOwner(String s) {

    }

    @Override
    public void onGetDeviceId(String s, String s1) {

    }

    @Override
    public void onGetProducer(String s) {

    }

    @Override
    public void onGetProductType(String s) {

    }

    /**
     * Empty as well. The list is refreshed only through deleteDevice's success path, not through
     * this callback.
     */
    @Override
    public void onDeviceDeleted() {

    }

    @Override
    public void onDeviceDeletedFail() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinish() {

    }

    /**
     * Firmware callbacks are also empty; this fragment never reads firmware data.
     */
    @Override
    public void onGetDeviceFirmwaveVersion(String s, String s1, boolean b) {

    }

    @Override
    public void onGetUpdateFirmwaveInfo(String s, String s1, String s2) {

    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo devFirmwaveInfo1) {

    }

    /**
     * 展示设备列表，根据设备状态进行展示
     */
    protected abstract void showDeviceList(List<FamilyDeviceList.FamilyDevice> deviceList);
}
