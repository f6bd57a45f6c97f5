/*
 * Lists remote-control devices in a RecyclerView through the MultiType binder callbacks.
 * onCreateViewHolder inflates the device row. onBindViewHolder gives each RemoteDeviceList item to
 * the holder, which loads the type logo through ImageLoader with a placeholder resource and fills
 * in the remote name and brand name. The holder greys its background during a drag and restores
 * white afterwards.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Without type parameters the library passes Object and a plain ViewHolder, so both casts depend
 * on this binder being registered only for RemoteDeviceList items.
 */
public class RemoteDeviceAdapter extends ItemViewBinder {

    /**
     * Passed to ImageLoader when the holder loads logos.
     */
    private Context context;

    public RemoteDeviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindRemoteDevice((RemoteDeviceAdapter.RemoteDeviceViewHolder) holder, (GetRcDeviceListResultBean.RemoteDeviceList) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected RemoteDeviceAdapter.RemoteDeviceViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_my_device_item, parent, false);
        return new RemoteDeviceAdapter.RemoteDeviceViewHolder(view);
    }

    protected void bindRemoteDevice(@NonNull RemoteDeviceAdapter.RemoteDeviceViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceList remoteDevice) {
        holder.bindRemoteDeviceItem(remoteDevice);
    }

    class RemoteDeviceViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        ImageView imageView;
        TextView nameView;
        TextView brandView;
        private GetRcDeviceListResultBean.RemoteDeviceList remoteDevice;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public RemoteDeviceViewHolder(View itemView) {
            super(itemView);
            // Unattached at this point, so getRootView yields the row itself.
            this.rootView = itemView.getRootView();
            imageView = (ImageView) itemView.findViewById(R.id.imgDevice);
            nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
            brandView = (TextView) itemView.findViewById(R.id.tvBrand);
        }

        public void bindRemoteDeviceItem(GetRcDeviceListResultBean.RemoteDeviceList remoteDevice) {
            this.remoteDevice = remoteDevice;
            // A null item skips every step below, so a recycled row keeps the image and texts it
            // had.
            if (this.remoteDevice != null) {
                ImageLoader.loadImageWithPlaceholder(context, remoteDevice.getTypeLogoURL(), R.mipmap.my_normall_photo, imageView);
                nameView.setText(remoteDevice.getRemoteName());
                brandView.setText(remoteDevice.getBrandName());
                // Each bind installs a new listener on the row, replacing any earlier one.
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
