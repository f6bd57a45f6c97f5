/*
 * Asks the connected remote to signal where it is by sending a one-byte start payload through
 * RemoteControlManager while a scan image spins. A stop payload is sent when the screen is paused
 * or cancelled. onCreate kicks off handler, which calls pulseSearch for each message, and
 * pulseSearch starts or resumes the rotation and sends the start byte. stopSearch, run from
 * onPause and from the cancel button, drops pending pulses, cancels the rotation and sends the
 * stop byte. The screen also finishes when a BeamDownloadDoneEvent arrives on the default
 * EventBus.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamFindMyRemoteActivity extends BaseActivity {

    @BindView(R.id.img_scan)
    ImageView imgScan;

    private ValueAnimator rotateAnimator;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeamFindMyRemoteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_find_my_remote);
        unbinder = ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Sending message 1 with no delay starts the first pulse right away.
        handler.sendEmptyMessage(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent beamFinishEvent) {
        finish();
    }

    /**
     * Counts the pulses sent by handler. It is never reset, so after three pulses this activity
     * instance schedules no more.
     */
    private int searchCount = 0;

    // Sends the find signal three times, 200 ms apart
    private Handler handler = new Handler() {
        // Pulses go out at about 0, 200 and 400 ms. The first call raises searchCount to 1 and
        // schedules the next pulse, and the third raises it to 3, where the check stops
        // rescheduling.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            pulseSearch();
            searchCount++;
            if (searchCount < 3) {
                handler.sendEmptyMessageDelayed(1, 200);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void startRotation() {
        // Steps through whole degrees from 0 to 360 over 8 * 270 = 2160 ms per turn, at constant
        // speed, repeating until cancelled.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(8 * 270);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imgScan.setRotation((Integer) animation.getAnimatedValue());
            }
        });
        rotateAnimator.start();
    }


    @OnClick({R.id.btn_cancel})
    public void onCancel(View view) {
        stopSearch();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void pulseSearch() {
        // The animator is created on the first pulse; on later pulses it is restarted only if
        // stopSearch has cancelled it.
        if (rotateAnimator == null) {
            startRotation();
        } else if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }

        startFindSignal();
    }

    private void stopSearch() {
        // Removing message 1 drops any pulse still queued, so none fires after the screen is
        // paused.
        handler.removeMessages(1);

        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }

        stopFindSignal();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen for any reason stops the search and sends the stop byte.
        stopSearch();
    }

    private void startFindSignal() {
        // "01" becomes the single byte 0x01, and the device's reply is only logged.
        byte[] buff = HexUtil.hexStringToBytes("01");
        RemoteControlManager.getInstance(this).sendRawBytes(buff, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] data) {
                MeterLog.logDebug("findRemote===" + Arrays.toString(HexUtil.bytesToHexArray(data)));
            }
        });
    }

    private void stopFindSignal() {
        // Sends the single byte 0x00, and the reply is only logged.
        byte[] buff = HexUtil.hexStringToBytes("00");
        RemoteControlManager.getInstance(this).sendRawBytes(buff, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] data) {
                MeterLog.logDebug("stopfindRemote===" + Arrays.toString(HexUtil.bytesToHexArray(data)));
            }

        });
    }
}
