/*
 * Shows consumption records: what was consumed, the amount spent, the date and time, and the
 * balance afterwards. Money and balance arrive in cents and are divided by 100 to show yuan.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ConsumeRecord;
import com.melteren.watermeter.util.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * 功能描述：消费记录适配器
 */
public class MyConsumeAdapter extends BaseQuickAdapter<ConsumeRecord.Consume, BaseViewHolder> {
    public MyConsumeAdapter(List<ConsumeRecord.Consume> data) {
        super(R.layout.consume_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecord.Consume item) {
        TextView tvConsumeName = helper.getView(R.id.tv_consumeName);
        TextView tvConsumeDate = helper.getView(R.id.tv_consumeDate);
        TextView tvConsumeTime = helper.getView(R.id.tv_consumeTime);

        TextView tvConsumeMoney = helper.getView(R.id.tv_consumeMoney);
        TextView tvBalance = helper.getView(R.id.tv_balance);
        tvConsumeName.setText(item.getObject());//消费对象

        // The money arrives as a decimal string in cents, so "350" becomes 3.5. A non-numeric or
        // empty string throws NumberFormatException during binding.
        float money = Integer.parseInt(item.getMoney()) / 100f;
        tvConsumeMoney.setText(String.format(Locale.getDefault(), mContext.getString(R.string.rmbSubFormat), money));//消费金额

        // The date lands in index 0 and the time in index 1 of the split result.
        String[] date_time = DateUtils.splitDateTimeText(item.getConsumeTime());

        tvConsumeDate.setText(date_time[0]);
        tvConsumeTime.setText(date_time[1]);

        // The balance is already numeric. For example, 1200 becomes 12.0 and is formatted with
        // rmbFormat.
        tvBalance.setText(String.format(Locale.getDefault(), mContext.getString(R.string.rmbFormat), item.getBalance() / 100f));//余额


    }


}
