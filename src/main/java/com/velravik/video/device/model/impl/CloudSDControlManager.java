/*
 * Queries one device's SD-card and cloud records and reports every outcome through the inherited
 * onCallbackListener; none of the methods return a value. setId, or
 * getCloudRecordPlayInfoByPushMsg, fills id and device from DeviceCache. getSdState,
 * getSDRecordList and getCloudState return at once while device is null, so one of those two must
 * run first. SD queries go through the device SDK command channel and turn seconds into
 * milliseconds, while cloud queries go through the cloud service and copy values as given. The
 * play-info methods send no request: they wrap id, channel and start time in a player device
 * object and pass it straight back.
 */
package com.velravik.video.device.model.impl;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordInfoBean;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.ControlManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * SD-card and cloud records of one device (set by setId): the card state, the records of a day,
 * and the device the player needs to play one of them. Results go to the OnCallbackListener.
 */
public class CloudSDControlManager extends ControlManager {
    /**
     * Records asked for in one list request.
     */
    static final int RECORD_PAGE_SIZE = 100;
    /**
     * Cloud query window: 24 × 60 × 60 × 1000 = 86,400,000 ms, added to the start of the day.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Stores the data type in the inherited field; id and device stay unset until setId or a push
     * message sets them.
     */
    public CloudSDControlManager(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
    }

    @Override
    public void setId(String id) {
        this.id = id;
        // If the cache has no entry for id, device is null and the device-based queries below then
        // do nothing, without calling the listener.
        this.device = DeviceCache.getInstance().getDevice(id);
    }

    /**
     * Reads the device's base info on channel 1 and hands the raw response to onSDStateCallback.
     */
    @Override
    public void getSdState() {
        if (device == null) {
            return;
        }
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(), request)
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse response) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onSDStateCallback(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    // On failure the listener gets an empty list through onRecordListCallback, and
                    // onSDStateCallback is not called.
                    @Override
                    public void call(Throwable throwable) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(new ArrayList<CloudRecordInfo>());
                        }
                    }
                });
    }

    /**
     * Channel defaults to 1.
     */
    @Override
    public void getSDRecordList(long timestamp) {
        getSDRecordList(timestamp, 1);
    }

    /**
     * Records of the day that starts at timestamp (ms) on the given channel.
     */
    @Override
    public void getSDRecordList(long timestamp, int channel) {
        // Without a device no request is made and the listener hears nothing.
        if (device == null) {
            return;
        }
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(channel);
        // The request takes seconds, so 86,400,000 ms becomes 86,400.
        request.setLast_time(timestamp / 1000);
        // At most RECORD_PAGE_SIZE (100) records are asked for, and no further request follows for
        // the rest.
        request.setGet_num(RECORD_PAGE_SIZE);
        Velravik.get().getDeviceSdk().command().recordList(device.getCmdDeviceInfo(), request)
                .subscribe(new Action1<RecordListResponse>() {
                    @Override
                    public void call(RecordListResponse response) {
                        ArrayList<CloudRecordInfo> records = new ArrayList<>();
                        // A null rec_lists gives an empty list, so a successful reply always
                        // delivers a list.
                        if (response.getRec_lists() != null) {
                            for (RecordListResponse.RecInfo info : response.getRec_lists()) {
                                CloudRecordInfo record = new CloudRecordInfo();
                                record.setDeviceId(id);
                                record.setChannel(info.getCh_no());
                                // Device times are seconds; × 1000 gives ms. For example, start
                                // 3,600 becomes 3,600,000 and length 90 becomes 90,000.
                                record.setStartTime(info.getStart_time() * 1000);
                                record.setTimeLen(info.getLength() * 1000);
                                records.add(record);
                            }
                        }
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(records);
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error also delivers an empty list, so the listener cannot tell a failure
                    // from a day with no records.
                    @Override
                    public void call(Throwable throwable) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(new ArrayList<CloudRecordInfo>());
                        }
                    }
                });
    }

    /**
     * Channel defaults to 1.
     */
    @Override
    public void getSDRecordPlayInfo(long startTime) {
        getSDRecordPlayInfo(startTime, 1);
    }

    @Override
    public void getSDRecordPlayInfo(long startTime, int channel) {
        // Needs only id, not device; the player fetches the record from the SdRecordDevice itself.
        if (onCallbackListener != null) {
            onCallbackListener.onSDRecordStartCallback(new SdRecordDevice(id, channel, startTime));
        }
    }

    @Override
    public void getCloudState() {
        // Without the cached device there is no request and no callback.
        if (device == null) {
            return;
        }
        // the screen shows the state (a toast when it is not open) on the main thread
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_FIRST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo info) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onCloudStateCallback(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped; the listener gets no callback.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void getCloudStateByList(List<Device> deviceList) {
        // Works from the given list, not from id or device, so setId is not needed; there is no
        // observeOn, so results arrive on the thread CloudHelper emits on.
        CloudHelper.getCloudInoByDevList(deviceList)
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> infos) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onCloudStateListCallback(infos);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped without a callback.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Channel defaults to 1.
     */
    @Override
    public void getCloudRecordList(long timestamp) {
        getCloudRecordList(timestamp, 1);
    }

    /**
     * Cloud records of the day that starts at timestamp (ms) on the given channel.
     */
    @Override
    public void getCloudRecordList(long timestamp, int channel) {
        // No device check: only id is used. The window runs from timestamp to timestamp + DAY_MS,
        // e.g. T to T + 86,400,000, with at most 100 records; the leading 1 is passed through as
        // given.
        Velravik.get().getCloudService().getCloudRecordList(1, id, channel, timestamp, timestamp + DAY_MS, RECORD_PAGE_SIZE)
                .subscribe(new Action1<GetCloudRecordListResult>() {
                    @Override
                    public void call(GetCloudRecordListResult result) {
                        ArrayList<CloudRecordInfo> records = new ArrayList<>();
                        // A null list gives an empty list on success.
                        if (result.getCloudRecordInfoList() != null) {
                            for (CloudRecordInfoBean bean : result.getCloudRecordInfoList()) {
                                CloudRecordInfo record = new CloudRecordInfo();
                                record.setDeviceId(id);
                                record.setChannel(bean.getChannel());
                                // Times are copied as given, with no × 1000 as in the SD path;
                                // recordType is set only on this path.
                                record.setStartTime(bean.getStartTime());
                                record.setTimeLen(bean.getTimeLen());
                                record.setRecordType(bean.getRecordType());
                                records.add(record);
                            }
                        }
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(records);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure delivers an empty list, the same as an empty day.
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(new ArrayList<CloudRecordInfo>());
                        }
                    }
                });
    }

    /**
     * Channel defaults to 1.
     */
    @Override
    public void getCloudRecordPlayInfo(long startTime) {
        getCloudRecordPlayInfo(startTime, 1);
    }

    /**
     * The player device of the cloud record at startTime; status 0 means it may be played.
     */
    @Override
    public void getCloudRecordPlayInfo(long startTime, int channel) {
        if (onCallbackListener != null) {
            // Always reports true with status 0 at once, without asking any service.
            onCallbackListener.onCloudRecordStartCallback(true, 0, new CloudRecordDevice(id, channel, startTime));
        }
    }

    /**
     * The cloud record an alarm message points at: its device, channel and record start.
     */
    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
        // With a null message nothing happens, and id and device keep their values.
        if (pushMsg == null) {
            return;
        }
        // Rebinds this manager to the message's device the same way setId does, so later queries
        // go to that device.
        this.id = pushMsg.getDeviceId();
        this.device = DeviceCache.getInstance().getDevice(id);
        getCloudRecordPlayInfo(pushMsg.getRecordStartTime(), pushMsg.getChannel());
    }
}
