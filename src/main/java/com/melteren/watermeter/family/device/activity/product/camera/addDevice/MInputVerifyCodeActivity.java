/*
 * Screen where the user enters the SMS code for camera account registration. Opening it asks
 * CameraConfigManager to send a code. A completed entry shows a progress dialog and submits the
 * code through the same manager. The activity listens on EventBus for the registration result: any
 * result hides the dialog, and only success opens the smart-add screen and closes this one.
 * Failure messages come from the manager's toasts.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.VerificationCodeView;
import com.melteren.watermeter.event.CameraAccountRegistResultEvent;
import com.melteren.watermeter.family.device.activity.product.camera.account.CameraConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MInputVerifyCodeActivity extends BaseActivity {

	private static final String TAG = "InputVerifyCodeActivity";

	@BindView(R.id.verificationcodeview)
	VerificationCodeView mCodeView;
	@BindView(R.id.tv_phoneNumber)
	TextView mPhoneview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_verify_code);
		unbinder = ButterKnife.bind(this);

		setTitleView(R.id.title_input_verify_code, "", false, 0);
		imgBack.setImageResource(R.mipmap.title_back);
		imgRight.setVisibility(View.GONE);
		mImmersionBar.titleBar(R.id.top_view).statusBarDarkFont(true).fullScreen(true).init();

		// Besides setting the listener, this triggers the code request through verifyAccountLegal.
		initVerificationCodeView();

		// Guarded because EventBus refuses to register the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		if (userInfo != null) {
			String phoneNumber = userInfo.getPhoneNumber();
			// Shows the number the code was sent to; with no user info the text keeps its layout
			// value.
			mPhoneview.setText(getString(R.string.already_sent) + phoneNumber);
		}
    }

	private void initVerificationCodeView() {
		CameraConfigManager.getInstance(mContext).verifyAccountLegal();

		mCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
			@Override
			public void onCodeFinish(String Code) {

				showProgressDialog(getString(R.string.checking));

				Log.d("info","yanzhengma:====");
                CameraConfigManager.getInstance(mContext).checkVerifyCode(Code);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls countDownResend on the manager's code presenter, if one exists, before leaving the
		// event bus.
		CameraConfigManager.getInstance(mContext).countDownResend();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CameraAccountRegistResultEvent event) {
        // On failure the screen stays open with the dialog hidden, so another code can be entered.
        if (event != null) {
			hideProgressDialog();
            if (event.isSuccess()) {
                MSmartAddCameraDeviceActivity.start(mContext);
                finish();
            }
        }
    }
}
