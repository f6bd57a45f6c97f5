/*
 * Variant of the repeat plan screen whose list has no once row, so each position sits one lower
 * than in the parent: 0 every day, 1 workdays, 2 weekend, 3 custom. It overrides list loading, tap
 * handling and the bean-to-position mapping so the three stay in step. Launching, result handling
 * and finish stay in the parent.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek.MSelectWeekActivity;

import java.util.List;

public class MRepeatPlanSelectWithOutOnceActivity extends MRepeatPlanSelectActivity {

    /**
     * When no bean arrives, the parent leaves selectedIndex at its default 0, which here checks
     * the every day row and matches the everyday bean that readIntent sets.
     */
    @Override
    public void onGetPlanList(List<String> planList) {
        // Removes the label in place in the presenter's list before the adapter is built. This
        // relies on the once label being at index 0.
        planList.remove(0); // 移除第一项 Once
        super.onGetPlanList(planList);
    }

    @Override
    public void onSelect(View view, String item, int position) {
        // Same flow as the parent, with the custom row at position 3 and the presets shifted down
        // by one.
        this.selectedIndex = position;
        // 选择自定义场景
        if (this.selectedIndex == 3) {
            repeatBean = customBean;
            // 去设置自定义天数
            MSelectWeekActivity.start(this, 91, repeatBean);
        } else {
            if (this.selectedIndex == 0) {
                repeatBean = RepeatBean.everyday();
            }  else if (this.selectedIndex == 1) {
                repeatBean = RepeatBean.workday();
            } else if (this.selectedIndex == 2) {
                repeatBean = RepeatBean.weekend();
            }
            finish();
        }
    }

    /**
     * With no once row, a null or empty week maps to the custom position 3 instead of 0.
     */
    @Override
    protected void applyRepeatBean(RepeatBean repeatBean) {
        this.repeatBean = repeatBean;

        if (repeatBean.getWeek() == null || repeatBean.getWeek().isEmpty()) {
            selectedIndex = 3;
        } else {
            List<Weekday> weekDays = repeatBean.getWeek();

            if (RepeatBean.isEveryday(weekDays)) {
                selectedIndex = 0;
            }
            if (RepeatBean.isWorkday(weekDays)) {
                selectedIndex = 1;
            }
            if (RepeatBean.isWeekend(weekDays)) {
                selectedIndex = 2;
            }
            if (RepeatBean.isCustom(weekDays)) {
                selectedIndex = 3;
                customBean = repeatBean;
            }
        }
    }
}
