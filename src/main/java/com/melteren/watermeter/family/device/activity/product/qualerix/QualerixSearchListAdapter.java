/*
 * Feeds a RecyclerView with one row per Bluetooth device, showing its name and address, and
 * reports taps on each row's add view as list positions. The list is kept by reference, so the
 * owner changes it and calls notifyDataSetChanged to refresh the rows.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class QualerixSearchListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BTDeviceBean> devices;
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever creates DeviceViewHolder.
        bindItemViewHolder((DeviceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public QualerixSearchListAdapter(Context context, List<BTDeviceBean> devices) {
        this.context = context;
        // A null list becomes a new empty one, so getItemCount and binding never see null.
        if (devices == null) {
            this.devices = new ArrayList<>();
        } else {
            this.devices = devices;
        }
    }


    /**
     * 创建列表项的ViewHolder
     */
    public DeviceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_qualerix, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * 绑定列表项数据
     */
    public void bindItemViewHolder(DeviceViewHolder holder, final int position) {
        // Name and address go to the owner and id views respectively.
        BTDeviceBean device = devices.get(position);
        holder.ownerView.setText(device.getName());
        holder.idView.setText(device.getAddress());

        // The listener has to be set before rows bind, since rows bound earlier get no click
        // handler. The position is captured when the row binds.
        if (itemClickListener != null) {
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView idView;
        TextView ownerView;
        TextView addView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            idView = (TextView) itemView.findViewById(R.id.tv_id_content);
            ownerView = (TextView) itemView.findViewById(R.id.tv_owner_content);
            addView = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
