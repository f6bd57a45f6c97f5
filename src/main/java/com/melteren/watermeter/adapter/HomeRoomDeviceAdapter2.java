/*
 * Binds family devices to rows in a multitype RecyclerView list. A device whose id is -999 is
 * drawn as an "add common device" entry that opens the common-device manager. Every other device
 * shows its icon, name, status and, if enabled, its room name. Taps and long presses on those rows
 * go to the listener given at construction.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.util.ImageLoader;

public class HomeRoomDeviceAdapter2 extends me.drakeet.multitype.ItemViewBinder<FamilyDeviceList.FamilyDevice, HomeRoomDeviceAdapter2.RoomDeviceViewHolder> {
    private Context context;
    private OnDeviceActionListener listener;
    /**
     * Set once at construction and applied to every real device row during binding.
     */
    private boolean showRoomName;

    public HomeRoomDeviceAdapter2(Context context, boolean showRoomName, OnDeviceActionListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.showRoomName = showRoomName;
    }

    @NonNull
    @Override
    protected RoomDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_home_room_device, parent, false);
        return new RoomDeviceViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RoomDeviceViewHolder holder, @NonNull FamilyDeviceList.FamilyDevice item) {
        holder.bindDevice(item);
    }

    class RoomDeviceViewHolder extends RecyclerView.ViewHolder implements DragStateListener {

        ImageView iconView;
        TextView deviceNameView;
        TextView statusView;
        TextView roomNameView;
        RelativeLayout deviceLayout;
        FrameLayout addCommonLayout;
        private FamilyDeviceList.FamilyDevice device;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public RoomDeviceViewHolder(View itemView) {
            super(itemView);
            // The row has no parent yet, so this resolves to itemView, and the click handlers
            // below attach to the row itself.
            this.rootView = itemView.getRootView();
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            deviceNameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_online_status);
            roomNameView = (TextView) itemView.findViewById(R.id.tv_room_name);
            deviceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_device);
            addCommonLayout = (FrameLayout) itemView.findViewById(R.id.ll_add_common);
        }

        public void bindDevice(final FamilyDeviceList.FamilyDevice device) {
            this.device = device;
            if (this.device != null) {
                // -999 marks the "add common device" entry
                if (this.device.getDeviceId() == -999L) {
                    // The two child layouts swap visibility, so the same holder can show either
                    // kind of row after recycling.
                    deviceLayout.setVisibility(View.GONE);
                    addCommonLayout.setVisibility(View.VISIBLE);
                    // Removes a long-click handler left by an earlier binding of a real device, so
                    // the add entry only reacts to taps.
                    rootView.setOnLongClickListener(null);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommonDeviceManagerActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Both visibilities are set again, because the recycled holder may last have
                    // shown the add entry.
                    deviceLayout.setVisibility(View.VISIBLE);
                    addCommonLayout.setVisibility(View.GONE);
                    // Room name visibility comes from the showRoomName field; the text below is
                    // set either way.
                    if (showRoomName) {
                        roomNameView.setVisibility(View.VISIBLE);
                    } else {
                        roomNameView.setVisibility(View.GONE);
                    }
                    // my_normall_photo is used as the placeholder while the type logo loads.
                    ImageLoader.loadImageWithPlaceholder(context, device.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, iconView);
                    deviceNameView.setText(device.getDeviceName());
                    statusView.setText(device.getDeviceStatus());
                    roomNameView.setText(device.getRoomName());
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener, a tap does nothing.
                            if (listener != null) {
                                listener.onDeviceClick(device);
                            }
                        }
                    });
                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onDeviceLongClick(device);
                            }
                            // The long press is always consumed, even with no listener, so no
                            // click fires after it.
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives only real devices; the -999 add entry never reaches it.
     */
    public interface OnDeviceActionListener {
        void onDeviceClick(FamilyDeviceList.FamilyDevice device);

        void onDeviceLongClick(FamilyDeviceList.FamilyDevice device);
    }
}
