// Stand-in for Android-PickerView 3.x (Bigkoo/contrarywind), com.bigkoo.pickerview.view.BasePickerView: the panel (overlay or dialog) the pickers show in.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BasePickerView {

    protected static final String TAG_SUBMIT = "submit";
    protected static final String TAG_CANCEL = "cancel";

    protected final Context context;
    protected ViewGroup decorView;
    protected ViewGroup rootView;
    protected LinearLayout contentContainer;
    protected TextView btnSubmit;
    protected TextView btnCancel;
    protected TextView tvTitle;
    protected View clickView;
    protected boolean isDialog;
    private Dialog dialog;
    private boolean showing;
    private boolean cancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the panel: a dimmed overlay holding a content column at the bottom. */
    protected void initViews(int bgColor) {
        FrameLayout overlay = new FrameLayout(context);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!isDialog) {
            overlay.setBackgroundColor(0x60000000);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable) {
                        dismiss();
                    }
                }
            });
        }
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                    if (cancelable) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(bgColor == 0 ? Color.WHITE : bgColor);
        contentContainer.setClickable(true);
        overlay.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = overlay;
        if (decorView == null && context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
    }

    /** Adds the bar with the cancel button, the title and the submit button. */
    protected void initTopBar(View.OnClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(0xFFF5F5F5);
        btnCancel = new TextView(context);
        btnCancel.setText("Cancel");
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad);
        btnSubmit = new TextView(context);
        btnSubmit.setText("OK");
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setPadding(pad, pad, pad, pad);
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(topBar);
        btnCancel.setOnClickListener(listener);
        btnSubmit.setOnClickListener(listener);
    }

    /**
     * The panel is added and removed at once in this stub. The library slides the panel in on show
     * and out on dismiss with animations.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setCancelable(cancelable);
                dialog.setContentView(rootView);
            }
            dialog.show();
        } else {
            if (decorView == null) {
                return;
            }
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            decorView.addView(rootView);
            rootView.requestFocus();
        }
        showing = true;
    }

    public boolean isShowing() {
        if (isDialog) {
            return dialog != null && dialog.isShowing();
        }
        return showing && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isDialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public BasePickerView setKeyBackCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }
}
