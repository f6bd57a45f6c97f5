/*
 * Binds a wireless meter's reading record: a read/unread badge, meter number, user and address
 * labels, and three label/value pairs built as colored HTML. Taps on the badge and on the checkbox
 * are registered as child clicks, so the hosting screen handles reading and selection. The checked
 * state comes from each item's own select flag.
 */
package com.melteren.watermeter.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.HtmlUtils;

import java.util.List;

public class AutoReadAdapter extends BaseQuickAdapter<WirelessMeterList.ReResultBean, BaseViewHolder> {

    private boolean editable;

    public AutoReadAdapter(List<WirelessMeterList.ReResultBean> data) {
        super(R.layout.auto_read_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WirelessMeterList.ReResultBean item) {
        TextView tv = holder.getView(R.id.tvReadMeter);
        // A value of 0 marks the meter as not yet read; any other value shows the read style.
        if (item.getHasReadMeter() == 0) {
            tv.setTextColor(mContext.getResources().getColor(R.color.corner_red));
            tv.setBackgroundResource(R.drawable.unread_bg);
            tv.setText(R.string.noRead);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.readColor));
            tv.setBackgroundResource(R.drawable.read_bg);
            tv.setText(R.string.hasRead);
        }
        holder.setText(R.id.tvMeterNo, mContext.getString(R.string.meterNoFormat, item.getUserNo()));
        holder.setText(R.id.tvUserName, mContext.getString(R.string.userNameFormat, item.getUserName()));
        holder.setText(R.id.tvAddress, mContext.getString(R.string.addressFormat, item.getAddress()));
        // Each pair renders the label in gray and the value in orange through Html.fromHtml.
        holder.setText(R.id.tvECode, Html.fromHtml(HtmlUtils.coloredText("#999999", mContext.getString(R.string.cumulant), "#ffB430", item.getECode())));
        // The remaining amount is formatted with the pattern 0.00 before it is shown.
        holder.setText(R.id.tvRemain, Html.fromHtml(HtmlUtils.coloredText("#999999", mContext.getString(R.string.surplus), "#ffB430", DateUtils.formatNumber(item.getRemainAmount(), "0.00"))));
        // Valve status 0 reads as open; every other value reads as closed.
        holder.setText(R.id.tvValveState, Html.fromHtml(HtmlUtils.coloredText("#999999", mContext.getString(R.string.valve), "#ffB430", item.getValveStatus() == 0 ? mContext.getString(R.string.open) : mContext.getString(R.string.close))));

        // The checked state is taken from the item, so it has to be changed on the item itself to
        // survive rebinding.
        holder.setChecked(R.id.cb, item.isSelect());
        holder.addOnClickListener(R.id.tvReadMeter).addOnClickListener(R.id.cb);
    }

    /**
     * Stores the flag and redraws every row.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
