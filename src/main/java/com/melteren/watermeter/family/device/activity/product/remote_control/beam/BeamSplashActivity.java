/*
 * Shows the splash layout, then after 1.5 seconds opens the device list screen and closes itself.
 * A main-thread Handler delivers a delayed message whose what value chooses the next screen.
 * onDestroy removes pending messages, so a closed splash never starts another screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 启动页
 */

public class BeamSplashActivity extends BaseActivity {

  private Handler handler;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beam_splash);

    handler = new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message msg) {
        // A what of 1 opens login and 2 opens the device list; any other value opens nothing.
        switch (msg.what) {
          case 1:
            BeamLoginActivity.start(BeamSplashActivity.this);
            break;

          case 2:
            BeamMyDeviceNewActivity.start(BeamSplashActivity.this);
            break;

          default:
            break;
        }

        // Runs for every what value, so the splash always closes once a message is handled.
        finish();

        return false;
      }
    });

    sendDelayedMessage();
  }

  private void sendDelayedMessage() {
    // Sends what 2, so the device list opens after a delay of 1500 ms.
    handler.sendEmptyMessageDelayed(2, 1500L);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // A null token removes every pending message and callback on this handler, including the
    // delayed one.
    handler.removeCallbacksAndMessages(null);
  }
}
