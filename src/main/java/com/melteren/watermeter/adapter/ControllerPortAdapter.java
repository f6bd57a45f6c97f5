/*
 * Lists a controller's ports, one row per port, with its id in a formatted label and its name
 * beside it.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class ControllerPortAdapter extends BaseQuickAdapter<ControllerInfo.PortBean, BaseViewHolder> {

    public ControllerPortAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.controller_port_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ControllerInfo.PortBean item) {
        holder.setText(R.id.tvPortNum, mContext.getString(R.string.portNumFlag, item.getPortId()));
        holder.setText(R.id.tvPortName, item.getPortName());
    }
}
