/*
 * Lets the user pick a start time and an end time, enter a phone number and request a type 3
 * authorization for that window from the hosting BluetoothLockSendPwdActivity, then shows the
 * returned key. The two picker callbacks store formatted strings in startTime and endTime and show
 * them on screen. The generate branch of onClick then checks the phone, the start and the end, in
 * that order, before lazyLoad sends them. As on the other authorization screens, a loading dialog
 * opens before the request and every callback path closes it.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.bean.AuthResult;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockSendPwdActivity;

import java.util.Date;

/**
 * 限时授权
 */
public class AuthTimeLimitFragment extends BaseNoImmersionFragment {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.etLockPwd)
    EditText etLockPwd;
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.iv_right_arrow_start_time)
    ImageView ivRightArrowStartTime;
    private String phoneNumber;
    /**
     * Null until a date is picked. TextUtils.isEmpty treats null as empty, so the generate check
     * catches a time that was never picked.
     */
    private String startTime;
    private String endTime;
    /**
     * A new picker is built on every tap of its row and replaces the previous reference; nothing
     * else in this class reads these fields.
     */
    private TimePickerView startTimePicker, endTimePicker;
    @BindView(R.id.etPhone)
    EditText etPhone;

    public static AuthTimeLimitFragment newInstance(FamilyDeviceList.FamilyDevice device) {
        AuthTimeLimitFragment fragment = new AuthTimeLimitFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_time_limit;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.tvGenPwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_start_time:
                startTimePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // DATE_TIME_FORMAT sets the exact string that is later sent as the start
                        // of the window.
                        startTime = DateUtils.formatDateWith(date, DateUtils.DATE_TIME_FORMAT);
                        tvStartTime.setText(startTime);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                startTimePicker.show();
                break;
            case R.id.rl_end_time:
                endTimePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = DateUtils.formatDateWith(date, DateUtils.DATE_TIME_FORMAT);
                        tvEndTime.setText(endTime);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                endTimePicker.show();
                break;
            case R.id.tvGenPwd:
                phoneNumber = etPhone.getText().toString();
                // The checks run in the order phone, start, end, and the first one that fails
                // shows its own toast and returns. Each value is tested only for emptiness.
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }else if(TextUtils.isEmpty(startTime)){
                    ToastUtil2.postShort(getString(R.string.please_select_ok_time));
                    return;
                }else if(TextUtils.isEmpty(endTime)) {
                    ToastUtil2.postShort(getString(R.string.please_select_expire_time));
                    return;
                }else {
                    lazyLoad();
                }
                break;
        }
    }

    private void lazyLoad() {
        showLoadingDialogWithText(getString(R.string.getting_pwd));
        ((BluetoothLockSendPwdActivity) getActivity()).sendAuthorization(phoneNumber, phoneNumber,
                3, startTime, endTime, new ResultCallback<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult result) {
                        dismissLoadingDialog();
                        // Only retCode "0" shows the key. Other codes toast retMsg, while parse
                        // errors and failures just close the dialog. The picked times stay set, so
                        // the user can retry without picking them again.
                        if ("0".equals(result.getRetCode())) {
                            tvPwd.setText(result.getAuthorizationKey());
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String message) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoadingDialog();
                    }
                });
    }
}
