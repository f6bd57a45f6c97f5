/*
 * Shows the current home's rooms and devices, lets the user open, rename, move, delete or
 * favourite a device, and switches between homes. Startup runs through loadData, which registers
 * for EventBus events and a network callback; when the network is available and no homes are
 * loaded yet, loadHomes picks the home, then lazyLoad fetches rooms, the common-device grid and an
 * advert. Shared fields hold the currently shown room (selectedRoomId, deviceFlag,
 * currentRoomName) so that EventBus events can reload the same view. Each server call checks
 * retCode "0" for success and otherwise shows the server's message.
 */
package com.melteren.watermeter.intelligence;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.HomeCommonDeviceAdapter;
import com.melteren.watermeter.adapter.HomeRoomAdapter;
import com.melteren.watermeter.adapter.HomeRoomDeviceAdapter;
import com.melteren.watermeter.adapter.HomeRoomPopAdapter;
import com.melteren.watermeter.adapter.SmartHomeAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.AdvertList;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateRoomBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.RequestAdvert;
import com.melteren.watermeter.bean.RequestGatewayDeviceList;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.TvLoginInfoUploadBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.ImageViewPlus;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.Intelligence.activity.IntelligenceMainActivity;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivity;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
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
import com.melteren.watermeter.family.room.activity.RoomManagerActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ButterKnife fields below are bound from fragment_intelligence, so they are only usable after
 * the base class has inflated and bound the view. The fragment also implements SettingView so it
 * can act as the view for settingPresenter.
 */
public class IntelligenceFragment extends BaseNoImmersionFragment implements SettingView {

    @BindView(R.id.imgMode)
    ImageView imgMode;
    @BindView(R.id.tvHomeName)
    TextView tvHomeName;
    @BindView(R.id.imgAddDevice)
    ImageView imgAdd;
    @BindView(R.id.imgAddRoom)
    ImageView imgAddRoom;
    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.imgWhole)
    ImageView imgWhole;
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;
    @BindView(R.id.rvCommonDevice)
    RecyclerView rvCommonDevice;
    @BindView(R.id.imgAdvert)
    ImageViewPlus imgAdvert;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llRoomDevice)
    LinearLayout llRoomDevice;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvRoomDeviceNum)
    TextView tvRoomDeviceNum;
    @BindView(R.id.rvRoomDevice)
    RecyclerView rvRoomDevice;
    @BindView(R.id.llDeviceNotFound)
    LinearLayout llDeviceNotFound;

    private UserInfo userInfo;
    /**
     * Drawable resource ids read from the wallpapers array in loadData. A saved preference index
     * selects one of them as the root background.
     */
    private int[] wallpaperIds;
    /*******广告显示***********/
    private AdvertList.Advert advert;
    /**
     * Adapter for the two-column common-device grid. It is rebuilt on every showCommonDevices call
     * and read by onDeviceStatusChanged when the grid is visible.
     */
    private HomeCommonDeviceAdapter commonDeviceAdapter;
    /**
     * Device list of the last room-device load. In common mode it also holds a trailing manager
     * tile that showCommonDevices appends.
     */
    private List<FamilyDeviceList.FamilyDevice> deviceList;
    /********房间操作***********/
    private List<SmartRoomList.SmartRoom> roomList;
    /**
     * Created once by the first showRoomList call; later loads only swap its data.
     */
    private HomeRoomAdapter roomAdapter;
    /*******设备列表***********/
    private long selectedRoomId;
    private int deviceFlag;
    /**
     * Name passed to the last loadRoomDevices call. It is also handed to the camera activities in
     * openDevice as the room label.
     */
    private String currentRoomName;
    /**
     * Values sent as deviceFlag by loadRoomDevices. MODE_ROOM and MODE_HOME are also reused as
     * requestMode 0 and 1 for loadHomes, where 0 takes the default branch and 1 refreshes the list
     * and reloads.
     */
    public static final int MODE_ROOM = 0;
    public static final int MODE_HOME = 1;
    public static final int MODE_COMMON = 2;
    /**
     * Homes from the last successful loadHomes call. After initHomePopup or refreshHomeList it
     * also ends with a home-manage entry whose id is -1001.
     */
    private List<SmartHomeList.SmartHome> homeList;
    private SmartHomeAdapter homeAdapter;
    private ListViewAdaptWidth homeListView;
    /**
     * Built once by initHomePopup and kept for later; a non-null value is how initHomePopup tells
     * a first call from a repeat.
     */
    private PopupWindow homePopup;

    private HomeRoomDeviceAdapter roomDeviceAdapter;
    /**
     * The list shown in the single-room view. deleteDevice, moveDeviceToRoom and
     * createRoomWithDevice remove entries from it locally after the server succeeds.
     */
    private List<FamilyDeviceList.FamilyDevice> roomDevices;
    /********房间设备操作*****************/
    private PopupWindow operatorPopup;
    private PopupWindow movePopup;
    private SettingPresenter settingPresenter;
    /**
     * Set to the gateway-type device just before checkGatewayAndDelete sends its delete requests.
     */
    private FamilyDeviceList.FamilyDevice mDevice = null;
    /**
     * Kept only when registerNetworkCallback succeeded, so onDestroy unregisters only a callback
     * that was actually registered.
     */
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intelligence;
    }

    @Override
    protected void loadData() {
        // Registration is needed for onMessageEvent and onDeviceStatusChanged to receive posts;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        // -1 marks the common-device view as selected until a room is tapped.
        selectedRoomId = -1;
        userInfo = MyApp.getInstance().getUserInfo();
        // Each array entry is resolved to a resource id; 0 is stored for an entry that is not a
        // resource. The TypedArray must be recycled once all ids are copied.
        TypedArray a = getResources().obtainTypedArray(R.array.wallpapers);
        int n = a.length();
        wallpaperIds = new int[n];
        for (int i = 0; i < n; ++i) {
            wallpaperIds[i] = a.getResourceId(i, 0);
        }
        a.recycle();

        // wallpaperIds has to be filled before this call because applyWallpaper indexes into it.
        applyWallpaper();
        //注册网络监听,网络可用时若还没有住宅信息则获取住宅信息,并刷新界面数据

        registerNetworkCallback();

        // The presenter is only used by checkGatewayAndDelete, to send a delete for the camera's
        // short id; its replies arrive in the SettingView callbacks.
        settingPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the toolbar leave room for the status bar, since this fragment draws behind it.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    /**
     * Reloads everything tied to the current homeId: the room list, the common devices (roomId -1,
     * MODE_COMMON) and the advert. Within this class it runs after loadHomes succeeds with mode 0
     * or 1, and after the user switches home in the popup.
     */
    public void lazyLoad() {
        loadRooms();
        loadRoomDevices(-1, MODE_COMMON, getString(R.string.popular));
        loadAdvert();
    }

    //加载房间列表
    private void loadRooms() {
        // The room list is scoped by user, token and the current homeId, so a home change must be
        // stored in userInfo before this is called.
        QueryRoomList req = new QueryRoomList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setHomeId(userInfo.getHomeId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl, req.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList result) {
                if ("0".equals(result.getRetCode())) {
                    roomList = result.getSmartRoomList();
                    // showRoomList appends a default room and binds the list to the adapter. Parse
                    // errors and network failures leave the list unchanged, with no message.
                    showRoomList();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    //加载房间设备
    private void loadRoomDevices(long roomId, final int deviceFlag, final String roomName) {
        // userInfo is re-read from the application because a home switch or login elsewhere may
        // have replaced it.
        userInfo = MyApp.getInstance().getUserInfo();
        // The arguments are stored before the request is sent, so a later event reloads this
        // selection even if this request fails.
        this.selectedRoomId = roomId;
        this.deviceFlag = deviceFlag;
        this.currentRoomName = roomName;
        QueryRoomDeviceList req = new QueryRoomDeviceList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setRoomId(roomId);
        req.setDeviceFlag(deviceFlag);
        req.setHomeId(userInfo.getHomeId());
        // Loading is shown before the request, and each of the three callbacks dismisses it.
        showLoadingDialog();
        HttpHelper.postJsonTyped(ApiUrls.getRoomDeviceListUrl, req.toJsonString(), FamilyDeviceList.class, new ResultCallback<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList result) {
                dismissLoadingDialog();
                if ("0".equals(result.getRetCode())) {
                    deviceList = result.getRoomDeviceList();
                    // A missing list becomes empty so the display methods never see null.
                    if (deviceList == null)
                        deviceList = new ArrayList<>();
                    // roomId -1 chooses the common grid; any other value, including the default
                    // room's 0, chooses the single-room list. For example, tapping the whole icon
                    // sends -1, MODE_COMMON and the "popular" string and lands in
                    // showCommonDevices.
                    if (roomId == -1) {
                        showCommonDevices();
                    } else {
                        showRoomDevices(roomName, result);
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog();
            }
        });
    }

    private void showCommonDevices() {
        // The advert is visible only in the common view; showRoomDevices hides it again.
        imgAdvert.setVisibility(View.VISIBLE);
        if (deviceList == null)
            deviceList = new ArrayList<>();
        // A manager tile is appended as the last grid item. Because deviceList is replaced on
        // every load, only one such tile exists at a time.
        deviceList.add(new FamilyDeviceList.FamilyDevice(QueryRoomDeviceList.DEVICE_MANAGER, getString(R.string.manager)));
        rvCommonDevice.setVisibility(View.VISIBLE);
        llRoomDevice.setVisibility(View.GONE);
        commonDeviceAdapter = new HomeCommonDeviceAdapter(deviceList);
        // A new adapter and layout manager are set on every call, unlike the room adapters, which
        // are created once.
        rvCommonDevice.setLayoutManager(new GridLayoutManager(activity, 2));
        rvCommonDevice.setAdapter(commonDeviceAdapter);
        commonDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyDeviceList.FamilyDevice familyDevice = deviceList.get(position);
                // The tile opens the manager screen only when it is the last item and its roomId
                // equals DEVICE_MANAGER; every other grid item is routed through openDevice.
                if (position == deviceList.size() - 1 && familyDevice.getRoomId() == QueryRoomDeviceList.DEVICE_MANAGER) {
                    Intent i = new Intent(activity, CommonDeviceManagerActivity.class);
                    startActivity(i);
                } else {
                    openDevice(familyDevice);
                }
            }
        });
    }

    private void showRoomList() {
        if (roomList == null)
            roomList = new ArrayList<>();
        // A default room with id 0 is always appended last. showMoveMenu relies on this position
        // when it removes the entry from its copy.
        roomList.add(new SmartRoomList.SmartRoom(0, getString(R.string.default_room), "", "", 100));
        if (roomAdapter == null) {
            // The first call creates the adapter and its click listener. The listener reads the
            // roomList field when clicked, so later setNewData calls are seen by it.
            roomAdapter = new HomeRoomAdapter(roomList);
            rvRoomList.setLayoutManager(new LinearLayoutManager(activity));
            rvRoomList.setAdapter(roomAdapter);
            //房间列表点击事件
            roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SmartRoomList.SmartRoom smartRoom = roomList.get(position);
                    roomAdapter.setSelectedPosition(position);

                    // A room index is always 0 or more, so this turns the whole icon black. The
                    // room list itself marks the selection.
                    highlightWholeIcon(position);

                    // MODE_ROOM with the room's real id and name. The default room's id 0 also
                    // goes down the single-room branch in loadRoomDevices.
                    loadRoomDevices(smartRoom.getRoomId(), MODE_ROOM, smartRoom.getRoomName());

                    // Asks the SDK manager to start device discovery each time a room is opened.
                    QualerixSdkManager.getInstance(getActivity()).triggerDiscovery();
                }
            });
        } else {
            roomAdapter.setNewData(roomList);
        }

    }

    /**
     * -1 means the common view is selected: the whole icon turns green and the room list is told
     * -1, which is meant to clear its highlight. Any other position only turns the icon black.
     */
    private void highlightWholeIcon(int position) {
        if (position == -1) {
            imgWhole.setColorFilter(ContextCompat.getColor(getActivity(), R.color.greenColor));
            if (roomAdapter != null)
                roomAdapter.setSelectedPosition(position);
        } else {
            imgWhole.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
        }
    }

    /**
     * The device's type, name, logo, id and room are first copied into the shared userInfo for the
     * screens opened next. The numeric type then picks the screen to open.
     */
    private void openDevice(FamilyDeviceList.FamilyDevice device) {
        int deviceType = device.getDeviceType();
        long id = device.getDeviceId();
        long roomId = device.getRoomId();
        userInfo.setDeviceType(deviceType);
        userInfo.setDeviceName(device.getDeviceName());
        userInfo.setDeviceUrl(device.getDeviceLogoURL());
        userInfo.setDeviceId(id);
        userInfo.setRoomId(roomId);
        MeterLog.logInfo("首页设备类型：" + deviceType + ", id = " + id + ", roomId = " + roomId);
        switch (deviceType) {
            // All of these types open MeterActivity, with type, device id and room id passed as
            // separate extras rather than the whole object.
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
            {
                Intent meterIntent = new Intent(activity, MeterActivity.class);
                meterIntent.putExtra("deviceType", deviceType);
                meterIntent.putExtra("deviceId", id);
                meterIntent.putExtra("roomId", roomId);
                startActivity(meterIntent);
            }
            break;
            // Most other cases go through openDeviceActivity, which passes the whole device under
            // "object". Cases that call a screen's own start or launch method pass the fields that
            // screen asks for instead.
            case 10: //控制器
                openDeviceActivity(ControllerMainActivity.class, device);
                break;
            case 21:
            case 37:
                openDeviceActivity(GatewayDeviceListActivity.class, device);
                break;
            case 22: // 门磁感应
                openDeviceActivity(MagnetSensorActivity.class, device);
                break;
            case 23:
                openDeviceActivity(HumanBodySensorActivity.class, device);
                break;
            case 24:
            case 34:
            case 35:
                WirelessSwitchActivity.start(activity, device);
                break;
            case 25:
                openDeviceActivity(TempHumidityActivity.class, device);
                break;
            case 26:
                CurtainActivity.start(activity, device);
                break;
            case 27:
                openDeviceActivity(SmokeSensorActivity.class, device);
                break;
            case 28:
                openDeviceActivity(WaterSensorActivity.class, device);
                break;
            case 29:
                openDeviceActivity(NatGasSensorActivity.class, device);
                break;
            case 30:
            case 31:
                openDeviceActivity(SmartSocketMainActivity.class, device);
                break;
            case 32:
            case 43:
                SwitchSingleKeyActivity.start(activity, device);
                break;
            case 33:
            case 44:
                SwitchDoubleKeyActivity.start(activity, device);
                break;
            case 38:
            case 41:
            case 53:
                openDeviceActivity(BluetoothLockMainActivity.class, device);
                break;
            case 42:
                openDeviceActivity(MagicCubeMainActivity.class, device);
                break;
            case 45:
                MVideoActivity.start(activity, device.getShortId(), currentRoomName, device);
                break;
            case 48:
                QualerixMainActivity.start(activity);
                break;
            case 49:
                TYHomeDeviceActivity.start(activity, device.getDeviceId());
                break;
            case 50:
                RCConfigNetworkByBluetoothActivity.start(activity, 2, device.getDeviceId(), device.getHardwareId());
                break;
            case 51:
                OnuMainActivity.start(activity);
                break;
            case 123:
                MVideoBoguanActivity.launch(activity, device.getHardwareId(), currentRoomName, device);
                break;
            // Types not listed here open nothing; the userInfo fields above are still updated.
            default:
                break;
        }
    }

    private void openDeviceActivity(Class<?> c, FamilyDeviceList.FamilyDevice device) {
        Intent i = new Intent(activity, c);
        // The extra key "object" is what the target activities read the device from; putExtra only
        // compiles here because the device is Serializable or Parcelable.
        i.putExtra("object", device);
        startActivity(i);
    }

    /**
     * 加载广告
     */
    private void loadAdvert() {
        RequestAdvert req = new RequestAdvert();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        // Position 1 selects the advert slot requested for this screen.
        req.setPosition(1);
        HttpHelper.postJsonTyped(ApiUrls.getPositionAdvertUrl, req.toJsonString(), AdvertList.class, new ResultCallback<AdvertList>() {
            @Override
            public void onSuccess(AdvertList result) {
                if ("0".equals(result.getRetCode())) {
                    List<AdvertList.Advert> advertList = result.getAdvertList();
                    // With no adverts, the image keeps whatever it showed before and advert is not
                    // changed.
                    if (advertList == null || advertList.size() == 0) {
                        return;
                    }
                    // Only the first advert is used. The wp3 placeholder shows while the image
                    // loads.
                    advert = advertList.get(0);
                    ImageLoader.loadImageWithPlaceholder(activity, advert.getAdvertImgURL(), R.mipmap.wp3, imgAdvert);
                }

            }

            @Override
            public void onParseError(String e) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    private void applyWallpaper() {
        // The stored index defaults to 0 and must fall within wallpaperIds. Event 600 calls this
        // again after the user picks a different wallpaper.
        int wallpaperPos = PreferenceUtils.getIntOrDefault(activity, AppConstants.WALLPAPER_RES_ID_KEY, 0);
        llRoot.setBackgroundResource(wallpaperIds[wallpaperPos]);
    }

    private void showRoomDevices(String roomName, FamilyDeviceList result) {
        //房间列表展开的时候，广告要隐藏掉
        imgAdvert.setVisibility(View.GONE);
        // Unlike deviceList, this list can be null here, which the count branch below handles.
        roomDevices = result.getRoomDeviceList();
        rvCommonDevice.setVisibility(View.GONE);
        llRoomDevice.setVisibility(View.VISIBLE);
        tvRoomName.setText(roomName);
        if (roomDevices != null && roomDevices.size() > 0) {
            // For example, 3 devices fill the deviceCount format string with 3 and hide the
            // not-found panel. An empty or null list clears the count and shows the panel.
            tvRoomDeviceNum.setText(String.format(getString(R.string.deviceCount), roomDevices.size()));
            llDeviceNotFound.setVisibility(View.GONE);
        } else {
            tvRoomDeviceNum.setText("");
            llDeviceNotFound.setVisibility(View.VISIBLE);
        }
        // The adapter and its two listeners are created once. The listeners index the roomDevices
        // field at click time, so they stay in step with each new setNewData list.
        if (roomDeviceAdapter == null) {
            roomDeviceAdapter = new HomeRoomDeviceAdapter(roomDevices);
            rvRoomDevice.setAdapter(roomDeviceAdapter);
            rvRoomDevice.setLayoutManager(new LinearLayoutManager(activity));
            //单击事件
            roomDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FamilyDeviceList.FamilyDevice familyDevice = roomDevices.get(position);
                    openDevice(familyDevice);
                }
            });
            //长按事件
            roomDeviceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    FamilyDeviceList.FamilyDevice familyDevice = roomDevices.get(position);
                    showDeviceMenu(familyDevice);
                    // Returning true consumes the long press so it is not also treated as a click.
                    return true;
                }
            });
        } else {
            roomDeviceAdapter.setNewData(roomDevices);
        }
    }

    private void showDeviceMenu(final FamilyDeviceList.FamilyDevice device) {
        // The popup is anchored to the root layout. Each button handler captures the long-pressed
        // device.
        operatorPopup = PopupHelper.createCustomPopup(activity, llRoot, R.layout.home_operator_pop, new PopupHelper.ButtonListenerSetter() {
            @Override
            public void setButtonListeners(View contentView) {
                final LinearLayout llMore = (LinearLayout) contentView.findViewById(R.id.llMore);
                TextView tvCommon = (TextView) contentView.findViewById(R.id.tvCommon);
                TextView tvMove = (TextView) contentView.findViewById(R.id.tvMove);
                TextView tvShare = (TextView) contentView.findViewById(R.id.tvShare);
                TextView tvMore = (TextView) contentView.findViewById(R.id.tvMore);
                TextView tvReName = (TextView) contentView.findViewById(R.id.tvReName);
                TextView tvShortcut = (TextView) contentView.findViewById(R.id.tvShortcut);
                TextView tvSort = (TextView) contentView.findViewById(R.id.tvSort);
                TextView tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);
                //设置为常用设备事件
                tvCommon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setAsCommonDevice(device);
                        // The menu is dismissed at once, without waiting for the server reply.
                        operatorPopup.dismiss();
                    }
                });
                //移动设备
                tvMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The operation menu closes before the room picker opens, so only one
                        // popup is shown.
                        operatorPopup.dismiss();
                        showMoveMenu(device);
                    }
                });
                //分享
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                //更多
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the secondary row that holds rename, shortcut, sort and delete.
                        if (llMore.getVisibility() == View.VISIBLE) {
                            llMore.setVisibility(View.GONE);
                        } else {
                            llMore.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //设备重命名
                tvReName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operatorPopup.dismiss();
                        showRenameDialog(device);
                    }
                });
                //创建桌面快捷
                tvShortcut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                tvSort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                //删除设备
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 45 first checks for attached sub-devices and type 48 must be
                        // unbound through the Qualerix SDK. Only after that do they reach
                        // deleteDevice. All other types are deleted on the server directly.
                        if (device.getDeviceType() == 45) {
                            checkGatewayAndDelete(device);
                        } else if (device.getDeviceType() == 48) {
                            unbindQualerixDevice(device);
                        } else {
                            deleteDevice(device);
                        }
                    }
                });
            }
        });
        // Dims the window behind the menu to 80% alpha.
        PopupHelper.setWindowAlpha(activity, 0.8f);
    }

    //解绑Rokid设备
    private void unbindQualerixDevice(final FamilyDeviceList.FamilyDevice device) {
        QualerixSdkManager qualerixSdkManager = QualerixSdkManager.getInstance(getActivity());
        // Only a successful unbind goes on to the server delete; a failed one shows a message and
        // keeps the device.
        qualerixSdkManager.unbindDevice(device.getHardwareId(), new QualerixSdkManager.UnbindCallback() {
            @Override
            public void onUnbindSucceed() {
                deleteDevice(device);
            }

            @Override
            public void onUnbindFailed(String code, String msg) {
                ToastUtil2.postShort(getString(R.string.device_unbind_failed));
            }
        });
    }

    //判断是否有子设备，有子设备不能删除，要先删除子设备才行
    private void checkGatewayAndDelete(final FamilyDeviceList.FamilyDevice device) {
        // The gateway's own device list is queried first, because a gateway with child devices may
        // not be deleted.
        RequestGatewayDeviceList req = new RequestGatewayDeviceList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setDeviceId(device.getDeviceId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartGatewayDeviceListUrl, req.toJsonString(), GatewayDeviceList.class, new ResultCallback<GatewayDeviceList>() {
            @Override
            public void onSuccess(GatewayDeviceList response) {
                if ("0".equals(response.getRetCode())) {
                    List<GatewayDeviceList.GatewayDeviceBean> deviceList = response.getGatewayDeviceList();
                    // Empty or null means no children. A single entry whose id matches the gateway
                    // itself also means no children. Any other single entry, or two or more
                    // entries, means children exist and must be deleted first.
                    if (deviceList != null && deviceList.size() > 0) {
                        //大于1个设备一定有子设备，要先删除子设备
                        if (deviceList.size() == 1) {
                            GatewayDeviceList.GatewayDeviceBean subDevice = deviceList.get(0);
                            if (subDevice != null && subDevice.getDeviceId() == device.getDeviceId()) {
                                mDevice = device;
                                // Both the server delete and the presenter delete, keyed by short
                                // id and the app's core code, are sent. The presenter's result
                                // arrives in the SettingView callbacks.
                                deleteDevice(device);
                                settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                            } else {
                                ToastUtil2.postShort(getString(R.string.delete_sub_device_first));
                            }
                        } else {
                            ToastUtil2.postShort(getString(R.string.delete_sub_device_first));
                        }
                    } else {
                        mDevice = device;
                        deleteDevice(device);
                        settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                    }
                } else {
                    ToastUtil2.postShort(getString(R.string.get_gateway_info_failed));
                }
            }

            @Override
            public void onParseError(String e) {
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
    private void deleteDevice(final FamilyDeviceList.FamilyDevice device) {
        // The request is sent as a map with token, userId, a fixed version and a one-element
        // device id list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        map.put("deviceList", deviceList);
        HttpHelper.postMap(ApiUrls.deleteSmartDeviceAltUrl, map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // The device is removed from the local list rather than refetched. The room
                    // list is then reloaded so its per-room counts match.
                    roomDevices.remove(device);
                    refreshRoomDevices();
                    loadRooms();//设备删除后刷新房间列表设备数量
                    // Discovery is triggered again so the SDK's view reflects the removal.
                    QualerixSdkManager.getInstance(getActivity()).triggerDiscovery();
                    ToastUtil2.postShort(getString(R.string.deviceDeleteSuccess));
                    // The menu stays open when the server rejects the delete, so the user can try
                    // again.
                    operatorPopup.dismiss();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * Both branches give the adapter the current list. Only the empty case also clears the count
     * and shows the not-found panel; a non-empty list keeps its previous count text.
     */
    private void refreshRoomDevices() {
        if (roomDevices == null || roomDevices.size() == 0) {
            tvRoomDeviceNum.setText("");
            llDeviceNotFound.setVisibility(View.VISIBLE);
            roomDeviceAdapter.setNewData(roomDevices);
        } else {
            roomDeviceAdapter.setNewData(roomDevices);
        }
    }

    /**
     * 设备重命名对话框
     */
    private void showRenameDialog(final FamilyDeviceList.FamilyDevice device) {
        // The dialog is shown before it is configured. The input starts with the current device
        // name.
        final InputDialog dialog = new InputDialog(activity, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.setDeviceName));
        dialog.setInputText(device.getDeviceName());
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(final View view, String text) {
                // An empty name keeps the dialog open with a prompt. Otherwise the keyboard is
                // hidden before the dialog is dismissed and the rename is sent.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil2.postShort(getString(R.string.please_input_device_name));
                } else {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    renameDevice(text, device);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 更新设备名
     */
    private void renameDevice(final String name, final FamilyDeviceList.FamilyDevice device) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", device.getDeviceId());
        map.put("deviceName", name);
        // The in-memory device is renamed before the request completes. If the request fails, the
        // previous name is restored.
        final String oldName = device.getDeviceName();
        device.setDeviceName(name);
        HttpHelper.postMap(ApiUrls.updateSmartDeviceInfoUrl, map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // The adapter is refreshed only on success, because the list object already
                    // holds the new name.
                    roomDeviceAdapter.setNewData(roomDevices);
                    ToastUtil2.postShort(getString(R.string.modify_successfully));
                } else {
                    device.setDeviceName(oldName);
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                // A parse error restores the name silently, while a network failure also shows a
                // server error message.
                device.setDeviceName(oldName);
            }

            @Override
            public void onFailure(String e) {
                device.setDeviceName(oldName);
                ToastUtil2.postShort(getString(R.string.server_error));
            }
        });
    }

    /**
     * 显示设备移动菜单
     */
    private void showMoveMenu(final FamilyDeviceList.FamilyDevice device) {
        movePopup = PopupHelper.createCustomPopup(activity, llRoot, R.layout.home_device_move, new PopupHelper.ButtonListenerSetter() {
            @Override
            public void setButtonListeners(View contentView) {
                contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        movePopup.dismiss();
                    }
                });
                RecyclerView rvMove = (RecyclerView) contentView.findViewById(R.id.rvMove);
                rvMove.setLayoutManager(new LinearLayoutManager(activity));
                // The picker works on a copy so roomList is not changed. The last entry, the
                // default room appended by showRoomList, is removed, and a "custom" entry with id
                // -10 is put first. For example, rooms A, B and the default room become custom, A,
                // B.
                final List<SmartRoomList.SmartRoom> list = new ArrayList<>(roomList);
                list.remove(list.size() - 1);
                list.add(0, new SmartRoomList.SmartRoom(-10, getString(R.string.custom), "", "", 0));
                HomeRoomPopAdapter adapter = new HomeRoomPopAdapter(list);
                rvMove.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Position 0 is the "custom" entry, which creates a new room containing
                        // the device. Any other position moves the device to that room's id.
                        if (position == 0) {
                            showCreateRoomDialog(device);
                        } else {
                            long roomId = list.get(position).getRoomId();
                            moveDeviceToRoom(roomId, device);
                        }
                        // The picker closes right after the choice; moveDeviceToRoom dismisses it
                        // again on success, which has no further effect.
                        movePopup.dismiss();
                    }
                });
            }
        });
        // Dims the window behind the room picker to 40% alpha.
        PopupHelper.setWindowAlpha(activity, 0.4f);
    }

    /**
     * 移动设备到指定房间
     */
    private void moveDeviceToRoom(long roomId, final FamilyDeviceList.FamilyDevice device) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("roomId", roomId);
        List<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        map.put("deviceList", list);
        HttpHelper.postMap(ApiUrls.moveSmartDeviceUrl, map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.device_move_successfully));
                    // As with delete, the device leaves the current room's list locally, and the
                    // room list is reloaded for its counts.
                    roomDevices.remove(device);
                    refreshRoomDevices();
                    movePopup.dismiss();
                    loadRooms();//设备移动后刷新房间列表设备数量
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * 显示创建房间对话框
     */
    private void showCreateRoomDialog(final FamilyDeviceList.FamilyDevice device) {
        final InputDialog dialog = new InputDialog(activity, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.set_room_name));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(final View view, String text) {
                // Same confirm rule as renaming: an empty name keeps the dialog open, and a valid
                // one hides the keyboard before closing.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil2.postShort(getString(R.string.please_input_room_name));
                } else {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    createRoomWithDevice(text, device);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 创建房间并移入一个设备
     */
    private void createRoomWithDevice(final String name, final FamilyDeviceList.FamilyDevice device) {
        CreateRoomBean req = new CreateRoomBean();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setHomeId(userInfo.getHomeId());
        // The new room has an empty logo URL and starts with this one device in its device list.
        req.setRoomLogoURL("");
        req.setRoomName(name);
        List<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        req.setDeviceList(list);
        HttpHelper.postJsonTyped(ApiUrls.createSmartRoomUrl, req.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.addSuccess));
                    // Only the adapter data is reset here, so the count text and the not-found
                    // panel are not updated as refreshRoomDevices would.
                    roomDevices.remove(device);
                    roomDeviceAdapter.setNewData(roomDevices);
                    loadRooms();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * 设置为常用设备
     */
    private void setAsCommonDevice(FamilyDeviceList.FamilyDevice device) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        List<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        map.put("deviceList", list);
        // Flag 2 is the same value as MODE_COMMON, so the device shows up in the common grid on
        // the next common load.
        map.put("deviceFlag", 2);
        showLoadingDialog();
        HttpHelper.postMap(ApiUrls.setSmartDeviceFlagUrl, map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                dismissLoadingDialog();
                // A non-zero retCode only dismisses the loading dialog, with no message.
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.setting_successfully));
                }
            }

            @Override
            public void onParseError(String e) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载住宅列表
     */
    private void loadHomes(final int requestMode) {
        // userInfo is re-read so homeId reflects any change made elsewhere before the selection
        // below.
        userInfo = MyApp.getInstance().getUserInfo();
        QueryWaterMeter req = new QueryWaterMeter();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        HttpHelper.postJsonTyped(ApiUrls.getSmartHomeListAltUrl, req.toJsonString(), SmartHomeList.class, new ResultCallback<SmartHomeList>() {
            @Override
            public void onSuccess(SmartHomeList result) {
                if ("0".equals(result.getRetCode())) {
                    homeList = result.getSmartHomeList();
                    // With no homes, a prompt is shown and no room or device loading starts.
                    if (homeList == null || homeList.size() == 0) {
                        ToastUtil2.postShort(getString(R.string.no_home_add_home_first));
                        return;
                    }
                    // homeId -1 means no home is chosen yet, so the first home is picked and saved
                    // under "homeId". Otherwise only the name of the matching home is shown; if no
                    // home matches, the title keeps its old text.
                    if (userInfo.getHomeId() != -1) {
                        for (SmartHomeList.SmartHome home : homeList) {
                            if (home.getHomeId() == userInfo.getHomeId()) {
                                tvHomeName.setText(home.getHomeName());
                                break;
                            }
                        }
                    } else {
                        int defaultID = homeList.get(0).getHomeId();
                        userInfo.setHomeId(defaultID);
                        PreferenceUtils.saveInt(activity, "homeId", defaultID);
                        tvHomeName.setText(homeList.get(0).getHomeName());
                    }
                    // 1 refreshes the popup list and reloads the screen (event 701); 2 only
                    // refreshes the popup list (event 700). Any other value, such as 0 from the
                    // network callback, reloads the screen and builds the popup.
                    switch (requestMode) {
                        case 1:
                            refreshHomeList();
                            lazyLoad();
                            break;
                        case 2:
                            refreshHomeList();
                            break;
                        default:
                            lazyLoad();
                            initHomePopup();
                            break;
                    }

                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @OnClick({R.id.tvHomeName, R.id.imgMode, R.id.imgAddDevice, R.id.imgAddRoom
            , R.id.imgMsg, R.id.imgScan, R.id.imgWhole})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHomeName:
                // Nothing happens until homes are loaded. Once the popup has been built, the size
                // includes the home-manage entry appended to homeList.
                if (homeList != null) {
                    if (homeList.size() == 1) {
                        startActivity(new Intent(activity, FamilyManagerActivity.class));
                    } else {
                        showHomePopup();
                    }
                }
                break;
            case R.id.imgAddDevice:
                // -1 is passed as the room id to the device selection screen.
                DeviceSelectActivity.start(getActivity(), -1);
                break;
            case R.id.imgAddRoom: {
                Intent i = new Intent(activity, RoomManagerActivity.class);
                startActivity(i);
            }
            break;
            case R.id.imgMsg:
                startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.imgScan:
                // Request code 108 is matched in onActivityResult to read the scan result.
                startActivityForResult(new Intent(activity, CaptureActivity.class), 108);
                break;
            case R.id.imgWhole:
                selectedRoomId = -1;
                // Selecting the whole view turns the icon green, clears the room selection and
                // loads the common devices.
                highlightWholeIcon(-1);
                loadRoomDevices(-1, MODE_COMMON, getString(R.string.popular));
                break;
            case R.id.imgMode: {
                Intent intelligenceIntent = new Intent(activity, IntelligenceMainActivity.class);
                startActivity(intelligenceIntent);
            }
            break;
            default:
                break;
        }
    }

    private boolean initHomePopup() {
        // Returns true only when this call built the popup. refreshHomeList uses that to know
        // whether the home-manage entry still needs adding.
        boolean isFirst = false;
        if (homePopup == null) {
            isFirst = true;
            // The home-manage entry uses id -1001 so the click handler can tell it from real
            // homes.
            SmartHomeList.SmartHome home = new SmartHomeList.SmartHome();
            home.setHomeName(getString(R.string.home_manage));
            home.setHomeId(-1001);
            homeList.add(home);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.family_pop_content, null);
            homeListView = (ListViewAdaptWidth) contentView.findViewById(R.id.lv);
            // The adapter receives the current homeId, which it can use to mark the selected home.
            homeAdapter = new SmartHomeAdapter(activity, homeList, userInfo.getHomeId());
            homeListView.setAdapter(homeAdapter);
            homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SmartHomeList.SmartHome home = homeList.get(position);
                    // The manage entry opens the family manager. A real home different from the
                    // current one is saved to userInfo and preferences, and the screen reloads;
                    // tapping the current home only closes the popup.
                    if (home.getHomeId() == -1001) {
                        startActivity(new Intent(activity, FamilyManagerActivity.class));
                        homePopup.dismiss();
                    } else {
                        int homeId = homeList.get(position).getHomeId();
                        homePopup.dismiss();
                        if (homeId != userInfo.getHomeId()) {
                            tvHomeName.setText(home.getHomeName());
                            userInfo.setHomeId(homeId);
                            PreferenceUtils.saveInt(activity, "homeId", homeId);
                            lazyLoad();
                        }
                    }
                }
            });
            // A focusable popup with a background drawable and outside touch enabled closes when
            // the user taps outside it. Dismissal restores full window alpha.
            homePopup = new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            ColorDrawable cd = new ColorDrawable();
            homePopup.setBackgroundDrawable(cd);
            homePopup.setOutsideTouchable(true);
            homePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopupHelper.setWindowAlpha(activity, 1f);
                }
            });
        }
        return isFirst;
    }

    private void showHomePopup() {
        // Makes sure the popup exists before it is shown, then dims the window to 60% and drops it
        // 24 px right and 8 px below the home name.
        initHomePopup();
        PopupHelper.setWindowAlpha(activity, 0.6f);
        homePopup.showAsDropDown(tvHomeName, 24, 8);
    }

    private void refreshHomeList() {
        MeterLog.logInfo((Object) "更新家庭列表");
        // loadHomes has just replaced homeList without the manage entry. On a first call
        // initHomePopup adds it; on later calls it is added here, so the list ends with exactly
        // one such entry either way.
        if (!initHomePopup()) {
            SmartHomeList.SmartHome home = new SmartHomeList.SmartHome();
            home.setHomeName(getString(R.string.home_manage));
            home.setHomeId(-1001);
            homeList.add(home);
        }
        homeAdapter.setHomes(homeList);
    }

    /**
     * Delivered on the main thread, so the handlers may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        MeterLog.logError("Intellingence Event type = " + event.getType());
        switch (event.getType()) {
            // 600 reapplies the wallpaper; 700 and 701 reload homes in modes 2 and 1; 702 and 703
            // reload rooms and the last device view; 706 forces the common view; 707 reloads only
            // the last device view.
            case 600:
                applyWallpaper();
                break;
            case 700:
                loadHomes(2);
                break;
            case 701:
                loadHomes(MODE_HOME);
                break;
            case 702:
            case 703:
                loadRooms();
                loadRoomDevices(selectedRoomId, deviceFlag, currentRoomName);
                break;
            case 706:
                loadRoomDevices(-1, MODE_COMMON, getString(R.string.popular));
                break;
            case 707:
                loadRoomDevices(selectedRoomId, deviceFlag, currentRoomName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in loadData, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        // connectivityManager is non-null only after a successful registration, which itself
        // requires Lollipop or later.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
        }
    }

    /**
     * These SettingView callbacks receive the presenter's results, including those of the gateway
     * delete. Nothing in this fragment acts on them.
     */
    @Override
    public void onGetOwner(String owner) {

    }

    @Override
    public void onGetDeviceId(String deviceId, String cameraDeviceId) {

    }

    @Override
    public void onGetProducer(String producer) {

    }

    @Override
    public void onGetProductType(String productType) {

    }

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

    @Override
    public void onGetDeviceFirmwaveVersion(String deviceVersion, String curVersion, boolean isForce) {

    }

    @Override
    public void onGetUpdateFirmwaveInfo(String pckUrl, String md5, String desc) {

    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo deviceInfo, DevFirmwaveInfo nowInfo) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusUpdateModel model) {
        // The event only carries a device id; the matching device is marked online, whatever state
        // the event reports.
        if (model == null) return;
        int deviceId = model.getDeviceId();
        // The match is searched in the list of the adapter currently shown, and the change is
        // signalled on that adapter at the same index.
        BaseQuickAdapter shownAdapter = rvCommonDevice.getVisibility() == View.VISIBLE ? commonDeviceAdapter : roomDeviceAdapter;
        // Neither adapter exists before the first device load completes, so early events are
        // dropped.
        if (shownAdapter == null) return;
        List<FamilyDeviceList.FamilyDevice> shownList = shownAdapter.getData();
        // Only the first device with the matching id is updated, and only that row is redrawn.
        for (int i = 0; i < shownList.size(); i++) {
            FamilyDeviceList.FamilyDevice device = shownList.get(i);
            if (device.getDeviceId() == deviceId) {
                device.setDeviceStatus(getString(R.string.device_online));
                shownAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 注册网络监听
     */
    private void registerNetworkCallback() {
        // Network callbacks need API 21. On older versions nothing registers here, so this path
        // never triggers the first home load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    // An empty builder requests a network with default capabilities.
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    NetworkRequest request = builder.build();
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            // Homes are loaded only while none are loaded yet, so reconnecting
                            // after homes are present does not reload the screen. MODE_ROOM (0)
                            // takes loadHomes' default branch, which reloads the screen and builds
                            // the popup.
                            super.onAvailable(network);
                            //网络可用的回调，更新首页的默认住宅信息
                            if (homeList == null || (homeList != null && homeList.size() <= 0))
                                loadHomes(MODE_ROOM);
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                        }

                        @Override
                        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                            super.onLinkPropertiesChanged(network, linkProperties);
                        }

                        @Override
                        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                        }

                        @Override
                        public void onLosing(Network network, int maxMsToLive) {
                            super.onLosing(network, maxMsToLive);
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                        }
                    };
                    cm.requestNetwork(request, networkCallback);
                    // Stored only after requestNetwork returned without an exception.
                    connectivityManager = cm;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If registration throws, homes are loaded directly so the screen still gets
                    // its first data.
                    if (homeList == null || (homeList != null && homeList.size() <= 0))
                        loadHomes(MODE_ROOM);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan with no result intent is ignored.
        if (data != null) {
            switch (requestCode) {
                case 108:
                    String result = data.getExtras().getString("qr_scan_result");
                    MeterLog.logDebug("首页扫描结果======" + result);
                    // Only results starting with "tvlogin" are handled. replace removes every
                    // occurrence of that text, so "tvloginABC" becomes "ABC", which is sent as the
                    // push channel id.
                    if (!TextUtils.isEmpty(result) && result.startsWith("tvlogin")) {//盒子扫码登录
                        bindTvLogin(result.replace("tvlogin", ""));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void bindTvLogin(String deviceId) {
        // Loading is shown before the request and dismissed in every callback. Success shows
        // nothing; only failures produce a message.
        showLoadingDialog();
        userInfo = MyApp.getInstance().getUserInfo();
        TvLoginInfoUploadBean req = new TvLoginInfoUploadBean();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setPushChannelId(deviceId);
        HttpHelper.postJsonTyped(ApiUrls.scanQrcodeLoginUrl, req.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                dismissLoadingDialog();
                if (!"0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                dismissLoadingDialog();
                ToastUtil2.postShort(getString(R.string.server_error));
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog();
                ToastUtil2.postShort(getString(R.string.server_error));
            }
        });
    }
}
