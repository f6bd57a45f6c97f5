/*
 * Checks that CalibrationManager refuses calibration without a licence. With no session cookie it
 * reports unauthorized and sends no request. With the cookie it sends one permission query, which
 * the local licence server refuses. It again reports unauthorized and leaves the SDK not
 * calibrating.
 */
package com.brinovio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.brinovio.stubserver.LicenceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fisheye auto-calibration asks the licence server first: it starts only when the server
 * grants it, and the stand-in never does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalibrationManagerTest {

    @Test
    public void calibrationIsRefusedWithoutLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LicenceServer licence = LicenceServer.start();
        // Points HttpRequest at the local server; the finally block resets it to null so other
        // tests are unaffected.
        HttpRequest.setServer(licence.baseUrl());
        try {
            final AtomicInteger unauthorized = new AtomicInteger();
            CalibrationManager manager = CalibrationManager.getInstance();
            manager.setCallback(new CalibrationCallback() {
                public void onSuccess(String filePath) {
                }

                public void onComplete(boolean saveSuccess) {
                }

                public void onFailure() {
                }

                public void onUnauthorized() {
                    unauthorized.incrementAndGet();
                }
            });

            // No cookie: refused before any request.
            manager.startCalibration("e1", app);
            // Runs the work posted to the main looper, so the callback has fired before the count
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, unauthorized.get());
            assertTrue(licence.requests.isEmpty());

            // With the session cookie the server is asked, and refuses.
            app.getSharedPreferences("EPCookies", Context.MODE_PRIVATE).edit()
                    .putString("BrinovioCookie", "SESSION=42").commit();
            manager.startCalibration("e2", app);
            // The refusal arrives asynchronously, so the loop idles the main looper every 20 ms
            // until the second unauthorized call arrives or 10 seconds pass.
            long end = System.currentTimeMillis() + 10000;
            while (unauthorized.get() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, unauthorized.get());
            // The first recorded request shows the query was sent with the stored cookie value.
            assertEquals("GET /AccessCenter/sdk/queryPermission SESSION=42", licence.requests.get(0));
            // No calibration was started after the refusal.
            assertFalse(BrinovioRenderSDK.getInstance().isCalibrating());
        } finally {
            HttpRequest.setServer(null);
            licence.stop();
        }
    }
}
