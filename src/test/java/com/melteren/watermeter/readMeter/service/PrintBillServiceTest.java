/*
 * Runs PrintBillService with only a non-printer device paired and checks that it stops itself
 * without opening any socket.
 */
package com.melteren.watermeter.readMeter.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.stubserver.SprtPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** readMeter: the receipt service sends nothing when no SPRT printer is paired (the printed receipt: ManagerRechargeTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SprtPrinter.class)
public class PrintBillServiceTest {

    /**
     * A receipt with a meter number and an amount; its content does not matter when there is no
     * printer.
     */
    private static final String RECEIPT = "充值小票\n表号：00000000000999\n充值金额：70元\n";

    private PrintBillService print(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintBillService.class)
                .putExtra(PrintBillService.EXTRA_PRINT_TEXT, text);
        // Runs onStartCommand by hand and returns the service for the stop check.
        return Robolectric.buildService(PrintBillService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void withoutPrinterNothingIsSent() throws Exception {
        // Only a device named "Headset" is paired, not one like the "SPRT" printer that
        // ManagerRechargeTest pairs.
        SprtPrinter.pair("Headset", "22:33:44:55:66:78");
        PrintBillService service = print(RECEIPT);
        assertTrue(Screen.waitFor(() -> shadowOf(service).isStoppedBySelf(), 10000));
        // The service stopped itself and opened no socket to any device.
        assertTrue(SprtPrinter.sockets().isEmpty());
    }
}
