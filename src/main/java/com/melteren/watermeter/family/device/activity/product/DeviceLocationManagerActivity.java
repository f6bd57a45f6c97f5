/*
 * Lets the user move one device to another room in the current home. On start it loads the home's
 * room list, appends a default room with ID 0 and preselects the row whose ID equals the room
 * passed in. Tapping a row only records its ID. Finished either closes the page when the choice is
 * unchanged or posts the move to the server, and on success it broadcasts an UpdateEvent with the
 * new room ID before closing. Cancel closes without saving.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomSelectAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceLocationManagerActivity extends BaseActivity {

    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;
    private UserInfo userInfo;
    private long deviceId;
    /**
     * Room the device was in at launch, read from the roomId extra, or -1 when absent; save
     * compares it with selectedRoomId to decide whether a request is needed.
     */
    private long originalRoomId;
    /**
     * Room currently chosen in the list; starts equal to originalRoomId and changes only when a
     * different row is tapped.
     */
    private long selectedRoomId;
    private RoomSelectAdapter roomAdapter;
    /**
     * Rooms shown in the list, in server order with the default room last; row positions index
     * into it.
     */
    public List<SmartRoomList.SmartRoom> roomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_location_manager);

        setNormalTitleView(R.id.title_location, getString(R.string.location_manage));
        unbinder = ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        setTitleLeftText(getString(R.string.cancel), R.color.gray6);
        setTitleRightText(getString(R.string.finished), R.color.saveColor);

        userInfo = MyApp.getInstance().getUserInfo();
        // Without a deviceId extra, this falls back to the device ID stored on the logged-in user.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        originalRoomId = getIntent().getLongExtra("roomId", -1L);
        selectedRoomId = originalRoomId;
        userInfo = MyApp.getInstance().getUserInfo();
        loadRoomList();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                save();
                break;
        }
    }

    private void save() {
        // Skips the request when nothing changed, e.g. the page opened with roomId 5 and the row
        // for room 5 is still selected.
        if (originalRoomId == selectedRoomId) {
            finish();
        } else {
            submitRoomChange();
        }
    }

    private void submitRoomChange() {
        showProgressDialog(getString(R.string.dataSubmit));

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("roomId", selectedRoomId);
        // The device is sent as a one-element deviceList together with the target roomId.
        ArrayList<Long> deviceList = new ArrayList<Long>();
        deviceList.add(deviceId);
        params.put("deviceList", deviceList);
        HttpHelper.postMap(ApiUrls.moveSmartDeviceUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                // Only retCode "0" counts as success; any other code shows the server's message
                // and keeps the page open so the user can retry.
                if ("0".equals(baseResultBean.getRetCode())) {
                    // Listeners receive the new room ID under event code 707 before the page
                    // closes.
                    EventBus.getDefault().post(new UpdateEvent(707, selectedRoomId));
                    ToastUtil2.postShort(getString(R.string.setSuccess));
                    finish();
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {
                // Parse and network failures only hide the progress dialog, leaving the page open
                // with no message.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }
        });
    }


    private void loadRoomList() {
        showProgressDialog();
        QueryRoomList queryRoomList = new QueryRoomList();
        queryRoomList.setUserId(userInfo.getUserId());
        queryRoomList.setToken(userInfo.getToken());
        queryRoomList.setHomeId(userInfo.getHomeId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl, queryRoomList.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList smartRoomList) {
                hideProgressDialog();

                if ("0".equals(smartRoomList.getRetCode())) {
                    roomList = smartRoomList.getSmartRoomList();
                    if (roomList == null) {
                        roomList = new ArrayList<>();
                    }
                    // The default room is added locally with ID 0, so a device whose roomId is 0
                    // finds it preselected.
                    roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 0));

                    // pos stays -1 when no room matches originalRoomId, and the adapter then gets
                    // -1 as its selected position. E.g. rooms [12, 15, 0] with originalRoomId 15
                    // give pos 1.
                    int pos = -1;
                    for (int i = 0; i < roomList.size(); i++) {
                        SmartRoomList.SmartRoom smartRoom = roomList.get(i);
                        long roomId = smartRoom.getRoomId();
                        if (originalRoomId == roomId) {
                            pos = i;
                            break;
                        }
                    }
                    MeterLog.logInfo("oldRoomId = " + originalRoomId + ", pos = " + pos);
                    setupRoomList(pos);

                } else {
                    ToastUtil2.postShort(smartRoomList.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }
        });
    }

    private void setupRoomList(int pos) {
        // The adapter and its click listener are created on the first load only; a later load
        // replaces the adapter's data in place.
        if (roomAdapter == null) {
            roomAdapter = new RoomSelectAdapter(roomList, pos);
            rvRoomList.setLayoutManager(new LinearLayoutManager(mContext));
            rvRoomList.setAdapter(roomAdapter);
            roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Tapping the selected row again does nothing; otherwise the tapped room's ID
                    // is stored for save and the position is passed to setSelectedPosition.
                    if (roomAdapter.getSelectedPosition() != i) {
                        selectedRoomId = roomList.get(i).getRoomId();
                        roomAdapter.setSelectedPosition(i);
                    }
                }
            });
        } else {
            roomAdapter.setNewData(roomList);
        }
    }
}
