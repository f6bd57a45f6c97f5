/*
 * Shows the devices of one room, passed in as a Parcelable argument, and keeps that list in step
 * with EventBus events. loadData reads the room back from the arguments and starts a device load
 * through the base class. showDeviceList then rebuilds the shared items list from the result, adds
 * one trailing entry and passes it to initDeviceList. Status and rename events patch the matching
 * entry in place, while an UpdateEvent of type 706 reloads the whole list. The event subscription
 * starts in loadData and ends in onDestroy.
 */
package com.melteren.watermeter.intelligence;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.customView.EmptyRecyclerView;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonDeviceFragment extends BaseRoomDeviceFragment {
    @BindView(R.id.rvDeviceList)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    private static final String DATAS_KEY = "datas";
    private SmartRoomList.SmartRoom room;

    /**
     * Storing the room in the arguments Bundle under DATAS_KEY keeps it available after the
     * fragment is re-created, because Android restores the arguments instead of calling this
     * factory again.
     */
    public static CommonDeviceFragment newInstance(SmartRoomList.SmartRoom room) {
        CommonDeviceFragment fragment = new CommonDeviceFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATAS_KEY, room);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_device;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void loadData() {
        // With no arguments, no room is read and no load starts, but the fragment still subscribes
        // to events below.
        if (getArguments() != null) {
            room = getArguments().getParcelable(DATAS_KEY);
            loadRoomDevices(-1L, 2);
        }
        // The isRegistered check lets loadData run more than once, because EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void showDeviceList(List<FamilyDeviceList.FamilyDevice> deviceLists) {
        // The list is rebuilt from scratch on each call, so three devices give four items, and a
        // null result leaves only the trailing entry.
        items.clear();
        if (deviceLists != null) {
            items.addAll(deviceLists);
        }
        // extra entry with id -999 appended after the real devices
        FamilyDeviceList.FamilyDevice familyDevice = new FamilyDeviceList.FamilyDevice();
        familyDevice.setDeviceId(-999L);
        items.add(familyDevice);
        initDeviceList(mRecyclerView, llRoot, true, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusUpdateModel event) {
        // Only the first entry whose id matches is marked online, and only its row is redrawn; an
        // id that is not in the list changes nothing.
        if (event != null) {
            int deviceId = event.getDeviceId();
            for (int i = 0; i < items.size(); i++) {
                FamilyDeviceList.FamilyDevice device = (FamilyDeviceList.FamilyDevice) items.get(i);
                if (device.getDeviceId() == deviceId) {
                    device.setDeviceStatus(getString(R.string.device_online));
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {

        // Every type other than 706 is ignored.
        switch (event.getType()) {
            // reload the device list for this update type
            case 706:
                loadRoomDevices(-1L, 2);
                break;

            default:
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceReNameEvent event) {

        // Matches by id the same way as the status handler: the first hit gets the new name and
        // only that row is refreshed.
        if (event != null) {
            long deviceId = event.getDeviceId();
            for (int i = 0; i < items.size(); i++) {
                FamilyDeviceList.FamilyDevice device = (FamilyDeviceList.FamilyDevice) items.get(i);
                if (device.getDeviceId() == deviceId) {
                    device.setDeviceName(event.getNewName());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

}
