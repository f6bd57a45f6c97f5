/*
 * Plays back one recorded camera video for a device, from cloud storage or the device's SD card,
 * with a seek bar and a play/pause button. Launch extras give the device, the data type, the
 * record start time and its length. onCreate reads them, builds two presenters and calls
 * seekPlayTo, which stops playback and asks the cloud/SD presenter for player info. That presenter
 * answers through handleCloudStartVideo or handleSDStartVideo, which hand the data to the video
 * presenter and start it. Media state changes then start or stop progressRunnable, a once-a-second
 * tick that advances seekTime. seekTime is the playback offset in seconds, shared by the timer
 * labels, the seek bar, seeking and saved state.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

/**
 * 视频回放
 */

public class MRecordActivity extends MBaseVideoActivity implements ICloudSdPlayView{
    /**
     * Looks up cloud or SD record info for a start time; its results come back through the
     * ICloudSdPlayView callbacks implemented below.
     */
    ICloudAndSDPresenter cloudAndSdPresenter;

    @BindView(R.id.splayer)
    SPlayer splayer;
    @BindView(R.id.checkbox_speak)
    CheckBox talk;
    @BindView(R.id.checkbox_video_record)
    CheckBox mVideoRecordView;
    @BindView(R.id.checkbox_mute)
    CheckBox mMuteView;
    @BindView(R.id.checkbox_multi)
    CheckBox mMultiView;
    @BindView(R.id.iv_play_list)
    ImageView mPlayListView;
    @BindView(R.id.iv_live)
    ImageView mLiveView;
    @BindView(R.id.ll_speak)
    LinearLayout mSpeakLayout;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_week)
    TextView mWeekView;
    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;
    @BindView(R.id.ll_actions)
    LinearLayout mActionsLayout;
    @BindView(R.id.ll_play_control)
    LinearLayout mPlayControlLayout;
    @BindView(R.id.tv_start_time)
    TextView mStartTimeView;
    @BindView(R.id.tv_end_time)
    TextView mEndTimeView;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_play)
    ImageView mPlayImageView;


    String deviceId;
    VideoDataType dataType;
    /**
     * Start of the recording in milliseconds; every seek target is this plus seekTime * 1000.
     */
    long timestamp;
    /**
     * Length of the recording in milliseconds; zero or less leaves totalTime at 0.
     */
    long timeLength;
    /**
     * Set only when launched through startWithPushMsg; the CLOUD_SINGLE branch of seekPlayTo needs
     * it.
     */
    PushMsg pushMsg;

    /**
     * Created while the activity is built on the main thread, so progressRunnable's ticks run
     * there and may touch views.
     */
    public Handler handler = new Handler();
    private String roomName;//房间名称
    /**
     * 播放状态
     */
    private MediaState mediaState;
    /**
     * Playback offset in seconds from timestamp: advanced by one per tick, set from the seek bar,
     * and kept across recreation.
     */
    private float seekTime = 0;

    /**
     * Recording length in whole seconds, e.g. a timeLength of 90500 ms gives 90; stays 0 when no
     * length was passed.
     */
    private float totalTime = 0;

    /**
     * Start time and length come from the push message, and no room name extra is set, so the
     * title later receives null.
     */
    public static void startWithPushMsg(Context context, String device_id, VideoDataType dataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("data_type", dataType);
        intent.putExtra("push_msg", pushMsg);
        intent.putExtra("timestamp", pushMsg.getRecordStartTime());
        intent.putExtra("timelen", pushMsg.getRecordTimeLen());

        intent.setClass(context, MRecordActivity.class);
        context.startActivity(intent);
    }

    public static void startWithTime(Context context, String device_id, VideoDataType dataType, long timestamp, long timeLength, String roomName) {
        Intent intent = new Intent();
        intent.setClass(context, MRecordActivity.class);
        intent.putExtra("device_id", device_id);
        intent.putExtra("data_type", dataType);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("timelen", timeLength);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        unbinder = ButterKnife.bind(this);

        roomName = getIntent().getStringExtra("roomName");
        setTitleView(R.id.title_video, roomName, false, 0);


        // Restores the offset after recreation, such as a rotation from the full-screen toggle, so
        // playback restarts where it was; a saved 0 takes the else branch with the same result.
        if (savedInstanceState != null && savedInstanceState.getFloat("currentseekTime") > 0) {
            seekTime = savedInstanceState.getFloat("currentseekTime");
            MeterLog.logDebug( "onCreate currentseekTime=======" + seekTime);
        } else {
            seekTime = 0;
        }

        // Order matters: initData creates the presenters that initPlayer uses.
        initData();
        initViews();
        initPlayer();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MeterLog.logDebug("onSaveInstanceState=======");
        super.onSaveInstanceState(outState);
        // Stored in seconds; onCreate uses it only when it is above zero.
        outState.putFloat("currentseekTime", seekTime);
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        timestamp = getIntent().getLongExtra("timestamp", 0);
        timeLength = getIntent().getLongExtra("timelen", 0);
        pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");

        // presenter drives the player view, while cloudAndSdPresenter only finds out what to play.
        presenter = new VideoPresenter(this, dataType, splayer);
        cloudAndSdPresenter = new CloudAndSdPresenter(this, dataType);
        if (timeLength > 0) {
            // Division by 1000 then the int cast truncates to whole seconds.
            totalTime = (int) (timeLength / 1000);
        }
    }

    private void initViews() {
        mSpeakLayout.setVisibility(View.GONE);
        mPlayListView.setVisibility(View.INVISIBLE);
        mMultiView.setVisibility(View.INVISIBLE);
        mLiveView.setImageResource(R.mipmap.ic_vcr);
        imgRight.setVisibility(View.GONE);
        mTimeView.setVisibility(View.GONE);
        mWeekView.setVisibility(View.GONE);
        mActionsLayout.setVisibility(View.GONE);

        mPlayControlLayout.setVisibility(View.VISIBLE);

        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tests the requested orientation, not the current one, so any request other than
                // landscape leads to landscape.
                if (MRecordActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//代表当前屏幕是竖着的，切换成横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {//代表当前屏幕是横屏，切换成竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果按返回键，横屏时切换回竖屏，竖屏时关闭
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
            // Back is consumed in every case, so the default handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initPlayer() {

        // The screen width in pixels sizes the player; initPlay gets that width, a 4/3 ratio and
        // ScreenType.One.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        presenter.setData(deviceId);
        cloudAndSdPresenter.setData(deviceId);
        presenter.initPlay(metrics.widthPixels, 4f/3f, ScreenType.One);

        // Starts at the restored offset, e.g. seekTime 30 gives timestamp + 30000.
        seekPlayTo(timestamp + (long) (seekTime * 1000));
    }


    private void seekPlayTo(long seekTo) {
        MeterLog.logDebug( "startTime=====" + timestamp + ",seektoTime====" + seekTo);
        // Stops current playback before asking for new info; for a data type outside the three
        // branches nothing is requested and playback stays stopped.
        presenter.stopVideo();
        if (dataType == VideoDataType.CLOUD) {
            cloudAndSdPresenter.getCloudPlayerInfo(seekTo, 1);
        } else if (dataType == VideoDataType.DISK) {
            cloudAndSdPresenter.getSDPlayerInfo(seekTo, 1);
        } else if (dataType == VideoDataType.CLOUD_SINGLE) {
            // Ignores seekTo and plays the pushed record from its start, so the offset starts at 0.
            // pushMsg is set only by startWithPushMsg.
            seekTime = 0;
            cloudAndSdPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }

    }


    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudDevice, int cloudStatus) {
        // Status 0 is taken as success; any other value only shows a failure toast and starts
        // nothing.
        if(cloudStatus == 0) {
            presenter.setCloudPlayData(cloudDevice);
            presenter.prepare();
            presenter.startVideo();
            // The play button gets its listener only here, so taps before playback has started do
            // nothing.
            bindPlayButton();
        } else {
            ToastUtil2.postShort(getString(R.string.cloud_play_failure));
        }
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice SDDevice) {
        presenter.setSDRecordData(SDDevice);
        presenter.prepare();
        presenter.startVideo();
        bindPlayButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the runnable does not touch views after destroy.
        if(handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
        if(mediaState != null && mediaState == MediaState.RUNNING) {//播放中
            presenter.pause();
            presenter.stopVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after a reported non-running state; null means playback has not reported
        // any state yet.
        if(mediaState != null && mediaState != MediaState.RUNNING) {
            presenter.startVideo(true);
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mediaState != null && mediaState == MediaState.RUNNING) {//播放中
            presenter.pause();
            presenter.stopVideo();
        }
    }

    /**
     * 处理进度条, 进度条跟随播放滚动
     */
    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            try {

                // The offset is counted locally, one second per call, not read from the player.
                seekTime++;

                // Clamping stops the timer at the end, e.g. totalTime 90 never shows more than
                // 1:30.
                if (seekTime > totalTime) {
                    seekTime = totalTime;
                }
                MeterLog.logDebug("currentseekTime====" + seekTime + ",totalTime====" + totalTime);
                if (totalTime == 0) {
                    mStartTimeView.setText("00:00");
                    mEndTimeView.setText("00:00");
                } else {
                    // Fields are not zero-padded: 125 s shows as 2:5, and 3725 s as 1:2:5.
                    int currentHour = (int) seekTime / 60 / 60;
                    int currentMinute = (int) seekTime / 60 % 60;
                    int currentSeconds = (int) seekTime % 60;

                    if(currentHour > 0) {
                        mStartTimeView.setText(currentHour + ":" + currentMinute + ":" + currentSeconds);
                    } else {
                        mStartTimeView.setText(currentMinute + ":" + currentSeconds);
                    }

                    int totalHour = (int) totalTime / 60 / 60;
                    int totalMinute = (int) totalTime / 60 % 60;
                    int totalSeconds = (int) totalTime % 60;

                    if(totalHour > 0) {
                        mEndTimeView.setText(totalHour + ":" + totalMinute + ":" + totalSeconds);
                    } else {
                        mEndTimeView.setText(totalMinute + ":" + totalSeconds);
                    }

                }

                // With totalTime 0 the clamp keeps seekTime at 0, 0/0 is NaN, and the int cast
                // gives 0, so the bar shows empty.
                MeterLog.logDebug("currentProgress====" + (int) ((seekTime/totalTime) * 100));
                mSeekBar.setProgress((int) ((seekTime/totalTime) * 100));
                mSeekBar.setMax(100);
                // The listener is set again on every tick; only onStopTrackingTouch acts.
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Pending ticks are dropped here; the next RUNNING state schedules them
                        // again.
                        if(handler != null && progressRunnable != null) {
                            handler.removeCallbacks(progressRunnable);
                        }
                        // Maps the percent back to seconds, e.g. progress 50 of a 120 s record
                        // gives 60 and a seek to timestamp + 60000.
                        seekTime = (seekBar.getProgress()/100f) * totalTime;
                        seekPlayTo(timestamp + (long) (seekTime * 1000));
                    }
                });



            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself even after an exception, so ticking goes on until a non-running state
            // or onDestroy removes it.
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * Chooses pause or resume from the last reported state; the icon changes only when
     * onMediaStateChanged reports the outcome.
     */
    private void bindPlayButton() {
        mPlayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mediaState == MediaState.RUNNING) {
                    presenter.pause();
                    presenter.stopVideo();
                } else {
                    presenter.startVideo(true);
                    presenter.resume();
                }
            }
        });
    }

    @Override
    protected void onMediaStateChanged(MediaState mediaState) {
        super.onMediaStateChanged(mediaState);
        // Every non-running state listed shows the play icon and stops ticks; RUNNING shows the
        // pause icon and schedules the first tick one second later.
        if(mediaState != null) {
            MeterLog.logDebug("onVideoStatusChanged======" + mediaState);
            MRecordActivity.this.mediaState = mediaState;
            switch (mediaState) {
                case STARTED:
                case START_FAIL:
                case STOPPED:
                case TIME_OUT:
                case PAUSE:
                    // Views are null after unbinding, so a late state change must not touch them.
                    if(mPlayImageView != null) {
                        mPlayImageView.setImageResource(R.mipmap.ic_beam_play);
                    }
                    if(handler != null && progressRunnable != null) {
                        handler.removeCallbacks(progressRunnable);
                    }
                    break;
                case RUNNING:
                    if(mPlayImageView != null) {
                        mPlayImageView.setImageResource(R.mipmap.ic_beam_pause);
                    }
                    if(handler != null && progressRunnable != null) {
                        handler.postDelayed(progressRunnable, 1000);
                    }
                    break;
            }
        }
    }
}
