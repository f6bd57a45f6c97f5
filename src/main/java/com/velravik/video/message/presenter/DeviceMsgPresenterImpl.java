/*
 * Loads a device's warning messages for a list view and decides whether each item is marked as
 * having cloud storage. checkCloudInfo runs first: for video devices it zips the device's cloud
 * info with a free-service query on a new thread and records in hasOpenedCloud whether the cloud
 * plan is open. On success or failure it then calls loadWarningMessage. That method fetches
 * messages, drops visitor entries and turns each into a WarningMessage with the current flag and a
 * localized title from getWarnMsgDesc. It sorts the list and hands it to the view, which is held
 * weakly.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;

import app.VelravikApplication;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageManager;
import com.velravik.video.message.view.DeviceMsgView;
import com.example.administrator.danaleplusdemo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DeviceMsgPresenterImpl implements DeviceMsgPresenter {

	/**
	 * Held weakly so a pending request does not keep a destroyed view alive; every callback checks
	 * get() for null before use.
	 */
	private WeakReference<DeviceMsgView> viewInterface;
	private WarningMessageManager dataManager;
	/**
	 * Written by checkCloudInfo and read by buildWarningMessage for each item, so it must be set
	 * before loadWarningMessage's mapping runs; before any check it is false.
	 */
	private boolean hasOpenedCloud;
    private Context context;
	public DeviceMsgPresenterImpl(DeviceMsgView viewInterface, Context context) {
		this.viewInterface = new WeakReference<DeviceMsgView>(viewInterface);
		this.dataManager = WarningMessageManager.getInstance();
        this.context = context;
	}

	@Override
	public void loadWarningMessage(String device_id, long gmtTime, int count) {
		// observeOn comes before map, so the list building and sorting below run on the Android
		// main thread, as does the subscriber.
		this.dataManager.getMessageListFromApi(71, device_id, gmtTime, count)
			.observeOn(AndroidSchedulers.mainThread())
			.map(new Func1<GetPushMsgListResult, List<WarningMessage>>() {

				@Override
				public List<WarningMessage> call(GetPushMsgListResult response) {
					List<WarningMessage> list = new ArrayList<>();
					// A null response or message list yields an empty list, so the view still gets
					// onLoadWarningMessage rather than an error.
					if (response == null || response.getMsgs() == null) {
						return list;
					}
                    for (PushMsg pushMsg : response.getMsgs()) {
                        // Visitor pushes are left out of this list; every other type, including a
                        // null type, is built into an item.
                        if(pushMsg.getMsgType() != PushMsgType.VISITOR){
                            list.add(buildWarningMessage(pushMsg));
                        }
					}

					// Sorts in place by WarningMessage's natural ordering.
					Collections.sort(list);
					return list;


				}

			})
			.subscribe(new Action1<List<WarningMessage>>() {

				@Override
				public void call(List<WarningMessage> list) {
					if (viewInterface.get() != null) {
						viewInterface.get().onLoadWarningMessage(list);
					}
				}
			}, new Action1<Throwable>() {

				@Override
				public void call(Throwable err) {
					// Only the throwable's message string reaches the view, and that string may be
					// null for exceptions created without one.
					if (viewInterface.get() != null) {
						viewInterface.get().onHandleFailed(err.getMessage());
					}
				}
			});
	}

	@Override
	public void checkCloudInfo(final String device_id){
		// The device is read from the local cache, and whether it counts as a video device decides
		// between the cloud query and an immediate load.
		Device device = DeviceCache.getInstance().getDevice(device_id);
		if (DeviceHelper.isVideoDevice(device)) {
			// zip emits once both sources have produced a value; if either fails, the error
			// callback below runs instead.
			Observable.zip(
                            CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY),
					CloudService.getInstance().getFreeServiceState(333),
					new Func2<DeviceCloudInfo, GetFreeServiceStateResult, WrapDeviceCloudInfo>() {

						@Override
						public WrapDeviceCloudInfo call(DeviceCloudInfo deviceCloudInfo, GetFreeServiceStateResult getFreeServiceStateResult) {
							// A free-service state of exactly 0 sets freeCloudServiceAvailable;
							// any other value leaves it false.
							return new WrapDeviceCloudInfo(deviceCloudInfo, getFreeServiceStateResult
									.getState() == 0);
						}
					}).subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<WrapDeviceCloudInfo>() {
				@Override
				public void call(WrapDeviceCloudInfo wrapDeviceCloudInfo) {
                    // Only OPENED_NORMAL and NEAR_EXPIRE count as an open plan; every other cloud
                    // state sets the flag false, and the free-service result is not consulted
                    // here.
                    hasOpenedCloud = Arrays.asList(CloudDetailState.OPENED_NORMAL, CloudDetailState
							.NEAR_EXPIRE).contains(wrapDeviceCloudInfo.deviceCloudInfo.getCloudState());
                    // The start time is ten minutes ahead of now: 10 * 60 * 1000 = 600000 ms, so
                    // at a clock of 1,000,000 ms the request uses 1,600,000, with a page size of
                    // 30. The flag is assigned first so the mapped items see it.
                    loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
                    //出错也要加载预警信息列表
					hasOpenedCloud = false;
                    loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
				}
			});
		}else {
			// Non-video devices skip the cloud queries and load at once with the flag cleared,
			// using the same start time and page size.
			hasOpenedCloud = false;
            loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
		}
	}

    /**
     * Copies id, creation time and device id from the push and keeps the push itself. It also
     * stamps the cloud flag as it stands at the moment the item is built.
     */
    private WarningMessage buildWarningMessage(PushMsg pushMsg) {
        WarningMessage warnMessage = new WarningMessage();
        warnMessage.setPushMsg(pushMsg);
        warnMessage.setId(pushMsg.getPushId());
        warnMessage.setUtcTime(pushMsg.getCreateTime());
        warnMessage.setDeviceId(pushMsg.getDeviceId());
        warnMessage.setMsgTitle(getWarnMsgDesc(pushMsg));
        warnMessage.setCloudOpened(hasOpenedCloud);
        return warnMessage;
    }

    /**
     * Static and based on the application context, so it can label a push without a presenter
     * instance.
     */
    public static String getWarnMsgDesc(PushMsg pushMsg) {
        Context mContext = VelravikApplication.getContext();
        Resources r = mContext.getResources();
        StringBuilder sb = new StringBuilder();
        // Switching on a null enum would throw NullPointerException, so a missing type is labelled
        // as other here.
        if(pushMsg.getMsgType()== null){
            sb.append(r.getString(R.string.warn_message_other));
        }else{
            switch (pushMsg.getMsgType()) {
                case INFRARED:
                    sb.append(r.getString(R.string.warn_message_infrared));
                    break;
                case MOTION:
                    sb.append(r.getString(R.string.warn_message_motion));
                    break;
                case SOUND:
                    sb.append(r.getString(R.string.warn_message_sound));
                    break;
                case WATERLOGGING:
                    sb.append(r.getString(R.string.warn_message_water_stains));
                    break;
                case DOOR_MAGNETIC_CLOSE:
                    sb.append(r.getString(R.string.warn_message_menci_close));
                    break;
                case DOOR_MAGNETIC_OPEN:
                    sb.append(r.getString(R.string.warn_message_menci_open));
                    break;
                case GLASS_BROKEN:
                    sb.append(r.getString(R.string.warn_message_glass_broken));
                    break;
                case HUMAM_INDUCTION:
                    sb.append(r.getString(R.string.warn_message_human_induction));
                    break;
                case SMOKE_DETECTOR:
                    sb.append(r.getString(R.string.warn_message_smoke));
                    break;
                case SOS:
                    sb.append(r.getString(R.string.warn_message_sos));
                    break;
                case SYSTEM:
                    sb.append(r.getString(R.string.warn_message_device_sys_msg));
                    break;
                case GARAGE_DOOR_CLOSE:
                    sb.append(r.getString(R.string.warn_message_garage_close));
                    break;
                case GARAGE_DOOR_OPEN:
                    sb.append(r.getString(R.string.warn_message_garage_open));
                    break;
                case GARAGE_DOOR_TOGGLE:
                    sb.append(r.getString(R.string.warn_message_garage_state_change));
                    break;
                case DISK_NO_FORMAT:
                    sb.append(r.getString(R.string.warn_message_disk_not_formatted));
                    break;
                case DISKERR:
                    sb.append(r.getString(R.string.warn_message_disk_error));
                    break;
                case DISKFULL:
                    sb.append(r.getString(R.string.warn_message_disk_full));
                    break;
                case VMASK:
                    sb.append(r.getString(R.string.warn_message_video_block));
                    break;
                case VLOST:
                    sb.append(r.getString(R.string.warn_message_video_lost));
                    break;
                case SENSOR_DETECT:
                    sb.append(r.getString(R.string.warn_message_sensor));
                    break;
                case BATTERY_POWERED:
                    sb.append(r.getString(R.string.warn_message_battery_powered));
                    break;
                case DEV_ONLINE:
                    sb.append(r.getString(R.string.warn_message_online));
                    break;
                case DEV_OFFLINE:
                    sb.append(r.getString(R.string.warn_message_offline));
                    break;
                case PASSWD_INCORRECT:
                    sb.append(r.getString(R.string.warn_message_wrong_password));
                    break;
                case LOW_BATTERY:
                    sb.append(r.getString(R.string.warn_message_low_battery));
                    break;
                case SENSOR_BELL_PUSH:
                    sb.append(r.getString(R.string.warn_message_sensorbell_press));
                    break;
                case DOOR_BELL_PUSH:
                    if(pushMsg.getDoorBellAction() == DoorbellAction.UNLOCK){
                        // For an answered door-bell call the title is the reporter's display name,
                        // a space, then the answered label. A null name is appended as the text
                        // null by StringBuilder.
                        sb.append(pushMsg.getReporterAccLikeName()).append(" ").append(r.getString(R.string.warn_message_answered));
                    }else{
                        sb.append(r.getString(R.string.warn_message_missed_call));
                    }
                    break;
                // Any type without its own case, including OTHER, gets the generic other label.
                default:
                    sb.append(r.getString(R.string.warn_message_other));
                    break;
            }
        }
        return sb.toString();
    }
    /**
     * Pairs the zipped results: the device's cloud info and whether the free-service query
     * reported state 0.
     */
    public static class WrapDeviceCloudInfo {
		public DeviceCloudInfo deviceCloudInfo;
		public boolean freeCloudServiceAvailable;

		public WrapDeviceCloudInfo(DeviceCloudInfo deviceCloudInfo, boolean freeCloudServiceAvailable) {
			this.deviceCloudInfo = deviceCloudInfo;
			this.freeCloudServiceAvailable = freeCloudServiceAvailable;
		}
	}
}
