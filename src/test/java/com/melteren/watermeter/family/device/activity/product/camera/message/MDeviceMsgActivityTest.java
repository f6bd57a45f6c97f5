/*
 * Builds the camera message screens against a platform from VideoTestSupport.startPlatform,
 * filling its store with devices and messages before signing in. Alarm messages come from
 * message(), which sets push_id, device_id, msg_type 1 and create_time. open() waits for the alarm
 * list to fill, binds its first row by hand and clicks it, so the caller only reads which activity
 * was started. The paging tests pass a RecyclerView to CameraTestSupport.loadMore and compare the
 * single string it returns.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.camera.CameraTestSupport;
import com.melteren.watermeter.family.device.activity.product.camera.device.MRecordActivity;
import com.velravik.stubserver.CloudHandler;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A camera's alarm messages from the platform, newest first; a message opens its cloud recording
 * only while the camera's cloud service runs. Scrolling to the end of a page loads the next, older
 * page below it (alarm and system messages alike).
 */
@RunWith(RobolectricTestRunner.class)
public class MDeviceMsgActivityTest {

    @Test
    public void messagesAreListedAndOpenRecordsOnlyWithCloud() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        // Message times are offsets back from this instant.
        long now = System.currentTimeMillis();
        for (String id : new String[]{"cam-81", "cam-82"}) {
            server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera(id, "Hall", 1));
            // Each camera gets two messages: the -a one a minute old, the -b one thirty seconds
            // old.
            server.store.messages.put(id, Arrays.asList(message(id + "-a", id, now - 60000), message(id + "-b", id, now - 30000)));
        }
        // Only cam-81 gets cloud service, ending 30 days from now: 30 * 24 * 3600 * 1000 =
        // 2,592,000,000 ms, with 30L keeping the product in long.
        cloud.setService("cam-81", 1, 1, now + 30L * 24 * 3600 * 1000);
        VideoTestSupport.signInWithDevices();

        // With cloud service, clicking the first row starts MRecordActivity for the same camera.
        MDeviceMsgActivity opened = open("cam-81");
        Intent next = shadowOf(opened).getNextStartedActivity();
        assertEquals(MRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cam-81", next.getStringExtra("device_id"));

        // Without cloud service the same click starts nothing.
        MDeviceMsgActivity closed = open("cam-82");
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void loadingMoreInsertsTheOlderAlarmMessagesAboveTheFooter() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-83", "Hall", 1));
        List<JsonObject> stored = new ArrayList<>();
        long now = System.currentTimeMillis();
        // 33 messages i minutes old, so cam-83-1 is the newest and cam-83-33 the oldest; the parts
        // of the expected "30+3" add up to these 33.
        for (int i = 1; i <= 33; i++) {
            stored.add(message("cam-83-" + i, "cam-83", now - i * 60000L));
        }
        server.store.messages.put("cam-83", stored);
        VideoTestSupport.signInWithDevices();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDeviceMsgActivity.class);
        // This screen takes the camera from the "DeviceId" extra, spelled differently from the
        // device_id extra of the video screens.
        intent.putExtra("DeviceId", "cam-83");
        MDeviceMsgActivity screen = Robolectric.buildActivity(MDeviceMsgActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("30+3"), CameraTestSupport.loadMore(screen.findViewById(R.id.recyclerview_warning_msg)));
    }

    @Test
    public void loadingMoreInsertsTheOlderSystemMessagesAboveTheFooter() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        long now = System.currentTimeMillis();
        // Added oldest first, i counting down from 33, so the last one added is the newest; no
        // device is put in the store here and plain signIn is used.
        for (int i = 33; i >= 1; i--) {
            server.store.addSystemMessage(VideoTestSupport.ACCOUNT, VideoTestSupport.shareMessage("cam-84", now - i * 60000L));
        }
        VideoTestSupport.signIn();

        MSystemMessageActivity screen = Robolectric.buildActivity(MSystemMessageActivity.class).setup().get();
        assertEquals(Arrays.asList("30+3"), CameraTestSupport.loadMore(screen.findViewById(R.id.recyclerview_system_message)));
    }

    private static MDeviceMsgActivity open(String deviceId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDeviceMsgActivity.class);
        intent.putExtra("DeviceId", deviceId);
        MDeviceMsgActivity screen = Robolectric.buildActivity(MDeviceMsgActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerview_warning_msg);
        // Two messages give three adapter items, so the count includes one item besides the
        // messages.
        assertTrue(VideoTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // The row is created and bound by hand with view type 0 at position 0, rather than taken
        // from the list's laid-out children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(screen), 0);
        list.getAdapter().bindViewHolder(row, 0);
        // The click goes to ll_root inside the row; any Intent it starts is read by the caller.
        row.itemView.findViewById(R.id.ll_root).performClick();
        return screen;
    }

    private static JsonObject message(String pushId, String deviceId, long time) {
        JsonObject msg = new JsonObject();
        msg.addProperty("push_id", pushId);
        msg.addProperty("device_id", deviceId);
        msg.addProperty("msg_type", 1);
        msg.addProperty("create_time", time);
        return msg;
    }
}
