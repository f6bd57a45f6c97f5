/*
 * Wires PwdSetActivity's annotated fields and handlers to its layout. The two-argument constructor
 * looks up each required view by id, casts it and stores it on the target. It also attaches
 * listeners that forward checkbox changes to OnCheckedChangeListener and complete-button clicks to
 * onClick. unbind undoes this by nulling the fields and detaching both listeners, and it may be
 * called only once.
 */
package com.melteren.watermeter.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PwdSetActivity_ViewBinding implements Unbinder {
    private PwdSetActivity target;

    private View cbControlView;
    private View btnCompleteView;

    @UiThread
    public PwdSetActivity_ViewBinding(PwdSetActivity target) {
        // The decor view is the search root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdSetActivity_ViewBinding(final PwdSetActivity target, View source) {
        this.target = target;

        View view;
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // findRequiredView throws when the id is absent; the description string exists only to
        // name the field and method in that error.
        view = Utils.findRequiredView(source, R.id.cb_control, "field 'cbControl' and method 'OnCheckedChangeListener'");
        target.cbControl = Utils.castView(view, R.id.cb_control, "field 'cbControl'", CheckBox.class);
        // The raw view is kept so unbind can still remove its listener after the target's field
        // has been nulled.
        cbControlView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.OnCheckedChangeListener(p0, p1);
            }
        });
        target.etPwdSet = Utils.findRequiredViewAsType(source, R.id.et_pwdSet, "field 'etPwdSet'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        btnCompleteView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // dispatched, so a quick double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PwdSetActivity target = this.target;
        // A second call finds target already null and throws, so the activity must unbind at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgLeft = null;
        target.baseTitle = null;
        target.tvRight = null;
        target.cbControl = null;
        target.etPwdSet = null;
        target.btnComplete = null;

        ((CompoundButton) cbControlView).setOnCheckedChangeListener(null);
        cbControlView = null;
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
    }
}
