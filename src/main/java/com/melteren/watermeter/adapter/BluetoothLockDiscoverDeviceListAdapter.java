/*
 * Lists Bluetooth locks found by a scan, strongest signal first. Scan results go through
 * addDevice: known addresses get their signal updated in place, and new ones wait in a pending
 * list. A handler tick every second merges the pending devices into the list, sorts it, redraws
 * and schedules the next tick, so the list changes at most once per second rather than on every
 * scan result. Signal readings are also kept per device id for averaging, and stopRefresh ends the
 * cycle.
 */
package com.melteren.watermeter.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockVerifyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLockDiscoverDeviceListAdapter extends BaseQuickAdapter<LEDevice, BaseViewHolder> {

    private final int messageWhat = 1;
    private final int delayMillis = 1000;//毫秒
    private int deviceType = 0x26;

    private Handler handler;

    /**
     * Sorts by RSSI, highest first: a device at -50 comes before one at -80.
     */
    Comparator<LEDevice> rssiComparator = new Comparator<LEDevice>() {
        @Override
        public int compare(LEDevice x, LEDevice y) {
            return compareDevices(x, y);
        }

        public int compareDevices(LEDevice x, LEDevice y) {
            int xRssi = x.getRssi();
            int yRssi = y.getRssi();
            return (xRssi < yRssi) ? 1 : ((xRssi == yRssi) ? 0 : -1);
        }
    };

    /**
     * New devices seen since the last tick; only the handler tick moves them into the visible
     * list.
     */
    private List<LEDevice> pendingDevices = new ArrayList<>();
    /**
     * Every reading for each device id, kept for averageRssi; these lists only grow.
     */
    private Map<String, List<Integer>> rssiHistory = new HashMap<>();

    public BluetoothLockDiscoverDeviceListAdapter(List<LEDevice> data, int deviceType) {
        super(R.layout.item_bluetooth_lock_discover, data);
        this.deviceType = deviceType;
        initHandler();
    }

    private void initHandler() {
        // Built with no Looper argument, so it posts to the looper of the thread that constructs
        // the adapter, and the tick runs on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case messageWhat:
                        // Works on a copy so the pending list can be cleared before merging.
                        List<LEDevice> list = new ArrayList<>();
                        list.addAll(pendingDevices);
                        pendingDevices.clear();
                        for (int i = 0; i < list.size(); i++) {
                            boolean isExisted = false;
                            // The check runs against the live list, so a device queued twice
                            // before one tick is added once; its second entry only updates the
                            // signal.
                            for (int j = 0; j < getData().size(); j++) {
                                if (getData().get(j).getAddress().equals(list.get(i).getAddress())) {
                                    getData().get(j).setRssi(list.get(i).getRssi());
                                    isExisted = true;
                                    break;
                                }
                            }
                            if (!isExisted) {
                                getData().add(list.get(i));
                            }
                        }
                        Collections.sort(getData(), rssiComparator);
                        notifyDataSetChanged();
                        // Reschedules itself, which keeps the one-second cycle going until
                        // stopRefresh.
                        scheduleRefresh();
                        break;
                }

                return false;
            }
        });
        scheduleRefresh();
    }

    @Override
    protected void convert(BaseViewHolder holder, LEDevice device) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvMac = holder.getView(R.id.tv_mac);

        ImageView ivAdd = holder.getView(R.id.iv_add);

        tvName.setText(device.getName());
        tvMac.setText(device.getAddress());

        // Tapping the add icon opens the verify screen with this adapter's device type and the
        // device's id.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BluetoothLockVerifyActivity.class);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("hardwareId", device.getDeviceId());
                mContext.startActivity(intent);
            }
        });
    }

    public void addDevice(LEDevice device) {
        // History is keyed by device id, while matching in the list uses the address.
        recordRssi(device.getDeviceId(), device.getRssi());
        boolean isExisted = false;
        for (int i = 0; i < getData().size(); i++) {
            if (device.getAddress().equals(getData().get(i).getAddress())) {
                // An updated signal is not redrawn here; it shows at the next tick's sort and
                // redraw.
                getData().get(i).setRssi(device.getRssi());
                isExisted = true;
                break;
            }
        }
        if (!isExisted) {
            pendingDevices.add(device);
        }

    }

    public void recordRssi(String hardwareId, int rssi) {
        List<Integer> list = rssiHistory.get(hardwareId);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<Integer>());
            rssiHistory.put(hardwareId, list);
        }
        list.add(rssi);
    }

    /**
     * 平均信号强度
     */
    public int averageRssi(String hardwareId) {
        // Returns 0 when there are no readings. Integer division truncates toward zero: readings
        // -61 and -62 sum to -123, which gives -61.
        int rssi = 0;
        List<Integer> list = rssiHistory.get(hardwareId);
        if (list != null && list.size() > 0) {
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                sum += list.get(i);
            }

            rssi = sum / list.size();
        }
        return rssi;
    }

    public void stopRefresh() {
        handler.removeMessages(messageWhat);
    }

    public void scheduleRefresh() {
        // Removing the old message first keeps at most one tick pending, so repeated calls don't
        // speed up the cycle.
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessageDelayed(messageWhat, delayMillis);
    }
}
