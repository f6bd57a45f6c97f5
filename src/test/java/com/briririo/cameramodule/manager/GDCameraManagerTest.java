package com.briririo.cameramodule.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.briririo.cameramodule.callback.CommonCallback;
import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.stubserver.CameraCloudServer;
import com.briririo.stubserver.CameraNetwork;
import com.briririo.stubserver.ShadowAVAPIs;
import com.briririo.stubserver.ShadowCameraSessionManager;
import com.briririo.stubserver.ShadowJNINativeDecode;
import com.briririo.stubserver.ShadowIOTCAPIs;
import com.briririo.stubserver.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The second camera brand through its manager: the device's P2P credentials from the cloud stand-in,
 * the session to the stand-in camera, the live stream into the decoder and a command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowAVAPIs.class, ShadowIOTCAPIs.class,
        ShadowCameraSessionManager.class, ShadowJNINativeDecode.class})
public class GDCameraManagerTest {
    private static final String APP_ID = "app-test";
    private static final String APP_SECRET = "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0";
    private static final String DEVICE_ID = "BG20240715";

    private CameraCloudServer cloud;
    private StandInCamera camera;
    private final GDCameraManager manager = GDCameraManager.getInstance();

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
        manager.setDebug(false);
        manager.setBaseUrl(cloud.baseUrl());
    }

    @After
    public void tearDown() {
        manager.disconnect(DEVICE_ID);
        manager.deInitalize(DEVICE_ID);
        CameraNetwork.reset();
        cloud.stop();
    }

    @Test
    public void liveViewStreamsFramesAndCommandsReachTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final AtomicInteger init = new AtomicInteger(1);
        manager.initialize(app, DEVICE_ID, status(init));
        assertEquals(0, init.get());

        final AtomicInteger connect = new AtomicInteger(-1);
        manager.connect(DEVICE_ID, new IPCameraCallback() {
            @Override
            public void onConnectionStatusChanged(IPCamera ipcamera, int connectStatus) {
                connect.set(connectStatus);
            }
        });
        waitFor(() -> connect.get() == IPCamera.DEF_CONNECTION_CONNECTED);

        final AtomicInteger frames = new AtomicInteger();
        FrameLayout videoLayout = new FrameLayout(app);
        manager.initVideoPlay(app, DEVICE_ID, videoLayout, new TimeLineCallBack() {
            @Override
            public void getFrameTimeInmillis(int frameOrder, float frameRate, byte byteA, byte byteB, int frameTime) {
                frames.incrementAndGet();
            }
        }, 1080, 1920);
        // The display gives the video view its surface, which opens the software decoder.
        TextureView videoView = (TextureView) videoLayout.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        videoView.setSurfaceTexture(surface);
        videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 560);
        assertEquals(1, ShadowJNINativeDecode.decodersOpen.get());
        final AtomicReference<Boolean> play = new AtomicReference<>();
        manager.startLiveViewShow(DEVICE_ID, new IPlayStatusCallBack() {
            @Override
            public void playResponse(boolean ok) {
                play.set(ok);
            }
        });
        waitFor(() -> play.get() != null && frames.get() >= 5 && ShadowJNINativeDecode.framesWritten.get() >= 5);
        assertTrue(play.get());
        assertTrue(camera.isStreaming());
        assertEquals(16, camera.getRandomKey().length());

        final AtomicReference<Object> rotate = new AtomicReference<>();
        manager.getCmdManager(DEVICE_ID).setImageRotate(3, new IValueCallback() {
            @Override
            public void response(boolean isSuccess, Object obj) {
                rotate.set(isSuccess ? obj : "failed");
            }
        });
        waitFor(() -> rotate.get() != null);
        assertEquals(3, rotate.get());
        assertEquals(3, camera.getRotate());

        manager.stopLiveViewShow(DEVICE_ID, null);
        waitFor(() -> !camera.isStreaming());
    }

    @Test
    public void wrongAppSecretOrUnknownDeviceIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger result = new AtomicInteger(1);
        manager.initialize(app, "BG00000000", status(result));
        assertEquals(-80005, result.get());
        assertFalse(manager.isInitialize("BG00000000"));

        cloud.addApp(APP_ID, "ffffffff-0000-0000-0000-000000000000");
        result.set(1);
        manager.initialize(app, DEVICE_ID, status(result));
        assertEquals(-80005, result.get());
        assertFalse(manager.isInitialize(DEVICE_ID));
    }

    private static CommonCallback status(final AtomicInteger into) {
        return new CommonCallback() {
            @Override
            public void onFailed(int status) {
                into.set(status);
            }

            @Override
            public void onSuccess(int requestCode) {
                into.set(requestCode);
            }
        };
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
