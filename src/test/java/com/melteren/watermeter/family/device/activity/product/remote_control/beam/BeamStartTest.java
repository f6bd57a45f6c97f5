/*
 * Drives the beam flavour's start screens under Robolectric against a session that RcSession.start
 * opens for a phone number, and each test stops it in a finally block. The splash test moves the
 * main looper's clock forward by hand to pin down its delay. The register and login tests click
 * views and then poll with RcSession.await until the server's store, a toast or the
 * started-activity queue shows the result. Each next screen is built from the intent the previous
 * screen queued.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.PreferenceUtils;

import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The beam flavour's start: the splash opens the device screen after its delay, and then closes; the device screen keeps a signed-in user; the login's sign-up form; its password login. */
@RunWith(RobolectricTestRunner.class)
public class BeamStartTest {

    @Test
    public void splashOpensDeviceScreenAfterDelay() throws Exception {
        RcSession session = RcSession.start("13800000050");
        try {
            ActivityController<BeamSplashActivity> splash = Robolectric.buildActivity(BeamSplashActivity.class).setup();
            // Moving the main looper 1000 ms forward must not start anything yet, so the splash
            // delay is longer than one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());

            // Another 600 ms, 1600 ms in all, must be enough, so the delay lies above 1000 ms and
            // at most 1600 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(BeamMyDeviceNewActivity.class.getName(), next.getComponent().getClassName());
            // Once the splash has started the device screen, it finishes itself.
            assertTrue(splash.get().isFinishing());
        } finally {
            session.stop();
        }
    }

    @Test
    public void deviceScreenKeepsTheSignedInUsersIdAndToken() throws Exception {
        RcSession session = RcSession.start("13800000053");
        try {
            // The user and the token are read before the device screen is created, so the asserts
            // below show that opening the screen leaves the signed-in user's id and token as they
            // were.
            UserInfo user = MyApp.getInstance().getUserInfo();
            String token = user.getToken();
            Robolectric.buildActivity(BeamMyDeviceNewActivity.class).setup();
            assertEquals(session.user.userId, user.getUserId());
            assertEquals(token, user.getToken());
            assertNotEquals(60534, PreferenceUtils.getInt(RuntimeEnvironment.getApplication(), "userId"));
        } finally {
            session.stop();
        }
    }

    @Test
    public void registerFormSendsTheSmsCodeAndOpensThePasswordSettingWithIt() throws Exception {
        RcSession session = RcSession.start("13800000051");
        try {
            BeamLoginActivity login = Robolectric.buildActivity(BeamLoginActivity.class).setup().get();
            login.findViewById(R.id.tv_register).performClick();
            // The register screen is built from the intent that the login's register link queued,
            // so it gets whatever extras the login put there.
            BeamRegisterActivity register = Robolectric.buildActivity(BeamRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            assertEquals(register.getString(R.string.register), ((TextView) register.findViewById(R.id.tvBaseTitle)).getText().toString());

            ((EditText) register.findViewById(R.id.et_phone)).setText("13800000059");
            register.findViewById(R.id.tv_getVerifyCode).performClick();
            // The server stub records the sent code under the phone number, so the test waits for
            // that entry and types the code back in.
            RcSession.await(() -> session.server.store.smsCodes.containsKey("13800000059"));
            ((EditText) register.findViewById(R.id.et_code)).setText(session.server.store.smsCodes.get("13800000059"));
            register.findViewById(R.id.btn_next).performClick();
            // A one-element array lets the polling lambda hand the started intent out, because a
            // lambda can only capture effectively final locals.
            Intent[] next = new Intent[1];
            RcSession.await(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
            assertEquals(BeamPwdSetActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals("13800000059", next[0].getStringExtra("phoneNum"));
            // operateType 1 marks the password screen as reached from registration, and the
            // default of 0 would show that the extra is missing.
            assertEquals(1, next[0].getIntExtra("operateType", 0));

            // the password set there stays hidden until the show-password box is ticked
            BeamPwdSetActivity set = Robolectric.buildActivity(BeamPwdSetActivity.class, next[0]).setup().get();
            EditText password = set.findViewById(R.id.et_pwdSet);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
            set.findViewById(R.id.cb_control).performClick();
            assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        } finally {
            session.stop();
        }
    }

    @Test
    public void loginRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        RcSession session = RcSession.start("13800000052");
        try {
            BeamLoginActivity login = Robolectric.buildActivity(BeamLoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_user)).setText("13800000052");
            ((EditText) login.findViewById(R.id.et_pwd)).setText("654321");
            login.findViewById(R.id.btn_login).performClick();
            // The wrong password is refused, so the test waits until the latest toast carries the
            // server's error text.
            RcSession.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
            // A refused login keeps the screen open.
            assertFalse(login.isFinishing());

            ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
            login.findViewById(R.id.btn_login).performClick();
            // The right password is accepted once the login finishes itself, and the screen it
            // starts is BeamMyDeviceActivity, not the splash's BeamMyDeviceNewActivity.
            RcSession.await(login::isFinishing);
            assertEquals(BeamMyDeviceActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            session.stop();
        }
    }
}
