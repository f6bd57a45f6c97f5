/*
 * Repeat picker without the once entry. It drops the first list item, so every position shifts
 * down by one: 0 to 3 mean every day, workdays, weekend and custom. The parent's loadIntent calls
 * the overridden onGetCurrentSelectedBean during onCreate, so the shifted indices apply from the
 * start.
 */
package com.velravik.video.setting.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;

import java.util.List;

public class RepeatPlanSelectWithOutOnceActivity extends RepeatPlanSelectActivity {
    @Override
    public void onGetPlanList(List<String> planStrList) {
        // Removes position 0 from the presenter's list in place before the adapter is built; an
        // empty list would throw here.
        planStrList.remove(0);
        super.onGetPlanList(planStrList);
    }

    @Override
    public void onSelect(View view, String planStr, int selectWhich) {
        /**
         * 此时列表去掉了第一项（一次），selectWhich 依次对应每天、工作日、周末、自定义
         */
        this.selectWhich = selectWhich;
        if (this.selectWhich == 3) {
            // Same custom flow as the parent, using 3 instead of 4; the week picker's result comes
            // back through the inherited onActivityResult.
            SelectWeekActivity.startActivity(this, 91, repeatBean = customBean);
        } else {
            if (this.selectWhich == 0) {
                repeatBean = RepeatBean.everyday();
            } else if (this.selectWhich == 1){
                repeatBean = RepeatBean.workday();
            } else if (this.selectWhich == 2) {
                repeatBean = RepeatBean.weekend();
            }
            finish();
        }
    }

    @Override
    protected void onGetCurrentSelectedBean(RepeatBean repeatBean) {
        this.repeatBean = repeatBean;
        if (repeatBean.getWeek() == null || repeatBean.getWeek().isEmpty()) {
            // With no once row, a null or empty week checks the custom row, position 3.
            selectWhich = 3;
        } else {
            List<Weekday> repeatDays = repeatBean.getWeek();
            /**
             * 指定day带这几个值
             */
            if (RepeatBean.isEveryday(repeatDays)) {
                // As in the parent, later matches overwrite earlier ones, and each index is one
                // lower than the parent's.
                selectWhich = 0;
            }
            if (RepeatBean.isWorkday(repeatDays)) {
                selectWhich = 1;
            }
            if (RepeatBean.isWeekend(repeatDays)) {
                selectWhich = 2;
            }
            /**
             * 指定day中带这几个之外的值，就是自定义
             */
            if (RepeatBean.isCustom(repeatDays)) {
                selectWhich = 3;
                customBean = repeatBean;
            }
        }
    }
}
