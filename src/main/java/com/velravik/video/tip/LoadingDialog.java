/*
 * Shows a centered progress spinner that cannot be cancelled and keeps the latest one in a static
 * field. createDefault dismisses a previous spinner that is still showing before making a new one.
 * The dismiss listener clears the field only while the dismissed dialog is still the one kept, so
 * an older dialog closing later does not erase the newer reference.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Modal loading spinner. One dialog at a time: the newest one is kept for getDialog until it is
 * dismissed.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog sDialog;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
        // Neither the back key nor a touch outside closes it; code must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sDialog == LoadingDialog.this) {
                    sDialog = null;
                }
            }
        });
    }

    public static LoadingDialog createDefault(Context context) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = new LoadingDialog(context);
        return sDialog;
    }

    public static LoadingDialog getDialog() {
        return sDialog;
    }
}
