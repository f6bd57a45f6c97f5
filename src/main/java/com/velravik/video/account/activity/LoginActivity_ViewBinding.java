/*
 * Binds LoginActivity's annotated fields to views found under a given root and routes clicks to
 * the matching activity methods. The country area, the commit button, the forgot-password button
 * and the create-account button each get a handler. Each lookup throws with a message naming the
 * field if the id is absent or the view has another type. Each clickable view is kept in its own
 * field so unbind can remove its listener; unbind clears all thirteen fields and the four
 * listeners once and throws if called again.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131624163;
    private View view2131624190;
    private View view2131624191;
    private View view2131624333;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the root, so binding must follow setContentView or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'loginLayout'", RelativeLayout.class);
        target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
        target.edtAcc = Utils.findRequiredViewAsType(source, R.id.edt_enter_account, "field 'edtAcc'", AutoCompleteTextView.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_enter_pwd, "field 'edtPwd'", AutoCompleteTextView.class);
        target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
        // countryLayout is both a bound field and the trigger for selectCountry; the view is kept
        // in view2131624333 for unbind.
        view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
        target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
        view2131624333 = view;
        // Debouncing ignores a repeat tap that arrives before the previous click is handled, so a
        // double tap opens the country picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCountry();
            }
        });
        target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
        target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
        // Same pattern for commit: one lookup fills btnCommit and wires commit, so a double tap
        // calls commit once.
        view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
        view2131624163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        // The forgot-password and create-account buttons follow the same pattern and are stored in
        // view2131624190 and view2131624191.
        view = Utils.findRequiredView(source, R.id.tv_forgotpwd, "field 'tvForgotPwd' and method 'onClickForgotPwd'");
        target.tvForgotPwd = Utils.castView(view, R.id.tv_forgotpwd, "field 'tvForgotPwd'", Button.class);
        view2131624190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgotPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_newacc, "field 'createAccLayout' and method 'onClickCreateAcc'");
        target.createAccLayout = Utils.castView(view, R.id.create_newacc, "field 'createAccLayout'", Button.class);
        view2131624191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCreateAcc();
            }
        });
        target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Nulling target first means a second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.loginLayout = null;
        target.edtLayout = null;
        target.edtAcc = null;
        target.edtPwd = null;
        target.illegalLayout = null;
        target.countryLayout = null;
        target.tvphoneCode = null;
        target.imgCountryFlag = null;
        target.btnCommit = null;
        target.tvForgotPwd = null;
        target.createAccLayout = null;
        target.tvIllegal = null;

        // Detaching the listeners drops the references to the activity that each anonymous
        // listener holds.
        view2131624333.setOnClickListener(null);
        view2131624333 = null;
        view2131624163.setOnClickListener(null);
        view2131624163 = null;
        view2131624190.setOnClickListener(null);
        view2131624190 = null;
        view2131624191.setOnClickListener(null);
        view2131624191 = null;
    }
}
