/*
 * Shows selectable device types in a RecyclerView through the MultiType binder callbacks, each row
 * with a type logo and name. Tapping a row that has a type code stores the type's id and code in
 * the RemoteControlManager instance obtained for the activity. It then opens RCBrandSelectActivity
 * with the same two values, so the manager and the next screen hold matching data. The holder
 * greys its background during drags.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCBrandSelectActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Raw binder type, so the casts below require that only DeviceType items are bound here.
 */
public class RemoteTypeAdapter extends ItemViewBinder {

    /**
     * Serves as the image-loading context, the argument to RemoteControlManager.getInstance and
     * the starting point for the brand screen.
     */
    private BaseActivity activity;

    public RemoteTypeAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindRemoteType((RemoteTypeAdapter.RemoteTypeViewHolder) holder, (DeviceType) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected RemoteTypeAdapter.RemoteTypeViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_select_device_type_item, parent, false);
        return new RemoteTypeAdapter.RemoteTypeViewHolder(view);
    }

    protected void bindRemoteType(@NonNull RemoteTypeAdapter.RemoteTypeViewHolder holder, @NonNull DeviceType typeBean) {
        holder.bindDeviceType(typeBean);
    }

    class RemoteTypeViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        ImageView imageView;
        TextView nameView;
        private DeviceType deviceType;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public RemoteTypeViewHolder(View itemView) {
            super(itemView);
            // The row is unattached, so getRootView returns the row itself and taps are caught on
            // the whole row.
            this.rootView = itemView.getRootView();
            imageView = (ImageView) itemView.findViewById(R.id.imgDevice);
            nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
        }

        public void bindDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            if (this.deviceType != null) {
                ImageLoader.loadImageWithPlaceholder(activity, deviceType.getTypeLogoURL(), R.mipmap.my_normall_photo, imageView);
                nameView.setText(deviceType.getTypeName());
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a row without a type code does nothing: the manager is left
                        // unchanged and no screen opens.
                        if (RemoteTypeViewHolder.this.deviceType.getTypeCode() != null) {
                            // Concatenating with "" turns the device type into its string form, so
                            // a type of 3 becomes "3". The manager is written before the screen is
                            // started, so its values are already set when the brand screen opens.
                            RemoteControlManager.getInstance(activity).setCategoryId(RemoteTypeViewHolder.this.deviceType.getDeviceType() + "");
                            RemoteControlManager.getInstance(activity).setCategoryCode(RemoteTypeViewHolder.this.deviceType.getTypeCode());
                            RCBrandSelectActivity.start(activity, RemoteTypeViewHolder.this.deviceType.getDeviceType() + "", RemoteTypeViewHolder.this.deviceType.getTypeCode());
                        }
                    }
                });
            }
        }
    }
}
