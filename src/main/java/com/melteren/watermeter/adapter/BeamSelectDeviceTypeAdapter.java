/*
 * Binds DeviceType items in a MultiType list as rows with a logo, a type name and a library-id
 * view that is visible only when the type has a non-empty library id. The tap action depends on
 * the type's beam local type. 1 opens BeamActivitiesActivity and 2 opens
 * BeamCustomButtonsActivity. 3 and 4 send raw bytes through the shared RemoteControlManager to
 * start or stop a remote search. Any other value with a type code stores the category on
 * RemoteControlManager and opens BeamFeatureSelectActivity. Rows also grey while dragged.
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
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamActivitiesActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamCustomButtonsActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamFeatureSelectActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;

import java.util.Arrays;

import me.drakeet.multitype.ItemViewBinder;

public class BeamSelectDeviceTypeAdapter extends ItemViewBinder {
    private BaseActivity activity;

    public BeamSelectDeviceTypeAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected DeviceTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.beam_select_device_type_item, parent, false);
        return new DeviceTypeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindViewHolder((DeviceTypeViewHolder) holder, (DeviceType) item);
    }

    protected void bindViewHolder(@NonNull DeviceTypeViewHolder holder, @NonNull DeviceType beamActivitiesTitleBean) {
        holder.bind(beamActivitiesTitleBean);
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private View rootView;
        private DeviceType deviceType;
        // logo
        ImageView logoView;
        TextView nameView;
        TextView libraryIdView;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public DeviceTypeViewHolder(View view) {
            super(view);
            // The view was inflated with attachToRoot false and has no parent yet, so getRootView
            // returns the item view itself and the click listener lands on the row.
            rootView = view.getRootView();
            logoView = view.findViewById(R.id.iv_logo);
            nameView = view.findViewById(R.id.tv_title);
            libraryIdView = view.findViewById(R.id.tv_libraryid);
        }

        public void bind(final DeviceType deviceType) {
            this.deviceType = deviceType;

            // A null type sets nothing, so a recycled holder keeps the previous item's logo, name
            // and click action.
            if (this.deviceType != null) {
                // 本地类型 1、2 使用本地图标，其余从网络加载
                if(this.deviceType.getBeamLocalType() == 1||this.deviceType.getBeamLocalType() == 2){
                    logoView.setImageResource(this.deviceType.getTypeLogoURLLocalRes());
                }else{
                    // Local types 3 and 4 fall into this branch too, so they load from the type's
                    // logo URL, with my_normall_photo passed as the placeholder.
                    ImageLoader.loadImageWithPlaceholder(activity, deviceType.getTypeLogoURL(), R.mipmap.my_normall_photo, logoView);
                }
                nameView.setText(deviceType.getTypeName());
                // TextUtils.isEmpty treats both null and "" as empty, so a missing library id
                // hides the view with GONE and frees its space.
                if(TextUtils.isEmpty(deviceType.getLibraryId())){
                    libraryIdView.setVisibility(View.GONE);
                }else{
                    libraryIdView.setVisibility(View.VISIBLE);
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order on the holder's deviceType at tap time. Local
                        // types 1 to 4 take precedence, so a type code on those is ignored. A type
                        // outside 1 to 4 with a null type code makes the tap do nothing.
                        if(DeviceTypeViewHolder.this.deviceType.getBeamLocalType() == 1){
                            BeamActivitiesActivity.launch(activity);
                        }else if(DeviceTypeViewHolder.this.deviceType.getBeamLocalType() == 2){
                            BeamCustomButtonsActivity.start(activity);
                        }else if(DeviceTypeViewHolder.this.deviceType.getBeamLocalType() == 3){
                            startFindRemote();
                        }else if(DeviceTypeViewHolder.this.deviceType.getBeamLocalType() == 4){
                            stopFindRemote();
                        }else if(DeviceTypeViewHolder.this.deviceType.getTypeCode()!=null){
                            // All four category values are written to the RemoteControlManager
                            // singleton before BeamFeatureSelectActivity starts, so they are
                            // already stored when that screen is launched; getDeviceType() becomes
                            // a String by appending "", so 7 turns into "7".
                            RemoteControlManager.getInstance(activity).setCategoryId(deviceType.getDeviceType()+"");
                            RemoteControlManager.getInstance(activity).setCategoryLogoUrl(deviceType.getTypeLogoURL());
                            RemoteControlManager.getInstance(activity).setCategoryCode(deviceType.getTypeCode());
                            RemoteControlManager.getInstance(activity).setCurrentCategoryName(deviceType.getTypeName());
                            BeamFeatureSelectActivity.start(activity);
                        }
                    }
                });
            }
        }

        private void startFindRemote(){
            // The reply to the start request arrives through the callback and is only logged as a
            // hex array; nothing in the row changes.
            byte[] bytes = HexUtil.hexStringToBytes("01");
            RemoteControlManager.getInstance(activity).sendRawBytes(bytes, new BluetoothUtil.ReceiverDataCallback() {
                @Override
                public void onData(byte[] data) {
                    MeterLog.logDebug("findRemote==="+ Arrays.toString(HexUtil.bytesToHexArray(data)));
                }
            });
        }

        private void stopFindRemote(){
            // This mirrors startFindRemote with a different payload; the reply is likewise only
            // written to the debug log.
            byte[] bytes = HexUtil.hexStringToBytes("00");

            RemoteControlManager.getInstance(activity).sendRawBytes(bytes, new BluetoothUtil.ReceiverDataCallback() {
                @Override
                public void onData(byte[] data) {
                    MeterLog.logDebug("stopfindRemote==="+ Arrays.toString(HexUtil.bytesToHexArray(data)));
                }
            });
        }
    }
}
