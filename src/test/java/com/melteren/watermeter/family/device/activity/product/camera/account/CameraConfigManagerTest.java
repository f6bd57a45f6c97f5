/*
 * Checks how CameraConfigManager signs in and creates a camera account against a video platform
 * started per test. Outcomes are read from the CameraAccountRegistResultEvent posts on the default
 * EventBus. Each test starts the platform, registers this object as a subscriber and sets the
 * app's user. It then calls login or notifyCheckVerifyCodeResult and waits for results to grow.
 * tearDown unregisters the subscriber and clears the manager singleton, so no account state from
 * one test reaches the getInstance of the next.
 */
package com.melteren.watermeter.family.device.activity.product.camera.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.CameraAccountRegistResultEvent;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera account that MainActivity signs in at start, through the video platform SDK against
 * its stand-in: the user's phone with the app's camera password logs in; a number the platform
 * does not know is refused and marks the account as missing (the add flow then asks for a code);
 * a known one with the wrong password is refused too.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraConfigManagerTest {
    /**
     * The list is copy-on-write because events may arrive on a thread other than the one that
     * polls it in waitFor.
     */
    private final List<Boolean> results = new CopyOnWriteArrayList<>();

    /**
     * This method is only called once the test has registered, so every test registers before it
     * calls the manager.
     */
    @Subscribe
    public void onResult(CameraAccountRegistResultEvent event) {
        results.add(event.isSuccess());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The manager is a singleton shared by every test in the JVM, so its state is cleared
        // here.
        CameraConfigManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void theUsersCameraAccountLogsIn() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        // The account holds the same password that account creation stores in
        // MInputVerifyCodeActivityTest, so the manager's login matches it.
        server.store.addAccount("13900000031", "YOUR_CAMERA_ACCOUNT_PASSWORD");
        // Registering before login makes sure the result event is not posted before anyone
        // listens.
        EventBus.getDefault().register(this);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.setUserInfo(user("13900000031"));

        CameraConfigManager manager = CameraConfigManager.getInstance(app);
        manager.login();
        assertTrue(VideoTestSupport.waitFor(() -> !results.isEmpty(), 10000));
        // The assertion message includes the manager's login error code, so a failure shows why
        // the login was refused.
        assertEquals("login error " + manager.getLoginErrorCode(), Boolean.TRUE, results.get(0));
        assertTrue(manager.isRegistered());
    }

    @Test
    public void anUnknownOrWrongCameraAccountIsRefused() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addAccount("13900000021", "another-password");
        EventBus.getDefault().register(this);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();

        // The platform has no account for this number; only the following number was added.
        app.setUserInfo(user("13900000022"));
        CameraConfigManager manager = CameraConfigManager.getInstance(app);
        manager.login();
        assertTrue(VideoTestSupport.waitFor(() -> results.size() == 1, 10000));
        assertEquals(Boolean.FALSE, results.get(0));
        assertFalse(manager.isRegistered());
        // Besides the refusal, the account is marked as missing, which is what sends the add flow
        // to the code screen.
        assertFalse(manager.isAccountAvailable());

        // The user is cleared and then replaced, and the instance is fetched again, so the second
        // login runs for the known number.
        app.setUserInfo(null);
        app.setUserInfo(user("13900000021"));
        manager = CameraConfigManager.getInstance(app);
        manager.login();
        assertTrue(VideoTestSupport.waitFor(() -> results.size() == 2, 10000));
        assertEquals(Boolean.FALSE, results.get(1));
        assertFalse(manager.isRegistered());
        // A known number with the wrong password is refused, but the account still counts as
        // available, unlike the unknown one.
        assertTrue(manager.isAccountAvailable());
    }

    @Test
    public void aCameraAccountTheNetworkCannotCreateIsReportedAsFailed() throws Exception {
        VideoTestSupport.startPlatform();
        EventBus.getDefault().register(this);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.setUserInfo(user("13900000041"));
        CameraConfigManager manager = CameraConfigManager.getInstance(app);
        // The returned map is what platformReachable needs to restore access; the finally block
        // restores it even when an assertion fails.
        Map<String, String> reachable = VideoTestSupport.platformUnreachable();
        try {
            // the code was accepted: the account is created next
            manager.notifyCheckVerifyCodeResult("SUCCESS", 0);
            assertTrue(VideoTestSupport.waitFor(() -> !results.isEmpty(), 10000));
            assertEquals(Boolean.FALSE, results.get(0));
            // When the platform cannot be reached, the creation error code is -1.
            assertEquals(-1, manager.getCreateAccountErrorCode());
        } finally {
            VideoTestSupport.platformReachable(reachable);
        }
    }

    /**
     * Only the phone number is set; it is the account name the manager logs in or creates with.
     */
    private static UserInfo user(String phone) {
        UserInfo user = new UserInfo();
        user.setPhoneNumber(phone);
        return user;
    }
}
