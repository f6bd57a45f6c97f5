/*
 * Opens each sensor type from the home tab under Robolectric and checks the rows and values its
 * screen shows from data put straight into the stub server's tables. Records go into
 * "smart.records" under a key of a kind prefix, a colon and the device id; current readings go
 * into "smart.states" under the bare device id. open() asserts that the home tab's Intent targets
 * the expected screen before building it, rows() waits until a list holds at least a given number
 * of rows, and info() reads one row's tvInfo text.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityDetailsActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sensors, each opened from the home tab by its type: motion, smoke, water leak and natural
 * gas alarm records (day headers, then time and what happened), and the temperature/humidity
 * sensor's values and history chart.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsTest {

    /**
     * A fresh session per test, started in setUp and stopped in tearDown.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000047");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static JsonObject record(String time, String content) {
        JsonObject r = new JsonObject();
        r.addProperty("alarmTime", time);
        r.addProperty("alarmContent", content);
        return r;
    }

    /**
     * The key is the kind, a colon and the device id, as in "smoke:" followed by the id; each test
     * uses the kind its sensor screen reads.
     */
    private void records(String kind, JsonObject device, JsonObject... list) {
        JsonArray array = new JsonArray();
        for (JsonObject r : list) array.add(r);
        session.server.store.<JsonArray>table("smart.records").put(kind + ":" + device.get("deviceId").getAsString(), array);
    }

    /** Opens the device from the home tab; the screen must be the type's. */
    private <T extends Activity> T open(JsonObject device, Class<T> screen) throws Exception {
        Intent intent = SmartDeviceStart.open(session, device);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String info(RecyclerView list, int position) {
        // Reads tvInfo of the row at that position, so it is used only on record rows, never on
        // day headers.
        return ((TextView) HomeSession.itemView(list, position).findViewById(R.id.tvInfo)).getText().toString();
    }

    /** The records list of the screen, once it holds the rows. */
    private static RecyclerView rows(Activity screen, int listId, int count) throws Exception {
        final RecyclerView list = screen.findViewById(listId);
        // At least count rows, not exactly, so the wait ends as soon as the wanted rows are there.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        return list;
    }

    @Test
    public void motionRecordsShowTheLight() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 23, "Hall motion");
        JsonObject seen = record("2026-12-15 07:10:00", "Someone passed");
        // lux is added only to this record; the row shows it after the content as the illuminance
        // label, the value and " lux".
        seen.addProperty("lux", "35");
        records("motion", device, seen);
        HumanBodySensorActivity screen = open(device, HumanBodySensorActivity.class);
        RecyclerView list = rows(screen, R.id.rvHum, 2);
        assertEquals("07:10  Someone passed" + screen.getString(R.string.illuminance) + "35 lux", info(list, 1));
    }

    @Test
    public void smokeWaterAndGasAlarmRecords() throws Exception {
        JsonObject smoke = SmartDeviceStart.device(session, 27, "Kitchen smoke");
        // The two smoke records fall on different days, so the list has four rows: a day header,
        // the first record, another header, then the second record, read at positions 1 and 3.
        records("smoke", smoke, record("2026-12-15 12:00:00", "Smoke alarm"), record("2026-12-14 09:30:00", "Self check"));
        JsonObject water = SmartDeviceStart.device(session, 28, "Bath leak");
        records("wleak", water, record("2026-12-15 06:45:00", "Water leak"));
        JsonObject gas = SmartDeviceStart.device(session, 29, "Boiler gas");
        records("natgas", gas, record("2026-12-13 22:15:00", "Gas alarm"));

        RecyclerView smokeRows = rows(open(smoke, SmokeSensorActivity.class), R.id.rvSmoke, 4);
        assertEquals("12:00  Smoke alarm", info(smokeRows, 1));
        assertEquals("09:30  Self check", info(smokeRows, 3));
        // One record gives two rows, a header then the record at position 1, for both the water
        // and gas screens.
        assertEquals("06:45  Water leak", info(rows(open(water, WaterSensorActivity.class), R.id.rvRecord, 2), 1));
        assertEquals("22:15  Gas alarm", info(rows(open(gas, NatGasSensorActivity.class), R.id.rvNatGas, 2), 1));
    }

    private static JsonObject weather(String time, String temp, String hum, String pressure) {
        JsonObject w = new JsonObject();
        w.addProperty("createTime", time);
        w.addProperty("temperature", temp);
        w.addProperty("humidity", hum);
        w.addProperty("pressure", pressure);
        return w;
    }

    @Test
    public void temperatureHumidityValuesAndHistory() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 25, "Bedroom climate");
        String id = device.get("deviceId").getAsString();
        JsonObject now = new JsonObject();
        now.addProperty("temperature", "21.5");
        now.addProperty("humidity", "48");
        now.addProperty("pressure", "101.2");
        // Current readings for the main screen, stored as strings and expected back on screen as
        // given.
        session.server.store.<JsonObject>table("smart.states").put(id, now);
        JsonArray day = new JsonArray();
        day.add(weather("2026-12-15 06:00:00", "19.0", "52", "101.0"));
        day.add(weather("2026-12-15 12:00:00", "23.5", "45", "101.3"));
        JsonArray week = new JsonArray();
        // d runs from 9 to 15, seven days, with temperature 10 + d, so the week's temperatures go
        // from 19 to 25.
        for (int d = 9; d <= 15; d++) week.add(weather("2026-12-" + d + " 00:00:00", String.valueOf(10 + d), "50", "100.9"));
        // The middle number picks the range: 0 for the day, shown first, and 1 for the week, shown
        // after rbWeek.
        session.server.store.<JsonArray>table("smart.records").put("weather:0:" + id, day);
        session.server.store.<JsonArray>table("smart.records").put("weather:1:" + id, week);

        final TempHumidityActivity screen = open(device, TempHumidityActivity.class);
        final TextView temp = screen.findViewById(R.id.tvTemp);
        waitFor(() -> "21.5".contentEquals(temp.getText()));
        assertEquals("48", ((TextView) screen.findViewById(R.id.tvHumidity)).getText().toString());
        assertEquals("101.2", ((TextView) screen.findViewById(R.id.tvPresSure)).getText().toString());

        // the temperature opens the history: today's readings, then the week's
        HomeSession.idle();
        // The temperature area opens the details screen; its Intent class is checked before
        // building.
        screen.findViewById(R.id.rlTemp).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TempHumidityDetailsActivity.class.getName(), details.getComponent().getClassName());
        TempHumidityDetailsActivity history = Robolectric.buildActivity(TempHumidityDetailsActivity.class, details).setup().get();
        final LineChart chart = history.findViewById(R.id.tempChart);
        waitFor(() -> chart.getData() != null);
        // Two data sets with two entries each for the day; the highest Y over both is 52, the
        // first humidity, above either temperature, 19.0 or 23.5.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(52f, chart.getData().getYMax(), 0.001f);

        history.findViewById(R.id.rbWeek).performClick();
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 7);
        // The first set's highest value is 25, the week's last temperature, while humidity is 50
        // on every day, so set 0 holds the temperatures.
        assertEquals(25f, chart.getData().getDataSetByIndex(0).getYMax(), 0.001f);
    }
}
