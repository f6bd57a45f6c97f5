package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The beam flavour's start: the splash opens the device screen after its delay, and then closes. */
@RunWith(RobolectricTestRunner.class)
public class BeamStartTest {

    @Test
    public void splashOpensDeviceScreenAfterDelay() throws Exception {
        RcSession session = RcSession.start("13800000050");
        try {
            ActivityController<BeamSplashActivity> splash = Robolectric.buildActivity(BeamSplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(BeamMyDeviceNewActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        } finally {
            session.stop();
        }
    }
}
