/*
 * Collects the IDs of nearby devices into the shared DevInfoEntityCache from three sources: the
 * SDK's local search callback, the DanaSmartLink search callback, and a server poll of devices in
 * the target Wi-Fi keyed by a check code. Each unseen ID is stored as an entity holding only its
 * ID. A poll every 10 seconds then sends the cached list to the query model, merges the replies,
 * sorts the list and hands it to the view. startSearchDevice starts the local search and the info
 * poll and registers a receiver whose broadcasts start or stop the check-code poll.
 * stopSearchDevice undoes all of this and clears the cache, but the check-code poll is cancelled
 * only by stopQueryDeviceIdInTargetWifi, either directly or through the stop broadcast.
 */
package com.velravik.video.addDevice.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.model.IQueryDevInfoModel;
import com.velravik.video.addDevice.model.QueryDevModelImpl;
import com.velravik.video.addDevice.util.DevInfoEntityCache;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.velravik.video.jni.DanaSmartLink;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchDevPresenterImpl implements
        OnLocalSearchCallback,
        ISearchDevPresenter,
        DanaSmartLink.SearchCallbackListener {
    private final static String TAG = SearchDevPresenterImpl.class.getSimpleName();

    private ISearchDevView          mView;
    private IQueryDevInfoModel      mQueryModel;
    /**
     * The 10-second device-info poll; it is replaced on every start and on every error restart.
     */
    private Subscription            mOnSearchDeviceInfoResultBack;
    /**
     * The 2-second check-code poll of device IDs in the target Wi-Fi.
     */
    private Subscription            mSearchInTargetWifi;

    /**
     * Non-null exactly while the receiver is registered; this stops startSearchDevice from
     * registering a second one.
     */
    private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;

    /**
     * Written by startSearchDevice and stopSearchDevice; volatile makes the latest write visible
     * to other threads.
     */
    private volatile boolean mIsSearching = false;

    public SearchDevPresenterImpl(ISearchDevView view){
        this.mView = view;
        mQueryModel = new QueryDevModelImpl();
    }

    /**
     * 开始搜索设备
     */
    @Override
    public void startSearchDevice() {
        setIsSearching(true);
        SdkManager sdkManager = Velravik.get().getDeviceSdk();
        // This presenter is registered as the search callback before the search command runs, so
        // the callback is in place when the first result arrives.
        sdkManager.cbDispatcher().searchDispatcher().register(this);
        sdkManager.command().startSearchLocalDevice();

        if (mView != null) {
            mView.onStartSearchingDevice();
        }

        // Cancels any earlier info poll so that repeated starts do not leave two 10-second polls
        // running.
        if(mOnSearchDeviceInfoResultBack != null && !mOnSearchDeviceInfoResultBack.isUnsubscribed()){
            mOnSearchDeviceInfoResultBack.unsubscribe();
        }
        queryDeviceInfo();

        if(mCheckCodeQueryReceiver == null){
            mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
            filter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);
            LocalBroadcastManager.getInstance(VelravikApplication.getContext()).registerReceiver(mCheckCodeQueryReceiver,
                    filter);
            Log.e("checkCode", "register checkcode qurey");
        }
    }



    /**
     * 停止局域网搜索设备
     */
    @Override
    public void stopSearchDevice() {
        setIsSearching(false);
        SdkManager sdkManager = Velravik.get().getDeviceSdk();
        sdkManager.cbDispatcher().searchDispatcher().unregister();
        sdkManager.command().stopSearchLocalDevice();

        if(mOnSearchDeviceInfoResultBack != null){
            if(!mOnSearchDeviceInfoResultBack.isUnsubscribed()){
                mOnSearchDeviceInfoResultBack.unsubscribe();
            }
        }

        if (mView != null) {
            mView.onStopSearchingDevice();
        }
        // Emptying the cache means the next search builds its list from scratch.
        DevInfoEntityCache.getInstance().clear();

        if(mCheckCodeQueryReceiver != null) {
            LocalBroadcastManager.getInstance(VelravikApplication.getContext())
                    .unregisterReceiver(mCheckCodeQueryReceiver);
            // Cleared so that the next startSearchDevice registers a new receiver.
            mCheckCodeQueryReceiver = null;
        }
    }

    @Override
    public void onDeviceSearched(int result, LocalDevice device) {
        // IDs are deduplicated by lookup. Only an unseen ID gets a new entity with just its ID
        // set, and the info poll fills in the rest later; the result code is ignored.
        if(DevInfoEntityCache.getInstance().getDeviceInfoEntity(device.getDevice_id()) == null){
            final DeviceInfoEntity devInfo = new DeviceInfoEntity();
            devInfo.setDeviceId(device.getDevice_id());

            DevInfoEntityCache.getInstance().updateDevInfo(devInfo);
        }
        Log.e(TAG, "onDeviceSearched: deviceId = " + device.getDevice_id());
    }



    private void queryDeviceInfo(){
        LogUtil.d(TAG, "queryDeviceInfo");
        // The first query runs at once (delay 0) and then every 10 seconds, each time sending
        // whatever the cache holds at that moment.
        mOnSearchDeviceInfoResultBack = Observable
                .interval(0, 10 * 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(Long aLong) {
                        LogUtil.d(TAG, "onSearchDeviceInfoResultBack flatMap");
                        return mQueryModel.obtainDeviceInfos(DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceInfoEntity>>() {
                    @Override
                    public void call(List<DeviceInfoEntity> deviceInfoList) {
                        // While the view is null the reply is dropped and the cache is not updated
                        // from it.
                        if (mView != null) {
                            LogUtil.d(TAG, "onSearchDeviceInfoResultBack");
                            // 更新设备的信息
                            DevInfoEntityCache.getInstance().updateSearchDevList(deviceInfoList);
                            // 排序
                            List<DeviceInfoEntity> existLscList = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
                            DevInfoEntityCache.getInstance().sortList(existLscList);

                            mView.onSearchDeviceInfoResultBack(existLscList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "onSearchDeviceInfoResultBack throwable");
                        // An error ends the interval; calling this again replaces the subscription
                        // and queries at once instead of waiting 10 seconds.
                        queryDeviceInfo();
                    }
                });
    }

    private void setIsSearching(boolean isSearching) {
        this.mIsSearching = isSearching;
    }

    private boolean isIsSearching() {
        return mIsSearching;
    }

    /**
     * 设备搜索成功回调
     *
     * @param deviceId 设备Id
     */
    @Override
    public void onSearchCallback(String deviceId) {
        // The same dedupe as onDeviceSearched: only IDs not yet cached are added, as bare
        // entities.
        if(DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId) == null) {
            final DeviceInfoEntity devInfo = new DeviceInfoEntity();
            devInfo.setDeviceId(deviceId);

            DevInfoEntityCache.getInstance().updateDevInfo(devInfo);
        }
        LogUtil.d("iotDevSearch", "onSearchCallback: deviceId = " + deviceId);
    }

    /**
     * 设备搜索异常回调
     */
    @Override
    public void onSearchError() {

    }

    /**
     * 外部强制结束轮询wifi内部的Device Id
     */
    public void stopQueryDeviceIdInTargetWifi(){
        // Does nothing if the poll never started or is already cancelled.
        if(mSearchInTargetWifi != null){
            if(!mSearchInTargetWifi.isUnsubscribed()){
                mSearchInTargetWifi.unsubscribe();
            }
        }
    }

    /**
     * 发起轮询wifi内设备的ID
     * @param checkCode 校验码
     */
    public void queryDeviceIdInTargetWifi(final String checkCode){
        // Polls immediately and then every 2 seconds, passing the cached user's account name and
        // the check code. It never stops by itself, and a second call overwrites the field while
        // the earlier poll keeps running.
        mSearchInTargetWifi = Observable
                .interval(0, 2 * 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
                    @Override
                    public Observable<GetWifiDevicesResult> call(Long aLong) {
                        return Velravik.get()
                                .getAirlinkService()
                                .getDevicesInTargetWifi(1,
                                        UserCache.getCache().getUser().getAccountName(),
                                        checkCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWifiDevicesResult>() {
                    @Override
                    public void call(GetWifiDevicesResult wifiDevicesResult) {
                        List<String> deviceIds = wifiDevicesResult.getDeviceIdsInWifi();
                        // A null or empty list adds nothing; IDs already in the cache are skipped,
                        // so repeated replies do not create duplicates.
                        if(deviceIds != null && deviceIds.size() > 0) {
                            for(String deviceId : deviceIds){
                                if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId) == null) {
                                    final DeviceInfoEntity devInfo = new DeviceInfoEntity();
                                    devInfo.setDeviceId(deviceId);
                                    DevInfoEntityCache.getInstance().updateDevInfo(devInfo);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "queryDeviceIdInTargetWifi throwable");
                        // An error ends the interval, so polling restarts at once with the same
                        // check code.
                        queryDeviceIdInTargetWifi(checkCode);
                    }
                });
    }

    /**
     * An inner (non-static) class, so it can start and stop the enclosing presenter's check-code
     * poll.
     */
    public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver{
        public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";
        public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";

        public static final String EXTRA_CHECK_CODE = "check_code";

        @Override
            public void onReceive(Context context, Intent data) {
            Log.e("checkCode", "receive ");
                if(data != null) {
                    String action = data.getAction();
                    Log.e("checkCode", "action =  " + action);
                    // If the intent has no check_code extra, getStringExtra returns null and that
                    // null is passed on to the poll.
                    if(ACTION_OBTAIN_CHECKCODE.equals(action)){
                        // 得到了校验码, 开始轮询局域网内的设备
                        String checkCode = data.getStringExtra(EXTRA_CHECK_CODE);
                        Log.e("checkCode", "receive " + checkCode);
                        queryDeviceIdInTargetWifi(checkCode);

                    }else if (ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)){
                        // The stop broadcast is the path that ends the check-code poll from
                        // outside this class.
                        stopQueryDeviceIdInTargetWifi();
                    }
                }
            }
        }
}
