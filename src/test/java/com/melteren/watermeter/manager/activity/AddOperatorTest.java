/*
 * Drives the operator creation form end to end under Robolectric against the session's server.
 * Each text field is filled through the form's result-returning InfoModifyActivity round trip in
 * enter. The operator and function rights screens work the same way: each is built from the intent
 * the form started, and its result is fed back with receiveResult. The test first proves that
 * nothing reaches CREATE before a login check is chosen. The final assertions parse the last body
 * the server recorded for CREATE and check each field, including that two rights rows were
 * switched on and a third left off.
 */
package com.melteren.watermeter.manager.activity;

import static com.melteren.watermeter.AppSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.user.activity.InfoModifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Manager role: a new operator with its login check, operator and function rights. */
@RunWith(RobolectricTestRunner.class)
public class AddOperatorTest {

    /**
     * Path whose last request body the server records; lastBody gives null for it until the form
     * has posted.
     */
    private static final String CREATE = "/uis/smartWaterManage/createOperator";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        // Each test opens its own session for this account, and tearDown stops it.
        session = AppSession.start("13800000035");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Fills one field of the form through the text screen it opens. */
    private void enter(AddOperatorActivity form, int field, String text) {
        // Clicking the field must start InfoModifyActivity for a result, and the assertion fails
        // at once if the field opens anything else.
        click(form, field);
        Intent edit = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(InfoModifyActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is built from the very intent the form sent, so it receives whatever
        // extras the form put in it.
        InfoModifyActivity screen = Robolectric.buildActivity(InfoModifyActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        screen.findViewById(R.id.btn_complete).performClick();
        // The result goes back with the original request intent, so the form can match it to its
        // pending request and show the entered text.
        shadowOf(form).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void operatorIsCreatedWithCheckAndRights() {
        AddOperatorActivity form = Robolectric.buildActivity(AddOperatorActivity.class).setup().visible().get();
        enter(form, R.id.tvOperatorName, "Wang Wu");
        enter(form, R.id.tvOperatorPwd, "654321");
        enter(form, R.id.tvOperatorPhone, "13900000035");
        assertEquals("Wang Wu", ((TextView) form.findViewById(R.id.tvOperatorName)).getText().toString());

        // Without a login check the form is not sent.
        click(form, R.id.tvComplete);
        // The condition never holds, so this just lets its 300 ms pass, giving a wrongly sent
        // request time to reach the server before the null check.
        Screen.waitFor(() -> false, 300);
        assertNull(session.server.lastBody(CREATE));

        click(form, R.id.tvOperatorVerify);
        // The login-check choices open as a popup window, taken as the latest one the application
        // shadow has seen.
        PopupWindow verify = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(verify);
        verify.getContentView().findViewById(R.id.tvPwdAndCard).performClick();
        assertEquals(form.getString(R.string.pwd_and_card_type), ((TextView) form.findViewById(R.id.tvOperatorVerify)).getText().toString());

        // Operator rights: the rows switched on come back joined in check order.
        click(form, R.id.tvOperatorAuth);
        Intent opRights = shadowOf(form).getNextStartedActivityForResult().intent;
        OperatorAuthActivity auth = Robolectric.buildActivity(OperatorAuthActivity.class, opRights).setup().visible().get();
        String[] names = auth.getResources().getStringArray(R.array.operatorAuth);
        RecyclerView rows = auth.findViewById(R.id.rvAuth);
        // Idling the main looper lets the RecyclerView lay out its rows, so
        // findViewHolderForAdapterPosition returns holders instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 is switched before row 0, and the label must list them in that same order,
        // names[2] then names[0].
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switchAuth).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchAuth).performClick();
        // The rights screen's result is read after the back press, then delivered by hand, because
        // the two activities are built separately and nothing routes results between them.
        auth.onBackPressed();
        shadowOf(form).receiveResult(opRights, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        assertEquals(names[2] + "、" + names[0], ((TextView) form.findViewById(R.id.tvOperatorAuth)).getText().toString());

        click(form, R.id.tvOperatorFunctionAuth);
        Intent rights = shadowOf(form).getNextStartedActivityForResult().intent;
        FunctionAuthActivity function = Robolectric.buildActivity(FunctionAuthActivity.class, rights).setup().get();
        ((SwitchButton) function.findViewById(R.id.switchState)).setChecked(true);
        function.onBackPressed();
        shadowOf(form).receiveResult(rights, shadowOf(function).getResultCode(), shadowOf(function).getResultIntent());
        assertEquals(form.getString(R.string.ForcedOpenValve), ((TextView) form.findViewById(R.id.tvOperatorFunctionAuth)).getText().toString());

        click(form, R.id.tvComplete);
        // With name, password, phone, check and rights all set, this second tap on tvComplete
        // posts, and the form finishes.
        assertTrue(Screen.waitFor(form::isFinishing, 10000));
        assertEquals(1, session.server.store.operators.size());
        JsonObject sent = new com.google.gson.JsonParser().parse(session.server.lastBody(CREATE)).getAsJsonObject();
        assertEquals("Wang Wu", sent.get("userName").getAsString());
        assertEquals("13900000035", sent.get("mobile").getAsString());
        // The password-and-card check chosen earlier is expected in the body as validateMethod 2.
        assertEquals(2, sent.get("validateMethod").getAsInt());
        // The password goes as its MD5, never as typed.
        assertEquals("C39338CCFD28D5E87D0ECAD3EB584A0B", sent.get("password").getAsString());
        assertTrue(sent.getAsJsonObject("funAuthority").get("forceOpenValve").getAsBoolean());
        JsonObject granted = sent.getAsJsonObject("opAuthority");
        assertTrue(granted.get("areaRank").getAsBoolean() && granted.get("userCtr").getAsBoolean());
        assertFalse(granted.get("userRank").getAsBoolean());
    }
}
