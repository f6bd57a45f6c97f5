/*
 * Robolectric tests drive the live-view screen against a platform server that setUp starts and
 * seeds with one battery camera for the signed-in account. Each test builds its activity from an
 * Intent carrying the camera's id as "device_id". It then advances the main looper's fake clock so
 * that delayed stream and playback starts can run. Results are read back from toasts, views and
 * files the screen writes, and from the intents it starts. The tests cover the live controls, a
 * screen closed before its stream opens, the player of a local recording opened from the live
 * view, and reaching the live view from the device screen.
 */
package com.velravik.video.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;
import com.google.gson.JsonObject;
import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Live view of a camera: its stand-in stream, pan/zoom, talk, snapshot and recording, and the
 * local recording it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityTest {
    /**
     * The seeded camera's id. It doubles as the "device_id" extra of every test, so both uses must
     * stay equal.
     */
    static final String CAM = "live-cam";

    /**
     * Kept so that setUp can seed devices into the server's store.
     */
    private VelravikStubServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.startPlatform();
        // The camera JSON is built and given extra fields before it is stored, so the stored
        // device already carries them.
        JsonObject camera = VideoTestSupport.camera(CAM, "Porch", 1);
        // The feature string is passed through unchanged. The screen's controls are tested with
        // exactly this value.
        camera.addProperty("device_feature", "4097,8193");
        // The live view later shows this level as "80%", so changing it means changing that
        // assertion too.
        camera.addProperty("battery", 80);
        // Storing the camera before signInWithDevices means the sign-in sees it in the account's
        // list.
        server.store.addDevice(VideoTestSupport.ACCOUNT, camera);
        VideoTestSupport.signInWithDevices();
    }

    /**
     * Polls ShadowToast through waitFor until a toast with exactly this text has been shown. It
     * returns false if the wait runs out, so callers wrap it in assertTrue or assertFalse.
     */
    private static boolean toast(String text) throws Exception {
        return VideoTestSupport.waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void theLiveStreamRunsAndTheControlsActOnIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("device_id", CAM);
        // setup() takes the activity through create, start and resume before any view is read.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The title shows the alias "Porch" that setUp gave the camera.
        assertEquals("Porch", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // the stream is opened 200 ms after the player is prepared
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The text is compared exactly, so any change to the toast's wording breaks this check.
        assertTrue(toast("Video loading successfully"));
        // a battery camera shows its level once the stream runs
        TextView power = (TextView) activity.findViewById(R.id.tv_device_power_value);
        // The power row is made visible for this camera; its value is checked separately because
        // it may arrive later.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dev_power_rl).getVisibility());
        // The text is polled rather than read once, because the level is filled in after the
        // stream reports running.
        assertTrue(VideoTestSupport.waitFor(() -> "80%".equals(power.getText().toString())));

        // Zoom-in is expected to succeed against the server and to confirm with the set_success
        // string.
        activity.findViewById(R.id.zoomin).performClick();
        assertTrue(toast(activity.getString(R.string.set_success)));

        // The same talk button toggles: the first click starts talk and the second stops it, so
        // the order of these two checks matters.
        activity.findViewById(R.id.talk).performClick();
        assertTrue(toast("Talk is loading"));
        activity.findViewById(R.id.talk).performClick();
        assertTrue(toast("Talk stop"));

        // The snapshot toast carries the saved file's path after a fixed prefix. The wait also
        // guards against no toast having been shown yet.
        activity.findViewById(R.id.capture).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().toString().startsWith("snapshot success : ")));
        // Cutting the prefix off by its length leaves the path. For example, "snapshot success :
        // /a/b/c.png" yields "/a/b/c.png".
        File picture = new File(ShadowToast.getTextOfLatestToast().toString().substring("snapshot success : ".length()));
        // A non-zero length shows that picture data was actually written, not just an empty file
        // created.
        assertTrue(picture.length() > 0);

        // Record also toggles: on first, then off, which closes the recording file.
        activity.findViewById(R.id.record).performClick();
        assertTrue(toast("Record is on"));
        activity.findViewById(R.id.record).performClick();
        assertTrue(toast("Record is off"));
        // Recordings sit in a "record" folder beside the snapshot's folder. For a snapshot at
        // <base>/<dir>/shot.png they are listed from <base>/record.
        File[] records = new File(picture.getParentFile().getParentFile(), "record").listFiles();
        // Exactly one file is expected after one on/off cycle. A second recording or a leftover
        // file would fail this.
        assertEquals(1, records.length);
        // The file name starts with the camera alias and an underscore, and the file must hold
        // data.
        assertTrue(records[0].getName().startsWith("Porch_") && records[0].length() > 0);
    }

    @Test
    public void aScreenClosedBeforeItsStreamStartsOpensNoStream() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("device_id", CAM);
        // The whole lifecycle runs to destroy before the looper's clock moves, so the screen is
        // gone before its delayed stream start is due.
        Robolectric.buildActivity(VideoActivity.class, intent).setup().pause().stop().destroy();
        // Toasts from setup are cleared so that only toasts after destruction count.
        ShadowToast.reset();
        // 250 ms passes the point at which the stream would have been opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The two-second wait must run out with no "Video is loading" toast. Any such toast means
        // a stream was opened for the closed screen.
        assertFalse(VideoTestSupport.waitFor(() -> ShadowToast.showedToast("Video is loading"), 2000));
    }

    @Test
    public void aLocalRecordingOpenedFromTheLiveViewStopsWhenItsScreenIsClosed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("device_id", CAM);
        VideoActivity live = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // idle() runs only the tasks already due, without moving the clock, so the live view is
        // set up but its delayed work has not run.
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(R.id.file).performClick();
        // Robolectric records the started intent instead of launching it, so the local-file screen
        // is built from it by hand.
        Intent local = shadowOf(live).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), local.getComponent().getClassName());
        ActivityController<LocalFileActivity> screen = Robolectric.buildActivity(LocalFileActivity.class, local).setup();
        // The screen's player field is read directly so a listener can be attached to it before
        // playback starts.
        SPlayer player = screen.get().sPlayer;
        // A one-element array lets the anonymous listener write the id that the test reads
        // afterwards.
        UniqueId[] running = new UniqueId[1];
        player.setOnMediaStateChangedListener(new OnMediaStateChangedListener() {
            public void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
                // The id of the last video that reached RUNNING is kept; other states leave the
                // stored id unchanged.
                running[0] = mediaState == MediaState.RUNNING ? uniqueId : running[0];
            }

            // The remaining callbacks are not needed here and do nothing.
            public void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }

            public void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }

            public void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }

            public void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }
        });
        // playback starts 300 ms after the player is prepared
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // A stored id proves that playback reached RUNNING within the 350 ms.
        assertTrue(running[0] != null);
        // Closing the screen runs pause, stop and destroy, the path along which its player must
        // stop the recording's stream.
        screen.pause().stop().destroy();
        // the player holds no running stream of it any more: a snapshot of it fails
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "closed-recording.png");
        // The snapshot targets the id recorded while running; the file's absence shows nothing was
        // captured for it.
        player.capture(running[0], shot.getPath(), false, false);
        assertFalse(shot.exists());
    }

    @Test
    public void theDeviceScreenOpensTheLiveView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class);
        intent.putExtra("device_id", CAM);
        // The device screen is opened the same way, with the camera id in "device_id".
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        device.findViewById(R.id.device_video).performClick();
        // The live view is reached through the intent that the device screen itself built, so the
        // extras it passes are the ones under test.
        Intent live = shadowOf(device).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), live.getComponent().getClassName());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, live).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(toast("Video loading successfully"));
        // the module's own controls (hidden on the main app's live view, which has no handlers for them)
        activity.findViewById(R.id.disk).performClick();
        // The disk button is expected to start the recording list screen.
        assertEquals(RecordListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
