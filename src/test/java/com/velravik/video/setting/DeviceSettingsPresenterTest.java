/*
 * Tests the alarm and init presenters directly, with a Screen object standing in for both view
 * interfaces instead of an activity. The presenters report results by calling Screen's callbacks,
 * which only record what they were told; the test clears a field before each step so waitFor
 * passes only on the callback that step causes. The single test runs in a fixed order: read the
 * factory motion level, set it to High, read it back through a fresh presenter, then format,
 * restart and reset the device and read the level again.
 */
package com.velravik.video.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.setting.init.InitDeviceView;
import com.velravik.video.setting.init.presenter.InitDevicePresenterImpl;
import com.velravik.video.setting.security.SettingSecurityView;
import com.velravik.video.setting.security.model.SettingSecurityModelImpl;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Alarm sensitivity and device init through the module's setting presenters, against the camera
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSettingsPresenterTest {
    /**
     * Device id registered for the signed-in account in setUp and passed to every presenter call.
     */
    static final String CAM = "settings-cam";

    /** What the setting screens are told. */
    static class Screen implements SettingSecurityView, InitDeviceView {
        /**
         * Each flag is set true by its success callback and never cleared.
         */
        boolean restarted, reset, formatted;
        AlarmLevel motion;
        /**
         * Counts motion callbacks so a wait can require exactly one fresh read.
         */
        int motionReports;
        /**
         * Last error message reported; the test does not assert on it.
         */
        String error;

        public void showLoading() { }
        public void hideLoading() { }
        public void showError(String msg) { error = msg; }
        public void onGetMotionDetection(AlarmLevel alarmLevel) { motion = alarmLevel; motionReports++; }
        /**
         * Sound results are ignored; only the motion level is checked.
         */
        public void onGetSoundDetection(AlarmLevel alarmLevel) { }
        public void onRestartSucc() { restarted = true; }
        public void onResetSucc() { reset = true; }
        public void onFormatSDSucc() { formatted = true; }
    }

    /**
     * JUnit builds a new test instance per test, so each test gets its own Screen.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera(CAM, "Garage", 1));
        VideoTestSupport.signInWithDevices();
    }

    @Test
    public void motionSensitivityIsKeptUntilTheDeviceIsReset() throws Exception {
        SettingSecurityPresenterImpl security = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), screen);
        // Channel 1 matches the channel count given to the camera in setUp.
        security.loadData(CAM, 1);
        assertTrue(VideoTestSupport.waitFor(() -> screen.motionReports == 1));
        final AlarmLevel factory = screen.motion;
        // The factory level must differ from High, otherwise the later change would not be
        // observable.
        assertNotEquals(AlarmLevel.High, factory);

        // Cleared so the wait below passes only on the callback caused by the set call.
        screen.motion = null;
        security.setMotionDetectionLevel(CAM, AlarmLevel.High, 1);
        assertTrue(VideoTestSupport.waitFor(() -> screen.motion == AlarmLevel.High));
        // A fresh presenter has no cached levels, so it reads what the camera keeps.
        screen.motion = null;
        new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), screen).loadData(CAM, 1);
        assertTrue(VideoTestSupport.waitFor(() -> screen.motion == AlarmLevel.High));

        InitDevicePresenterImpl init = new InitDevicePresenterImpl(screen);
        init.formatSd(CAM, 1);
        init.restartDevice(CAM, 1);
        init.reset(CAM, 1);
        // The three calls are issued without waiting in between; the test requires all three
        // successes but not the order they arrive in.
        assertTrue(VideoTestSupport.waitFor(() -> screen.formatted && screen.restarted && screen.reset));
        // Reset so the wait below sees only the read made after the reset.
        screen.motionReports = 0;
        new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), screen).loadData(CAM, 1);
        assertTrue(VideoTestSupport.waitFor(() -> screen.motionReports == 1));
        // After the reset, the camera reports the same motion level as at the start.
        assertEquals(factory, screen.motion);
    }
}
