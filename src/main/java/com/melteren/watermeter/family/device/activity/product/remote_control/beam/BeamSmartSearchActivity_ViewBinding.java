/*
 * Looks up the activity's image views and search button from a layout and stores them in the
 * activity's fields. It also sends search-button clicks to the activity's onViewClick. unbind
 * reverses both steps and may be called only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSmartSearchActivity_ViewBinding implements Unbinder {
    private BeamSmartSearchActivity target;

    private View searchButtonView;

    @UiThread
    public BeamSmartSearchActivity_ViewBinding(BeamSmartSearchActivity target) {
        // Uses the activity's window decor view as the lookup root, so the content view must
        // already be set or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamSmartSearchActivity_ViewBinding(final BeamSmartSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mOneView = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mOneView'", ImageView.class);
        target.mTwoView = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mTwoView'", ImageView.class);
        target.mThreeView = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mThreeView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
        target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
        // Keeps the button view so unbind can detach its listener after the activity field is
        // nulled.
        searchButtonView = view;
        // The debouncing listener drops repeated clicks, so a quick double tap calls onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeamSmartSearchActivity target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOneView = null;
        target.mTwoView = null;
        target.mThreeView = null;
        target.mSearchButton = null;

        // Removing the listener drops its reference to the activity.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
