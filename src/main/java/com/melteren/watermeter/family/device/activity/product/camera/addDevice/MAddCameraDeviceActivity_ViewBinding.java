/*
 * Connects MAddCameraDeviceActivity's annotated fields and its click handler to views by id, and
 * undoes this in unbind. A click on the add button goes through a debouncing listener to
 * onClickAddDev. The findRequired lookups throw an exception if the layout lacks a view.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MAddCameraDeviceActivity_ViewBinding implements Unbinder {
	private MAddCameraDeviceActivity target;

	private View viewBtnCheckAddDevice;

	@UiThread
	public MAddCameraDeviceActivity_ViewBinding(MAddCameraDeviceActivity target) {
		// Uses the window's decor view as the root, so the content view must already be set when
		// this runs, as onCreate does before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MAddCameraDeviceActivity_ViewBinding(final MAddCameraDeviceActivity target, View source) {
		this.target = target;

		View view;
		target.edtDevAlias = Utils.findRequiredViewAsType(source, R.id.edt_dev_alias, "field 'edtDevAlias'", EditText.class);
		target.edtDevId = Utils.findRequiredViewAsType(source, R.id.edt_dev_id, "field 'edtDevId'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_check_add_device, "field 'btnAdd' and method 'onClickAddDev'");
		target.btnAdd = Utils.castView(view, R.id.btn_check_add_device, "field 'btnAdd'", Button.class);
		// Kept so that unbind can detach the click listener.
		viewBtnCheckAddDevice = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickAddDev();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MAddCameraDeviceActivity target = this.target;
		// A second unbind throws here instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.edtDevAlias = null;
		target.edtDevId = null;
		target.btnAdd = null;

		viewBtnCheckAddDevice.setOnClickListener(null);
		viewBtnCheckAddDevice = null;
	}
}
