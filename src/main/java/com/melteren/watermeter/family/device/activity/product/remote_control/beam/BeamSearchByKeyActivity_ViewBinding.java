/*
 * Connects BeamSearchByKeyActivity's annotated fields to views in its layout and routes the test
 * button to onViewClicked. The constructor looks up each view by id, and Utils fails if one is
 * missing or of the wrong type. unbind releases the fields and the listener again, and it can run
 * only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSearchByKeyActivity_ViewBinding implements Unbinder {
    private BeamSearchByKeyActivity target;

    private View testButtonView;

    @UiThread
    public BeamSearchByKeyActivity_ViewBinding(BeamSearchByKeyActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamSearchByKeyActivity_ViewBinding(final BeamSearchByKeyActivity target, View source) {
        this.target = target;

        View view;
        target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
        target.mTipsViewOne = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'mTipsViewOne'", TextView.class);
        target.mLibraryIdView = Utils.findRequiredViewAsType(source, R.id.tv_libraryid, "field 'mLibraryIdView'", TextView.class);
        target.mBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayoutView'", LinearLayout.class);
        target.mNoButton = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'mNoButton'", Button.class);
        target.mYesButton = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'mYesButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
        this.testButtonView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeamSearchByKeyActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching freed fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeyNameView = null;
        target.mTipsView = null;
        target.mTipsViewOne = null;
        target.mLibraryIdView = null;
        target.mBottomLayoutView = null;
        target.mNoButton = null;
        target.mYesButton = null;

        // Removing the listener stops the button from holding a reference to the activity.
        testButtonView.setOnClickListener(null);
        testButtonView = null;
    }
}
