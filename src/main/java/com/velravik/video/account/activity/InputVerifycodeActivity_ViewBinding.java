/*
 * Binds InputVerifycodeActivity's annotated fields to the views under a given root and connects
 * the commit and return-to-login buttons to the activity's commit and returnToLogin methods. Each
 * lookup throws with a message naming the field if the id is missing or the view has the wrong
 * type. unbind reverses this once: it nulls the fields, detaches both click listeners and refuses
 * a second call.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class InputVerifycodeActivity_ViewBinding implements Unbinder {
    private InputVerifycodeActivity target;

    private View view2131624163;
    private View view2131624162;

    @UiThread
    public InputVerifycodeActivity_ViewBinding(InputVerifycodeActivity target) {
        // Uses the window's decor view as the root, so views are only found once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputVerifycodeActivity_ViewBinding(final InputVerifycodeActivity target, View source) {
        this.target = target;

        View view;
        target.inputcodeLayout = Utils.findRequiredViewAsType(source, R.id.activity_inputcode, "field 'inputcodeLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
        target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_sent_acc, "field 'tvAcc'", TextView.class);
        target.edtVerifycode = Utils.findRequiredViewAsType(source, R.id.edt_enter_code, "field 'edtVerifycode'", AutoCompleteTextView.class);
        target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'", Button.class);
        // The commit view fills btnCommit and receives the click handler; it is also kept in
        // view2131624163 so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
        view2131624163 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap calls commit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
        target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
        view2131624162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnToLogin();
            }
        });
        target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
        target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputVerifycodeActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputcodeLayout = null;
        target.tvTitle = null;
        target.edtLayout = null;
        target.tvAcc = null;
        target.edtVerifycode = null;
        target.btnResend = null;
        target.btnCommit = null;
        target.returnLoginLayout = null;
        target.illegalLayout = null;
        target.tvIllegal = null;

        // Listeners are removed so the views no longer reach the activity through them.
        view2131624163.setOnClickListener(null);
        view2131624163 = null;
        view2131624162.setOnClickListener(null);
        view2131624162 = null;
    }
}
