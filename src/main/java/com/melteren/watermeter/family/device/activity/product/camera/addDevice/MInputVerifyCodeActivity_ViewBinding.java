/*
 * Binds MInputVerifyCodeActivity's code-entry view and phone-number text view by id, and sets both
 * to null in unbind. The one-argument constructor looks them up from the window's decor view, so
 * the content view has to be set first. A missing view or a second unbind throws an exception.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.VerificationCodeView;

public class MInputVerifyCodeActivity_ViewBinding implements Unbinder {
	private MInputVerifyCodeActivity target;

	@UiThread
	public MInputVerifyCodeActivity_ViewBinding(MInputVerifyCodeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MInputVerifyCodeActivity_ViewBinding(MInputVerifyCodeActivity target, View source) {
		this.target = target;

		target.mCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mCodeView'", VerificationCodeView.class);
		target.mPhoneview = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'mPhoneview'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MInputVerifyCodeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCodeView = null;
		target.mPhoneview = null;
	}
}
