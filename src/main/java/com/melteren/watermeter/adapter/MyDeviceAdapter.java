/*
 * Shows the device list as water_meter_item rows with each device's name and logo, and passes row
 * taps and delete taps to the listeners given through setListeners. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateHolder and bindHolder, which work on MyHolder views
 * bound by ButterKnife. setData swaps in a new list and redraws every row; the list from the
 * constructor or from setData must not be null, since getItemCount and bindHolder read it
 * directly.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * 设备列表Adapter
 */
public class MyDeviceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DeviceListBean.HomeDeviceListBean> deviceList;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemDeleteListener;

    public MyDeviceAdapter(Context context, List<DeviceListBean.HomeDeviceListBean> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a MyHolder; viewType is ignored
        // and every row uses the same layout.
        bindHolder((MyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.water_meter_item, parent, false);
        return new MyHolder(view);
    }

    public void bindHolder(final MyHolder holder, int position) {
        DeviceListBean.HomeDeviceListBean deviceBean = deviceList.get(position);
        holder.tvMeterName.setText(deviceBean.getDeviceName());
        ImageLoader.loadImageWithPlaceholder(context, deviceBean.getDeviceLogoURL(), R.mipmap.my_normall_photo, holder.imgUser);
        holder.pop_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, not captured at bind, so it follows the
                    // row after inserts or moves; for a row being removed RecyclerView gives -1
                    // (NO_POSITION), which is passed on as is.
                    int itemPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v,itemPosition);
                }
            }
        });
        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemPosition = holder.getAdapterPosition();
                // The delete tap is reported through onItemLongClick of the second listener; if
                // that listener is null the tap does nothing.
                if(itemDeleteListener != null) itemDeleteListener.onItemLongClick(v,itemPosition);
            }
        });
    }

    public void setListeners(OnItemClickListener itemClickListener, OnItemLongClickListener itemDeleteListener) {
        this.itemClickListener = itemClickListener;
        this.itemDeleteListener = itemDeleteListener;
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public void setData(List<DeviceListBean.HomeDeviceListBean> deviceList) {
        this.deviceList = deviceList;
        // notifyDataSetChanged rebinds all visible rows, because a whole-list swap gives no finer
        // change to report.
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user)
        ImageView imgUser;
        @BindView(R.id.tv_meterName)
        TextView tvMeterName;
        @BindView(R.id.pop_item)
        LinearLayout pop_item;
        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;

        public MyHolder(View view) {
            super(view);
            // ButterKnife.bind fills the four @BindView fields from this row view through
            // MyDeviceAdapter$MyHolder_ViewBinding, so they are set before bindHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
