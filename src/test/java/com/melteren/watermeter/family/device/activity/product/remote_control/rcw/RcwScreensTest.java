/*
 * Walks the rcw screens by tapping a view, checking which activity its intent names and building
 * that activity from the intent. The calls are chained, so each screen is opened from the one
 * before it, and the test ends by waiting for the brand list to fill.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rcw pages: the main page leads to contact (version), login (sign in) and pairing (update); home returns to the main page. */
@RunWith(RobolectricTestRunner.class)
public class RcwScreensTest {

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name, so open can build whatever
        // screen a tap started without knowing its type at compile time.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Returning the built screen lets calls nest: the inner tap's screen is the one the outer tap
     * clicks on.
     */
    private static Activity tap(Activity screen, int id, Class<?> expected) throws ClassNotFoundException {
        screen.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap is checked
        // once and the queue is empty for the next tap.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void mainPageLeadsToEachPageAndHomeComesBack() throws Exception {
        Activity main = Robolectric.buildActivity(RCWMainActivity.class).setup().get();
        tap(tap(main, R.id.tv_contact, RCWContactActivity.class), R.id.tv_version, RCWVersionActivity.class);
        tap(tap(main, R.id.tv_login, RCWLoginActivity.class), R.id.tv_signin, RCWSignInActivity.class);
        Activity update = tap(tap(main, R.id.tv_pairing, RCWMyDeviceActivity.class), R.id.tv_program, RCWUpdateActivity.class);
        tap(update, R.id.iv_home, RCWMainActivity.class);
        // The back arrow finishes the current screen rather than starting a new one.
        update.findViewById(R.id.iv_back).performClick();
        assertEquals(true, update.isFinishing());

        RCWBrandActivity brands = Robolectric.buildActivity(RCWBrandActivity.class).setup().get();
        RecyclerView list = brands.findViewById(R.id.recyclerview);
        // The brand list fills asynchronously, and 20 is the item count the test waits for before
        // it asserts it.
        RcSession.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
