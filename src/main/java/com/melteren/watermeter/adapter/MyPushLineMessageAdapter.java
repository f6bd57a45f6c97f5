/*
 * Shows each port as one push_msg_item line made of its name followed directly by a started or
 * not-started string from mContext, the context that BaseQuickAdapter keeps. Status 0 picks
 * not_start and any other value picks already_started, and no separator goes between the name and
 * the string.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class MyPushLineMessageAdapter extends BaseQuickAdapter<ControllerInfo.PortBean, BaseViewHolder>{

    public MyPushLineMessageAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.push_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.PortBean item) {
        String msg = item.getPortName() + ((item.getPortStatus() == 0) ? mContext.getString(R.string.not_start) : mContext.getString(R.string.already_started));
        helper.setText(R.id.tvPushMsg, msg);
    }
}
