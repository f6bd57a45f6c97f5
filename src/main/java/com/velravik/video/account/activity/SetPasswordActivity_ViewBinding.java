/*
 * Wires the views of SetPasswordActivity's layout into the activity's fields and routes clicks on
 * the commit and return-to-login buttons to its commit() and returnToLogin() methods; unbind()
 * reverses all of it. The constructor looks up each view by id under a root view, and a missing id
 * or a view of the wrong type makes the lookup throw, so the layout and these ids must stay in
 * step. The two clickable views are also kept here so their listeners can be removed later.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
	private SetPasswordActivity target;

	/**
	 * Kept only so unbind() can detach the click listeners set in the constructor.
	 */
	private View commitView;
	private View returnLoginView;

	@UiThread
	public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
		this.target = target;

		target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.activity_setpwd, "field 'setPwdLayout'", RelativeLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
		target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
		target.edtSetpwd = Utils.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'edtSetpwd'", AutoCompleteTextView.class);
		target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);

		View view;
		view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
		target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
		commitView = view;
		// DebouncingOnClickListener ignores clicks that arrive before the previous click has been
		// handled, so a quick double tap calls commit() once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.commit();
			}
		});

		view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
		target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
		returnLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.returnToLogin();
			}
		});

		target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SetPasswordActivity target = this.target;
		// A second unbind() fails here, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.setPwdLayout = null;
		target.tvTitle = null;
		target.edtLayout = null;
		target.edtSetpwd = null;
		target.illegalLayout = null;
		target.btnCommit = null;
		target.returnLoginLayout = null;
		target.tvIllegal = null;


		// Removing the listeners drops the anonymous listeners' references to the activity.
		commitView.setOnClickListener(null);
		commitView = null;
		returnLoginView.setOnClickListener(null);
		returnLoginView = null;

	}
}
