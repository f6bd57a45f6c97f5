/*
 * Connects BeamPwdSetActivity's layout to its fields for ButterKnife. The back image and the
 * complete button get debounced click listeners that both call the activity's onClick, which tells
 * them apart by id. The visibility checkbox gets a plain checked-change listener that passes the
 * button and its new state to OnCheckedChangeListener. unbind works once: it nulls the five
 * fields, removes all three listeners and then drops the saved views, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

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

public class BeamPwdSetActivity_ViewBinding implements Unbinder {
    private BeamPwdSetActivity target;

    /**
     * These views are kept so unbind can remove the listeners it set on them.
     */
    private View imgLeftView;
    private View cbControlView;
    private View btnCompleteView;

    @UiThread
    public BeamPwdSetActivity_ViewBinding(BeamPwdSetActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamPwdSetActivity_ViewBinding(final BeamPwdSetActivity target, View source) {
        this.target = target;

        View view;
        // The back image and the complete button both go to the same onClick method.
        view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_control, "field 'cbControl' and method 'OnCheckedChangeListener'");
        target.cbControl = Utils.castView(view, R.id.cb_control, "field 'cbControl'", CheckBox.class);
        // The checkbox listener is not debounced, so every change in checked state reaches the
        // activity.
        cbControlView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.OnCheckedChangeListener(button, isChecked);
            }
        });
        // The password field and the title are only looked up and have no listeners.
        target.etPwdSet = Utils.findRequiredViewAsType(source, R.id.et_pwdSet, "field 'etPwdSet'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        btnCompleteView = view;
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
        BeamPwdSetActivity target = this.target;
        // Clearing target first means a repeated unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.baseTitle = null;
        target.cbControl = null;
        target.etPwdSet = null;
        target.btnComplete = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        ((CompoundButton) cbControlView).setOnCheckedChangeListener(null);
        cbControlView = null;
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
    }
}
