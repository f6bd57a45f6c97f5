/*
 * Shows the devices of one room passed in at creation, and keeps the list current from bus events.
 * newInstance stores the room in the arguments, and loadData reads it back, requests that room's
 * devices and subscribes to the event bus. Results arrive through showDeviceList, which replaces
 * the shared items list and re-initialises the recycler view. Three main-thread subscribers then
 * patch single rows for status and name changes, or reload the whole room on a type 707 update.
 * onDestroy unsubscribes.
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

public class RoomDeviceFragment extends BaseRoomDeviceFragment {

    /**
     * Key under which newInstance stores the room and loadData reads it back.
     */
    private static final String ARG_ROOM = "datas";

    @BindView(R.id.rvDeviceList)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.emptyview)
    View emptyView;
    
    private SmartRoomList.SmartRoom room;

    /**
     * The room travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static RoomDeviceFragment newInstance(SmartRoomList.SmartRoom room) {
        RoomDeviceFragment roomDeviceFragment = new RoomDeviceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ROOM, room);
        roomDeviceFragment.setArguments(args);
        return roomDeviceFragment;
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
    protected void loadData(){
        if (getArguments() != null){
            room = getArguments().getParcelable(ARG_ROOM);
            // Uses the room read from the arguments; the onRoomDeviceChanged reload relies on this
            // field being set here.
            loadRoomDevices(room.getRoomId(), 0);
        }
        // EventBus rejects a second registration of the same object, so the check keeps a repeated
        // loadData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration, so a fragment whose loadData never ran can still be
        // destroyed without an error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void showDeviceList(List<FamilyDeviceList.FamilyDevice> datas) {
        // A null list leaves the current items and the displayed list unchanged; an empty list
        // clears them.
        if(datas!=null){
            items.clear();
            items.addAll(datas);
            initDeviceList(mRecyclerView, llRoot, false, emptyView);
        }

    }
    
    /**
     * Delivered on the main thread, where adapter updates must happen; the matched device is
     * always marked with the device_online text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusUpdateModel updateModel) {
        if (updateModel != null) {
            int deviceId = updateModel.getDeviceId();
            for (int i = 0; i < items.size(); i++) {
                FamilyDeviceList.FamilyDevice smartDevice = (FamilyDeviceList.FamilyDevice) items.get(i);
                if (smartDevice.getDeviceId() == deviceId) {
                    smartDevice.setDeviceStatus(getString(R.string.device_online));
                    adapter.notifyItemChanged(i);
                    // Only the first row with a matching id is updated and notified.
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomDeviceChanged(UpdateEvent event) {
        if (event != null) {
            int type = event.getType();
            // 707: the devices of a room changed
            if (type == 707) {
                // Requests the room's devices again with the same arguments as loadData.
                loadRoomDevices(room.getRoomId(),0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceReNameEvent eventBean) {
        if (eventBean != null) {
            try {
                // The id is a long here, so the row's id is widened before the comparison.
                long deviceId = eventBean.getDeviceId();
                for (int i = 0; i < items.size(); i++) {
                    FamilyDeviceList.FamilyDevice smartDevice = (FamilyDeviceList.FamilyDevice) items.get(i);
                    if (smartDevice.getDeviceId() == deviceId) {
                        smartDevice.setDeviceName(eventBean.getNewName());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
