/*
 * Lets the user grant a phone number remote fingerprint access to a lock device for a chosen time
 * window. The device comes in through the fragment arguments. The start and end strings are
 * inherited, and clicks on the two time rows replace them through a time picker. The authorise
 * button checks the phone and the range before sending a request through the inherited
 * submitAuthorization.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * @Description 远程授权指纹页面
 */

public class RemoteFingerprintAuthFragment extends BaseTimeSelectFragment {

  @BindView(R.id.tv_start_time)
  TextView tvStartTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.etPhone)
  EditText etPhone;
  private FamilyDeviceList.FamilyDevice device;
  private String phone;

  /**
   * Stores the device under the "object" key, which getLayoutId reads back; a fragment built any
   * other way has no such argument.
   */
  public static RemoteFingerprintAuthFragment newInstance(FamilyDeviceList.FamilyDevice device) {
    RemoteFingerprintAuthFragment result = new RemoteFingerprintAuthFragment();

    Bundle args = new Bundle();
    args.putParcelable("object", device);
    result.setArguments(args);

    return result;
  }

  @Override
  protected int getLayoutId() {
    // device stays null until this runs, and lazyLoad dereferences it when it builds the request.
    device = getArguments().getParcelable("object");
    return R.layout.seldato_fragment_remote_fingerprint_auth;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The labels start with the inherited values, so they match what would be sent if the user
    // picks nothing.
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
            // The field and the label change together, so the later request sends the time that is
            // on screen.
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

        // The phone is checked first: if the field is empty, a toast appears and the time range is
        // never checked.
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
          ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
          return;
        }

        // Only a result of 1 from checkTimeRange leads to submission; any other value ends the
        // click here.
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
    // unlockType is 1 here, while the password fragment sends 2 plus a password entry; the other
    // keys are the same in both.
    map.put("unlockType", 1);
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
