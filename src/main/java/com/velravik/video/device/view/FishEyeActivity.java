/*
 * Shows a live fish-eye camera stream for one cached device and lets the user set the lens install
 * orientation, the device image flip and the video quality. onCreate binds the views, reads the
 * device id from the intent, looks up the device, builds the presenter around the player, sizes
 * and prepares the player, then asks the device for its current flip. Flip and quality changes go
 * to the device as SDK commands run on an IO thread, with replies handled on the main thread.
 * Orientation changes go to the presenter and are saved in preferences under account name plus
 * device id plus "InstallOrientation". Video start waits 200 ms on a Handler, and onDestroy clears
 * that task and the flip query.
 */
package com.velravik.video.device.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.BaseVideoActivity;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.util.FishUtil;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.fisheye.g.LensType;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * device_id, device and videoPresenter are assigned here without being declared, so they are
 * fields of the base class. The activity itself listens to the flip group, while the orientation
 * group uses an anonymous listener.
 */
public class FishEyeActivity extends BaseVideoActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.splayer)
    SPlayer splayer;

    @BindView(R.id.title)
    TextView title;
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
     * The group with id quality_group holds the four flip buttons that onCheckedChanged maps to
     * FlipType values.
     */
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
    @BindView(R.id.orientation_group)
    RadioGroup orientationGroup;
    @BindView(R.id.horizon)
    RadioButton horizon;
    @BindView(R.id.vertical)
    RadioButton vertical;
    @BindView(R.id.num_picker)
    NumberPicker numberPicker;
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

    /**
     * Stays HORIZONTAL until the getFlip reply or a user pick replaces it, and is also the value
     * resent when the checked id matches no flip button.
     */
    FlipType flipType = FlipType.HORIZONTAL;

    private final Handler handler = new Handler();

    /**
     * Kept only so onDestroy can unsubscribe the flip query; the setFlip and quality subscriptions
     * are not stored.
     */
    private Subscription flipSubscription;

    /**
     * The "device_id" extra key must match the one initData reads.
     */
    public static void startActivity(Context context,String id) {
        Intent intent = new Intent();
        intent.setClass(context,FishEyeActivity.class);
        intent.putExtra("device_id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fisheye);
        ButterKnife.bind(this);
        // Order matters: initView needs device and videoPresenter from initData, initPlayer drives
        // the presenter, and getFlip needs the device's command info.
        initData();
        initView();
        initPlayer();
        getFlip();
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(device_id);
        videoPresenter = new VideoPresenter(this, VideoDataType.ONLINE_IPC, splayer);
    }

    private void initView() {
        title.setText(device.getAlias());
        // Range 0 to 100 with a start of 10; onClickQuality sends whatever value is picked as the
        // video quality.
        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);
        // Set before getFlip runs, so the reply's setChecked reaches onCheckedChanged and is sent
        // back to the device.
        flipGroup.setOnCheckedChangeListener(this);
        orientationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.horizon:
                        videoPresenter.setInstallOrientation(LensType.InstallOrientation.DOME_HORIZONTAL);
                        // Stored codes are 1 for horizontal and 0 for vertical, the same codes
                        // initPlayer reads back through the display scene.
                        GlobalPrefs.getPreferences(VelravikApplication.getContext())
                                .putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 1);
                        break;
                    case R.id.vertical:
                        videoPresenter.setInstallOrientation(LensType.InstallOrientation.DOME_VERTICAL);
                        GlobalPrefs.getPreferences(VelravikApplication.getContext())
                                .putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initPlayer() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams layoutParams = splayer.getLayoutParams();
        // Makes the player square with the screen width as its side; a 1080 px wide screen gives a
        // 1080 by 1080 player.
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = layoutParams.width;
        splayer.setLayoutParams(layoutParams);
        // Gets the same screen width as the layout, so the presenter and view agree on size.
        videoPresenter.initPlay(outMetrics.widthPixels, 1f, ScreenType.One);
        // setData and prepare run now; startVideo waits for the delayed task below.
        videoPresenter.setData(device_id);
        videoPresenter.prepare();

        // The Handler is created on the main thread, so this runs on the UI thread 200 ms
        // after prepare(). That is why calling setChecked inside it is allowed. Each setChecked
        // also fires the orientation listener, which repeats the same presenter call and
        // preference write.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPresenter.startVideo();
                videoPresenter.setCameraType(FishUtil.getCameraType(device));
                Log.e("FishUtil", "FishUtil.getFishDisplayScene(device_id) : " + FishUtil.getFishDisplayScene(device_id));
                // 0 = vertical install, 1 = horizontal install
                switch (FishUtil.getFishDisplayScene(device_id)) {
                    case 0:
                        videoPresenter.setInstallOrientation(LensType.InstallOrientation.DOME_VERTICAL);
                        GlobalPrefs.getPreferences(VelravikApplication.getContext())
                                .putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 0);
                        vertical.setChecked(true);
                        break;
                    case 1:
                        videoPresenter.setInstallOrientation(LensType.InstallOrientation.DOME_HORIZONTAL);
                        GlobalPrefs.getPreferences(VelravikApplication.getContext())
                                .putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 1);
                        horizon.setChecked(true);
                        break;
                    // Any other scene value leaves the presenter orientation and both radio
                    // buttons as they were.
                    default:
                        break;
                }
            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed start cannot run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (flipSubscription != null) {
            flipSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getFlip() {
        GetFlipRequest request = new GetFlipRequest();
        // Channel 1 is used for the flip query, the flip set and the quality set alike.
        request.setCh_no(1);
        flipSubscription = Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse response) {
                        // Each setChecked here fires onCheckedChanged, which calls setFlip, so
                        // reading the flip also sends the same value back to the device.
                        flipType = response.getFlip_type();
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
                            default:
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
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An unmatched id, such as -1 when the group is cleared, keeps the previous flipType,
        // which is still sent below.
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
            default:
                break;
        }
        // Runs on every change, user or programmatic, so each check sends one set-flip command.
        setFlip(flipType);
    }

    /**
     * Opens the record list for this device, with VideoDataType choosing disk here and cloud in
     * onClickCloud.
     */
    public void onClickDisk(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
    }

    public void onClickCloud(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
    }

    /**
     * The reply is not acted on. A failure shows a toast; the checked button stays as the user
     * chose.
     */
    public void setFlip(FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(flipType);
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(FishEyeActivity.this, R.string.set_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads the picker at click time, so the sent quality is 0 to 100; success is ignored and
     * failure shows a toast.
     */
    public void onClickQuality(View view) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(numberPicker.getValue());
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(FishEyeActivity.this, R.string.set_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void setViewVisibility(int hide) {
        titleRl.setVisibility(hide);
        playerOperate.setVisibility(hide);
        playerHistory.setVisibility(hide);
        divider1.setVisibility(hide);
        divider2.setVisibility(hide);
        flipText.setVisibility(hide);
        numberPicker.setVisibility(hide);
        flipGroup.setVisibility(hide);
        quality.setVisibility(hide);
    }
}
