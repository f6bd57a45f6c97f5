package com.melteren.watermeter.family.device.activity.product.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The camera tests' platform (the video platform stand-in with a camera), a wait that moves the
 * main looper's clock (the SDK's answers come through it) and a message list's load-more.
 */
public final class CameraTestSupport {

    private CameraTestSupport() {
    }

    /** Starts the platform stand-in with one online camera of the test account. */
    public static VelravikStubServer platformWithCamera(String deviceId, String name) throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera(deviceId, name, 1));
        return server;
    }

    /**
     * Like VideoTestSupport.waitFor, but the main looper's clock moves on too (screens post their
     * steps with delays), at most ten seconds.
     */
    public static boolean waitAdvancing(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for a first page of 30 (and the footer), scrolls to its end and gives the ranges notified as inserted once the next page is in. */
    public static List<String> loadMore(RecyclerView list) throws Exception {
        assertTrue(waitAdvancing(() -> list.getAdapter().getItemCount() == 31));
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        list.smoothScrollToPosition(30);
        assertTrue(waitAdvancing(() -> list.getAdapter().getItemCount() == 34));
        return inserted;
    }
}
