/*
 * Checks the Bluetooth search screen using Robolectric's shadow Bluetooth stack. Two devices are
 * placed in the LE scanner's results, and the search list must end up with one entry. The test
 * then starts QualerixMainActivity from the search screen, builds it from the recorded intent and
 * checks the title it shows.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melteren.watermeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Searching for a speaker over Bluetooth lists it; its main screen opens with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class QualerixSearchActivityTest {

    @Test
    public void searchListsTheSpeakerAndItsMainScreenOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the scan and connect permissions up front, so the screen can scan without showing
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Turns on the shadow adapter, so the screen sees Bluetooth as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Two scan results are queued, a lamp and a speaker. The list is expected to hold one
        // item, so one of the two must be left out.
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:00");
        shadowOf(other).setName("Lamp-1");
        BluetoothDevice speaker = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(speaker).setName("Qualerix-A1");
        // The scan results have no scan record, RSSI values of -60 and -50, and timestamp 0. Each
        // device's name comes from the shadow device set above.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(other, null, -60, 0));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(speaker, null, -50, 0));

        QualerixSearchActivity search = Robolectric.buildActivity(QualerixSearchActivity.class).setup().get();
        // the scan starts one second after the screen opens and reports the speakers in range
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second idle runs whatever the scan posted once the looper clock passed one second.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = search.findViewById(R.id.recyc_view);
        // One item out of the two queued results.
        assertEquals(1, list.getAdapter().getItemCount());

        // The search screen is the context, so the started intent is recorded on its shadow and
        // can be read back there.
        QualerixMainActivity.start(search);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(QualerixMainActivity.class.getName(), next.getComponent().getClassName());
        QualerixMainActivity main = Robolectric.buildActivity(QualerixMainActivity.class, next).setup().get();
        TextView title = main.findViewById(R.id.tvBaseTitle);
        assertNotNull(title);
        // The title is compared with the sound_box string resource rather than literal text, so
        // the check holds in any locale.
        assertEquals(main.getString(R.string.sound_box), title.getText().toString());
    }
}
