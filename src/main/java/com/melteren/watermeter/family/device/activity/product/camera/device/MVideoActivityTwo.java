/*
 * Shows live video from one camera device and lets the user change the picture flip and the video
 * quality. onCreate only starts a remote device-list load; when the list arrives,
 * showDeviceListPage looks up the intent's device id in DeviceCache and, on a match, fills the
 * title and picker, starts the player and reads the current flip. The flip radio group and the
 * flipType field form a loop with the device: loadFlip checks the reported button, the change
 * listener stores the new type, setFlip sends it, and a failed send queries the device again. The
 * flip and quality commands all address channel 1.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public class MVideoActivityTwo extends MBaseVideoActivity implements RadioGroup.OnCheckedChangeListener, MainView {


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

    /**
     * Last flip type read from or chosen for the device; it holds HORIZONTAL until loadFlip
     * answers.
     */
    FlipType flipType = FlipType.HORIZONTAL;

    /**
     * deviceId and device are set only after the device list has loaded, so they are null before
     * then; device also stays null when the id has no cache entry, and the activity then finishes.
     */
    String deviceId;
    Device device;

    private MainPresenter mainPresenter;

    /**
     * Opens this screen for one device; the id travels as the "device_id" extra, which
     * registerScreenshotReceiver reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent();
        starter.setClass(context, MVideoActivityTwo.class);
        starter.putExtra("device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_two);
        ButterKnife.bind(this);

        // Nothing else is set up here: the player and the flip query wait for the device-list
        // callback.
        loadDevices();
    }

    /**
     * Runs from showDeviceListPage. With no cached device for the id it shows a toast and
     * finishes; otherwise it builds the inherited presenter for online IPC playback on splayer
     * before the UI setup, playback and flip query that use it.
     */
    private void registerScreenshotReceiver() {
        deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            ToastUtil2.postShort(getString(R.string.device_not_exist_two));
            this.finish();
        } else {
            presenter = new VideoPresenter(this, VideoDataType.ONLINE_IPC, splayer);
            unregisterScreenshotReceiver();
            startPlayer();
            loadFlip();
        }
    }

    /**
     * Needs device to be set, because it reads the alias. It gives the quality picker a range of 0
     * to 100 and a start value of 10, which onClickQuality sends if the user never moves it.
     */
    private void unregisterScreenshotReceiver() {
        title.setText(device.getAlias());
        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);

        // The listener is attached before loadFlip checks a button. A reported flip that changes
        // the check is therefore also sent back to the device through setFlip.
        flipGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Passes the display width in pixels, a 16/9 ratio (about 1.78) and a single-window layout,
     * then binds the device id and prepares before playback starts.
     */
    private void startPlayer() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        presenter.initPlay(dm.widthPixels, (float) 16 / 9,
                ScreenType.One);
        presenter.setData(deviceId);
        presenter.prepare();
        // startVideo is posted 200 ms later on the looper of the calling thread, so it runs after
        // prepare has returned rather than straight after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.startVideo();
            }
        }, 200);
    }

    /**
     * Queries the flip of channel 1 on a new thread and handles the answer on the main thread,
     * where the radio buttons may be changed.
     */
    private void loadFlip() {
        GetFlipRequest getFlipRequest = new GetFlipRequest();
        getFlipRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), getFlipRequest)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetFlipResponse>() {
            @Override
            public void call(GetFlipResponse getFlipResponse) {
                flipType = getFlipResponse.getFlip_type();

                // Checking a button fires onCheckedChanged, and with it setFlip. Checking the
                // button that is already checked leaves the group's selection as it is, so nothing
                // is sent then. A type with no case keeps flipType but leaves the buttons
                // unchanged.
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
                // A failed query only shows the error text; the buttons keep their earlier state.
                ToastUtil2.postShort(throwable.toString());
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button id to a flip type, e.g. flip3 gives UPRIGHT. Any other id, such
        // as the -1 a cleared group reports, leaves flipType as it was, and setFlip still sends
        // that value.
        switch (i) {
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

        setFlip(flipType);
    }

    /**
     * Opens the record list for this device with an empty second argument; onClickCloud does
     * exactly the same.
     */
    public void onClickDisk(View v) {
        MRecordListActivity.start(this, deviceId, "");
    }

    public void onClickCloud(View v) {
        MRecordListActivity.start(this, deviceId, "");
    }

    // 翻转设置
    public void setFlip(FlipType flipType) {
        // Uses channel 1, as loadFlip does, so a requery after a failure reads back the same
        // channel that was set.
        SetFlipRequest setFlipRequest = new SetFlipRequest();
        setFlipRequest.setCh_no(1);
        setFlipRequest.setFlip_type(flipType);
        // The result is discarded. An error is shown and the flip is queried again so the buttons
        // follow the device.
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), setFlipRequest)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil2.postShort(throwable.toString());
                        loadFlip();
                    }
                });
    }


    @SuppressWarnings("unused")
    public void onClickQuality(View v) {
        // The picker is read at click time, so the sent value is whatever the user last chose,
        // starting at 10.
        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        setVideoRequest.setVideo_quality(numberPicker.getValue());
        // Sends the picker value, 0 to 100. The response is ignored; an error is shown.
        Velravik.get().getDeviceSdk().command()
                .setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SetVideoResponse>() {
            @Override
            public void call(SetVideoResponse response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil2.postShort(throwable.toString());
            }
        });
    }


    /**
     * Builds the device-list presenter with this activity as its view. Results come back through
     * the MainView methods below, and only showDeviceListPage starts playback.
     */
    private void loadDevices() {
        this.mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        this.mainPresenter.loadDevicesRemote();
    }

    @Override
    public void showEmptyPage() {

    }

    @Override
    public void showDeviceListPage(List<Device> deviceList) {
        // The list itself is unused; the device is found again by the intent's id.
        registerScreenshotReceiver();
    }

    @Override
    public void showErrorPage() {
        // Hides the dialog, as showError also does, before reporting that the list load failed.
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.get_device_list_failed));
    }

    @Override
    public void notifyLogoutState(String reason) {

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
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtil2.postShort(errorMsg);
    }
}
