/*
 * Connects BeamMyDeviceNewActivity's layout to its fields for ButterKnife. The constructor looks
 * up the mask, the status and label texts, the two progress bars, the two icons and the find and
 * sync layouts, and assigns each to a field on the activity. Four views get debounced click
 * listeners that all call the activity's single onViewClick, which has to tell them apart by view
 * id. iv_right and ll_pair are bound only for clicks and have no field. unbind works once: it
 * nulls every field, removes all four listeners and drops the saved views, and a later call throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamMyDeviceNewActivity_ViewBinding implements Unbinder {
    private BeamMyDeviceNewActivity target;

    /**
     * These four views are kept only so unbind can remove the listeners set on them.
     */
    private View findLayoutView;
    private View syncLayoutView;
    private View rightImageView;
    private View pairLayoutView;

    @UiThread
    public BeamMyDeviceNewActivity_ViewBinding(BeamMyDeviceNewActivity target) {
        // The decor view is the lookup root, so the content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamMyDeviceNewActivity_ViewBinding(final BeamMyDeviceNewActivity target, View source) {
        this.target = target;

        View view;
        // The mask is bound as a plain View, so any view type with this id is accepted.
        target.maskView = Utils.findRequiredView(source, R.id.mask, "field 'maskView'");
        target.connectStatusView = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'connectStatusView'", TextView.class);
        target.findView = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'findView'", TextView.class);
        target.syncView = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'syncView'", TextView.class);
        // The find layout is both stored in a field and wired to onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_find, "field 'findRemoteLayout' and method 'onViewClick'");
        target.findRemoteLayout = Utils.castView(view, R.id.ll_find, "field 'findRemoteLayout'", LinearLayout.class);
        findLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mProgressBarSync = Utils.findRequiredViewAsType(source, R.id.progressbarsync, "field 'mProgressBarSync'", ProgressBar.class);
        // The sync layout follows the same pattern and sends its clicks to the same onViewClick as
        // the find layout.
        view = Utils.findRequiredView(source, R.id.ll_sync, "field 'mSyncLayout' and method 'onViewClick'");
        target.mSyncLayout = Utils.castView(view, R.id.ll_sync, "field 'mSyncLayout'", LinearLayout.class);
        syncLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mFindView = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'mFindView'", ImageView.class);
        target.mSyncView = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'mSyncView'", ImageView.class);
        // Only the click handler is bound here, so the activity keeps no reference to this icon.
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
        rightImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pair, "method 'onViewClick'");
        pairLayoutView = view;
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
        BeamMyDeviceNewActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maskView = null;
        target.connectStatusView = null;
        target.findView = null;
        target.syncView = null;
        target.findRemoteLayout = null;
        target.mProgressBar = null;
        target.mProgressBarSync = null;
        target.mSyncLayout = null;
        target.mFindView = null;
        target.mSyncView = null;

        // Listeners are removed before the references are dropped so that the views no longer call
        // back into the activity.
        findLayoutView.setOnClickListener(null);
        findLayoutView = null;
        syncLayoutView.setOnClickListener(null);
        syncLayoutView = null;
        rightImageView.setOnClickListener(null);
        rightImageView = null;
        pairLayoutView.setOnClickListener(null);
        pairLayoutView = null;
    }
}
