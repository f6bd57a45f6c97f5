/*
 * Changes the user's nickname and phone number through the user-info screen and checks the server
 * store. The screens it starts are not run by Robolectric. The nickname edit is answered with
 * receiveResult. The phone change's intent is built into a RegisterActivity, driven through its
 * SMS step, and its result passed back the same way. Each change is awaited until the session's
 * server user holds the new value.
 */
package com.melteren.watermeter.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.user.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Personal centre: the user's own details, nickname and phone number changed on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000016");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void nicknameAndPhoneChangesReachServer() {
        UserInfoResult shown = new UserInfoResult();
        shown.setNickname("old");
        shown.setMobile("13800000016");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("userInfo", (Parcelable) shown);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, start).setup().get();

        activity.findViewById(R.id.tv_nickName).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers what the edit screen would return, with the new nickname under
        // "content".
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("content", "Li Si"));
        assertTrue(Screen.waitFor(() -> "Li Si".equals(session.user.nickname), 10000));

        activity.findViewById(R.id.tv_phoneNumber).performClick();
        Intent phone = shadowOf(activity).getNextStartedActivity();
        // The phone button must open the register screen with operateType 4.
        assertEquals(4, phone.getIntExtra("operateType", 0));

        // the new number's SMS step, with the code the stand-in "sent"
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, phone).setup().get();
        // A permission request the register screen raises when it opens is answered first.
        Screen.answerPermissionRequest(register);
        ((EditText) register.findViewById(R.id.et_phone)).setText("13912345678");
        register.findViewById(R.id.tv_getVerifyCode).performClick();
        assertTrue(Screen.waitFor(() -> session.server.store.smsCodes.containsKey("13912345678"), 10000));
        String code = session.server.store.smsCodes.get("13912345678");
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        register.findViewById(R.id.btn_next).performClick();
        assertTrue(Screen.waitFor(register::isFinishing, 10000));

        // The register screen's own result code and intent are handed back as the result of the
        // phone request.
        shadowOf(activity).receiveResult(phone, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertTrue(Screen.waitFor(() -> "13912345678".equals(session.user.mobile), 10000));
        // The update request must carry the same code under "captcha".
        assertTrue(session.server.lastBody("/uis/user/updateMobilePhone").contains("\"captcha\":\"" + code + "\""));
    }
}
