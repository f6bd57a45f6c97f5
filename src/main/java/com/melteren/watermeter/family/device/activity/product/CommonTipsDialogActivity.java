/*
 * Shows a blocking message dialog in its own activity. start passes the text and an action code.
 * For ACTION_RELOGIN, onCreate clears stored settings and the in-memory user at once, and when the
 * dialog is dismissed it opens MainActivity flagged for a new login before finishing.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.PreferenceUtils;

public class CommonTipsDialogActivity extends AppCompatActivity {

    public static final int ACTION_RELOGIN = 1;

    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_ACTION = "action";

    public static void start(Context context, String content, int action) {
        Intent starter = new Intent(context, CommonTipsDialogActivity.class);
        starter.putExtra(EXTRA_CONTENT, content);
        starter.putExtra(EXTRA_ACTION, action);
        // Starting an activity from a Context that is not an activity, such as the application,
        // requires this flag.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // A missing action defaults to -1, which matches no action, so the dialog only informs.
        int action = getIntent().getIntExtra(EXTRA_ACTION, -1);

        if (TextUtils.isEmpty(content)) {
            content = "";
        }

        if (action == ACTION_RELOGIN) {
            // Logout runs before the dialog appears, so the session is already cleared even if the
            // user never taps the button.
            logout();
        }

        // Back presses and outside touches cannot cancel the dialog, so the button is the way to
        // dismiss it and reach the listener that finishes the activity.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).content(content).canceledOnTouchOutside(false).cancelable(false).negativeText(getResources().getString(R.string.common_know)).onNegative((MaterialDialog.SingleButtonCallback) null).dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (action == ACTION_RELOGIN) {
                    Intent intent = new Intent(CommonTipsDialogActivity.this, MainActivity.class);
                    intent.putExtra("exist_login", true);
                    startActivity(intent);
                }
                finish();
            }
        }).show();
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    private void logout() {
        PreferenceUtils.clearConfig(this);
        MyApp.getInstance().setUserInfo((UserInfo) null);
    }
}
