package com.velravik.video.setting.msgswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Switching the push of device messages off, kept by the platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagePushActivityTest {

    @Test
    public void messagesAreSwitchedOffOnThePlatform() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        VideoTestSupport.signInWithDevices();
        final MessagePushActivity first = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> first.findViewById(R.id.img_openselect).getVisibility() == View.VISIBLE));

        first.findViewById(R.id.offLayout).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.showedToast(first.getString(R.string.set_success))));
        assertEquals(0, (int) server.store.pushStatus.get(VideoTestSupport.ACCOUNT));

        final MessagePushActivity again = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        assertTrue(VideoTestSupport.waitFor(() -> again.findViewById(R.id.img_offselect).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.img_openselect).getVisibility() == View.INVISIBLE));
    }
}
