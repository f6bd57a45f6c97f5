/*
 * Fills the rows of a sectioned alarm-record list from MySection entries: header sections carry a
 * date string and item sections wrap a BaseAlarmBean. For each item, the bean's type decides which
 * connecting lines above and below the row show. The display mode chosen at construction decides
 * which text views are filled and how. Headers split the date into day, month and weekday labels
 * through DateUtils.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MotionAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.util.DateUtils;

import java.util.List;

/**
 * 设备监测记录列表
 * <p>1、封装三种不同的显示模式</p>
 * <p>2、header 为日期，拆分后映射到该布局的日、月、星期</p>
 */

public class SensorAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    /**
     *  列表样式：0 默认，1 感应器（附带照度），2 时间与内容分开显示
     */
    private int displayMode;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_DETAIL = 2;

    public SensorAdapter(int layoutResId, int sectionHeadResId, List data) {
        // This delegates with display mode 0, which falls through to the default branch of
        // convert.
        this(layoutResId, sectionHeadResId, data, 0);
    }

    public SensorAdapter(int layoutResId, int sectionHeadResId, List<MySection> data, int displayMode) {
        super(layoutResId, sectionHeadResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, MySection mSection) {
        BaseAlarmBean baseBean = mSection.t;
        // Types 0 to 3 each set both lines below; any other value leaves them as the previous item
        // on this holder set them.
        int viewType = baseBean.getType();

        // 根据条目在分组中的位置显示上下连线
        switch (viewType) {
            case 0:
                holder.setVisible(R.id.TopLine, false);
                holder.setVisible(R.id.BottomLine, false);
                break;
            case 1:
                holder.setVisible(R.id.TopLine, false);
                holder.setVisible(R.id.BottomLine, true);
                break;
            case 2:
                holder.setVisible(R.id.TopLine, true);
                holder.setVisible(R.id.BottomLine, true);
                break;
            case 3:
                holder.setVisible(R.id.TopLine, true);
                holder.setVisible(R.id.BottomLine, false);
                break;
        }

        switch (displayMode) {
            case 1:
                /* 感应器 */
                if(baseBean instanceof MotionAlarmInfoList.MotionAlarmBean){
                    MotionAlarmInfoList.MotionAlarmBean item = (MotionAlarmInfoList.MotionAlarmBean)baseBean;
                    holder.setText(R.id.tvInfo, DateUtils.toTimeOfDayStrict(item.getAlarmTime()) + "  " + item.getAlarmContent(mContext)
                                    + mContext.getString(R.string.illuminance) + item.getLux() + " lux");
                }
                break;

            case 2:
                // In mode 2 the divider is hidden only for type 0, the row drawn with neither
                // connecting line.
                if (viewType == 0) {
                    holder.setVisible(R.id.divider, false);
                } else {
                    holder.setVisible(R.id.divider, true);
                }

                holder.setText(R.id.tvTime, DateUtils.toTimeOfDayStrict(baseBean.getAlarmTime()));
                holder.setText(R.id.tvContent, baseBean.getAlarmContent(mContext));
                break;

            default:
                /* 默认样式：时间与内容显示在同一行 */
                holder.setText(R.id.tvInfo, DateUtils.toTimeOfDayStrict(baseBean.getAlarmTime()) + "  " + baseBean.getAlarmContent(mContext));
                break;
        }
    }

    @Override
    protected void convertHead(BaseViewHolder holder, MySection mSection) {
        /*---------------------------header 日期拆分为日、月、星期-------------------------------*/
        String time = mSection.header;
        // times must hold at least two entries: index 0 goes to the day view and index 1 to the
        // month view, while the weekday is computed separately from the same header string.
        String[] times = DateUtils.describeRelativeDay(time);
        holder.setText(R.id.tvTime, times[0]);
        holder.setText(R.id.tvMonth, times[1]);
        holder.setText(R.id.tvWeek, DateUtils.weekdayName(time));
    }
}
