/*
 * Lists nearby Bluetooth devices with name and MAC address. Each row has a check button whose taps
 * go to the adapter's child click listener, and rows alternate backgrounds by position.
 */
package com.melteren.watermeter.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class DeviceCheckAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    private int selectedPosition;

    public DeviceCheckAdapter(List<BluetoothDevice> data) {
        super(R.layout.device_check_item, data);
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, BluetoothDevice item) {

        holder.setText(R.id.tvUserName, item.getName());
        holder.setText(R.id.tvState, mContext.getString(R.string.macAddress) + item.getAddress());
        // The child click on tvReadMeter lets the hosting screen act on this device.
        holder.addOnClickListener(R.id.tvReadMeter);

        RelativeLayout rlRoot = holder.getView(R.id.rlRoot);

        holder.setText(R.id.tvReadMeter, R.string.check);

        // Even positions use click_bg and odd positions use click_bg1.
        if (holder.getAdapterPosition() % 2 == 0) {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg));
        } else {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg1));
        }
    }

    /**
     * Redraws all rows only when the given position differs from the stored one; it does not store
     * the new position.
     */
    public void refreshSelection(int position) {
        if (position != selectedPosition) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the position without redrawing; refreshSelection is the call that updates the rows.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
