/*
 * Opens the rename screen for a device and saves a new name, then checks the server's stored
 * device record. The first test renames a camera owned by the signed-in account and expects the
 * screen to close. The second uses a device put straight into the store without adding it to the
 * account, and expects the save to be refused: the screen stays open and the stored name is
 * unchanged.
 */
package com.velravik.video.setting.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Renaming a camera from its settings, against the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingRenameActivityTest {
    /**
     * Kept so tests can read the device records the server holds after a save.
     */
    private VelravikStubServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("rename-cam", "Hall", 1));
        VideoTestSupport.signInWithDevices();
    }

    /**
     * The device id goes under the activity's KEY_DEVICE_ID extra.
     */
    private SettingRenameActivity open(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingRenameActivity.class);
        intent.putExtra(SettingRenameActivity.KEY_DEVICE_ID, deviceId);
        return Robolectric.buildActivity(SettingRenameActivity.class, intent).setup().get();
    }

    @Test
    public void theNewNameIsSavedOnThePlatformAndTheScreenCloses() throws Exception {
        final SettingRenameActivity activity = open("rename-cam");
        EditText name = (EditText) activity.findViewById(R.id.velravik_setting_iot_rename_tv);
        // The current name is already in the field right after setup, so no wait is needed.
        assertEquals("Hall", name.getText().toString());
        name.setText("Front door");
        activity.findViewById(R.id.velravik_setting_iot_rename_save_btn).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> activity.isFinishing()));
        // The store keeps each device as a JSON object under its id, with the shown name in
        // "like_name".
        assertEquals("Front door", server.store.devices.get("rename-cam").get("like_name").getAsString());
    }

    @Test
    public void aDeviceOfSomebodyElseIsNotRenamedAndTheScreenStays() throws Exception {
        // Put into the store directly instead of through addDevice, so the device is not on the
        // signed-in account.
        server.store.devices.put("other-cam", VideoTestSupport.camera("other-cam", "Shed", 1));
        final SettingRenameActivity activity = open("other-cam");
        ((EditText) activity.findViewById(R.id.velravik_setting_iot_rename_tv)).setText("Mine now");
        activity.findViewById(R.id.velravik_setting_iot_rename_save_btn).performClick();
        // The result is ignored: this gives the save up to 1000 ms to finish the screen, and the
        // next line asserts it did not.
        VideoTestSupport.waitFor(() -> activity.isFinishing(), 1000);
        assertFalse(activity.isFinishing());
        // The stored name is still the original one.
        assertEquals("Shed", server.store.devices.get("other-cam").get("like_name").getAsString());
    }
}
