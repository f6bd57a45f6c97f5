/*
 * Runs the account flows through the app's real screens against one AppServer shared by every test
 * in the class. The helpers type into fields, click, and wait for the next started screen, and
 * they build the next activity from that intent. Results are checked in the server's store (users,
 * tokens, SMS codes, calls) and in PreferenceUtils and MyApp's user info. Push handling is tested
 * through PushSession, and in the last test by feeding NettyService bytes directly. The store
 * keeps its users across tests, so each test adds its own phone number, and a test that adds
 * shared data clears it in finally.
 */
package com.melteren.watermeter.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.PushSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.customView.ProgressDialog;
import com.melteren.watermeter.family.device.activity.product.CommonTipsDialogActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.stubserver.StartArea;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The account jobs of the start, through the app's own screens against the server stand-in:
 * register (SMS code step), log in, a forced logout pushed through the push socket, wrong password,
 * empty field, saved user restored, password reset, the WeChat sign-in with no WeChat installed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Static, so one server lives across the class: started on the first setUp and stopped once in
     * tearDown.
     */
    private static AppServer server;
    private MyApp app;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = AppServer.start();
        }
        // Set before each test so the app's requests and HOST go to this server, whatever an
        // earlier test left in ApiUrls.
        ApiUrls.replaceBaseUrl(server.baseUrl());
        ApiUrls.HOST = "127.0.0.1";
        // The application Robolectric provides for this test, cast to the app's own class.
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    @AfterClass
    public static void tearDown() {
        if (server != null) server.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /**
     * Waits up to 10000 ms for the activity to start another screen; the failure message names the
     * screen that started nothing.
     */
    private static Intent waitForNextActivity(Activity activity) {
        Intent next = Screen.nextScreen(activity, 10000);
        assertNotNull("no screen started by " + activity.getClass().getSimpleName(), next);
        return next;
    }

    /**
     * Fills in and submits the login form without waiting for a result, so each caller decides
     * what to wait for.
     */
    private LoginActivity loginAs(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** SMS-code step of RegisterActivity: asks for a code, types the one the stand-in "sent", goes on. */
    private Intent passSmsStep(int operateType, String phone) {
        Intent start = new Intent(app, RegisterActivity.class).putExtra("operateType", operateType);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();
        // Answers the permission request the register screen makes, so the flow can go on.
        Screen.answerPermissionRequest(register);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_getVerifyCode);
        // The code is read from the store's smsCodes map once the request has been handled, then
        // typed as a user would type it.
        assertTrue(Screen.waitFor(() -> server.store.smsCodes.containsKey(phone), 10000));
        type(register, R.id.et_code, server.store.smsCodes.get(phone));
        click(register, R.id.btn_next);
        Intent next = waitForNextActivity(register);
        // Both register and password reset must lead to PwdSetActivity; the caller gets its intent
        // to build that step.
        assertEquals(PwdSetActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private Intent setPassword(Intent pwdSetIntent, String password) {
        PwdSetActivity pwdSet = Robolectric.buildActivity(PwdSetActivity.class, pwdSetIntent).setup().get();
        type(pwdSet, R.id.et_pwdSet, password);
        click(pwdSet, R.id.btn_complete);
        // Returns the screen the password step goes to, which differs between register and reset.
        return waitForNextActivity(pwdSet);
    }

    @Test
    public void registerNewPhoneNumberWithSmsCode() {
        Intent next = setPassword(passSmsStep(RegisterActivity.TYPE_REGISTER, "13900000001"), "secret1");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppServer.User user = server.store.userByLoginName("13900000001");
        assertNotNull(user);
        // The stored password equals the MD5 hex of what was typed.
        assertEquals(Md5Util.md5Hex("secret1"), user.password);
        // The new id must be both saved in preferences and held in the app's user info.
        assertEquals(user.userId, PreferenceUtils.getInt(app, "userId"));
        assertEquals(user.userId, app.getUserInfo().getUserId());
    }

    @Test
    public void loginSavesTokenAndOpensMainWithItsTabs() {
        AppServer.User user = server.store.addUser("13900000002", Md5Util.md5Hex("pw2"));
        LoginActivity login = loginAs("13900000002", "pw2");
        // the main form, not the video module's (the two logins share the layout's name)
        assertTrue(login.findViewById(R.id.et_user).isShown() && !login.findViewById(R.id.edt_enter_account).isShown());
        Intent next = waitForNextActivity(login);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = PreferenceUtils.getString(app, "token");
        // The token saved in preferences maps, in the store, to this user's id.
        assertEquals(Integer.valueOf(user.userId), server.store.tokens.get(token));
        assertTrue(login.isFinishing());

        // MainActivity is built from the intent the login started, so it keeps that intent's
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.answerPermissionRequest(main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // The first of the four tabs is labelled from the newHomeUserTab array.
        assertEquals(app.getResources().getStringArray(R.array.newHomeUserTab)[0], tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void managerLoginOpensTheManagerTab() {
        // Sets userRole to 3 on the new user before logging in.
        server.store.addUser("13900000007", Md5Util.md5Hex("pw7")).userRole = 3;
        Intent next = waitForNextActivity(loginAs("13900000007", "pw7"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.answerPermissionRequest(main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // The third tab's label comes from oldHomeManagerTab, and selecting it must bring a
        // tvOperator view into the screen.
        assertEquals(app.getResources().getStringArray(R.array.oldHomeManagerTab)[2], tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        assertNotNull(main.findViewById(R.id.tvOperator));
    }

    @Test
    public void mainScreenOffersTheNewVersionTheServerLists() {
        JsonObject release = new JsonObject();
        release.addProperty("newVersion", 99f);
        release.addProperty("desc", "Meter history by month");
        release.addProperty("downloadURL", server.baseUrl() + "/meter.apk");
        // The release is stored in the UPGRADE table under the app's package name, with 99 as the
        // listed version.
        server.store.<JsonObject>table(StartArea.UPGRADE).put(app.getPackageName(), release);
        try {
            server.store.addUser("13900000009", Md5Util.md5Hex("pw9"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForNextActivity(loginAs("13900000009", "pw9"))).setup().get();
            Screen.answerPermissionRequest(main);

            // The offer must appear as an InputDialog whose message is the release's desc.
            assertTrue(Screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputDialog, 10000));
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
            assertEquals("Meter history by month", message.getText().toString());
        } finally {
            // Cleared in finally because the server is shared, so later logins in this class would
            // otherwise see the offer.
            server.store.table(StartArea.UPGRADE).clear();
        }
    }

    @Test
    public void forcedLogoutPushSignsOutAndReturnsToLogin() throws Exception {
        server.store.addUser("13900000008", Md5Util.md5Hex("pw8"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, waitForNextActivity(loginAs("13900000008", "pw8"))).setup();
        Screen.answerPermissionRequest(main.get());
        // Opens a push connection for the logged-in user's id and sends forceLogout through it;
        // the finally closes the connection even when the push throws.
        PushSession push = PushSession.start(app.getUserInfo().getUserId());
        try {
            push.push("forceLogout", "");
        } finally {
            push.stop();
        }
        // the tips dialog opens once (the main screen's permission requests are started too)
        List<Intent> tipsStarted = new ArrayList<>();
        // Drains every activity the app started and keeps only tips dialogs, since permission
        // screens are queued as well.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && CommonTipsDialogActivity.class.getName().equals(started.getComponent().getClassName())) tipsStarted.add(started);
        }
        assertEquals(1, tipsStarted.size());
        Intent tips = tipsStarted.get(0);

        CommonTipsDialogActivity dialog = Robolectric.buildActivity(CommonTipsDialogActivity.class, tips).setup().get();
        // The token is already gone by the time the tips screen is built.
        assertNull(PreferenceUtils.getString(app, "token"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // the button dismisses the dialog, whose dismiss listener then returns to the main screen
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the dismiss listener run before the checks.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's next started activity is handed to the main screen as a new intent, and the
        // main screen must then start LoginActivity.
        main.newIntent(shadowOf(dialog).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushSocketStartedAgainReconnectsAfterADrop() throws Exception {
        // One start and stop with the same id comes first, so the reconnect below runs on a
        // service started a second time.
        PushSession.start(909).stop();
        // the service is started again in the same process
        PushSession push = PushSession.start(909);
        try {
            // dropAndReconnect returns whether the socket came back after being dropped.
            assertTrue("the push socket did not reconnect", push.dropAndReconnect());
        } finally {
            push.stop();
        }
    }

    @Test
    public void wrongPasswordKeepsLoginAndShowsServerMessage() {
        server.store.addUser("13900000003", Md5Util.md5Hex("right"));
        LoginActivity login = loginAs("13900000003", "wrong");
        // The toast must show the message the server returns for a wrong password.
        assertTrue(Screen.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // No screen was started, the login screen stays open and no token was saved.
        assertNull(PreferenceUtils.getString(app, "token"));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        // Counts the server's calls first so the later assert can prove no request went out.
        int callsBefore = server.calls().size();
        LoginActivity login = loginAs("13900000004", "");
        // The condition never holds, so this only lets 200 ms pass for any request.
        Screen.waitFor(() -> false, 200);

        assertEquals(app.getString(R.string.pleaseInputPassword), ShadowToast.getTextOfLatestToast());
        assertEquals(callsBefore, server.calls().size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatWithoutItsClientSaysSoAndTheLoadingGoes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_weChat);
        assertTrue(Screen.waitFor(() -> app.getString(R.string.pleaseInstallWechat).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A loading dialog was shown and must then be dismissed, even though WeChat sign-in cannot
        // go on.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void reopenedAppRestoresTheSavedUser() {
        AppServer.User user = server.store.addUser("13900000005", Md5Util.md5Hex("pw5"));
        waitForNextActivity(loginAs("13900000005", "pw5"));
        String token = app.getUserInfo().getToken();

        // Clearing the user held in memory and running onCreate again makes the app load the user
        // from what the login saved.
        app.setUserInfo(null);
        app.onCreate();

        assertEquals(user.userId, app.getUserInfo().getUserId());
        assertEquals(token, app.getUserInfo().getToken());
        assertEquals(user.homeId, app.getUserInfo().getHomeId());
        assertEquals("13900000005", app.getUserInfo().getPhoneNumber());
    }

    @Test
    public void forgottenPasswordIsChangedAndTheNewOneLogsIn() {
        server.store.addUser("13900000006", Md5Util.md5Hex("old"));
        Intent next = setPassword(passSmsStep(RegisterActivity.TYPE_FORGET_PASSWORD, "13900000006"), "new");

        // Reset leads back to login, not to the main screen as registering does.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Md5Util.md5Hex("new"), server.store.userByLoginName("13900000006").password);
        // Logging in with the new password reaches the main screen.
        assertEquals(MainActivity.class.getName(), waitForNextActivity(loginAs("13900000006", "new")).getComponent().getClassName());
    }

    @Test
    public void forcedLogoutReadTogetherWithAStatusPushStillOpensTheTips() {
        // The push service is built directly, with no socket, so onMessage can be fed bytes.
        com.seldato.znwlsocketsdk.NettyService service = Robolectric.buildService(com.seldato.znwlsocketsdk.NettyService.class).create().get();
        // two pushes that reach the socket in one read
        service.onMessage(io.netty.buffer.Unpooled.copiedBuffer("#88#{\"msgContent\":\"smartDeviceStatusUpdate\",\"data\":\"{\\\"deviceId\\\":30}\"}#99#"
                + "#88#{\"msgContent\":\"forceLogout\",\"data\":\"\"}#99#", java.nio.charset.StandardCharsets.UTF_8));
        // Idling the main looper runs whatever the two messages posted.
        shadowOf(Looper.getMainLooper()).idle();

        // The tips dialog must be the first screen started, so the status push ahead of
        // forceLogout in the same buffer does not keep it from being handled.
        Intent tips = shadowOf(app).getNextStartedActivity();
        assertNotNull(tips);
        assertEquals(CommonTipsDialogActivity.class.getName(), tips.getComponent().getClassName());
    }
}
