/*
 * Base screen for lists of smart devices that the user can narrow by room, with helpers for the
 * home's network requests. onCreate caches the logged-in user's info, then sets the subclass's
 * layout and calls its initView, so subclasses can already use userInfo there. loadRoomList fills
 * roomList, showFilterPopup offers that list in a popup, and a pick filters the devices field into
 * adapter. Subclasses must assign adapter, recyclerView and listHeader before setupRecyclerView,
 * and devices before any room is picked. requestWithToken reports to this activity as its
 * ResultCallback of M, while requestTaskList reports through a callback passed to it.
 */
package com.melteren.watermeter.family.Intelligence.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FilterRoomAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;
import com.melteren.watermeter.family.Intelligence.callback.ValueCallback2;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按房间筛选
 */

public abstract class BaseFilterRoomActivity <T extends SmartDevice, M> extends BaseActivity implements View.OnClickListener, ResultCallback<M>{
    protected BaseQuickAdapter adapter;
    /**
     * Full, unfiltered list that filtering reads from; in the show-all case this same list object
     * is handed to the adapter.
     */
    protected List<T> devices;
    protected UserInfo userInfo;
    protected ArrayList<SmartRoomList.SmartRoom> roomList;
    /**
     * Index into roomList of the current filter; it starts at 0, which after loading is the
     * all-rooms entry.
     */
    protected int selectedPos;
    protected PopupWindow filterPopup;
    protected View listHeader;
    protected RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout and initView, so requests started from initView have the user's
        // token and ids.
        userInfo = MyApp.getInstance().getUserInfo();
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected void loadRoomList () {
        QueryRoomList queryRoomList = new QueryRoomList();
        queryRoomList.setUserId(userInfo.getUserId());
        queryRoomList.setToken(userInfo.getToken());
        queryRoomList.setHomeId(userInfo.getHomeId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl, queryRoomList.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList smartRoomList) {
                if ("0".equals(smartRoomList.getRetCode())) {
                    // The cast requires the parsed list to be an ArrayList; the two entries added
                    // below change that list in place.
                    roomList = (ArrayList<SmartRoomList.SmartRoom>) smartRoomList.getSmartRoomList();
                    if (roomList == null) {
                        roomList = new ArrayList<>();
                    }
                    // Room id -1 is the entry that filterDevicesByRoom treats as show-all; e.g.
                    // server rooms A(5), B(7) become All(-1), A(5), B(7), Default(0).
                    roomList.add(0, new SmartRoomList.SmartRoom(-1L, getString(R.string.all), "", "", 100));
                    // Id 0 at the end matches devices whose room id is 0.
                    roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 100));
                } else {
                    // A non-zero code leaves roomList as it was, which may still be null.
                    ToastUtil2.toast(smartRoomList.getRetMsg());
                }
            }

            @Override
            public void onParseError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil2.toast(msg);
            }
        });
    }

    protected void showFilterPopup() {
        if (filterPopup == null) {
            // The adapter is built once from roomList as it is at this moment, so rooms should be
            // loaded before the first call; later calls only show the same popup again.
            FilterRoomAdapter roomAdapter = new FilterRoomAdapter(roomList, selectedPos);
            filterPopup = PopupHelper.createLayoutAdapterPopup(this, R.layout.filter_room_pop, roomAdapter, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Kept so the adapter marks this row as the current filter.
                    selectedPos = i;
                    roomAdapter.setSelectedPosition(selectedPos);
                    filterPopup.dismiss();
                    // Filters by the picked row's room id; e.g. row 0 after loading is id -1 and
                    // shows every device.
                    filterDevicesByRoom(roomList.get(i).getRoomId());
                }
            });
        } else {
            PopupHelper.showAtBottom(filterPopup, this);
        }
    }

    protected void setupRecyclerView() {
        if (null != adapter) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);

            // The header goes on after the adapter is attached; listHeader must have been set by
            // the subclass.
            adapter.addHeaderView(listHeader);

        } else {
            MeterLog.logError("adapter not empty!!!");
        }
    }

    private void filterDevicesByRoom(long roomId) {
        List<T> filterDevices = new ArrayList<>();
        // -1 is the all-rooms entry, so the full list itself goes to the adapter rather than a
        // copy.
        if (roomId == -1) {
            filterDevices = devices;
        } else {
            for (T device : devices) {
                // Exact match only; with devices in rooms 5, 7, 5 and roomId 5, the result holds
                // the first and third.
                if (roomId == device.getRoomId()) {
                    filterDevices.add(device);
                }
            }
        }
        // Raw cast because adapter is a raw BaseQuickAdapter.
        adapter.setNewData((List) filterDevices);
    }

    /**
     * Posts token, userId, a fixed version 1.0.0 and homeId to url; the reply is parsed as clazz
     * and delivered to this activity's own ResultCallback methods, so clazz should match M.
     */
    protected void requestWithToken(String url, Class clazz) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("homeId", userInfo.getHomeId());
        HttpHelper.postMapTyped(url, params, clazz, this);
    }

    /**
     * Fetches the home's task list with the same four parameters; callback may be null.
     */
    protected void requestTaskList(ValueCallback2<SmartTaskList> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("homeId", userInfo.getHomeId());
        HttpHelper.postMap(ApiUrls.getExecuteDeviceListUrl, params, new ResultCallback<SmartTaskList>() {
            @Override
            public void onSuccess(SmartTaskList result) {
                // A non-zero code only shows the server message, and callback is not called at all
                // in that case.
                if ("0".equals(result.getRetCode())) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    ToastUtil2.toast(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String msg) {
                // Parse errors and transport failures both reach callback.onFailure with the same
                // message.
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }


}
