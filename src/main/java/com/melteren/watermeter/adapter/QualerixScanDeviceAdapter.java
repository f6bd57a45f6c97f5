/*
 * Lists Bluetooth device beans from the Qualerix library, one row each. Each row shows the device
 * name and address joined by three spaces in a single text view.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

import java.util.List;

public class QualerixScanDeviceAdapter extends BaseQuickAdapter<BTDeviceBean, BaseViewHolder> {

    public QualerixScanDeviceAdapter(List<BTDeviceBean> data) {
        super(R.layout.qualerix_scan_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, BTDeviceBean item) {
        holder.setText(R.id.tv_name, item.getName() + "   " + item.getAddress());
    }

}
