/*
 * Connects FamilyDetailsActivity to its layout. Each annotated view is found under the source view
 * and stored in the activity's field, and the name, location, delete, portrait and QR row views
 * send their clicks to the activity's onClick. The clickable views are kept in this object so
 * unbind can clear the activity's fields and then detach each listener; unbind can run only once.
 */
package com.melteren.watermeter.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class FamilyDetailsActivity_ViewBinding implements Unbinder {
    private FamilyDetailsActivity target;

    private View viewTvFamilyLocation;
    private View viewTvFamilyName;
    private View viewImgFamilyPortrait;
    private View viewTvDeleteFamily;
    private View viewLlQrcode;

    @UiThread
    public FamilyDetailsActivity_ViewBinding(FamilyDetailsActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyDetailsActivity_ViewBinding(final FamilyDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvFamilyName, "field 'tvFamilyName' and method 'onClick'");
        target.tvFamilyName = Utils.castView(view, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
        viewTvFamilyName = view;
        // Each listener filters rapid repeat taps and forwards the view to onClick, which
        // dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFamilyLocation, "field 'tvFamilyLocation' and method 'onClick'");
        target.tvFamilyLocation = Utils.castView(view, R.id.tvFamilyLocation, "field 'tvFamilyLocation'", TextView.class);
        viewTvFamilyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeleteFamily, "field 'tvDeleteFamily' and method 'onClick'");
        target.tvDeleteFamily = Utils.castView(view, R.id.tvDeleteFamily, "field 'tvDeleteFamily'", TextView.class);
        viewTvDeleteFamily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rvWallpaper and mQrcodeView have no click handler, so only their fields are set.
        target.rvWallpaper = Utils.findRequiredViewAsType(source, R.id.rvWallpaper, "field 'rvWallpaper'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgFamilyPortrait, "field 'imgFamilyPortrait' and method 'onClick'");
        target.imgFamilyPortrait = Utils.castView(view, R.id.imgFamilyPortrait, "field 'imgFamilyPortrait'", CircleImageView.class);
        viewImgFamilyPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mQrcodeView is the iv_qrcode inside the activity layout, separate from the iv_qrcode in
        // the dialog view that showQrCode inflates.
        target.mQrcodeView = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQrcodeView'", ImageView.class);
        // ll_qrcode has a click handler but no field, so it is held only in viewLlQrcode; a layout
        // without it makes findRequiredView throw.
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onClick'");
        viewLlQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyDetailsActivity target = this.target;
        // A second call finds target already null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFamilyName = null;
        target.tvFamilyLocation = null;
        target.tvDeleteFamily = null;
        target.rvWallpaper = null;
        target.imgFamilyPortrait = null;
        target.mQrcodeView = null;

        // Listeners are detached after the fields are cleared, and each view reference is then
        // dropped so this object keeps no views.
        viewTvFamilyName.setOnClickListener(null);
        viewTvFamilyName = null;
        viewTvFamilyLocation.setOnClickListener(null);
        viewTvFamilyLocation = null;
        viewTvDeleteFamily.setOnClickListener(null);
        viewTvDeleteFamily = null;
        viewImgFamilyPortrait.setOnClickListener(null);
        viewImgFamilyPortrait = null;
        viewLlQrcode.setOnClickListener(null);
        viewLlQrcode = null;
    }
}
