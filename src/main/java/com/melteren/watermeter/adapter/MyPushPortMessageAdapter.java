/*
 * Shows each port in a push_msg_item row with its name, its count and a coloured state label.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class MyPushPortMessageAdapter extends BaseQuickAdapter<ControllerInfo.PortBean, BaseViewHolder> {
    public MyPushPortMessageAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.push_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.PortBean item) {
        TextView tvPushCount = helper.getView(R.id.tvPushcount);
        // The count view is made visible on every bind, so this list shows the count whatever the
        // shared layout's default is.
        tvPushCount.setVisibility(View.VISIBLE);
        helper.setText(R.id.tvPushMsg, item.getPortName());
        // Adding an empty string turns the count into a String, so the text overload of setText
        // shows the number itself.
        helper.setText(R.id.tvPushcount, item.getPortCount()+"");
        TextView tvPushState = helper.getView(R.id.tvPushState);
        // Status 0 shows the off string in red; any other value shows close_two in RGB 67, 228,
        // 135.
        if (item.getPortStatus() == 0) {
            tvPushState.setTextColor(Color.RED);
            tvPushState.setText(R.string.off);
        } else {
            tvPushState.setTextColor(Color.rgb(67,228,135));
            tvPushState.setText(R.string.close_two);
        }
    }
}
