/*
 * Shows a socket's running countdown and lets the user pick a new length of 1, 3, 5 or a custom
 * 1–60 minutes, then sends it to the server. On open it fetches the remaining time and hands it to
 * CountdownView to animate and run. The device's on/off state comes from the intent and is then
 * kept current by EventBus status events for the same device type; every call into CountdownView
 * passes that state along with the minutes. The EventBus subscription is added in onCreate and
 * removed in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownView;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceCountdownBean;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSocketCountdownActivity extends BaseActivity {


    /**
     * Intent extra keys shared by start and initData.
     */
    private static final String EXTRA_DEVICE_STATUS = "device_status";
    private static final String EXTRA_DEVICE_TYPE = "device_type";
    private UserInfo userInfo;

    @BindView(R.id.tvOneMin)
    TextView tvOneMin;
    @BindView(R.id.tvThreeMin)
    TextView tvThreeMin;
    @BindView(R.id.tvFiveMin)
    TextView tvFiveMin;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.countdownView)
    CountdownView countdownView;

    /**
     * 当前设备状态 0-关闭 1-开启
     */
    private int deviceStatus = 0;
    /**
     * 0 means no length chosen yet, and the start button refuses to submit in that case; a preset
     * tap or an accepted custom value sets it.
     */
    private int selectedMinutes;
    /**
     * Compared against the type in incoming status events; it falls back to -1 when the extra is
     * missing.
     */
    private int deviceType;

    /**
     * Puts the on/off state and device type into the intent; initData reads them back with
     * defaults of 0 and -1.
     */
    public static void start(Context context, int deviceStatus, int deviceType) {
        Intent intent = new Intent(context, SmartSocketCountdownActivity.class);
        intent.putExtra(EXTRA_DEVICE_STATUS, deviceStatus);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_socket_contdown);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_countdown, getString(R.string.count_down), R.color.transparent, R.color.socketStartBg, false);
        initData();

        // The check avoids EventBus's exception on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops status events from reaching a destroyed activity, and the animation
        // is cancelled while the view reference is still set.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (null != countdownView)
            countdownView.cancelAnimation();
    }

    /**
     * 订阅设备状态更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DeviceStatusUpdateModel model) {
        // Only events whose device type matches this screen change the state. The exact text
        // "插座电源关闭" (socket power off) sets 0, and any other status, including null, sets 1. The
        // new value only affects later CountdownView calls, not the one already drawing.
        if (null != model) {
            if (model.getDeviceType().intValue() == deviceType) {
                if ("插座电源关闭".equals(model.getCurrentStatus())) {
                    this.deviceStatus = 0;
                } else {
                    this.deviceStatus = 1;
                }
            }
        }
    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();
        // userInfo must be set before loadCountdown, which reads the token, user id and device id
        // from it.
        deviceStatus = getIntent().getIntExtra(EXTRA_DEVICE_STATUS, 0);
        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, -1);

        loadCountdown();
    }

    @OnClick({R.id.tvOneMin, R.id.tvThreeMin, R.id.tvFiveMin, R.id.tvCustom, R.id.btnStart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOneMin://1分钟
                selectedMinutes = 1;
                // Tapping a preset only previews the length on the dial; nothing is sent until
                // Start is pressed.
                countdownView.animateProgress(selectedMinutes, deviceStatus);
                break;
            case R.id.tvThreeMin://3分钟
                selectedMinutes = 3;
                countdownView.animateProgress(selectedMinutes, deviceStatus);
                break;
            case R.id.tvFiveMin://5分钟
                selectedMinutes = 5;
                countdownView.animateProgress(selectedMinutes, deviceStatus);
                break;
            case R.id.tvCustom://自定义
                showCustomDialog();
                break;
            case R.id.btnStart://开始倒计时
                // Guards against an unset length, so the request always carries at least 1 minute.
                if (selectedMinutes == 0) {
                    ToastUtil2.postShort(getString(R.string.please_input_count_down_first));
                } else {
                    submitCountdown(selectedMinutes);
                }
                break;
        }
    }

    /**
     * 获取倒计时
     */
    public void loadCountdown() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());//设备id

        HttpHelper.postMap(ApiUrls.getSmartDeviceCountdownUrl, paramsMap,
                new ResultCallback<DeviceCountdownBean>() {
                    @Override
                    public void onSuccess(DeviceCountdownBean result) {
                        // remainTime is used both to draw the dial and to start the ticking
                        // countdown; parse errors and failures leave the view untouched with no
                        // message.
                        if ("0".equals(result.getRetCode())) {//成功
                            countdownView.animateProgress(result.getRemainTime(), deviceStatus);
                            countdownView.startMinuteCountdown(result.getRemainTime(), deviceStatus);
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String raw) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * 提交倒计时数据
     * @param totalMinutes 倒计时时长，单位分钟
     */
    public void submitCountdown(final int totalMinutes) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());//设备id
        // totalTime is in minutes, matching what the presets and the custom dialog store in
        // selectedMinutes.
        paramsMap.put("totalTime", totalMinutes);//定时时间 单位分钟


        HttpHelper.postMap(ApiUrls.addSmartDeviceCountdownUrl, paramsMap,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean result) {
                        if ("0".equals(result.getRetCode())) {//成功
                            ToastUtil2.postShort(getString(R.string.setSuccess));
                            // The local countdown starts only after the server accepts the value,
                            // so a rejected request leaves only the preview on the dial.
                            countdownView.startMinuteCountdown(totalMinutes, deviceStatus);
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String raw) {
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil2.postShort(getString(R.string.set_fail));
                    }
                });
    }

    /**
     * 自定义输入倒计时
     */
    private void showCustomDialog() {
        final InputDialog inputDialog = new InputDialog(mContext, false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.please_input_count_down_m));//请输入倒计时，单位分钟
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));//取消 确定
        // Only numeric input is accepted, with its length limits set through the dialog.
        inputDialog.setInputConfigWithLimit(InputType.TYPE_CLASS_NUMBER, 1, 2);
        inputDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View rootView, String input) {
                if (TextUtils.isEmpty(input)) {
                    ToastUtil2.postShort(getString(R.string.please_input_time));//请输入时间
                } else {
                    // -1 is a sentinel, so text that fails to parse falls into the "<= 0" branch.
                    // For example, "0" gives 0 and is rejected, "75" fails the 60-minute cap, and
                    // "45" is accepted.
                    int minutes = -1;
                    try {
                        minutes = Integer.parseInt(input);
                    } catch (Exception e) {
                    }

                    if (minutes <= 0) {
                        ToastUtil2.postShort(getString(R.string.please_input_right_time));//请输入正确的时间
                    } else if (minutes > 60) {
                        ToastUtil2.postShort(getString(R.string.time_can_not_over_60_m));//时间不得超过60分钟
                    } else {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        // An accepted value is only stored and previewed; the user still has to
                        // press Start to submit it.
                        selectedMinutes = minutes;
                        countdownView.animateProgress(selectedMinutes, deviceStatus);
                        inputDialog.dismiss();
                    }
                }
            }
        });
    }
}
