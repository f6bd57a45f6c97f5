/*
 * Lists device types in a RecyclerView through the MultiType binder callbacks, each row showing a
 * logo and a name. A tap packs the row's device type, its type code and the device id given to the
 * constructor into a new TYDatasModel, then opens TYBrandSelectActivity with that model. Every row
 * puts the same device id into its model, and rows turn grey while dragged.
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
import com.melteren.watermeter.bean.TYDatasModel;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYBrandSelectActivity;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Raw binder type, so the casts below hold only when DeviceType items are bound here.
 */
public class TuyaTypeAdapter extends ItemViewBinder {

    private BaseActivity activity;
    /**
     * Shared by all rows and fixed for the adapter's lifetime, since nothing reassigns it after
     * construction.
     */
    private long deviceId;

    public TuyaTypeAdapter(BaseActivity activity, long deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindTuyaType((TuyaTypeAdapter.TuyaTypeViewHolder) holder, (DeviceType) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected TuyaTypeAdapter.TuyaTypeViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ty_select_device_type_item, parent, false);
        return new TuyaTypeAdapter.TuyaTypeViewHolder(view);
    }

    protected void bindTuyaType(@NonNull TuyaTypeAdapter.TuyaTypeViewHolder holder, @NonNull DeviceType typeBean) {
        holder.bindTuyaTypeItem(typeBean);
    }

    class TuyaTypeViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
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

        public TuyaTypeViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.getRootView();
            // Unattached at this point, so getRootView returns the row itself.
            imageView = (ImageView) itemView.findViewById(R.id.imgDevice);
            nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
        }

        public void bindTuyaTypeItem(DeviceType deviceType) {
            this.deviceType = deviceType;
            if (this.deviceType != null) {
                ImageLoader.loadImageWithPlaceholder(activity, deviceType.getTypeLogoURL(), R.mipmap.my_normall_photo, imageView);
                nameView.setText(deviceType.getTypeName());
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds its own model, so the data for one launch is separate
                        // from the data for earlier taps.
                        TYDatasModel datasModel =  new TYDatasModel();
                        // The device type is handed to the model in string form by concatenating
                        // it with "".
                        datasModel.setDeviceType(TuyaTypeViewHolder.this.deviceType.getDeviceType() + "");
                        datasModel.setTypeCode(TuyaTypeViewHolder.this.deviceType.getTypeCode());
                        // All values are read from the holder's current field when the tap
                        // happens, so a rebound holder launches with its newest type.
                        datasModel.setDeviceId(deviceId);
                        TYBrandSelectActivity.start(activity, datasModel);
                    }
                });
            }
        }
    }
}
