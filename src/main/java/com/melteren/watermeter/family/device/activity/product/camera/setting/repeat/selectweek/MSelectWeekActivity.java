/*
 * Lets the user tick any set of weekdays and returns them as a RepeatBean. setupViews first builds
 * one unticked row per weekday, taken from RepeatBean.everyday(). Only then does readIntentExtras
 * tick the incoming bean's days, because applyRepeatBean needs the adapter in place. The confirm
 * button in the title bar turns the ticked rows back into Weekday values and returns them with
 * RESULT_OK; this screen sets no result on any other exit.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MSelectWeekActivity extends BaseActivity {
    /**
     * Built from MRepeatPlanSelectActivity's class name, so it equals that screen's repeatBeanKey
     * and either constant reads the same extra.
     */
    public static final String repeatBeanKey = MRepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";

    @BindView(R.id.repeat_plan_select_lv)
    ListView repeatPlanLv;

    /**
     * Set only in onClickBack, so the returned bean is a new RepeatBean carrying just the chosen
     * week.
     */
    private RepeatBean repeatBean;

    /**
     * The days of a non-null prevState are pre-ticked, and the result reaches the caller under
     * requestCode.
     */
    public static void start(Activity context, int requestCode, RepeatBean prevState) {
        Intent intent = new Intent(context, MSelectWeekActivity.class);
        if (prevState != null) {
            intent.putExtra(repeatBeanKey, prevState);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_select_week);
        setupViews();
        readIntentExtras();
    }

    private void setupViews() {
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_select_week,getResources().getString(R.string.custom));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.confirm));
        // Row order follows the week list of RepeatBean.everyday(). The conversions in
        // applyRepeatBean and onClickBack expect row i to hold the weekday whose day value is i +
        // 1.
        List<Weekday> weekdays = RepeatBean.everyday().getWeek();
        List<String> itemList = new ArrayList<>();
        // Starts empty and goes to the adapter, which keeps and changes this same list as its
        // selection.
        List<Integer> defaultPositions = new ArrayList<>();
        for (Weekday day : weekdays) {
            itemList.add(RepeatBean.getWeekName(this, day));
        }

        repeatPlanLv.setAdapter(new WeekSelectAdapter(this, itemList, defaultPositions));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable repeatBean = intent.getSerializableExtra(repeatBeanKey);
        if (repeatBean != null && repeatBean instanceof RepeatBean) {
            applyRepeatBean((RepeatBean)repeatBean);
        }
    }

    /**
     * For each incoming weekday, ticks row getDayValue() - 1; for example, day value 3 ticks row
     * 2. selectPosition ignores rows already ticked, so a day listed twice does no harm.
     */
    private void applyRepeatBean(RepeatBean repeatBean) {
        List<Weekday> weekdays = repeatBean.getWeek();
        if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
            ListAdapter adapter = repeatPlanLv.getAdapter();
            if (adapter instanceof WeekSelectAdapter) {
                WeekSelectAdapter weekAdapter = (WeekSelectAdapter) adapter;
                for (Weekday weekday : weekdays) {
                    // Weekday 类的 getDayValue 从1开始，索引需要减去 1
                    weekAdapter.selectPosition(weekday.getDayValue() - 1);
                }
            }
        }
    }

    /**
     * Bound to the title bar's confirm button (tvRight). Each ticked row becomes
     * getWeekday(position + 1), so rows 0 and 4 become day values 1 and 5. Rows for which
     * getWeekday returns null are dropped.
     */
    @OnClick(R.id.tvRight)
    void onClickBack() {
        Intent intent = new Intent();
        List<Weekday> days = new ArrayList<>();
        ListAdapter adapter = repeatPlanLv.getAdapter();
        if (adapter != null && adapter instanceof WeekSelectAdapter) {
            List<Integer> selectedPositions = ((WeekSelectAdapter) adapter).getSelectedPositions();
            if (selectedPositions != null) {
                // Days come out in the order the rows were ticked, not in weekday order.
                for (int position : selectedPositions) {
                    // position 从 0 开始，构造 Weekday 时，从1开始
                    Weekday weekday = Weekday.getWeekday(position + 1);
                    if (weekday != null) {
                        days.add(weekday);
                    }
                }
            }
        }
        // An empty selection still returns RESULT_OK with an empty week, which the plan screens
        // map through their applyRepeatBean.
        if (repeatBean == null) {
            repeatBean = new RepeatBean();
        }
        repeatBean.setWeek(days);
        intent.putExtra(repeatBeanKey, repeatBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
