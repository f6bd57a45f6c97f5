/*
 * Seeds three door alarm records in the server's smart.records table under the key magnet:
 * followed by the deviceId, opens MagnetSensorActivity and checks how its list groups them by day.
 * alarm builds one record with the alarmTime and alarmContent fields the screen reads.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;

/** Door magnet: opened from the home tab, its alarm records from the server grouped by day. */
@RunWith(RobolectricTestRunner.class)
public class MagnetSensorTest {

    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000044");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static JsonObject alarm(String time, String content) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("alarmTime", time);
        alarm.addProperty("alarmContent", content);
        return alarm;
    }

    @Test
    public void alarmRecordsGroupedByDay() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 22, "Front door");
        JsonArray records = new JsonArray();
        records.add(alarm("2026-12-14 21:05:00", "Door opened"));
        records.add(alarm("2026-12-14 20:00:00", "Door closed"));
        records.add(alarm("2026-12-13 08:30:00", "Door opened"));
        // Stored newest first over two days: two records on the later day, one on the earlier.
        session.server.store.<JsonArray>table("smart.records").put("magnet:" + device.get("deviceId").getAsString(), records);

        Intent intent = SmartDeviceStart.open(session, device);
        assertEquals(MagnetSensorActivity.class.getName(), intent.getComponent().getClassName());
        final MagnetSensorActivity screen = Robolectric.buildActivity(MagnetSensorActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rvMagnet);
        // Five rows are expected: a header for each of the two days plus the three records.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        // two day headers, each followed by that day's records, newest first
        HomeSession.layout(list);
        // Rows 0 and 3 are the day headers, 1 and 2 the later day's records, 4 the earlier day's;
        // a record row shows hours and minutes, two spaces, then the content.
        assertEquals("21:05  Door opened", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals("20:00  Door closed", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals("08:30  Door opened", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tvInfo)).getText().toString());
        // an older day's header gives the day and the month's name
        assertEquals("December", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvMonth)).getText().toString());
    }
}
