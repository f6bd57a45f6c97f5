/*
 * Lists a controller's lines; each row shows the line name and the line id filled into a formatted
 * label string.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class ControllerDetailsAdapter extends BaseQuickAdapter<ControllerInfo.LineBean, BaseViewHolder> {

    public ControllerDetailsAdapter(List<ControllerInfo.LineBean> data) {
        super(R.layout.controller_line_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ControllerInfo.LineBean item) {

        final TextView tvLineName = holder.getView(R.id.tvLineName);
        tvLineName.setText(item.getLineName());
        // lineNumFlag is a format string, and the id fills its placeholder.
        holder.setText(R.id.tvLinNum, mContext.getString(R.string.lineNumFlag, item.getLineId()));
    }
}
