package com.melteren.watermeter.family.device.activity.product;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.P3Session;
import com.melteren.watermeter.stubserver.DeviceArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.melteren.watermeter.family.P3Session.waitFor;

/**
 * Common device settings: a device of the home renamed in its settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private P3Session session;

    @Before
    public void setUp() throws Exception {
        session = P3Session.start("13800000031");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void deviceRenamedInItsSettings() throws Exception {
        JsonObject posted = new JsonObject();
        posted.addProperty("deviceType", 22);
        posted.addProperty("deviceName", "Door");
        final JsonObject stored = DeviceArea.newDevice(session.server.store, session.user.homeId, null, posted);
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(stored.get("deviceId").getAsLong());
        device.setDeviceName("Door");
        device.setDeviceType(22);

        // as the device menu of the home tab opens it (CommonSettingsActivity.start3)
        Intent settings = new Intent(MyApp.getInstance(), CommonSettingsActivity.class).putExtra("object", device);
        final CommonSettingsActivity activity = Robolectric.buildActivity(CommonSettingsActivity.class, settings).setup().get();
        activity.findViewById(R.id.llReName).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.inputEdit.setText("Front door");
        rename.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "Front door".equals(stored.get("deviceName").getAsString()));
        waitFor(() -> "Front door".contentEquals(((TextView) activity.findViewById(R.id.tvDeviceName)).getText()));
    }
}
