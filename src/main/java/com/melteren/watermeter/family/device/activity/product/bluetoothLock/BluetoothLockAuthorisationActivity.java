/*
 * Lets the user grant another account access to a lock for a time window. initData reads the
 * device id and a permission string from the intent and shows the default window from the base
 * class. It also turns the permission string into selectable password-permission chips, and the
 * two pickers overwrite startTime and endTime. Pressing the button checks the account and the
 * window. submitAuthorisation then packs the form and the chip selection into the base class's
 * sendAuthRequest.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PwdAuthAdapter;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.bean.PwdAuthList;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 蓝牙锁授权界面
 */
public class BluetoothLockAuthorisationActivity extends BaseBlueLockActivity {

	@BindView(R.id.tvBaseTitle)
	TextView tvBaseTitle;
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
	@BindView(R.id.btn_authorisation)
	Button btnAuthorisation;
	@BindView(R.id.swBtnPwd)
	SwitchButton swBtnPwd;
	@BindView(R.id.swBtnUser)
	SwitchButton swBtnAPP;
	@BindView(R.id.tvAccount)
	TextView tvAccount;
	@BindView(R.id.llAuth)
	LinearLayout llAuth;
	@BindView(R.id.rvPwdAuth)
	RecyclerView rvPwdAuth;

	/**
	 * Set to 5 in initData and sent unchanged as unlockType.
	 */
	private int unlockType;//解锁类型
	private PwdAuthAdapter pwdAuthAdapter;
	/**
	 * Built by parsePwdAuth; it stays null on the branch that hides the chip list.
	 */
	private List<PwdAuthList.PwdAuth> pwdAuthList;
	private String[] pwdAuthNames;
	private UserInfo user;
	private long deviceId;
	private String mobilePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_authorisation);
		unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_locak_authorisation, getResources().getString(R.string.bluetooth_lock_main_authorisation));
		initData();
		bindListeners();
    }

	private void initData() {
		String pwdAuthPermission = getIntent().getStringExtra("pwdAuth");
		pwdAuthNames = getResources().getStringArray(R.array.pwd_auth_list);
		user = MyApp.getInstance().getUserInfo();
		deviceId = getIntent().getLongExtra("deviceId", user.getDeviceId());
		tvStartTime.setText(startTime);
		tvEndTime.setText(endTime);
		unlockType = 5;
		// Must come after pwdAuthNames is loaded, because parsePwdAuth walks that array.
		parsePwdAuth(pwdAuthPermission);
	}

	private void bindListeners() {
		swBtnPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only shows or hides the chip list; selections held in the adapter are not
				// changed.
				if (isChecked) {
					rvPwdAuth.setVisibility(View.VISIBLE);
				} else {
					rvPwdAuth.setVisibility(View.GONE);
				}
			}
		});
	}

	private void parsePwdAuth(String pwdAuth)
	{
		// This exact value hides the list and creates no adapter, so passwordAuthPermission is
		// later left out of the request.
		if ("0000000".equals(pwdAuth)) {
			rvPwdAuth.setVisibility(View.GONE);
		} else {
			pwdAuthList = new ArrayList<>();
			// Name i gets code i+1 and is added when that digit appears anywhere in the string.
			// For example, "1030000" with at least three names yields codes 1 and 3.
			for (int i = 0; i < pwdAuthNames.length; i++) {
				if (pwdAuth.contains(String.valueOf(i + 1))) {
					PwdAuthList.PwdAuth pwdAuth1 = new PwdAuthList.PwdAuth(pwdAuthNames[i], i + 1);
					pwdAuthList.add(pwdAuth1);
				}
			}
			refreshPwdAdapter();
		}
	}

	public void refreshPwdAdapter() {
		// The first call builds the adapter, a three-column grid and the click handler; later
		// calls only swap in the new list.
		if (pwdAuthAdapter == null) {
			pwdAuthAdapter = new PwdAuthAdapter(pwdAuthList);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
			rvPwdAuth.setLayoutManager(gridLayoutManager);
			rvPwdAuth.setAdapter(pwdAuthAdapter);
			pwdAuthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					// A click flips that chip's selection inside the adapter, and getSelectionCode
					// reads it at submit time.
					pwdAuthAdapter.toggleSelection(position);
				}
			});
		} else {
			pwdAuthAdapter.setNewData(pwdAuthList);
		}
	}

	@OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_authorisation})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_start_time:
				//选择开始时间
				showTimePicker(new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						// Each pick overwrites the base-class field and its label; the range is
						// only checked at submit.
						startTime = DateUtils.formatDateWith(date, DateUtils.DATE_FORMAT);
						tvStartTime.setText(startTime);
					}
				});
				break;
			case R.id.rl_end_time:
				//选择结束时间
				showTimePicker(new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						endTime = DateUtils.formatDateWith(date, DateUtils.DATE_FORMAT);
						tvEndTime.setText(endTime);
					}
				});
				break;
			case R.id.btn_authorisation:
				//提交授权
				mobilePhone = etUserAccount.getText().toString();
				// The account is checked before the time window, so an empty field stops here
				// before any time toast.
				if (TextUtils.isEmpty(mobilePhone)) {
					ToastUtil2.postShort(getString(R.string.input_auth_user));
					return ;
				}
				if (checkTimeRange(startTime, endTime) == 1) {
					submitAuthorisation();
				}
				break;
		}
	}

	public void submitAuthorisation() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", user.getToken());
		params.put("userId", user.getUserId());
		params.put("version", "1.0.0");
		params.put("deviceId", deviceId);
		params.put("mobilePhone", mobilePhone);        //手机号
		params.put("unlockType", unlockType);          //解锁类型
		params.put("authorizationMode", 3);    //授权码类型
		// The authorisation id reuses the phone number as entered.
		params.put("authorizationId", mobilePhone);      //授权码内容  与手机号相同
		params.put("startTime", startTime);            // 开始时间
		params.put("endTime",  endTime);                //结束时间
		// 1 when the app switch is on, 0 when it is off.
		params.put("appAuthPermission", swBtnAPP.isChecked() ? 1 : 0);
		// Present only when parsePwdAuth has built the adapter.
		if (pwdAuthAdapter != null)
			params.put("passwordAuthPermission", pwdAuthAdapter.getSelectionCode());		 //  密码验证权限
		// Both callbacks are empty because sendAuthRequest already shows the success or error
		// toast.
		sendAuthRequest(params, new AuthCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}
}
