/*
 * Plays a camera stream at full screen width with talk, record, mute, multi-view, recording-list
 * and fullscreen controls. onCreate reads the intent extras and sets the title. It then starts a
 * clock that handler refreshes every second and asks MainPresenter for the remote device list.
 * Only the showDeviceListPage callback goes on to look the camera up in DeviceCache. A found
 * camera gets a VideoPresenter, listeners and playback; for a missing one the activity closes,
 * after deleting the camera from the user's list when a FamilyDevice was passed.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.UpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MVideoActivity extends MBaseVideoActivity implements MainView {

    @BindView(R.id.splayer)
    SPlayer splayer;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_week)
    TextView mWeekView;
    @BindView(R.id.checkbox_speak)
    CheckBox mSpeakView;
    @BindView(R.id.checkbox_video_record)
    CheckBox mVideoRecordView;
    @BindView(R.id.checkbox_mute)
    CheckBox mMuteView;
    @BindView(R.id.checkbox_multi)
    CheckBox mMultiView;
    @BindView(R.id.iv_play_list)
    ImageView mPlayListView;
    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;

    private MainPresenter mainPresenter;
    private Device device;
    private FamilyDeviceList.FamilyDevice familyDevice;
    private String deviceId = "";
    private String roomName = "";
    FlipType flipType = FlipType.HORIZONTAL;

    /**
     * Passing the FamilyDevice enables the more-options button and lets a missing camera be
     * deleted from the user's list.
     */
    public static void start(Context context, String deviceId, String name, FamilyDeviceList.FamilyDevice familyDevice) {
        Intent starter = new Intent();
        starter.setClass(context, MVideoActivity.class);
        starter.putExtra("device_id", deviceId);
        starter.putExtra("room_name", name);
        starter.putExtra("device", familyDevice);
        context.startActivity(starter);
    }

    /**
     * The NEW_TASK flag lets a context that is not an activity start this screen; no FamilyDevice
     * is passed, so the title uses the room name and the more-options button is never wired.
     */
    public static void startInNewTask(Context context, String deviceId, String name) {
        Intent starter = new Intent();
        starter.setClass(context, MVideoActivity.class);
        starter.putExtra("device_id", deviceId);
        starter.putExtra("room_name", name);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        unbinder = ButterKnife.bind(this);

        deviceId = getIntent().getStringExtra("device_id");
        roomName = getIntent().getStringExtra("room_name");
        familyDevice = getIntent().getParcelableExtra("device");
        // Turns a missing room name into "" so the title fallback and the recording-list launch
        // get a string.
        if (roomName == null) {
            roomName = "";
        }
        String title=roomName;
        // A passed FamilyDevice's name takes precedence over the room name as the title.
        if (familyDevice!=null){
            title = familyDevice.getDeviceName();
        }
        setTitleView(R.id.title_video, title, false, 0);
        // Playback does not start here; it waits for the device-list callback.
        loadDevices();
        // Sends the first message of the once-a-second clock loop; handler is set in a field
        // initialiser, so it already exists here.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message ends the self-reposting loop, which would otherwise keep
        // running after the activity is gone; a pending video start is dropped with it.
        handler.removeCallbacksAndMessages(null);
    }

    private void registerScreenshotReceiver() {
        MeterLog.logDebug("摄像头id======"+deviceId);
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            // The camera can only be deleted from the user's list when the FamilyDevice is known;
            // in both cases the activity closes.
            if (familyDevice != null) {
                unbindDevice(familyDevice);
            }
            ToastUtil2.postShort(getString(R.string.device_not_exist_two));
            finish();
        } else {
            MeterLog.logDebug("摄像头id2222======"+device.getDeviceId());
            // Once presenter is assigned here, onResume's null check passes, so later resumes
            // restart the stream.
            presenter = new VideoPresenter(this, VideoDataType.ONLINE_IPC, splayer);
            // Listeners are attached only after presenter exists, because the checkbox listeners
            // call it.
            initListeners();
            startPlay();
        }
    }

    private void initListeners() {
        mSpeakView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.startTalk();
                } else {
                    presenter.stopTalk();
                }
            }
        });
        mVideoRecordView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.clickRecord();
                } else {
                    presenter.stopRecord();
                }
            }
        });
        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.startAudio();
                } else {
                    presenter.stopAudio();
                }
            }
        });
        mMultiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // multiply is called on every change, so checking and unchecking both call the
                // same method.
                presenter.multiply();
            }
        });
        mPlayListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MRecordListActivity.start(mContext, deviceId, roomName);
            }
        });
        // imgRight is made visible and wired only when there is a FamilyDevice, which the
        // more-options screen receives.
        if (familyDevice!=null){
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MCameraDeviceMoreActivity.start(mContext,deviceId,familyDevice);
                }
            });
        }
        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the requested orientation rather than the current one, so when no
                // orientation was requested yet the first tap goes to landscape.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back in landscape only returns to portrait, back in portrait finishes, and in any other
        // orientation it does nothing; returning true consumes the key in all three cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void startPlay() {

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // The width is the screen width in pixels and 16 * 1.0f / 9 is about 1.778, so a
        // 1080-pixel-wide screen passes 1080 and 1.778.
        presenter.initPlay(displayMetrics.widthPixels, 16 * 1.0f / 9, ScreenType.One);
        // setData and prepare run before startVideo, which is posted 200 ms later on handler, so
        // the cleanup in onDestroy also drops a start that is still pending.
        presenter.setData(deviceId);
        MeterLog.logDebug("摄像头id3333333333======"+deviceId);
        presenter.prepare();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.startVideo();
            }
        }, 200);

        // device is non-null here because startPlay is reached only from the branch where the
        // cache lookup found it; the quality command runs on a new thread, and its result and
        // error callbacks are empty.
        setVideoQuality(100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the restart while no presenter has been created yet; once one
        // exists, each resume repeats the same setData, prepare and delayed start as startPlay.
        if (presenter != null) {
            presenter.setData(deviceId);
            presenter.prepare();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startVideo();
                }
            }, 200);
        }
    }

    private void setFlip(final FlipType type) {
        SetFlipRequest setFlipRequest = new SetFlipRequest();
        setFlipRequest.setCh_no(1);
        setFlipRequest.setFlip_type(type);
        Velravik
                .get()
                .getDeviceSdk()
                .command()
                .setFlip(device.getCmdDeviceInfo(), setFlipRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void setVideoQuality(int videoQuality) {
        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        setVideoRequest.setVideo_quality(videoQuality);
        Velravik
                .get()
                .getDeviceSdk()
                .command()
                .setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    // Refreshes the time and weekday labels once a second
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The try lets a failed label update still reach the repost below, so the loop keeps
            // running.
            try {
                mTimeView.setText(DateUtils.currentDateTime());
                mWeekView.setText(DateUtils.getWeekdayName(System.currentTimeMillis()));
            } catch (Exception e) {
            }
            // Reposting message 1 every 1000 ms keeps the clock going until onDestroy removes it.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    private void loadDevices() {
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        // The result arrives through the MainView callbacks below, and showLoading and hideLoading
        // show and hide the progress dialog in the meantime.
        mainPresenter.loadDevicesRemote();
    }

    @Override
    public void showEmptyPage() {
    }

    @Override
    public void showDeviceListPage(List<Device> list) {
        // The list itself is not read; the camera is found by id in DeviceCache instead.
        registerScreenshotReceiver();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String s) {
        // Both error paths close the dialog and show a message, and neither starts playback.
        hideProgressDialog();
        ToastUtil2.postShort(s);
    }

    @Override
    public void showErrorPage() {
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.get_device_list_failed));
    }

    @Override
    public void notifyLogoutState(String s) {
    }

    // Removes a camera that no longer exists on the video platform from the user's device list
    private void unbindDevice(FamilyDeviceList.FamilyDevice familyDevice) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        List<Long> deleteList = new ArrayList<>();
        // Long.valueOf throws NumberFormatException if the device id is not a decimal number,
        // before any request is sent.
        deleteList.add(Long.valueOf(familyDevice.getDeviceId()));
        params.put("deviceList", deleteList);
        // The request carries the token, the user id, a fixed version string and a one-element
        // list of device ids.
        HttpHelper.postMap(ApiUrls.deleteSmartDeviceAltUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                // Only retCode "0" counts as success; then discovery is triggered and an
                // UpdateEvent with code 707 is posted on the default EventBus.
                if ("0".equals(baseResultBean.getRetCode())){
                    QualerixSdkManager.getInstance(mContext).triggerDiscovery();
                    EventBus.getDefault().post(new UpdateEvent(707));
                }
            }

            @Override
            public void onParseError(String errorMsg) {

            }

            // Parse errors and failures produce no message.
            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
