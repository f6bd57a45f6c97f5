/*
 * Screen that grants a card-unlock authorisation on a lock to another user's account. The start
 * and end times are inherited strings: they are shown on load and replaced by the time-picker
 * choices, formatted with DateUtils.DATE_FORMAT. A tap on the authorise button checks that an
 * account was typed and that checkTimeRange returns 1, then builds the request map and hands it to
 * the inherited sendAuthRequest.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

import java.util.Date;
import java.util.HashMap;

/**
 * 卡授权
 */

public class BluetoothLockCardAuthActivity extends BaseBlueLockActivity {

    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.swBtnForever)
    SwitchButton swBtnForever;
    /**
     * Read from the input field only when the authorise button is tapped, and used both as
     * mobilePhone and as authorizationId.
     */
    private String userAccount;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    /**
     * Lock id from the "deviceId" extra, or the user's own device id when the extra is absent.
     */
    private long deviceId;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_card_auth);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_card_auth,getResources().getString(R.string.bluetooth_lock_main_card_authorisation));
        initViews();
    }

    private void initViews() {
        userInfo = MyApp.getInstance().getUserInfo();
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());

        // Shows the inherited startTime and endTime values before the user picks any time.
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_authorisation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_start_time:
                showTimePicker(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Both pickers store the formatted string, not the Date, so these strings
                        // are exactly what goes into the request.
                        startTime = DateUtils.formatDateWith(date, DateUtils.DATE_FORMAT);
                        tvStartTime.setText(startTime);
                    }
                });
                break;
            case R.id.rl_end_time:
                showTimePicker(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endTime = DateUtils.formatDateWith(date, DateUtils.DATE_FORMAT);
                        tvEndTime.setText(endTime);
                    }
                });
                break;
            case R.id.btn_authorisation:
                // Not trimmed, so isEmpty rejects only a field with no characters at all.
                userAccount = etUserAccount.getText().toString();
                if (TextUtils.isEmpty(userAccount)) {
                    ToastUtil2.postShort(getString(R.string.enterAuthUser));
                } else {
                    // Only a result of 1 sends the request; any other value sends nothing from
                    // here.
                    int timeFlag = checkTimeRange(startTime, endTime);
                    if (timeFlag == 1) {
                        submitAuthorisation();
                    }
                }
                break;

        }
    }

    /**
     * unlockType is fixed at 3 for card authorisation. startTime and endTime are sent even when
     * the forever switch is on.
     */
    public void submitAuthorisation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        params.put("mobilePhone", userAccount);
        params.put("unlockType", 3);
        params.put("authorizationMode", (swBtnForever.isChecked() ? 2 : 3)); // 2 - 永久 3 - 定时
        params.put("authorizationId", userAccount);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        sendAuthRequest(params, new AuthCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

}
