/*
 * Renders each controller line as a control_item row with its name and an open or closed state
 * label, and turns the open, close, auto and set buttons into child clicks for the adapter.
 * BaseQuickAdapter calls convert for each row it binds, so a recycled row is rebuilt from its
 * LineBean every time.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class MyControlAdapter extends BaseQuickAdapter<ControllerInfo.LineBean, BaseViewHolder> {
    @BindView(R.id.tvLineName)
    TextView tvLineName;
    @BindView(R.id.tvLineState)
    TextView tvLineState;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSet)
    TextView tvSet;

    public MyControlAdapter(List<ControllerInfo.LineBean> data) {
        super(R.layout.control_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.LineBean item) {
        TextView tvLineName = helper.getView(R.id.tvLineName);
        TextView tvLineState = helper.getView(R.id.tvLineState);
        // Registering these ids sends their taps to the adapter's item-child click listener, with
        // the view and the row position; tvTime is not registered, so tapping it raises no such
        // click.
        helper.addOnClickListener(R.id.tvOpen)
                .addOnClickListener(R.id.tvClose)
                .addOnClickListener(R.id.tvAuto)
                .addOnClickListener(R.id.tvSet);
        tvLineName.setText(item.getLineName());
        // A status of 0 shows already_closed in red; any other value, not only 1, shows
        // already_opened in RGB 67, 228, 135.
        if (item.getLineStatus() == 0) {
            tvLineState.setTextColor(Color.RED);
            tvLineState.setText(R.string.already_closed);
        } else {
            tvLineState.setTextColor(Color.rgb(67, 228, 135));
            tvLineState.setText(R.string.already_opened);
        }
    }
}
