/*
 * Exercises the IR hub flows of the remote-control screens against a simulated Bluetooth hub and a
 * local server whose store tables (LIBRARIES, BUTTONS, UPLOADS, REMOTES) the tests seed and
 * inspect. setUp gives each test a fresh session and hub. Most tests begin with bindHub, which
 * runs the configuration screen in bind mode until the hub's device id and roll code are in
 * RemoteControlManager. Screens started later read those values from the manager, not from their
 * intents. Waits that involve the hub go through RcSession.pumpUntil and settle with the hub
 * passed in, while other waits use RcSession.await. The download tests share confirmDownload and
 * the code generator.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.stubserver.BleIrRemote;
import com.melteren.watermeter.stubserver.RemoteControlArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** The IR hub of the main app over Bluetooth: bound to its device; keys learnt on it for the gather tool (uploaded as a remote), automatic mapping (library matched and sent to it) and manual mapping; libraries tried key by key; a code library sent to it and the remote saved. */
@RunWith(RobolectricTestRunner.class)
public class RCHubTest {

    /**
     * The device id the hub is bound under. The server keys the hub's buttons as "5002/1" and its
     * remotes as "5002".
     */
    private static final long HUB = 5002;
    /**
     * The 36-digit roll code the hub reports. bindHub expects it back in RemoteControlManager, and
     * the gather-tool test expects it as the name of the hub's first listed remote.
     */
    private static final String ROLL_CODE = "c1c2c3c4c5c6c7c8c9cacbcccdcecfd0d1d2";
    private RcSession session;
    private BleIrRemote hub;

    /**
     * A new session and hub for each test, so learnt codes, downloads and tried keys do not carry
     * over. tearDown stops the session even when a test fails.
     */
    @Before
    public void setUp() throws Exception {
        session = RcSession.start("13800000055");
        RcSession.bluetooth();
        hub = new BleIrRemote(BleIrRemote.HUB_NAME, "44:55:66:77:88:99", ROLL_CODE);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The hub's cell on the home screen: its roll code read and checked over Bluetooth, then the type list opens. */
    private Activity bindHub() {
        // Bind mode passes the existing device id and the roll code the hub is expected to report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCConfigNetworkByBluetoothActivity.class)
                .putExtra("action_type", RCConfigNetworkByBluetoothActivity.ACTION_TYPE_BIND).putExtra("device_id", HUB).putExtra("hardware_id", ROLL_CODE);
        RCConfigNetworkByBluetoothActivity config = Robolectric.buildActivity(RCConfigNetworkByBluetoothActivity.class, intent).setup().get();
        config.findViewById(R.id.btn_start).performClick();
        // An array cell lets the lambda keep the polled intent. getNextStartedActivity removes the
        // intent from the shadow's queue, so it must be stored the first time it is non-null.
        Intent[] next = new Intent[1];
        assertTrue(RcSession.pumpUntil(hub, () -> (next[0] = shadowOf(config).getNextStartedActivity()) != null));
        assertEquals(RCSelectDeviceTypeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(HUB, RemoteControlManager.getInstance(config).getCurrentDeviceId());
        assertEquals(ROLL_CODE, RemoteControlManager.getInstance(config).getRollCode());
        // the match command that follows the check, answered before the user goes on
        assertTrue(RcSession.pumpUntil(hub, () -> !hub.receivedStartingWith("aa8843b2").isEmpty()));
        RcSession.settle(hub, 5);
        // Returned so that tests can reach RemoteControlManager through the configuration screen
        // as a BaseActivity.
        return config;
    }

    @Test
    public void gatherToolLearnsAKeyOnTheHubAndUploadsTheRemote() throws Exception {
        // 93 bytes written as 186 hex digits, where byte i is (i*11+1) mod 256: 01, 0c, 17 and so
        // on. This is the same pattern code(1) produces.
        String code = "";
        for (int i = 0; i < 93; i++) code += String.format("%02x", (i * 11 + 1) & 0xFF);
        // The bytes the hub reports as the code it learned when the app asks it to learn.
        hub.learnt = HexUtil.hexStringToBytes(code);
        Activity config = bindHub();
        // The uploaded buttons are later looked up under the hub id plus this category, 5002/1.
        RemoteControlManager.getInstance((com.melteren.watermeter.base.BaseActivity) config).setCategoryId("1");

        UploadRCInfoRequestBean marketInfo = new UploadRCInfoRequestBean();
        marketInfo.setBrandName("Acme");
        marketInfo.setRemoteModelNum("RC-9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCGatherToolActivity.class)
                .putExtra("category_code", "01")
                .putExtra("market_info", marketInfo);
        RCGatherToolActivity gather = Robolectric.buildActivity(RCGatherToolActivity.class, intent).setup().get();
        RecyclerView grid = gather.findViewById(R.id.rvList);
        // Clicks the first slot of the grid, which starts learning on the hub.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the hub leaves learning, learns (its ack, then the code seen), and the app asks for the key's name
        assertTrue(RcSession.pumpUntil(hub, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText("power");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The clicked slot now holds the typed name and the learnt code as hex, the same 186
        // digits that were set on the hub.
        UploadRCInfoRequestBean.ButtonList slot = (UploadRCInfoRequestBean.ButtonList) ((MultiTypeAdapter) grid.getAdapter()).getItems().get(0);
        assertEquals("power", slot.getButtonId());
        assertEquals(code, slot.getDataCode());

        gather.findViewById(R.id.btn_save).performClick();
        // Saving stores the buttons in BUTTONS under 5002/1 and the market info in UPLOADS under
        // "0". Both are read back below.
        assertTrue(RcSession.pumpUntil(hub, () -> session.server.store.table(RemoteControlArea.BUTTONS).containsKey(HUB + "/1")));
        JsonObject uploaded = ((JsonArray) session.server.store.table(RemoteControlArea.BUTTONS).get(HUB + "/1")).get(0).getAsJsonObject();
        assertEquals(code, uploaded.get("dataCode").getAsString());
        JsonObject posted = (JsonObject) session.server.store.table(RemoteControlArea.UPLOADS).get("0");
        assertEquals("RC-9", posted.get("remoteModelNum").getAsString());

        // listed again with the hub's remotes
        TYHomeDeviceActivity home = Robolectric.buildActivity(TYHomeDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TYHomeDeviceActivity.class).putExtra("device_id", HUB)).setup().get();
        RecyclerView list = home.findViewById(R.id.rvDeviceList);
        RcSession.await(() -> list.getAdapter().getItemCount() > 1);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertEquals(ROLL_CODE, ((GetRcDeviceListResultBean.RemoteDeviceList) items.get(0)).getRemoteName());
        assertEquals("Acme", ((GetRcDeviceListResultBean.RemoteDeviceList) items.get(0)).getBrandName());
    }

    /**
     * Fills each field by faking the result of the picker it opens and attaches the same JPEG as
     * the front and back pictures. It then checks that the feedback lands in UPLOADS and that no
     * remote is created for the hub.
     */
    @Test
    public void aFeedbackIsKeptWithItsPicturesAndIsNoRemote() throws Exception {
        bindHub();
        RCUserFeedbackActivity feedback = Robolectric.buildActivity(RCUserFeedbackActivity.class).setup().get();
        int[] fields = {R.id.tv_brand, R.id.tv_rc_type, R.id.tv_device_type, R.id.tv_phone};
        for (int field : fields) {
            // ButterKnife takes the next click once the main looper ran
            RcSession.await(() -> true);
            feedback.findViewById(field).performClick();
            // The picker result is faked with content set to the test number, so every text field,
            // brand included, ends up holding that value.
            shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("content", "13800000055"));
        }
        // A blank 40×40 bitmap saved as a JPEG at quality 90 in the cache directory. Its file Uri
        // is the album result for both sides.
        java.io.File picture = new java.io.File(feedback.getCacheDir(), "remote.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int side : new int[]{R.id.iv_front, R.id.iv_back}) {
            RcSession.await(() -> true);
            feedback.findViewById(side).performClick();
            // Picking a picture goes through a popup. Its album entry starts the picker whose
            // result is faked on the next line.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
            shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(picture)));
            // read, then encoded for the upload
            RcSession.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Runs the main looper once more so the feedback button accepts the click.
        RcSession.await(() -> true);
        feedback.findViewById(R.id.btn_feedback).performClick();
        RcSession.await(() -> session.server.store.table(RemoteControlArea.UPLOADS).size() == 1);
        JsonObject posted = (JsonObject) session.server.store.table(RemoteControlArea.UPLOADS).get("0");
        assertEquals("13800000055", posted.get("mobilePhone").getAsString());
        assertEquals("13800000055", posted.get("brandName").getAsString()); // the brand as entered
        // A non-empty back picture field shows that the encoded picture was included in the
        // upload.
        assertTrue(posted.get("backPicUrl").getAsString().length() > 0);
        Object remotes = session.server.store.table(RemoteControlArea.REMOTES).get(String.valueOf(HUB));
        // The hub either has no REMOTES entry or an empty one.
        assertTrue(remotes == null || ((JsonArray) remotes).size() == 0);
    }

    /** Confirms the chosen library on its download screen, runs the download screen it opens against the hub and answers the tip that screen ends with. */
    private String confirmDownload(Intent chosen, Class<? extends Activity> downloadingScreen) {
        // Returns the final tip text so the caller can check the succeeded and failed counts.
        RCDownloadDeviceDatasActivity confirm = Robolectric.buildActivity(RCDownloadDeviceDatasActivity.class, chosen).setup().get();
        confirm.findViewById(R.id.btn_ok).performClick();
        Activity downloading = Robolectric.buildActivity(downloadingScreen, shadowOf(confirm).getNextStartedActivity()).setup().get();
        android.widget.TextView tips = downloading.findViewById(R.id.tv_tips);
        assertTrue(RcSession.pumpUntil(hub, () -> tips.getText().toString().startsWith("Sent to the hub")));
        return tips.getText().toString();
    }

    /**
     * 93 bytes as 186 lowercase hex digits, where byte i is (i*11+seed) mod 256. Different seeds
     * give different codes: seed 7 starts 07 12 1d, and seed 13 starts 0d 18 23.
     */
    private static String code(int seed) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 93; i++) code.append(String.format("%02x", (i * 11 + seed) & 0xFF));
        return code.toString();
    }

    @Test
    public void autoMappingLearnsPowerOnTheHubAndFindsItsLibrary() throws Exception {
        String power = code(7);
        JsonObject key = new JsonObject();
        key.addProperty("keyName", "power");
        key.addProperty("keyPos", "00");
        key.addProperty("keyValue", power);
        JsonArray keys = new JsonArray();
        keys.add(key);
        // Library 420 in category 1 has a single power key at position 00, holding the same code
        // the hub will learn, so the search can match it.
        JsonObject library = new JsonObject();
        library.addProperty("libraryId", "420");
        library.addProperty("categoryId", "1");
        library.addProperty("brandId", "1");
        library.add("keyValueList", keys);
        session.server.store.<JsonObject>table(RemoteControlArea.LIBRARIES).put("420", library);
        hub.learnt = HexUtil.hexStringToBytes(power);
        Activity config = bindHub();
        RemoteControlManager.getInstance((com.melteren.watermeter.base.BaseActivity) config).setCategoryId("1");

        RCAutoMappingPowerNewActivity mapping = Robolectric.buildActivity(RCAutoMappingPowerNewActivity.class).setup().get();
        mapping.findViewById(R.id.iv_power).performClick();
        // the hub leaves learning, then learns; the app takes the code after a second of quiet
        assertTrue(RcSession.pumpUntil(hub, () -> !hub.receivedStartingWith("aa870000").isEmpty()));
        RcSession.settle(hub, 15);
        mapping.findViewById(R.id.btn_search).performClick();
        Intent[] next = new Intent[1];
        assertTrue(RcSession.pumpUntil(hub, () -> (next[0] = shadowOf(mapping).getNextStartedActivity()) != null));
        assertEquals(RCDownloadDeviceDatasActivity.class.getName(), next[0].getComponent().getClassName());
        // The matched library's id is stored in the manager, and the learnt code travels to the
        // confirm screen in the datas extra.
        assertEquals("420", RemoteControlManager.getInstance(mapping).getLibraryId());
        com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean sent =
                (com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean) next[0].getSerializableExtra("datas");
        assertEquals(power, sent.getButtonList().get(0).getDataCode());

        // downloaded into the hub: the matched library's key in six frames, checked by the hub
        RemoteControlManager.getInstance(mapping).setCategoryCode("01"); // as the type list leaves it
        // 1 succeeded because library 420 has a single key.
        assertEquals("Sent to the hub: 1 succeeded, 0 failed", confirmDownload(next[0], RCDownloadingForAutoMappingActivity.class));
        // hub.downloaded maps each key position to the code the hub received; here position 00
        // holds the power code.
        assertEquals(power, hub.downloaded.get("00"));
    }

    /**
     * hub.learnt is left unset and no library is seeded. The search shows the no-match toast and
     * stays on the screen.
     */
    @Test
    public void autoMappingWithNoKeyLearntFindsNoLibrary() throws Exception {
        Activity config = bindHub();
        RemoteControlManager.getInstance((com.melteren.watermeter.base.BaseActivity) config).setCategoryId("1");
        RCAutoMappingPowerNewActivity mapping = Robolectric.buildActivity(RCAutoMappingPowerNewActivity.class).setup().get();
        mapping.findViewById(R.id.btn_search).performClick();
        RcSession.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no library matches", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Null means the search started no screen.
        assertEquals(null, shadowOf(mapping).getNextStartedActivity());
    }

    @Test
    public void manualMappingCountsTheKeysTheHubLearnt() throws Exception {
        // The hub has one code to learn, so the count shown when learning finishes must be 1.
        hub.learnt = HexUtil.hexStringToBytes(code(13));
        bindHub();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCManualMappingTwoActivity.class)
                .putExtra("category_code", "01").putExtra("vendorcode", "0").putExtra("categoryid", "1");
        RCManualMappingTwoActivity manual = Robolectric.buildActivity(RCManualMappingTwoActivity.class, intent).setup().get();
        // learning starts with the screen; the hub learns one key
        assertTrue(RcSession.pumpUntil(hub, () -> !hub.receivedStartingWith("aa800f01").isEmpty()));
        RcSession.settle(hub, 15);
        manual.findViewById(R.id.btn_finished).performClick();
        android.widget.TextView tips = manual.findViewById(R.id.tv_tips);
        assertTrue(RcSession.pumpUntil(hub, () -> "Keys learnt: 1".equals(tips.getText().toString())));
    }

    @Test
    public void aCodeLibraryIsSentToTheHubKeyByKey() throws Exception {
        JsonArray keys = new JsonArray();
        // Two keys at positions 00 and 0f. The second is only 14 bytes long, so keys of different
        // lengths are both sent.
        String[][] codes = {{"power", "00", code(5)}, {"mute", "0f", "1112131415161718191a1b1c1d1e"}};
        for (String[] k : codes) {
            JsonObject key = new JsonObject();
            key.addProperty("keyName", k[0]);
            key.addProperty("keyPos", k[1]);
            key.addProperty("keyValue", k[2]);
            keys.add(key);
        }
        JsonObject library = new JsonObject();
        library.addProperty("libraryId", "430");
        library.addProperty("categoryId", "2");
        library.addProperty("brandId", "7");
        library.add("keyValueList", keys);
        session.server.store.<JsonObject>table(RemoteControlArea.LIBRARIES).put("430", library);
        Activity config = bindHub();
        // the type and brand as their lists leave them
        RemoteControlManager.getInstance((com.melteren.watermeter.base.BaseActivity) config).setCategoryId("2");
        RemoteControlManager.getInstance((com.melteren.watermeter.base.BaseActivity) config).setBrandId("7");

        // The library id and category code come from the intent, while the category and brand ids
        // come from the manager set above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCDownloadingActivity.class)
                .putExtra("library_id", "430").putExtra("category_code", "02");
        RCDownloadingActivity downloading = Robolectric.buildActivity(RCDownloadingActivity.class, intent).setup().get();
        android.widget.TextView tips = downloading.findViewById(R.id.tv_tips);
        assertTrue(RcSession.pumpUntil(hub, () -> tips.getText().toString().startsWith("Sent to the hub")));
        // 2 succeeded matches the two keys. Each key is then checked at its own position in
        // hub.downloaded.
        assertEquals("Sent to the hub: 2 succeeded, 0 failed", tips.getText().toString());
        assertEquals(codes[0][2], hub.downloaded.get("00"));
        assertEquals(codes[1][2], hub.downloaded.get("0f"));
        // all sent: saved under the name typed, then listed with the hub's remotes
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText("Bedroom TV");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent[] next = new Intent[1];
        // Saving the name opens the hub's remote list, whose first item must carry that name.
        RcSession.await(() -> (next[0] = shadowOf(downloading).getNextStartedActivity()) != null);
        assertEquals(RCMyDeviceActivity.class.getName(), next[0].getComponent().getClassName());
        RCMyDeviceActivity mine = Robolectric.buildActivity(RCMyDeviceActivity.class, next[0]).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvDeviceList);
        RcSession.await(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("Bedroom TV", ((GetRcDeviceListResultBean.RemoteDeviceList) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0)).getRemoteName());
    }

    @Test
    public void searchByKeyTriesEachLibrarysKeyOnTheHubUntilOneWorks() throws Exception {
        // Two libraries, 440 and 441, share brand 9 and category 3. Each has one power key with a
        // different code.
        String[] codes = {code(21), code(33)};
        for (int i = 0; i < 2; i++) {
            JsonObject key = new JsonObject();
            key.addProperty("keyName", "power");
            key.addProperty("keyPos", "00");
            key.addProperty("keyValue", codes[i]);
            JsonArray keys = new JsonArray();
            keys.add(key);
            JsonObject library = new JsonObject();
            library.addProperty("libraryId", "44" + i);
            library.addProperty("categoryId", "3");
            library.addProperty("brandId", "9");
            library.add("keyValueList", keys);
            session.server.store.<JsonObject>table(RemoteControlArea.LIBRARIES).put("44" + i, library);
        }
        bindHub();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCSearchByKeyActivity.class)
                .putExtra("brandid", "9").putExtra("categoryid", "3").putExtra("category_code", "03").putExtra("vendorname", "Acme");
        RCSearchByKeyActivity search = Robolectric.buildActivity(RCSearchByKeyActivity.class, intent).setup().get();
        // Waits for btn_ok to be enabled before checking which step is shown.
        RcSession.await(() -> search.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(View.GONE, search.findViewById(R.id.ll_dialog).getVisibility()); // one step at a time: the key try
        assertEquals(View.GONE, search.findViewById(R.id.failed_layout).getVisibility());

        search.findViewById(R.id.iv_key_icon).performClick(); // the first library's power key, sent out by the hub
        assertTrue(RcSession.pumpUntil(hub, () -> hub.tried.size() == 1));
        RcSession.settle(hub, 2);
        search.findViewById(R.id.btn_next).performClick(); // it did not work: the next library
        RcSession.settle(hub, 2); // (one tap at a time: the screen's clicks are debounced)
        search.findViewById(R.id.iv_key_icon).performClick();
        assertTrue(RcSession.pumpUntil(hub, () -> hub.tried.size() == 2));
        // Both tries are seeded codes and they differ, so next moved on to the other library. The
        // order in which the libraries are tried is not assumed.
        assertTrue(java.util.Arrays.asList(codes).containsAll(hub.tried) && !hub.tried.get(0).equals(hub.tried.get(1)));
        RcSession.settle(hub, 2);
        search.findViewById(R.id.btn_ok).performClick(); // it worked: the library is chosen for download
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(RCDownloadDeviceDatasActivity.class.getName(), next.getComponent().getClassName());
        String chosen = RemoteControlManager.getInstance(search).getLibraryId();
        // The chosen library is the one tried second, so its seeded code must equal the second
        // try.
        assertEquals(hub.tried.get(1), codes["440".equals(chosen) ? 0 : 1]);

        // downloaded into the hub: its six frames, checked by the hub
        RemoteControlManager.getInstance(search).setCategoryCode("03"); // as the type list leaves it
        assertEquals("Sent to the hub: 1 succeeded, 0 failed", confirmDownload(next, RCDownloadingForSearchByKeyActivity.class));
        assertEquals(hub.tried.get(1), hub.downloaded.get("00"));

        // a brand without a library: only the not-found step (remapping, feedback)
        RCSearchByKeyActivity none = Robolectric.buildActivity(RCSearchByKeyActivity.class, new Intent(intent).putExtra("brandid", "8")).setup().get();
        RcSession.await(() -> none.findViewById(R.id.btn_user_feedback).isShown());
        // For a brand with no library, the ok button is not shown.
        assertFalse(none.findViewById(R.id.btn_ok).isShown());
    }
}
