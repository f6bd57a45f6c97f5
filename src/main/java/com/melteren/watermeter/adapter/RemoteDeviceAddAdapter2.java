/*
 * Renders the single "add device" row in a MultiType RecyclerView list and, when it is tapped,
 * opens TYSelectDeviceTypeActivity with that row's device id. The binder inflates
 * rc_my_device_item_add and wraps it in an AddDeviceViewHolder. It then hands each bound
 * RemoteDeviceAdd item to the holder, which installs the click listener. The Context given to the
 * constructor is the one used to start the activity. The holder also implements DragStateListener,
 * so a drag helper can tint the row grey while it is dragged and restore white afterwards.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYSelectDeviceTypeActivity;

/**
 * Function: 添加遥控设备项的适配器
 */
public class RemoteDeviceAddAdapter2 extends me.drakeet.multitype.ItemViewBinder {
    /**
     * Used only to launch the activity from the holder's click listener, which reaches it through
     * the enclosing binder instance.
     */
    private Context context;

    class AddDeviceViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private View rootView;
        private GetRcDeviceListResultBean.RemoteDeviceAdd addDevice;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public AddDeviceViewHolder(View itemView) {
            super(itemView);
            // The view is not yet attached here (it is inflated with attachToRoot false), so
            // getRootView resolves to the item view itself, and the listener set on it covers the
            // whole row.
            rootView = itemView.getRootView();
        }

        public void setAddDevice(GetRcDeviceListResultBean.RemoteDeviceAdd addDevice) {
            this.addDevice = addDevice;
            // With a null item no listener is set, so whatever listener an earlier binding
            // installed stays on the row.
            if (this.addDevice != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read at click time, so a recycled holder opens the device
                        // it is bound to now, not the one it held when the listener was created.
                        TYSelectDeviceTypeActivity.start(context, AddDeviceViewHolder.this.addDevice.getDeviceId());
                    }
                });
            }
        }
    }

    public RemoteDeviceAddAdapter2(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on MultiType routing only RemoteDeviceAdd items to this binder; any other
        // item or holder type throws ClassCastException.
        bindAddDevice((AddDeviceViewHolder) holder, (GetRcDeviceListResultBean.RemoteDeviceAdd) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected AddDeviceViewHolder createViewHolder(@NonNull LayoutInflater
                                                           inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_my_device_item_add, parent, false);
        return new AddDeviceViewHolder(view);
    }

    protected void bindAddDevice(@NonNull AddDeviceViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceAdd item) {
        holder.setAddDevice(item);
    }
}
