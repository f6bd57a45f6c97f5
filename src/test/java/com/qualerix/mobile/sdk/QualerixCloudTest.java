/*
 * Exercises the SDK's HTTP jobs under Robolectric against a local cloud server started once for
 * the class. Before each test, the SDK is pointed at that server, initialised and logged in with
 * token "42", so every test runs as account "qx-42". Each job reports through a success or failure
 * callback; the tests store the outcome in an AtomicReference and pump the main looper with await
 * until it is set. Some checks also read the server's static records, RapiHandler.PUSH_DEVICES and
 * FeedbackHandler.RECEIVED, to confirm what actually arrived.
 */
package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.scene.SceneManager;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.callback.IDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.callback.ISaveSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.callback.ISceneCallback;
import com.qualerix.mobile.lib.xbase.settings.FeedbackManager;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.ThirdAuthManager;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;
import com.qualerix.stubserver.FeedbackHandler;
import com.qualerix.stubserver.QualerixCloudServer;
import com.qualerix.stubserver.RapiHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's cloud jobs against the Qualerix cloud stand-in on loopback: init and partner-token
 * login, push registration, scenes, third-party auth and feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QualerixCloudTest {

    /**
     * One server for all tests, so whatever it records persists from one test to the next.
     */
    private static QualerixCloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = new QualerixCloudServer();
        cloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Before
    public void initAndLogin() throws Exception {
        // The host is set before init so every SDK call targets the local server.
        ServerConfig.setHost(cloud.getUrl());
        final AtomicReference<String> init = new AtomicReference<>();
        QualerixMobileSDK.init((Application) RuntimeEnvironment.getApplication(), "app-key", "app-secret", "access-key",
                new SDKInitCompletedCallback() {
                    @Override
                    public void onInitSuccess() {
                        init.set("ok");
                    }

                    @Override
                    public void onInitFailed(String errorCode, String errorMsg) {
                        init.set(errorCode);
                    }
                });
        // The result is asserted straight away with no waiting, so this setup requires init to
        // report before it returns.
        assertEquals("ok", init.get());
        final AtomicReference<String> login = new AtomicReference<>();
        // Logs in with token "42"; the tests expect the resulting uid "qx-42".
        QualerixMobileSDK.account.tokenLogin("42", null, new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                login.set("ok");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                // Joins the error code and message so that a failed assertion shows both.
                login.set(errorCode + " " + errorMsg);
            }
        });
        await(() -> login.get() != null);
        assertEquals("ok", login.get());
    }

    @Test
    public void loginKeepsTheAccountAndRegistersPush() throws Exception {
        assertTrue(RKAccountManager.getInstance().isLogin());
        assertEquals("qx-42", QualerixMobileSDK.account.getUid());
        // the account event registers this phone's push id with the cloud
        await(() -> RapiHandler.PUSH_DEVICES.containsKey("qx-42"));
        // The recorded entry must hold at least one push id.
        assertFalse(RapiHandler.PUSH_DEVICES.get("qx-42").isEmpty());
    }

    @Test
    public void scenesAreSavedListedAndDeleted() throws Exception {
        // The scene calls run with speaker-1 as the current device.
        DeviceManager2.getInstance().setCurrentDevice(new RKDevice("speaker-1", "type-1", "Qualerix speaker"));
        SceneBean scene = new SceneBean("r1", "Good morning", Arrays.asList("7:00"));
        final AtomicReference<String> saved = new AtomicReference<>();
        SceneManager.getInstance().saveScene(scene, false, new ISaveSceneCallback() {
            @Override
            public void onSaveSucceed(String rid) {
                saved.set(rid);
            }

            @Override
            public void onSaveFailed(String errorCode, String errorMsg) {
                saved.set("failed " + errorCode);
            }
        });
        await(() -> saved.get() != null);
        // A successful save reports the rid the scene was stored under, here the rid it was given.
        assertEquals("r1", saved.get());
        // Listing after the save returns exactly one scene, r1.
        assertEquals(Arrays.asList("r1"), rids(loadScenes()));

        final AtomicReference<String> deleted = new AtomicReference<>();
        SceneManager.getInstance().deleteScene(scene, new IDeleteSceneCallback() {
            @Override
            public void onDeleteSceneSucceed(String rid) {
                deleted.set(rid);
            }

            @Override
            public void onDeleteSceneFailed(String errorCode, String errorMsg) {
                deleted.set("failed " + errorCode);
            }
        });
        await(() -> deleted.get() != null);
        assertEquals("r1", deleted.get());
        // An empty list after the delete also shows that no other test left a scene in the store.
        assertTrue(loadScenes().isEmpty());
    }

    @Test
    public void sceneRefusedByTheCloudReachesTheCaller() throws Exception {
        DeviceManager2.getInstance().setCurrentDevice(new RKDevice("speaker-1", "type-1", "Qualerix speaker"));
        // a scene without a rid is refused on save
        final AtomicReference<String> saved = new AtomicReference<>();
        // A scene with a null rid must be refused by the server, and the error must reach
        // onSaveFailed rather than onSaveSucceed.
        SceneManager.getInstance().saveScene(new SceneBean(null, "No rid", Arrays.asList("8:00")), false,
                new ISaveSceneCallback() {
                    @Override
                    public void onSaveSucceed(String rid) {
                        saved.set("saved " + rid);
                    }

                    @Override
                    public void onSaveFailed(String errorCode, String errorMsg) {
                        saved.set("failed");
                    }
                });
        await(() -> saved.get() != null);
        assertEquals("failed", saved.get());

        // a scene the cloud does not hold is refused on delete
        final AtomicReference<String> deleted = new AtomicReference<>();
        // Deleting a rid that was never saved must call onDeleteSceneFailed.
        SceneManager.getInstance().deleteScene(new SceneBean("r-unknown", "Gone", null), new IDeleteSceneCallback() {
            @Override
            public void onDeleteSceneSucceed(String rid) {
                deleted.set("deleted " + rid);
            }

            @Override
            public void onDeleteSceneFailed(String errorCode, String errorMsg) {
                deleted.set("failed");
            }
        });
        await(() -> deleted.get() != null);
        assertEquals("failed", deleted.get());
    }

    @Test
    public void thirdAuthIsUploadedThenListed() throws Exception {
        final AtomicReference<String> uploaded = new AtomicReference<>();
        // Uploads an auth type with openid "openid-1" for the logged-in account; the listing below
        // must then contain that type.
        ThirdAuthManager.uploadThirdAuthInfo("wechat", "openid-1", new IUploadThirdAuthCallback() {
            @Override
            public void onSucceed() {
                uploaded.set("ok");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                uploaded.set(errorCode);
            }
        });
        await(() -> uploaded.get() != null);
        assertEquals("ok", uploaded.get());
        final AtomicReference<String> info = new AtomicReference<>();
        ThirdAuthManager.getThirdAuthInfo(new IGetThirdAuthInfoCallback() {
            @Override
            public void onSucceed(String response) {
                info.set(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                info.set("failed " + errorCode);
            }
        });
        await(() -> info.get() != null);
        // The listing arrives as raw JSON text, so the check is a substring match on the type
        // field.
        assertTrue(info.get(), info.get().contains("\"type\":\"wechat\""));
    }

    @Test
    public void feedbackReachesTheCloudWithoutEmoji() throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        // The content ends with a surrogate pair, which the SDK is expected to remove before
        // sending.
        FeedbackManager.getInstance().sendFeedback("bug", null, "No sound \uD83D\uDE22", new IFeedbackCallback() {
            @Override
            public void onSucceed() {
                result.set("ok");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
        // Takes the most recent feedback body the server recorded.
        String last = FeedbackHandler.RECEIVED.get(FeedbackHandler.RECEIVED.size() - 1);
        assertTrue(last, last.contains("No sound ") && last.contains("qx-42") && !last.contains("\uD83D"));
    }

    /**
     * Loads scenes through the SDK and waits for the list; a failure callback throws and fails the
     * calling test.
     */
    private static List<SceneBean> loadScenes() throws Exception {
        final AtomicReference<List<SceneBean>> list = new AtomicReference<>();
        SceneManager.getInstance().loadScenes(new ISceneCallback() {
            @Override
            public void onSucceed(List<SceneBean> scenes) {
                list.set(scenes);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        await(() -> list.get() != null);
        return list.get();
    }

    /**
     * Copies the rids in list order, so the comparison with an expected list depends on order; an
     * empty list gives an empty result.
     */
    private static List<String> rids(List<SceneBean> scenes) {
        String[] rids = new String[scenes.size()];
        for (int i = 0; i < rids.length; i++) {
            rids[i] = scenes.get(i).getRid();
        }
        return Arrays.asList(rids);
    }

    /** Runs the main looper until the condition holds (callbacks are posted there). */
    static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s with an AssertionError; the 10 ms sleep between idles lets network
        // threads deliver their replies.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
