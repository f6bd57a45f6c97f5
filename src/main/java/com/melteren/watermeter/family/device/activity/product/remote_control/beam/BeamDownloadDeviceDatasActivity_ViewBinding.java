/*
 * Connects the activity's four annotated views to their layout ids and routes clicks on the done
 * button to onViewClicked. unbind reverses this by clearing the fields and removing the click
 * listener.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamDownloadDeviceDatasActivity_ViewBinding implements Unbinder {
    private BeamDownloadDeviceDatasActivity activity;
    private View btnDoneView;

    @UiThread
    public BeamDownloadDeviceDatasActivity_ViewBinding(BeamDownloadDeviceDatasActivity target) {
        // The one-argument form searches the window's decor view, so it works once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamDownloadDeviceDatasActivity_ViewBinding(final BeamDownloadDeviceDatasActivity activity, View source) {
        this.activity = activity;

        // The required lookups throw if a view with that id is missing or has a different type, so
        // the layout must contain all four.
        activity.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
        activity.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        activity.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
        View view;
        // The button is looked up once for both its field and its click handler. btnDoneView keeps
        // the view so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'mDownloadButton' and method 'onViewClicked'");
        activity.mDownloadButton = Utils.castView(view, R.id.btn_done, "field 'mDownloadButton'", Button.class);
        btnDoneView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeamDownloadDeviceDatasActivity activity = this.activity;
        // A second call to unbind throws, because the first call already cleared the activity
        // reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mTvBrand = null;
        activity.mTvCode = null;
        activity.mLogoView = null;
        activity.mDownloadButton = null;

        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
