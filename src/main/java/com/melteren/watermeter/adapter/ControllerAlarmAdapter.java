/*
 * Shows each controller alarm's content and time, and leaves a view untouched when its value is
 * empty.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;

import java.util.List;

public class ControllerAlarmAdapter extends BaseQuickAdapter<BaseAlarmBean, BaseViewHolder> {

    public ControllerAlarmAdapter(List<BaseAlarmBean> data) {
        super(R.layout.controller_alarm_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseAlarmBean item) {
        // The content comes from the alarm object, which builds it with the context.
        String content = item.getAlarmContent(mContext);
        if (!TextUtils.isEmpty(content))
            holder.setText(R.id.tvAlarmContent, content);
        String time = item.getAlarmTime();
        // Drops the last two characters of the time: a 19-character value shows its first 17. When
        // the time is empty, the view keeps whatever recycled text it had.
        if (!TextUtils.isEmpty(time))
            holder.setText(R.id.tvAlarmTime, time.substring(0, time.length() - 2));
    }
}
