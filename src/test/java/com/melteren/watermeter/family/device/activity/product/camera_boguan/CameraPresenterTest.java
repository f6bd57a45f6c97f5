package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.briririo.stubserver.CameraCloudServer;
import com.briririo.stubserver.CameraNetwork;
import com.briririo.stubserver.ShadowAVAPIs;
import com.briririo.stubserver.ShadowCameraSessionManager;
import com.briririo.stubserver.ShadowIOTCAPIs;
import com.briririo.stubserver.ShadowJNINativeDecode;
import com.briririo.stubserver.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Live view of the second camera brand as its screen drives it: the device's P2P credentials from
 * the cloud stand-in, the session to the stand-in camera over the TUTK stand-in, the live stream
 * into the decoder, a command, pause; and the cloud's refusal of a wrong app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowAVAPIs.class, ShadowIOTCAPIs.class,
        ShadowCameraSessionManager.class, ShadowJNINativeDecode.class})
public class CameraPresenterTest {
    private static final String APP_ID = "app-test";
    private static final String APP_SECRET = "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0";
    private static final String DEVICE_ID = "BG20240715";

    private CameraCloudServer cloud;
    private StandInCamera camera;
    private Activity activity;
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    private final AtomicInteger framesShown = new AtomicInteger();
    private final AtomicReference<String> error = new AtomicReference<>();
    private final AtomicInteger resolution = new AtomicInteger(-1);

    private final CameraPresenter.CameraViewCallback view = new CameraPresenter.CameraViewCallback() {
        public void onConnecting(String title) {
            statuses.add(title);
        }

        public void onConnected() {
            framesShown.incrementAndGet();
        }

        public void onDisconnect(String title) {
            error.set(title);
        }

        public void onResolutionChanged(byte value) {
            resolution.set(value);
        }
    };

    @Before
    public void setUp() throws Exception {
        cloud = CameraCloudServer.start();
        cloud.addApp(APP_ID, APP_SECRET);
        cloud.addDevice(DEVICE_ID, "BGUID0000000000000001", "view-pw");
        camera = new StandInCamera("BGUID0000000000000001", "view-pw");
        CameraNetwork.online(camera);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Bundle meta = new Bundle();
        meta.putString("com.briririo.appid", APP_ID);
        meta.putString("com.briririo.appsecret", APP_SECRET);
        info.applicationInfo.metaData = meta;
        GDCameraManager.getInstance().setDebug(false);
        GDCameraManager.getInstance().setBaseUrl(cloud.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GDCameraManager.getInstance().disconnect(DEVICE_ID);
        GDCameraManager.getInstance().deInitalize(DEVICE_ID);
        CameraNetwork.reset();
        cloud.stop();
    }

    @Test
    public void liveViewStreamsFramesAndCommandsReachTheCamera() throws Exception {
        CameraPresenter presenter = new CameraPresenter(activity, DEVICE_ID, view);
        FrameLayout videoLayout = new FrameLayout(activity);
        presenter.initCamera2(videoLayout);
        assertTrue(presenter.isReady());
        // The display gives the video view its surface, which opens the software decoder.
        TextureView videoView = (TextureView) videoLayout.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        videoView.setSurfaceTexture(surface);
        videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 560);

        waitFor(() -> framesShown.get() >= 5 && ShadowJNINativeDecode.framesWritten.get() >= 5);
        assertTrue(camera.isStreaming());
        assertEquals(16, camera.getRandomKey().length());
        assertEquals(2, resolution.get());
        assertTrue(statuses.contains(activity.getString(com.melteren.watermeter.R.string.liveViewVideoStreamLoadingTips)));

        final AtomicReference<Object> night = new AtomicReference<>();
        GDCameraManager.getInstance().getCmdManager(DEVICE_ID).setNightStartStatus(true, new IValueCallback() {
            public void response(boolean isSuccess, Object obj) {
                night.set(isSuccess ? obj : "failed");
            }
        });
        waitFor(() -> night.get() != null);
        assertEquals(1, night.get());
        assertEquals(1, camera.getNightVision());

        presenter.onPause2();
        waitFor(() -> !camera.isStreaming());
        presenter.onDestroy2();
        assertFalse(GDCameraManager.getInstance().isInitialize(DEVICE_ID));
    }

    @Test
    public void unknownAppOrDeviceIsRefusedByTheCloud() {
        CameraPresenter presenter = new CameraPresenter(activity, "BG00000000", view);
        presenter.initCamera2(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(presenter.isReady());
        assertTrue(error.get(), error.get().endsWith("-80005"));

        cloud.addApp(APP_ID, "ffffffff-0000-0000-0000-000000000000");
        error.set(null);
        presenter = new CameraPresenter(activity, DEVICE_ID, view);
        presenter.initCamera2(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(presenter.isReady());
        assertTrue(error.get(), error.get().endsWith("-80005"));
        assertFalse(camera.isStreaming());
    }

    /** Runs the main looper (the module answers there) until the condition holds, for up to 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
