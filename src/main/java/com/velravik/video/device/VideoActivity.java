/*
 * Shows live video from one camera device and lets the user change its image flip, video quality,
 * zoom and focus, and open recordings, local files or another device. onCreate binds the views
 * first. initData then picks a VideoDataType from the cached Device and builds the video, battery
 * and PTZ presenters, initView fills the controls, initPlayer starts playback and getFlip reads
 * the current flip. device_id and device are shared state: they come from the intent and are
 * replaced when a device is picked in the list dialog, and every later command targets that
 * device. Device commands run on a new thread and report back on the main thread.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.widght.DeviceListDialog;
import com.velravik.video.device.zoom.PtzCtrlPreImpl;
import com.velravik.video.device.zoom.PtzCtrlPresenter;
import com.velravik.video.device.zoom.PtzCtrlView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 点播实时视频(含云台设置)
 */
public class VideoActivity extends BaseVideoActivity implements RadioGroup.OnCheckedChangeListener, IBatteryView, PtzCtrlView {


    @BindView(R.id.zoomin)
    Button btnZommin;
    @BindView(R.id.zoomout)
    Button btnZoomout;
    @BindView(R.id.focuson)
    Button btnFocuson;
    @BindView(R.id.focusout)
    Button btnFocusout;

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

    DeviceListDialog devicelistDialog;


    @BindView(R.id.cloud)
    Button cloud;

    @BindView(R.id.disk)
    Button disk;

    @BindView(R.id.title_ly)
    RelativeLayout titleRl;

    @BindView(R.id.player_operate)
    LinearLayout playerOperate;

    @BindView(R.id.player_history)
    LinearLayout playerHistory;

    @BindView(R.id.divider_1)
    View divider1;

    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.flip)
    TextView flipText;

    @BindView(R.id.quality)
    TextView quality;

    @BindView(R.id.quality_group)
    RadioGroup flipGroup;
    @BindView(R.id.flip1)
    RadioButton flip1;
    @BindView(R.id.flip2)
    RadioButton flip2;
    @BindView(R.id.flip3)
    RadioButton flip3;
    @BindView(R.id.flip4)
    RadioButton flip4;

    @BindView(R.id.num_picker)
    NumberPicker numberPicker;

    @BindView(R.id.dev_power_rl)
    RelativeLayout powerRl;

    @BindView(R.id.tv_device_power_value)
    TextView tvPower;


    /**
     * Last known flip type. It starts as HORIZONTAL, is overwritten by the getFlip reply and by
     * each radio change, and is what onCheckedChanged passes to setFlip.
     */
    FlipType flipType = FlipType.HORIZONTAL;

    private PtzCtrlPresenter ptzCtrlPresenter;

    /**
     * Holds the getFlip subscription so onDestroy can unsubscribe it, and a late reply no longer
     * touches the radio buttons.
     */
    private Subscription flipSubscription;

    /**
     * Created with the activity on the main thread, so posted work runs on the UI thread. It
     * delays startVideo, and onDestroy clears all its callbacks.
     */
    private final Handler handler = new Handler();

    /**
     * Sends DVR or NVR devices to NVRActivity and all others here, under the "device_id" extra
     * that initData reads back. The device must already be in DeviceCache, since its lookup
     * decides the target.
     */
    public static void startActivity(Context context, String device_id) {
        Intent intent = new Intent();
        if (DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(device_id))) {
            intent.setClass(context, NVRActivity.class);
        } else {
            intent.setClass(context, VideoActivity.class);
        }
        intent.putExtra("device_id", device_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        //数据初始化
        initData();
        //视图初始化
        initView();
        // initPlayer and getFlip come after initData and initView because they use device and
        // videoPresenter, which are set there.
        initPlayer();
        getFlip();
    }


    /**
     * 数据初始化
     */
    private void initData() {
        // Reads the id set by startActivity. Later code in this class calls methods on device, so
        // it assumes the cache holds an entry for this id.
        device_id = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(device_id);
        //数据类型默认是ipc
        VideoDataType type = VideoDataType.ONLINE_IPC;
        //先判断是不是NVR设备
        if (DeviceHelper.isDvrOrNvr(device)) {
            type = VideoDataType.ONLINE_NVR;
            //若产品类型中同时有IPC、HUB，则代表为子设备
        } else if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB)) {
            // Reached only when both IPC and HUB are listed. Because this test comes before the
            // others, types {IPC, HUB, DOORBELL} give IPC_HUB, not DOORBELL. A device matching no
            // branch keeps ONLINE_IPC.
            type = VideoDataType.IPC_HUB;
        } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            type = VideoDataType.GARAGE;
        } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            type = VideoDataType.DOORBELL;
        }
        // The presenter takes the chosen type and the bound SPlayer, so ButterKnife.bind must have
        // run before initData.
        videoPresenter = new VideoPresenter(this, type, splayer);
        batteryPresenter = new BatteryPresenter(this);
        ptzCtrlPresenter = new PtzCtrlPreImpl(this);
    }


    /**
     * View初始化
     */
    private void initView() {
        title.setText(device.getAlias());
        // Quality range is 0 to 100, with 10 as a placeholder. onGetVideoQuality at the end of
        // this method replaces it with the stored value or 45.
        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);

        // Set before any programmatic check, so later setChecked calls from getFlip also reach
        // onCheckedChanged.
        flipGroup.setOnCheckedChangeListener(this);
        // The battery row shows only for battery-capable devices. showVideoState uses the same
        // test before it asks for a status.
        powerRl.setVisibility(DeviceFeatureHelper.isSupportBattery(device) ? View.VISIBLE : View.GONE);
        findViewById(R.id.video_module_actions).setVisibility(View.VISIBLE);
        onGetVideoQuality();
    }


    /**
     * 播放器初始化
     */
    private void initPlayer() {
        DisplayMetrics metrics = getDisplayMetrics();
        // Passes the full screen width, a 16:9 ratio (about 1.778) and the four-window screen
        // type.
        videoPresenter.initPlay(metrics.widthPixels, (float) (16.0 / 9.0), ScreenType.Four);
        videoPresenter.setData(device_id);
        // Offline devices are never prepared or started, but the player is still integrated with
        // the id below.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            videoPresenter.prepare();
            // startVideo runs 200 ms after prepare on the main handler. onDestroy removes it if
            // the activity closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPresenter.startVideo();
                }
            }, 200);
        }
        splayer.integrate(new UniqueId.DeviceId(device_id));
    }


    /**
     * 获取视频翻转方式
     */
    private void getFlip() {
        // Offline devices get no flip request, so flipType stays HORIZONTAL and the radio group
        // keeps its layout state.
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            return;
        }
        GetFlipRequest request = new GetFlipRequest();
        // Channel 1 is used for the flip read, the flip write and the quality write alike.
        request.setCh_no(1);
        // The request runs on a new thread. The reply is observed on the main thread because it
        // changes radio buttons.
        flipSubscription = Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse getFlipResponse) {

                        flipType = getFlipResponse.getFlip_type();
                        // Checking a button fires onCheckedChanged, which calls setFlip with the
                        // same type, so a successful read is followed by a write of that value. A
                        // type outside these four cases checks no button.
                        switch (flipType) {
                            case HORIZONTAL:
                                flip1.setChecked(true);
                                break;
                            case TURN180:
                                flip2.setChecked(true);
                                break;
                            case UPRIGHT:
                                flip3.setChecked(true);
                                break;
                            case VERTICAL:
                                flip4.setChecked(true);
                                break;
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        throwable.getLocalizedMessage();
                    }
                });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id to a FlipType. An id outside the four, such as -1 after
        // clearCheck, leaves flipType as it was, and setFlip still sends it.
        switch (checkedId) {
            case R.id.flip1:
                flipType = FlipType.HORIZONTAL;
                break;
            case R.id.flip2:
                flipType = FlipType.TURN180;
                break;
            case R.id.flip3:
                flipType = FlipType.UPRIGHT;
                break;
            case R.id.flip4:
                flipType = FlipType.VERTICAL;
                break;
        }
        setFlip(flipType);
    }


    @OnClick(R.id.zoomin)
    void onClickZoomin() {
        // Zoom and focus presses go through the PTZ presenter, which answers through ptzCtrlSucess
        // or ptzCtrlFail.
        ptzCtrlPresenter.ptzControl(device, PTZ.ZOOM_IN);
    }

    @OnClick(R.id.zoomout)
    void onClickZoomout() {
        ptzCtrlPresenter.ptzControl(device, PTZ.ZOOM_OUT);
    }


    @OnClick(R.id.file)
    void onClickFile() {
        LocalFileActivity.startActivity(this, "");
    }

    @OnClick(R.id.focuson)
    void onClickFocuson() {
        ptzCtrlPresenter.ptzControl(device, PTZ.FOCUS_ON);
    }

    @OnClick(R.id.focusout)
    void onClickFocusout() {
        ptzCtrlPresenter.ptzControl(device, PTZ.FOCUS_OUT);
    }


    /**
     * Opens the record list for the current device_id with DISK as the source. onClickCloud does
     * the same with CLOUD.
     */
    public void onClickDisk(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
    }

    public void onClickCloud(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
    }


    /**
     * Sends the flip type for channel 1 to the current device. Success shows nothing, and an error
     * shows the set_fail toast.
     */
    public void setFlip(FlipType type) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(type);

        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(VideoActivity.this, R.string.set_fail);
                    }
                });
    }

    public void onClickQuality(View view) {

        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        final int value = numberPicker.getValue();
        final String deviceId = device_id;
        // The picker value, 0 to 100, is sent unchanged as the quality level.
        request.setVideo_quality(value);
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                        // The value saved is the one sent, keyed by the device_id at send time.
                        // onGetVideoQuality reads it back.
                        SharedPreferences setting = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", MODE_PRIVATE);
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt(deviceId, value);
                        // apply writes to disk in the background, but the in-memory value is
                        // visible at once to the next getInt.
                        editor.apply();
                        ToastUtil.showToast(VideoActivity.this, "Set Video Quality Success!");

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(VideoActivity.this, R.string.set_fail);
                    }
                });

    }

    public void onClickSwitchScreen(View view) {
        videoPresenter.multiply();
    }

    public void onClickDeviceList(View view) {

        // The dialog and its listener are created once and reused. Each opening refreshes the list
        // with the ids now on screen.
        if (devicelistDialog == null) {
            devicelistDialog = new DeviceListDialog(this);

            devicelistDialog.setOnItemClickListener(new DeviceListDialog.OnItemClickListener() {
                @Override
                public void OnItemClick(String deviceId) {
                    // Picking a device replaces device_id and device, so later flip, quality, PTZ
                    // and record actions target it. The player switches through replaceWith before
                    // the dialog list is refreshed.
                    device_id = deviceId;
                    device = DeviceCache.getInstance().getDevice(deviceId);
                    title.setText(device.getAlias());

                    videoPresenter.replaceWith(deviceId);
                    devicelistDialog.updateData(getDeviceIdsInScreen());
                    devicelistDialog.cancel();
                }
            });

        }

        devicelistDialog.updateData(getDeviceIdsInScreen());
        devicelistDialog.show();
    }

    /**
     * Collects ids of source devices the player reports as in screen, in source order. For
     * example, sources A, B and C with only A and C shown give [A, C]. The cast assumes every
     * source item is a Device.
     */
    private List<String> getDeviceIdsInScreen() {
        List<String> devices = new ArrayList<>();

        for (Device device : (List<Device>) (List) splayer.getSource()) {

            UniqueId.DeviceId did = new UniqueId.DeviceId(device.getDeviceId());
            if (splayer.isInScreen(did)) {
                devices.add(device.getDeviceId());
            }
        }
        return devices;
    }

    public void onGetVideoQuality() {
        SharedPreferences setting = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", MODE_PRIVATE);
        // 45 is the fallback when nothing is saved for this device_id. Saved values come from the
        // onClickQuality success handler.
        int quality = setting.getInt(device_id, 45);
        numberPicker.setValue(quality);
    }

    @Override
    protected void setViewVisibility(int visibility) {
        // Shows or hides the title bar, operation and history rows, dividers and flip and quality
        // widgets together. The player and battery row are not in this list.
        titleRl.setVisibility(visibility);
        playerOperate.setVisibility(visibility);
        playerHistory.setVisibility(visibility);
        divider1.setVisibility(visibility);
        divider2.setVisibility(visibility);
        flipText.setVisibility(visibility);
        numberPicker.setVisibility(visibility);
        flipGroup.setVisibility(visibility);
        quality.setVisibility(visibility);
    }

    @Override
    public void showVideoState(String deviceId, MediaState mediaState) {
        super.showVideoState(deviceId, mediaState);
        // Battery status is requested each time a battery-capable device reaches RUNNING, with a
        // one-element list holding that id. The reply arrives in showBatteryStatus.
        if (mediaState == MediaState.RUNNING
                && DeviceFeatureHelper.isSupportBattery(com.velravik.video.cache.DeviceCache.getInstance().getDevice(deviceId))) {
            ArrayList<String> deviceIds = new ArrayList<String>();
            deviceIds.add(deviceId);
            batteryPresenter.getBatteryStatusFromPlatform(deviceIds);
        }
    }

    @Override
    public void showBatteryStatus(List<BatteryStatus> batterys) {
        // Only the first entry is shown, which matches the one-id request above. For example,
        // quality 80 shows "80%".
        tvPower.setText(batterys.get(0).getQuality() + "%");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The battery presenter follows the activity through resume, pause and destroy.
        batteryPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        batteryPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed startVideo and cancels the flip read, so neither touches views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (flipSubscription != null) {
            flipSubscription.unsubscribe();
        }
        batteryPresenter.release();
    }

    @Override
    public void ptzCtrlSucess() {
        // Called by the PTZ presenter after each zoom or focus command.
        ToastUtil.showToast(this, R.string.set_success);
    }

    @Override
    public void ptzCtrlFail() {
        ToastUtil.showToast(this, R.string.set_fail);
    }
}
