package com.melteren.watermeter.family.device.activity.product;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dh.bluelock.command.LeServiceProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.intelligence.RoomDeviceFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the smart device tests: a device of the logged-in user's home, shown in the home
 * tab's device list (RoomDeviceFragment) and tapped there; the home tab opens its screen by type.
 */
public final class SmartDeviceStart {

    private SmartDeviceStart() {
    }

    /** Puts a device of the type in the home; returns what the server stores of it. */
    public static JsonObject device(HomeSession session, int type, String name) {
        return session.device(session.user.homeId, null, type, name, 0);
    }

    /** Bluetooth LE on, and the lock SDK started again: MyApp initialised it before Bluetooth was on. */
    public static void startLockSdk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Field instance = LeServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LeServiceProvider.init(RuntimeEnvironment.getApplication());
    }

    /** Taps the device's row in the home tab's list; returns the screen the tab starts for it. */
    public static Intent open(HomeSession session, JsonObject device) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        SmartRoomList.SmartRoom room = new SmartRoomList.SmartRoom();
        room.setRoomId(0);
        RoomDeviceFragment fragment = RoomDeviceFragment.newInstance(room);
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.rvDeviceList);
        final String name = device.get("deviceName").getAsString();
        waitFor(() -> list.getAdapter() != null && HomeSession.positionOf(list, R.id.tv_device_name, name) >= 0);
        HomeSession.itemView(list, HomeSession.positionOf(list, R.id.tv_device_name, name)).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** A task of the home as the server keeps it, its condition on the device (none: on no device). */
    public static JsonObject task(HomeSession session, String name, JsonObject device) {
        JsonObject condition = new JsonObject();
        condition.addProperty("conditionValue", device == null ? "0" : device.get("deviceId").getAsString());
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        JsonObject task = new JsonObject();
        long id = session.server.store.newId();
        task.addProperty("taskId", id);
        task.addProperty("taskName", name);
        task.addProperty("homeId", session.user.homeId);
        task.addProperty("status", 1);
        task.add("conditionList", conditions);
        task.add("executeList", new JsonArray());
        session.server.store.table("scene.tasks").put(String.valueOf(id), task);
        return task;
    }
}
