/*
 * Loads the device list and performs logout on behalf of a view held only by weak reference.
 * loadDevicesRemote shows loading and asks the model for devices. It keeps only devices with
 * product types, moves delivery to the Android main thread, and shows either the empty page or the
 * list. On error it checks DeviceCache: an empty cache shows the error page, while cached devices
 * keep the current page and only surface a PlatformApiError description. logout cancels all
 * notifications before the request. Every view access goes through getView, whose checked
 * exception each callback catches so a gone view simply ends that callback.
 */
package com.velravik.video.mainpage.main.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.mainpage.main.model.MainModel;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.notifycation.NotificationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainPresenterImpl implements MainPresenter {
    /**
     * Weak so the presenter does not keep the view alive; the referent may be cleared at any time,
     * and getView then throws.
     */
    WeakReference<MainView> view;
    MainModel model;

    public MainPresenterImpl(MainView view, MainModel model) {
        this.view = new WeakReference<>(view);
        this.model = model;
    }

    /**
     * Returns the live view or throws a checked IllegalAccessException once the referent is
     * cleared, so a late Rx callback stops before touching a destroyed view.
     */
    private MainView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main view is recycled");
        } else {
            return view.get();
        }
    }

    @Override
    public void loadDevicesRemote() {
        // Catches only a null model or a null reference holder; a cleared referent is detected
        // later by getView.
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The filtering below runs on whatever thread the model emits on; only the observeOn after
        // it moves the subscriber callbacks to the main thread.
        model.getDevices()
                .flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(List<Device> deviceList) {
                        // Always a new non-null list, so the subscriber's null check can only ever
                        // see an empty list here.
                        List<Device> newDeviceList = new ArrayList<>();

                        // Only keep devices that report product types
                        for (Device device : deviceList) {
                            // A device with null or empty product types is dropped; for example,
                            // three devices where one reports an empty list yield a list of two,
                            // and if all are dropped the empty page is shown.
                            if (device.getProductTypes() != null && !device.getProductTypes().isEmpty()) {
                                newDeviceList.add(device);
                            }
                        }

                        return Observable.just(newDeviceList);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<List<Device>>() {
                            @Override
                            public void call(List<Device> deviceList) {
                                try {
                                    getView().hideLoading();
                                    if (deviceList == null || deviceList.isEmpty()) {
                                        getView().showEmptyPage();
                                    } else {
                                        getView().showDeviceListPage(deviceList);
                                    }
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                try {
                                    LogUtil.e(this.getClass().getSimpleName(), throwable.getMessage());
                                    // The cache decides the fallback: with no cached devices there
                                    // is nothing to show, so the error page appears; otherwise the
                                    // current page stays and only a PlatformApiError adds a
                                    // message, while any other error is only logged.
                                    List<Device> localDeviceList = DeviceCache.getInstance().getAllDevices();
                                    getView().hideLoading();
                                    if (localDeviceList == null || localDeviceList.isEmpty()) {
                                        getView().showErrorPage();
                                    } else {
                                        if (throwable instanceof PlatformApiError) {
                                            getView().showError(((PlatformApiError) throwable).getErrorDescription());
                                        }
                                    }
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
    }

    @Override
    public void logout() {
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Runs before the request, so notifications are cancelled whatever the server result.
        NotificationManager.getInstance().cancelAllNotifications();
        model.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLogoutResult>() {
                    @Override
                    public void call(UserLogoutResult userLoginResult) {
                        try {
                            getView().hideLoading();
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Mirrors the success callback, so the view receives the same "SUCCESS"
                        // state whatever the request outcome.
                        try {
                            getView().hideLoading();
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
