/*
 * Renders search results as rows and decides for each camera whether its add button is live, using
 * the hardware id and short id that the search screen passes in after a gateway push. Rows for
 * cameras that are online and either not added or added by this user offer an add button. Other
 * rows show an added label, and tapping it names the owner. A live add button reports the device
 * id and owner account to OnAddClickListener.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class MSearchCameraDeviceAdapter extends RecyclerView.Adapter<MSearchCameraDeviceAdapter.CameraViewHolder> {

    /**
     * Private copy: the constructor and setDevices copy into it, so clearing the caller's list
     * does not change the rows.
     */
    private List<DeviceInfoEntity> items = new ArrayList<>();
    private Context context;
    private OnAddClickListener listener;
    private String hardwareId = null;
    /**
     * Never null, because setShortId maps null to empty text, which onBindViewHolder treats as no
     * short id yet.
     */
    private String shortId = "";

    public MSearchCameraDeviceAdapter(Context context, List<DeviceInfoEntity> items, OnAddClickListener listener) {
        this.context = context;
        this.items.addAll(items);
        this.listener = listener;
    }

    public void setHardwareId(String id){
        hardwareId = id;
        // Both setters re-render every row, since either id can change the state of every button.
        notifyDataSetChanged();
    }

    public void setShortId(String id){
        shortId = id == null? "" : id;
        notifyDataSetChanged();
    }

    public void setDevices(List<DeviceInfoEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_camera_device, parent, false);
        return new CameraViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        final DeviceInfoEntity device = items.get(position);
        // The online and add-status views are filled with the model and company fields.
        holder.ownerView.setText(device.getOwnerAccount());
        holder.idView.setText(device.getDeviceId());
        holder.onlineView.setText(device.getModel());
        holder.addStatusView.setText(device.getCompany());
        if (device.getOnlineType() == OnlineType.ONLINE && (device.getAddedState() == AddedState.SELF_ADDED || device.getAddedState() == AddedState.NOT_ADDED)) {//在线且未被他人添加
            // Button rule for eligible rows: a shortId equal to the device id enables the row. An
            // empty shortId enables every row once hardwareId is set and none before that. A
            // shortId of "0" enables every row, and any other shortId enables only the matching
            // row. Example: shortId "" with hardwareId null, as before any push, disables all
            // rows; shortId "123" enables only device 123.
            if (device.getDeviceId().equals(shortId)){
                holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
                holder.addButton.setTextColor(Color.parseColor("#f86826"));
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick(device.getDeviceId(), device.getOwnerAccount());
                        }
                    }
                });
            } else {
                if (TextUtils.isEmpty(shortId)) {
                    if (TextUtils.isEmpty(hardwareId)) {
                        holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
                        holder.addButton.setTextColor(Color.parseColor("#989898"));
                        // Each branch either sets or clears the listener, because recycled holders
                        // would otherwise keep a previous row's click handler.
                        holder.addButton.setOnClickListener(null);
                    } else {
                        holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
                        holder.addButton.setTextColor(Color.parseColor("#f86826"));
                        holder.addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onAddClick(device.getDeviceId(), device.getOwnerAccount());
                                }
                            }
                        });
                    }
                } else {
                    if ("0".equals(shortId)) {
                        holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
                        holder.addButton.setTextColor(Color.parseColor("#f86826"));
                        holder.addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onAddClick(device.getDeviceId(), device.getOwnerAccount());
                                }
                            }
                        });
                    } else {
                        holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
                        holder.addButton.setTextColor(Color.parseColor("#989898"));
                        holder.addButton.setOnClickListener(null);
                    }
                }
            }
            // Owner fields are hidden on rows that can still be added.
            holder.addButton.setText(R.string.common_add);
            holder.ownerView.setVisibility(View.GONE);
            holder.ownerTitleView.setVisibility(View.GONE);
        } else {
            holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addButton.setText(R.string.common_added);
            holder.addButton.setTextColor(Color.parseColor("#989898"));
            // Rows that are already added stay clickable only to show who owns the camera.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil2.postLong(String.format(context.getString(R.string.camera_already_added), device.getOwnerAccount()));
                }
            });
            holder.ownerView.setVisibility(View.VISIBLE);
            holder.ownerTitleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {

        TextView idView, ownerView, onlineView, addStatusView, addButton, ownerTitleView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            idView = (TextView) itemView.findViewById(R.id.tv_id_content);
            ownerView = (TextView) itemView.findViewById(R.id.tv_owner_content);
            onlineView = (TextView) itemView.findViewById(R.id.tv_onlinet_content);
            addStatusView = (TextView) itemView.findViewById(R.id.tv_addstatus_content);
            addButton = (TextView) itemView.findViewById(R.id.tv_add);
            ownerTitleView = (TextView) itemView.findViewById(R.id.tv_owner_title);
        }
    }

    /**
     * Implemented by MSearchCameraDeviceActivity, which compares owner with the user's phone
     * number.
     */
    public interface OnAddClickListener {
        void onAddClick(String id, String owner);
    }
}
