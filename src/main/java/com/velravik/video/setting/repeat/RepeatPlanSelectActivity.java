/*
 * Lets the user pick how a schedule repeats; list positions 0 to 4 mean once, every day, workdays,
 * weekend and custom. An incoming RepeatBean sets which row starts checked. Picking a preset
 * closes the screen with that bean. Picking custom opens SelectWeekActivity with request code 91
 * and updates the selection from its result. finish returns the current repeatBean with RESULT_OK
 * on every exit, including back.
 */
package com.velravik.video.setting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenter;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenterImpl;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.velravik.video.setting.time.devicezone.SingleCheckAdapter;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.List;

public class RepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView, OnSingleCheckSelectCallback {

    protected static final String KEY_DEVICE_ID = RepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";

    /**
     * Key used both for the bean passed in and for the bean handed back in finish.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";
    @BindView(R.id.repeat_plan_select_lv)
    protected
    ListView repeatPlanLv;

    protected RepeatBean repeatBean;

    protected RepeatPlanPresenter mPresenter;

    /**
     * Last custom weekday set; it is replaced whenever a custom bean arrives, so reopening the
     * week picker starts from the previous custom choice.
     */
    protected RepeatBean customBean = RepeatBean.custom();

    /**
     * Position of the checked row; it stays 0 unless a bean sets it.
     */
    protected int selectWhich;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * The extra is left out for a null bean, so loadIntent falls back to every day.
     */
    public static void startActivity(Activity activity, int requestCode, RepeatBean repeatBean) {
        Intent intent = new Intent(activity, RepeatPlanSelectActivity.class);
        if (repeatBean != null) {
            intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startActivity but opens the subclass whose list has no once entry.
     */
    public static void startActivityWithoutOnce(Activity activity, int requestCode, RepeatBean repeatBean) {
        Intent intent = new Intent(activity, RepeatPlanSelectWithOutOnceActivity.class);
        if (repeatBean != null) {
            intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new RepeatPlanPresenterImpl(this);
        // loadIntent runs first so selectWhich is known when onGetPlanList passes it to the
        // adapter.
        mPresenter.loadList();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        /**
         * 解析intent，获取currentBeam
         */
        Serializable serializable = intent.getSerializableExtra(KEY_REPEAT_BEAN);
        if (serializable != null) {
            repeatBean = (RepeatBean) serializable;
            onGetCurrentSelectedBean(repeatBean);
        } else {
            // Without an incoming bean, the returned result defaults to every day.
            loadDefaultRepeatBean();
        }
    }

    private void loadDefaultRepeatBean() {
        repeatBean = RepeatBean.everyday();
    }

    /**
     * 当获取到参数时，调用此方法给selectWhich 赋值
     *
     * @param repeatBean
     */
    protected void onGetCurrentSelectedBean(RepeatBean repeatBean) {
        this.repeatBean = repeatBean;
        // A null or empty week counts as once, position 0.
        if (repeatBean.getWeek() == null || repeatBean.getWeek().isEmpty()) {
            selectWhich = 0;
        } else {
            List<Weekday> repeatDays = repeatBean.getWeek();
            /**
             * 指定day带这几个值
             */
            if (RepeatBean.isEveryday(repeatDays)) {
                selectWhich = 1;
            }
            if (RepeatBean.isWorkday(repeatDays)) {
                selectWhich = 2;
            }
            if (RepeatBean.isWeekend(repeatDays)) {
                selectWhich = 3;
            }
            /**
             * 指定day中带这几个之外的值，就是自定义
             */
            if (RepeatBean.isCustom(repeatDays)) {
                selectWhich = 4;
                customBean = repeatBean;
            }
        }
    }

    /**
     * Updates the checked row of an existing adapter; if no adapter exists yet, onGetPlanList
     * later builds one with the stored value.
     */
    public void onGetSelectWhich(int selectWhich) {
        this.selectWhich = selectWhich;
        if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
            ((SingleCheckAdapter) repeatPlanLv.getAdapter()).setSelectItem(this.selectWhich);
        }
    }

    @Override
    public void onGetPlanList(List<String> planStrList) {
        // The adapter gets this activity as its callback, so row taps come back to onSelect.
        repeatPlanLv.setAdapter(new SingleCheckAdapter(this, planStrList, selectWhich, this));
    }

    @Override
    public void onSelect(View view, String planStr, int selectWhich) {
        /*
         * selectWhich保存的是被点击的item的位置
         */
        this.selectWhich = selectWhich;
        if (this.selectWhich == 4) {
            // The assignment inside the argument sets repeatBean to customBean and passes it to
            // the week picker; this screen stays open until the picker returns.
            SelectWeekActivity.startActivity(this, 91, repeatBean = customBean);
        } else {
            /*
             * 如果selectWhich == 0,意味着是点击的一次
             */
            if (this.selectWhich == 0) {
                // For 0 the if/else chain below matches nothing, so once stands and finish returns
                // it.
                repeatBean = RepeatBean.once();
            }
            /*
             * 如果selectWhich == 1,意味着是点击的每天
             */
            if (this.selectWhich == 1) {
                repeatBean = RepeatBean.everyday();
            } else if (this.selectWhich == 2){
                repeatBean = RepeatBean.workday();
            } else if (this.selectWhich == 3) {
                repeatBean = RepeatBean.weekend();
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 91 is the request code used when opening the week picker; if the picker is cancelled,
        // repeatBean stays equal to customBean.
        if (requestCode == 91 && resultCode == RESULT_OK) {
            if(data != null){
                Serializable serializable = data.getSerializableExtra(SelectWeekActivity.KEY_REPEAT_BEAN);
                if(serializable != null && serializable instanceof RepeatBean){
                    RepeatBean bean = (RepeatBean) serializable;
                    customBean = bean;
                    // selectWhich is recomputed from the returned days, so the checked row follows
                    // whichever check matched last, not necessarily the custom row.
                    onGetCurrentSelectedBean(bean);
                    onGetSelectWhich(selectWhich);
                }
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Every exit, back included, reports RESULT_OK with the current repeatBean, so the caller
        // always receives a bean.
        intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
