/*
 * Lets the user grant a phone number remote password access to a lock device for a chosen time
 * window. The flow matches the fingerprint fragment: the device comes from the arguments, the
 * inherited start and end strings are replaced through the time picker, and a button checks the
 * input before it calls submitAuthorization. This fragment adds a password field, checks its
 * length, and sends it with the request under a different unlockType.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * @Description 远程授权密码
 */

public class RemotePwdAuthFragment extends BaseTimeSelectFragment {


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
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.etPwd)
  EditText etPwd;
  @BindView(R.id.btn_authorisation)
  Button btnAuthorisation;
  Unbinder unbinder;
  private FamilyDeviceList.FamilyDevice device;
  private String phone;
  private String password;

  /**
   * Stores the device under "object", the key that getLayoutId reads back.
   */
  public static RemotePwdAuthFragment newInstance(FamilyDeviceList.FamilyDevice device) {
    RemotePwdAuthFragment result = new RemotePwdAuthFragment();

    Bundle args = new Bundle();
    args.putParcelable("object", device);
    result.setArguments(args);

    return result;
  }

  @Override
  protected int getLayoutId() {
    // device stays null until this runs, and lazyLoad reads its id.
    device = getArguments().getParcelable("object");
    return R.layout.seldato_fragment_remote_pwd_auth;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The labels show the inherited defaults, which are the values sent if the user never opens a
    // picker.
    tvStartTime.setText(startTime);
    tvEndTime.setText(endTime);
  }

  @OnClick({R.id.rl_start_time, R.id.btn_authorisation, R.id.rl_end_time})
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.rl_start_time:
        showTimePicker(new TimePickerView.OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            // The field and the label change together; the later request sends this string.
            startTime = DateUtils.formatDateWith(date, DateUtils.MINUTE_FORMAT);
            tvStartTime.setText(startTime);
          }

        });
        break;

      case R.id.rl_end_time:
        showTimePicker(new TimePickerView.OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            endTime = DateUtils.formatDateWith(date, DateUtils.MINUTE_FORMAT);
            tvEndTime.setText(endTime);
          }

        });
        break;

      case R.id.btn_authorisation:

        // The checks run in this order: phone, then password, then time range. The first check
        // that fails ends the click, and later checks never run.
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
          ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
          return;
        }

        password = etPwd.getText().toString();
        // An empty password or one shorter than 4 characters is rejected. For example, "123"
        // (length 3) shows the toast, while "1234" goes on to the range check.
        if (TextUtils.isEmpty(password) || password.length() < 4) {
          ToastUtil2.postShort(getString(R.string.please_input_4to8_pwd));
          return;
        }

        // Only a result of 1 from checkTimeRange submits; any other value ends the click.
        if (checkTimeRange(startTime, endTime) == 1) {
          lazyLoad();
        }

        break;
      default:
        break;
    }
  }

  private void lazyLoad() {
    showCancelableLoadingDialog(getString(R.string.common_loading), false);

    UserInfo userInfo = MyApp.getInstance().getUserInfo();
    HashMap<String, Object> map = new HashMap<>();
    map.put("token", userInfo.getToken());
    map.put("userId", userInfo.getUserId());
    map.put("version", "1.0.0");
    map.put("deviceId", device.getDeviceId());
    map.put("mobilePhone", phone);
    // unlockType is 2 here, against 1 in the fingerprint fragment, and the password is sent
    // exactly as typed.
    map.put("unlockType", 2);
    map.put("password", password);
    map.put("startTime", startTime);
    map.put("endTime", endTime);
    submitAuthorization(map, new TimeSelectCallback() {
      @Override
      public void onSuccess() {

      }

      @Override
      public void onFailure(String reason) {

      }
    });
  }

}
