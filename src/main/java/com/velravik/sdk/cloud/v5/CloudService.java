/*
 * Builds cloud-service requests and turns each one into an Observable of a result type. Every
 * public method follows one pattern. It gets the Retrofit interface from PlatformApiRetrofit and
 * builds the request object. It then passes the interface call and the request to an anonymous
 * PlatformObservableWrapper subclass and returns that wrapper's get(). No request or interface is
 * kept between calls, and the instance is created lazily by getInstance and held in a static
 * field.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;
import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CloudService extends ModuleService {

	private static CloudService mInstance;

	/**
	 * Returns the stored instance, creating it first if none exists yet.
	 */
	public static CloudService getInstance(){
		if (mInstance == null){
			mInstance = new CloudService();
		}
		return mInstance;
	}

	public Observable<GetFreeServiceStateResult> getFreeServiceState(int serviceType) {
		// A new Retrofit-backed interface is obtained on each call instead of being kept in a
		// field.
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		GetFreeServiceStateRequest request = new GetFreeServiceStateRequest(serviceType);
		// The trailing braces make an anonymous subclass, so its generic superclass records the
		// response and result types, which reflection can read. The true argument is passed to the
		// wrapper unchanged, as in every method here.
		return new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(
				cloudServiceInterface.getFreeServiceState(request), request, true) {
		}.get();

	}

	/**
	 * The argument is stored in the request unchanged.
	 */
	public Observable<AutoPaySupportResult> checkSupportAutoPay(int expireTime) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		AutoPaySupportRequest request = new AutoPaySupportRequest(expireTime);
		return new PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult>(
				cloudServiceInterface.checkSupportAutoPay(request), request, true) {
		}.get();
	}

	/**
	 * All three arguments go into the request as given, in the same order.
	 */
	public Observable<GetActivityServiceListResult> getActivityServiceList(int expireTime, String version, String language) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		GetActivityServiceListRequest request = new GetActivityServiceListRequest(expireTime, version, language);
		return new PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult>(
				cloudServiceInterface.getActivityServiceList(request), request, true) {
		}.get();
	}

	/**
	 * The request is built from the five arguments in order. Unlike startTime in
	 * getCloudRecordList, beginTime is not converted.
	 */
	public Observable<GetRecordPeriodResult> getCloudRecordExistedState(int fromType, String devId, int channel, long beginTime, int days) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		GetRecordPeriodRequest request = new GetRecordPeriodRequest(fromType, devId, channel, beginTime, days);
		return new PlatformObservableWrapper<GetRecordPeriodResponse, GetRecordPeriodResult>(
				cloudServiceInterface.getCloudRecordExistedState(request), request, true) {
		}.get();
	}

	/**
	 * Cloud record state of each device channel.
	 */
	public Observable<GetCloudStateResult> getCloudState(int msgId, List<DeviceChannel> deviceChannels) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		// Copies each device channel into the request's own channel type, keeping only its device
		// id and channel number. List order is kept, and an empty list gives a request with no
		// channels.
		List<DeviceGetCloudStateRequest.DeviceChannel> channels = new ArrayList<>();
		for (DeviceChannel channel : deviceChannels) {
			DeviceGetCloudStateRequest.DeviceChannel item = new DeviceGetCloudStateRequest.DeviceChannel();
			item.device_id = channel.getDeviceId();
			item.chan_no = channel.getChanNo();
			channels.add(item);
		}
		DeviceGetCloudStateRequest request = new DeviceGetCloudStateRequest(msgId, channels);
		return new PlatformObservableWrapper<DeviceGetCloudStateResponse, GetCloudStateResult>(
				cloudServiceInterface.getCloudState(request), request, true) {
		}.get();
	}

	/**
	 * The cloud service of one type bought for each device channel.
	 */
	public Observable<GetUserCloudInfoResult> getUserCloudInfo(int msgId, ServiceType serviceType, List<DeviceChannel> deviceChannels) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		List<GetUserCloudInfoRequest.DeviceChannel> channels = new ArrayList<>();
		for (DeviceChannel channel : deviceChannels) {
			GetUserCloudInfoRequest.DeviceChannel item = new GetUserCloudInfoRequest.DeviceChannel();
			item.device_id = channel.getDeviceId();
			item.chan_no = channel.getChanNo();
			channels.add(item);
		}
		// The service type is sent as its number from getNum, not by name.
		GetUserCloudInfoRequest request = new GetUserCloudInfoRequest(msgId, serviceType.getNum(), channels);
		return new PlatformObservableWrapper<GetUserCloudInfoResponse, GetUserCloudInfoResult>(
				cloudServiceInterface.getUserCloudInfo(request), request, true) {
		}.get();
	}

	/**
	 * msgId is the only argument passed to the request constructor; the response is wrapped as in
	 * the other methods.
	 */
	public Observable<GetUserCloudTokenResult> getUserCloudToken(int msgId) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		GetUserCloudTokenRequest request = new GetUserCloudTokenRequest(msgId);
		return new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserCloudTokenResult>(
				cloudServiceInterface.getUserCloudToken(request), request, true) {
		}.get();
	}

	/**
	 * Same pattern, with msgId as the only constructor argument. The device-token result type
	 * differs from the user-token one above.
	 */
	public Observable<GetUserDeviceCloudTokenResult> getUserDeviceCloudToken(int msgId) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		GetUserDeviceCloudTokenRequest request = new GetUserDeviceCloudTokenRequest(msgId);
		return new PlatformObservableWrapper<GetUserDeviceCloudTokenResponse, GetUserDeviceCloudTokenResult>(
				cloudServiceInterface.getUserDeviceCloudToken(request), request, true) {
		}.get();
	}

	/**
	 * Same pattern. ClientTokenHelper takes the first server from this result's list.
	 */
	public Observable<GetPayWebServersResult> getPayWebServers(int msgId) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		GetPayWebServersRequest request = new GetPayWebServersRequest(msgId);
		return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(
				cloudServiceInterface.getPayWebServers(request), request, true) {
		}.get();
	}

	/** Lists records forward from the start time. */
	private static final int GET_TYPE_FORWARD = 1;

	/**
	 * Up to count cloud records of a device channel between two times (ms).
	 */
	public Observable<GetCloudRecordListResult> getCloudRecordList(int msgId, String deviceId, int channel, long startTime,
			final long endTime, int count) {
		CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
		// startTime is divided by 1000, so a millisecond time becomes whole seconds with the
		// fraction dropped: 5999 ms becomes 5. The list direction is fixed to GET_TYPE_FORWARD,
		// and count is passed through.
		UserDeviceRecordListRequest request = new UserDeviceRecordListRequest(msgId, deviceId, channel, GET_TYPE_FORWARD,
				startTime / 1000, count);
		return new PlatformObservableWrapper<UserDeviceRecordListResponse, GetCloudRecordListResult>(
				cloudServiceInterface.getCloudRecordList(request), request, true) {
		}.get().map(new rx.functions.Func1<GetCloudRecordListResult, GetCloudRecordListResult>() {
			@Override
			public GetCloudRecordListResult call(GetCloudRecordListResult result) {
				// endTime is not part of the request. It is applied afterwards by passing it to
				// endAt on each emitted result, and endAt's return value replaces that result.
				return result.endAt(endTime);
			}
		});
	}
}
