/*
 * Loads cloud status for a list of devices and reports the outcome to a CloudStateView.
 * CloudHelper builds the query, which runs on the Rx io scheduler, and every callback is delivered
 * on the Android main thread. A successful list goes to onShowCloudState. A PlatformApiError
 * passes its description to onLoadCloudStateFailed, while any other error, like normal completion,
 * ends with onShowCloudStateComplete. Each callback checks mView for null first.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.view.CloudStateView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudStatePresenterImpl implements CloudStatePresenter {
    private CloudStateView mView;
    public CloudStatePresenterImpl(CloudStateView view){
        mView = view;
    }
    @Override
    public void loadCloudState(List<Device> deviceList) {
        CloudHelper.getCloudInoByDevList(deviceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> list) {
                        if(mView != null){
                            mView.onShowCloudState(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only platform errors carry a description to show. Other failures end the
                        // load the same way a finished load does.
                        if(throwable instanceof PlatformApiError){
                            if(mView != null){
                                mView.onLoadCloudStateFailed(((PlatformApiError)throwable).getErrorDescription());
                            }
                        }else {
                            if(mView != null){
                                mView.onShowCloudStateComplete();
                            }
                        }
                    }
                }, new Action0() {

                    @Override
                    public void call() {

                        if(mView != null){
                            mView.onShowCloudStateComplete();
                        }
                    }
                });
    }
}
