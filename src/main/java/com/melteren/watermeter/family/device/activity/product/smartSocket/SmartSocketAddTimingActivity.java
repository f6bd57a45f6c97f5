/*
 * Lets the user create a new socket timer or edit an existing one by choosing a repeat rule, a
 * start time and an end time, then posting them to the server. initData reads the mode and, when
 * editing, fills the fields and labels from the timer passed in the intent. Each chooser writes
 * both the state field that gets sent and the label the user sees. The confirm handler opens the
 * first chooser that still has no value, so a request is only built once all three are set. On a
 * "0" retCode either request posts UpdateEvent(300) and closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartSocketAddTimingActivity extends BaseActivity {

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    @BindView(R.id.llRepeat)
    LinearLayout llRepeat;

    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private PopupWindow repeatPopup;
    /**
     * Labels for the repeat popup, loaded from R.array.repeat; a tapped popup position indexes
     * this list to get the text shown in tvRepeat.
     */
    private List<String> repeatItems;
    private UserInfo userInfo;
    private String startTime;
    private String endTime;
    /**
     * Raw repeat code sent as the "repeat" parameter; it differs from the label in tvRepeat, and
     * while it is null or empty the confirm button opens the repeat popup instead of submitting.
     */
    private String repeat;
    /**
     * Weekday names and weekday codes are parallel arrays read with the same index in
     * getCustomResult, so both resource arrays must list the days in the same order and hold at
     * least seven entries.
     */
    private List<String> weekNames;
    private String[] weekNumbers;
    /**
     * 1 means add and 2 means modify; with any other value no title is set and confirm checks the
     * fields but sends nothing.
     */
    private int operateType;
    /**
     * Only set in modify mode; it provides the timerId and status sent with an update.
     */
    private TimerList.PlugTimer plugTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_socket_add_timing);
        // Binding fills the @BindView fields and wires the @OnClick handler, so it has to run
        // before initData, which writes to tvRepeat and the time labels.
        unbinder = ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // A missing extra falls back to 1, so the screen opens in add mode.
        operateType = getIntent().getIntExtra("operateType", 1);
        final String[] weeks = getResources().getStringArray(R.array.week);
        weekNames = new ArrayList<>(Arrays.asList(weeks));

        if (operateType == 1) {
            setNormalTitleView(R.id.title_socket_add_timing, getString(R.string.power_timing));
        } else if (operateType == 2) {
            setNormalTitleView(R.id.title_socket_add_timing, getString(R.string.modify_timing));//修改定时

            // If the "object" extra is absent, all three fields stay empty, confirm walks the user
            // through every chooser, and submitModifyTiming then falls back to an add request.
            plugTimer = getIntent().getParcelableExtra("object");
            if (null != plugTimer) {
                repeat = plugTimer.getRepeat();
                // The stored repeat code is shown as its preset word or weekday names, but the raw code is what is
                // sent back on submit.
                String weekRepeat = DateUtils.getRepeatText(mContext, repeat, weeks);
                tvRepeat.setText(weekRepeat);
                startTime = plugTimer.getStartTime();
                tvStartTime.setText(startTime);
                endTime = plugTimer.getEndTime();
                tvEndTime.setText(endTime);
            }
        }
        setTitleRightText(getString(R.string.confirm), R.color.white, R.color.corner_green);
        userInfo = MyApp.getInstance().getUserInfo();

        // Loaded after the modify branch, but only the repeat popup and getCustomResult use these
        // arrays, and both run later on user action.
        repeatItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
        weekNumbers = getResources().getStringArray(R.array.weekNumber);


    }

    @OnClick({R.id.llRepeat, R.id.llStart, R.id.llEnd, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRepeat:
                showRepeatPopup();
                break;
            case R.id.llStart:
                showStartPicker();
                break;
            case R.id.llEnd:
                showEndPicker();
                break;
            case R.id.tvRight://确定
                // Checks run in the order repeat, start, end; only the first missing value opens
                // its chooser, and the method returns before any request is built.
                if (TextUtils.isEmpty(repeat)) {
                    showRepeatPopup();
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    showStartPicker();
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    showEndPicker();
                    return;
                }
                if (operateType == 1) {
                    submitAddTiming();
                } else if (operateType == 2) {
                    submitModifyTiming();
                }
                break;
        }
    }


    private void showRepeatPopup() {
        if (repeatPopup == null) {
            // The popup is created once, anchored to tvEndTime, and later calls re-show the same
            // instance. A tap dismisses it and maps the position through getRepeatStr; a null
            // result leaves both repeat and the label unchanged.
            repeatPopup = PopupHelper.createAnchoredListPopup(this, tvEndTime, repeatItems, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    repeatPopup.dismiss();
                    final String str = getRepeatStr(position, weekNames);
                    if (str != null) {
                        repeat = str;
                        tvRepeat.setText(repeatItems.get(position));
                    }
                }
            });
        } else {
            PopupHelper.showAnchored(repeatPopup, this, tvEndTime);
        }
    }

    /**
     * Builds a new picker on every call; the setType flags for year, month, day, hour, minute and
     * second enable only hour and minute, and the chosen date is formatted with
     * DateUtils.TIME_FORMAT into startTime and its label.
     */
    private void showStartPicker() {
        //时间选择器
        startPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startTime = DateUtils.formatDateWith(date, DateUtils.TIME_FORMAT);
                tvStartTime.setText(startTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        startPicker.show();
    }

    /**
     * Same construction as the start picker, but the result goes to endTime; nothing compares the
     * two times before submitting.
     */
    private void showEndPicker() {
        //时间选择器
        endPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime = DateUtils.formatDateWith(date, DateUtils.TIME_FORMAT);
                tvEndTime.setText(endTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        endPicker.show();
    }

    @Override
    public void getCustomResult() {
        // Positions are sorted so the days come out in list order no matter the order they were
        // tapped in, and each is reduced with % 7. For example, taps on 3 then 1 give [1, 3]: the
        // label becomes weekNames[1] + " " + weekNames[3] + " ", and repeat joins weekNumbers[1]
        // and weekNumbers[3] with no separator.
        ArrayList<Integer> positionList = adapter.getSelectedPositions();
        Collections.sort(positionList);
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder repeatSb = new StringBuilder();
        for (Integer i : positionList) {
            stringBuilder.append(weekNames.get(i % 7)).append(" ");
            repeatSb.append(weekNumbers[i % 7]);
        }
        tvRepeat.setText(stringBuilder.toString());
        repeat = repeatSb.toString();//保存一下
    }


    /**
     * 修改插座定时
     */
    private void submitModifyTiming() {
        // With no timer to update there is no timerId, so the values are sent as a new timer
        // instead.
        if (plugTimer == null) {
            submitAddTiming();
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());//设备id
        paramsMap.put("repeat", repeat);//定时重复的星期
        paramsMap.put("startTime", startTime);//开始时间
        // timerId selects the timer on the server, and status is sent back unchanged from the
        // loaded timer, so editing the times does not change its status.
        paramsMap.put("timerId", plugTimer.getTimerId());//定时器id
        paramsMap.put("endTime", endTime);//结束时间
        paramsMap.put("status", plugTimer.getStatus());//状态

        showProgressDialog(getString(R.string.submiting));
        HttpHelper.postMap(ApiUrls.updateSmartDeviceTimerUrl, paramsMap,
                new ResultCallback<TimerList>() {
                    @Override
                    public void onSuccess(TimerList result) {
                        hideProgressDialog();
                        // Only retCode "0" counts as success; any other code shows the server's
                        // retMsg and keeps the screen open so the user can retry.
                        if ("0".equals(result.getRetCode())) {//成功
                            ToastUtil2.postShort(getString(R.string.timing_add_successfully));
                            // UpdateEvent(300) lets subscribers on other screens refresh their
                            // timer data before this screen finishes.
                            EventBus.getDefault().post(new UpdateEvent(300));
                            finish();
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String raw) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                        ToastUtil2.postShort(getString(R.string.set_fail));
                    }
                });
    }

    /**
     * 提交插座定时
     */
    private void submitAddTiming() {
        // Sends the same fields as an update except timerId and status; the server's reply is
        // parsed as a TimerList.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());//设备id
        paramsMap.put("repeat", repeat);//定时重复的星期
        paramsMap.put("startTime", startTime);//开始时间
        paramsMap.put("endTime", endTime);//结束时间

        showProgressDialog(getString(R.string.submiting));
        HttpHelper.postMap(ApiUrls.addSmartDeviceTimerUrl, paramsMap,
                new ResultCallback<TimerList>() {
                    @Override
                    public void onSuccess(TimerList result) {
                        hideProgressDialog();
                        if ("0".equals(result.getRetCode())) {//成功
                            ToastUtil2.postShort(getString(R.string.timing_add_successfully));
                            // Posted before finish so a listening screen can reload its timers.
                            EventBus.getDefault().post(new UpdateEvent(300));
                            finish();
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String raw) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                        ToastUtil2.postShort(getString(R.string.set_fail));
                    }
                });
    }
}
