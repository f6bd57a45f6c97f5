/*
 * Renders one row per remote device in a MultiType RecyclerView list and opens a control screen
 * for that device when the row is tapped. onCreateViewHolder inflates rc_my_device_item, and the
 * holder caches the image, name and brand views. Binding passes each RemoteDeviceList item to
 * setRemoteDevice, which loads the type logo with a placeholder, fills the texts and installs the
 * click listener. The click chooses an activity by product category and passes it the library id,
 * the constructor's ownerId, the category and the brand name. Drag callbacks tint the row grey
 * while dragged and white afterwards.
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
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYAirConditionerControlActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYSTBControlActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYTVControlActivity;
import com.melteren.watermeter.util.ImageLoader;

/**
 * Function: 遥控设备列表适配器
 */
public class RemoteDeviceListAdapter extends me.drakeet.multitype.ItemViewBinder {
    private Context context;
    /**
     * Passed unchanged to whichever control activity a row tap starts.
     */
    private long ownerId;

    class RemoteDeviceViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private View rootView;
        private GetRcDeviceListResultBean.RemoteDeviceList remoteDevice;
        ImageView deviceImage;
        TextView deviceNameView;
        TextView brandView;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public RemoteDeviceViewHolder(View itemView) {
            super(itemView);
            // Before attachment this resolves to the inflated item view itself, so the click
            // listener covers the whole row.
            rootView = itemView.getRootView();
            deviceImage = itemView.findViewById(R.id.imgDevice);
            deviceNameView = itemView.findViewById(R.id.tvDeviceName);
            brandView = itemView.findViewById(R.id.tvBrand);
        }

        public void setRemoteDevice(GetRcDeviceListResultBean.RemoteDeviceList remoteDevice) {
            this.remoteDevice = remoteDevice;
            // A null item leaves the cached views and any earlier listener as they were.
            if (this.remoteDevice != null) {
                // The adapter's context is used for loading; my_normall_photo is the placeholder
                // shown for the logo URL.
                ImageLoader.loadImageWithPlaceholder(context, remoteDevice.getTypeLogoURL(), R.mipmap.my_normall_photo, deviceImage);
                deviceNameView.setText(remoteDevice.getRemoteName());
                brandView.setText(remoteDevice.getBrandName());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reads the device currently bound to this holder
                        GetRcDeviceListResultBean.RemoteDeviceList current = RemoteDeviceViewHolder.this.remoteDevice;
                        String brandName = current.getBrandName();
                        // The constant is compared first, so a null category matches nothing. "5"
                        // starts TYAirConditionerControlActivity, "2" starts TYTVControlActivity
                        // and "1" starts TYSTBControlActivity; any other value makes the tap do
                        // nothing.
                        if ("5".equals(current.getProductCategory())) {
                            TYAirConditionerControlActivity.start(context, current.getLibraryId(),
                                    ownerId, current.getProductCategory(), brandName);
                        } else if ("2".equals(current.getProductCategory())) {
                            TYTVControlActivity.start(context, current.getLibraryId(),
                                    ownerId, current.getProductCategory(), brandName);
                        } else if ("1".equals(current.getProductCategory())) {
                            TYSTBControlActivity.start(context, current.getLibraryId(),
                                    ownerId, current.getProductCategory(), brandName);
                        }
                    }
                });
            }
        }
    }

    public RemoteDeviceListAdapter(Context context, long ownerId) {
        this.context = context;
        this.ownerId = ownerId;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on MultiType routing only RemoteDeviceList items to this binder; other
        // types throw ClassCastException.
        bindRemoteDevice((RemoteDeviceViewHolder) holder, (GetRcDeviceListResultBean.RemoteDeviceList) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected RemoteDeviceViewHolder createViewHolder(@NonNull LayoutInflater
                                                              inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the view to the parent
        // itself.
        View view = inflater.inflate(R.layout.rc_my_device_item, parent, false);
        return new RemoteDeviceViewHolder(view);
    }

    protected void bindRemoteDevice(@NonNull RemoteDeviceViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceList item) {
        // All per-row work happens in setRemoteDevice, so the same holder can be rebound to
        // another item when recycled.
        holder.setRemoteDevice(item);
    }

}
