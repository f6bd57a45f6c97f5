/*
 * Connects HubActivity's two buttons to its fields and click handlers, and undoes that link on
 * unbind. The constructor looks up each view by id in the source view, casts it to Button, stores
 * it in the activity, and installs a DebouncingOnClickListener that calls makePair or
 * cancelMakePair. It also keeps its own references to both views so that unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.velravik.video.hub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class HubActivity_ViewBinding implements Unbinder {
    private HubActivity target;

    private View view2131624165;
    private View view2131624166;

    @UiThread
    public HubActivity_ViewBinding(HubActivity target) {
        // With no source view given, the views are searched for in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HubActivity_ViewBinding(final HubActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error message.
        View view = Utils.findRequiredView(source, R.id.make_pair, "field 'makePairBtn' and method 'makePair'");
        target.makePairBtn = Utils.castView(view, R.id.make_pair, "field 'makePairBtn'", Button.class);
        view2131624165 = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not call makePair twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.makePair();
            }
        });


        view = Utils.findRequiredView(source, R.id.cancel_make_pair, "field 'cancelMakePairBtn' and method 'cancelMakePair'");
        target.cancelMakePairBtn = Utils.castView(view, R.id.cancel_make_pair, "field 'cancelMakePairBtn'", Button.class);
        view2131624166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelMakePair();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HubActivity target = this.target;
        // target becomes null on the first unbind, so any second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.makePairBtn = null;
        target.cancelMakePairBtn = null;

        // Clearing the listeners stops these views from holding the activity through the anonymous
        // listener objects.
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
        view2131624166.setOnClickListener(null);
        view2131624166 = null;
    }
}
