/*
 * Shared base for the Bluetooth lock screens: it seeds a default validity window, offers a
 * date-time picker, validates a start/end pair and posts an authorisation request. startTime and
 * endTime are only filled once onCreate has run. BluetoothLockAuthorisationActivity calls
 * checkTimeRange before sendAuthRequest and gets the outcome back through AuthCallback.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.text.TextUtils;

import com.bigkoo.pickerview.TimePickerView.Builder;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Date;
import java.util.HashMap;

/**
 * 蓝牙锁基类
 */
public abstract class BaseBlueLockActivity extends BaseActivity {

	/**
	 * Both hold text in DateUtils.DATE_FORMAT; subclasses overwrite them from the picker and send
	 * them unchanged.
	 */
	protected String startTime, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = DateUtils.formatDateWith(new Date(), DateUtils.DATE_FORMAT);
		// The default end is the start passed through DateUtils.addOneDay with the same format.
		endTime = DateUtils.addOneDay(startTime, DateUtils.DATE_FORMAT);
	}

	public void showTimePicker(OnTimeSelectListener onTimeSelectListener) {
		//时间选择器
		new Builder(this, onTimeSelectListener)
				.setType(new boolean[]{true, true, true, true, true, false})
				.build()
				.show();
	}

	/**
	 * Returns 1 only when both strings are non-empty and compareDates(endTime, startTime) returns
	 * exactly 1. Every other case shows a toast and returns 0. Start is checked before end, so
	 * only the first problem is reported.
	 */
	protected int checkTimeRange(String startTime, String endTime) {
		if (TextUtils.isEmpty(startTime)) {
			ToastUtil2.postShort(getString(R.string.enterEffectiveTime));
			return 0;
		} else if (TextUtils.isEmpty(endTime)) {
			ToastUtil2.postShort(getString(R.string.enterFailureTime));
			return 0;
		} else if (DateUtils.compareDates(endTime, startTime, DateUtils.DATE_FORMAT) != 1) {
			ToastUtil2.postShort(getString(R.string.failTimeMoreThenEffectiveTime));
			return 0;
		}
		return 1;
	}

	protected void sendAuthRequest(HashMap<String, Object> params, final AuthCallback authCallback) {
		// The dialog is hidden first in each of the three callbacks below, so it closes whatever
		// the outcome.
		showProgressDialog(getString(R.string.auth_ing));
		HttpHelper.postMap(ApiUrls.unlockUserAuthorizeUrl, params, new ResultCallback<BaseResultBean>() {
			@Override
			public void onSuccess(BaseResultBean result) {
				hideProgressDialog();
				// A retCode of "0" means success. Any other code shows the server's retMsg and
				// passes it to onFailure. A null authCallback is allowed, and then only the toasts
				// appear.
				if ("0".equals(result.getRetCode())) {
					ToastUtil2.postShort(getString(R.string.auth_successfully));
					if (authCallback != null)
						authCallback.onSuccess();
				} else {
					ToastUtil2.postShort(result.getRetMsg());
					if (authCallback != null)
						authCallback.onFailure(result.getRetMsg());
				}
			}

			@Override
			public void onParseError(String value) {
				hideProgressDialog();
				if (authCallback != null)
					authCallback.onFailure(value);
			}

			@Override
			public void onFailure(String value) {
				hideProgressDialog();
				if (authCallback != null)
					authCallback.onFailure(value);
			}
		});
	}

	/**
	 * Gets the outcome after the base class has hidden the dialog and, for server replies, shown a
	 * toast.
	 */
	public interface AuthCallback {
		void onSuccess();

		void onFailure(String msg);
	}
}
