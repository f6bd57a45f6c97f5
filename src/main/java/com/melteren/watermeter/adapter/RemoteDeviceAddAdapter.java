/*
 * Renders RemoteDeviceAdd entries in a RecyclerView through the MultiType binder callbacks, using
 * a row whose holder binds no text or image. Binding stores the item and attaches a click listener
 * that opens RCConfigNetworkByBluetoothActivity with the item's device id. The row turns grey
 * while dragged and white again when the drag ends.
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
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Raw binder type, so the casts below assume only RemoteDeviceAdd items reach this binder.
 */
public class RemoteDeviceAddAdapter extends ItemViewBinder {

    /**
     * Used as the starting context for the activity opened on click.
     */
    private Context context;

    public RemoteDeviceAddAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindRemoteDeviceAdd((RemoteDeviceAddAdapter.RemoteDeviceAddViewHolder) holder, (GetRcDeviceListResultBean.RemoteDeviceAdd) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected RemoteDeviceAddAdapter.RemoteDeviceAddViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_my_device_item_add, parent, false);
        return new RemoteDeviceAddAdapter.RemoteDeviceAddViewHolder(view);
    }

    protected void bindRemoteDeviceAdd(@NonNull RemoteDeviceAddAdapter.RemoteDeviceAddViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceAdd remoteDeviceAdd) {
        holder.bindRemoteDeviceAddItem(remoteDeviceAdd);
    }

    class RemoteDeviceAddViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private GetRcDeviceListResultBean.RemoteDeviceAdd remoteDeviceAdd;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public RemoteDeviceAddViewHolder(View itemView) {
            super(itemView);
            // Not attached yet, so getRootView returns the row itself and the click listener
            // covers the whole row.
            this.rootView = itemView.getRootView();
        }

        public void bindRemoteDeviceAddItem(GetRcDeviceListResultBean.RemoteDeviceAdd remoteDeviceAdd) {
            this.remoteDeviceAdd = remoteDeviceAdd;
            // No listener is installed for a null item.
            if (this.remoteDeviceAdd != null) {
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device id is read from the holder's field when the tap happens, so
                        // after the holder is rebound it launches with the newest item's id.
                        RCConfigNetworkByBluetoothActivity.start(context, 2, RemoteDeviceAddViewHolder.this.remoteDeviceAdd.getDeviceId(), "");
                    }
                });
            }
        }
    }
}
