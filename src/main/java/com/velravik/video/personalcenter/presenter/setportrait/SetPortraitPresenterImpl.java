/*
 * Two local checks and one upload: checkCameraCanUse briefly opens the camera, checkSelfPermission
 * reduces Context.checkPermission to granted or denied, and setPortrait sends the picture to
 * AccountService and reports to ISetPortraitView on the main thread.
 */
package com.velravik.video.personalcenter.presenter.setportrait;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.velravik.sdk.platform.result.v5.userinfo.UserSetPhotoResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.personalcenter.view.setportrait.ISetPortraitView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Uploads a new portrait (a Base64 picture) and tells whether the camera can take one.
 */
public class SetPortraitPresenterImpl implements IBasePresenter {
    private ISetPortraitView setPortraitView;

    public SetPortraitPresenterImpl(ISetPortraitView setPortraitView) {
        this.setPortraitView = setPortraitView;
    }

    /**
     * True when a camera can be opened now; it is released again at once.
     */
    public boolean checkCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open gives the first back-facing camera or null when there is none, and
            // throws a RuntimeException when it cannot be opened, such as when another app holds
            // it; both failures yield false.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on the success return too; without it the
            // camera would stay locked for later opens.
            if (camera != null) {
                camera.release();
            }
        }
    }

    public int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName) {
        // Only PERMISSION_GRANTED passes through; every other result for that pid and uid is
        // reported as PERMISSION_DENIED.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_GRANTED) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    public void setPortrait(String portrait) {
        AccountService.getService().setAccountPortrait(1, portrait)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserSetPhotoResult>() {
                    @Override
                    public void call(UserSetPhotoResult result) {
                        if (setPortraitView != null) {
                            setPortraitView.notifySetPortraitState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (setPortraitView != null) {
                            // As in the other presenters, the text is the PlatformApiError
                            // description or the error's message, with a missing message shown as
                            // "null".
                            setPortraitView.notifySetPortraitState(throwable instanceof PlatformApiError
                                    ? ((PlatformApiError) throwable).getErrorDescription() : String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }
}
