package com.melteren.watermeter.adapter;

import android.util.SparseBooleanArray;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.OnSwitchCheckedListener;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

import java.util.List;

/**
 * Each string becomes one row showing an area name and its switch. Duplicate strings give
 * duplicate rows. A switch change goes to the callback with the row's position.
 */
public class OperatorAreaAuthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnSwitchCheckedListener switchCallback;
    /** The switch states by row, so a recycled row shows its own. */
    private SparseBooleanArray checkedRows = new SparseBooleanArray();

    public OperatorAreaAuthAdapter(List<String> data, OnSwitchCheckedListener callback) {
        super(R.layout.operator_auth_item, data);
        this.switchCallback = callback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.tvAuthName, item);
        SwitchButton switchAuth = helper.getView(R.id.switchAuth);
        switchAuth.setOnCheckedChangeListener(null);
        switchAuth.setChecked(checkedRows.get(helper.getLayoutPosition()));
        switchAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = helper.getLayoutPosition();
                checkedRows.put(position, isChecked);
                switchCallback.onAuthCheckedChanged(buttonView, position, isChecked);
            }
        });
    }
}
