/*
 * Calls LoginPresenterImpl directly with Screen, a plain ILoginView, instead of an activity,
 * against the platform started in setUp with the user cache released. Screen keeps the last login
 * result and whether the country selector is shown, and the tests assert on those fields.
 */
package com.velravik.video.account.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.account.view.ILoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Signing in through the login screen's presenter against the platform stand-in (the screen
 * shares the main app's activity_login layout; a successful sign-in registers push through Google
 * Play services, whose tasks library the build lacks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterImplTest {

    /** What the login screen is told. */
    static class Screen implements ILoginView {
        /**
         * Status text from the last notifyloginResult.
         */
        String message;
        /**
         * Boxed so that null means no result has arrived yet, which the wait polls for.
         */
        Integer code;
        /**
         * Set by showCountryCode and showCountryFlag, cleared by hideCountry.
         */
        boolean countryShown;

        public void hideIllegalLayout() { }
        public void showloading() { }
        public void hideloading() { }
        public void showCountryCode() { countryShown = true; }
        public void hideCountry() { countryShown = false; }
        public void showCountryFlag() { countryShown = true; }
        public void noyifyCurrentCountryCode(CountryCode countryCode) { }
        public void notifyloginResult(String statusDescription, int statusCode) {
            message = statusDescription;
            code = statusCode;
        }
    }

    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        VideoTestSupport.startPlatform();
        UserCache.getCache().release();
    }

    @Test
    public void aWrongPasswordIsRefusedWithThePlatformsCode() throws Exception {
        // The answer is asynchronous; the test waits until a code arrives.
        new LoginPresenterImpl(screen).login(VideoTestSupport.ACCOUNT, "wrong");
        assertTrue(VideoTestSupport.waitFor(() -> screen.code != null));
        // A refused sign-in carries a nonzero platform code and leaves the cached user signed out.
        assertNotEquals(0, (int) screen.code);
        assertNotEquals("SUCCESS", screen.message);
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void onlyAPhoneNumberShowsTheCountrySelector() {
        LoginPresenterImpl presenter = new LoginPresenterImpl(screen);
        // A digits-only account counts as a phone and shows the selector; an email address hides
        // it again.
        presenter.verifyAccountType("13900000008");
        assertTrue(screen.countryShown);
        presenter.verifyAccountType("someone@example.com");
        assertFalse(screen.countryShown);
    }
}
