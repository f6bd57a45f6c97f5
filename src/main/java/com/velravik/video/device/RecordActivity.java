/*
 * Plays one cloud or SD-card recording of a device, chosen by the data type extra and started from
 * either a timestamp or a push message. onCreate builds a video presenter for playback and a
 * cloud/SD presenter for lookups, and hides the talk, cloud and disk buttons. It sizes the player
 * to screen width at 16:9 and requests the playback info for the data type. The lookup presenter
 * answers through handleCloudStartVideo or handleSDStartVideo, which hand the result to the video
 * presenter, prepare it and start video. Fisheye devices also get their camera type and mount
 * orientation set on the video presenter.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.window.ScreenType;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.util.FishUtil;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.fisheye.g.LensType;

public class RecordActivity extends BaseVideoActivity implements ICloudSdPlayView{

    String device_id;
    VideoDataType dataType;
    long timestamp;
    PushMsg pushMsg;
    ICloudAndSDPresenter cloudAndSDPresenter;

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.splayer)
    SPlayer splayer;
    @BindView(R.id.capture)
    Button capture;
    @BindView(R.id.record)
    Button record;
    @BindView(R.id.audio)
    Button audio;
    @BindView(R.id.talk)
    Button talk;
    @BindView(R.id.cloud)
    Button cloud;
    @BindView(R.id.disk)
    Button disk;

    /**
     * Variant for a push message; no timestamp extra is written, so initData reads 0.
     */
    public static void startActivity(Context context, String deviceId, VideoDataType dataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("push_msg", pushMsg);
        intent.setClass(context, RecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Variant for a recording start time; push_msg stays absent and reads as null.
     */
    public static void startActivity(Context context, String deviceId, VideoDataType dataType, long timestamp) {
        Intent intent = new Intent();
        intent.setClass(context, RecordActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("timestamp", timestamp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        initData();
        initView();
        resumeData();
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        timestamp = getIntent().getLongExtra("timestamp", 0);
        pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");
        // Both presenters receive the same data type, which later picks the playback request in
        // resumeData.
        videoPresenter =new VideoPresenter(this, dataType, splayer);
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
    }

    private void initView(){
        talk.setVisibility(View.GONE);
        cloud.setVisibility(View.GONE);
        disk.setVisibility(View.GONE);
    }

    private void resumeData() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);

        // The player spans the full display width in pixels at a 16:9 aspect ratio in the
        // single-screen layout.
        videoPresenter.initPlay(metrics.widthPixels,(float) 16 / 9, ScreenType.One);

        // CLOUD and DISK query by timestamp with 1 as the last argument, and CLOUD_SINGLE queries
        // by the push message. Any other type sends no request from here.
        if(dataType == VideoDataType.CLOUD){
            cloudAndSDPresenter.getCloudPlayerInfo(timestamp,1);
        }else if(dataType == VideoDataType.DISK){
            cloudAndSDPresenter.getSDPlayerInfo(timestamp, 1);
        }else if(dataType == VideoDataType.CLOUD_SINGLE){
            cloudAndSDPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if(DeviceHelper.isFishDevice(device))
            initFishLocation();
    }

    private void initFishLocation()
    {
        videoPresenter.setCameraType(FishUtil.getCameraType(com.velravik.video.cache.DeviceCache.getInstance().getDevice(device_id)));
        // The display scene code maps 0 to a vertical dome mount and 1 to a horizontal one; other
        // codes keep the presenter's current orientation.
        switch (FishUtil.getFishDisplayScene(device_id)) {
            case 0:
                videoPresenter.setInstallOrientation(LensType.InstallOrientation.DOME_VERTICAL);
                break;
            case 1:
                videoPresenter.setInstallOrientation(LensType.InstallOrientation.DOME_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int error) {
        // Only error 0 starts playback; any other code shows a cloud-failure toast and leaves the
        // player idle.
        if(error == 0){
            videoPresenter.setCloudPlayData(cloudRecordDevice);
            videoPresenter.prepare();
            videoPresenter.startVideo();
        }else{
            ToastUtil.showToast(VelravikApplication.context,R.string.cloud_play_failure);
        }
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        videoPresenter.setSDRecordData(sdRecordDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }
}
