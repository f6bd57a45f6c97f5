/*
 * Robolectric tests that drive the account activities as a user would: each test clicks views,
 * takes the intent a screen started and builds the next activity from it. Answers from the
 * platform arrive asynchronously, so every step waits on VideoTestSupport.waitFor before
 * asserting. The platform's PlatformStore is read back to check what the screens sent, such as
 * verify codes, passwords and accepted agreement versions. State shared between tests lives in the
 * UserCache and UserDao singletons and AgreementCache, so setUp clears the in-memory user and
 * tearDown lets the main looper run.
 */
package com.velravik.video.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.cache.User;
import com.velravik.stubserver.PlatformStore;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.broadcast.PushMsgBroadCastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The video module's account screens against the platform stand-in: the entry from an alarm push
 * (its receiver and NotificationManager) to the login, the user agreement, registering and
 * resetting a password with the code the platform sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAccountJobsTest {

    /**
     * Data of the server returned in setUp; tests seed it (agreementVersion, addAccount) and read
     * back what the screens wrote to it.
     */
    private PlatformStore store;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so store always belongs to the server the current test talks to.
        VelravikStubServer server = VideoTestSupport.startPlatform();
        store = server.store;
        // Clears the in-memory user so a sign-in from an earlier test cannot make isLogin true
        // here; the boot test relies on a null account name after this.
        UserCache.getCache().release();
    }

    @After
    public void tearDown() throws Exception {
        // ButterKnife takes the next click only once the main looper ran (a static flag): run it
        // so that the next test's clicks count
        VideoTestSupport.waitFor(() -> true);
    }

    @Test
    public void anAlarmAfterTheAppWasKilledOpensTheLoginWhichSignsInToTheDeviceList() throws Exception {
        // the account was signed in when the app was killed: stored, but not in memory
        User last = new User();
        last.setAccountName(VideoTestSupport.ACCOUNT);
        last.setLogin(true);
        last.setLastLoginTime(System.currentTimeMillis());
        // Persists the signed-in account through UserDao only, leaving the released UserCache
        // empty, as after a process kill.
        com.velravik.video.cache.UserDao.getInstance().saveOrUpdateUser(last);
        PushMsg msg = new PushMsg();
        msg.setDeviceId("cam-entry");
        msg.setAlarmDeviceId("cam-entry");
        msg.setMsgType(PushMsgType.MOTION);
        Application app = RuntimeEnvironment.getApplication();
        // the push SDK hands an alarm to the module's receiver, which posts it through NotificationManager
        app.sendBroadcast(new Intent(PushMsgBroadCastReceiver.INTENT_ACTION_ALARM_MSG)
                .putExtra(PushMsgBroadCastReceiver.EXTRA_MSG, msg));
        // Lets the main looper run so the receiver has handled the broadcast before the
        // notification manager is read.
        VideoTestSupport.waitFor(() -> true);

        android.app.NotificationManager system =
                (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; if the receiver posted none, get(0) throws instead
        // of failing an assertion.
        Notification posted = shadowOf(system).getAllNotifications().get(0);
        // The intent saved in the PendingIntent is the one a tap on the notification would start.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tapped.getComponent().getClassName());

        // Built from the tapped intent so the screen gets whatever extras the notification
        // carried.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tapped).setup().get();
        // its own form (the layout's name is the main app's login too), not the main app's
        assertTrue(login.edtAcc.isShown() && login.edtPwd.isShown() && login.btnCommit.isShown()
                && login.createAccLayout.isShown() && login.tvForgotPwd.isShown());
        assertFalse(login.findViewById(R.id.et_user).isShown());
        login.edtAcc.setText(VideoTestSupport.ACCOUNT);
        login.edtPwd.setText("not-the-password");
        // A wrong password must show the error layout and start no screen, which the null next
        // activity proves.
        login.btnCommit.performClick();
        assertTrue(VideoTestSupport.waitFor(() -> login.illegalLayout.getVisibility() == android.view.View.VISIBLE));
        assertNull(shadowOf(login).getNextStartedActivity());

        login.edtPwd.setText(VideoTestSupport.PASSWORD);
        login.btnCommit.performClick();
        // On success the login finishes itself and starts MainActivity; the UserCache flag shows
        // the sign-in went through the SDK's cache.
        assertTrue(VideoTestSupport.waitFor(() -> login.isFinishing()));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void afterABootTheLastSignedInAccountIsRestoredAndTheSignedOutOneIsNot() throws Exception {
        User last = new User();
        last.setAccountName(VideoTestSupport.ACCOUNT);
        last.setToken("kept-token");
        // A signed-out account that still keeps a token in UserDao; the boot must not restore it.
        last.setLogin(false);
        last.setLastLoginTime(System.currentTimeMillis());
        com.velravik.video.cache.UserDao.getInstance().saveOrUpdateUser(last);
        Application app = RuntimeEnvironment.getApplication();
        // With login false nothing is restored, and because setUp released the cache the account
        // name stays null.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        VideoTestSupport.waitFor(() -> true);
        assertNull(UserCache.getCache().getUser().getAccountName());

        last.setLogin(true);
        // The same record is saved again with login true; the second boot must now restore it.
        com.velravik.video.cache.UserDao.getInstance().saveOrUpdateUser(last);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        VideoTestSupport.waitFor(() -> true);
        assertEquals(VideoTestSupport.ACCOUNT, UserCache.getCache().getUser().getAccountName());
        // The token comes from the stored record, since no sign-in happened in this test.
        assertEquals("kept-token", UserCache.getCache().getUser().getToken());
        assertTrue(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void theDeviceListAsksForTheAgreementInForceUntilItIsAccepted() throws Exception {
        // The platform now serves agreement version 2.0, which the main screen must ask for.
        store.agreementVersion = "2.0";
        // subscribe() registers no handlers; the wait on isLogin below is how the test knows the
        // sign-in finished.
        com.velravik.sdk.platform.service.v5.AccountService.getService()
                .login(1, VideoTestSupport.ACCOUNT, VideoTestSupport.PASSWORD).subscribe();
        assertTrue(VideoTestSupport.waitFor(() -> UserCache.getCache().getUser().isLogin()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Not cancelable, so Back cannot dismiss the agreement without an answer.
        assertFalse(shadowOf(agreement).isCancelable());
        agreement.findViewById(R.id.btn_agree).performClick();
        // The acceptance reaches the platform keyed by account with the version in force, 2.0.
        assertTrue(VideoTestSupport.waitFor(() -> "2.0".equals(store.acceptedAgreements.get(VideoTestSupport.ACCOUNT))));
        assertFalse(agreement.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void registeringNeedsTheAcceptedAgreementAndTheSentCode() throws Exception {
        String phone = "13911112222";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.createAccLayout.performClick();
        // The registration screen is built from the intent the create-account click started.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        // The agreement must be accepted before the form is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        // the country comes from the platform's list
        regist.countryLayout.performClick();
        Intent pick = shadowOf(regist).getNextStartedActivity();
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        // Three countries from the platform list; position 2 is the one the assertions below
        // expect to be the United Kingdom.
        assertTrue(VideoTestSupport.waitFor(() -> countries.listview.getAdapter() != null
                && countries.listview.getAdapter().getCount() == 3));
        android.view.View uk = countries.listview.getAdapter().getView(2, null, countries.listview);
        assertEquals("United Kingdom (44)", ((TextView) uk.findViewById(R.id.tv_country)).getText().toString());
        uk.findViewById(R.id.select_country_layout).performClick();
        assertTrue(countries.isFinishing());
        // Robolectric does not route results between built activities, so the picker's result
        // intent is handed to the registration screen for the pick request.
        shadowOf(regist).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        // The picked code 44 is shown with a leading plus, as +44.
        assertEquals("+44", regist.tvphoneCode.getText().toString());

        // Runs the main looper so the commit click below is not dropped by ButterKnife's flag, as
        // in tearDown.
        VideoTestSupport.waitFor(() -> true);
        regist.edtCreateAcc.setText(phone);
        regist.btnCommit.performClick();
        // The code request is asynchronous, so the started screen is polled instead of read once.
        Intent codeScreen = waitForStart(regist);
        assertEquals(InputVerifycodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        // The code the platform sent for this phone, read back later so the right one can be
        // typed.
        assertNotNull(store.verifyCodes.get(phone));

        InputVerifycodeActivity input = Robolectric.buildActivity(InputVerifycodeActivity.class, codeScreen).setup().get();
        // an empty code is sent, and the screen shows the platform's answer
        input.btnCommit.performClick();
        assertTrue(VideoTestSupport.waitFor(() -> input.illegalLayout.getVisibility() == android.view.View.VISIBLE));
        assertEquals("wrong verification code", input.tvIllegal.getText().toString());
        // Picks a code sure to differ from the sent one: 111111 if 000000 was sent, otherwise
        // 000000.
        input.edtVerifycode.setText("000000".equals(store.verifyCodes.get(phone)) ? "111111" : "000000");
        input.btnCommit.performClick();
        assertTrue(VideoTestSupport.waitFor(() -> input.illegalLayout.getVisibility() == android.view.View.VISIBLE));
        // The sent code now passes and opens the password screen.
        input.edtVerifycode.setText(store.verifyCodes.get(phone));
        input.btnCommit.performClick();
        Intent pwdScreen = waitForStart(input);
        assertEquals(SetPasswordActivity.class.getName(), pwdScreen.getComponent().getClassName());

        SetPasswordActivity setPwd = Robolectric.buildActivity(SetPasswordActivity.class, pwdScreen).setup().get();
        setPwd.edtSetpwd.setText("new-account-pass");
        setPwd.btnCommit.performClick();
        Intent back = waitForStart(setPwd);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The login reopens with the new number passed as the username extra.
        assertEquals(phone, back.getStringExtra("username"));
        assertEquals("new-account-pass", store.passwords.get(phone));
        // The new account is recorded as accepting the version currently in force.
        assertEquals(store.agreementVersion, store.acceptedAgreements.get(phone));
    }

    @Test
    public void decliningTheAgreementClosesTheRegistration() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dis_agree).performClick();
        // Declining finishes the registration and leaves AgreementCache not accepted.
        assertTrue(regist.isFinishing());
        assertFalse(com.velravik.video.agreement.AgreementCache.getInstance().isAcceptAgreement());
    }

    @Test
    public void aRegistrationClosedBeforeTheAgreementArrivesShowsNoAgreement() throws Exception {
        synchronized (store) { // the platform answers once the screen is gone
            org.robolectric.android.controller.ActivityController<RegistActivity> regist =
                    Robolectric.buildActivity(RegistActivity.class).setup();
            // Leaves the screen and runs it through pause, stop and destroy while the store is
            // still held.
            regist.get().returnLoginLayout.performClick();
            regist.pause().stop().destroy();
        }
        // waitFor returning false means no dialog appeared even once the platform answered the
        // destroyed screen.
        assertFalse(VideoTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSentCode() throws Exception {
        String account = "reset@example.com";
        // Seeds an account whose old password the reset must replace.
        store.addAccount(account, "old-pass");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.edtAcc.setText(account);
        login.tvForgotPwd.performClick();
        Intent forgotScreen = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgotScreen.getComponent().getClassName());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, forgotScreen).setup().get();
        // The account typed on the login is carried over to the forgot-password screen.
        assertEquals(account, forgot.edtForgotAcc.getText().toString());
        forgot.btnCommit.performClick();
        Intent codeScreen = waitForStart(forgot);
        InputVerifycodeActivity input = Robolectric.buildActivity(InputVerifycodeActivity.class, codeScreen).setup().get();
        // Types the code the platform sent for this account.
        input.edtVerifycode.setText(store.verifyCodes.get(account));
        input.btnCommit.performClick();
        Intent pwdScreen = waitForStart(input);

        SetPasswordActivity setPwd = Robolectric.buildActivity(SetPasswordActivity.class, pwdScreen).setup().get();
        // An empty password is refused before any change is made.
        setPwd.btnCommit.performClick();
        assertTrue(VideoTestSupport.waitFor(() -> setPwd.illegalLayout.getVisibility() == android.view.View.VISIBLE));
        assertEquals("password too short", setPwd.tvIllegal.getText().toString());
        setPwd.edtSetpwd.setText("fresh-pass");
        setPwd.btnCommit.performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(setPwd).getComponent().getClassName());
        // The platform now holds the new password for the account.
        assertEquals("fresh-pass", store.passwords.get(account));
    }

    @Test
    public void withoutThePlatformEachResetStepShowsANetworkError() throws Exception {
        String account = "offline@example.com";
        store.addAccount(account, "old-pass");
        Application app = RuntimeEnvironment.getApplication();
        String networkError = app.getString(R.string.network_error0);
        // The returned map is what platformReachable needs to undo this; the finally block
        // restores it so later tests reach the platform.
        Map<String, String> reachable = VideoTestSupport.platformUnreachable();
        try {
            ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                    new Intent(app, ForgotPasswordActivity.class).putExtra("username", account)).setup().get();
            forgot.btnCommit.performClick();
            assertTrue(VideoTestSupport.waitFor(() -> forgot.illegalLayout.getVisibility() == android.view.View.VISIBLE));
            assertEquals(networkError, forgot.tvIllegal.getText().toString());
            // After the failure the progress dialog is closed, not left spinning.
            assertFalse(forgot.dialog.isShowing());

            // Built by hand because the failed step started no screen: the extras give the
            // account, the find-password type and an empty CountryCode.
            Intent codeScreen = new Intent(app, InputVerifycodeActivity.class).putExtra("account", account)
                    .putExtra("verifytype", ForgotPasswordActivity.USER_FIND_PWD_VERIFY)
                    .putExtra("phonecode", new com.velravik.sdk.platform.entity.countrycode.CountryCode());
            InputVerifycodeActivity input = Robolectric.buildActivity(InputVerifycodeActivity.class, codeScreen).setup().get();
            input.edtVerifycode.setText("123456");
            input.btnCommit.performClick();
            assertTrue(VideoTestSupport.waitFor(() -> input.illegalLayout.getVisibility() == android.view.View.VISIBLE));
            assertEquals(networkError, input.tvIllegal.getText().toString());

            // Copies the code screen's extras and adds the code that screen would have passed on.
            SetPasswordActivity setPwd = Robolectric.buildActivity(SetPasswordActivity.class,
                    new Intent(codeScreen).putExtra("verifycode", "123456")).setup().get();
            setPwd.edtSetpwd.setText("fresh-pass");
            setPwd.btnCommit.performClick();
            assertTrue(VideoTestSupport.waitFor(() -> setPwd.illegalLayout.getVisibility() == android.view.View.VISIBLE));
            assertEquals(networkError, setPwd.tvIllegal.getText().toString());
            // Every step failed, so the stored password is still the old one.
            assertEquals("old-pass", store.passwords.get(account));
        } finally {
            VideoTestSupport.platformReachable(reachable);
        }
    }

    /**
     * Polls until the activity has started another screen and returns that intent, failing the
     * test if none starts in time.
     */
    private static Intent waitForStart(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // intent the poll found instead of calling it again.
        assertTrue(VideoTestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }
}
