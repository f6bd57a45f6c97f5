/*
 * Runs the camera-cloud account setup for the signed-in user's phone number. It does this by
 * acting as the view for four SDK presenters and chaining their callbacks. verifyAccountLegal
 * requests a registration code. checkVerifyCode validates the entered code; on success the account
 * is created with a fixed password, and that success in turn calls login. Every final outcome of
 * the check, create and login steps posts a CameraAccountRegistResultEvent for subscribers such as
 * the code entry screen. The result code of each step is kept in a static field until clear(),
 * which also drops the shared instance.
 */
package com.melteren.watermeter.family.device.activity.product.camera.account;

import android.content.Context;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.account.view.ISetPasswordView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.event.CameraAccountRegistResultEvent;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import org.greenrobot.eventbus.EventBus;

public class CameraConfigManager implements IAccountView, IInputVerifycodeView, ILoginView, ISetPasswordView {

	/**
	 * Server result codes that showErrorMessage recognises; codes outside this set produce no
	 * toast there, and isAccountAvailable reads three of them.
	 */
	private static final int ERROR_NETWORK = -1;//联网失败
	private static final int ERROR_SEND_SMS_FAILED = 2104;//发送短信失败
	private static final int ERROR_USER_NOT_EXIST = 2200;
	private static final int ERROR_ACCOUNT_EXISTS = 2152;//账号已经注册
	private static final int ERROR_CHECK_CODE_EXPIRED = 2251;//验证码过期..
	private static final int ERROR_PHONE_NUMBER = 2102;//手机号码错误
	private static final int ERROR_NO_SUCH_ACCOUNT = 2350;//未申请账号
	private static final int ERROR_ACCOUNT_AVAILABLE = 2105;//账号可用..
	private static final int ERROR_ACCOUNT_PASSWORD = 2352;//账号密码...
	private static final int ERROR_CHECK_CODE = 2150;//验证码错误
    private static final int ERROR_PASSWORD_LENGTH = 1100;//密码长度不足......
	private static final int ERROR_PASSWORD_MISMATCH = 1004;//密码不正确
    private static final int ERROR_ACCOUNT_NOT_EXIST = 1002;//账号不存在
	private static final int ERROR_LOGIN_TOKEN_EXPIRE = 80020;
	private static final int ERROR_LOGIN_SESSION_EXPIRE = 80021;
	private static final int ERROR_LOGIN_MISMATCH = 80022;//用户名或密码错误，不匹配

	/**
	 * The same fixed password goes to both createAccount and login, so an account created here can
	 * be signed into by login().
	 */
	private static final String PASSWORD = "YOUR_CAMERA_ACCOUNT_PASSWORD";

	/**
	 * Static, so this flag and the error codes below outlive any one instance; only a successful
	 * login sets it, and only clear() resets it.
	 */
	private static boolean registered = false;
	private static int accountType = -1;
	private static CameraConfigManager instance;
    /**
     * Replaced on every getInstance call; used for toast strings and the core code lookup.
     */
    private static Context appContext;

    private static LoginPresenterImpl loginPresenter;
	private VerifyAccountPresenterImpl verifyAccountPresenter;
	private InputVerifycodePresenterImpl inputVerifycodePresenter;
	private SetPasswordPresenterImpl setPasswordPresenter;

    /**
     * Keeps the last number read from user info and returns it unchanged while no user info is
     * present.
     */
    private String phoneNumber = "";
	/**
	 * Starts as a default CountryCode and is replaced only through noyifyCurrentCountryCode;
	 * verification, the code check and account creation all read it.
	 */
	private CountryCode countryCode = new CountryCode();
	/**
	 * Saved by checkVerifyCode so that the success callback can reuse it for account creation.
	 */
	private String verifyCode;

	/**
	 * Each holds the last code reported by its step; showErrorMessage maps 0 to the unknown-error
	 * text, and isAccountAvailable treats 0 as available.
	 */
	private static int loginErrorCode = 0;//0:初始值
	private static int sendCodeErrorCode = 0;
	private static int checkCodeErrorCode = 0;
	private static int createAccountErrorCode = 0;

	private CameraConfigManager() {

	}

	/**
	 * Lazy singleton with double-checked locking. The context is stored on every call, even when
	 * the instance already exists, so later toasts use the most recent caller's context; after
	 * clear() the next call builds a new instance.
	 */
	public static CameraConfigManager getInstance(Context context) {
		CameraConfigManager.appContext = context;
		if (instance == null) {
			synchronized (CameraConfigManager.class) {
				if (instance == null) {
					instance = new CameraConfigManager();
				}
			}
		}
		return instance;
	}

    /**
     * Refreshes the cached number from the current user info when there is one, otherwise returns
     * the earlier value; the result can still be null if the user info holds none.
     */
    private String resolvePhoneNumber() {
        if (MyApp.getInstance().getUserInfo() != null)
            phoneNumber = MyApp.getInstance().getUserInfo().getPhoneNumber();
        return phoneNumber;
    }

    private void initLoginPresenter() {
		loginPresenter = new LoginPresenterImpl(this);
	}

	/**
	 * Signs in with the resolved number and the fixed password and does nothing if the number is
	 * null; the result arrives in notifyloginResult, and this also runs after a successful account
	 * creation.
	 */
	public void login() {
		MeterLog.logDebug("dana login==1===");
		if (null == loginPresenter) {
			initLoginPresenter();
		}
		if(null != resolvePhoneNumber()) {
			MeterLog.logDebug("dana login==2===");
			loginPresenter.login(resolvePhoneNumber(), PASSWORD);
		}
	}

	@Override
	public void showCountryCode() {
    }

	@Override
	public void showCountryFlag() {
	}

	@Override
	public void hideCountry() {
    }

	/**
	 * Records the code and posts a success or failure event; unlike the other steps it shows no
	 * toast on failure, and "SUCCESS".equals sends a null result down the failure branch.
	 */
	@Override
	public void notifyloginResult(String result, int errorcode) {
		MeterLog.logDebug("notifyloginResult==errorcode==" + errorcode + ",result====" + result);

		loginErrorCode = errorcode;
		if (("SUCCESS").equals(result)) {
			registered = true;
			EventBus.getDefault().post(new CameraAccountRegistResultEvent(true));
		} else {
			EventBus.getDefault().post(new CameraAccountRegistResultEvent(false));
		}
	}

	@Override
	public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
		MeterLog.logDebug("notifyIllegalAccount==");

	}

	@Override
	public void hideIllegalLayout() {
	}

	@Override
	public void noyifyCurrentCountryCode(CountryCode countryCode) {
		this.countryCode = countryCode;
	}

	@Override
	public void showloading() {
	}

	@Override
	public void hideloading() {
	}

    public boolean isRegistered() {
        return registered;
    }

    private void initVerifyAccountPresenter() {
		verifyAccountPresenter = new VerifyAccountPresenterImpl(this);
	}

	/**
	 * The answer arrives through noyifyCurrentCountryCode, which replaces countryCode.
	 */
	public void getCurrentCountryCode() {
		if (null == verifyAccountPresenter) {
			initVerifyAccountPresenter();
		}
		verifyAccountPresenter.getCurrentCountryCode();
    }

    /**
     * Starts registration by asking the verify presenter to check the number in REGIST_SEND_CODE
     * mode, with the current country code and the core code from app metadata; replies come
     * through the view callbacks this class implements.
     */
    public void verifyAccountLegal() {
		if (null == verifyAccountPresenter) {
			initVerifyAccountPresenter();
		}
		verifyAccountPresenter.verifyAccountLegal(resolvePhoneNumber(),
				VerifyAccountPresenterImpl.REGIST_SEND_CODE,
				countryCode, MetaDataUtil.getCoreCode(appContext));
    }

	/**
	 * Only records the code and toasts the outcome; no event is posted, so subscribers keep
	 * waiting until a code is checked.
	 */
	@Override
	public void sendVerifycodeResult(String result, int errorCode) {
		MeterLog.logDebug("sendVerifycodeResult=result=" + result + ",errorcode=" + errorCode);
		sendCodeErrorCode = errorCode;

		if(("SUCCESS").equals(result)) {
			ToastUtil2.postShort(appContext.getString(R.string.check_code_send_successfully));
		} else {
			ToastUtil2.postShort(appContext.getString(R.string.check_code_send_failed));
		}
    }

	@Override
	public void showSendVerifycodeProgressBar() {
	}

	@Override
	public void hideSendVerifycodeProgressBar() {
	}

	private void initInputVerifycodePresenter() {
		inputVerifycodePresenter = new InputVerifycodePresenterImpl(this);
	}

	/**
	 * The code is saved first because notifyCheckVerifyCodeResult needs it to create the account;
	 * the check then uses the user-registration verify type and the current country's phone code.
	 */
	public void checkVerifyCode(String verifyCode) {
		if (null == inputVerifycodePresenter) {
			initInputVerifycodePresenter();
		}
		this.verifyCode = verifyCode;
		inputVerifycodePresenter.countDownResend();
		inputVerifycodePresenter.checkVerifyCode(resolvePhoneNumber(), verifyCode, VerifyType.USER_REGIST_VERIFY, countryCode.getPhoneCode());
	}

	public void countDownResend() {
		if(null != inputVerifycodePresenter) {
			inputVerifycodePresenter.countDownResend();
		}
	}

	@Override
	public void notifyResendVerifyCodeState(int state) {
	}

	/**
	 * Success goes straight to account creation with the saved code; failure shows the mapped
	 * message and posts a failed event.
	 */
	@Override
	public void notifyCheckVerifyCodeResult(String result, int errorCode) {
		checkCodeErrorCode = errorCode;

		if(("SUCCESS").equals(result)) {
			regist(verifyCode);
		} else {
			showErrorMessage(errorCode);
			EventBus.getDefault().post(new CameraAccountRegistResultEvent(false));
		}
	}

	private void initSetPasswordPresenter() {
		setPasswordPresenter = new SetPasswordPresenterImpl(this);
	}

	/**
	 * The result arrives in notifyCreateAccountResult.
	 */
	private void regist(String verifyCode) {
		MeterLog.logDebug("regist=verifycode=");

		if (null == setPasswordPresenter) {
			initSetPasswordPresenter();
		}
		setPasswordPresenter.createAccount(resolvePhoneNumber(), PASSWORD, verifyCode, countryCode, accountType);
	}

	/**
	 * A newly created account is logged into at once, so success continues in notifyloginResult;
	 * failure toasts and posts a failed event.
	 */
	@Override
	public void notifyCreateAccountResult(String result, int errorcode) {
		createAccountErrorCode = errorcode;

		if (("SUCCESS").equals(result)) {
           login();
		} else {
			showErrorMessage(errorcode);
			EventBus.getDefault().post(new CameraAccountRegistResultEvent(false));
		}
	}

	public int getLoginErrorCode() {
		return loginErrorCode;
	}

	public int getSendCodeErrorCode() {
		return sendCodeErrorCode;
	}

	public int getCheckCodeErrorCode() {
		return checkCodeErrorCode;
	}

	public int getCreateAccountErrorCode() {
		return createAccountErrorCode;
	}

    /**
     * Shows a toast for a known code and ignores any other code. Two pairs of codes share a text:
     * token and session expiry, and the two mismatch codes. For the network code, the code and ")"
     * are appended, so -1 gives the network text followed by "-1)".
     */
    public void showErrorMessage(int errorCode) {
        switch (errorCode) {
            case ERROR_ACCOUNT_EXISTS:
                ToastUtil2.postShort(appContext.getString(R.string.user_account_already));
                break;
            case ERROR_CHECK_CODE_EXPIRED:
                ToastUtil2.postShort(appContext.getString(R.string.check_code_expire));
                break;
            case ERROR_PHONE_NUMBER:
                ToastUtil2.postShort(appContext.getString(R.string.phonenum_error));
                break;
            case ERROR_NO_SUCH_ACCOUNT:
                ToastUtil2.postShort(appContext.getString(R.string.no_this_accout));
                break;
            case ERROR_ACCOUNT_AVAILABLE:
                ToastUtil2.postShort(appContext.getString(R.string.user_ok_can_login));
                break;
            case ERROR_ACCOUNT_PASSWORD:
                ToastUtil2.postShort(appContext.getString(R.string.account_pwd_error));
                break;
            case ERROR_USER_NOT_EXIST:
                ToastUtil2.postShort(appContext.getString(R.string.user_not_exist));
                break;
            case ERROR_SEND_SMS_FAILED:
                ToastUtil2.postShort(appContext.getString(R.string.send_check_code_sms_failed));
                break;
            case ERROR_CHECK_CODE:
                ToastUtil2.postShort(appContext.getString(R.string.check_code_error));
                break;
            case ERROR_PASSWORD_LENGTH:
                ToastUtil2.postShort(appContext.getString(R.string.pwd_length_error));
                break;
            case ERROR_PASSWORD_MISMATCH:
                ToastUtil2.postShort(appContext.getString(R.string.username_pwd_not_matching));
                break;
            case ERROR_ACCOUNT_NOT_EXIST:
                ToastUtil2.postShort(appContext.getString(R.string.user_account_not_exist));
                break;
            case ERROR_LOGIN_TOKEN_EXPIRE:
                ToastUtil2.postShort(appContext.getString(R.string.login_info_expire));
                break;
            case ERROR_LOGIN_SESSION_EXPIRE:
                ToastUtil2.postShort(appContext.getString(R.string.login_info_expire));
                break;
            case ERROR_LOGIN_MISMATCH:
                ToastUtil2.postShort(appContext.getString(R.string.username_pwd_not_matching));
                break;
            case ERROR_NETWORK:
                ToastUtil2.postShort(appContext.getString(R.string.network_error_camera) + errorCode + ")");
                break;
            case 0:
                ToastUtil2.postShort(appContext.getString(R.string.unknow_error));
                break;
        }
    }

	/**
	 * Judges the account from the last login code alone: 2350, 2200 and 1002 give false. Any other
	 * value gives true, including 0 before any login and 80022.
	 */
	public boolean isAccountAvailable() {
		boolean available = false;
		MeterLog.logDebug("isRegisted=mLoginErrorCode=" + loginErrorCode);
		switch (loginErrorCode) {
			case ERROR_NO_SUCH_ACCOUNT:
			case ERROR_USER_NOT_EXIST:
			case ERROR_ACCOUNT_NOT_EXIST:
				available = false;
				break;

			default:
				available = true;
				break;
		}

		return available;
	}

	/**
	 * Resets the flag and all four codes to 0 and drops the singleton. The next getInstance then
	 * builds new verify, code and password presenters and a default country code, while the static
	 * login presenter is left as it is.
	 */
	public void clear() {
		MeterLog.logDebug("clearDatas==");
		registered = false;
		loginErrorCode = 0;
		sendCodeErrorCode = 0;
		checkCodeErrorCode = 0;
		createAccountErrorCode = 0;
		instance = null;
	}
}
