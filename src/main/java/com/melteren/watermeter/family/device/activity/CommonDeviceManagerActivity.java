/*
 * Lists the home's smart devices grouped by room, each with a check box tied to the device's flag,
 * and sends every check change to the server at once. loadDevices requests the whole device list,
 * and setupRoomList builds a three-column grid in which room headers span the full row. The two
 * check listeners turn clicks into updateDeviceFlag calls, with flag 2 for checked and 1 for
 * unchecked. A rejected or failed update reloads the list, so the boxes again match the server. If
 * any update was sent, onDestroy posts an UpdateEvent on EventBus when the screen closes.
 */
package com.melteren.watermeter.family.device.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExpandableRoomAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.ItemCheckListener;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.manager.DeviceItem;
import com.melteren.watermeter.family.device.activity.product.bean.manager.RoomItem;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonDeviceManagerActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;


    private UserInfo         userInfo;
    private QueryRoomDeviceList roomDeviceQuery;
    /**
     * Maps a room id to that room's devices, in the order rooms first appear in the reply. It is
     * recreated on every loadDevices, so a reload does not stack old devices onto new ones.
     */
    private LinkedHashMap<Long, List<FamilyDeviceList.FamilyDevice>> roomDeviceMap;
    private ExpandableRoomAdapter adapter;
    /**
     * Set as soon as an update is sent, whatever its result, and read only in onDestroy.
     */
    private boolean deviceChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_device_manager);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_common_manager, getString(R.string.manage_common_device));
        userInfo = MyApp.getInstance().getUserInfo();
        loadDevices();
    }

    private void loadDevices() {
        roomDeviceMap = new LinkedHashMap<>();
        roomDeviceQuery = new QueryRoomDeviceList();
        roomDeviceQuery.setUserId(userInfo.getUserId());
        roomDeviceQuery.setToken(userInfo.getToken());
        roomDeviceQuery.setHomeId(userInfo.getHomeId());
        // The query is sent with room id -1 and device flag 0; grouping by room happens locally in
        // buildRoomItems.
        roomDeviceQuery.setRoomId(-1L);
        roomDeviceQuery.setDeviceFlag(0);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getRoomDeviceListUrl,
                roomDeviceQuery.toJsonString(), FamilyDeviceList.class, new ResultCallback<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    // A missing device list is treated as empty, which gives an adapter with no
                    // rooms.
                    setupRoomList(response.getRoomDeviceList() != null ? response.getRoomDeviceList() : new ArrayList<FamilyDeviceList.FamilyDevice>());
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorInfo) {
                hideProgressDialog();
            }
        });
    }

    private void setupRoomList(List<FamilyDeviceList.FamilyDevice> roomDeviceList) {
        ArrayList<MultiItemEntity> roomDevices = buildRoomItems(roomDeviceList);
        adapter = new ExpandableRoomAdapter(roomDevices);
        // Three columns: the lookup below gives room headers all 3 spans and device cells 1 each,
        // so devices fill rows of three under their room.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // room headers (view type 0) take the whole row
                boolean isExpandable = adapter.getItemViewType(position) == 0;
                return isExpandable ? 3 : 1;
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        adapter.setListeners(new ItemCheckListener<RoomItem>() {
                                 @Override
                                 public void onItemCheck(View view, RoomItem data) {
                                     // The room listener acts only when the clicked view is a
                                     // CheckBox. Its new state is copied to every device in the
                                     // room, and all their ids go out in one request. For example,
                                     // checking a room that holds devices 11 and 12 marks both
                                     // items checked and sends deviceList [11, 12] with flag 2.
                                     if ((view instanceof CheckBox)) {
                                         CheckBox checkBox = (CheckBox) view;
                                         boolean isChecked = checkBox.isChecked();
                                         ArrayList<Long> devices = new ArrayList<>();
                                         for (DeviceItem item : data.getSubItems()) {
                                             devices.add(item.getDeviceId());
                                             item.setCheck(isChecked);
                                         }
                                         int deviceFlag = isChecked ? 2 : 1;
                                         MyApp.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 adapter.notifyDataSetChanged();
                                             }
                                         });
                                         updateDeviceFlag(devices, deviceFlag);
                                     }
                                 }
                             }, new ItemCheckListener<DeviceItem>() {
                                 @Override
                                 public void onItemCheck(View view, DeviceItem data) {
                                     ArrayList<Long> devices = new ArrayList<>();
                                     devices.add(data.getDeviceId());
                                     MyApp.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             adapter.notifyDataSetChanged();
                                         }
                                     });
                                     // Reads the item's check state as it stands when the listener
                                     // runs: 2 when checked, 1 otherwise. buildRoomItems uses the
                                     // same mapping to restore the boxes.
                                     int deviceFlag = data.isCheck()
                                             ? 2
                                             : 1;
                                     updateDeviceFlag(devices, deviceFlag);
                                 }
                             });
        // Runs after the listeners are set, so every room shows its devices as soon as the list
        // appears.
        adapter.expandAll();
    }

    private void updateDeviceFlag(final ArrayList<Long> deviceIds, int deviceFlag) {
        // Set before the request is sent, so even a failed update makes onDestroy post the event.
        deviceChanged = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        // deviceList holds one id for a device click, or every id in the room for a room click.
        params.put("deviceList", deviceIds);
        params.put("deviceFlag", deviceFlag);
        HttpHelper.postMap(ApiUrls.setSmartDeviceFlagUrl,
                params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    MeterLog.logInfo("设置成功");
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                    // A rejected update reloads the list from the server, so the check boxes show
                    // the stored flags instead of the local change.
                    loadDevices();
                }
            }

            @Override
            public void onParseError(String response) {
                loadDevices();
            }

            @Override
            public void onFailure(String errorInfo) {
                ToastUtil2.postShort(errorInfo);
                loadDevices();
            }
        });
    }

    private ArrayList<MultiItemEntity> buildRoomItems(List<FamilyDeviceList.FamilyDevice> familyDeviceList) {
        // Each device is appended to its room's list. The LinkedHashMap keeps rooms in first-seen
        // order: devices in rooms 5, 3, 5 give room 5 with two devices, then room 3 with one.
        for (FamilyDeviceList.FamilyDevice d : familyDeviceList) {
            long roomId = d.getRoomId();
            List<FamilyDeviceList.FamilyDevice> devices = roomDeviceMap.get(roomId);
            if (devices == null) {
                devices = new ArrayList<>();
            }
            devices.add(d);
            roomDeviceMap.put(roomId, devices);
        }
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        for (Map.Entry<Long, List<FamilyDeviceList.FamilyDevice>> entry : roomDeviceMap.entrySet()) {
            List<FamilyDeviceList.FamilyDevice> devices = entry.getValue();
            if (devices == null || devices.size()==0) {
                continue;
            }
            FamilyDeviceList.FamilyDevice firstDevice = devices.get(0);
            // The room name comes from the room's first device. A room whose id equals
            // QueryRoomDeviceList.DEFAULT_ROOM shows the local default-room string instead of the
            // server's name.
            String roomName = firstDevice.getRoomId() == QueryRoomDeviceList.DEFAULT_ROOM ? getString(R.string.default_room) : firstDevice.getRoomName();
            RoomItem roomItem = new RoomItem(roomName);
            for (FamilyDeviceList.FamilyDevice device : devices) {
                // A flag of 2 shows as checked; any other flag shows as unchecked.
                boolean checked = device.getDeviceFlag() == 2;
                roomItem.addSubItem(new DeviceItem(device.getDeviceId(), device.getDeviceName(), device.getDeviceTypeLogoURL(), checked));
            }
            items.add(roomItem);
        }
        return items;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscribers receive UpdateEvent 706 only when at least one flag update was sent while
        // this screen was open.
        if (deviceChanged) {
            UpdateEvent updateEvent = new UpdateEvent(706);
            EventBus.getDefault().post(updateEvent);
        }
    }

}
