/*
 * Asks the model whether a device ID can be added and then adds it, turning each outcome into one
 * view callback on the Android main thread. checkDevStatus passes a successful reply to
 * handleStatus, which sorts it into one of five outcomes. Errors from either request become a
 * failure message: a PlatformApiError gives its own description, and any other throwable gives the
 * network_error0 string. The subscriptions are not stored, so a request cannot be cancelled from
 * here once it has started.
 */
package com.velravik.video.addDevice.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.addDevice.model.AddDeviceModel;
import com.velravik.video.addDevice.model.AddDeviceModelImpl;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AddDevicePresenterImpl implements IAddDevicePresenter {


    /**
     * Set only in the constructor and may be null; every view call below is checked against null
     * before use.
     */
    private AddDeviceView     mView;
    private AddDeviceModel mModel;

    public AddDevicePresenterImpl(AddDeviceView view ){
        this.mView = view;
        // The model is built here rather than passed in, so a different model means changing this
        // constructor.
        mModel = new AddDeviceModelImpl();
    }


    /**
     * 检查设备状态
     *
     * @param deviceId
     */
    @Override
    public void checkDevStatus(String deviceId){
        // observeOn moves the result and the error onto the main thread, so the view callbacks can
        // touch the UI directly.
        mModel.checkDeviceState(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        handleStatus(deviceAddedOnlineInfoV4);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError is passed to the view with its description; any other
                        // error is passed as a network error.
                        if(throwable instanceof PlatformApiError){
                            if(mView != null){
                                mView.onDeviceStatusCheckFailed(((PlatformApiError)throwable).getErrorDescription());
                            }
                        } else if(mView != null){
                            mView.onDeviceStatusCheckFailed(VelravikApplication.getContext().getString(R.string.network_error0));
                        }
                    }
                });
    }
    /**
     * 添加设备到平台
     *
     * @param deviceId
     * @param password
     */
    @Override
    public void addDevice(String deviceId, String password) {
        // The AddDeviceResult payload is ignored, so any emitted value counts as success, and
        // errors are mapped as in checkDevStatus.
        mModel.addDevice(deviceId, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDeviceResult>() {
                    @Override
                    public void call(AddDeviceResult addDeviceResult) {
                        if(mView != null){
                            mView.onAddDevSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof PlatformApiError){
                            if(mView != null){
                                mView.onAddDevFailed(((PlatformApiError)throwable).getErrorDescription());
                            }
                        } else if(mView != null){
                            mView.onAddDevFailed(VelravikApplication.getContext().getString(R.string.network_error0));
                        }
                    }
                }, new Action0() {
                    // Completion triggers nothing; success is reported only from the value
                    // callback above.
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Checks run in a fixed order: existence first, then who added the device, and the online type
     * only for a device that exists and is added by nobody. For example, an existing device whose
     * added state is neither OTHER_ADDED nor SELF_ADDED and whose online type is OFFLINE leads to
     * onDeviceOffline.
     */
    private void handleStatus(DeviceAddedOnlineInfoV4 devInfo){
        if(devInfo.getExistedState() == ExistedState.ID_NOT_EXISTED) {
            if(mView != null){
                mView.onDeviceIdIllegal(VelravikApplication.getContext().getString(R.string.device_not_exist));
            }
        } else {
            AddedState addedState =  devInfo.getAddedState();
            if(addedState == AddedState.OTHER_ADDED){
                if(mView != null){
                    mView.onDeviceAddedByOther(devInfo.getDeviceId(), devInfo.getOwnerName());
                }
            } else if (addedState == AddedState.SELF_ADDED) {
                if(mView != null){
                    mView.onDeviceAddedByMyself();
                }
            } else {
                OnlineType onlineType = devInfo.getOnlineType();
                // OTHER counts as offline along with OFFLINE, and any other online type leads to
                // onDeviceCanAdd.
                if(onlineType == OnlineType.OFFLINE || onlineType == OnlineType.OTHER) {
                    if(mView != null){
                        mView.onDeviceOffline(devInfo.getDeviceId());
                    }
                } else {
                    if(mView != null){
                        mView.onDeviceCanAdd(devInfo.getDeviceId());
                    }
                }
            }
        }

    }



}
