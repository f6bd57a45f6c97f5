/*
 * Browses and plays SD-card and cloud recordings. Requests from the view are forwarded unchanged
 * to a CloudSDControlManager built for the given play mode. Results come back through the
 * OnCallbackListener methods, which this object registers for in its constructor. Each result goes
 * to whichever view interface the constructor's view implements; some callbacks post to the main
 * looper first, while the rest call the view on the manager's calling thread. Record lists are
 * sorted by start time before the view sees them.
 */
package com.velravik.video.device.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnCallbackListener;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.model.impl.CloudSDControlManager;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.device.view.ICloudView;
import com.velravik.video.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 下载回放通用
 */

public class CloudAndSdPresenter implements OnCallbackListener, ICloudAndSDPresenter {
    ControlManager controlManager;
    ICloudAndSdView iCloudAndSdView;
    ICloudView iCloudView;
    ICloudSdPlayView iCloudSdPlayView;

    /**
     * One view may implement several of these interfaces. Fields for the ones it lacks stay null,
     * and every callback checks its field, so results for an absent interface are dropped.
     */
    public CloudAndSdPresenter(IBaseView baseView, VideoDataType videoDataType) {
        if (baseView instanceof ICloudAndSdView)
            this.iCloudAndSdView = (ICloudAndSdView) baseView;
        if (baseView instanceof ICloudView)
            this.iCloudView = (ICloudView) baseView;
        if (baseView instanceof ICloudSdPlayView)
            this.iCloudSdPlayView = (ICloudSdPlayView) baseView;
        controlManager = new CloudSDControlManager(videoDataType);
        // Registers this presenter as the target for the manager's result callbacks.
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void setData(String DID) {
        controlManager.setId(DID);
    }

    //sd卡查询相关的参数
    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        // DateTimeUtil.formatDate turns year, month and day into the long date value that the
        // getSDRecordList(long, int) overload takes directly.
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day));
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int cur_chan) {
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day), cur_chan);
    }

    @Override
    public void getSDPlayerInfo(long startTime) {
        controlManager.getSDRecordPlayInfo(startTime);
    }

    //get云录像参数
    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }

    @Override
    public void getCloudStateList(List<Device> devices) {
        controlManager.getCloudStateByList(devices);
    }

    @Override
    public void getCloudRecordList(long date) {
        controlManager.getCloudRecordList(date);
    }

    @Override
    public void getCloudPlayerInfo(long startTime) {
        controlManager.getCloudRecordPlayInfo(startTime);
    }

    @Override
    public void handleSelectDate(int year, int month, int day) {
        // Only tells the view which date was picked; no record query is issued here.
        long time = DateTimeUtil.formatDate(year, month, day);
        if (iCloudAndSdView != null)
            iCloudAndSdView.selectDateTime(time);
    }

    @Override
    public void getSDRecordList(long date, int cur_chan) {
        controlManager.getSDRecordList(date, cur_chan);
    }

    @Override
    public void getSDPlayerInfo(long startTime, int cur_chan) {
        controlManager.getSDRecordPlayInfo(startTime, cur_chan);
    }

    @Override
    public void getCloudRecordList(long date, int cur_chan) {
        controlManager.getCloudRecordList(date, cur_chan);
    }

    @Override
    public void getCloudPlayerInfo(long startTime, int cur_chan) {
        controlManager.getCloudRecordPlayInfo(startTime, cur_chan);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }

    @Override
    public void onSDStateCallback(final GetBaseInfoResponse info) {
        // Posting to the main looper lets the view update widgets whatever thread the manager
        // calls back on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudAndSdView!=null)
                iCloudAndSdView.showSDState(info);
            }
        });

    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo info) {
        // There is no post here, so the view runs on the manager's callback thread.
        if (iCloudAndSdView != null)
            iCloudAndSdView.showCloudInfo(info);
    }

    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> cloudInfos) {
        if (iCloudView != null)
            iCloudView.showCloudInfoList(cloudInfos);
    }

    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The list is sorted in place inside the posted runnable, so the caller's list is
                // reordered on the main thread. Start times 300, 100, 200 become 100, 200, 300,
                // and Collections.sort keeps records with equal times in their arrival order.
                Collections.sort(recordInfoList, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo o1, CloudRecordInfo o2) {
                        return o1.getStartTime() < o2.getStartTime() ? -1 : (o1.getStartTime() == o2.getStartTime() ? 0 : 1);
                    }
                });
               // The sort runs even when no list view is attached; only the display is skipped.
               if (iCloudAndSdView!=null)
                   iCloudAndSdView.showRecordList(recordInfoList);
            }
        });

    }

    @Override
    public void onCloudRecordStartCallback(boolean isSuccess, int cur_chan, CloudRecordDevice device) {
        // This runs on the caller's thread, and the view receives the device and channel without
        // the isSuccess flag.
        if (iCloudSdPlayView != null)
            iCloudSdPlayView.handleCloudStartVideo(device, cur_chan);
    }

    /**
     * 回调至主线程
     */
    @Override
    public void onSDRecordStartCallback(final SdRecordDevice device) {
        // device is final so the runnable can capture it for the later main-thread call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudSdPlayView!=null)
                iCloudSdPlayView.handleSDStartVideo(device);
            }
        });

    }

}
