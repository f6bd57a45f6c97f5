/*
 * Builds the repeat choice labels from the same string resources RepeatBean.getRepeatString uses,
 * so a row reads exactly as the summary of a matching day list, and passes them to the view in one
 * call.
 */
package com.velravik.video.setting.repeat.presenter;

import android.content.Context;

import com.velravik.video.setting.repeat.RepeatPlanView;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the repeat choices in row order: once, every day, workdays, weekend, custom.
 */
public class RepeatPlanPresenterImpl implements RepeatPlanPresenter {
    private RepeatPlanView view;

    public RepeatPlanPresenterImpl(RepeatPlanView view) {
        this.view = view;
    }

    @Override
    public void loadList() {
        if (view == null) {
            return;
        }
        // The view doubles as the Context for resources, so it must be a Context such as an
        // Activity; any other type throws ClassCastException here.
        Context context = (Context) view;
        List<String> planList = new ArrayList<>();
        planList.add(context.getString(R.string.velravik_repeat_once));
        planList.add(context.getString(R.string.velravik_repeat_everyday));
        planList.add(context.getString(R.string.velravik_repeat_workday));
        planList.add(context.getString(R.string.velravik_repeat_weekend));
        planList.add(context.getString(R.string.velravik_repeat_custom));
        view.onGetPlanList(planList);
    }
}
