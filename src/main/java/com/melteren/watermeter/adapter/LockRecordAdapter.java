/*
 * Shows door-lock unlock records grouped into sections. Header rows show a date and a weekday.
 * Item rows show the user, the unlock mode, success or failure, and the time of day. Both layouts
 * come from the caller. Because the types are raw, every entry must be a SmartLockSection, since
 * both bind methods cast to it.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockSection;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;
import com.melteren.watermeter.util.DateUtils;

import java.util.List;

/**
 * Description:门锁开门纪录适配器
 */
public class LockRecordAdapter extends BaseSectionQuickAdapter {
    public LockRecordAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity entity) {
        // Any other SectionEntity type in the data makes this cast throw ClassCastException.
        final SmartLockSection item = (SmartLockSection) entity;
        helper.setText(R.id.tvDataTime, item.getDataTime())
                .setText(R.id.tvWeek, item.getWeek());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        final SmartLockSection smartLockSection = (SmartLockSection) item;
        // t holds the record carried by a non-header section entry.
        UnlockRecord record = smartLockSection.t;

        // An unlock result of 0 reads as failure, and any other value reads as success. The alarm
        // time is shown only as a time of day, while the date appears in the section header.
        helper.setText(R.id.tvUserName, record.getUserName())
                .setText(R.id.tvLockMode, record.getUnLockModeStr(mContext, record.getUnlockMode()))
                .setText(R.id.tvResult, record.getUnlockResult() == 0 ? mContext.getString(R.string.open_lock_failed) : mContext.getString(R.string.open_lock_successfully))
                .setText(R.id.tvTime, DateUtils.toTimeOfDayStrict(record.getAlarmTime()));
    }
}
