/*
 * Shows each parameter's name in a row and colours it green when the selected list holds a
 * parameter with the same number, dark grey otherwise. The constructor keeps the caller's list
 * object itself, so later changes the caller makes to that list take effect the next time a row is
 * bound.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceParamsAdapter extends BaseQuickAdapter<ParamItem, BaseViewHolder> {

    private ArrayList<ParamItem> selectedParams;

    public DeviceParamsAdapter(List<ParamItem> data, ArrayList<ParamItem> selectedParams) {
        super(R.layout.item_device_params, data);
        this.selectedParams = selectedParams;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParamItem item) {
        helper.setText(R.id.tv_name, item.getParamName());

        // Matching uses getParamNo, not the ParamItem object, so an equal number from another
        // instance still counts. A null selected list leaves every row grey. With selected numbers
        // 3 and 7, the row numbered 7 turns green and the row numbered 5 stays grey.
        boolean isSelected = false;
        if (selectedParams != null) {
            for (ParamItem param : selectedParams) {
                if (param.getParamNo() == item.getParamNo()) {
                    isSelected = true;
                    break;
                }
            }
        }

        helper.setTextColor(R.id.tv_name, isSelected ?
                Color.parseColor("#9dc032") : Color.parseColor("#333333"));

    }
}
