/*
 * Connects a security settings view to the device SDK. loadData fetches a channel's alarm
 * settings, keeps them in alarmInfo and shows the motion and sound detection levels. The two
 * public set methods each change one of those levels and send the whole alarm configuration back.
 * The private setAlarm overloads do the work: the first either fetches fresh settings (while
 * alarmInfo is still null) or copies the cached ones, and the second builds the SetAlarmRequest.
 * Callbacks are observed on the Android main thread, and a changed level reaches alarmInfo only
 * after the set command succeeds.
 */
package com.velravik.video.setting.security.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.security.SettingSecurityView;
import com.velravik.video.setting.security.model.SettingSecurityModel;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class SettingSecurityPresenterImpl implements SettingSecurityPresenter {

    SettingSecurityModel model;
    SettingSecurityView view;
    /**
     * Last alarm settings read from or confirmed by the device. It is null until a loadData fetch
     * or a first set succeeds, and that decides which branch setAlarm takes.
     */
    GetAlarmResponse alarmInfo;

    public SettingSecurityPresenterImpl(SettingSecurityModel model, SettingSecurityView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId, int chanNo) {
        Device device = model.getCacheDevice(deviceId);
        // With no cached device the call returns silently, so the view gets neither a loading
        // indicator nor an error.
        if (device == null) {
            return;
        }
        view.showLoading();
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(chanNo);
        // The request goes straight to the SDK rather than through model.getAlarm, so the device
        // check above is its only guard. observeOn moves the callbacks to the main thread for the
        // view updates.
        Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAlarmResponse>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetAlarmResponse getAlarmResponse) {
                        if (view != null) {
                            // The whole response is kept so that later set calls can resend the
                            // unchanged detection fields along with the one being changed.
                            alarmInfo = getAlarmResponse;
                            // onCompleted hides the loading indicator again after this, so on
                            // success the view is asked to hide it twice.
                            view.hideLoading();
                            AlarmLevel level = getAlarmResponse.getMotion_detection();
                            view.onGetMotionDetection(level);
                            view.onGetSoundDetection(getAlarmResponse.getOpensound_detection());
                        }
                    }
                });
    }

    @Override
    public void setMotionDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type 0 selects motion detection. For example, setMotionDetectionLevel(id, level, 2)
        // sends channel 2's full settings with only the motion level replaced.
        setAlarm(deviceId, alarmLevel,0, chanNo);
    }

    @Override
    public void setSoundDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type 1 selects sound detection. A type other than 0 or 1 would send the settings
        // unchanged.
        setAlarm(deviceId, alarmLevel,1, chanNo);
    }

    // type 0 changes motion detection, type 1 changes sound detection
    private void setAlarm(String deviceId, final AlarmLevel alarmLevel, final int type, final int chanNo) {
        final Device device = model.getCacheDevice(deviceId);
        // A missing device or a null level ends the call before the loading indicator is shown.
        if (device == null || alarmLevel == null) {
            return;
        }
        view.showLoading();
        // With no cached settings the current ones are fetched first, because the set request is
        // built from a complete GetAlarmResponse.
        if (alarmInfo == null) {
            model.getAlarm(deviceId,chanNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GetAlarmResponse>() {
                        // Left empty because the nested set subscription hides the loading
                        // indicator instead.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(final GetAlarmResponse alarmResponse) {
                            // The freshly fetched response is edited in place, since nothing else
                            // holds it yet.
                            if (type == 0) {
                                alarmResponse.setMotion_detection(alarmLevel);
                            } else if (type == 1) {
                                alarmResponse.setOpensound_detection(alarmLevel);
                            }
                            // No observeOn here because the inner setAlarm already delivers on the
                            // main thread.
                            setAlarm(device,alarmResponse,chanNo)
                                    .subscribe(new Observer<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            if (view != null) {
                                                view.hideLoading();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (view != null) {
                                                view.hideLoading();
                                                view.showError(e.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse baseCmdResponse) {
                                            if (view != null) {
                                                view.hideLoading();
                                                // alarmInfo may have been filled by a loadData that
                                                // finished in the meantime. The edited response is
                                                // adopted only while alarmInfo is still null, and
                                                // the level is then applied to whichever object is
                                                // cached.
                                                if (alarmInfo == null) {
                                                    alarmInfo = alarmResponse;
                                                }
                                                if (type == 0) {
                                                    alarmInfo.setMotion_detection(alarmLevel);
                                                    view.onGetMotionDetection(alarmLevel);
                                                } else if (type == 1) {
                                                    alarmInfo.setOpensound_detection(alarmLevel);
                                                    view.onGetSoundDetection(alarmLevel);
                                                }
                                            }
                                        }
                                    });
                        }
                    });
        } else {
            // A copy is edited and sent so that alarmInfo keeps the confirmed values if the set
            // fails. For example, changing motion leaves alarmInfo's motion level as it was until
            // onNext runs.
            final GetAlarmResponse copyInfo = copyAlarmInfo(alarmInfo);
            if (type == 0) {
                copyInfo.setMotion_detection(alarmLevel);
            } else if (type == 1){
                copyInfo.setOpensound_detection(alarmLevel);
            }
            view.showLoading();
            setAlarm(device, copyInfo,chanNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                if (type == 0) {
                                    // The confirmed level is written to alarmInfo, not to the
                                    // copy, so the cache's other fields stay as last read.
                                    alarmInfo.setMotion_detection(alarmLevel);
                                    view.onGetMotionDetection(alarmLevel);
                                } else if (type == 1){
                                    alarmInfo.setOpensound_detection(alarmLevel);
                                    view.onGetSoundDetection(alarmLevel);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Copies the six detection fields, which are the ones the set request reads.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse copyInfo = new GetAlarmResponse();
        copyInfo.setOpensound_detection(alarmInfo.getOpensound_detection());
        copyInfo.setMotion_detection(alarmInfo.getMotion_detection());
        copyInfo.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        copyInfo.setShadow_detection(alarmInfo.getShadow_detection());
        copyInfo.setSmoke_detection(alarmInfo.getSmoke_detection());
        copyInfo.setOther_detection(alarmInfo.getOther_detection());
        return copyInfo;
    }

    /**
     * Maps all six detection levels onto a SetAlarmRequest for the channel, so each set call sends
     * every level and not just the changed one. The parameter alarmInfo shadows the field, and the
     * field is not read here.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarmInfo, int chanNo) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(alarmInfo.getMotion_detection());
        request.setCh_no(chanNo);
        request.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        request.setOpensound_detection(alarmInfo.getOpensound_detection());
        request.setShadow_detection(alarmInfo.getShadow_detection());
        request.setSmoke_detection(alarmInfo.getSmoke_detection());
        request.setOther_detection(alarmInfo.getOther_detection());
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
