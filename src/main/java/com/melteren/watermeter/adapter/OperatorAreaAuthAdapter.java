package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.OnSwitchCheckedListener;

import java.util.List;

/**
 * Each string becomes one row showing an area name. Duplicate strings give duplicate rows.
 */
public class OperatorAreaAuthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnSwitchCheckedListener switchCallback;

    public OperatorAreaAuthAdapter(List<String> data, OnSwitchCheckedListener callback) {
        super(R.layout.operator_auth_item, data);
        this.switchCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvAuthName, item);
    }
}
