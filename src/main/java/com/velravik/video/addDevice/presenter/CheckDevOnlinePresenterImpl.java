/*
 * Runs two independent timers while waiting for a newly added device to come online: a
 * one-per-second progress ticker from 0 to 100, and a poll of the device state every 6 seconds.
 * The ticker reports each value from 0 to 99 as progress and treats 100 as the timeout: it cancels
 * the poll and reports failure. The poll reports success on the first ONLINE reply and cancels
 * only itself. The progress ticker keeps running until stopProgress is called, so a caller that
 * does not call it will still get onDevOnlineFailed after the timeout.
 */
package com.velravik.video.addDevice.presenter;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.addDevice.model.CheckDevStatusModelImpl;
import com.velravik.video.addDevice.model.ICheckDevStatusModel;
import com.velravik.video.addDevice.view.ICheckDevOnlineView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description : 检查设备状态
 */
public class CheckDevOnlinePresenterImpl implements ICheckDevOnlinePresenter {
    private final static String TAG = CheckDevOnlinePresenterImpl.class.getSimpleName();

    private Context                mContext;
    /**
     * Holds the progress ticker; startProgress overwrites it, so a second start leaves the earlier
     * ticker running where stopProgress cannot reach it.
     */
    private Subscription           mProcessSubscrip;
    private ICheckDevStatusModel   mCheckStatusModel;
    /**
     * Holds the online-state poll; the error handler replaces it each time it restarts polling.
     */
    private Subscription           mCheckSubscrip;
    private ICheckDevOnlineView    mView;
    /**
     * The poll request and every view callback use this id.
     */
    private final String           mDeviceId;

    public CheckDevOnlinePresenterImpl(Context context, ICheckDevOnlineView view, String deviceId){
        this.mContext = context;
        this.mView = view;
        mDeviceId = deviceId;
        mCheckStatusModel = new CheckDevStatusModelImpl();
    }

    /**
     * 开始显示进度条
     */
    @Override
    public void startProgress() {
        // range(0, 101) emits the 101 values 0 through 100, and concatMap sleeps one second before
        // each. That puts 100 at about 101 seconds, and subscribeOn(io) keeps the sleeping off the
        // main thread.
        mProcessSubscrip = Observable.range(0, 101)
                .concatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        try {
                            // If the sleep is interrupted the stack trace is printed and the value
                            // is still emitted right away.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(integer);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer process) {
                        // 100 is the timeout and is never shown as progress; polling is stopped
                        // before the view hears of the failure.
                        if(process == 100){
                            stopCheckOnlineStatus();

                            if(mView != null){
                                mView.onDevOnlineFailed(mDeviceId);
                            }
                        } else{
                            if(mView != null){
                                mView.onDevOnlineProgress(process);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs only after 100 has been delivered; cancelling through stopProgress
                        // does not reach this log.
                        LogUtil.d(TAG, "stop progress");
                    }
                });
    }

    /**
     * 停止显示进度条动画
     */
    @Override
    public void stopProgress() {
        // Does nothing if startProgress never ran or the ticker is already cancelled.
        if(mProcessSubscrip != null){
            if(!mProcessSubscrip.isUnsubscribed()){
                mProcessSubscrip.unsubscribe();
            }
        }
    }

    /**
     * 开始定时检查设备在线状态
     */
    @Override
    public void startCheckOnlineStatus(String deviceId) {
        // The first check is 2 seconds after the start, then one every 6 seconds (2 s, 8 s, 14 s,
        // ...). Because of flatMap, a request slower than 6 seconds can overlap the next one.
        mCheckSubscrip = Observable.interval(2000, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<DeviceAddedOnlineInfoV4>>() {
                    @Override
                    public Observable<DeviceAddedOnlineInfoV4> call(Long aLong) {
                        return mCheckStatusModel.checkDeviceState(mDeviceId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 devInfo) {
                        OnlineType onlineType = devInfo.getOnlineType();

                        // Any state other than ONLINE is ignored, and the next tick asks again.
                        if(onlineType == OnlineType.ONLINE){
                            if(mView != null){
                                mView.onDevIsOnline(mDeviceId);
                            }

                            stopCheckOnlineStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends this interval, so polling starts again; the progress timeout
                    // still stops it.
                    @Override
                    public void call(Throwable throwable) {
                        startCheckOnlineStatus(mDeviceId);
                    }
                });
    }

    /**
     * 外部强制停止查询平台设备在线状态
     */
    @Override
    public void stopCheckOnlineStatus() {
        // Does nothing if polling never started or has already been cancelled, so the timeout and
        // an outside stop can both call it.
        if(mCheckSubscrip != null){
            if(!mCheckSubscrip.isUnsubscribed()){
                mCheckSubscrip.unsubscribe();
            }
        }
    }

}
