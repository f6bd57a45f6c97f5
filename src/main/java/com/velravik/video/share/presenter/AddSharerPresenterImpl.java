/*
 * Checks an account typed for sharing against empty input, the signed-in user and the current
 * sharers, then asks the platform to share the device with it. Every outcome reaches the view on
 * the main thread. The view is held from construction, and each callback is skipped while it is
 * null, so a presenter without a view reports nothing.
 */
package com.velravik.video.share.presenter;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.share.view.AddSharerViewInterface;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shares a device with another account. An account the platform does not know is reported as not
 * existing; other failures pass on the platform's description.
 */
public class AddSharerPresenterImpl implements AddSharePresenter {
    /**
     * Platform code of an account that does not exist.
     */
    static final int CODE_ACCOUNT_NOT_EXIST = 1002;
    /**
     * Share type of a device shared for watching.
     */
    static final int SHARE_TYPE_VIEW = 1;

    /**
     * Receives every result; while it is null, results are dropped.
     */
    private AddSharerViewInterface view;

    public AddSharerPresenterImpl(AddSharerViewInterface view) {
        this.view = view;
    }

    @Override
    public void checkUser(String account, List<String> sharedAccounts) {
        if (view == null) {
            return;
        }
        // Null or empty input is reported as an unknown account without asking the platform.
        if (account == null || account.isEmpty()) {
            view.onShowUserNotExisted(account);
        } else if (account.equals(UserCache.getCache().getUser().getAccountName())) {
            // This case is tested before the sharer list, so the user's own account is never
            // reported as a sharer even if it is listed.
            view.onShowUserIsYourself(account);
        } else if (sharedAccounts != null && sharedAccounts.contains(account)) {
            // A null sharer list counts as empty, so the account falls through to a new sharer.
            view.onUserIsYourSharer(account);
        } else {
            view.onUserIsNewSharer(account);
        }
    }

    @Override
    public void shareDevice(String deviceId, final String account) {
        // Results and errors are delivered on the Android main thread, so the view callbacks below
        // may update the UI.
        DeviceInfoService.getDeviceInfoService().shareDevice(1, deviceId, account, SHARE_TYPE_VIEW)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        if (view != null) {
                            view.onShareDevSuccess(account);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // Code 1002 gives the same message as an empty account. Other platform
                        // errors show the platform's description, and any other exception shows
                        // its message, where a null message becomes the text null through
                        // String.valueOf.
                        if (throwable instanceof PlatformApiError
                                && ((PlatformApiError) throwable).getPlatformErrorCode() == CODE_ACCOUNT_NOT_EXIST) {
                            view.onShowUserNotExisted(account);
                        } else if (throwable instanceof PlatformApiError) {
                            view.onShareDevFailed(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            view.onShareDevFailed(String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }
}
