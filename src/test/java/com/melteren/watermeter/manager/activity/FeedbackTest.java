/*
 * Follows one feedback item through three screens. The personal-centre UserFeedbackActivity posts
 * it to the session's server, the manager's UserFeedbackActivity in this package lists it, and
 * UserFeedbackDetailsActivity sends a reply. Two classes share the simple name
 * UserFeedbackActivity, so the sending one is written with its full package name. The server
 * store's feedbacks list is the shared state the assertions read after each step.
 */
package com.melteren.watermeter.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

/** Feedback: a user sends it from the personal centre, the manager sees it in the list and answers it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000014");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void userFeedbackIsListedAndAnswered() {
        com.melteren.watermeter.personal.activity.UserFeedbackActivity send =
                Robolectric.buildActivity(com.melteren.watermeter.personal.activity.UserFeedbackActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.et_feedback)).setText("水表读数不对");
        send.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screen.waitFor(send::isFinishing, 10000));
        // Exactly one feedback is stored, so the list opened next shows that item at position 0.
        assertEquals(1, session.server.store.feedbacks.size());

        UserFeedbackActivity list = Robolectric.buildActivity(UserFeedbackActivity.class).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.rvUserFeedback);
        assertTrue(Screen.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && rv.findViewHolderForAdapterPosition(0) != null, 10000));
        // Clicking the first row starts the details screen, and the details activity is built from
        // that started intent, so whatever the list put in it reaches the details screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertNotNull(details);

        UserFeedbackDetailsActivity answer = Robolectric.buildActivity(UserFeedbackDetailsActivity.class, details).setup().get();
        ((EditText) answer.findViewById(R.id.etReplayContent)).setText("已安排检修");
        answer.findViewById(R.id.btn_complete).performClick();
        assertTrue(Screen.waitFor(answer::isFinishing, 10000));
        JsonObject handled = session.server.store.feedbacks.get(0);
        // Sending a reply sets the stored feedback's handleStatus to 1 and keeps the reply text as
        // handleRemark.
        assertEquals(1, handled.get("handleStatus").getAsInt());
        assertEquals("已安排检修", handled.get("handleRemark").getAsString());
    }
}
