/*
 * Builds a centered loading dialog over a half-dimmed background, whose image plays a frame
 * animation when the window's focus changes. Both factory methods build the dialog the same way,
 * and the second also sets cancelability. Each records the new dialog in the shared static slot.
 * onStart and onStop keep that slot pointing at the dialog on screen. The animation start and
 * setInfoText both act on the dialog in the slot, not on the receiver.
 */
package com.melteren.watermeter.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;

public class ProgressDialog extends Dialog {
    /**
     * Shared by every instance. Each create call replaces it; it is cleared when that dialog is
     * dismissed and set again if it is shown once more.
     */
    private static ProgressDialog dialog = null;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog createDialog(Context context) {
        dialog = new ProgressDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.custom_progress);
        // Gravity is written into the window's attribute object. The same object then gets the dim
        // amount and is handed back to the window, so both settings take effect.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;//dim the background
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public static ProgressDialog createCancelableDialog(Context context, boolean cancelable) {
        dialog = new ProgressDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.custom_progress);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;//dim the background
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (dialog == null) dialog = this;
    }

    @Override
    protected void onStop() {
        // Clears only its own entry: if A is created, then B, and A stops, the slot keeps B.
        if (dialog == this) dialog = null;
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialog == null) return;
        // The custom_img background is expected to be an AnimationDrawable, because the cast below
        // fails otherwise.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.custom_img);
        //获取背景，即AnimationDrawable
        AnimationDrawable drawabl = (AnimationDrawable) imageView.getBackground();
        drawabl.start();
    }

    public ProgressDialog setMessage(String message) {
        return dialog;
    }

    public ProgressDialog setInfoText(String message) {
        TextView msg = (TextView) dialog.findViewById(R.id.custom_info);
        if (msg != null) {
            msg.setText(message);
        }
        return dialog;
    }
}
