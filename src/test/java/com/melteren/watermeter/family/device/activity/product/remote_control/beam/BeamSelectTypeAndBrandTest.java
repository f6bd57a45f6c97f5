/*
 * Drives the beam type list and brand picker against the stub server. It stores preferences as the
 * connected device screen would leave them, and seeds 26 brands A to Z with ids 1 to 26, three
 * type rows and a stored TV library code. It then walks the type list, the feature screen, the
 * brand screen and a touch on the letter side bar. The session is started inside the test and
 * stopped in finally, so the server closes even when an assertion fails.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.stubserver.RemoteControlArea;
import com.melteren.watermeter.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Beam: the type list marks the TV type's library kept on the remote; pick the TV type, then "by brand", then a brand found with the letter side bar. */
@RunWith(RobolectricTestRunner.class)
public class BeamSelectTypeAndBrandTest {

    @Test
    public void selectDeviceTypeThenBrandBySideBar() throws Exception {
        RcSession session = RcSession.start("13800000052");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the remote as the device screen leaves it once connected
            PreferenceUtils.saveLong(app, "mCurrentDeviceId", 5001);
            PreferenceUtils.saveString(app, "mRollCode", "R0LL");
            JsonArray brands = new JsonArray();
            for (char c = 'A'; c <= 'Z'; c++) {
                JsonObject brand = new JsonObject();
                // The id follows the letter: for 'M', 'M' - 'A' + 1 = 13, which is the brand id
                // expected after tapping the M row.
                brand.addProperty("brandId", String.valueOf(c - 'A' + 1));
                brand.addProperty("brandName", c + "brand");
                brands.add(brand);
            }
            // Keyed "1", the TV type's id, which the type list's click stores as the category the
            // brand screen asks for.
            session.server.store.<JsonArray>table(RemoteControlArea.BRANDS).put("1", brands);
            // the types coded by the remote's six device slots, TV "00" in the first; the remote knows a TV library
            JsonArray typeRows = new JsonArray();
            typeRows.add(RemoteControlArea.type(1, "TV", "00"));
            typeRows.add(RemoteControlArea.type(2, "Set-top box", "01"));
            typeRows.add(RemoteControlArea.type(3, "Air conditioner", "03"));
            session.server.store.<JsonArray>table(RemoteControlArea.TYPES).put("*", typeRows);
            // This stored code for the first device slot is what makes the TV row show its
            // library.
            BeamPreferences.getInstance().setDeviceCodeOne(app, "0300");

            BeamSelectDeviceTypeActivity types = Robolectric.buildActivity(BeamSelectDeviceTypeActivity.class).setup().get();
            RecyclerView typeList = types.findViewById(R.id.rvDeviceList);
            RcSession.await(() -> typeList.getAdapter().getItemCount() == 5); // 3 of the hub + activities + custom buttons
            // the TV row marks its library; the air conditioner, with none, does not
            assertEquals(View.VISIBLE, typeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_libraryid).getVisibility());
            // Row 2 is the air conditioner, for which no device code was stored, so its library
            // label stays hidden.
            assertEquals(View.GONE, typeList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_libraryid).getVisibility());
            typeList.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("1", RemoteControlManager.getInstance(types).getCategoryId());
            Intent next = shadowOf(types).getNextStartedActivity();
            assertEquals(BeamFeatureSelectActivity.class.getName(), next.getComponent().getClassName());

            BeamFeatureSelectActivity feature = Robolectric.buildActivity(BeamFeatureSelectActivity.class, next).setup().get();
            feature.findViewById(R.id.rl_by_brand).performClick();
            next = shadowOf(feature).getNextStartedActivity();
            BeamBrandSelectActivity brandScreen = Robolectric.buildActivity(BeamBrandSelectActivity.class, next).setup().get();
            RecyclerView brandList = brandScreen.findViewById(R.id.rv);
            // await does not fail on timeout; a list that never fills fails at the brand row check
            // below.
            RcSession.await(() -> brandList.getAdapter().getItemCount() == 26);

            View sideBar = brandScreen.findViewById(R.id.sideBar);
            // The side bar splits its height into 27 equal rows, A to Z then #; M has index 12, so
            // 12.5 rows lands in the middle of its row. For a 540 px bar, 540 * 12.5 / 27 = 250.
            float mRow = sideBar.getHeight() * 12.5f / 27; // "M" of A..Z,#
            long t = SystemClock.uptimeMillis();
            // Only a down event is sent, at x = 5 inside the bar; no move or up follows.
            sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, mRow, 0));
            // With a condition that already holds, await only idles the main looper once for 20
            // ms, enough for the list to scroll to the chosen letter.
            RcSession.await(() -> true);
            // After the jump to M, the first visible row should be the first brand starting with
            // M.
            int first = ((LinearLayoutManager) brandList.getLayoutManager()).findFirstVisibleItemPosition();
            View row = brandList.findViewHolderForAdapterPosition(first).itemView;
            assertEquals("Mbrand", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

            row.performClick();
            assertEquals("13", RemoteControlManager.getInstance(brandScreen).getBrandId());
            assertEquals(BeamSearchBykeyPreActivity.class.getName(),
                    shadowOf(brandScreen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            session.stop();
        }
    }
}
