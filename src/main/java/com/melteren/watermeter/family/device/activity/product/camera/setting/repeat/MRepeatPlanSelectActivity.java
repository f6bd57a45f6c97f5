/*
 * Shows a single-choice list of repeat plans and returns the chosen RepeatBean to the caller as an
 * activity result. onCreate reads any earlier RepeatBean from the intent and maps it to a list
 * position through applyRepeatBean. It then asks the presenter for the plan labels, and
 * onGetPlanList builds a TimeZoneAdapter checked at that position. Tapping a preset replaces
 * repeatBean and finishes. Tapping the custom row opens MSelectWeekActivity, whose result updates
 * customBean and moves the check mark. finish is overridden, so any exit through finish hands
 * repeatBean back with RESULT_OK.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.RepeatPlanView;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenter;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenterImpl;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek.MSelectWeekActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.timezone.TimeZoneAdapter;

import java.io.Serializable;
import java.util.List;

public class MRepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView, OnSingleCheckSelectCallback {
    /**
     * Extra key for the RepeatBean in both the launch intent and the result intent.
     * MSelectWeekActivity builds the same string, so its extras match this key too.
     */
    public static final String repeatBeanKey =
            MRepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";
    protected static final String deviceIdKey =
            MRepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";

    @BindView(R.id.repeat_plan_select_lv)
    protected ListView repeatPlanLv;
    protected RepeatPlanPresenter presenter;
    /**
     * The last custom weekday set, kept apart from repeatBean. If the user picks a preset and then
     * custom again, the week picker reopens with these days rather than the preset's.
     */
    protected RepeatBean customBean = RepeatBean.custom();

    protected RepeatBean repeatBean;
    /**
     * Position in the plan list. In this class 0 is once, 1 every day, 2 workdays, 3 weekend and 4
     * custom, as assigned in applyRepeatBean and onSelect.
     */
    protected int selectedIndex;

    /**
     * Opens the list with the once row included. A non-null prevState preselects its matching row,
     * and the result comes back to the caller's onActivityResult under requestCode.
     */
    public static void start(Activity context, int requestCode, RepeatBean prevState) {
        Intent intent = new Intent(context, MRepeatPlanSelectActivity.class);
        if (prevState != null) {
            intent.putExtra(repeatBeanKey, prevState);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start, but opens the subclass whose list has no once row.
     */
    public static void startWithoutOnce (Activity context, int requestCode, RepeatBean prevState) {
        Intent intent = new Intent(context, MRepeatPlanSelectWithOutOnceActivity.class);
        if (prevState != null) {
            intent.putExtra(repeatBeanKey, prevState);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_repeat,getResources().getString(R.string.repeat));
        // Runs before the presenter loads the list, so selectedIndex is already set when
        // onGetPlanList builds the adapter from it.
        readIntent();

        presenter = new RepeatPlanPresenterImpl(this);
        presenter.loadList();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable repeatBean = intent.getSerializableExtra(repeatBeanKey);
        if (repeatBean != null) {
            this.repeatBean = (RepeatBean) repeatBean;
            applyRepeatBean(this.repeatBean);
        } else {
            // 默认为每日重复
             useEveryday();
        }
    }

    private void useEveryday() {
        this.repeatBean = RepeatBean.everyday();
    }

    /**
     * Maps a bean's week list to a list position; a null or empty week gives position 0. The
     * checks are separate ifs, so when several predicates match, the later one wins, in the order
     * every day, workday, weekend, custom. Only the custom case also stores the bean in
     * customBean.
     */
    protected void applyRepeatBean(RepeatBean repeatBean) {
        this.repeatBean = repeatBean;

        if (repeatBean.getWeek() == null || repeatBean.getWeek().isEmpty()) {
            selectedIndex = 0;
        } else {
            List<Weekday> weekDays = repeatBean.getWeek();

            if (RepeatBean.isEveryday(weekDays)) {
                selectedIndex = 1;
            }
            if (RepeatBean.isWorkday(weekDays)) {
                selectedIndex = 2;
            }
            if (RepeatBean.isWeekend(weekDays)) {
                selectedIndex = 3;
            }
            if (RepeatBean.isCustom(weekDays)) {
                selectedIndex = 4;
                customBean = repeatBean;
            }
        }
    }

    /**
     * The null checks let this run before the view is bound or before onGetPlanList has set an
     * adapter; in that case only the field changes.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
            ((TimeZoneAdapter)repeatPlanLv.getAdapter()).setSelectedIndex(this.selectedIndex);
        }
    }

    @Override
    public void onGetPlanList(List<String> planList) {
        // The activity is passed as the callback, so row taps arrive in onSelect with the tapped
        // position.
        repeatPlanLv.setAdapter(new TimeZoneAdapter(this, planList, selectedIndex, this));
    }

    /**
     * Positions 0 to 3 set a preset bean and close the screen at once. Position 4 hands customBean
     * to the week picker under request code 91 and keeps this screen open until that result comes
     * back.
     */
    @Override
    public void onSelect(View view, String item, int position) {
        this.selectedIndex = position;
        // 选择自定义场景
        if (this.selectedIndex == 4) {
            repeatBean = customBean;
            // 去设置自定义天数
            MSelectWeekActivity.start(this, 91, repeatBean);
        } else {
            if (this.selectedIndex == 0) {
                repeatBean = RepeatBean.once();
            }
            if (this.selectedIndex == 1) {
                repeatBean = RepeatBean.everyday();
            } else if (this.selectedIndex == 2) {
                repeatBean = RepeatBean.workday();
            } else if (this.selectedIndex == 3) {
                repeatBean = RepeatBean.weekend();
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed week-picker result under request code 91 is applied. If the picker is
        // cancelled, repeatBean stays as customBean, set in onSelect, and selectedIndex stays at
        // 4.
        if (requestCode == 91 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Serializable repeatBean = data.getSerializableExtra(MSelectWeekActivity.repeatBeanKey);
                if (repeatBean != null && repeatBean instanceof RepeatBean) {
                    customBean = (RepeatBean) repeatBean;
                    // applyRepeatBean recomputes selectedIndex from the returned days, and
                    // setSelectedIndex pushes it to the adapter. If the days match a preset but
                    // not the custom predicate, the check moves to that preset's row. The screen
                    // stays open until the user leaves through finish.
                    applyRepeatBean(customBean);
                    setSelectedIndex(selectedIndex);
                }
            }
        }
    }

    /**
     * Every path through finish, including the calls in onSelect and readIntent, sets RESULT_OK
     * with the current repeatBean before closing.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(repeatBeanKey, repeatBean);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
