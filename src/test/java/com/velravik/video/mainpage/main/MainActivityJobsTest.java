/*
 * Robolectric tests for the video module's main device list and the screens it opens, run against
 * a platform server whose store persists between tests. setUp resets the parts the tests depend
 * on: accepted agreement, the account's two cameras and the cached user, then signs in again. Each
 * test seeds the store, builds screens, clicks views and waits on the looper through
 * VideoTestSupport.waitFor. Results are checked in toasts, dialogs, notifications, started intents
 * and the store's maps. Helpers build the main screen and wait for its row count, wait for a
 * started intent, write PNG files and find text and recycler views.
 */
package com.velravik.video.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;
import com.google.gson.JsonObject;
import com.melteren.watermeter.family.device.activity.product.camera.CameraTestSupport;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.stubserver.PlatformStore;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.addDevice.AddDeviceActivity;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.device.DeviceActivity;
import com.velravik.video.message.DeviceMsgActivity;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.personalcenter.activity.PersonalCenterActivity;
import com.velravik.video.setting.msgswitch.MessagePushActivity;
import com.velravik.video.share.AddShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The video module's device list and what opens from it, against the platform stand-in: the
 * devices of the account, adding a device that came online, sharing one, device and system
 * messages (a further page loaded at the end of a list), the message switch and the personal
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityJobsTest {

    /**
     * The server's store. Tests seed it directly and read its maps to check what the screens sent.
     */
    private PlatformStore store;

    @Before
    public void setUp() throws Exception {
        store = VideoTestSupport.startPlatform().store;
        // Marks the account as having accepted the store's current agreement version.
        store.acceptedAgreements.put(VideoTestSupport.ACCOUNT, store.agreementVersion);
        store.userDevices.remove(VideoTestSupport.ACCOUNT); // the stand-in lives for the whole class
        // Cameras are added in order, so "Hall" is row 0 and "Yard" row 1. The third argument
        // gives the online flag, and "Yard" with 0 is shown as offline.
        store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-hall", "Hall", 1));
        store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-yard", "Yard", 0));
        // The cached user is released before signing in, so no user cached by an earlier test
        // carries over.
        UserCache.getCache().release();
        VideoTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // ButterKnife takes the next click only once the main looper ran (a static flag): run it
        // so that the next test's clicks count
        VideoTestSupport.waitFor(() -> true);
    }

    /**
     * Builds a main screen and waits until its list adapter exists and holds exactly count rows.
     * The assertTrue fails the test otherwise, so count must equal the number of devices the
     * server returns for the account.
     */
    private static MainActivity mainWithDevices(int count) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> main.devList.getAdapter() != null
                && main.devList.getAdapter().getCount() == count));
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda saves it into the array
     * the moment it is non-null and returns that saved intent.
     */
    private static Intent waitForStart(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        assertTrue(VideoTestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }

    @Test
    public void theListShowsTheAccountsDevicesEachOpeningItsScreens() throws Exception {
        MainActivity main = mainWithDevices(2);
        // getView builds row 1, the "Yard" camera, without the list being laid out.
        View row = main.devList.getAdapter().getView(1, null, main.devList);
        assertEquals("Yard", ((TextView) row.findViewById(R.id.tv_devalias_value)).getText().toString());
        assertEquals(main.getString(R.string.offline), ((TextView) row.findViewById(R.id.tv_online_value)).getText().toString());

        // The click uses position 0, so it acts on "Hall" even though the passed view is Yard's
        // row; the later "cam-hall" check relies on this.
        main.devList.performItemClick(row, 0, 0);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        // The first option of the dialog opens the device screen.
        shadowOf(options).clickOnItem(0);
        Intent device = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("cam-hall", device.getStringExtra("device_id"));
    }

    @Test
    public void theMoreMenuOpensTheMessagesTheSwitchAndThePersonalCentreAndSignsOut() throws Exception {
        MainActivity main = mainWithDevices(2);
        main.tvMore.performClick();
        // The "more" popup is found as the application's latest popup window.
        android.widget.PopupWindow more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        View menu = more.getContentView();
        menu.findViewById(R.id.btn_total_msg).performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btn_msg_switch).performClick();
        assertEquals(MessagePushActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btn_personal_center).performClick();
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The token is read before signing out, so the check below can look for it in the server's
        // token map afterwards.
        String token = UserCache.getCache().getUser().getToken();
        menu.findViewById(R.id.btn_logout).performClick();
        assertTrue(VideoTestSupport.waitFor(main::isFinishing));
        // Signing out must remove the token on the server, not only on the phone.
        assertTrue(!store.accessTokens.containsKey(token));
    }

    @Test
    public void aSignInOnAnotherPhoneKicksThisOneOutAndItsButtonSignsOut() throws Exception {
        // The controller is kept so that pause and resume can be driven later.
        org.robolectric.android.controller.ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class).setup();
        // The wait's result is not asserted; it only lets the first list load finish.
        VideoTestSupport.waitFor(() -> screen.get().devList.getAdapter() != null);
        // the other phone signs in to the same account
        JsonObject login = new JsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("username", VideoTestSupport.ACCOUNT);
        body.addProperty("password", VideoTestSupport.PASSWORD);
        login.add("body", body);
        // The login handler is called directly on the store, under the store's lock, so the
        // account gets a new sign-in while this phone's token stays cached.
        synchronized (store) {
            new com.velravik.stubserver.AccountHandler().handle("UserLogin", login, null, store);
        }
        // back on this phone: the list asks the platform again
        screen.pause().resume();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        // This dialog comes from the support library, unlike the framework AlertDialog opened from
        // the list.
        android.support.v7.app.AlertDialog kickOut = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        kickOut.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must leave the cached user signed out.
        assertTrue(VideoTestSupport.waitFor(() -> !UserCache.getCache().getUser().isLogin()));
    }

    @Test
    public void anAlarmWhileSignedInIsShownUnderTheDevicesNameAndOpensItsMessages() throws Exception {
        mainWithDevices(2);
        // A motion alarm for "cam-hall" is built with the device and alarm device both set to that
        // camera.
        com.velravik.sdk.platform.entity.v3.PushMsg alarm = new com.velravik.sdk.platform.entity.v3.PushMsg();
        alarm.setDeviceId("cam-hall");
        alarm.setAlarmDeviceId("cam-hall");
        alarm.setMsgType(com.velravik.sdk.platform.constant.v3.message.PushMsgType.MOTION);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The alarm travels as a broadcast with the receiver's action and extra key.
        app.sendBroadcast(new Intent(com.velravik.video.broadcast.PushMsgBroadCastReceiver.INTENT_ACTION_ALARM_MSG)
                .putExtra(com.velravik.video.broadcast.PushMsgBroadCastReceiver.EXTRA_MSG, alarm));
        // Running the looper delivers the broadcast to its receiver.
        VideoTestSupport.waitFor(() -> true);
        android.app.Notification shown = shadowOf((android.app.NotificationManager) app
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification's text is the alias of the camera, "Hall", looked up from the id.
        assertEquals("Hall", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent holds the intent that a tap would start; its "DeviceId"
        // key is capitalised differently from "device_id".
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("cam-hall", tapped.getStringExtra("DeviceId"));
        // The tap intent's target is resolved through the package manager and must be the device
        // message screen.
        assertEquals(DeviceMsgActivity.class.getName(),
                app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
    }

    @Test
    public void aDeviceThatCameOnlineIsAddedByItsIdAndJoinsTheList() throws Exception {
        // the device stand-in: known to the platform, online, added by nobody yet
        JsonObject fresh = VideoTestSupport.camera("cam-new", "New", 1);
        // Without owner_name the device counts as added by nobody.
        fresh.remove("owner_name");
        // It is put in the device map only, not in the account's device list, so the main list
        // still shows two rows.
        store.devices.put("cam-new", fresh);
        MainActivity main = mainWithDevices(2);
        main.tvAddDev.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        searchScreen.findViewById(R.id.add_dev).performClick();
        Intent add = shadowOf(searchScreen).getNextStartedActivity();

        AddDeviceActivity addScreen = Robolectric.buildActivity(AddDeviceActivity.class, add).setup().get();
        // Adding an id the account already owns must be refused with the dev_is_add_by_yourself
        // toast.
        text(addScreen, R.id.edt_dev_id).setText("cam-hall");
        addScreen.findViewById(R.id.btn_check_add_device).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> main.getString(R.string.dev_is_add_by_yourself).equals(ShadowToast.getTextOfLatestToast())));
        text(addScreen, R.id.edt_dev_id).setText("cam-new");
        text(addScreen, R.id.edt_dev_alias).setText("Porch");
        addScreen.findViewById(R.id.btn_check_add_device).performClick();
        // A successful add starts the main screen, found through waitForStart since the call is
        // asynchronous.
        assertEquals(MainActivity.class.getName(), waitForStart(addScreen).getComponent().getClassName());
        assertTrue(store.userDevices.get(VideoTestSupport.ACCOUNT).contains("cam-new"));
        // A fresh main screen must now list three devices.
        mainWithDevices(3);
    }

    @Test
    public void aCameraThatHeardTheWifiThePhoneSentIsFoundAndOpensTheAddScreen() throws Exception {
        // the phone is on the home Wi-Fi; a new camera listens for the smart link
        android.net.wifi.WifiInfo onWifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(onWifi).setSSID("home");
        shadowOf(onWifi).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf((android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(onWifi);
        JsonObject fresh = VideoTestSupport.camera("cam-wifi", "Wifi", 0);
        fresh.remove("owner_name");
        // The camera is powered on against the store with the device JSON; it is later asked which
        // SSID it joined.
        com.velravik.stubserver.AirlinkDevice camera = com.velravik.stubserver.AirlinkDevice.powerOn(store, fresh, 30000);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        text(search, R.id.ssid).setText("home");
        text(search, R.id.pwd).setText("home-secret");
        search.findViewById(R.id.start_smartAdd).performClick();
        android.support.v7.widget.RecyclerView found = recycler(search, R.id.recyc_view);
        // Up to 25 seconds are allowed for the search to list exactly one camera.
        assertTrue(VideoTestSupport.waitFor(() -> found.getAdapter().getItemCount() == 1, 25000));
        // The camera must have received the SSID the screen sent.
        assertEquals("home", camera.joinedSsid());
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        View row = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("cam-wifi", text(row, R.id.tv_id_content));
        // Tapping the row's status opens the add screen with the found camera's id.
        row.findViewById(R.id.tv_dev_status).performClick();
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("cam-wifi", add.getStringExtra("device_id"));
        // The search is stopped so it does not keep running into later tests.
        search.findViewById(R.id.stop_smartAdd).performClick();
    }

    @Test
    public void aSharedDeviceJoinsTheOtherAccountsListWhenItAgreesInItsSystemMessages() throws Exception {
        // A second account receives the share.
        store.addAccount("friend@example.com", "friend-pass");
        AddShareActivity share = Robolectric.buildActivity(AddShareActivity.class,
                new Intent().putExtra("device_id", "cam-hall")).setup().get();
        text(share, R.id.edt_share_acc).setText(VideoTestSupport.ACCOUNT);
        share.findViewById(R.id.btn_share).performClick();
        // Sharing to one's own account is refused with a toast checked right away, without
        // waiting.
        assertEquals(main(R.string.not_share_for_yourself), ShadowToast.getTextOfLatestToast());
        VideoTestSupport.waitFor(() -> true); // the button takes the next click once the looper ran
        text(share, R.id.edt_share_acc).setText("friend@example.com");
        share.findViewById(R.id.btn_share).performClick();
        // A successful share closes the share screen.
        assertTrue(VideoTestSupport.waitFor(share::isFinishing));

        // Release and sign-in switch the cached user to the friend's account.
        UserCache.getCache().release();
        VideoTestSupport.signIn("friend@example.com", "friend-pass");
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // The wait also requires the first stored system message to be marked read, which opening
        // the list must do.
        assertTrue(VideoTestSupport.waitFor(() -> recycler(messages, R.id.recyclerview_system_message).getAdapter().getItemCount() >= 1
                && store.systemMessages.get("friend@example.com").get(0).get("is_read").getAsInt() == 1));
        recycler(messages, R.id.recyclerview_system_message).measure(0, 0);
        recycler(messages, R.id.recyclerview_system_message).layout(0, 0, 1000, 2000);
        // Agreeing on the first row must add "cam-hall" to the friend's device list on the server.
        recycler(messages, R.id.recyclerview_system_message).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_agree).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> store.userDevices.get("friend@example.com") != null
                && store.userDevices.get("friend@example.com").contains("cam-hall")));
        // The friend's main screen then shows that one shared device.
        mainWithDevices(1);
    }

    @Test
    public void aDevicesMessagesAreListedNewestFirst() throws Exception {
        ArrayList<JsonObject> list = new ArrayList<>();
        // Three messages at 3, 2 and 1 minutes ago: i=0 is the oldest and i=2 the newest. They are
        // stored oldest first, so the screen must reorder them.
        for (int i = 0; i < 3; i++) {
            JsonObject msg = new JsonObject();
            msg.addProperty("push_id", "m" + i);
            msg.addProperty("device_id", "cam-hall");
            msg.addProperty("msg_type", 1);
            msg.addProperty("create_time", System.currentTimeMillis() - (3 - i) * 60000L);
            list.add(msg);
        }
        store.messages.put("cam-hall", list);
        mainWithDevices(2);
        DeviceMsgActivity messages = Robolectric.buildActivity(DeviceMsgActivity.class,
                new Intent().putExtra("DeviceId", "cam-hall")).setup().get();
        android.support.v7.widget.RecyclerView rows = recycler(messages, R.id.recyclerview_warning_msg);
        // Three messages plus one footer row make four adapter items.
        assertTrue(VideoTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3 + 1)); // and the footer
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Row 0 must show the newest time and row 2 the oldest; the displayed texts are compared
        // as strings.
        String newest = text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_time);
        String oldest = text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_item_time);
        assertTrue(newest + " after " + oldest, newest.compareTo(oldest) > 0);
    }

    @Test
    public void scrollingToTheEndOfAMessageListInsertsTheOlderPageAboveTheFooter() throws Exception {
        ArrayList<JsonObject> alarms = new ArrayList<>();
        // System messages are cleared so that only the 33 added below are present.
        store.systemMessages.remove(VideoTestSupport.ACCOUNT);
        long now = System.currentTimeMillis();
        // i runs from 33 down to 1, so both lists hold 33 entries stored oldest first: 33 minutes
        // ago up to 1 minute ago.
        for (int i = 33; i >= 1; i--) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("push_id", "p" + i);
            alarm.addProperty("device_id", "cam-hall");
            alarm.addProperty("msg_type", 1);
            alarm.addProperty("create_time", now - i * 60000L);
            alarms.add(alarm);
            store.addSystemMessage(VideoTestSupport.ACCOUNT, VideoTestSupport.shareMessage("cam-hall", now - i * 60000L));
        }
        store.messages.put("cam-hall", alarms);
        mainWithDevices(2);
        DeviceMsgActivity deviceMessages = Robolectric.buildActivity(DeviceMsgActivity.class,
                new Intent().putExtra("DeviceId", "cam-hall")).setup().get();
        // The expected "30+3" adds up to the 33 seeded alarms. The same expectation holds for the
        // system messages below.
        assertEquals(Arrays.asList("30+3"), CameraTestSupport.loadMore(recycler(deviceMessages, R.id.recyclerview_warning_msg)));
        SystemMessageActivity systemMessages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        assertEquals(Arrays.asList("30+3"), CameraTestSupport.loadMore(recycler(systemMessages, R.id.recyclerview_system_message)));
    }

    @Test
    public void theMessageSwitchIsKeptByThePlatform() throws Exception {
        MessagePushActivity push = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        // The screen first shows the "on" selection once it has loaded the status.
        assertTrue(VideoTestSupport.waitFor(() -> push.findViewById(R.id.img_openselect).getVisibility() == View.VISIBLE));
        push.findViewById(R.id.offLayout).performClick();
        // Choosing off must store status 0 for the account on the server.
        assertTrue(VideoTestSupport.waitFor(() -> Integer.valueOf(0).equals(store.pushStatus.get(VideoTestSupport.ACCOUNT))));
        MessagePushActivity again = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        // A new screen reads the status back and shows the "off" selection.
        assertTrue(VideoTestSupport.waitFor(() -> again.findViewById(R.id.img_offselect).getVisibility() == View.VISIBLE));
    }

    @Test
    public void thePersonalCentreChangesTheNicknameAndThePassword() throws Exception {
        // The nickname is seeded on the server so the screen must load it.
        store.accountAliases.put(VideoTestSupport.ACCOUNT, "Eight");
        PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> "Eight".equals(text(me, R.id.tv_nickname).getText().toString())));
        assertEquals(VideoTestSupport.ACCOUNT, text(me, R.id.tv_acc).getText().toString());
        text(me, R.id.edt_nickname).setText("Eighty");
        me.findViewById(R.id.btn_set_nickname).performClick();
        // The new nickname must reach the server's alias map.
        assertTrue(VideoTestSupport.waitFor(() -> "Eighty".equals(store.accountAliases.get(VideoTestSupport.ACCOUNT))));
        text(me, R.id.edt_newpwd).setText("changed-pass");
        me.findViewById(R.id.btn_reset_pwd).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> "changed-pass".equals(store.passwords.get(VideoTestSupport.ACCOUNT))));
        // The password is restored because the store persists into later tests, which sign in with
        // PASSWORD.
        store.passwords.put(VideoTestSupport.ACCOUNT, VideoTestSupport.PASSWORD);
    }

    @Test
    public void aPortraitPickedFromTheAlbumIsCroppedAndUploaded() throws Exception {
        PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // The portrait button opens the portrait screen.
        me.findViewById(R.id.btn_set_portrait).performClick();
        Intent toPortrait = shadowOf(me).getNextStartedActivity();
        assertEquals(com.velravik.video.personalcenter.activity.SetPortraitActivity.class.getName(),
                toPortrait.getComponent().getClassName());
        // The looper runs so that the next click is accepted, as in tearDown.
        VideoTestSupport.waitFor(() -> true);
        Activity portrait = Robolectric.buildActivity(
                com.velravik.video.personalcenter.activity.SetPortraitActivity.class, toPortrait).setup().get();
        portrait.findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(portrait).getNextStartedActivity();
        // The album button asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        // the album gives a picture; the cropper writes its square where it is told
        java.io.File picked = new java.io.File(portrait.getCacheDir(), "picked.png");
        // A 64 px square picture is what the album hands back.
        writePng(picked, 64);
        // The album's result carries the picture as a file Uri.
        shadowOf(portrait).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        Intent crop = shadowOf(portrait).getNextStartedActivity();
        // The picked picture is sent on to a crop intent, whose EXTRA_OUTPUT names where the
        // cropped file must go.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The test plays the cropper by writing a 200 px square to that output path.
        writePng(new java.io.File(out.getPath()), 200);
        // No result data is given, since the crop output is already in the file.
        shadowOf(portrait).receiveResult(crop, Activity.RESULT_OK, null);

        // The upload reaches the store as Base64 text. Decoding it must give bytes that
        // BitmapFactory can read as an image.
        assertTrue(VideoTestSupport.waitFor(() -> store.accountPhotos.get(VideoTestSupport.ACCOUNT) != null));
        byte[] uploaded = android.util.Base64.decode(store.accountPhotos.get(VideoTestSupport.ACCOUNT), android.util.Base64.DEFAULT);
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length) != null);
    }

    /**
     * Writes a square PNG of size by size pixels filled with one opaque colour, creating parent
     * folders first. Try-with-resources closes the stream even if compress throws, and PNG ignores
     * the quality value of 100.
     */
    private static void writePng(java.io.File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * The View overload returns the text itself. The Activity overload below returns the TextView
     * so callers can set its text.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    private static android.support.v7.widget.RecyclerView recycler(Activity activity, int id) {
        return (android.support.v7.widget.RecyclerView) activity.findViewById(id);
    }

    /**
     * Resolves a string resource through the application, for checks made without a screen at
     * hand.
     */
    private static String main(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
