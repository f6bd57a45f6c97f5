package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.stubserver.BleIrRemote;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import me.drakeet.multitype.MultiTypeAdapter;

/** Beam: the remote found over Bluetooth, its settings read and checked, saved under a name and listed in my remotes. */
@RunWith(RobolectricTestRunner.class)
public class BeamRemoteTest {

    private static final String ROLL_CODE = "a1a2a3a4a5a6a7a8a9aaabacadaeafb0b1b2";
    private RcSession session;
    private BleIrRemote remote;

    @Before
    public void setUp() throws Exception {
        session = RcSession.start("13800000054");
        session.beamAccount();
        RcSession.bluetooth();
        remote = new BleIrRemote(BleIrRemote.BEAM_NAME, "33:44:55:66:77:88", ROLL_CODE);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The next screen the activity opens while the remote answers. */
    private Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        Screen.waitFor(() -> {
            remote.advertise();
            remote.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        }, 15000);
        assertNotNull(next[0]);
        return next[0];
    }

    @Test
    public void remoteIsFoundSavedAndListedInMyRemotes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no remote saved yet: the device screen sends the user to search for one
        BeamMyDeviceNewActivity device = Robolectric.buildActivity(BeamMyDeviceNewActivity.class).setup().get();
        Intent intent = shadowOf(device).getNextStartedActivity();
        assertEquals(BeamMainActivity.class.getName(), intent.getComponent().getClassName());
        BeamMainActivity main = Robolectric.buildActivity(BeamMainActivity.class, intent).setup().get();
        main.findViewById(R.id.iv_right).performClick();
        BeamSearchActivity search = Robolectric.buildActivity(BeamSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        intent = next(search);
        assertEquals(BeamSaveDeviceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ROLL_CODE, RemoteControlManager.getInstance(search).getRollCode());
        BeamSaveDeviceActivity save = Robolectric.buildActivity(BeamSaveDeviceActivity.class, intent).setup().get();
        ((EditText) save.findViewById(R.id.et_deviceName)).setText("Lounge beam");
        save.findViewById(R.id.btn_save).performClick();

        intent = next(save);
        assertEquals("Lounge beam", BeamPreferences.getInstance().getDeviceName(app));
        BeamMyDeviceActivity remotes = Robolectric.buildActivity(BeamMyDeviceActivity.class, intent).setup().get();
        RecyclerView list = remotes.findViewById(R.id.rvDeviceList);
        RcSession.await(() -> list.getAdapter().getItemCount() > 0);
        DeviceListBean.HomeDeviceListBean saved = (DeviceListBean.HomeDeviceListBean) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        assertEquals("Lounge beam", saved.getDeviceName());
        assertEquals(52, saved.getDeviceType());
        // stored on the server under the remote's roll code
        com.google.gson.JsonObject stored = (com.google.gson.JsonObject) session.server.store
                .table(com.melteren.watermeter.stubserver.HomePageArea.DEVICES).get(String.valueOf(saved.getDeviceId()));
        assertEquals(ROLL_CODE, stored.get("hardwareId").getAsString());
    }
}
