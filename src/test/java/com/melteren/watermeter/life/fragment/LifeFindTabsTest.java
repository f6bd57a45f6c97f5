/*
 * Checks the life and find tabs by hosting each fragment alone in a bare FragmentActivity, with a
 * stub server session created before each test and stopped after it. Tests seed adverts into the
 * server store, wait for the list or banner to fill, click a row, and check which screen starts
 * and what it is given.
 */
package com.melteren.watermeter.life.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.chargingPile.activity.ChargingActivity;
import com.melteren.watermeter.find.fragment.FindFragment;
import com.melteren.watermeter.life.activity.WebActivity;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The life and find tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LifeFindTabsTest {

    /**
     * A new session for each test, started in setUp and stopped in tearDown.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000017");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Hosts the fragment in a plain activity.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the fragment at once, so its views exist when this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment visible to the user, as the main screen's pager would.
        fragment.setUserVisibleHint(true);
        return activity;
    }

    @Test
    public void lifeTabListsEntriesAndOpensOne() {
        FragmentActivity activity = host(new LifeFragment());
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Waits until the advert query has reached the server and row 1 has a view holder, giving
        // up after 10000.
        assertTrue(Screen.waitFor(() -> session.server.lastBody("/uis/smartWaterManage/queryAdvertRecord") != null
                && rv.findViewHolderForAdapterPosition(1) != null, 10000));
        // One row more than the news string array.
        assertEquals(activity.getResources().getStringArray(R.array.news).length + 1, rv.getAdapter().getItemCount());
        // Row 1 opens a web page.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void lifeTabBannersAreTheCurrentAdvertsAndOpenTheirPage() {
        // Three adverts: a current type 2, an expired type 2, and a current type 1.
        String[][] adverts = {{"2", "2000-01-01 00:00:00", "2999-01-01 00:00:00", "http://127.0.0.1/now"},
                {"2", "2000-01-01 00:00:00", "2001-01-01 00:00:00", "http://127.0.0.1/expired"},
                {"1", "2000-01-01 00:00:00", "2999-01-01 00:00:00", "http://127.0.0.1/other-type"}};
        for (int i = 0; i < adverts.length; i++) {
            com.google.gson.JsonObject advert = new com.google.gson.JsonObject();
            advert.addProperty("id", i + 1);
            advert.addProperty("advertType", adverts[i][0]);
            advert.addProperty("putPlatform", "0");
            advert.addProperty("validStartTime", adverts[i][1]);
            advert.addProperty("validEndTime", adverts[i][2]);
            advert.addProperty("resourceLink", adverts[i][3]);
            // Each advert is keyed in the store by its id as a string.
            session.server.store.table(com.melteren.watermeter.stubserver.HomePageArea.ADVERTS).put(String.valueOf(i + 1), advert);
        }
        LifeFragment life = new LifeFragment();
        FragmentActivity activity = host(life);
        assertTrue(Screen.waitFor(() -> life.bannerPager.getAdapter() != null
                && life.bannerPager.getViewPager().getChildCount() > 0, 10000));
        // A single page: the expired advert and the type 1 advert are not shown.
        assertEquals(1, life.bannerPager.getAdapter().getCount());
        life.bannerPager.getViewPager().getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the clicked banner's data as the "object" extra, and its link is the
        // current advert's.
        assertEquals("http://127.0.0.1/now", ((com.melteren.watermeter.bean.LifeBanner.ReResultBean) web.getParcelableExtra("object")).getResourceLink());
    }

    @Test
    public void findTabOpensSharePile() {
        FragmentActivity activity = host(new FindFragment());
        // The share pile entry opens the charging screen.
        activity.findViewById(R.id.tvSharePile).performClick();
        assertEquals(ChargingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
