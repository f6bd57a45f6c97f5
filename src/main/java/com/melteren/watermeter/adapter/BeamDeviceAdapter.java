/*
 * Shows the user's beam devices as rows in a multitype RecyclerView list. Each row shows the
 * device logo and name, and a tap or long press on the row starts an action. A tap saves the
 * device name in the shared RemoteControlManager singleton and tries a "beam" Bluetooth
 * connection. If that works and a roll code is stored, it opens device-type selection; otherwise
 * it opens the search screen. A long press goes to the listener given at construction. While a row
 * is dragged its background turns grey, and it turns white again when the drag ends.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamSearchActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamSelectDeviceTypeActivity;
import com.melteren.watermeter.util.ImageLoader;

public class BeamDeviceAdapter extends me.drakeet.multitype.ItemViewBinder<DeviceListBean.HomeDeviceListBean, BeamDeviceAdapter.BeamDeviceViewHolder> {
    private BaseActivity activity;
    /**
     * May be null; the long press is still consumed so no tap follows it.
     */
    private OnDeviceLongClickListener listener;

    public BeamDeviceAdapter(BaseActivity activity, OnDeviceLongClickListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BeamDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.beam_my_device_item, parent, false);
        return new BeamDeviceViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull BeamDeviceViewHolder holder, @NonNull DeviceListBean.HomeDeviceListBean item) {
        holder.bindDevice(item);
    }

    /**
     * Implements DragStateListener so a drag helper can tint the row grey while it is held and
     * reset it to white afterwards.
     */
    class BeamDeviceViewHolder extends RecyclerView.ViewHolder implements DragStateListener {

        ImageView logoView;
        ImageView arrowView;
        TextView titleView;
        private DeviceListBean.HomeDeviceListBean device;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public BeamDeviceViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_right);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // The view has just been inflated with attachToRoot false and has no parent yet, so
            // getRootView() returns itemView itself, and the listeners below land on the row.
            rootView = itemView.getRootView();
        }

        public void bindDevice(final DeviceListBean.HomeDeviceListBean bean) {
            this.device = bean;
            // A null bean returns early and leaves the text and listeners from the holder's last
            // binding in place.
            if (device != null) {
                ImageLoader.loadDefaultPhoto(activity, device.getDeviceLogoURL(), logoView);
                titleView.setText(device.getDeviceName());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemoteControlManager.getInstance(activity).setCurrentDeviceName(device.getDeviceName());
                        // The roll code is read before the connection attempt below and is not
                        // read again after it.
                        String rollCode = RemoteControlManager.getInstance(activity).getRollCode();
                        // Because of &&, the Bluetooth connection is tried on every tap, and the
                        // roll code check only runs when that connection returns true.
                        if (RemoteControlManager.getInstance(activity).connectBluetooth("beam", true) && !TextUtils.isEmpty(rollCode)) {
                            RemoteControlManager.getInstance(activity).setCurrentDeviceId(device.getDeviceId());
                            BeamSelectDeviceTypeActivity.start(activity);
                        } else {
                            // The fallback opens the search screen with mode 2 and the device id,
                            // so the search can work on this device.
                            BeamSearchActivity.start(activity, 2, device.getDeviceId());
                        }
                    }
                });
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            // Passes the bean captured when the row was bound, which is the same
                            // object as the device field at that time.
                            listener.onItemLongClick(bean);
                        }
                        // Returning true consumes the long press, like the room device adapter.
                        return true;
                    }
                });
            }
        }
    }

    public interface OnDeviceLongClickListener {
        void onItemLongClick(DeviceListBean.HomeDeviceListBean bean);
    }
}
