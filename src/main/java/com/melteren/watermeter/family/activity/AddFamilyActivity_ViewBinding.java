/*
 * Connects AddFamilyActivity to its layout. The constructor finds each annotated view under the
 * source view, stores it in the activity's field, and routes clicks on the portrait, location and
 * Complete views to the activity's onClick. The clickable views are also kept here so unbind can
 * detach their listeners after clearing the activity's fields; unbind may run only once.
 */
package com.melteren.watermeter.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class AddFamilyActivity_ViewBinding implements Unbinder {
    private AddFamilyActivity target;

    private View viewImgFamilyPortrait;
    private View viewTvFamilyLocation;
    private View viewBtnComplete;

    @UiThread
    public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
        // With no explicit source, views are searched in the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the text is used only in
        // that error message, to name the field and method.
        view = Utils.findRequiredView(source, R.id.imgFamilyPortrait, "field 'imgFamilyPortrait' and method 'onClick'");
        target.imgFamilyPortrait = Utils.castView(view, R.id.imgFamilyPortrait, "field 'imgFamilyPortrait'", CircleImageView.class);
        viewImgFamilyPortrait = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one's reset
        // is handled on the main thread, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.etFamilyName, "field 'etFamilyName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvFamilyLocation, "field 'tvFamilyLocation' and method 'onClick'");
        target.tvFamilyLocation = Utils.castView(view, R.id.tvFamilyLocation, "field 'tvFamilyLocation'", TextView.class);
        viewTvFamilyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFamilyActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of touching
        // the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFamilyPortrait = null;
        target.etFamilyName = null;
        target.tvFamilyLocation = null;
        target.btnComplete = null;
        target.llRoot = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which reference
        // the activity.
        viewImgFamilyPortrait.setOnClickListener(null);
        viewImgFamilyPortrait = null;
        viewTvFamilyLocation.setOnClickListener(null);
        viewTvFamilyLocation = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
