/*
 * Checks MRecordListActivity and its MRecordListFragment pages against a video platform started
 * per test. CloudHandler serves each camera's cloud service state and records and records each
 * request it is asked, by name and device, in cloud.asked. Each test adds cameras and records,
 * then signs in with devices. It opens the screen through open(), which takes the cloud page at
 * index 0, or builds it directly, then waits on the fragment's adapter. Record times are seconds
 * counted from local midnight. tapRecord lays the list out and returns the intent the player is
 * started with.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melteren.watermeter.family.device.activity.product.camera.CameraTestSupport;
import com.velravik.stubserver.CloudHandler;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The cloud page of the record list lists a camera's records of the day only while its cloud
 * service runs: a camera whose (trial) service has expired gets the expiry notice and no list is
 * asked for; a cloud record of the list plays, after a seek plays on from the sought time, and
 * pauses and plays again.
 * The SD page lists the day's records the camera holds on its card.
 */
@RunWith(RobolectricTestRunner.class)
public class MRecordListActivityTest {

    @Test
    public void onlyARunningCloudServiceListsRecords() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        // From here the handler answers the platform's cloud requests and logs each one in
        // cloud.asked, which count() reads.
        CloudHandler cloud = CloudHandler.on(server);
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-71", "Hall", 1));
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-72", "Yard", 1));
        long now = System.currentTimeMillis();
        // Local midnight in epoch seconds; the records sit 60 and 120 seconds into today.
        long today = midnight() / 1000;
        // The cam-71 service ends 30 days from now; the cam-72 service ended an hour ago.
        cloud.setService("cam-71", 1, 1, now + 30L * 24 * 3600 * 1000);
        cloud.setService("cam-72", 0, 1, now - 3600 * 1000);
        for (String id : new String[]{"cam-71", "cam-72"}) {
            // Both cameras get the same two records of 30 seconds, so the only difference between
            // them is the service.
            cloud.addRecord(id, id + "-r1", today + 60, 30);
            cloud.addRecord(id, id + "-r2", today + 120, 30);
        }
        VideoTestSupport.signInWithDevices();

        final MRecordListFragment running = open("cam-71");
        assertTrue(VideoTestSupport.waitFor(() -> running.adapter != null && running.adapter.getItemCount() == 2));

        final MRecordListFragment expired = open("cam-72");
        // The expiry notice is the text of the latest toast; running is only used to read the
        // string resource.
        assertTrue(VideoTestSupport.waitFor(() -> running.getString(com.melteren.watermeter.R.string.server_expire)
                .equals(ShadowToast.getTextOfLatestToast())));
        // For the expired camera no adapter is created and no list request is sent, while the
        // running camera was asked exactly once.
        assertNull(expired.adapter);
        assertFalse(cloud.asked.contains("UserDeviceRecordList cam-72"));
        assertEquals(1, count(cloud, "UserDeviceRecordList cam-71"));
    }

    @Test
    public void theSdPageListsTheDaysRecordsTheCameraHoldsAndPlaysOne() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-73", "Porch", 1));
        long today = midnight() / 1000;
        // The first SD record starts 600 seconds before midnight, on the day before, so only the
        // two later records belong to today's list.
        com.velravik.sdk.device.service.cmd.DeviceChannel.recordOnSdCard("cam-73", 1, today - 600, 60);
        com.velravik.sdk.device.service.cmd.DeviceChannel.recordOnSdCard("cam-73", 1, today + 60, 30);
        com.velravik.sdk.device.service.cmd.DeviceChannel.recordOnSdCard("cam-73", 1, today + 120, 45);
        VideoTestSupport.signInWithDevices();

        android.content.Intent intent = new android.content.Intent().putExtra("device_id", "cam-73").putExtra("data_roomname", "Porch");
        MRecordListActivity screen = Robolectric.buildActivity(MRecordListActivity.class, intent).setup().get();
        assertTrue(screen.mRBCloud.isChecked()); // the page the screen starts on
        screen.mRBSDcard.performClick();
        assertTrue(screen.mRBSDcard.isChecked() && !screen.mRBCloud.isChecked());
        // Page 1 of the pager is the SD page that was just selected.
        final MRecordListFragment sd = (MRecordListFragment) screen.pageAdapter.getItem(1);
        assertTrue(VideoTestSupport.waitFor(() -> sd.adapter != null && sd.adapter.getItemCount() == 2));
        // Row 1 is the record at today + 120 s, lasting 45 s.
        android.content.Intent play = tapRecord(sd, 1);
        assertEquals(MRecordActivity.class.getName(), play.getComponent().getClassName());
        // The extras are in milliseconds: the timestamp is (today + 120) * 1000, and the length is
        // 45 * 1000 = 45000.
        assertEquals((today + 120) * 1000, play.getLongExtra("timestamp", 0));
        assertEquals(45000, play.getLongExtra("timelen", 0));
    }

    @Test
    public void aCloudRecordOfTheListPlays() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-74", "Study", 1));
        cloud.setService("cam-74", 1, 1, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // a start that a float holds 20 to 60 s early (its step here is 131072 ms)
        long start = midnight() / 1000 + 60;
        // The loop stops once start * 1000 lies 20000 to 60000 ms past a multiple of 131072. Each
        // added second raises the remainder by 1000 until it wraps near zero, so at most about 92
        // passes. For example, a remainder of 50000 climbs to 131000 and then wraps to 928, which
        // stops the loop.
        while ((start * 1000 - 20000) % 131072 > 40000) {
            start++;
        }
        cloud.addRecord("cam-74", "cam-74-r1", start, 30);
        VideoTestSupport.signInWithDevices();

        final MRecordListFragment page = open("cam-74");
        assertTrue(VideoTestSupport.waitFor(() -> page.adapter != null && page.adapter.getItemCount() == 1));
        // visible() attaches the window, so the seek bar has a width for the touch position used
        // below.
        MRecordActivity player = Robolectric.buildActivity(MRecordActivity.class, tapRecord(page, 0)).setup().visible().get();
        final android.widget.ImageView button = player.findViewById(com.melteren.watermeter.R.id.iv_play);
        // The pause image is what the button shows while the record is playing.
        assertTrue(CameraTestSupport.waitAdvancing(() -> org.robolectric.Shadows.shadowOf(button.getDrawable())
                .getCreatedFromResId() == com.melteren.watermeter.R.mipmap.ic_beam_pause));

        // A seek to the middle of the seek bar (its listener comes with the first second played):
        // the record plays on from its 15th second.
        final android.widget.TextView at = player.findViewById(com.melteren.watermeter.R.id.tv_start_time);
        assertTrue(CameraTestSupport.waitAdvancing(() -> "0:1".equals(at.getText().toString())));
        android.widget.SeekBar bar = player.findViewById(com.melteren.watermeter.R.id.seekbar);
        // A touch at half the bar's width sets the progress to 50.
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(50, bar.getProgress());
        assertTrue(CameraTestSupport.waitAdvancing(() -> "0:16".equals(at.getText().toString())));
        // Half of the 30-second record is 15000 ms, so the played record's start time is the
        // record's start plus 15000.
        assertEquals(start * 1000 + 15000, ((com.velravik.player.entity.CloudRecordDevice) player.splayer.get(0)).getStartTime());

        // Pause: the play image shows, the time and the seek bar stand still; play goes on.
        button.performClick();
        // The time text and the progress are saved right after pausing, so the three seconds of
        // clock below can be checked against them.
        final String paused = at.getText().toString();
        final int progress = bar.getProgress();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(com.melteren.watermeter.R.mipmap.ic_beam_play, org.robolectric.Shadows.shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(paused, at.getText().toString());
        assertEquals(progress, bar.getProgress());
        // A second click resumes play: the time moves on and the pause image returns.
        button.performClick();
        assertTrue(CameraTestSupport.waitAdvancing(() -> !paused.equals(at.getText().toString()) && org.robolectric.Shadows
                .shadowOf(button.getDrawable()).getCreatedFromResId() == com.melteren.watermeter.R.mipmap.ic_beam_pause));
    }

    @Test
    public void aRefreshThatFindsNoRecordsLeavesTheListedOnesPlayable() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-75", "Attic", 1));
        cloud.setService("cam-75", 1, 1, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        cloud.addRecord("cam-75", "cam-75-r1", midnight() / 1000 + 60, 30);
        VideoTestSupport.signInWithDevices();

        final MRecordListFragment page = open("cam-75");
        assertTrue(VideoTestSupport.waitFor(() -> page.adapter != null && page.adapter.getItemCount() == 1));
        // The platform now has no records for the camera, so the refresh finds none.
        cloud.records.get("cam-75").clear();
        // SwipeRefreshLayout keeps its listener in the private field mListener. Marking it
        // refreshing and calling that listener's onRefresh acts like a pull by the user.
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        page.pullRefresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(page.pullRefresh)).onRefresh();
        assertTrue(VideoTestSupport.waitFor(() -> !page.pullRefresh.isRefreshing()));
        // A second list request shows that the refresh asked again.
        assertEquals(2, count(cloud, "UserDeviceRecordList cam-75"));
        // Even though the refresh found nothing, the row listed earlier still opens the player.
        assertEquals(MRecordActivity.class.getName(), tapRecord(page, 0).getComponent().getClassName());
    }

    @Test
    public void aRefreshWhoseListRequestFailsStopsRefreshing() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        CloudHandler cloud = CloudHandler.on(server);
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("cam-76", "Loft", 1));
        cloud.setService("cam-76", 1, 1, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        cloud.addRecord("cam-76", "cam-76-r1", midnight() / 1000 + 60, 30);
        VideoTestSupport.signInWithDevices();

        final MRecordListFragment page = open("cam-76");
        assertTrue(VideoTestSupport.waitFor(() -> page.adapter != null && page.adapter.getItemCount() == 1));
        // the account signs in elsewhere: the platform ends this session, the cloud state comes
        // from the cache and the record list request fails
        server.store.accessTokens.values().removeIf(VideoTestSupport.ACCOUNT::equals);
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        page.pullRefresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(page.pullRefresh)).onRefresh();
        // The refresh is first awaited by its second list request, and then by the spinner
        // stopping after that request fails.
        assertTrue(VideoTestSupport.waitFor(() -> count(cloud, "UserDeviceRecordList cam-76") == 2));
        assertTrue(VideoTestSupport.waitFor(() -> !page.pullRefresh.isRefreshing()));
        // The failed request leaves the row listed earlier in place.
        assertEquals(1, page.adapter.getItemCount());
    }

    /** Taps a record of a page's list (laid out first): the player's intent that the tap starts. */
    private static android.content.Intent tapRecord(MRecordListFragment page, int position) {
        // The list is laid out at 1000 by 2000 so that view holders exist for the rows that are
        // tapped.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1000, 2000);
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(com.melteren.watermeter.R.id.layout).performClick();
        // The intent is read from the activity that hosts the page, since that activity starts the
        // player.
        return org.robolectric.Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
    }

    /**
     * Page 0 of the pager is the cloud page; the room name is the same for every camera opened
     * here.
     */
    private static MRecordListFragment open(String deviceId) {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_roomname", "Hall");
        MRecordListActivity screen = Robolectric.buildActivity(MRecordListActivity.class, intent).setup().get();
        return (MRecordListFragment) screen.pageAdapter.getItem(0);
    }

    /**
     * Counts exact matches of a request name and device among the requests the handler logged.
     */
    private static int count(CloudHandler cloud, String what) {
        int n = 0;
        for (String asked : cloud.asked) {
            n += asked.equals(what) ? 1 : 0;
        }
        return n;
    }

    /**
     * The start of today in the default time zone, in milliseconds.
     */
    private static long midnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
