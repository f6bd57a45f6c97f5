/*
 * Screen that grants a user fingerprint access to a Bluetooth lock. The user types an account,
 * then either turns on the permanent switch or picks a start and end time through inherited time
 * pickers, and the grant is sent as a parameter map through the inherited sendAuthRequest. The
 * startTime and endTime fields are inherited rather than declared here: initData shows their
 * starting values, the picker callbacks overwrite them with formatted strings, and
 * submitAuthorisation reads them. onCreate must bind views before initData, because initData
 * writes into bound text views.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

import java.util.Date;
import java.util.HashMap;

public class BluetoothLockFingerprintAuthActivity extends BaseBlueLockActivity   {
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv_right_arrow_start_time)
    ImageView ivRightArrowStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_right_arrow_end_time)
    ImageView ivRightArrowEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.swBtnForever)
    SwitchButton swBtnForever;
    @BindView(R.id.rlTimeLimit)
    RelativeLayout rlTimeLimit;
    @BindView(R.id.btn_authorisation)
    Button btnAuthorisation;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;

    private long deviceId;
    private UserInfo userInfo;
    /**
     * Text from the account field at the moment of the click; it is sent both as the phone number
     * and as the authorisation id.
     */
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seldato_activity_bluetooth_lock_fingerprint_auth);
        // Binding fills the annotated fields and keeps the unbinder for the base class; initData
        // below needs tvStartTime and tvEndTime already bound.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_fingerprint_authorisation, this.getResources().getString(R.string.bluetooth_lock_main_fingerprint_authorisation));
        initData();
    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();
        Intent parentIntent = getIntent();
        // If the launching intent has no deviceId extra, the logged-in user's device id is used
        // instead.
        deviceId = parentIntent.getLongExtra("deviceId", userInfo.getDeviceId());
        // Shows the inherited start and end values as they stand before any pick, so the screen
        // matches what would be sent if no picker is opened.
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time,
            R.id.btn_authorisation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stored as a string in DateUtils.DATE_TIME_FORMAT; this string, not the
                        // Date, is what checkTimeRange and the request receive.
                        startTime = DateUtils.formatDateWith(date, DateUtils.DATE_TIME_FORMAT);
                        tvStartTime.setText(startTime);
                    }
                });
                break;
            case R.id.rl_end_time:
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = DateUtils.formatDateWith(date, DateUtils.DATE_TIME_FORMAT);
                        tvEndTime.setText(endTime);
                    }
                });
                break;
            case R.id.btn_authorisation:
                account = etUserAccount.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so an account made of
                // spaces passes this check and is sent as typed.
                if (TextUtils.isEmpty( account)) {
                    ToastUtil2.postShort(getString(R.string.enterAuthUser));
                    return;
                }
                // A permanent grant skips the time-range check entirely, but startTime and endTime
                // are still put into the request.
                if (swBtnForever.isChecked()) {
                    //永久授权
                    submitAuthorisation();
                } else {
                    // Only a result of 1 lets the request go out; any other result ends the click
                    // here with nothing sent.
                    int checkRet = checkTimeRange(startTime, endTime);
                    if (checkRet == 1) {
                        submitAuthorisation();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void submitAuthorisation() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", userInfo.getToken());
        param.put("userId", userInfo.getUserId());
        param.put("version", "1.0.0");
        param.put("deviceId", deviceId);
        param.put("mobilePhone", account);
        param.put("unlockType", 1);
        // Mode is 2 when the permanent switch is on and 3 otherwise; the switch is read again
        // here, so the mode reflects its state at submission.
        param.put("authorizationMode", swBtnForever.isChecked()?2:3);
        param.put("authorizationId", account);
        param.put("startTime", startTime);
        param.put("endTime", endTime);

        // The request goes out through the inherited sendAuthRequest, which reports the outcome to
        // this callback.
        sendAuthRequest(param, new AuthCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

}
