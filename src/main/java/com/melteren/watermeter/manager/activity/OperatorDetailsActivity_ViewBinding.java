/*
 * Wires OperatorDetailsActivity's annotated fields to views in its layout and sends clicks on
 * imgLeft and tvModify to the activity's onClick. The constructor looks up every field and fails
 * at once if a view is missing or has the wrong type. unbind nulls all fields and detaches the two
 * click listeners. imgLeftView and tvModifyView hold the clickable views so unbind can still reach
 * them after the fields are cleared.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class OperatorDetailsActivity_ViewBinding implements Unbinder {
    private OperatorDetailsActivity target;

    private View imgLeftView;
    private View tvModifyView;

    @UiThread
    public OperatorDetailsActivity_ViewBinding(OperatorDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperatorDetailsActivity_ViewBinding(final OperatorDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, because the same reference is needed for the cast
        // field, for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // A debouncing listener, so a rapid double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without click handlers are found and cast in one step, and each throws if its id
        // is absent or holds another view type.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvModify, "field 'tvModify' and method 'onClick'");
        target.tvModify = Utils.castView(view, R.id.tvModify, "field 'tvModify'", TextView.class);
        tvModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
        target.tvOperatorNum = Utils.findRequiredViewAsType(source, R.id.tvOperatorNum, "field 'tvOperatorNum'", TextView.class);
        target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tvOperatorName, "field 'tvOperatorName'", TextView.class);
        target.tvOperatorPwd = Utils.findRequiredViewAsType(source, R.id.tvOperatorPwd, "field 'tvOperatorPwd'", TextView.class);
        target.tvOperatorVerify = Utils.findRequiredViewAsType(source, R.id.tvOperatorVerify, "field 'tvOperatorVerify'", TextView.class);
        target.tvOperatorPhone = Utils.findRequiredViewAsType(source, R.id.tvOperatorPhone, "field 'tvOperatorPhone'", TextView.class);
        target.tvOperatorAuth = Utils.findRequiredViewAsType(source, R.id.tvOperatorAuth, "field 'tvOperatorAuth'", TextView.class);
        target.tvOperatorRegionAuth = Utils.findRequiredViewAsType(source, R.id.tvOperatorRegionAuth, "field 'tvOperatorRegionAuth'", TextView.class);
        target.tvOperatorFunctionAuth = Utils.findRequiredViewAsType(source, R.id.tvOperatorFunctionAuth, "field 'tvOperatorFunctionAuth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatorDetailsActivity target = this.target;
        // A second unbind throws here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.baseTitle = null;
        target.tvModify = null;
        target.myToolbar = null;
        target.img = null;
        target.civ = null;
        target.tvOperatorNum = null;
        target.tvOperatorName = null;
        target.tvOperatorPwd = null;
        target.tvOperatorVerify = null;
        target.tvOperatorPhone = null;
        target.tvOperatorAuth = null;
        target.tvOperatorRegionAuth = null;
        target.tvOperatorFunctionAuth = null;

        // The anonymous listeners hold the activity, so they are detached through the saved views
        // to drop that reference.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
    }
}
