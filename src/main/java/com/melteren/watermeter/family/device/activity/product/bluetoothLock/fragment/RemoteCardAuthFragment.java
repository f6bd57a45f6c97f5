/*
 * Form for granting a phone number card access to one device for a time window. The user picks
 * start and end times, enters a phone number and chooses between two card types. The authorization
 * button validates these, then builds a request map with unlockType 3 for the base class to
 * submit. The device comes from the fragment arguments, and views reach this class through the
 * @BindView fields and the onClick handler.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Date;
import java.util.HashMap;

/**
 * <p>远程授权:临时授权</p>
 */
public class RemoteCardAuthFragment extends BaseTimeSelectFragment {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.iv_right_arrow_start_time)
    ImageView ivRightArrowStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.iv_right_arrow_end_time)
    ImageView ivRightArrowEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.rbCard)
    RadioButton rbCard;
    @BindView(R.id.rbIdCard)
    RadioButton rbIdCard;
    @BindView(R.id.btn_authorisation)
    Button btnAuthorisation;

    /**
     * Read from the arguments in getLayoutId; supplies deviceId for the request.
     */
    private FamilyDeviceList.FamilyDevice device;
    Unbinder unbinder2;

    /**
     * Captured from etPhone on each authorization tap and read by sendAuthorization.
     */
    private String phone;

    public static RemoteCardAuthFragment newInstance(FamilyDeviceList.FamilyDevice device) {
        RemoteCardAuthFragment remoteCardAuthFragment = new RemoteCardAuthFragment();
        Bundle bundle = new Bundle();
        // getLayoutId reads the device back under this same "object" key.
        bundle.putParcelable("object", device);
        remoteCardAuthFragment.setArguments(bundle);
        return remoteCardAuthFragment;
    }

    @Override
    protected int getLayoutId() {
        // Reading the device here sets it before any click can happen. A fragment created without
        // newInstance has no arguments, and this call then fails.
        device = getArguments().getParcelable("object");
        return R.layout.seldato_fragment_remote_card_auth;
    }

    @Override
    protected void initViews() {
        // super must run first because it sets startTime and endTime, which would still be null if
        // shown before it.
        super.initViews();
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_authorisation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showTimePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Each picker updates the field and its label together, so the value
                        // validated and sent is the one on screen.
                        startTime = DateUtils.formatDateWith(date, DateUtils.MINUTE_FORMAT);
                        tvStartTime.setText(startTime);
                    }
                });
                break;
            case R.id.rl_end_time:
                showTimePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        endTime = DateUtils.formatDateWith(date, DateUtils.MINUTE_FORMAT);
                        tvEndTime.setText(endTime);
                    }
                });
                break;
            case R.id.btn_authorisation:
                phone = etPhone.getText().toString();
                // The phone text is not trimmed, so an entry of only spaces passes this check.
                // Time validation runs only for a non-empty phone and shows its own toast on
                // failure.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
                } else if (checkTimeRange(startTime, endTime) == 1) {
                    sendAuthorization();
                }
                break;
        }
    }

    private void sendAuthorization() {
        showCancelableLoadingDialog(getString(R.string.common_loading), false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", device.getDeviceId());
        map.put("mobilePhone", phone);
        map.put("unlockType", 3);
        // 1 when rbCard is checked, otherwise 2, including when neither button is checked.
        map.put("cardType", rbCard.isChecked() ? 1 : 2);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The callbacks are empty because the base class already toasts any server reply and
        // dismisses its dialog.
        submitAuthorization(map, new TimeSelectCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String failedStr) {
            }
        });
    }
}
