/*
 * Tests of the cloud screens: CloudStateActivity's per-camera plan rows, RecordActivity's cloud
 * playback and RecordListActivity's cloud record list. Each test starts the platform, sets
 * per-device plan state and records through CloudHandler, adds cameras to the account and signs in
 * with VideoTestSupport.signInWithDevices. The screen under test is then built from the intent its
 * static startActivity started, or from an intent built by hand, and its rows, toasts or requests
 * are checked. Expiry times are placed around the current time in multiples of DAY.
 */
package com.velravik.video.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.stubserver.CloudHandler;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.device.RecordActivity;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.constant.VideoDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The cloud service list: each camera's plan state as the platform keeps it; a cloud record plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudStateActivityTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void eachCameraShowsItsPlanState() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        long now = System.currentTimeMillis();
        // Each camera's alias is its name, used below as the key of its row; cloud-None gets no
        // plan at all.
        for (String name : new String[]{"None", "Lapsed", "Ending", "Paid"}) {
            server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cloud-" + name, name, 1));
        }
        // never bought; bought and run out (the platform says not open, the plan was used);
        // three days left; a month left
        cloud.setService("cloud-Lapsed", 0, 1, now - 2 * DAY);
        // The extra hour keeps the remaining time above three whole days while the test runs, so
        // the row shows 3.
        cloud.setService("cloud-Ending", 1, 1, now + 3 * DAY + 3600000);
        cloud.setService("cloud-Paid", 1, 1, now + 30 * DAY);
        List<Device> devices = VideoTestSupport.signInWithDevices();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CloudStateActivity.startActivity(caller, devices);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(CloudStateActivity.class.getName(), opened.getComponent().getClassName());
        final CloudStateActivity activity = Robolectric.buildActivity(CloudStateActivity.class, opened).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_cloud_list);
        // Rows load asynchronously; all four cameras must be listed before binding.
        assertTrue(VideoTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));

        Map<String, String[]> rows = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            // Each position is bound into a fresh holder, so every row is read whether or not the
            // list laid it out.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            View row = holder.itemView;
            TextView button = (TextView) row.findViewById(R.id.cloud_btn);
            // Keyed by alias: the state text, and the button text or an empty string when the
            // button is not visible.
            rows.put(((TextView) row.findViewById(R.id.tv_dev_alias)).getText().toString(), new String[]{
                    ((TextView) row.findViewById(R.id.tv_cloud_state)).getText().toString(),
                    button.getVisibility() == View.VISIBLE ? button.getText().toString() : ""});
        }
        assertEquals(activity.getString(R.string.dev_not_yet_open_cloud), rows.get("None")[0]);
        assertEquals(activity.getString(R.string.purchase), rows.get("None")[1]);
        assertEquals(activity.getString(R.string.has_expired), rows.get("Lapsed")[0]);
        assertEquals(activity.getString(R.string.renew), rows.get("Lapsed")[1]);
        assertEquals(activity.getString(R.string.near_expire, 3L), rows.get("Ending")[0]);
        // A running plan shows its expiry date as yyyy.MM.dd in the default locale, a space, then
        // the expire string.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(now + 30 * DAY))
                + " " + activity.getString(R.string.expire), rows.get("Paid")[0]);
        assertEquals(activity.getString(R.string.renew), rows.get("Paid")[1]);

        // a tap on the word Back beside the back image closes the screen, as the image does
        View word = ((android.view.ViewGroup) activity.mBackBtn.getParent()).getChildAt(1);
        assertEquals("Back", ((TextView) word).getText().toString());
        // Centre of the word's bounds in its parent's coordinates, because the events go to the
        // parent bar.
        float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
        View bar = (View) word.getParent();
        // A down and an up at the same point form a tap on the word.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(VideoTestSupport.waitFor(activity::isFinishing));
    }

    @Test
    public void aCameraThePlatformGivesNoStateForShowsAsNotSupported() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cloud-Unstated", "Unstated", 1));
        // The platform returns no state for this device.
        cloud.unstated.add("cloud-Unstated");
        List<Device> devices = VideoTestSupport.signInWithDevices();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CloudStateActivity.startActivity(caller, devices);
        final CloudStateActivity activity = Robolectric.buildActivity(CloudStateActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_cloud_list);
        assertTrue(VideoTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(activity.getString(R.string.not_support),
                ((TextView) holder.itemView.findViewById(R.id.tv_cloud_state)).getText().toString());
        // With no state there is nothing to buy or renew, so the button is gone.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.cloud_btn).getVisibility());
    }

    @Test
    public void aCloudRecordPlaysOnlyWhileThePlanRuns() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        // The current time cut to whole seconds, less 60 s; for example 1,000,123,456 ms becomes
        // 1,000,063,000 ms, so start / 1000 below is exact.
        long start = (System.currentTimeMillis() / 1000 - 60) * 1000;
        for (String id : new String[]{"play-cam", "lapsed-cam"}) {
            server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera(id, id, 1));
            cloud.addRecord(id, id + "-1", start / 1000, 30);
        }
        cloud.setService("play-cam", 1, 1, start + 30 * DAY);
        // This plan ended a day before the record's start.
        cloud.setService("lapsed-cam", 1, 1, start - DAY);
        VideoTestSupport.signInWithDevices();

        playRecord("lapsed-cam", start);
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.showedToast("Video loading failed")));
        assertFalse(ShadowToast.showedToast("Video loading successfully"));

        // Cloud playback hides the talk button.
        assertEquals(View.GONE, playRecord("play-cam", start).findViewById(R.id.talk).getVisibility());
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.showedToast("Video loading successfully")));
    }

    /**
     * Opens RecordActivity for a cloud record of the device from the given start, through the
     * intent its startActivity produced.
     */
    private static RecordActivity playRecord(String deviceId, long start) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RecordActivity.startActivity(list, deviceId, VideoDataType.CLOUD, start);
        return Robolectric.buildActivity(RecordActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void recordsAreListedOnlyWhileThePlanRuns() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        long now = System.currentTimeMillis();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("rec-paid", "Yard", 1));
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("rec-lapsed", "Gate", 1));
        cloud.setService("rec-paid", 1, 1, now + 30 * DAY);
        cloud.setService("rec-lapsed", 1, 1, now - DAY);
        for (String id : new String[]{"rec-paid", "rec-lapsed"}) {
            // One record per camera, starting 60 s before now.
            cloud.addRecord(id, id + "-1", now / 1000 - 60, 30);
        }
        VideoTestSupport.signInWithDevices();

        RecordListActivity paid = openRecords("rec-paid");
        final RecyclerView list = (RecyclerView) paid.findViewById(R.id.recyclerView);
        assertTrue(VideoTestSupport.waitFor(() -> list.getAdapter() != null));
        // The running plan lists exactly the one record added.
        assertEquals(1, list.getAdapter().getItemCount());

        openRecords("rec-lapsed");
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.showedToast("state of cloud com.velravik.video.service is not normal")));
        // The lapsed camera's plan is refused before any record list request reaches the platform,
        // which CloudHandler.asked shows.
        assertFalse(cloud.asked.contains("UserDeviceRecordList rec-lapsed"));
    }

    /**
     * Builds the intent by hand with the device id and the cloud data type.
     */
    private static RecordListActivity openRecords(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", VideoDataType.CLOUD);
        return Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
    }
}
