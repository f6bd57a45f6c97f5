/*
 * Shows each user's meter reading row: name, last month's code and read time. Once the meter has
 * been read this month, it also shows the current code and this month's usage followed by the
 * water unit.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ReadMeterList;

import java.util.List;

public class ReadMeterAdapter extends BaseQuickAdapter<ReadMeterList.ReResult, BaseViewHolder> {

    public ReadMeterAdapter(List<ReadMeterList.ReResult> list) {
        super(R.layout.read_meter_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadMeterList.ReResult item) {
        helper.setText(R.id.tvName, item.getUserName());
        String lastMonthECode = item.getLastMonthECode();
        // An empty or null code shows as "0", so the column is never blank.
        helper.setText(R.id.tvLastMonth, TextUtils.isEmpty(lastMonthECode) ? "0" : lastMonthECode);
        // Only a flag of 1 counts as read. Any other value clears both fields, which recycled rows
        // need so a previous user's numbers do not remain.
        if(item.getHasReadMeter() == 1){
            String curMonthECode = item.getCurMonthECode();
            helper.setText(R.id.tvEndCode, TextUtils.isEmpty(curMonthECode)? "0" : curMonthECode);
            String thisMonthAmount = item.getThisMonthAmount();
            // For example, an amount of "12" shows as "12" followed by the waterUnit string, and
            // an empty amount shows "0" plus the unit.
            helper.setText(R.id.tvMonthUse, (TextUtils.isEmpty(thisMonthAmount) ? "0" : thisMonthAmount) +  mContext.getString(R.string.waterUnit));
        }else {
            helper.setText(R.id.tvEndCode, "");
            helper.setText(R.id.tvMonthUse, "");
        }

        helper.setText(R.id.tvTime,item.getReadTime());
    }
}
