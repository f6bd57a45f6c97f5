/*
 * Connects RegistActivity's view fields and click handlers to the layout. ButterKnife.bind(this)
 * finds this class by the activity's class name plus "_ViewBinding" and uses the one-argument
 * constructor, which searches the window's decor view. Every id is required. The three clickable
 * views are kept so unbind can detach their listeners, and unbind also nulls every target field.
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

public class RegistActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call fail.
     */
    private RegistActivity target;

    /**
     * The clickable views are held separately from the target's fields so their listeners can
     * still be removed after those fields are nulled.
     */
    private View countryLayoutView;
    private View commitView;
    private View returnLoginView;

    @UiThread
    public RegistActivity_ViewBinding(RegistActivity target) {
        // The decor view is the whole window, so ids anywhere in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the error message ButterKnife raises if the id is
        // missing from the layout or has the wrong type.
        target.registLayout = Utils.findRequiredViewAsType(source, R.id.activity_regist, "field 'registLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
        target.edtCreateAcc = Utils.findRequiredViewAsType(source, R.id.edt_create_account, "field 'edtCreateAcc'", AutoCompleteTextView.class);
        // This view is both a bound field and a click source, so it is looked up once, then cast
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
        target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
        countryLayoutView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap opens SelectCountryActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCountry();
            }
        });
        target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
        target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
        target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
        commitView = view;
        // The same debouncing keeps a double tap from firing two send-code requests through
        // commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
        target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
        returnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnToLogin();
            }
        });
        target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.registLayout = null;
        target.tvTitle = null;
        target.edtLayout = null;
        target.edtCreateAcc = null;
        target.countryLayout = null;
        target.tvphoneCode = null;
        target.imgCountryFlag = null;
        target.illegalLayout = null;
        target.btnCommit = null;
        target.returnLoginLayout = null;
        target.tvIllegal = null;
        // Removing the listeners breaks the link from the views back to the activity held by the
        // anonymous click handlers.
        countryLayoutView.setOnClickListener(null);
        countryLayoutView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        returnLoginView.setOnClickListener(null);
        returnLoginView = null;
    }
}
