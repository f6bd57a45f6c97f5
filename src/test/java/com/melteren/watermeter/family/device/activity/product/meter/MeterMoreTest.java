/*
 * Registers a type-15 meter with its valve and battery flags set and three pay records, opens
 * MeterMoreActivity for it, and follows its state, pay-record and analysis entries.
 * AppSession.open is given the more screen, a view id and the expected class, and its result is
 * used as that child screen. Each child is checked against the same server meter.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import static com.melteren.watermeter.AppSession.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meters: the meter's more screen and the state, pay-record and analysis screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeterMoreTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000032");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void moreOpensStatePayRecordsAndAnalysis() {
        AppServer.Meter meter = session.meter("00000000002580", 15, "Garage");
        meter.valveStatus = 1;
        meter.batteryStatus = 1;
        // Three records in one month with amounts 30.00, 45.50 and 20.00, all status 1; money and
        // amount carry the same value.
        for (String amount : new String[]{"30.00", "45.50", "20.00"}) {
            JsonObject pay = new JsonObject();
            pay.addProperty("createTime", "2026-11");
            pay.addProperty("month", "2026-11");
            pay.addProperty("money", amount);
            pay.addProperty("amount", amount);
            pay.addProperty("status", 1);
            meter.payRecords.add(pay);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeterMoreActivity.class).putExtra("deviceId", meter.deviceId);
        // visible() makes the activity's window visible before its entries are used.
        MeterMoreActivity more = Robolectric.buildActivity(MeterMoreActivity.class, intent).setup().visible().get();
        TextView number = more.findViewById(R.id.tvMeterNum);
        // The meter number appearing shows the more screen has loaded the meter from the server.
        assertTrue(Screen.waitFor(() -> meter.meterNo.equals(number.getText().toString()), 10000));

        MeterStateActivity state = open(more, R.id.tvState, MeterStateActivity.class);
        // valveStatus 1 reads as valveClose, batteryStatus 1 as undervoltage, and the magnetic
        // state, never set on the meter, as normal.
        assertEquals(state.getString(R.string.valveClose), ((TextView) state.findViewById(R.id.tvMeterValveState)).getText().toString());
        assertEquals(state.getString(R.string.undervoltage), ((TextView) state.findViewById(R.id.tvMeterBatteryStatus)).getText().toString());
        assertEquals(state.getString(R.string.normal), ((TextView) state.findViewById(R.id.tvMeterMagneticState)).getText().toString());

        MeterPayRecordActivity records = open(more, R.id.tvPayRecord, MeterPayRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_pay);
        // At least three rows, so the list may hold rows beyond the records.
        assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000));

        MeterAnalysisActivity analysis = open(more, R.id.tvAnalysis, MeterAnalysisActivity.class);
        LineChart chart = analysis.findViewById(R.id.mChart);
        assertTrue(Screen.waitFor(() -> chart.getData() != null, 10000));
        // One point a record, at its amount.
        assertEquals(3, ((LineData) chart.getData()).getDataSetByIndex(0).getEntryCount());
        assertEquals(45.5f, ((LineData) chart.getData()).getDataSetByIndex(0).getYMax(), 0.001f);
    }
}
