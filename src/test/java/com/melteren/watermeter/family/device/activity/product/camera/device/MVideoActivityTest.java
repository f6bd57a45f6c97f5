/*
 * Drives the camera's device, video and more screens under Robolectric. Each later screen is built
 * from the Intent the earlier one launched, so its extras arrive as the app passed them. Both
 * tests set up the platform with CameraTestSupport.platformWithCamera and sign in through
 * VideoTestSupport before any screen is built. Background work is awaited by polling helpers with
 * a time limit, not asserted right after the action. The firmware test points a static URL field
 * of MCameraDeviceMoreActivity at a local firmware server and stops that server in a finally
 * block.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.camera.CameraTestSupport;
import com.melteren.watermeter.stubserver.CameraFirmwareServer;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Live view of a type-45 camera: the device screen opens the video screen, which finds the camera
 * in the platform's list and starts its stream; from the video screen's settings button the more
 * screen checks the firmware against the firmware server (its address setting points at the
 * stand-in) and sends the newer one to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class MVideoActivityTest {
    /**
     * The same id is registered with the platform and passed as the device_id extra, so the
     * screens find a listed camera.
     */
    private static final String CAM = "cam-live-1";

    @Test
    public void theDeviceScreenOpensTheLiveStream() throws Exception {
        CameraTestSupport.platformWithCamera(CAM, "Hall");
        VideoTestSupport.signIn();
        MDeviceActivity deviceScreen = Robolectric.buildActivity(MDeviceActivity.class,
                new Intent().putExtra("device_id", CAM)).setup().get();
        // Called directly with a null view instead of a click; Robolectric records the launched
        // Intent rather than starting it, and getNextStartedActivity hands it back.
        deviceScreen.onClickVideo(null);
        Intent open = shadowOf(deviceScreen).getNextStartedActivity();
        assertEquals(MVideoActivity.class.getName(), open.getComponent().getClassName());

        // Drops earlier log entries, so the wait below only sees lines logged after this point.
        ShadowLog.clear();
        ActivityController<MVideoActivity> controller = Robolectric.buildActivity(MVideoActivity.class, open).setup();
        // The stream start is detected only through the "video loading start" message logged under
        // the tag info.
        assertTrue(CameraTestSupport.waitAdvancing(() -> ShadowLog.getLogsForTag("info").stream()
                .anyMatch(log -> log.msg.equals("video loading start"))));
        // Runs pause, stop and destroy in order, so this screen is finished before the next one in
        // the same test is built.
        controller.pause().stop().destroy();

        // a camera the platform does not list closes the screen
        Intent gone = new Intent().putExtra("device_id", "cam-not-listed").putExtra("room_name", "Hall");
        // Built by hand, so room_name is set here; the id is one the platform was never given.
        MVideoActivity missing = Robolectric.buildActivity(MVideoActivity.class, gone).setup().get();
        // The toast is checked only after the screen has finished itself within the limit.
        assertTrue(VideoTestSupport.waitFor(missing::isFinishing, 10000));
        assertEquals(missing.getString(R.string.device_not_exist_two), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMoreScreenSendsNewerFirmwareToTheCamera() throws Exception {
        // The returned server's store is used below to give the camera a firmware record.
        VelravikStubServer server = CameraTestSupport.platformWithCamera(CAM, "Hall");
        // Both cur_version and new_version are 2.0.3, so any newer version must come from the
        // firmware server.
        JsonObject rom = new JsonObject();
        rom.addProperty("fw_type", 0);
        rom.addProperty("cur_version", "2.0.3");
        rom.addProperty("new_version", "2.0.3");
        server.store.roms.put(CAM, rom);
        CameraFirmwareServer firmware = CameraFirmwareServer.start();
        // 2.1.0 is above the camera's 2.0.3, so the first upgrade is expected to send the command.
        firmware.newest.put("upg_SJC9140_DA", "2.1.0");
        MCameraDeviceMoreActivity.deviceOptUrl = firmware.deviceOptUrl();
        try {
            VideoTestSupport.signIn();
            FamilyDeviceList.FamilyDevice family = new FamilyDeviceList.FamilyDevice();
            family.setDeviceId(451);
            family.setDeviceName("Hall camera");
            family.setDeviceType(45);
            Intent intent = new Intent().putExtra("device_id", CAM).putExtra("room_name", "Hall").putExtra("device", family);
            MVideoActivity video = Robolectric.buildActivity(MVideoActivity.class, intent).setup().get();
            // The button is looked up inside the title_video bar, not across the whole screen.
            View settings = video.findViewById(R.id.title_video).findViewById(R.id.imgRight);
            // Clicked only once shown, since the button may not be visible right after setup.
            assertTrue(VideoTestSupport.waitFor(settings::isShown, 10000));
            settings.performClick();
            Intent more = shadowOf(video).getNextStartedActivity();
            assertEquals(MCameraDeviceMoreActivity.class.getName(), more.getComponent().getClassName());

            MCameraDeviceMoreActivity screen = Robolectric.buildActivity(MCameraDeviceMoreActivity.class, more).setup().get();
            screen.upgrade(null);
            String sent = screen.getString(R.string.send_upgrade_cmd_finished);
            assertTrue(VideoTestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 10000));

            // the camera is already on the newest: nothing is sent
            firmware.newest.put("upg_SJC9140_DA", "2.0.3");
            // The newest version is now 2.0.3, equal to the camera's, so a fresh screen built from
            // the same Intent finds nothing newer.
            MCameraDeviceMoreActivity again = Robolectric.buildActivity(MCameraDeviceMoreActivity.class, more).setup().get();
            again.upgrade(null);
            String newest = screen.getString(R.string.current_is_last_version);
            assertTrue(VideoTestSupport.waitFor(() -> newest.equals(ShadowToast.getTextOfLatestToast()), 10000));
        } finally {
            // Runs even when an assertion fails.
            firmware.stop();
        }
    }
}
