/*
 * Wires eleven remote-control views of RCAutoMappingPowerNewActivity to its fields and to its
 * single click handler, and undoes that wiring on unbind. The constructor looks up each id under a
 * root view, casts it to the field's type, stores it on the activity, keeps its own reference to
 * it, and attaches a debouncing listener that forwards to onViewClick. unbind must be called once,
 * after binding; it clears the activity's fields and every listener so neither keeps a reference
 * to the activity after teardown.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingPowerNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private RCAutoMappingPowerNewActivity target;

    /**
     * Own references to each bound view, kept apart from the activity's fields so unbind can still
     * detach the listeners after clearing those fields.
     */
    private View btnSearchView;
    private View ivPowerView;
    private View ivMenuView;
    private View ivBackView;
    private View ivOkView;
    private View ivInputView;
    private View ivUpView;
    private View ivChAddView;
    private View ivDownView;
    private View ivVolAddView;
    private View ivMuteView;

    @UiThread
    public RCAutoMappingPowerNewActivity_ViewBinding(RCAutoMappingPowerNewActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's content can
        // be found; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCAutoMappingPowerNewActivity_ViewBinding(final RCAutoMappingPowerNewActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the description string
        // names the field and method in that error, so a layout without btn_search fails here
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
        // castView checks that the view is a Button; any other widget type under this id raises an
        // error that names mSearchButton.
        target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
        btnSearchView = view;
        // The debouncing listener drops a click that arrives before its reset runs on the main
        // thread, so a quick double tap calls onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // Every remaining view follows the same find, cast, store and listen sequence, and all of
        // them share onViewClick, so the activity must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_power, "field 'mPowerView' and method 'onViewClick'");
        target.mPowerView = Utils.castView(view, R.id.iv_power, "field 'mPowerView'", TextView.class);
        ivPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenuView' and method 'onViewClick'");
        target.mMenuView = Utils.castView(view, R.id.iv_menu, "field 'mMenuView'", TextView.class);
        ivMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClick'");
        target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", TextView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mOkView' and method 'onViewClick'");
        target.mOkView = Utils.castView(view, R.id.iv_ok, "field 'mOkView'", TextView.class);
        ivOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_input, "field 'mInputView' and method 'onViewClick'");
        target.mInputView = Utils.castView(view, R.id.iv_input, "field 'mInputView'", TextView.class);
        ivInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_up, "field 'mUpView' and method 'onViewClick'");
        target.mUpView = Utils.castView(view, R.id.iv_up, "field 'mUpView'", TextView.class);
        ivUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_ch_add, "field 'mChaddView' and method 'onViewClick'");
        target.mChaddView = Utils.castView(view, R.id.iv_ch_add, "field 'mChaddView'", TextView.class);
        ivChAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_down, "field 'mDownView' and method 'onViewClick'");
        target.mDownView = Utils.castView(view, R.id.iv_down, "field 'mDownView'", TextView.class);
        ivDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_vol_add, "field 'mVolAddView' and method 'onViewClick'");
        target.mVolAddView = Utils.castView(view, R.id.iv_vol_add, "field 'mVolAddView'", TextView.class);
        ivVolAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mMuteView' and method 'onViewClick'");
        target.mMuteView = Utils.castView(view, R.id.iv_mute, "field 'mMuteView'", TextView.class);
        ivMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCAutoMappingPowerNewActivity target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so the binder counts as unbound even if a later
        // step throws.
        this.target = null;

        // Clearing the activity's fields drops its references to the views, so they are no longer
        // reachable through the activity after teardown.
        target.mSearchButton = null;
        target.mPowerView = null;
        target.mMenuView = null;
        target.mBackView = null;
        target.mOkView = null;
        target.mInputView = null;
        target.mUpView = null;
        target.mChaddView = null;
        target.mDownView = null;
        target.mVolAddView = null;
        target.mMuteView = null;

        // Each anonymous listener captures target, so removing it breaks the view-to-activity
        // chain; the binder's own view reference is then nulled too.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        ivPowerView.setOnClickListener(null);
        ivPowerView = null;
        ivMenuView.setOnClickListener(null);
        ivMenuView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivOkView.setOnClickListener(null);
        ivOkView = null;
        ivInputView.setOnClickListener(null);
        ivInputView = null;
        ivUpView.setOnClickListener(null);
        ivUpView = null;
        ivChAddView.setOnClickListener(null);
        ivChAddView = null;
        ivDownView.setOnClickListener(null);
        ivDownView = null;
        ivVolAddView.setOnClickListener(null);
        ivVolAddView = null;
        ivMuteView.setOnClickListener(null);
        ivMuteView = null;
    }
}
