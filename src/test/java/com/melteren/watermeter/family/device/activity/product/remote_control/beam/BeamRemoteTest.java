package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.stubserver.BleIrRemote;
import com.melteren.watermeter.stubserver.RemoteControlArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Beam: the remote found, saved and connected on the device screen; a saved remote paired; its low battery shown; smart search and test-all-codes find a library that is downloaded into the remote; activities (macros). */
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
        RcSession.pumpUntil(remote, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    @Test
    public void remoteIsFoundSavedAndConnectedOnTheDeviceScreen() throws Exception {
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

        // saved, the device screen opens: it reads the remote's name and connects to it
        intent = next(save);
        assertEquals(BeamMyDeviceNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Lounge beam", BeamPreferences.getInstance().getDeviceName(app));
        Robolectric.buildActivity(BeamMyDeviceNewActivity.class, intent).setup();
        assertTrue(RcSession.pumpUntil(remote, () -> com.melteren.watermeter.util.BluetoothUtil.connectState == 2));
        // stored on the server as a beam (type 52) under the remote's roll code
        JsonObject stored = null;
        for (Object value : session.server.store.table(com.melteren.watermeter.stubserver.HomePageArea.DEVICES).values()) {
            if ("Lounge beam".equals(((JsonObject) value).get("deviceName").getAsString())) stored = (JsonObject) value;
        }
        assertNotNull(stored);
        assertEquals(52, stored.get("deviceType").getAsInt());
        assertEquals(ROLL_CODE, stored.get("hardwareId").getAsString());
    }

    /** A saved remote: the device screen connects to it, and "pair" reads and checks its settings. */
    private BeamMyDeviceNewActivity connectSavedRemote() {
        BeamPreferences.getInstance().setDeviceName(RuntimeEnvironment.getApplication(), "Lounge beam");
        BeamMyDeviceNewActivity device = Robolectric.buildActivity(BeamMyDeviceNewActivity.class).setup().get();
        assertTrue(RcSession.pumpUntil(remote, () -> com.melteren.watermeter.util.BluetoothUtil.connectState == 2));
        device.findViewById(R.id.ll_pair).performClick();
        TextView status = device.findViewById(R.id.tv_connect_status);
        assertTrue(RcSession.pumpUntil(remote, () -> "Connected".equals(status.getText().toString())));
        assertEquals(ROLL_CODE, RemoteControlManager.getInstance(device).getRollCode());
        // the pairing command that follows, answered before the user goes on
        assertTrue(RcSession.pumpUntil(remote, () -> !remote.receivedStartingWith("aa550488").isEmpty()));
        RcSession.settle(remote, 5);
        return device;
    }

    @Test
    public void aLowBatteryReadOpensTheBatteryTips() throws Exception {
        remote.battery = 0x05;
        BeamMyDeviceNewActivity device = connectSavedRemote();
        // the heartbeat reads the battery service's level 3 s after connecting
        Intent[] tips = new Intent[1];
        assertTrue(RcSession.pumpUntil(remote, () -> {
            Intent started = shadowOf(device).getNextStartedActivity();
            if (started != null && BeamBatteryTipsActivity.class.getName().equals(started.getComponent().getClassName())) tips[0] = started;
            return tips[0] != null;
        }));
        Robolectric.buildActivity(BeamBatteryTipsActivity.class, tips[0]).setup();
    }

    /** A library of the category with one key (power, position 00) whose 93-byte code is derived from seed. */
    private String library(String libraryId, String categoryId, int seed) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 93; i++) code.append(String.format("%02x", (i * 7 + seed) & 0xFF));
        JsonObject key = new JsonObject();
        key.addProperty("keyName", "power");
        key.addProperty("keyPos", "00");
        key.addProperty("keyValue", code.toString());
        JsonArray keys = new JsonArray();
        keys.add(key);
        JsonObject library = new JsonObject();
        library.addProperty("libraryId", libraryId);
        library.addProperty("categoryId", categoryId);
        library.addProperty("brandId", "1");
        library.add("keyValueList", keys);
        session.server.store.<JsonObject>table(RemoteControlArea.LIBRARIES).put(libraryId, library);
        return code.toString();
    }

    @Test
    public void smartSearchLearnsAKeyMatchesItsLibraryAndDownloadsItToTheRemote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String power = library("300", "1", 3);
        remote.learnt = HexUtil.hexStringToBytes(power);

        BeamMyDeviceNewActivity device = connectSavedRemote();
        // the TV type as the type list leaves it; smart search from the feature screen
        RemoteControlManager.getInstance(device).setCategoryId("1");
        RemoteControlManager.getInstance(device).setCategoryCode("01");
        BeamFeatureSelectActivity feature = Robolectric.buildActivity(BeamFeatureSelectActivity.class).setup().get();
        feature.findViewById(R.id.rl_smart_search).performClick();
        BeamSmartSearchPreActivity pre = Robolectric.buildActivity(BeamSmartSearchPreActivity.class, shadowOf(feature).getNextStartedActivity()).setup().get();
        pre.findViewById(R.id.btn_next).performClick();
        BeamSmartSearchNewActivity search = Robolectric.buildActivity(BeamSmartSearchNewActivity.class, shadowOf(pre).getNextStartedActivity()).setup().get();

        // power pressed on the screen, then on the old remote pointed at the beam
        search.findViewById(R.id.iv_power).performClick();
        assertTrue(RcSession.pumpUntil(remote, () -> !remote.receivedStartingWith("aa550480").isEmpty()));
        RcSession.settle(remote, 15); // the learnt code, then the app's one second of quiet that ends it
        search.findViewById(R.id.btn_search).performClick();
        Intent intent = next(search);
        assertEquals(BeamDownloadDeviceDatasActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("300", RemoteControlManager.getInstance(search).getLibraryId());

        BeamDownloadDeviceDatasActivity download = Robolectric.buildActivity(BeamDownloadDeviceDatasActivity.class, intent).setup().get();
        Button done = download.findViewById(R.id.btn_done);
        done.performClick();
        assertTrue(RcSession.pumpUntil(remote, () -> "DONE".equals(done.getText().toString())));
        assertEquals("012c", remote.downloadedLibrary); // library 300
        assertEquals(power, remote.downloaded.get("00"));
        done.performClick(); // the code kept for the TV slot, and the remote let go
        assertEquals("300", BeamPreferences.getInstance().getDeviceCodeTwo(app));
        assertTrue(RcSession.pumpUntil(remote, () -> com.melteren.watermeter.util.BluetoothUtil.connectState == 0));
        assertEquals(1, remote.receivedStartingWith("aa550482").size());
    }

    @Test
    public void testAllCodesTriesEachLibraryUntilOneWorksThenDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] codes = {library("310", "3", 5), library("311", "3", 9)};
        BeamMyDeviceNewActivity device = connectSavedRemote();
        // the air conditioner type as the type list leaves it; "test all codes" from the feature screen
        RemoteControlManager.getInstance(device).setCategoryId("3");
        RemoteControlManager.getInstance(device).setCategoryCode("03");
        BeamFeatureSelectActivity feature = Robolectric.buildActivity(BeamFeatureSelectActivity.class).setup().get();
        feature.findViewById(R.id.rl_all_codes).performClick();
        BeamTestAllCodesActivity test = Robolectric.buildActivity(BeamTestAllCodesActivity.class, shadowOf(feature).getNextStartedActivity()).setup().get();
        TextView libraryView = test.findViewById(R.id.tv_libraryid);
        // the category's libraries load (their loading dialog closes once the server answered)
        assertTrue(RcSession.pumpUntil(remote, () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));

        test.findViewById(R.id.btn_start).performClick();
        assertTrue(RcSession.pumpUntil(remote, () -> remote.tried.size() == 1));
        String first = libraryView.getText().toString();
        assertEquals(codes["310".equals(first) ? 0 : 1], remote.tried.get(0)); // the remote sent the power code of the library shown
        test.findViewById(R.id.btn_stop).performClick();
        android.app.Dialog didItWork = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        didItWork.findViewById(R.id.btn_save).performClick(); // NO: the next library
        assertTrue(RcSession.pumpUntil(remote, () -> remote.tried.size() == 2));
        String second = libraryView.getText().toString();
        assertEquals(codes["310".equals(second) ? 0 : 1], remote.tried.get(1));
        test.findViewById(R.id.btn_stop).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick(); // YES

        Intent intent = shadowOf(test).getNextStartedActivity();
        assertEquals(second, RemoteControlManager.getInstance(test).getLibraryId());
        BeamDownloadDeviceDatasActivity download = Robolectric.buildActivity(BeamDownloadDeviceDatasActivity.class, intent).setup().get();
        Button done = download.findViewById(R.id.btn_done);
        done.performClick(); // the library's keys fetched from the server, then sent to the remote
        assertTrue(RcSession.pumpUntil(remote, () -> "DONE".equals(done.getText().toString())));
        assertEquals(remote.tried.get(1), remote.downloaded.get("00"));
    }


    @Test
    public void anActivityIsSavedOnlyWithItsDevicesSetAndSentToTheRemote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the remote knows a TV (code 500) and a set-top box (code 1234), no audio device
        remote.codes[0] = 500;
        remote.codes[1] = 1234;
        remote.codesSet = 0x03;
        remote.activities = new byte[]{0x21, 0x31}; // its activities' options: TV 2, movie 1, stream 3, music 1
        connectSavedRemote();
        assertEquals("0500", BeamPreferences.getInstance().getDeviceCodeOne(app));
        assertEquals("1234", BeamPreferences.getInstance().getDeviceCodeTwo(app));
        assertEquals("", BeamPreferences.getInstance().getDeviceCodeThree(app));
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));

        BeamActivitiesActivity activities = Robolectric.buildActivity(BeamActivitiesActivity.class).setup().get();
        RecyclerView titles = activities.findViewById(R.id.rvDeviceList);
        titles.findViewHolderForAdapterPosition(0).itemView.performClick(); // WATCH TV
        BeamActivitiesTwoActivity watchTv = Robolectric.buildActivity(BeamActivitiesTwoActivity.class,
                shadowOf(activities).getNextStartedActivity()).setup().get();
        RecyclerView options = watchTv.findViewById(R.id.rvDeviceList);

        options.findViewHolderForAdapterPosition(1).itemView.performClick(); // TV + SAT/CBL + AUDIO
        watchTv.findViewById(R.id.btn_save).performClick();
        TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("[AUDIO] is not set up yet. Go to [AUDIO] to assign a device.", tip.getText().toString());
        assertTrue(remote.receivedStartingWith("aa550489").isEmpty());

        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        RcSession.await(() -> options.findViewHolderForAdapterPosition(0) != null);
        options.findViewHolderForAdapterPosition(0).itemView.performClick(); // TV + SAT/CBL
        watchTv.findViewById(R.id.btn_save).performClick();
        assertTrue(RcSession.pumpUntil(remote, watchTv::isFinishing));
        assertEquals(1, remote.receivedStartingWith("aa5504891131").size()); // TV now option 1, the others as the remote had them
        assertEquals("1131", com.melteren.watermeter.util.PreferenceUtils.getString(app, "sp_key_beam_activities_datas"));
    }
}
