/*
 * Drives the profile screens under Robolectric against a local server whose store the tests read
 * and change directly. Before each test, setUp adds a fresh user with nickname "Old" to that store
 * and logs it in through the real LoginActivity, so the app holds a token for that user.
 * openUserInfo then opens UserInfoActivity with a user-info object parsed from JSON. The tests
 * follow each started intent by hand: from the editor back to UserInfoActivity, or from logout to
 * MainActivity and on to LoginActivity. Because server replies arrive asynchronously, checks on
 * the store are polled through the Screen helpers.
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
import android.widget.EditText;

import com.google.gson.Gson;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.personal.activity.UserInfoActivity;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;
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

/**
 * The one-field editor (InfoModifyActivity) saving a nickname, and logging out back to the login
 * screen, from the user-info screen of a logged-in user, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Shared by every test of the class: created lazily by the first setUp and stopped once in
     * tearDown.
     */
    private static AppServer server;
    private MyApp app;
    private AppServer.User user;

    @Before
    public void setUp() throws Exception {
        // Started only once, so users added by earlier tests stay in its store.
        if (server == null) server = AppServer.start();
        // Points the app's API base URL at this server before any screen is built.
        ApiUrls.replaceBaseUrl(server.baseUrl());
        app = (MyApp) RuntimeEnvironment.getApplication();
        // Derives a distinct phone from the current user count, because the server keeps users
        // across tests: with 2 users stored, "1370000" + 1002 gives "13700001002".
        String phone = "1370000" + (server.store.users.size() + 1000);
        // The store keeps the MD5 hex of "pw", while the login form below is given plain "pw".
        user = server.store.addUser(phone, Md5Util.md5Hex("pw"));
        // Sets the nickname that the editor test later expects to be replaced.
        user.nickname = "Old";
        // Logs in through the real screen so the app stores a token; logoutReturnsToLogin later
        // reads that token from preferences.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        // Waits up to 10 s for the login to start another screen, so the login has finished before
        // any test body runs.
        assertNotNull(Screen.nextScreen(login, 10000));
    }

    @AfterClass
    public static void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Builds UserInfoActivity as if it were launched with this user's login name and nickname
     * "Old"; the cast selects the Parcelable overload of putExtra.
     */
    private UserInfoActivity openUserInfo() {
        UserInfoResult info = new Gson().fromJson("{\"loginName\":\"" + user.loginName + "\",\"nickname\":\"Old\"}", UserInfoResult.class);
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("userInfo", (android.os.Parcelable) info);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /**
     * Returns the intent that the activity started within 10 s; if there is none, fails with the
     * activity's simple name.
     */
    private static Intent nextScreen(Activity activity) {
        Intent next = Screen.nextScreen(activity, 10000);
        assertNotNull("no screen started by " + activity.getClass().getSimpleName(), next);
        return next;
    }

    @Test
    public void oneFieldEditorSavesTheNickname() {
        UserInfoActivity userInfo = openUserInfo();
        userInfo.findViewById(R.id.tv_nickName).performClick();
        Intent editorIntent = nextScreen(userInfo);
        assertEquals(InfoModifyActivity.class.getName(), editorIntent.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the recorded editor
        // intent is used to build the editor here.
        InfoModifyActivity editor = Robolectric.buildActivity(InfoModifyActivity.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("Nemo");
        editor.findViewById(R.id.btn_complete).performClick();
        assertTrue(editor.isFinishing());
        // A save finishes the editor with result code 200, the same code handed back to
        // UserInfoActivity below.
        assertEquals(200, shadowOf(editor).getResultCode());

        // Delivers the editor's result to UserInfoActivity, then polls the store's user object
        // until its nickname reads "Nemo", which shows the change reached the server.
        shadowOf(userInfo).receiveResult(editorIntent, 200, shadowOf(editor).getResultIntent());
        assertTrue(Screen.waitFor(() -> "Nemo".equals(user.nickname), 10000));
    }

    @Test
    public void tooLongNicknameIsRefusedByTheEditor() {
        // Opens the editor directly, with only the nickname title as an extra.
        Intent intent = new Intent(app, InfoModifyActivity.class).putExtra("title", app.getString(R.string.nickName));
        InfoModifyActivity editor = Robolectric.buildActivity(InfoModifyActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("ElevenChars");
        // "ElevenChars" has 11 characters; the editor must stay open and show the nickname length
        // tip as a toast.
        editor.findViewById(R.id.btn_complete).performClick();

        assertFalse(editor.isFinishing());
        assertEquals(app.getString(R.string.nickname_length_error_tips), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReturnsToLogin() {
        // Reads the token before logout so that its removal from the server's token table can be
        // checked afterwards.
        String token = PreferenceUtils.getString(app, "token");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Answers the permission request that MainActivity raises on setup.
        Screen.answerPermissionRequest(main.get());

        UserInfoActivity userInfo = openUserInfo();
        userInfo.findViewById(R.id.tv_exit).performClick();
        Intent back = nextScreen(userInfo);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The logout removed this token on the server.
        assertNull(server.store.tokens.get(token));

        // Hands the logout intent to the already running MainActivity as a new intent; it must
        // then start LoginActivity, finish itself and clear the stored token.
        main.newIntent(back);
        Intent login = nextScreen(main.get());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        assertNull(PreferenceUtils.getString(app, "token"));
    }
}
