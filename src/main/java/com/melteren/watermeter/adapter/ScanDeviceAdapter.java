/*
 * Lists Bluetooth devices with their name, MAC address and a connect button whose taps go through
 * the library's child click listener. Rows alternate backgrounds by position. It also stores a
 * selectedPosition, set by callers and compared in refreshSelection.
 */
package com.melteren.watermeter.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class ScanDeviceAdapter extends BaseQuickAdapter<BluetoothDevice,BaseViewHolder>{
    private int selectedPosition = -1;

    public ScanDeviceAdapter( List<BluetoothDevice> userNameEntities) {
        super(R.layout.scan_device_item, userNameEntities);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tvUserName, item.getName());
        helper.setText(R.id.tvState, mContext.getString(R.string.macAddress) + item.getAddress());
        // Registers tvReadMeter as a child view, so its taps reach the adapter's item child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.tvReadMeter);

        RelativeLayout rlRoot = helper.getView(R.id.rlRoot);
        helper.setText(R.id.tvReadMeter, R.string.Connect);
        // Even positions get click_bg and odd ones get click_bg1; for example, rows 0 and 2 share
        // one background.
        if (helper.getAdapterPosition() % 2 == 0) {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg));
        } else {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg1));
        }

    }

    //刷新界面对应位置
    public void refreshSelection(int pos){
        // Redraws all rows only when pos differs from the stored selection. The stored value is
        // not changed here, so callers update it through setSelectedPosition.
        if (pos != selectedPosition) {
            notifyDataSetChanged();
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
