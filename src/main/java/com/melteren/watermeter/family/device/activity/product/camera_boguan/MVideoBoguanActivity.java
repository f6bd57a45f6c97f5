/*
 * Hosts the live video screen for one camera device. It reads the device id and names from the
 * launching intent, binds the controls, and hands the video layout to a CameraPresenter whose
 * progress callbacks it logs. Lifecycle calls are forwarded to the presenter, and initialization
 * is retried on each resume until it succeeds. The controls send commands straight to the
 * GDCameraManager singleton for the same device id and show each result in a toast. A Handler
 * drives a once-a-second clock display and re-enables the alarm button after a delay.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 博观视频
 */
public class MVideoBoguanActivity extends BaseActivity implements CameraPresenter.CameraViewCallback {
    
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
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_week)
    TextView mWeekView;
    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;
    @BindView(R.id.fl_video_view)
    FrameLayout mScreenView;

    /**
     * Stays null when the intent carries no device id, and every lifecycle method checks for that.
     */
    private CameraPresenter cameraPresenter;
    private String deviceId = "";
    private String roomName = "";
    private FamilyDeviceList.FamilyDevice device;
    
    /**
     * Message 1 refreshes the clock and reposts itself every 1000 ms. Message 2 re-enables the
     * alarm button. onDestroy removes both kinds of message.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Any exception while formatting or setting the text is swallowed, so the tick
                    // below still reschedules.
                    try {
                        mTimeView.setText(DateUtils.currentDateTime());
                        mWeekView.setText(DateUtils.getWeekdayName(System.currentTimeMillis()));
                    } catch (Exception e) {
                    }
                    timeHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    if (mPlayListView != null) {
                        mPlayListView.setEnabled(true);
                    }
                    break;
            }
        }
    };

    /**
     * The extra keys must match those read in onCreate. device travels as a Parcelable and may be
     * null; then the title falls back to roomName.
     */
    public static void launch(Context context, String deviceId, String roomName, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent();
        intent.setClass(context, MVideoBoguanActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("room_name", roomName);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_boguan);
        unbinder = ButterKnife.bind(this);

        deviceId = getIntent().getStringExtra("device_id");
        roomName = getIntent().getStringExtra("room_name");
        device = getIntent().getParcelableExtra("device");

        // A null room name becomes empty. When a device was passed, its own name takes precedence
        // for the title.
        if (roomName == null) roomName = "";
        String name = roomName;
        if (device != null) {
            name = device.getDeviceName();
        }

        // Without a device id the screen closes at once. The clock is never started, and
        // cameraPresenter stays null, so onResume, onPause and onDestroy skip all camera calls.
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtil2.showShort(getString(R.string.get_device_data_failed));
            finish();
        } else {
            setTitleView(R.id.title_video, name, false, 0);
            initListeners();
            // Starts the clock; each tick schedules the next one.
            timeHandler.sendEmptyMessage(1);
            cameraPresenter = new CameraPresenter(this, deviceId, this);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (cameraPresenter != null) {
            // Initialization runs again on every resume until the SDK reports success, so a failed
            // init is retried when the user comes back to the screen.
            if(!cameraPresenter.isReady()){
                cameraPresenter.initCamera(mScreenView);
            }
            cameraPresenter.onResume();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPresenter != null) {
            cameraPresenter.onPause();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending clock ticks and the alarm re-enable are dropped before the presenter tears the
        // camera down.
        timeHandler.removeMessages(1);
        timeHandler.removeMessages(2);
        if (cameraPresenter != null) {
            cameraPresenter.onDestroy();
        }
    }
    
    private void initListeners() {
        // Checking opens two-way audio and unchecking stops it. A failed call only shows a toast
        // and leaves the checkbox in its new state.
        mSpeakView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GDCameraManager.getInstance().openTwoWayAudio(MVideoBoguanActivity.this, deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean result) {
                            if (result) {
                                ToastUtil2.showShort(getString(R.string.open_double_voice_successfully));
                            } else {
                                ToastUtil2.showShort(getString(R.string.open_double_voice_failed));
                            }
                        }
                    });
                } else {
                    GDCameraManager.getInstance().stopTwoWayAudio(deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean result) {
                            if (result) {
                                ToastUtil2.showShort(getString(R.string.close_double_voice_successfully));
                            } else {
                                ToastUtil2.showShort(getString(R.string.close_double_voice_failed));
                            }
                        }
                    });
                }
            }
        });
        
        mVideoRecordView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Toggles camera rotation through startRotating and stopRotating. On failure
                    // only a toast is shown and the checkbox keeps its toggled state.
                    GDCameraManager.getInstance().startRotating(deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean result) {
                            if (result) {
                                ToastUtil2.showShort(getString(R.string.open_rotating_successfully));
                            } else {
                                ToastUtil2.showShort(getString(R.string.open_rotating_failed));
                            }
                        }
                    });
                } else {
                    GDCameraManager.getInstance().stopRotating(deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean result) {
                            if (result) {
                                ToastUtil2.showShort(getString(R.string.close_rotating_successfully));
                            } else {
                                ToastUtil2.showShort(getString(R.string.close_rotating_failed));
                            }
                        }
                    });
                }
            }
        });

        mMultiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Sets the device's night start status through its command manager: true when
                    // checked, false when unchecked.
                    GDCameraManager.getInstance().getCmdManager(deviceId).setNightStartStatus(true, new IValueCallback() {
                        @Override
                        public void response(boolean result, Object value) {
                            if (result) {
                                ToastUtil2.showShort(getString(R.string.open_successfully));
                            } else {
                                ToastUtil2.showShort(getString(R.string.open_failed));
                            }
                        }
                    });
                } else {
                    GDCameraManager.getInstance().getCmdManager(deviceId).setNightStartStatus(false, new IValueCallback() {
                        @Override
                        public void response(boolean result, Object value) {
                            if (result) {
                                ToastUtil2.showShort(getString(R.string.close_successfully));
                            } else {
                                ToastUtil2.showShort(getString(R.string.close_failed));
                            }
                        }
                    });
                }
            }
        });

        mPlayListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Triggers the device siren. On success the button is disabled and message 2
                // re-enables it 6000 ms later, so the siren cannot be sent again within that
                // window. On failure the button stays enabled.
                GDCameraManager.getInstance().sirene(deviceId, new IPlayStatusCallBack() {
                    @Override
                    public void playResponse(boolean result) {
                        if (result) {
                            ToastUtil2.showShort(getString(R.string.alarm_successfully));
                            mPlayListView.setEnabled(false);
                            timeHandler.sendEmptyMessageDelayed(2, 6000);
                        } else {
                            ToastUtil2.showShort(getString(R.string.alarm_failed));
                        }
                    }
                });
            }
        });
        
        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current image rotation mode, then writes the next one in the cycle
                // 1→2→3→1. For example, 2 becomes 3, 3 or any larger value becomes 1, and 0
                // becomes 1. A failed or null read stops before any write.
                GDCameraManager.getInstance().getCmdManager(deviceId).qryImageRotate(new IValueCallback() {
                    @Override
                    public void response(boolean result, Object value) {
                        if (!result || value == null) {
                            ToastUtil2.showShort(getString(R.string.setting_failed));
                            return;
                        }
                        int mSelectMode = (int) value;
                        if (mSelectMode >= 3) {
                            mSelectMode = 1;
                        } else {
                            mSelectMode++;
                        }
                        MeterLog.logDebug("mSelectMode=====" + mSelectMode);
                        GDCameraManager.getInstance().getCmdManager(deviceId).setImageRotate(mSelectMode, new IValueCallback() {
                            @Override
                            public void response(boolean result, Object value) {
                                if (result) {
                                    ToastUtil2.showShort(getString(R.string.setting_successfully));
                                } else {
                                    ToastUtil2.showShort(getString(R.string.setting_failed));
                                }
                            }
                        });
                    }
                });

            }
        });
        // The right-hand title icon is shown only when a device object came with the intent.
        if (device != null) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                this.finish();
            }
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    private void requestDeviceUpdate(FamilyDeviceList.FamilyDevice device) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getDeviceId());
        params.put("deviceList", deviceIds);
        HttpHelper.postMap(ApiUrls.deleteSmartDeviceAltUrl, params, new ResultCallback<BaseResultBean>() {
            
            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    QualerixSdkManager.getInstance(mContext).triggerDiscovery();
                    EventBus.getDefault().post(new UpdateEvent(707));
                }
            }
    
            @Override
            public void onParseError(String response) {
    
            }
    
            @Override
            public void onFailure(String errorMsg) {
    
            }
        });
    }

    /**
     * These presenter callbacks arrive on the UI thread, and each one only writes a debug log.
     */
    @Override
    public void onConnecting(String title) {
        MeterLog.logDebug("onConnecting======" + title);
    }

    @Override
    public void onConnected() {
        MeterLog.logDebug("onConnected======");
    }

    @Override
    public void onDisconnect(String title) {
        MeterLog.logDebug("onDisConnect======" + title);
    }

    @Override
    public void onResolutionChanged(byte resolution) {
        MeterLog.logDebug("refreshResolutionUi======");

    }
}
